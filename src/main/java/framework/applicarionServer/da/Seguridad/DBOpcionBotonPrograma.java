/*
 * Persists the button options of a program in seOpcBotProg. Each row holds the option's oid, the
 * owning program's oid, a sequence number, a component string and a description. Writes bind
 * values into prepared statements that are executed and closed at once, and delete removes the row
 * physically. prepararSelect returns an unexecuted statement per select code. getOpcionesPrograma
 * passes code 100 with a Programa to ObjetoLogico.getObjects to list that program's options in
 * secu order.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBOpcionBotonPrograma extends DBObjetoPersistente {

	public static final String OID_OPC_BOT_PROG 	= "oidOpcBotProg";
	public static final String OID_PROGRAMA 		= "oid_programa";
	public static final String SECU 				= "secu";
	public static final String COMPO 				= "compo";
	public static final String DESCRIPCION 			= "descripcion";
	/**
	 * Select code for the options of one program; prepararSelect sends it to selectByOpcProg.
	 */
	public static final int SELECT_BY_OPC_PROG		= 100;

	protected void insert(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {
		final int OID_OPC_BOT_PROG 		= 1;
		final int OID_PROGRAMA 			= 2;
		final int SECU 					= 3;
		final int COMPO 				= 4;
		final int DESCRIPCION  			= 5;

		OpcionBotonPrograma pers = (OpcionBotonPrograma) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into seOpcBotProg  (oidOpcBotProg,oid_programa,secu,compo,descripcion) " +
				" values  (?,?,?,?,?) ");

		PreparedStatement qInsert = this.getSesion().getConexionBD()
		.prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_OPC_BOT_PROG,pers.getOID());
		// The option must have its program set: a null program makes getOID throw
		// NullPointerException before the insert runs.
		qInsert.setInt(OID_PROGRAMA,pers.getPrograma().getOID());
		qInsert.setInt(SECU, pers.getSecu());
		qInsert.setString(COMPO,pers.getCompo());
		qInsert.setString(DESCRIPCION,pers.getDescripcion());
		qInsert.executeUpdate(); // ejecuto la sentencia SQL

		qInsert.close();

	}


	protected void update(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {
		// The key is placed last (5) to match the WHERE placeholder, and the four SET placeholders
		// take 1 to 4. The program oid is rewritten too, so an option can be moved to another
		// program.
		final int OID_PROGRAMA   	= 1;
		final int SECU 				= 2;
		final int COMPO 			= 3;
		final int DESCRIPCION 		= 4;
		final int OID_OPC_BOT_PROG  = 5;

		OpcionBotonPrograma pers = (OpcionBotonPrograma) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append("update seOpcBotProg  set oid_programa=?,secu=?,compo=?,descripcion=? where  oidOpcBotProg=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD()
		.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_PROGRAMA,pers.getPrograma().getOID());
		qUpdate.setInt(SECU,pers.getSecu());
		qUpdate.setString(COMPO,pers.getCompo());
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());
		qUpdate.setInt(OID_OPC_BOT_PROG, pers.getOID());

		qUpdate.executeUpdate(); // ejecuto la sentencia SQL

		qUpdate.close();

	}


	protected void delete(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {
		final int OID_OPCBOTPROG  = 1;

		OpcionBotonPrograma pers = (OpcionBotonPrograma) objetoPersistente;

		// baja fisica del registro
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("delete from seOpcBotProg  where  oidOpcBotProg=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD()
		.prepareStatement(sqlUpdate.toString());

		// Unlike the other tables here, the row is gone afterwards; a missing oid simply deletes
		// zero rows.
		qUpdate.setInt(OID_OPCBOTPROG, pers.getOID());

		qUpdate.executeUpdate(); // ejecuto la sentencia SQL

		qUpdate.close();

	}


	protected void rehabilitar(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {


	}



	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
	throws BaseException, SQLException {
		PreparedStatement ps = null;
		// Codes 1, 2, 4 and 100 are handled, and any other code, including 3, returns null.
		switch (aSelect) {
		
			case 1:
				ps = selectByOID(aCondiciones);
				break;
			case 2:
				ps = selectByCodigo(aCondiciones);
				break;
			case 4:
				ps = selectAllHelp(aCondiciones);
				break;
			case SELECT_BY_OPC_PROG:
				ps = selectByOpcProg(aCondiciones);
				break;

		}
		return ps;
	}


	private PreparedStatement selectByOpcProg(Object aCondiciones)
	  throws BaseException, SQLException {
	final int OID_PROGRAMA = 1;
	// The condition is the Programa object itself: its oid fills the only placeholder, and secu
	// orders the result.
	Programa programa = (Programa)aCondiciones;
	StringBuffer textSQL = new StringBuffer();
	textSQL.append("SELECT * FROM  seOpcBotProg ");
	textSQL.append(" WHERE oid_programa = ? order by secu ");
	// preparo el statement y seteo el where
	PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
	querySelect.setInt(OID_PROGRAMA, programa.getOID());
	return querySelect;
  }
	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {

		final int OID_OPC_BOT_PROG = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seOpcBotProg ");
		textSQL.append(" WHERE oidOpcBotProg = ? ");
		// preparo el statement y seteo el where
		PreparedStatement querySelect = this.getSesion().getConexionBD()
		.prepareStatement(textSQL.toString());
		// Expects an Integer oid: another type throws ClassCastException, and null throws
		// NullPointerException when unboxed.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_OPC_BOT_PROG,oid);

		return querySelect;

	}


	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		final int COMPO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seOpcBotProg ");
		// Code 2 matches on compo only, without the program. If the same component string is
		// registered under several programs, all of those rows are returned.
		textSQL.append(" WHERE compo = ? ");
		// preparo el statement y seteo el where
		PreparedStatement querySelect = this.getSesion().getConexionBD()
		.prepareStatement(textSQL.toString());
		String compo = (String) aCondiciones;
		querySelect.setString(COMPO,compo);

		return querySelect;

	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		StringBuffer textSQL = new StringBuffer();
		// The help listing renames the key to oid and compo to codigo. With no WHERE clause every
		// row of the table is returned, and aCondiciones is ignored.
		textSQL.append("SELECT oidOpcBotProg oid,compo codigo,descripcion,activo  FROM  seOpcBotProg ");

		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;

	}
	public static List getOpcionesPrograma(Programa programa,ISesion aSesion) throws BaseException {

		// The result of getObjects is cast to List, and the options arrive ordered by secu because
		// of the query that selectByOpcProg builds.
		return (List)ObjetoLogico.getObjects(OpcionBotonPrograma.NICKNAME,SELECT_BY_OPC_PROG, programa,new ListObserver(),aSesion);
	}
}
