/*
 * Describes a workflow resource by code, description and a source type string, with an optional
 * Usuario link and an active flag. Getters call supportRefresh() before reading and setters only
 * assign. getTiposFuentes offers the source types for display, and beforeSave ties the USUARIOS
 * source to having a user set.
 */
package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.Validar;

public class RecursoWF extends ObjetoLogico{

/**
 * Used both as the key in getTiposFuentes and in the user check in beforeSave, so both read the
 * same value.
 */
public static final String FUE_REC_USUARIOS = "USUARIOS";

public static String NICKNAME = "wf.RecursoWF";

	private String codigo;
	private String descripcion;
	private String fuente_recurso;
        private Usuario usuario;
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

	public String getFuente_recurso() throws BaseException{
	    supportRefresh();	
	    return this.fuente_recurso;
	}

	public void setFuente_recurso(String aFuente_recurso){
	    this.fuente_recurso=aFuente_recurso;
	}
        
     
        public Usuario getUsuario() throws BaseException{
	    supportRefresh();	
	    return this.usuario;
	}

	public void setUsuario(Usuario aUsuario){
	    this.usuario=aUsuario;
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
	
	public static RecursoWF findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (RecursoWF)getObjectByOid(NICKNAME,oid,aSesion);
	}	
	
	public static RecursoWF findByCodigo(String codigo, ISesion aSesion) throws BaseException{	
		return (RecursoWF)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}		
	
	/**
	 * After the three noNulo calls, an extra rule throws ExceptionValidation when fuente_recurso
	 * equals USUARIOS but no Usuario is set: source "USUARIOS" with usuario null is rejected,
	 * while any other source passes this rule with or without a user.
	 */
	public void beforeSave() throws BaseException {
		
	  Validar.noNulo(codigo, "Debe ingresar el Código");
	  Validar.noNulo(descripcion, "Debe ingresar la Descripción");
	  Validar.noNulo(fuente_recurso, "Debe ingresar la fuente");
          
          // Calls equals on fuente_recurso, so that field must be non-null when this line runs;
          // getUsuario() goes through supportRefresh() rather than reading the field directly.
          if((fuente_recurso.equals(FUE_REC_USUARIOS))&&(getUsuario()==null)){
              throw new ExceptionValidation(null,"Debe seleccionar un usuario");
          }
	
	
	}
        
        /**
         * Builds a new table on each call; FUE_REC_USUARIOS is its only entry.
         */
        public static HashTableDatos getTiposFuentes() throws BaseException {
            HashTableDatos condiciones = new HashTableDatos();

            condiciones.put(FUE_REC_USUARIOS, "Usuario");
            

            return condiciones;
    }


}
