/*
 * Holds one application record and its list of module links. Getters call supportRefresh before
 * returning fields, static finders look the object up by oid or code under NICKNAME, and
 * beforeSave rejects missing fields or a new inactive record. Module links are read lazily from
 * DBModulosAplic into a shared list, new links are appended to that list, and afterSave saves
 * every entry in it.
 */
package framework.navegador.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.navegador.da.DBModulosAplic;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Aplicacion extends ObjetoLogico {

	/**
	 * Key handed to getObjectByOid, getObjectByOidProxy and getObjectByCodigo to pick this type.
	 */
	public static String NICKNAME = "na.Aplicacion";

	private String codigo;

	private String descripcion;

	private Boolean isActivo;
	
	private String sitioWEB;
	
	/**
	 * True until the first getModulosAplic call has pulled the stored links into modulos.
	 */
	private boolean readDetalleModulos=true;
	/**
	 * Shared by getModulosAplic, addModuloAplic and afterSave; holds both loaded and newly added
	 * links.
	 */
	private List modulos = new ArrayList();

	public String getCodigo() throws BaseException {
		supportRefresh();
		return this.codigo;
	}

	public void setCodigo(String codigo) throws ExceptionValidation {
		this.codigo = codigo;
	}
	
	public String getSitioWEB() throws BaseException {
		supportRefresh();
		return this.sitioWEB;
	}

	public void setSitioWEB(String aSitioWEB) throws ExceptionValidation {
		this.sitioWEB = aSitioWEB;
	}	

	public String getDescripcion() throws BaseException {
		supportRefresh();
		return this.descripcion;
	}

	public void setDescripcion(String descripcion) throws ExceptionValidation {
		this.descripcion = descripcion;
	}

	/**
	 * Unlike the other getters, this one returns the field without calling supportRefresh.
	 */
	public Boolean isActivo() {

		return this.isActivo;

	}

	public void setActivo(Boolean isActivo) throws ExceptionValidation {

		this.isActivo = isActivo;
	}
	
	public String getNickName() {
		return NICKNAME;
	}

	public static Aplicacion findByOid(Integer oid,
			ISesion aSesion) throws BaseException {
		return (Aplicacion) getObjectByOid(NICKNAME, oid,aSesion);
	}

	public static Aplicacion findByOidProxy(Integer oid,
			ISesion aSesion) throws BaseException {
		return (Aplicacion) getObjectByOidProxy(NICKNAME, oid,aSesion);
	}

	public static Aplicacion findByCodigo(String codigo,
			ISesion aSesion) throws BaseException {
		return (Aplicacion) getObjectByCodigo(NICKNAME, codigo,aSesion);
	}

	public void beforeSave() throws BaseException {
		Validar.noNulo(this.codigo,
				"Debe ingresar el código de Aplicación");
		Validar.noNulo(this.descripcion,
				"Debe ingresar la descripción de la Aplicación");
		Validar.noNulo(this.isActivo, 
   		"Valor activo de aplicación no definido." );
		// A record that is still new and marked inactive fails validation; an existing one may be
		// switched to inactive.
		if ((this.isNew()) && (this.isActivo == false)){
			Validar.mensajeValidacion( 
	       		"La Aplicación se debe dar de alta como Activa");
		}    
	}
	
	//Grabado del detalle de módulos aplicaciones
	public void afterSave() throws BaseException {
		// Every entry in modulos is saved, including links already read from storage once
		// getModulosAplic has run.
		Iterator iterModulos = this.modulos.iterator(); 
		ModulosAplic moduloAplicacion;
		while (iterModulos.hasNext()){
			moduloAplicacion = (ModulosAplic) iterModulos.next();
			moduloAplicacion.save();
			moduloAplicacion=null;
			}
		iterModulos = null;
   }

	public List getModulosAplic() throws BaseException {
		// Stored links are appended after anything already added; for example, one addModuloAplic
		// followed by a first getModulosAplic that finds two rows gives three entries with the
		// added one first. Later calls return the same list without reading again.
		if (readDetalleModulos==true){	
			List listaModulos = DBModulosAplic.getModulosAplicacion(
					this, this.getSesion());
			modulos.addAll(listaModulos);
			readDetalleModulos=false;
		}
		return modulos;
	}

	
	//Solo lo agrega a la lista; se graba en afterSave
	public void addModuloAplic(
			ModulosAplic moduloAplicacion) throws BaseException {
		// Points the link back at this application before queuing it; nothing is written until
		// afterSave.
		moduloAplicacion.setAplicacion(this);
		modulos.add(moduloAplicacion);
	}

	//Buscar por la aplicación y el modulo
	public ModulosAplic getModuloAplic(Modulo aModulo) throws BaseException {
		// Delegates to ModulosAplic.findByAplicacionYModulo rather than searching the in-memory
		// modulos list.
		return ModulosAplic.findByAplicacionYModulo(this, aModulo, this.getSesion());
	}
}
