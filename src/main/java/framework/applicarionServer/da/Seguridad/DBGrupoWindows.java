/*
 * Persists Windows-group records in the seGruposWindows table through JDBC prepared statements
 * opened on the session's database connection. The public String constants hold column names,
 * while each method declares same-named local int constants that shadow them and hold the 1-based
 * parameter positions of its own SQL text. insert, update, delete and rehabilitar run their
 * statement at once and close it. prepararSelect instead returns an unexecuted statement chosen by
 * a numeric select code, and leaves executing and closing it to the caller. Deletion is logical:
 * rows are deactivated or reactivated through the activo flag, not removed.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.GrupoWindows;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBGrupoWindows extends DBObjetoPersistente {

	public static final String OID_GRUPO_WINDOWS = "oid_grupo_windows";
	public static final String DESCRIPCION 		 = "descripcion";
	public static final String OID_DOMINIO 		 = "oid_dominio";
	public static final String CODIGO_GRUPO_WIN  = "codigo_grupo_win";

	public static final String ACTIVO = "activo";

	protected void insert(IObjetoPersistente objetoPersistente)
			throws BaseException, SQLException {
		// These positions follow the column list of the insert text: oid first, then descripcion,
		// dominio, code and activo. Reordering that column list means renumbering these constants.
		final int OID_GRUPO_WINDOWS = 1;
		final int DESCRIPCION = 2;
		final int OID_DOMINIO = 3;
		final int CODIGO_GRUPO_WIN= 4;
		final int ACTIVO = 5;

		GrupoWindows pers = (GrupoWindows) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into seGruposWindows  ( OID_GRUPO_WINDOWS,DESCRIPCION,OID_DOMINIO,CODIGO_GRUPO_WIN,ACTIVO)" +
				" values (?,?,?,?,?) ");

		PreparedStatement qInsert = this.getSesion().getConexionBD()
				.prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_GRUPO_WINDOWS, pers.getOID());
		qInsert.setString(DESCRIPCION, pers.getDescripcion());
		qInsert.setInt(OID_DOMINIO, pers.getDominio());
		qInsert.setString(CODIGO_GRUPO_WIN, pers.getCodigogrupo());
		// setBoolean lets the driver map isActivo to the column's type, while delete and
		// rehabilitar write the literals 0 and 1 to the same column.
		qInsert.setBoolean(ACTIVO, pers.isActivo());

		qInsert.executeUpdate(); // ejecuto la sentencia SQL

		qInsert.close();

	}

	protected void update(IObjetoPersistente objetoPersistente)
			throws BaseException, SQLException {
		// Here the oid comes last (5) because it only fills the WHERE placeholder. The four SET
		// placeholders take positions 1 to 4, so the binding calls below can run in any order.
		final int DESCRIPCION = 1;
		final int OID_DOMINIO = 2;
		final int CODIGO_GRUPO_WIN= 3;
		final int ACTIVO = 4;
		final int OID_GRUPO_WINDOWS = 5;

		GrupoWindows pers = (GrupoWindows) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append(" update seGruposWindows set descripcion=?,oid_dominio=?,codigo_grupo_win=?,activo=?" +
				" where  oid_grupo_windows=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_GRUPO_WINDOWS, pers.getOID());
		qUpdate.setString(DESCRIPCION, pers.getDescripcion());
		qUpdate.setInt(OID_DOMINIO, pers.getDominio());
		qUpdate.setString(CODIGO_GRUPO_WIN, pers.getCodigogrupo());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());


		qUpdate.executeUpdate(); // ejecuto la sentencia SQL

		qUpdate.close();

	}

	protected void delete(IObjetoPersistente objetoPersistente)
			throws BaseException, SQLException {
		final int OID_GRUPO_WINDOWS = 1;

		GrupoWindows pers = (GrupoWindows) objetoPersistente;

		// baja logica: solo se desactiva el registro
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update seGruposWindows  set activo=0  where  oid_grupo_windows=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_GRUPO_WINDOWS, pers.getOID());
		qUpdate.executeUpdate(); // ejecuto la sentencia SQL

		qUpdate.close();

	}

	/***
	 * Rehabilitar
	 * **/
	protected void rehabilitar(IObjetoPersistente objetoPersistente)
			throws BaseException, SQLException {
		final int OID_GRUPO_WINDOWS = 1;
		GrupoWindows pers = (GrupoWindows) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// This reverses delete: the row found by oid gets activo=1, and its other columns are left
		// as they were.
		sqlUpdate.append("update seGruposWindows  set activo=1  where  oid_grupo_windows=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_GRUPO_WINDOWS, pers.getOID());
		qUpdate.executeUpdate(); // ejecuto la sentencia SQL

		qUpdate.close();

	}


	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
			throws BaseException, SQLException {
		PreparedStatement ps = null;
		// Codes 1, 2 and 4 are handled. Any other code, 3 included, leaves ps null, and null is
		// returned as is.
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

		}

		return ps;
	}


	private PreparedStatement selectByOID(Object aCondiciones)
			throws BaseException, SQLException {

		final int OID_GRUPO_WINDOWS = 1;
		StringBuffer textSQL = new StringBuffer();

		textSQL.append("SELECT * FROM  seGruposWindows ");

		textSQL.append(" WHERE oid_grupo_windows = ? ");

		// preparo el statement y seteo el where
		PreparedStatement querySelect = this.getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());

		// The condition must be an Integer oid. A different type throws ClassCastException, and
		// null throws NullPointerException on unboxing.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_GRUPO_WINDOWS, oid);

		return querySelect;

	}


	private PreparedStatement selectByCodigo(Object aCondiciones)
	throws BaseException, SQLException {
		final int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seGruposWindows ");
		textSQL.append(" WHERE codigo_grupo_win = ? ");
		// preparo el statement y seteo el where
		PreparedStatement querySelect = this.getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		// The condition is cast to String and matched against codigo_grupo_win, so every row with
		// that code is returned.
		String codigo = (String) aCondiciones;

		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}


	private PreparedStatement selectAllHelp(Object aCondiciones)
	throws BaseException, SQLException {
		StringBuffer textSQL = new StringBuffer();
		// This is the help listing. The columns are renamed to oid, codigo, descripcion and
		// activo, with descripcion feeding both codigo and descripcion. There is no WHERE clause,
		// so inactive groups are listed too, and aCondiciones is ignored.
		textSQL.append("SELECT oid_grupo_windows oid, descripcion codigo, descripcion descripcion ,activo ");
		textSQL.append(" from seGruposWindows");

		PreparedStatement querySelect = this.getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());

		return querySelect;
	}

}
