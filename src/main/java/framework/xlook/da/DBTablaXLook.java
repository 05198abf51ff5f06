/*
 * Persists TablaXLook objects to table xlTablaXLook: a key, a code, a description, a number, a
 * date, the owning user's OID and an active flag. The persistence layer calls the four write
 * methods with the object to store, and calls prepararSelect with a query code and a condition to
 * get a prepared statement that it then executes. delete removes the row, while rehabilitar only
 * sets activo to 1 on a row that still exists.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.xlook.bm.TablaXLook;

import java.sql.PreparedStatement;

public class DBTablaXLook extends DBObjetoPersistente {
	/**
	 * Column names for reading result rows; each method shadows them with local ints that are JDBC
	 * parameter positions.
	 */
	public static final String OID_TABLA_XLOOK = "oid_tabla_xlook";

	public static final String CODIGO = "codigo";

	public static final String DESCRIPCION = "descripcion";

	public static final String NRO = "nro";

	public static final String FECHA = "fecha";

	public static final String OID_USUARIO = "oid_usuario";

	public static final String ACTIVO = "activo";

	protected void insert(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		// Positions follow the column order of the insert text, from 1 for the key to 7 for the
		// flag.
		int OID_TABLA_XLOOK = 1;
		int CODIGO = 2;
		int DESCRIPCION = 3;
		int NRO = 4;
		int FECHA = 5;
		int OID_USUARIO = 6;
		int ACTIVO = 7;
		TablaXLook pers = (TablaXLook) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlTablaXLook  ( OID_TABLA_XLOOK,CODIGO,DESCRIPCION,NRO,FECHA,OID_USUARIO,ACTIVO) values (?,?,?,?,?,?,?) ");
		java.sql.PreparedStatement qInsert = getSesion().getConexionBD()
				.prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_TABLA_XLOOK, pers.getOID());
		qInsert.setString(CODIGO, pers.getCodigo());
		qInsert.setString(DESCRIPCION, pers.getDescripcion());
		qInsert.setInt(NRO, pers.getNro());
		// The date is rewrapped as java.sql.Date from its millisecond value, as setDate requires;
		// a null date throws NullPointerException here, and so does a null user on the next line.
		qInsert.setDate(FECHA, new java.sql.Date(pers.getFecha().getTime()));
		qInsert.setInt(OID_USUARIO, pers.getUsuario().getOID());
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.executeUpdate();
		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int CODIGO = 1;
		int DESCRIPCION = 2;
		int NRO = 3;
		int FECHA = 4;
		int OID_USUARIO = 5;
		int ACTIVO = 6;
		// The key is at position 7 because its WHERE marker follows the six SET markers; every
		// column except the key is overwritten, activo included.
		int OID_TABLA_XLOOK = 7;
		TablaXLook pers = (TablaXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlTablaXLook set codigo=?,descripcion=?,nro=?,fecha=?,oid_usuario=?,activo=? where  oid_tabla_xlook=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TABLA_XLOOK, pers.getOID());
		qUpdate.setString(CODIGO, pers.getCodigo());
		qUpdate.setString(DESCRIPCION, pers.getDescripcion());
		qUpdate.setInt(NRO, pers.getNro());
		qUpdate.setDate(FECHA, new java.sql.Date(pers.getFecha().getTime()));
		qUpdate.setInt(OID_USUARIO, pers.getUsuario().getOID());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int OID_TABLA_XLOOK = 1;
		TablaXLook pers = (TablaXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		// Removes the row physically rather than clearing activo.
		sqlUpdate.append("delete from xlTablaXLook  where  oid_tabla_xlook=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TABLA_XLOOK, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int OID_TABLA_XLOOK = 1;
		TablaXLook pers = (TablaXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlTablaXLook  set activo=1  where  oid_tabla_xlook=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TABLA_XLOOK, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Maps code 1 to the OID lookup, 2 to the code lookup and 4 to the help list; any other code
	 * returns null, which callers must handle.
	 */
	public java.sql.PreparedStatement prepararSelect(int aSelect,
			Object aCondiciones) throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		PreparedStatement ps = null;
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
		default:
			break;
		}
		return ps;
	}

	private java.sql.PreparedStatement selectByOID(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int OID_TABLA_XLOOK = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlTablaXLook ");
		textSQL.append(" WHERE oid_tabla_xlook = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		// The condition must be an Integer OID; a null condition throws NullPointerException when
		// it is unboxed.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_TABLA_XLOOK, oid);
		return querySelect;
	}

	private java.sql.PreparedStatement selectByCodigo(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlTablaXLook ");
		textSQL.append(" WHERE codigo = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		// The lookup matches codigo exactly as given in the String condition.
		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}

	private java.sql.PreparedStatement selectAllHelp(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		StringBuffer textSQL = new StringBuffer();
		// Columns are aliased to the shared oid, codigo, descripcion, activo shape; the condition
		// is ignored, and inactive rows are included because there is no filter.
		textSQL.append("SELECT oid_tabla_xlook oid,codigo codigo, descripcion descripcion ,activo ");
		textSQL.append(" from xlTablaXLook");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		return querySelect;
	}

}
