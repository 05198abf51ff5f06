/*
 * Models a resource class named by a code and a description, with an active flag; getters call
 * supportRefresh() first, setters assign directly, and lookups go through the inherited helpers
 * keyed by NICKNAME.
 */
package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

public class ClaseRecursoWF extends ObjetoLogico{

public static String NICKNAME = "wf.ClaseRecursoWF";

	private String codigo;
	private String descripcion;
	private Boolean activo;
  

	public String getCodigo() throws BaseException{
		supportRefresh();	
		return this.codigo;
	}

	public void setCodigo(String aCodigo){
	    this.codigo=aCodigo;
	}



	public String getDescripcion() throws BaseException{
	    supportRefresh();	
	    return this.descripcion;
	}

	public void setDescripcion(String aDescripcion){
	    this.descripcion=aDescripcion;
	}



	/**
	 * Returns the Boolean wrapper, which may be null, so callers that unbox it must allow for
	 * null.
	 */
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
	
	public static ClaseRecursoWF findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (ClaseRecursoWF)getObjectByOid(NICKNAME,oid,aSesion);
	}	

	/**
	 * Like findByOid but goes through the inherited getObjectByOidProxy helper, still casting the
	 * result to ClaseRecursoWF.
	 */
	public static ClaseRecursoWF findByOidProxy(Integer oid, ISesion aSesion) throws BaseException{
		return (ClaseRecursoWF)getObjectByOidProxy(NICKNAME,oid,aSesion);
	}		
	
	public static ClaseRecursoWF findByCodigo(String codigo, ISesion aSesion) throws BaseException{	
		return (ClaseRecursoWF)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}		
	
	/**
	 * Only codigo and descripcion are handed to Validar.noNulo; activo is left out of this step.
	 */
	public void beforeSave() throws BaseException {
		
	    Validar.noNulo(codigo, "Debe ingresar el código");
	    Validar.noNulo(descripcion, "Debe ingresar la Descripción");
	
	
	}

}
