/*
 * Represents a company–branch pair stored as two OIDs. Each getter calls supportRefresh before
 * returning its field. Lookups by OID or codigo go to ObjetoLogico under NICKNAME, and the pair
 * and list lookups go to DBEmpSucHabBD. beforeSave rejects a save unless both OIDs are set.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBEmpSucHabBD;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.List;

public class EmpSucHabBD extends ObjetoLogico {

      /**
       * Key passed to ObjetoLogico to identify this object type in the generic lookups.
       */
      public static String NICKNAME = "se.EmpSucHabBD";

	  /*Campos de la tabla junto con los individuales*/

	  private Integer oid_empresa;
	  private Integer oid_sucursal;

	  public Integer getOid_empresa() throws BaseException{
		  supportRefresh();
		  return oid_empresa;
	  }

	  public void setOid_empresa(Integer aOid_empresa){
		  oid_empresa = aOid_empresa;
	  }

	  public Integer getOid_sucursal() throws BaseException{
		  supportRefresh();
		  return oid_sucursal;
	  }

	  public void setOid_sucursal(Integer aOid_sucursal){
		  oid_sucursal = aOid_sucursal;
	  }


      public String getNickName(){
		  return NICKNAME;
      }

	  public static EmpSucHabBD findByOid(Integer oid, ISesion aSesion)  throws BaseException{
		  return (EmpSucHabBD) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	  }

	  public static EmpSucHabBD findByCodigo(String codigo, ISesion aSesion)  throws BaseException{
		  return (EmpSucHabBD) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	  }

	  public void beforeSave() throws BaseException
	  {
			// Both OIDs are required; Validar.noNulo is given the message to report when one is
			// missing.
			Validar.noNulo(oid_empresa,"Debe ingresar la Empresa");
			Validar.noNulo(oid_sucursal,"Debe ingresar la Sucursal");
	  }

	  /**
	   * Fixed results, not read from any field: activo is always null and codigo and descripcion
	   * are empty strings.
	   */
	  public Boolean isActivo() {
		  return null;
	  }

	  public String getDescripcion() {
		  return "";
	  }

	  public String getCodigo() {
		  return "";
	  }

	  /**
	   * Finds the record for one company/branch OID pair.
	   */
	  public static EmpSucHabBD getEmpSucHabBD(Integer oidEmpresa, Integer oidSucursal, ISesion aSesion) throws BaseException {
		return DBEmpSucHabBD.getEmpSucHabBD(oidEmpresa, oidSucursal, aSesion);
	  }

	  public static List getTodasEmpSucHabBD(ISesion aSesion) throws BaseException {
		return DBEmpSucHabBD.getTodasEmpSucHabBD(aSesion);
	  }
}
