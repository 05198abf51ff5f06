/*
 * Represents one workflow case: its TemplateWorkFlow, two internal numbers for a work item and an
 * activity, and open and active flags. Getters run supportRefresh() before returning a field,
 * setters only assign, and beforeSave covers every one of the five fields.
 */
package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

public class CaseWF extends ObjetoLogico{

	/**
	 * getCodigo and getDescripcion both return null, since this class keeps no code or description
	 * field of its own.
	 */
	public String getCodigo() throws BaseException{
		return null;
	}		

	public String getDescripcion() throws BaseException{
		return null;
	}	

	/**
	 * Key for the inherited getObjectByOid and getObjectByCodigo lookups, and the value
	 * getNickName reports.
	 */
	public static String NICKNAME = "wf.CaseWF";

	private TemplateWorkFlow template;
	private Integer nro_int_work_item;
	private Integer nro_int_actividad;
	private Boolean abierto;
	private Boolean activo;

	public TemplateWorkFlow getTemplate() throws BaseException{
		supportRefresh();
		return this.template;
	}	
	
	public void setTemplate(TemplateWorkFlow aTemplate){
	    this.template = aTemplate;
	}		

	public Integer getNro_int_work_item() throws BaseException{
		supportRefresh();
		return this.nro_int_work_item;
	}	
	
	public void setNro_int_work_item(Integer aNro_int_work_item){
	    this.nro_int_work_item = aNro_int_work_item;
	}
	
	
	public Integer getNro_int_actividad() throws BaseException{
		supportRefresh();
		return this.nro_int_actividad;
	}	
	
	public void setNro_int_actividad(Integer aNro_int_actividad){
	    this.nro_int_actividad = aNro_int_actividad;
	}		
	
	
	public Boolean isAbierto() throws BaseException{	
		supportRefresh();
		return this.abierto;
	}
	
	public void setAbierto(Boolean aAbierto){
	    this.abierto = aAbierto;
	}	
	
	
	
	public Boolean isActivo() throws BaseException{	
		supportRefresh();
		return this.activo;
	}
	
	public void setActivo(Boolean aActivo){
	    this.activo = aActivo;
	}
	
	public String getNickName(){
	   return NICKNAME;
	}
	
	/**
	 * Casts the inherited lookup's result to CaseWF; an object of another class would throw
	 * ClassCastException here.
	 */
	public static CaseWF findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (CaseWF)getObjectByOid(NICKNAME,oid,aSesion);
	}	
	
	
	public static CaseWF findByCodigo(String codigo, ISesion aSesion) throws BaseException{	
		return (CaseWF)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}		
	
	/**
	 * Hands all five fields, each with a message, to Validar.noNulo; unlike ArcoTemplateWF, the
	 * template reference is included.
	 */
	public void beforeSave() throws BaseException {

		Validar.noNulo(template, "Debe ingresar el Template");
		Validar.noNulo(nro_int_work_item, "Debe ingresar el Nro. Interno");
		Validar.noNulo(nro_int_actividad, "Debe ingresar el Nro. Interno");
		Validar.noNulo(abierto, "Debe ingresar si esta o no abierto");
		Validar.noNulo(activo, "activo");
	
	
	}


}
