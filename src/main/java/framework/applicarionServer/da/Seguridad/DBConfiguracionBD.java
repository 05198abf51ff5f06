/*
 * Maps ConfiguracionBD objects to rows of the bdConfiguracion table through the
 * DBObjetoPersistente hooks. insert, update, delete and rehabilitar each prepare SQL on the
 * session's connection, bind values from the object, execute it and close the statement. delete
 * and rehabilitar keep the row and only set activo to 0 or 1. prepararSelect turns a numeric query
 * code into a prepared statement that is not yet executed. getConfiguracionesBD asks
 * ObjetoLogico.getObjects for query code 3, the code prepararSelect maps to selectAll.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.ConfiguracionBD;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBConfiguracionBD extends DBObjetoPersistente {
	/**
	 * Column names of bdConfiguracion. Inside the methods below, int locals with the same names
	 * shadow these constants and hold 1-based JDBC parameter positions instead.
	 */
	public static final String OID_BD_CONF = "oid_bd_conf";
	public static final String OID_NRO_BASE = "oid_nro_base";
	public static final String ALLOW_PROG_CC = "allow_prog_cc";


protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
  // Positions follow the order of the insert column list and of values (?,?,?), so OID_BD_CONF
  // binds the first placeholder.
  int OID_BD_CONF =1;
  int OID_NRO_BASE =2;
  int ALLOW_PROG_CC =3;
     
  ConfiguracionBD pers = (ConfiguracionBD) objetoPersistente;
  
  StringBuffer sqlInsert = new StringBuffer();
  
  sqlInsert.append(" insert into bdConfiguracion ");
  sqlInsert.append("  ( OID_BD_CONF,OID_NRO_BASE,ALLOW_PROG_CC) ");
  sqlInsert.append(" values (?,?,?) ");

  PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
  
  qInsert.setInt(OID_BD_CONF,pers.getOID());
  qInsert.setInt(OID_NRO_BASE,pers.getOid_nro_base());
  qInsert.setBoolean(ALLOW_PROG_CC,pers.isAllow_prog_cc());

  
  qInsert.executeUpdate();
  qInsert.close();	
}
protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

  // Numbering follows this statement's SQL text, not the insert column list. oid_nro_base is the
  // first ?, allow_prog_cc the second and the key in the where clause the third, so the key is
  // bound at position 3 even though it is set first.
  int OID_NRO_BASE =1;
  int ALLOW_PROG_CC =2;
  int OID_BD_CONF =3;

   ConfiguracionBD pers = (ConfiguracionBD) objetoPersistente;

 // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append(" update bdConfiguracion ");
  sqlUpdate.append(" set oid_nro_base=?,allow_prog_cc=? where  oid_bd_conf=? ");


  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_BD_CONF, pers.getOID());
  qUpdate.setInt(OID_NRO_BASE, pers.getOid_nro_base());
  qUpdate.setBoolean(ALLOW_PROG_CC, pers.isAllow_prog_cc());

   
  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Soft delete: the row stays and only activo becomes 0, so rehabilitar can restore it by setting
 * activo back to 1.
 */
protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

   int OID_BD_CONF =1;

    ConfiguracionBD pers = (ConfiguracionBD) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append("update bdConfiguracion ");
  sqlUpdate.append(" set activo=0 ");
  sqlUpdate.append(" where  oid_bd_conf=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_BD_CONF, pers.getOID());
 

  qUpdate.executeUpdate();
  qUpdate.close();
}
protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

   int OID_BD_CONF =1;

    ConfiguracionBD pers = (ConfiguracionBD) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append("update bdConfiguracion ");
  sqlUpdate.append(" set activo=1 ");
  sqlUpdate.append(" where  oid_bd_conf=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_BD_CONF, pers.getOID());
 
  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Any code other than 1 to 4 falls to default and returns null, so a caller must check before
 * executing. The codes are 1 by OID (Integer), 2 by oid_nro_base (String), 3 all rows and 4 the
 * help list.
 */
public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
  PreparedStatement ps = null;

  switch(aSelect) {
   case 1 : ps = selectByOID(aCondiciones);
                        break;
   case 2 : ps = selectByCodigo(aCondiciones);
                        break;
   case 3 : ps = selectAll(aCondiciones);
                        break;
   case 4 : ps = selectAllHelp(aCondiciones);
                        break;
  default :
      break; 
  }
  return ps;
}
/**
 * aCondiciones must be an Integer: another type throws ClassCastException, and null throws
 * NullPointerException at intValue. The statement is returned unexecuted for the caller to run and
 * close.
 */
private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
 int OID_BD_CONF =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  bdConfiguracion ");
  textSQL.append(" WHERE oid_bd_conf = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  int oid = ((Integer) aCondiciones).intValue();

  querySelect.setInt(OID_BD_CONF, oid);

  return querySelect;
}
/**
 * Filters on oid_nro_base, binding aCondiciones as a String with setString.
 */
private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
  int CODIGO =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  bdConfiguracion ");
  textSQL.append(" WHERE oid_nro_base = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  String codigo = (String) aCondiciones;

  querySelect.setString(CODIGO, codigo);

  return querySelect;
}
/**
 * aCondiciones is ignored; the SQL has no parameters and returns every row.
 */
private PreparedStatement selectAll(Object aCondiciones) throws BaseException, SQLException {


  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  bdConfiguracion ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

	
  return querySelect;
}
private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
 
 StringBuffer textSQL = new StringBuffer();
  // Shapes rows for a help list: oid_nro_base fills both the codigo and descripcion aliases, and
  // activo is the constant 1, so every row is reported active.
  textSQL.append("SELECT oid_bd_conf oid, oid_nro_base codigo,  oid_nro_base descripcion ,1 activo ");
  textSQL.append(" from bdConfiguracion");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  return querySelect;
}
public static List getConfiguracionesBD(ISesion sesion) throws BaseException{
	// No conditions are passed because query 3 binds none; the result is cast to List.
	return (List) ObjetoLogico.getObjects(ConfiguracionBD.NICKNAME, 3,null,new ListObserver(),sesion);
} 


}
