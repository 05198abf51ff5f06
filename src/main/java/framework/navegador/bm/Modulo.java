/*
 * Holds one module record: code, description, active flag and image file name, with getters that
 * call supportRefresh first. Static finders resolve a Modulo by oid or code under NICKNAME, and
 * beforeSave requires code, description and active flag and rejects a new inactive module.
 */
package framework.navegador.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

public class Modulo extends ObjetoLogico {

	public static String NICKNAME = "na.Modulo";

	private String codigo; 
	private String descripcion; 
	private Boolean isActivo;
	/**
	 * Optional; FactoryModulo leaves it unset when reading its column fails.
	 */
	private String archivoImagen;

	public String getCodigo() throws BaseException{
		this.supportRefresh();
		return this.codigo;
	}
	
	public String getArchivoImagen() throws BaseException{
		this.supportRefresh();
		return this.archivoImagen;
	}

	public void setCodigo(String codigo) throws ExceptionValidation{
		this.codigo = codigo;
	}
	
	public void setArchivoImagen(String aArchivoImagen) throws ExceptionValidation{
		this.archivoImagen = aArchivoImagen;
	}	

	public String getDescripcion() throws BaseException{
		this.supportRefresh();
		return this.descripcion;
	}

	public void setDescripcion(String descripcion) throws ExceptionValidation{
		this.descripcion = descripcion;
	}

	/**
	 * Returns the field directly without calling supportRefresh.
	 */
	public Boolean isActivo() { 
		return this.isActivo; 
	}

	public void setActivo(Boolean isActivo) throws ExceptionValidation{
		this.isActivo = isActivo;
	}

	public String getNickName(){
		return NICKNAME;
	}

	public static Modulo findByOid(Integer oid,
			ISesion aSesion) throws BaseException {
		return (Modulo) getObjectByOid(NICKNAME,
				oid, aSesion);
	}

	/**
	 * Calls getObjectByOid, the same call findByOid makes, not getObjectByOidProxy as
	 * Aplicacion.findByOidProxy does.
	 */
	public static Modulo findByOidProxy(Integer oid,
			ISesion aSesion) throws BaseException {
		return (Modulo) getObjectByOid(NICKNAME, oid,
				aSesion);
	}
	
	public static Modulo findByCodigo(String codigo,
			ISesion aSesion) throws BaseException {
		return (Modulo) getObjectByCodigo(NICKNAME,
				codigo, aSesion);
	}

	/**
	 * The three null checks run before the new-and-inactive rule, so an unset active flag is
	 * reported by its own message first.
	 */
	public void beforeSave() throws BaseException{
		Validar.noNulo(this.codigo,
				"Debe ingresar el código de Módulo");
		Validar.noNulo(this.descripcion,
				"Debe ingresar la descripción del Módulo");
		Validar.noNulo(this.isActivo,
				"Valor activo del Módulo no definido.");
		if ((this.isNew())
				&& (this.isActivo == false)) {
			Validar.mensajeValidacion("El Módulo se debe dar de alta como activo");
		}
	}
}
