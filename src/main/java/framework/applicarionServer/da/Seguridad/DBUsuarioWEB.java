/*
 * Maps UsuarioWEB objects to rows of table SEUSUSOWEB using JDBC prepared statements on the
 * session's database connection. insert and update bind every column from the object's getters,
 * substituting false or SQL NULL where a getter returns null. delete and rehabilitar only flip the
 * activo flag. prepararSelect turns a numeric query code and a condition object into a bound
 * SELECT, and the static finders feed those codes to ObjetoLogico.getObjects with an
 * ObjetoObservado for one result or a ListObserver for a list. The condition object must match
 * what each code's select method casts it to: an Integer, a String, a Usuario, a HashTableDatos
 * holding keys TOKEN and IP, or nothing.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioWEB;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBUsuarioWEB extends DBObjetoPersistente {

  /**
   * Column-name strings for SEUSUSOWEB; inside the methods below, local int constants with the
   * same names shadow these, so there the names mean parameter positions rather than column names.
   */
  public static final String OID_USU_SO_WEB = "oid_usu_so_WEB";

  public static final String OID_USUARIO = "oid_usuario";

  public static final String TOKEN = "token";


  public static final String SESION_ACTIVA = "sesion_activa";

  public static final String FEC_HOR_ULT_ACCESO = "fec_hor_ult_acceso";

  public static final String IP_SESION_ACTIVA = "ip_sesion_activa";

  public static final String BLOQUEADA = "bloqueada";

  public static final String FECHA_BLOQUEO = "fecha_bloqueo";

  public static final String HORA_BLOQUEO = "hora_bloqueo";

  public static final String FEC_HOR_ULT_ACCION = "fec_hor_ult_accion";

  public static final String LOGIN = "login";

  public static final String ACTIVO = "activo";

  public static final String TIEMPO_SESION = "tiempo_sesion";

  public static final String FEC_ALTA = "fec_alta";

  public static final String HORA_ALTA = "hora_alta";

  public static final String IP_MAQUINA_ALTA = "ip_maquina_alta";
  
  public static final String PEND_RESET_CLAVE = "pend_reset_clave";
  
  public static final String TOKEN_RESET_CLAVE = "token_reset_clave";
  
  public static final String VIG_RESET_CLAVE = "vig_reset_clave";
  
  public static final String FEC_BLOQUEO = "fec_bloqueo";

  // Para consultas Especiales

  public static final int SELECT_BY_TOKEN_ACTIVA_IP = 100;
  /**
   * Custom query codes; the static finders pass them to ObjetoLogico.getObjects, and
   * prepararSelect dispatches on them alongside the literal codes 1, 2 and 4.
   */
  public static final int SELECT_BY_LOGIN_ACTIVO = 101;
  public static final int SELECT_BY_USUARIO = 102;
  public static final int SELECT_BY_TOKENRESET_VIG_PEND = 105;
  public static final int SELECT_BY_SESIONES_ACTIVAS = 107;

  /**
   * Se encarga de insertar en la base de datos la persistencia asociada al
   * Objeto Logico.
   */
  @Override
  protected void insert(IObjetoPersistente objetoPersistente)
      throws BaseException, SQLException {

    // Local constants are 1-based JDBC parameter positions in the order of the insert column list;
    // for example ACTIVO is 19, the last placeholder.
    final int OID_USU_SO_WEB = 1;
    final int OID_USUARIO = 2;
    final int TOKEN = 3;

    final int SESION_ACTIVA = 4;
    final int FEC_HOR_ULT_ACCESO = 5;
    final int IP_SESION_ACTIVA = 6;
    final int BLOQUEADA = 7;
    final int FECHA_BLOQUEO = 8;
    final int HORA_BLOQUEO = 9;
    final int FEC_HOR_ULT_ACCION = 10;
    final int LOGIN = 11;
    final int TIEMPO_SESION = 12;
    final int FEC_ALTA = 13;
    final int HORA_ALTA = 14;
    final int IP_MAQUINA_ALTA = 15;
    final int PEND_RESET_CLAVE = 16;
    final int TOKEN_RESET_CLAVE = 17;
    final int VIG_RESET_CLAVE = 18;
    final int ACTIVO = 19;

    // Any argument that is not a UsuarioWEB fails here with ClassCastException before any SQL is
    // prepared.
    UsuarioWEB pers = (UsuarioWEB) objetoPersistente;

    StringBuffer sqlInsert = new StringBuffer();

    sqlInsert
        .append(" insert into SEUSUSOWEB "
            + " ( OID_USU_SO_WEB,OID_USUARIO,TOKEN,SESION_ACTIVA,FEC_HOR_ULT_ACCESO,IP_SESION_ACTIVA,BLOQUEADA,FECHA_BLOQUEO,"
            + "HORA_BLOQUEO,FEC_HOR_ULT_ACCION,LOGIN,TIEMPO_SESION,FEC_ALTA,HORA_ALTA,IP_MAQUINA_ALTA,PEND_RESET_CLAVE,TOKEN_RESET_CLAVE,"
            + "VIG_RESET_CLAVE,ACTIVO)"
            + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");

    PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(
        sqlInsert.toString());

    // The OID must already be set on the object; getUsuario() must be non-null or the next line
    // throws NullPointerException.
    qInsert.setInt(OID_USU_SO_WEB, pers.getOID());
    qInsert.setInt(OID_USUARIO, pers.getUsuario().getOID());
    // The session token is stored as returned by EncriptarCadena.getCadenaEncriptada, not as
    // given, whereas the reset token further down is stored unchanged.
    qInsert.setString(TOKEN, EncriptarCadena.getCadenaEncriptada(pers
        .getToken()));
    // isSesionActiva returns a Boolean; passing null to setBoolean would auto-unbox and throw, so
    // null is written as false.
    if (pers.isSesionActiva() != null)
      qInsert.setBoolean(SESION_ACTIVA, pers.isSesionActiva());
    else
      qInsert.setBoolean(SESION_ACTIVA, false);

    // Dates are converted through their millisecond value into java.sql.Date; a null date becomes
    // SQL NULL.
    if (pers.getFecHorUltAcceso() != null)
      qInsert.setDate(FEC_HOR_ULT_ACCESO, new java.sql.Date(pers
          .getFecHorUltAcceso().getTime()));
    else
      qInsert.setNull(FEC_HOR_ULT_ACCESO, java.sql.Types.DATE);

    qInsert.setString(IP_SESION_ACTIVA, pers.getIPSesionActiva());
    qInsert.setBoolean(BLOQUEADA, pers.isBloqueado());

    if (pers.getFecBloqueo() != null)
      qInsert.setDate(FECHA_BLOQUEO, new java.sql.Date(pers.getFecBloqueo()
          .getTime()));
    else
      qInsert.setNull(FECHA_BLOQUEO, java.sql.Types.DATE);

    qInsert.setString(HORA_BLOQUEO, pers.getHoraBloqueo());
    if (pers.getFecHorUltAcc() != null)
      qInsert.setDate(FEC_HOR_ULT_ACCION, new java.sql.Date(pers
          .getFecHorUltAcc().getTime()));
    else
      qInsert.setNull(FEC_HOR_ULT_ACCION, java.sql.Types.DATE);

    if (pers.getTiempoSesion() != null)
      qInsert.setInt(TIEMPO_SESION, pers.getTiempoSesion());
    else
      qInsert.setNull(TIEMPO_SESION, java.sql.Types.INTEGER);

    // Same null-to-false rule as sesion_activa, so the column never receives NULL from this
    // method.
    if (pers.isPendResetClave() != null) {
      qInsert.setBoolean(PEND_RESET_CLAVE, pers.isPendResetClave());
    } else {
      qInsert.setBoolean(PEND_RESET_CLAVE, false);
    }

    if (pers.getTokenResetClave() != null) {
      qInsert.setString(TOKEN_RESET_CLAVE, pers.getTokenResetClave());
    } else {
      qInsert.setNull(TOKEN_RESET_CLAVE, java.sql.Types.VARCHAR);
    }

    // This date is what selectByTokenResetVigPend later compares against the current database
    // date.
    if (pers.getVigenciaResetClave() != null) {
      qInsert.setDate(VIG_RESET_CLAVE, new java.sql.Date(pers
          .getVigenciaResetClave().getTime()));
    } else {
      qInsert.setNull(VIG_RESET_CLAVE, java.sql.Types.DATE);
    }

    if (pers.getFecAlta() != null)
      qInsert.setDate(FEC_ALTA, new java.sql.Date(pers.getFecAlta().getTime()));
    else
      qInsert.setNull(FEC_ALTA, java.sql.Types.DATE);

    if (pers.getHoraAlta() != null)
      qInsert.setString(HORA_ALTA, pers.getHoraAlta());
    else
      qInsert.setNull(HORA_ALTA, java.sql.Types.VARCHAR);

    if (pers.getIPMaquinaAlta() != null) {
      qInsert.setString(IP_MAQUINA_ALTA, pers.getIPMaquinaAlta());
    } else {
      qInsert.setNull(IP_MAQUINA_ALTA, java.sql.Types.VARCHAR);
    }

    // Binding order does not matter, only the position index: LOGIN goes to placeholder 11 and
    // ACTIVO to 19 even though they are set last.
    qInsert.setString(LOGIN, pers.getLogin());
    qInsert.setBoolean(ACTIVO, pers.isActivo());

    qInsert.executeUpdate();
    qInsert.close();

  }

  @Override
  protected void update(IObjetoPersistente objetoPersistente)
      throws BaseException, SQLException {

    // Positions follow the SET list, which orders columns differently from insert (LOGIN is 10
    // here versus 11 there, ACTIVO 11 versus 19); the key moves to 19 because it fills the WHERE
    // placeholder.
    final int OID_USUARIO = 1;
    final int TOKEN = 2;

    final int SESION_ACTIVA = 3;
    final int FEC_HOR_ULT_ACCESO = 4;
    final int IP_SESION_ACTIVA = 5;
    final int BLOQUEADA = 6;
    final int FECHA_BLOQUEO = 7;
    final int HORA_BLOQUEO = 8;
    final int FEC_HOR_ULT_ACCION = 9;
    final int LOGIN = 10;
    final int ACTIVO = 11;
    final int TIEMPO_SESION = 12;
    final int FEC_ALTA = 13;
    final int HORA_ALTA = 14;
    final int IP_MAQUINA_ALTA = 15;
    final int PEND_RESET_CLAVE = 16;
    final int TOKEN_RESET_CLAVE = 17;
    final int VIG_RESET_CLAVE = 18;

    final int OID_USU_SO_WEB = 19;

    UsuarioWEB pers = (UsuarioWEB) objetoPersistente;

    StringBuffer sqlUpdate = new StringBuffer();

    sqlUpdate
        .append(" update SEUSUSOWEB set oid_usuario=?,token=?,sesion_activa=?,fec_hor_ult_acceso=?,"
            + "ip_sesion_activa=?,bloqueada=?,fecha_bloqueo=?,hora_bloqueo=?,fec_hor_ult_accion=?,login=?,"
            + "activo=?,tiempo_sesion=?,fec_alta=?,hora_alta=?,ip_maquina_alta=?,pend_reset_clave=?,token_reset_clave=?,"
            + "vig_reset_clave=? where "
            + " oid_usu_so_web=? ");

    PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
        sqlUpdate.toString());

    // If no row has this oid_usu_so_web, executeUpdate changes nothing and no error is raised
    // here.
    qUpdate.setInt(OID_USU_SO_WEB, pers.getOID());
    qUpdate.setInt(OID_USUARIO, pers.getUsuario().getOID());

    // Unlike insert, a null token writes SQL NULL instead of going through getCadenaEncriptada.
    if (pers.getToken() != null)
      qUpdate.setString(TOKEN, EncriptarCadena.getCadenaEncriptada(pers.getToken()));
    else
      qUpdate.setNull(TOKEN, java.sql.Types.VARCHAR);

    if (pers.isSesionActiva() != null)
      qUpdate.setBoolean(SESION_ACTIVA, pers.isSesionActiva());
    else
      qUpdate.setBoolean(SESION_ACTIVA, false);

    if (pers.getFecHorUltAcceso() != null)
      qUpdate.setDate(FEC_HOR_ULT_ACCESO, new java.sql.Date(pers
          .getFecHorUltAcceso().getTime()));
    else
      qUpdate.setNull(FEC_HOR_ULT_ACCESO, java.sql.Types.DATE);

    qUpdate.setString(IP_SESION_ACTIVA, pers.getIPSesionActiva());

    qUpdate.setBoolean(BLOQUEADA, pers.isBloqueado());

    if (pers.getFecBloqueo() != null)
      qUpdate.setDate(FECHA_BLOQUEO, new java.sql.Date(pers.getFecBloqueo()
          .getTime()));
    else
      qUpdate.setNull(FECHA_BLOQUEO, java.sql.Types.DATE);

    qUpdate.setString(HORA_BLOQUEO, pers.getHoraBloqueo());

    if (pers.getFecHorUltAcc() != null)
      qUpdate.setDate(FEC_HOR_ULT_ACCION, new java.sql.Date(pers
          .getFecHorUltAcc().getTime()));
    else
      qUpdate.setNull(FEC_HOR_ULT_ACCION, java.sql.Types.DATE);

    if (pers.getTiempoSesion() != null)
      qUpdate.setInt(TIEMPO_SESION, pers.getTiempoSesion());
    else
      qUpdate.setNull(TIEMPO_SESION, java.sql.Types.INTEGER);

		// Reset-password fields follow the same null rules as in insert: the pending flag defaults
		// to false, token and validity date become NULL.
		if (pers.isPendResetClave() != null)
			qUpdate.setBoolean(PEND_RESET_CLAVE, pers.isPendResetClave());
		else
			qUpdate.setBoolean(PEND_RESET_CLAVE, false);

		if (pers.getTokenResetClave() != null)
			qUpdate.setString(TOKEN_RESET_CLAVE, pers.getTokenResetClave());
		else
			qUpdate.setNull(TOKEN_RESET_CLAVE, java.sql.Types.VARCHAR);

		if (pers.getVigenciaResetClave() != null)
			qUpdate.setDate(VIG_RESET_CLAVE, new java.sql.Date(pers
					.getVigenciaResetClave().getTime()));
		else
			qUpdate.setNull(VIG_RESET_CLAVE, java.sql.Types.DATE);

    if (pers.getFecAlta() != null)
      qUpdate.setDate(FEC_ALTA, new java.sql.Date(pers.getFecAlta().getTime()));
    else
      qUpdate.setNull(FEC_ALTA, java.sql.Types.DATE);

    if (pers.getHoraAlta() != null)
      qUpdate.setString(HORA_ALTA, pers.getHoraAlta());
    else
      qUpdate.setNull(HORA_ALTA, java.sql.Types.VARCHAR);

    if (pers.getIPMaquinaAlta() != null)
      qUpdate.setString(IP_MAQUINA_ALTA, pers.getIPMaquinaAlta());
    else
      qUpdate.setNull(IP_MAQUINA_ALTA, java.sql.Types.VARCHAR);

    // Login and activo are written on every update, so an object loaded with activo false and
    // saved stays logically deleted.
    qUpdate.setString(LOGIN, pers.getLogin());
    qUpdate.setBoolean(ACTIVO, pers.isActivo());

    qUpdate.executeUpdate();
    qUpdate.close();

  }

  @Override
  protected void delete(IObjetoPersistente objetoPersistente)
      throws BaseException, SQLException {

    // Logical delete: the row is kept with activo=0, so the login-active, token-IP and reset-token
    // queries stop finding it, while lookups by OID, login or usuario still return it.
    final int OID_USU_SO_WEB = 1;

    UsuarioWEB pers = (UsuarioWEB) objetoPersistente;

    StringBuffer sqlUpdate = new StringBuffer();

    sqlUpdate
        .append("update SEUSUSOWEB  set activo=0  where  oid_usu_so_web=? ");

    PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
        sqlUpdate.toString());

    qUpdate.setInt(OID_USU_SO_WEB, pers.getOID());

    qUpdate.executeUpdate();
    qUpdate.close();

  }

  @Override
  protected void rehabilitar(IObjetoPersistente objetoPersistente)
      throws BaseException, SQLException {

    // Reverses delete by setting activo back to 1 for the same key; nothing else in the row
    // changes.
    final int OID_USU_SO_WEB = 1;

    UsuarioWEB pers = (UsuarioWEB) objetoPersistente;

    StringBuffer sqlUpdate = new StringBuffer();

    sqlUpdate
        .append("update SEUSUSOWEB  set activo=1  where  oid_usu_so_web=? ");

    PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
        sqlUpdate.toString());

    qUpdate.setInt(OID_USU_SO_WEB, pers.getOID());

    qUpdate.executeUpdate();

    qUpdate.close();

  }

  @Override
  public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
      throws BaseException, SQLException {

    PreparedStatement ps = null;

    // Codes not listed fall to default and null is returned, with no exception.
    switch (aSelect) {

    case 1:
      ps = selectByOID(aCondiciones);
      break;
    case 4:
      ps = selectAllHelp(aCondiciones);
      break;
    case 2:
      ps = selectByCodigo(aCondiciones);
      break;
    case SELECT_BY_TOKEN_ACTIVA_IP:
      ps = selectByTokenActivaIP(aCondiciones);
      break;
    case SELECT_BY_LOGIN_ACTIVO:
      ps = selectByLoginActivo(aCondiciones);
      break;
    case SELECT_BY_USUARIO:
      ps = selectByUsuario(aCondiciones);
      break;
    case SELECT_BY_SESIONES_ACTIVAS:
      ps = selectBySesionesActivas(aCondiciones);
      break;
    case SELECT_BY_TOKENRESET_VIG_PEND:
      ps = selectByTokenResetVigPend(aCondiciones);
      break;
    default:
      break;
    }

    return ps;
  }

  /**
   * Binds the single placeholder to the OID and returns the statement unexecuted.
   */
  private PreparedStatement selectByOID(Object aCondiciones)
      throws BaseException, SQLException {

    final int OID_USU_SO_WEB = 1;

    StringBuffer textSQL = new StringBuffer();

    textSQL.append("SELECT * FROM  SEUSUSOWEB ");

    textSQL.append(" WHERE oid_usu_so_web = ? ");

    PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(
        textSQL.toString());

    // The condition must be an Integer; a null condition throws NullPointerException on intValue()
    // and another type throws ClassCastException.
    int oid = ((Integer) aCondiciones).intValue();

    querySelect.setInt(OID_USU_SO_WEB, oid);

    return querySelect;
  }

  private PreparedStatement selectByLoginActivo(Object aCondiciones)
      throws BaseException, SQLException {

    final int CODIGO = 1;

    StringBuffer textSQL = new StringBuffer();

    textSQL.append("SELECT * FROM  SEUSUSOWEB ");

    // Only rows with activo=1 match, so a logically deleted account with the same login is
    // excluded.
    textSQL.append(" WHERE login = ? and activo = 1");

    PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(
        textSQL.toString());

    String codigo = (String) aCondiciones;

    querySelect.setString(CODIGO, codigo);

    return querySelect;
  }

  /**
   * Lists every row whose sesion_activa flag is set, whatever its activo value.
   */
  private PreparedStatement selectBySesionesActivas(Object aCondiciones)
      throws BaseException, SQLException {

    StringBuffer textSQL = new StringBuffer();

    textSQL.append("SELECT * FROM  SEUSUSOWEB ");

    textSQL.append(" WHERE ");

    // The statement has no placeholders and aCondiciones is ignored, which is why
    // getUsuariosConSesionesActivas can pass null.
    textSQL.append(" sesion_activa = 1 ");

    PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(
        textSQL.toString());

    return querySelect;
  }

  private PreparedStatement selectByUsuario(Object aCondiciones)
      throws BaseException, SQLException {

    StringBuffer textSQL = new StringBuffer();

    textSQL.append("SELECT * FROM  SEUSUSOWEB ");

    textSQL.append(" WHERE oid_usuario = ? ");

    PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(
        textSQL.toString());

    // The condition must be a Usuario; its OID fills the only placeholder, and a null Usuario
    // throws NullPointerException.
    Usuario usuario = (Usuario) aCondiciones;

    querySelect.setInt(1, usuario.getOID());

    return querySelect;
  }

  private PreparedStatement selectByCodigo(Object aCondiciones)
      throws BaseException, SQLException {

    final int CODIGO = 1;

    StringBuffer textSQL = new StringBuffer();

    textSQL.append("SELECT * FROM  SEUSUSOWEB ");

    // Matches by login regardless of activo, unlike selectByLoginActivo.
    textSQL.append(" WHERE login = ? ");

    PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(
        textSQL.toString());

    String codigo = (String) aCondiciones;

    querySelect.setString(CODIGO, codigo);

    return querySelect;
  }

  private PreparedStatement selectAllHelp(Object aCondiciones)
      throws BaseException, SQLException {

    StringBuffer textSQL = new StringBuffer();

    // Returns the generic help columns: the key aliased as oid, login used for both codigo and
    // descripcion, plus activo; there is no WHERE, so inactive rows are included.
    textSQL
        .append("SELECT oid_usu_so_WEB oid,login codigo, login descripcion ,activo ");

    textSQL.append(" from SEUSUSOWEB");

    PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(
        textSQL.toString());

    return querySelect;
  }

  private PreparedStatement selectByTokenActivaIP(Object aCondiciones)
      throws BaseException, SQLException {

    StringBuffer textSQL = new StringBuffer();

    textSQL.append("SELECT * FROM  SEUSUSOWEB ");

    // A row matches only if all four hold: same token, account active, session flagged active, and
    // the stored session IP equal to the given one.
    textSQL.append(" WHERE token = ? and activo=1 "
        + "and sesion_activa=1 and ip_sesion_activa=?  ");

    PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(
        textSQL.toString());

    // The condition map must be a HashTableDatos with keys IP and TOKEN, the same keys
    // getUsuarioWEBByTokenIP puts; a missing key binds null.
    HashTableDatos condiciones = (HashTableDatos) aCondiciones;

    String ip = (String) condiciones.get("IP");

    String token = (String) condiciones.get("TOKEN");

    // The token is bound exactly as received; no transformation is applied in this method.
    querySelect.setString(1, token);

    querySelect.setString(2, ip);

    return querySelect;
  }
  
	/**
	 * Finds an active account with a pending password reset whose reset token equals the given
	 * String and whose validity date equals today's date.
	 */
	private PreparedStatement selectByTokenResetVigPend(Object aCondiciones)
			throws BaseException, SQLException {

		StringBuffer textSQL = new StringBuffer();

		textSQL.append("SELECT * FROM  SEUSUSOWEB ");

		textSQL.append(" WHERE ");
		textSQL.append(" token_reset_clave = ? and ");
		textSQL.append(" activo=1 and ");
		textSQL.append(" pend_reset_clave=1 and ");
		textSQL.append(" vig_reset_clave=?  ");

		PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());

		String token = (String) aCondiciones;

		querySelect.setString(1, token);

		// The second parameter is Fecha.getFechaTruncada applied to Fecha.getFechaHoraActualBD for
		// this session; because the test is equality, a row whose vig_reset_clave holds day D
		// matches only when that computed date is also D, and finds nothing on D+1.
		querySelect
				.setDate(2, new java.sql.Date(Fecha.getFechaTruncada(
						Fecha.getFechaHoraActualBD(getSesion()))
						.getTime()));

		return querySelect;

	}

  public static UsuarioWEB getUsuarioWEBByTokenIP(String token, String ip,
      ISesion aSesion) throws BaseException {

    // When either argument is null, no query runs and null is returned.
    if (token != null && ip != null) {

      HashTableDatos condiciones = new HashTableDatos();

      condiciones.put("TOKEN", token);

      condiciones.put("IP", ip);

      // ObjetoObservado is the single-result observer; the value returned by getObjects is cast to
      // UsuarioWEB.
      UsuarioWEB usuario = (UsuarioWEB) ObjetoLogico.getObjects(
          UsuarioWEB.NICKNAME, SELECT_BY_TOKEN_ACTIVA_IP, condiciones,
          new ObjetoObservado(), aSesion);

      return usuario;
    }

    return null;
  }

  /**
   * Looks up the active account for a login through code SELECT_BY_LOGIN_ACTIVO, which binds the
   * String login as its only parameter.
   */
  public static UsuarioWEB getLoginActivo(String login, ISesion aSesion)
      throws BaseException {

    return (UsuarioWEB) ObjetoLogico.getObjects(UsuarioWEB.NICKNAME,
        SELECT_BY_LOGIN_ACTIVO, login, new ObjetoObservado(), aSesion);
  }

  /**
   * Looks up the web account row linked to the given Usuario through its OID; a null Usuario fails
   * when the statement is bound.
   */
  public static UsuarioWEB getUsuWEBByUSuario(Usuario usuario, ISesion aSesion)
      throws BaseException {

    return (UsuarioWEB) ObjetoLogico.getObjects(UsuarioWEB.NICKNAME,
        SELECT_BY_USUARIO, usuario, new ObjetoObservado(), aSesion);
  }

  /**
   * Uses ListObserver so every row with an active session is returned as a raw List; the null
   * condition is never read.
   */
  public static List getUsuariosConSesionesActivas(ISesion aSesion)
      throws BaseException {

    return (List) ObjetoLogico.getObjects(UsuarioWEB.NICKNAME,
        SELECT_BY_SESIONES_ACTIVAS, null, new ListObserver(), aSesion);
  }

  /**
   * Entry point for the reset-password flow: the token only resolves while it is pending, the
   * account is active and its validity date is the current date.
   */
  public static UsuarioWEB getUsuarioWEBByTokenPendResetClave(String token, ISesion aSesion) throws BaseException {

	    UsuarioWEB usuario = (UsuarioWEB) ObjetoLogico.getObjects(
	            UsuarioWEB.NICKNAME, SELECT_BY_TOKENRESET_VIG_PEND, token,
	            new ObjetoObservado(), aSesion);

	    return usuario;
	  }

}
