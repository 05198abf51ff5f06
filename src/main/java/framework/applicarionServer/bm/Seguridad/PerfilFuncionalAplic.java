package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBModulosHabPerfFunc;
import framework.applicarionServer.da.Seguridad.DBPerfilFuncionalAplic;
import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;
import framework.xlook.bm.DominioHabilitado;
import framework.xlook.bm.OperacionHabilitada;
import framework.xlook.bm.RelacionDominioHabilitado;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Clase que representa un acceso a una aplicacion por un determinado perfil funcional.
 */

public class PerfilFuncionalAplic extends ObjetoLogico {

	public static String NICKNAME="se.PerfilFuncionalAplic";

	private List modulosHabilitados=new ArrayList();

	/** Relacion a los dominios habilitados para el perfil en la aplicacion */
	private List dominiosHabilitados=new ArrayList();

	/** Relaciones entre dominios habilitados.
	 */
	private List relacionesDomHab=new ArrayList();

	/** Operaciones habilitadas para el perfil en la aplicacion.
	 */
	private List operXLookHab=new ArrayList();

	private Aplicacion aplicacion;
	private PerfilFuncional perfilFuncional;
	
	
	private Boolean isActivo;

	public PerfilFuncionalAplic() {
	}

	/**
	 * Devuelve la aplicacion
	 * @return
	 */
	public Aplicacion getAplicacion() throws BaseException {
		this.supportRefresh();
		return aplicacion;
	}

	/**
	 * setea la aplicacion
	 * @param aAplicacion
	 */
	public void setAplicacion(Aplicacion aAplicacion) {
		aplicacion = aAplicacion;
	}

	/**
	 * Devuelve el perfil funcional
	 * @return
	 */
	public PerfilFuncional getPerfilFuncional() throws BaseException {
		this.supportRefresh();
		return perfilFuncional;
	}

	/**
	 * @param aPerfilFuncional
	 */
	public void setPerfilFuncional(PerfilFuncional aPerfilFuncional) {
		perfilFuncional = aPerfilFuncional;
	}

	/**
	 * Obtiene si el acceso del perfil a la aplicacion esta activo.
	 */
	@Override
	public Boolean isActivo() {
		return this.isActivo;
	}
	/**
	 * @param isActivo
	 */
	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo = isActivo;
	}

	@Override
	public String getNickName() {
		return NICKNAME;
	}

	/**
	 * @param oid
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static PerfilFuncionalAplic findByOid(Integer oid,ISesion aSesion) throws BaseException
	{
		return (PerfilFuncionalAplic)getObjectByOid( PerfilFuncionalAplic.NICKNAME,oid,aSesion);
	}

	/**
	 * @param oid
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static PerfilFuncionalAplic findByOidProxy(Integer oid,ISesion aSesion) throws BaseException
	{
		return (PerfilFuncionalAplic)getObjectByOidProxy( PerfilFuncionalAplic.NICKNAME ,oid,aSesion );
	}

	/**
	 * @param codigo
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static PerfilFuncionalAplic findByCodigo(String codigo,ISesion aSesion) throws BaseException
	{
		return (PerfilFuncionalAplic)getObjectByCodigo( PerfilFuncionalAplic.NICKNAME,codigo,aSesion);
	}

	@Override
	public void beforeSave() throws BaseException{
		Validar.noNulo(aplicacion,"Debe ingresar una aplicación");
		Validar.noNulo(perfilFuncional,"Debe ingresar un perfil funcional");
		Validar.noNulo(isActivo,"Valor activo del Perfil no definido.");
	}

	/**
	 * This object has no code or description of its own, so both getters return an empty string.
	 */
	@Override
	public String getCodigo() {
		return "";
	}
	@Override
	public String getDescripcion() {
	   return "";
	}

	/**
	 * The configured modules are keyed by the module's OID. If two entries share a module, the
	 * later one replaces the earlier one in the table.
	 */
	private Hashtable listaModulosConfigurados() throws BaseException{
		Hashtable listaModulos = new Hashtable();
		List modulosConfigurados = null;
		
		ModulosHabPerfFunc moduloHabPerfFunc;
		modulosConfigurados = DBModulosHabPerfFunc.getModulosConfigurados( this, this.getSesion() );
		
		// indexo los modulos configurados por el oid del modulo de la aplicacion
		Iterator iterModulosConfig = modulosConfigurados.iterator();

		while( iterModulosConfig.hasNext() )
		{
			moduloHabPerfFunc = (ModulosHabPerfFunc) iterModulosConfig.next();
			listaModulos.put( moduloHabPerfFunc.getModuloAplic().getOIDInteger(), moduloHabPerfFunc );
		}

		return listaModulos;
	}

	/**
	 * Obtiene la lista de los modulos de la aplicacion con su habilitacion para el perfil funcional.
	 * @return
	 * @throws BaseException
	 */
	public Iterator getAccesoModulos() throws BaseException{

		this.supportRefresh();

		Hashtable listaModulos;
		List modulosAplicacion;
		Iterator iterModulosAplicacion;
		ModulosAplic moduloAplic;
		ModulosHabPerfFunc moduloHabPerfFunc;

		// obtengo todos los modulos configurados
		listaModulos = this.listaModulosConfigurados();

		// obtengo todos los modulos definidos para la aplicacion
		modulosAplicacion=this.getAplicacion().getModulosAplic();
		iterModulosAplicacion=modulosAplicacion.iterator();
		while( iterModulosAplicacion.hasNext() )
		{
			moduloAplic= (ModulosAplic) iterModulosAplicacion.next();
			// reviso por cada uno de ellos en la lista de modulos habilitados para el perfil
			// si estan incluidos
			if (!listaModulos.containsKey(moduloAplic.getOIDInteger()))
			{
				// si no lo encuentra creo uno nuevo inactivo
				moduloHabPerfFunc=ModulosHabPerfFunc.findByOid(ObjetoLogico.NEW, this.getSesion());
				moduloHabPerfFunc.setModuloAplic(moduloAplic);
				moduloHabPerfFunc.setPerfilFuncionalAplic(this);
				moduloHabPerfFunc.setActivo(new Boolean(false));
				listaModulos.put(moduloAplic.getOIDInteger(),moduloHabPerfFunc);
			}
		}

		// Devuelvo la iterator de la lista de modulos elegida
		return listaModulos.values().iterator();

	}

	@Override
	public void afterSave() throws BaseException{

		ModulosHabPerfFunc moduloHabPerfFunc;
		DominioHabilitado domHab;
		RelacionDominioHabilitado relDomHab;
		OperacionHabilitada operHab;

		// Guardo los modulos habilitados
		Iterator iterModulos = this.modulosHabilitados.iterator();

		while( iterModulos.hasNext() )
		{
			moduloHabPerfFunc = (ModulosHabPerfFunc) iterModulos.next();
			moduloHabPerfFunc.save();

			moduloHabPerfFunc=null;
		}

		// Dejo liberada las variables
		iterModulos=null;

		// Guardar Dominios Habilitados
		Iterator iterDominiosHab = this.dominiosHabilitados.iterator();
		while( iterDominiosHab.hasNext() )
		{
			domHab = (DominioHabilitado) iterDominiosHab.next();
			domHab.save();

			domHab=null;
		}

		// Dejo liberada las variables
		iterDominiosHab=null;

		// Guardar la Relación entre Dominios Habilitados
		Iterator iterRelDomHab = this.relacionesDomHab.iterator();
		while( iterRelDomHab.hasNext() )
		{
			relDomHab = (RelacionDominioHabilitado) iterRelDomHab.next();
			relDomHab.save();

			relDomHab=null;
		}

		// Dejo liberada las variables
		iterRelDomHab=null;

		Iterator iterOperHab = this.operXLookHab.iterator();
		while (iterOperHab.hasNext())
		{
			operHab = (OperacionHabilitada) iterOperHab.next();
			operHab.save();
			operHab=null;
		}
		// Dejo liberada las variables
		iterOperHab=null;

	}

	/**
	 * Agrega un modulo a la contenedora de la lista de modulos que tiene habilitado con respecto a una aplicacion.
	 * @param aModuloHabPerfFunc
	 */
	public void addModuloHabPerfFunc( ModulosHabPerfFunc aModuloHabPerfFunc ) throws BaseException
	{
		aModuloHabPerfFunc.setPerfilFuncionalAplic(this);
		this.modulosHabilitados.add(aModuloHabPerfFunc);
	}


	public void addRelacionDominioHabilitada(RelacionDominioHabilitado aRelDomHab) throws BaseException {
		// The profile and the application are copied from this object when the item is added, so
		// both must be set before calling this; changing them later does not update items already
		// added.
		aRelDomHab.setPerfil_funcional(getPerfilFuncional());
		aRelDomHab.setAplicacion(getAplicacion());
		this.relacionesDomHab.add(aRelDomHab);
	}

	public void addDominioHabilitado(DominioHabilitado aDominioHabilitado) throws BaseException {
		aDominioHabilitado.setAplicacion(getAplicacion());
		aDominioHabilitado.setPerfil(getPerfilFuncional());
		this.dominiosHabilitados.add(aDominioHabilitado);
	}

	public void addOperacionHabilitada(OperacionHabilitada aOperacionHabilitada) throws BaseException {
		aOperacionHabilitada.setAplicacion(getAplicacion());
		aOperacionHabilitada.setPerfil_funcional(getPerfilFuncional());
		this.operXLookHab.add(aOperacionHabilitada);
	}

	public static PerfilFuncionalAplic findByAplicacionYPerfilFunc( Aplicacion aplicacion, PerfilFuncional perfilFuncional, ISesion aSesion ) throws BaseException
	{
		return DBPerfilFuncionalAplic.getPerfilFuncAplic( perfilFuncional, aplicacion, aSesion );
	}

	public static PerfilFuncionalAplic getPerfilFuncAplic (PerfilFuncional perfilFuncional, Aplicacion aplicacion, ISesion aSesion) throws BaseException
	{
	    return DBPerfilFuncionalAplic.getPerfilFuncAplic ( perfilFuncional, aplicacion, aSesion );
	}
}
