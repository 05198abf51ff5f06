/*
 * Persistent theme with a code, a description and an active flag, looked up by oid or codigo under
 * NICKNAME. Menu entries added through addMenuTema are kept in memory and saved in afterSave,
 * while beforeSave checks the required fields and that a new theme is created active. Root menu
 * nodes are fetched from MenuTema once and then cached, whereas getMenuTemasDelTema queries
 * MenuTema on every call.
 */
package framework.navegador.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Clase que implementa un Tema.
 */
public class Tema extends ObjetoLogico {

	public static String NICKNAME = "na.Tema";

	private String codigo;
	private String descripcion;
	private Boolean isActivo;
	/**
	 * Null means not yet loaded; getListaNodosRaiz fills it on first use and returns the same list
	 * afterwards.
	 */
	private List listaNodosRaiz=null;    
	/**
	 * Only MenuTema objects added through addMenuTema are held here; nothing reads stored menus
	 * into this list.
	 */
	private List listaMenuTemas = new ArrayList();
	
	public String getCodigo() throws BaseException {
		supportRefresh();
		return codigo;
	}
	
	public void setCodigo(String codigo) throws ExceptionValidation {
		this.codigo = codigo;
	}
	
	/**
	 * @return Descripcion
	 */
	public String getDescripcion() throws BaseException {
		supportRefresh();
		return descripcion;
	}
	

	public void setDescripcion(String descripcion)
		throws ExceptionValidation {
		this.descripcion = descripcion;
	}


	/**
	 * @return isActivo
	 */
	public Boolean isActivo() {
		return isActivo;
	}

	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo = isActivo;
	}


	
	public String getNickName() {
		return NICKNAME;
	}

	public static Tema findByOid(Integer oid, ISesion aSesion)
		throws BaseException {
		return (Tema) getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static Tema findByOidProxy(Integer oid, ISesion aSesion)
		throws BaseException {
		return (Tema) getObjectByOidProxy(NICKNAME, oid, aSesion);
	}

	public static Tema findByCodigo(String codigo, ISesion aSesion)
		throws BaseException {
		return (Tema) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	public void beforeSave() throws BaseException {
		// Checks run code, then description, then the active flag; the last rule requires a new
		// theme to be created active.
		Validar.noNulo(codigo, "Debe ingresar el c\u00f3digo del Tema");
		Validar.noNulo(descripcion, "Debe ingresar la descripci\u00f3n del Tema");
		Validar.noNulo(isActivo, "Valor activo del Tema no definido.");
		if (isNew() && !isActivo)
			Validar.mensajeValidacion("El Tema se debe dar de alta como activo");
	}
	
	/** <UL>
	 * <LI>Descripción: Obtiene el primer nivel de nodos de un tema</LI>
	 * </UL>*/
	public List getListaNodosRaiz() throws BaseException
	{
		if (listaNodosRaiz==null)
			listaNodosRaiz= MenuTema.getNodosRaiz(this, getSesion());
		return listaNodosRaiz;
	}
	
	public void afterSave() throws BaseException {
		// Saves each queued menu in the order it was added; the list is not cleared, so a later
		// save of this theme saves them again.
		Iterator iterMenuTemas = listaMenuTemas.iterator();
		MenuTema menuTema;
		while (iterMenuTemas.hasNext()) {
			menuTema = (MenuTema) iterMenuTemas.next();
			menuTema.save();
			menuTema = null;
		}
		iterMenuTemas = null;
	}
	
	public void addMenuTema(MenuTema aMenuTema) throws BaseException{		
		// Linking the menu to this theme first means it refers to this object when afterSave saves
		// it.
		aMenuTema.setTema(this);
		listaMenuTemas.add(aMenuTema);
	}
	
	public List getMenuTemasDelTema() throws BaseException {
		return MenuTema.getNodosTema(this, getSesion());		
	}

}
