/*
 * Reads and writes rows of the snParametros table for Parametro objects through JDBC prepared
 * statements built on the session's connection. insert and update bind every column from the
 * Parametro. delete and rehabilitar change only the activo flag of the row matching the object's
 * OID, so a deleted row can be restored. prepararSelect maps a numeric selector to one of three
 * private query builders, which bind their condition and return the statement unexecuted.
 */
package framework.applicarionServer.da.Parametros;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Persists Parametro rows in snParametros. The String constants hold the column names; the int
 * locals inside each method reuse those names for the placeholder positions.
 */
public class DBParametro extends DBObjetoPersistente {
	// Constantes con los nombres de los campos
	public static final String OID_PARAMETRO = "oid_parametro";
	public static final String CODIGO = "codigo";
	public static final String DESCABREV = "desc_abrev";
	public static final String COMENTARIO = "comentario";
	public static final String COMPO = "compo";
	public static final String NICKNAME = "nickname";
	public static final String ACTIVO = "activo";
	// Fin de constantes con los nombres de los campos

	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		// These locals shadow the column-name constants; the placeholder order is fixed by the
		// column list below.
		int OID_PARAMETRO = 1;
		int CODIGO = 2;
		int DESCABREV = 3;
		int COMENTARIO = 4;
		int COMPO = 5;
		int NICKNAME = 6;
		int ACTIVO = 7;
		// The cast throws ClassCastException if anything other than a Parametro is passed; the
		// same cast guards every write method in this class.
		Parametro pers = (Parametro) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert
				.append(" insert into snParametros  (oid_parametro,codigo,desc_abrev,comentario,compo,nickname,activo) ");
		sqlInsert.append(" values (?,?,?,?,?,?,?) ");
		PreparedStatement qInsert = this.getSesion().getConexionBD()
				.prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_PARAMETRO, pers.getOID());
		qInsert.setString(CODIGO, pers.getCodigo());
		qInsert.setString(DESCABREV, pers.getDescAbrev());
		qInsert.setString(COMENTARIO, pers.getComentario());
		qInsert.setString(COMPO, pers.getCompo());
		qInsert.setString(NICKNAME, pers.getNickNameObjeto());
		// setBoolean writes activo in the driver's boolean form, while delete and rehabilitar
		// write it as the literals 0 and 1.
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.executeUpdate();
		qInsert.close();
	}

	/**
	 * Rewrites every column except the key for the row whose oid_parametro equals the object's
	 * OID, so the key itself cannot be changed through this method.
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int CODIGO = 1;
		int DESCABREV = 2;
		int COMENTARIO = 3;
		int COMPO = 4;
		int NICKNAME = 5;
		int ACTIVO = 6;
		// The key is placeholder 7 because the WHERE clause comes after the six SET placeholders;
		// reordering the SQL requires renumbering these locals to match.
		int OID_PARAMETRO = 7;
		Parametro pers = (Parametro) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate
				.append("update snParametros set  codigo=?,desc_abrev=?,comentario=?,compo=?,nickname=?,activo=?  where oid_parametro = ? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setString(CODIGO, pers.getCodigo());
		qUpdate.setString(DESCABREV, pers.getDescAbrev());
		qUpdate.setString(COMENTARIO, pers.getComentario());
		qUpdate.setString(COMPO, pers.getCompo());
		qUpdate.setString(NICKNAME, pers.getNickNameObjeto());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.setInt(OID_PARAMETRO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	// Baja logica: marca el parametro como inactivo
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_PARAMETRO = 1;
		Parametro pers = (Parametro) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snParametros  set activo=0  where  oid_parametro=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		// Only the OID is read from the object, so any other unsaved changes on it are not written
		// by this call.
		qUpdate.setInt(OID_PARAMETRO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Reverses delete by setting activo back to 1 for the same OID, leaving every other stored
	 * column as it was.
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,
			SQLException {

		int OID_PARAMETRO = 1;
		Parametro pers = (Parametro) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snParametros  set activo=1  where  oid_parametro=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_PARAMETRO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,
			SQLException {

		PreparedStatement ps = null;
		// Selector 1 looks up by OID (an Integer), 2 by codigo (a String) and 4 lists all rows for
		// help lookups; any other value, including 3, falls to the empty default and null is
		// returned.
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
		default:

		}

		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {

		int OID_PARAMETRO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snParametros ");
		textSQL.append(" WHERE oid_parametro = ? ");
		PreparedStatement querySelect = this.getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		// aCondiciones must be an Integer: a null throws NullPointerException on unboxing, and any
		// other type throws ClassCastException.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_PARAMETRO, oid);
		// The statement is returned unexecuted and still open, so the caller owns executing and
		// closing it; the same holds for the other builders.
		return querySelect;
	}

	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snParametros ");
		textSQL.append(" WHERE codigo = ? ");
		PreparedStatement querySelect = this.getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		// A non-String argument throws ClassCastException here; the codigo column is compared with
		// the whole string, not a pattern.
		String codigo = ((String) aCondiciones);
		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}

	/**
	 * Takes no conditions and has no WHERE clause, so inactive rows are listed too; the aliases
	 * oid and descripcion rename the columns for whoever reads this result.
	 */
	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException,
			SQLException {
		// Columnas oid,codigo,descripcion,activo

		StringBuffer textSQL = new StringBuffer();
		textSQL
				.append("SELECT oid_parametro oid,codigo,desc_abrev descripcion,activo  FROM  snParametros ");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(
				textSQL.toString());
		return querySelect;
	}

}
