/*
 * Maps Dominio objects to the seDominios table, storing codigo, descripcion, url and an activo
 * flag under oid_dominio. Each write method prepares SQL on the session's connection, binds fields
 * from the Dominio, executes the statement and closes it. delete and rehabilitar keep the row and
 * only set activo to 0 or 1. prepararSelect turns a query code into a prepared, unexecuted
 * statement for the caller to run and close.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Dominio;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBDominio extends DBObjetoPersistente {
	/**
	 * Column names of seDominios. Each method declares int locals with these names that shadow
	 * them and carry 1-based parameter positions.
	 */
	public static final String OID_DOMINIO = "oid_dominio";
	public static final String CODIGO = "codigo";
	public static final String DESCRIPCION = "descripcion";
	public static final String URL = "url";
  public static final String ACTIVO = "activo";


protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {


  // Positions match the insert column list, from OID_DOMINIO first through ACTIVO fifth.
  int OID_DOMINIO =1;
  int CODIGO =2;
  int DESCRIPCION =3;
  int URL =4;
  int ACTIVO =5;
     
  Dominio pers = (Dominio) objetoPersistente;
  
  StringBuffer sqlInsert = new StringBuffer();
  
  sqlInsert.append(" insert into seDominios ");
  sqlInsert.append("  ( OID_DOMINIO,CODIGO,DESCRIPCION,URL,ACTIVO) ");
  sqlInsert.append(" values (?,?,?,?,?) ");

  PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
  
  qInsert.setInt(OID_DOMINIO,pers.getOID());
  qInsert.setString(CODIGO,pers.getCodigo());
  qInsert.setString(DESCRIPCION,pers.getDescripcion());
  qInsert.setString(URL,pers.getUrl());
  qInsert.setBoolean(ACTIVO,pers.isActivo());
  
  qInsert.executeUpdate();
  qInsert.close();	
}
protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

  // The key comes last because the set list fills placeholders 1 to 4 and where oid_dominio=? is
  // the fifth. update also writes activo, so a plain update can switch a domain on or off along
  // with its other fields.
  int CODIGO =1;
  int DESCRIPCION =2;
  int URL =3;
  int ACTIVO =4;
  int OID_DOMINIO =5;

   Dominio pers = (Dominio) objetoPersistente;

 // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append(" update seDominios ");
  sqlUpdate.append(" set codigo=?,descripcion=?,url=?,activo=? where  oid_dominio=? ");


  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_DOMINIO, pers.getOID());
  qUpdate.setString(CODIGO, pers.getCodigo());
  qUpdate.setString(DESCRIPCION, pers.getDescripcion());
  qUpdate.setString(URL, pers.getUrl());
  qUpdate.setBoolean(ACTIVO, pers.isActivo());
   
  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Marks the domain inactive rather than removing it. The row is still returned by selectByOID and
 * selectByCodigo, which do not filter on activo.
 */
protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

   int OID_DOMINIO =1;

    Dominio pers = (Dominio) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append("update seDominios ");
  sqlUpdate.append(" set activo=0 ");
  sqlUpdate.append(" where  oid_dominio=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_DOMINIO, pers.getOID());
 

  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Inverse of delete: sets activo back to 1 for the same oid.
 */
protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

   int OID_DOMINIO =1;

    Dominio pers = (Dominio) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append("update seDominios ");
  sqlUpdate.append(" set activo=1 ");
  sqlUpdate.append(" where  oid_dominio=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_DOMINIO, pers.getOID());
 
  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Only codes 1, 2 and 4 are handled. Code 3 and any other value fall to default and return null.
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
  default :
      break; 
  }
  return ps;
}
/**
 * aCondiciones must be an Integer oid; a null or another type throws before the parameter is
 * bound.
 */
private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
 int OID_DOMINIO =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  seDominios ");
  textSQL.append(" WHERE oid_dominio = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  int oid = ((Integer) aCondiciones).intValue();

  querySelect.setInt(OID_DOMINIO, oid);

  return querySelect;
}
/**
 * Binds aCondiciones as a String to an exact match on codigo, whether or not the row is active.
 */
private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
  int CODIGO =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  seDominios ");
  textSQL.append(" WHERE codigo = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  String codigo = (String) aCondiciones;

  querySelect.setString(CODIGO, codigo);

  return querySelect;
}
private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
 
 StringBuffer textSQL = new StringBuffer();
  // Unlike the help query for bdConfiguracion, this one reports the stored activo value, so
  // inactive domains appear with their real flag.
  textSQL.append("SELECT oid_dominio oid,codigo codigo, descripcion descripcion ,activo ");
  textSQL.append(" from seDominios");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  return querySelect;
}

}
