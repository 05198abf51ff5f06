/*
 * Persists Select objects to table xlSelect, which holds only a key, a description and an active
 * flag. Writes come through insert, update, delete and rehabilitar; reads go through
 * prepararSelect, which maps a numeric code to a prepared, unexecuted statement. Deletion is soft:
 * delete sets activo to 0 and rehabilitar sets it back to 1, so no method here removes a row.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.xlook.bm.Select;

import java.sql.PreparedStatement;

public class DBSelect extends DBObjetoPersistente {
	/**
	 * Column names for reading result rows; the methods shadow them with local ints that hold
	 * parameter positions.
	 */
	public static final String OID_SELECT = "oid_select";

	public static final String DESCRIPCION = "descripcion";

	public static final String ACTIVO = "activo";
	
	protected void insert(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		// Positions follow the column list of the insert text: OID at 1, description at 2, flag at
		// 3.
		int OID_SELECT = 1;
		int DESCRIPCION = 2;
		int ACTIVO = 3;
		
		Select pers = (Select) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlSelect  ( OID_SELECT,DESCRIPCION,ACTIVO) values (?,?,?) ");
		java.sql.PreparedStatement qInsert = getSesion().getConexionBD()
				.prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_SELECT, pers.getOID());
		qInsert.setString(DESCRIPCION, pers.getDescripcion());
		// The flag is bound as a boolean, while delete and rehabilitar write the literals 0 and 1
		// into the same column.
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.executeUpdate();
		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int DESCRIPCION = 1;
		int ACTIVO = 2;
		// The key is the third marker, after the two SET markers; for example, updating OID 7
		// binds descripcion at 1, activo at 2 and 7 at 3.
		int OID_SELECT = 3;
		Select pers = (Select) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlSelect set descripcion=?,activo=? where  oid_select=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_SELECT, pers.getOID());
		qUpdate.setString(DESCRIPCION, pers.getDescripcion());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int OID_SELECT = 1;
		Select pers = (Select) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		// Marks the row inactive instead of deleting it, so rehabilitar can later bring back the
		// same OID.
		sqlUpdate.append("update xlSelect  set activo=0  where  oid_select=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_SELECT, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int OID_SELECT = 1;
		Select pers = (Select) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlSelect  set activo=1  where  oid_select=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_SELECT, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Codes 1, 2 and 4 select by OID, by description and for the help list; any other code yields
	 * null. The statement is returned open and unexecuted.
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
		int OID_SELECT = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlSelect ");
		textSQL.append(" WHERE oid_select = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_SELECT, oid);
		return querySelect;
	}

	private java.sql.PreparedStatement selectByCodigo(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlSelect ");
		// This table has no codigo column, so the code lookup compares the String condition
		// against descripcion.
		textSQL.append(" WHERE   descripcion = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}

	private java.sql.PreparedStatement selectAllHelp(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		StringBuffer textSQL = new StringBuffer();
		// descripcion is aliased as both codigo and descripcion so the help rows carry the same
		// oid, codigo, descripcion, activo columns as the help queries of the other classes; the
		// condition is ignored.
		textSQL.append("SELECT oid_select oid, descripcion codigo, descripcion descripcion ,activo ");
		textSQL.append(" from xlSelect");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		return querySelect;
	}

}
