/*
 * Holds a persisted package record with a code, a description, a file name and an active flag.
 * Every getter calls supportRefresh before returning its field. Finders load instances through the
 * ObjetoLogico base by NICKNAME. beforeSave requires the three text fields and blocks a new
 * package that is not active.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

public class Paquete  extends ObjetoLogico {
	public static String NICKNAME="se.Paquete";
	
	private String codigo;
	private String descripcion;
	private String archivo;
	private Boolean activo;
	
	public String getCodigo()throws BaseException{
		this.supportRefresh();

		return this.codigo;
	}
	public void setCodigo(String aCodigo){
		this.codigo=aCodigo;
	}
	public String getDescripcion()throws BaseException{
		this.supportRefresh();

		return this.descripcion;
	}
	public void setDescripcion(String aDescripcion){
		this.descripcion=aDescripcion;
	}
	public String getArchivo()throws BaseException{
		this.supportRefresh();

		return this.archivo;
	}
	public void setArchivo(String aArchivo){
		this.archivo=aArchivo;
	}
	/**
	 * Returns a Boolean that may be null; callers that unbox it must handle that.
	 */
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

	public static Paquete findByOid(Integer oid,ISesion aSesion)throws BaseException{
		return(Paquete)getObjectByOid(NICKNAME,oid,aSesion);
	}
	public static Paquete findByOidProxy(Integer oid,ISesion aSesion)throws BaseException{
		return(Paquete)getObjectByOidProxy(NICKNAME,oid,aSesion);
	}
	public static Paquete findByCodigo(String codigo,ISesion aSesion)throws BaseException{
		return(Paquete)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}
	public void beforeSave()throws BaseException{
		Validar.noNulo(this.codigo,"Debe ingresar el código");
		Validar.noNulo(this.descripcion,"Debe ingresar la descripción");
		Validar.noNulo(this.archivo,"Debe ingresar un nombre de archivo");
		// The check applies only to new records; because of the && short-circuit, existing ones
		// never call isActivo here. For a new record whose activo is null, unboxing with ! throws
		// NullPointerException before the validation message is reached.
		if(this.isNew() && !this.isActivo()){
			Validar.mensajeValidacion("El paquete debe estar activo");
		}
	}
}
