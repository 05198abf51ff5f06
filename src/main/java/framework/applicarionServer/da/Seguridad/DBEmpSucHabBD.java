/*
 * Maps EmpSucHabBD objects to the bdEmpSucHab table: each row pairs an empresa oid with a sucursal
 * oid under the key oid_emp_suc_hab. insert and update bind the object's fields into parameterised
 * SQL on the session connection and then close the statement. delete removes the row outright,
 * while rehabilitar sets an activo column to 1. prepararSelect maps numeric codes, including
 * SELECT_BY_EMP_SUC, to prepared statements that the caller runs. The static helpers look records
 * up through ObjetoLogico.getObjects, either by the empresa/sucursal pair passed in a
 * HashTableDatos or with code 3 for all rows.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.EmpSucHabBD;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBEmpSucHabBD extends DBObjetoPersistente {
	public static final String OID_EMP_SUC_HAB = "oid_emp_suc_hab";
	public static final String OID_EMPRESA = "oid_empresa";
	public static final String OID_SUCURSAL = "oid_sucursal";

	/**
	 * Query code for the empresa/sucursal lookup. It is distinct from codes 1 to 4, so the switch
	 * in prepararSelect routes it to selectByEmpSuc.
	 */
	public static final int SELECT_BY_EMP_SUC = 100;

protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
  // Positions follow the insert column list: key first, then empresa, then sucursal.
  int OID_EMP_SUC_HAB =1;
  int OID_EMPRESA =2;
  int OID_SUCURSAL =3;
     
  EmpSucHabBD pers = (EmpSucHabBD) objetoPersistente;
  
  StringBuffer sqlInsert = new StringBuffer();
  
  sqlInsert.append(" insert into bdEmpSucHab ");
  sqlInsert.append("  ( OID_EMP_SUC_HAB,OID_EMPRESA,OID_SUCURSAL) ");
  sqlInsert.append(" values (?,?,?) ");

  PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
  
  qInsert.setInt(OID_EMP_SUC_HAB,pers.getOID());
  qInsert.setInt(OID_EMPRESA,pers.getOid_empresa());
  qInsert.setInt(OID_SUCURSAL,pers.getOid_sucursal());

  
  qInsert.executeUpdate();
  qInsert.close();	
}
protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

  // The key in the where clause is the third placeholder, so OID_EMP_SUC_HAB is 3 although it is
  // bound first.
  int OID_EMPRESA =1;
  int OID_SUCURSAL =2;
  int OID_EMP_SUC_HAB =3;

   EmpSucHabBD pers = (EmpSucHabBD) objetoPersistente;

 // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append(" update bdEmpSucHab ");
  sqlUpdate.append(" set oid_empresa=?,oid_sucursal=? where  oid_emp_suc_hab=? ");


  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_EMP_SUC_HAB, pers.getOID());
  qUpdate.setInt(OID_EMPRESA, pers.getOid_empresa());
  qUpdate.setInt(OID_SUCURSAL, pers.getOid_sucursal());

   
  qUpdate.executeUpdate();
  qUpdate.close();
}
protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

   int OID_EMP_SUC_HAB =1;

    EmpSucHabBD pers = (EmpSucHabBD) objetoPersistente;

  StringBuffer sqlUpdate = new StringBuffer();
  // Unlike the other tables in this package, removal here is physical: the row is deleted, not
  // flagged inactive.
  sqlUpdate.append("delete from bdEmpSucHab ");
  sqlUpdate.append(" where  oid_emp_suc_hab=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_EMP_SUC_HAB, pers.getOID());
 

  qUpdate.executeUpdate();
  qUpdate.close();
}
protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

   int OID_EMP_SUC_HAB =1;

    EmpSucHabBD pers = (EmpSucHabBD) objetoPersistente;

  // Actualiza Entidad
  StringBuffer sqlUpdate = new StringBuffer();
  sqlUpdate.append("update bdEmpSucHab ");
  sqlUpdate.append(" set activo=1 ");
  sqlUpdate.append(" where  oid_emp_suc_hab=?");

  PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

  qUpdate.setInt(OID_EMP_SUC_HAB, pers.getOID());
 
  qUpdate.executeUpdate();
  qUpdate.close();
}
/**
 * Any code other than 1 to 4 and SELECT_BY_EMP_SUC returns null.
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
    case SELECT_BY_EMP_SUC : ps = selectByEmpSuc(aCondiciones);
                        break;

  default :
      break; 
  }
  return ps;
}
/**
 * The Integer condition is unboxed with intValue, so null throws NullPointerException.
 */
private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
 int OID_EMP_SUC_HAB =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  bdEmpSucHab ");
  textSQL.append(" WHERE oid_emp_suc_hab = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  int oid = ((Integer) aCondiciones).intValue();

  querySelect.setInt(OID_EMP_SUC_HAB, oid);

  return querySelect;
}
/**
 * Binds aCondiciones as a String to an exact match on codigo.
 */
private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
  int CODIGO =1;

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  bdEmpSucHab ");
  textSQL.append(" WHERE codigo = ? ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  String codigo = (String) aCondiciones;

  querySelect.setString(CODIGO, codigo);

  return querySelect;
}
/**
 * Ignores aCondiciones and selects every row; this is the code 3 query that getTodasEmpSucHabBD
 * requests.
 */
private PreparedStatement selectAll(Object aCondiciones) throws BaseException, SQLException {


  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  bdEmpSucHab ");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

	
  return querySelect;
}
private PreparedStatement selectByEmpSuc(Object aCondiciones) throws BaseException, SQLException {
		

  StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT * FROM  bdEmpSucHab ");
  textSQL.append(" WHERE oid_empresa = ? and oid_sucursal = ? ");


  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

	
  // The keys OID_EMPRESA and OID_SUCURSAL here are the static column-name strings, because no
  // local shadows them in this method. If either value is null, intValue throws before the
  // statement is returned.
  HashTableDatos condiciones = (HashTableDatos) aCondiciones;

  Integer oidEmpresa = (Integer) condiciones.get(OID_EMPRESA);
  Integer oidSucursal = (Integer) condiciones.get(OID_SUCURSAL);

  // Literal positions 1 and 2 follow the order of the placeholders: empresa first, then sucursal.
  querySelect.setInt(1, oidEmpresa.intValue());
  querySelect.setInt(2, oidSucursal.intValue());
	  

  return querySelect;
}

private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
 
 StringBuffer textSQL = new StringBuffer();
  textSQL.append("SELECT oid_emp_suc_hab oid, codigo,  descripcion ,activo ");
  textSQL.append(" from bdEmpSucHab");

  PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

  return querySelect;
}

/**
 * Builds the condition map under the OID_EMPRESA and OID_SUCURSAL keys that selectByEmpSuc reads
 * back, so these key names must stay in step. The result of getObjects with an ObjetoObservado is
 * cast to a single EmpSucHabBD rather than to a List.
 */
public static EmpSucHabBD getEmpSucHabBD(Integer oidEmpresa,Integer oidSucursal,ISesion sesion) throws BaseException{

	HashTableDatos condiciones = new HashTableDatos();
	condiciones.put(DBEmpSucHabBD.OID_EMPRESA,oidEmpresa);
	condiciones.put(DBEmpSucHabBD.OID_SUCURSAL,oidSucursal);

	return (EmpSucHabBD) ObjetoLogico.getObjects(EmpSucHabBD.NICKNAME, DBEmpSucHabBD.SELECT_BY_EMP_SUC,condiciones,new ObjetoObservado(),sesion);

}
/**
 * Uses the literal 3, the code prepararSelect maps to selectAll, with no conditions, and casts the
 * result to List.
 */
public static List getTodasEmpSucHabBD(ISesion sesion) throws BaseException{

	return (List) ObjetoLogico.getObjects(EmpSucHabBD.NICKNAME, 3,null,new ListObserver(),sesion);

}
}
