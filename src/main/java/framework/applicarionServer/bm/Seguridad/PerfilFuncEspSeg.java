/*
 * Links an application functional profile (PerfilFuncionalAplic) to a specific security function
 * (AltaFuncEspSeg), with an active flag. Getters call supportRefresh before returning fields.
 * Generic finders use the ObjetoLogico base with NICKNAME. The two getPerfilFuncEspSeg overloads
 * delegate to DBPerfilFuncEspSeg: one takes an application-level profile and an integer function
 * code, the other an application, a profile and a function object. beforeSave requires both links
 * but not the flag.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

public class PerfilFuncEspSeg extends ObjetoLogico {
	public static String NICKNAME="se.PerfilFuncEspSeg";

	private PerfilFuncionalAplic perfil_func_aplic;
	private AltaFuncEspSeg altaFuncEspSeg;
	private Boolean activo;

	public PerfilFuncionalAplic getPerfil_func_aplic()throws BaseException{
		this.supportRefresh();

		return this.perfil_func_aplic;
	}
	public void setPerfil_func_aplic(PerfilFuncionalAplic aPerfil_func_aplic){
		this.perfil_func_aplic=aPerfil_func_aplic;
	}
	public AltaFuncEspSeg getAltaFuncEspSeg()throws BaseException{
		this.supportRefresh();

		return this.altaFuncEspSeg;
	}
	public void setAltaFuncEspSeg(AltaFuncEspSeg aAltaFuncEspSeg){
		this.altaFuncEspSeg=aAltaFuncEspSeg;
	}
	public Boolean isActivo()throws BaseException{
		this.supportRefresh();

		return this.activo;
	}
	public void setActivo(Boolean aActivo){
		this.activo=aActivo;
	}
	public String getNickName(){

		return NICKNAME;
	}

	public static PerfilFuncEspSeg findByOid(Integer oid,ISesion aSesion)throws BaseException{
		return(PerfilFuncEspSeg)getObjectByOid(NICKNAME,oid,aSesion);
	}
	public static PerfilFuncEspSeg findByCodigo(String codigo,ISesion aSesion)throws BaseException{
		return(PerfilFuncEspSeg)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}
	public void beforeSave()throws BaseException{
		// The text passed here is only the field label, so that is what a failed check reports.
		Validar.noNulo(this.perfil_func_aplic,"Perfil Funcional Aplicación");

		Validar.noNulo(this.altaFuncEspSeg,"Debe ingresar la función específica");
	}
	/**
	 * getCodigo and getDescripcion return null, so any code-based lookup or display of these rows
	 * gets null.
	 */
	public String getCodigo() throws BaseException {
		return null;
	}
	public String getDescripcion() throws BaseException {
		return null;
	}
	
	/**
	 * Takes the function as an Integer code instead of an AltaFuncEspSeg; the data layer resolves
	 * it.
	 */
	public static PerfilFuncEspSeg getPerfilFuncEspSeg(PerfilFuncionalAplic perfilFuncionalAplic, Integer codigoFuncSeg,
			ISesion aSesion) throws BaseException {
		return DBPerfilFuncEspSeg.getPerfilFuncEspSeg(perfilFuncionalAplic, codigoFuncSeg, aSesion);
	}
	
	/**
	 * Resolves the link from the application and profile separately, instead of from a
	 * PerfilFuncionalAplic.
	 */
	public static PerfilFuncEspSeg getPerfilFuncEspSeg(Aplicacion aplicacion,PerfilFuncional perfil,
			AltaFuncEspSeg altaFuncEspSeg,ISesion aSesion) throws BaseException {
		return DBPerfilFuncEspSeg.getPerfilFuncEspSeg(aplicacion, perfil, altaFuncEspSeg,aSesion);
	}
}
