/*
 * Reads and writes log entries in the selogs table with JDBC prepared statements. insert and
 * update copy all twelve columns from a Logger, while delete and rehabilitar only flip the activo
 * flag, so removal is a soft delete that can be undone. Writes go through the session's
 * auto-commit shared connection and reads through its regular database connection. prepararSelect
 * picks a query builder from a numeric select code. The static getLoggers packs its filter
 * arguments into a HashTableDatos and requests Logger objects with SELECT_BY_CONDICIONES, the code
 * that prepararSelect maps to selectByCondiciones.
 */
package framework.log.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.log.bm.Logger;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;

import java.util.List;

public class DBLogger extends DBObjetoPersistente {

	public DBLogger() {
		super();
	}

	/**
	 * Column names of selogs. The insert and update methods declare local int constants with these
	 * same names, which shadow these fields and hold JDBC parameter positions instead.
	 */
	public static final String OID_LOG = "oid_log";
	public static final String OID_USUARIO = "oid_usuario";
	public static final String TIPO = "tipo";
	public static final String NOMBRE = "nombre";
	public static final String FECHA = "fecha";
	public static final String HORA = "hora";
	public static final String OBSERVACION = "observacion";
	public static final String ACTIVO = "activo";
	public static final String APLICACION = "aplicacion";
	public static final String IP = "ip";
	public static final String MAQUINA = "maquina";
	public static final String DETALLE = "detalle";

	/**
	 * Parameter positions follow the column order of the insert list, so adding a column means
	 * adding a name, a placeholder and a position in step.
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, java.sql.SQLException {

		final int OID_LOG = 1;
		final int OID_USUARIO = 2;
		final int TIPO = 3;
		final int NOMBRE = 4;
		final int FECHA = 5;
		final int HORA = 6;
		final int OBSERVACION = 7;
		final int ACTIVO = 8;
		final int APLICACION = 9;
		final int IP = 10;
		final int MAQUINA = 11;
		final int DETALLE = 12;

		// Anything other than a Logger fails here with ClassCastException.
		Logger pers = (Logger) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into selogs  ( " + "OID_LOG," + "OID_USUARIO," + "TIPO," + "NOMBRE," + "FECHA,"
				+ "HORA," + "OBSERVACION," + "ACTIVO," + "APLICACION," + "IP," + "MAQUINA," + "DETALLE) "
				+ " values (?,?,?,?,?,?,?,?,?,?,?,?) ");
		java.sql.PreparedStatement qInsert = getSesion().getAutoCommitShareConexion().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_LOG, pers.getOID());

		// A log without a user is stored with a SQL NULL oid_usuario instead of an id.
		if (pers.getUsuario() != null) {
			qInsert.setInt(OID_USUARIO, pers.getUsuario().getOID());
		} else {
			qInsert.setNull(OID_USUARIO, java.sql.Types.INTEGER);
		}

		qInsert.setString(TIPO, pers.getTipo());
		qInsert.setString(NOMBRE, pers.getNombre());
		// getFecha must not be null, since its milliseconds are read to build the java.sql.Date.
		qInsert.setDate(FECHA, new java.sql.Date(pers.getFecha().getTime()));
		qInsert.setString(HORA, pers.getHora());
		qInsert.setString(OBSERVACION, pers.getObservacion());
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.setString(APLICACION, pers.getAplicacion());
		qInsert.setString(IP, pers.getIp());
		qInsert.setString(MAQUINA, pers.getMaquina());
		qInsert.setString(DETALLE, pers.getDetalle());
		qInsert.executeUpdate();
		qInsert.close();
	}

	/**
	 * Same columns as insert, but oid_log moves to position 12 because it is the last placeholder,
	 * in the WHERE clause, and every other position shifts down by one.
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, java.sql.SQLException {

		final int OID_USUARIO = 1;
		final int TIPO = 2;
		final int NOMBRE = 3;
		final int FECHA = 4;
		final int HORA = 5;
		final int OBSERVACION = 6;
		final int ACTIVO = 7;
		final int APLICACION = 8;
		final int IP = 9;
		final int MAQUINA = 10;
		final int DETALLE = 11;
		final int OID_LOG = 12;

		Logger pers = (Logger) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update selogs set oid_usuario=?,tipo=?,nombre=?,fecha=?,hora=?,"
				+ "observacion=?,activo=?,aplicacion=?,ip=?,maquina=?,detalle=? where  oid_log=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getAutoCommitShareConexion().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_LOG, pers.getOID());

		if (pers.getUsuario() != null) {
			qUpdate.setInt(OID_USUARIO, pers.getUsuario().getOID());
		} else {
			qUpdate.setNull(OID_USUARIO, java.sql.Types.INTEGER);
		}

		qUpdate.setString(TIPO, pers.getTipo());
		qUpdate.setString(NOMBRE, pers.getNombre());
		qUpdate.setDate(FECHA, new java.sql.Date(pers.getFecha().getTime()));
		qUpdate.setString(HORA, pers.getHora());
		qUpdate.setString(OBSERVACION, pers.getObservacion());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.setString(APLICACION, pers.getAplicacion());
		qUpdate.setString(IP, pers.getIp());
		qUpdate.setString(MAQUINA, pers.getMaquina());
		qUpdate.setString(DETALLE, pers.getDetalle());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * The row stays and only activo is set to 0, which hides it from selectByCondiciones because
	 * that query keeps only activo=1.
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, java.sql.SQLException {

		final int OID_LOG = 1;

		Logger pers = (Logger) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update selogs  set activo=0  where  oid_log=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getAutoCommitShareConexion().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_LOG, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Undoes delete by setting activo back to 1 for the same oid_log.
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, java.sql.SQLException {

		final int OID_LOG = 1;

		Logger pers = (Logger) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update selogs  set activo=1  where  oid_log=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getAutoCommitShareConexion().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_LOG, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	public static final int SELECT_BY_CONDICIONES = 100;

	/**
	 * Codes 1, 2, 4 and SELECT_BY_CONDICIONES are handled, and any other code, such as 3, returns
	 * null. aCondiciones must have the type the chosen builder casts to: Integer for 1, String for
	 * 2, HashTableDatos for 100.
	 */
	public java.sql.PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, java.sql.SQLException {

		java.sql.PreparedStatement ps = null;

		switch (aSelect) {
		case 1: // por OID
			ps = selectByOID(aCondiciones);
			break;
		case 2: // por codigo
			ps = selectByCodigo(aCondiciones);
			break;
		case 4: // ayuda
			ps = selectAllHelp(aCondiciones);
			break;
		case SELECT_BY_CONDICIONES:
			ps = selectByCondiciones(aCondiciones);
			break;
		}

		return ps;
	}

	private java.sql.PreparedStatement selectByOID(Object aCondiciones) throws BaseException, java.sql.SQLException {

		final int OID_LOG = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  selogs ");
		textSQL.append(" WHERE oid_log = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_LOG, oid);

		return querySelect;
	}

	/**
	 * Both dates are required, and the range is inclusive at both ends. A non-empty TIPO is
	 * compared with the nombre column through placeholder 3. The user filter is written into the
	 * SQL text as the user's oid, so it adds no placeholder. Example: TIPO "X" and a user with oid
	 * 7 give "... and nombre=? and oid_usuario=7 ORDER BY oid_log DESC", with three parameters
	 * bound.
	 */
	private java.sql.PreparedStatement selectByCondiciones(Object aCondiciones) throws BaseException, java.sql.SQLException {

		HashTableDatos condiciones = (HashTableDatos) aCondiciones;

		java.util.Date fechaDesde = (java.util.Date) condiciones.get("FECHA_DESDE");
		java.util.Date fechaHasta = (java.util.Date) condiciones.get("FECHA_HASTA");

		if (fechaDesde == null) {
			throw new ExceptionValidation(null, "Debe ingresar la fecha desde");
		}

		if (fechaHasta == null) {
			throw new ExceptionValidation(null, "Debe ingresar la fecha hasta");
		}

		Usuario usuarioWEB = (Usuario) condiciones.get(Usuario.NICKNAME);
		String tipo = (String) condiciones.get("TIPO");

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  selogs ");
		textSQL.append(" WHERE fecha>=? and fecha<=? and activo=1 ");
		
		// An empty TIPO string is treated like a missing one and adds no filter.
		boolean filtrarTipo = tipo != null && tipo.length()>0;
		if (filtrarTipo) {
			textSQL.append(" and nombre=? ");
		}
		
		if (usuarioWEB != null) {
			textSQL.append(" and oid_usuario=" + usuarioWEB.getOIDInteger().toString() + " ");
		}
		
		// Newest entries, those with the highest oid_log, come first.
		textSQL.append(" ORDER BY oid_log DESC");
		
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		querySelect.setDate(1, new java.sql.Date(fechaDesde.getTime()));
		querySelect.setDate(2, new java.sql.Date(fechaHasta.getTime()));
		// Position 3 exists only when the nombre clause was appended, so it is bound only in that
		// case.
		if (filtrarTipo) {
			querySelect.setString(3, tipo);
		}
		
		return querySelect;
	}

	private java.sql.PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, java.sql.SQLException {

		final int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  selogs ");
		textSQL.append(" WHERE oid_log = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);

		return querySelect;
	}

	/**
	 * No parameters are bound and aCondiciones is ignored. Every row, active or not, is returned,
	 * with oid_log serving as both oid and codigo.
	 */
	private java.sql.PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, java.sql.SQLException {

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT oid_log oid,oid_log codigo,  descripcion ," + "activo ");
		textSQL.append(" from selogs");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;
	}

	/**
	 * Null arguments are left out of the map. A missing date then makes selectByCondiciones throw
	 * ExceptionValidation, and a null tipo means no type filter. The usuario is stored under
	 * Usuario.NICKNAME, the same key selectByCondiciones reads.
	 */
	public static List getLoggers(java.util.Date fechaDesde, java.util.Date fechaHasta, String tipo, Usuario usuario, ISesion aSesion)
			throws BaseException {

		HashTableDatos condiciones = new HashTableDatos();
		if (fechaDesde != null) {
			condiciones.put("FECHA_DESDE", fechaDesde);
		}
		if (fechaHasta != null) {
			condiciones.put("FECHA_HASTA", fechaHasta);
		}
		if (tipo != null) {
			condiciones.put("TIPO", tipo);
		}
		if (usuario != null) {
			condiciones.put(Usuario.NICKNAME, usuario);
		}

		return (List) ObjetoLogico.getObjects(Logger.NICKNAME, SELECT_BY_CONDICIONES, condiciones, new ListObserver(), aSesion);

	}

}
