/*
 * Maps PerfilFuncional objects to rows of sePerfilFunc through JDBC prepared statements on the
 * session's connection. Writes go through insert, update, delete and rehabilitar; reads go through
 * prepararSelect, which turns a select code into an unexecuted statement. getAllActivos hands the
 * code SELECT_BY_ACTIVOS and a fresh ListObserver to ObjetoLogico.getObjects and casts the result
 * to List. Removing a profile only clears activo, so it keeps its oid and rehabilitar can restore
 * it.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Persistence for the sePerfilFunc table; delete and rehabilitar toggle activo rather than
 * removing rows.
 */
public class DBPerfilFuncional extends DBObjetoPersistente {
	/**
	 * Column names as strings; each method below shadows them with int locals of the same names
	 * that hold placeholder positions.
	 */
	public static final String OID_PERFIL_FUNC = "oid_perfil_func";
	public static final String CODIGO = "codigo";
	public static final String DESCRIPCION = "descripcion";
	public static final String ACTIVO = "activo";

	/**
	 * Select code for every active profile; kept at 100 so it stays apart from the codes 1, 2 and 4
	 * handled in prepararSelect.
	 */
	public static final int SELECT_BY_ACTIVOS = 100;


protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

  // Positions follow the insert's column list, oid first and activo fourth; each setter must use
  // the matching one.
  int OID_PERFIL_FUNC =1;
  int CODIGO =2;
  int DESCRIPCION =3;
  int ACTIVO =4;

  PerfilFuncional pers = (PerfilFuncional) objetoPersistente;

  StringBuffer sqlInsert = new StringBuffer();

  sqlInsert.append(" insert into sePerfilFunc ");
  sqlInsert.append("  ( OID_PERFIL_FUNC,CODIGO,DESCRIPCION,ACTIVO) ");
  sqlInsert.append(" values (?,?,?,?) ");

  // Runs on the connection getConexionBD returns; no commit is issued here.
  PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

  qInsert.setInt(OID_PERFIL_FUNC,pers.getOID());
  qInsert.setString(CODIGO,pers.getCodigo());
  qInsert.setString(DESCRIPCION,pers.getDescripcion());
  qInsert.setBoolean(ACTIVO,pers.isActivo());

  qInsert.executeUpdate();
  qInsert.close();
}
protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

  // Set columns take positions 1 to 3 and the key is the fourth placeholder; renumber these if
  // the set list changes.
  int CODIGO =1;
  int DESCRIPCION =2;
  int ACTIVO =3;
  int OID_PERFIL_FUNC =4;

  PerfilFuncional pers = (PerfilFuncional) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append(" update sePerfilFunc ");
  sqlUpdate.append(" set codigo=?,descripcion=?,activo=? where  oid_perfil_func=? ");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  // Setters bind by index, so the key set first still goes to the fourth placeholder, the one in
  // the WHERE clause.
  qUpdate.setInt(OID_PERFIL_FUNC, pers.getOID());
  qUpdate.setString(CODIGO, pers.getCodigo());
  qUpdate.setString(DESCRIPCION, pers.getDescripcion());
  qUpdate.setBoolean(ACTIVO, pers.isActivo());

  qUpdate.executeUpdate();
  qUpdate.close();
}
protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

  int OID_PERFIL_FUNC =1;

  PerfilFuncional pers = (PerfilFuncional) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append("update sePerfilFunc ");
  // Only activo becomes 0, so the row drops out of selectByActivos but is still found by oid or
  // code.
  sqlUpdate.append(" set activo=0 ");
  sqlUpdate.append(" where  oid_perfil_func=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_PERFIL_FUNC, pers.getOID());

  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Sets activo back to 1 so the profile is active again.
 */
protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

  int OID_PERFIL_FUNC =1;

  PerfilFuncional pers = (PerfilFuncional) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append("update sePerfilFunc ");
  sqlUpdate.append(" set activo=1 ");
  // Matches by oid alone; on a profile that is already active it just rewrites the same flag.
  sqlUpdate.append(" where  oid_perfil_func=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_PERFIL_FUNC, pers.getOID());

  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Selects 1, 2, 4 and SELECT_BY_ACTIVOS are handled here; any other number returns null.
 */
public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
  PreparedStatement ps = null;

  switch(aSelect) {
   case 1 : ps = selectByOID(aCondiciones);
                        break;
   case 2 : ps = selectByCodigo(aCondiciones);
                        break;
   case 4 : ps = selectAllHelp(aCondiciones);
                        break;
   // Reached only with 100; selectByActivos ignores the condition, which is why getAllActivos can
   // pass null.
   case SELECT_BY_ACTIVOS : ps = selectByActivos(aCondiciones);
                        break;
  default :
      break;
  }
  return ps;
}
private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
  int OID_PERFIL_FUNC =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  sePerfilFunc ");
  textSQL.append(" WHERE oid_perfil_func = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  // The condition must be an Integer; null fails on unboxing with NullPointerException and another
  // type with ClassCastException.
  int oid = ((Integer) aCondiciones).intValue();

  querySelect.setInt(OID_PERFIL_FUNC, oid);

  return querySelect;
}
private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
  int CODIGO =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  sePerfilFunc ");
  textSQL.append(" WHERE codigo = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  // A null code binds SQL NULL, and codigo = NULL matches no row.
  String codigo = (String) aCondiciones;

  querySelect.setString(CODIGO, codigo);

  return querySelect;
}
/**
 * No condition is read; every profile with activo set to 1 is returned.
 */
private PreparedStatement selectByActivos(Object aCondiciones) throws BaseException, SQLException {

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  sePerfilFunc ");
  // Profiles cleared by delete are left out until rehabilitar sets the flag to 1 again.
  textSQL.append(" WHERE activo = 1 ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  return querySelect;
}
private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {

  StringBuffer textSQL = new StringBuffer();
  // The help list reads activo from the row, so inactive profiles appear with their real flag.
  textSQL.append("SELECT oid_perfil_func oid,codigo codigo, descripcion descripcion ,activo ");
  // No WHERE and no ORDER BY: every profile, active or not, in whatever order the database
  // returns.
  textSQL.append(" from sePerfilFunc");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  // Returned unexecuted for the caller to run; its aliases oid, codigo and descripcion match the
  // other help lists.
  return querySelect;
}

/**
 * Loads every active profile as a list through the generic object loader.
 */
public static List getAllActivos(ISesion aSesion) throws BaseException {
  // A new ListObserver per call, so lists from separate calls never share elements; null is passed
  // as the condition because selectByActivos never reads it.
  return (List) ObjetoLogico.getObjects(PerfilFuncional.NICKNAME, SELECT_BY_ACTIVOS, null, new ListObserver(), aSesion);
}

}
