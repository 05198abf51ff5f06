/*
 * Links a task template, TareaTemplateWF, to a ClaseRecursoWF resource class, with an approximate
 * duration in a UnidadMedidaTiempoWF unit and an active flag. Getters call supportRefresh() before
 * reading, setters only assign, and DBRecursoTareaWF supplies the list of links for one task.
 */
package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.workflow.da.DBRecursoTareaWF;

import java.util.List;

public class RecursoTareaWF extends ObjetoLogico{

	/**
	 * getCodigo and getDescripcion return null, since the class stores no code or description
	 * field.
	 */
	public String getCodigo() throws BaseException{
		return null;
	}

	public String getDescripcion() throws BaseException{
		return null;
	}

public static String NICKNAME = "wf.RecursoTareaWF";
	
	private TareaTemplateWF tarea;
	private ClaseRecursoWF clase_recurso;
	/**
	 * duracion_aprox is a bare number whose unit is held separately in unidad_tiempo; beforeSave
	 * requires neither.
	 */
	private Double duracion_aprox;
	private UnidadMedidaTiempoWF unidad_tiempo; 
	private Boolean activo;
  

	public TareaTemplateWF getTarea() throws BaseException{
	    supportRefresh();	
	    return this.tarea;
	}

	public void setTarea(TareaTemplateWF aTarea){
	    this.tarea = aTarea;
	}
	
	
	public ClaseRecursoWF getClase_recurso() throws BaseException{
	    supportRefresh();	
	    return this.clase_recurso;
	}

	public void setClase_recurso(ClaseRecursoWF aClase_recurso){
	    this.clase_recurso = aClase_recurso;
	}
	
	
	public Double getDuracion_aprox() throws BaseException{
	    supportRefresh();	
	    return this.duracion_aprox;
	}

	public void setDuracion_aprox(Double aDuracion_aprox){
	    this.duracion_aprox = aDuracion_aprox;
	}
	
	
	public UnidadMedidaTiempoWF getUnidad_tiempo() throws BaseException{
	    supportRefresh();	
	    return this.unidad_tiempo;
	}

	public void setUnidad_tiempo(UnidadMedidaTiempoWF aUnidad_tiempo){
	    this.unidad_tiempo = aUnidad_tiempo;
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
	
	public static RecursoTareaWF findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (RecursoTareaWF)getObjectByOid(NICKNAME,oid,aSesion);
	}	
	
	
	public static RecursoTareaWF findByCodigo(String codigo, ISesion aSesion) throws BaseException{	
		return (RecursoTareaWF)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}		
	
	/**
	 * Passes tarea and clase_recurso to Validar.noNulo, each with its own message; the duration,
	 * its unit and activo are left out.
	 */
	public void beforeSave() throws BaseException {
		
	    Validar.noNulo(tarea, "Debe ingresar la Tarea");
	    Validar.noNulo(clase_recurso, "Debe ingresar la clase de Recurso");     
	
	
	}
        
        /**
         * Delegates to DBRecursoTareaWF with the given task; the raw List carries no element type,
         * so callers cast each entry.
         */
        public static List getRecursosTarea(TareaTemplateWF tarea, ISesion aSesion) throws BaseException{
        return DBRecursoTareaWF.getRecursosTarea(tarea,aSesion);
        } 


}
