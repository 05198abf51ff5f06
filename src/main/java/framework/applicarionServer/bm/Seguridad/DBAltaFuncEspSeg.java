/*
 * Maps AltaFuncEspSeg objects to the seAltaFuncEspe table with JDBC prepared statements. insert
 * and update write every column, while delete and rehabilitar only set the activo column to 0 or 1
 * and leave the row in place. prepararSelect turns a selector number into a query built by one of
 * the private select methods, and the static getAllActivos and getAltaFuncEspByProgramaActivos
 * pass their selector and condition to ObjetoLogico.getObjects with a new ListObserver and return
 * the result as a List.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBAltaFuncEspSeg extends DBObjetoPersistente {

	/**
	 * Column names of seAltaFuncEspe; insert, update and the select helpers shadow these with
	 * local parameter positions of the same names.
	 */
	public static final String OID_ALTA_FUNC_ESP = "oid_alta_func_esp";
	public static final String CODIGO = "codigo";
	public static final String DESCRIPCION = "descripcion";
	public static final String ACTIVO = "activo";
	public static final String ORDEN = "orden";
	public static final String OID_PROGRAMA = "oid_programa";
	
	/**
	 * Selector for the active entries of one program; prepararSelect routes it to
	 * selectByProgramaActivos, and the condition object must be a Programa.
	 */
	public final static int SELECT_BY_PROGRAMA_ACTIVOS = 100;


	/**
	 * Parameter positions follow the column order in the insert text, 1 to 6.
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		final int OID_ALTA_FUNC_ESP = 1;
		final int CODIGO = 2;
		final int DESCRIPCION = 3;
		final int ACTIVO = 4;
		final int ORDEN = 5;
		final int OID_PROGRAMA = 6;

		AltaFuncEspSeg pers = (AltaFuncEspSeg) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert
				.append(" insert into seAltaFuncEspe " + " ( OID_ALTA_FUNC_ESP,CODIGO,DESCRIPCION,ACTIVO,ORDEN,OID_PROGRAMA)"
						+ " values (?,?,?,?,?,?) ");
	
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_ALTA_FUNC_ESP, pers.getOID());
		// The code is stored as an integer: a code string such as "15" becomes 15, while a
		// non-numeric code makes the Integer constructor throw NumberFormatException before
		// anything is written.
		qInsert.setInt(CODIGO, new Integer(pers.getCodigo()).intValue());
		qInsert.setString(DESCRIPCION, pers.getDescripcion());
		// isActivo and getOrden return wrappers that are unboxed here, so either being null throws
		// NullPointerException before the statement runs.
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.setInt(ORDEN, pers.getOrden());
		// Only the program's oid is stored; a null program fails here.
		qInsert.setInt(OID_PROGRAMA, pers.getPrograma().getOID());
	
		qInsert.executeUpdate();
		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// Positions differ from insert because the oid moves to the WHERE clause as parameter 6.
		final int CODIGO = 1;
		final int DESCRIPCION = 2;
		final int ACTIVO = 3;
		final int ORDEN = 4;
		final int OID_PROGRAMA = 5;
		final int OID_ALTA_FUNC_ESP = 6;

		AltaFuncEspSeg pers = (AltaFuncEspSeg) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update seAltaFuncEspe set codigo=?,descripcion=?,activo=?,orden=?,oid_programa=? where  oid_alta_func_esp=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_ALTA_FUNC_ESP, pers.getOID());
		qUpdate.setInt(CODIGO, new Integer(pers.getCodigo()).intValue());
		qUpdate.setString(DESCRIPCION, pers.getDescripcion());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.setInt(ORDEN, pers.getOrden());
		qUpdate.setInt(OID_PROGRAMA, pers.getPrograma().getOID());
		
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Logical delete: the row stays and only activo is set to 0, so it drops out of the activo=1
	 * queries while selectByOID, selectByCodigo and selectAllHelp still find it.
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		final int OID_ALTA_FUNC_ESP = 1;

		AltaFuncEspSeg pers = (AltaFuncEspSeg) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update seAltaFuncEspe " + " set activo=0 "
						+ " where  oid_alta_func_esp=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_ALTA_FUNC_ESP, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Reverses delete by setting activo back to 1 for the same oid.
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		final int OID_ALTA_FUNC_ESP = 1;

		AltaFuncEspSeg pers = (AltaFuncEspSeg) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update seAltaFuncEspe " + " set activo=1 "
						+ " where  oid_alta_func_esp=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_ALTA_FUNC_ESP, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Returns null for any selector not listed, leaving the caller without a statement.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {

		PreparedStatement ps = null;
		switch (aSelect) {
		case 1:
			ps = this.selectByOID(aCondiciones);
			break;
		case 2:
			ps = this.selectByCodigo(aCondiciones);
			break;
		case 4:
			ps = this.selectAllHelp(aCondiciones);
			break;
		case 6:
			ps = this.selectAllActivos(aCondiciones);
			break;
		case SELECT_BY_PROGRAMA_ACTIVOS:
			ps = this.selectByProgramaActivos(aCondiciones);
			break;
		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {

		final int OID_ALTA_FUNC_ESP = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT *" + " FROM  seAltaFuncEspe ");
		textSQL.append(" WHERE oid_alta_func_esp = ? ");

		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The condition must be an Integer oid; any other type fails the cast.
		int oid = ((Integer) aCondiciones).intValue();

		querySelect.setInt(OID_ALTA_FUNC_ESP, oid);
		return querySelect;
	}

	private PreparedStatement selectByProgramaActivos(Object aCondiciones) throws BaseException, SQLException {
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT *" + " FROM  seAltaFuncEspe ");
		textSQL.append(" WHERE oid_programa = ? and activo=1 ");

		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		Programa programa = (Programa) aCondiciones;
		querySelect.setInt(1, programa.getOID());
		return querySelect;
	}
	
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {

		final int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT *" + " FROM  seAltaFuncEspe ");
		textSQL.append(" WHERE codigo = ? ");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The condition is cast to String and bound as text.
		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}

	/**
	 * Takes no condition; the argument is ignored.
	 */
	private PreparedStatement selectAllActivos(Object aCondiciones) throws BaseException, SQLException {

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * ");
		textSQL.append(" from seAltaFuncEspe where activo=1 ");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;
	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {

		StringBuffer textSQL = new StringBuffer();
		// Aliases the key column to oid and returns inactive rows too, as this help list applies
		// no activo filter.
		textSQL.append("SELECT oid_alta_func_esp oid,codigo codigo, descripcion descripcion ,activo ");
		textSQL.append(" from seAltaFuncEspe");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;
	}

	public static List getAllActivos(ISesion aSesion) throws BaseException {
		// SELECT_ALL_ACTIVOS is inherited from DBObjetoPersistente; prepararSelect answers it only
		// if that value matches one of its cases.
		return (List) ObjetoLogico.getObjects(AltaFuncEspSeg.NICKNAME, SELECT_ALL_ACTIVOS, null, new ListObserver(), aSesion);
	}
	
	public static List getAltaFuncEspByProgramaActivos(ISesion aSesion, Programa programa) throws BaseException {
		return (List) ObjetoLogico.getObjects(AltaFuncEspSeg.NICKNAME, SELECT_BY_PROGRAMA_ACTIVOS, programa, new ListObserver(), aSesion);
	}

}
