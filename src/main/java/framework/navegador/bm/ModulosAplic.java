/*
 * Persistent link between an Aplicacion and a Modulo, carrying an active flag and an order number
 * (secu), looked up by oid or codigo under NICKNAME. Its principal TemaModulo entries are loaded
 * lazily from DBTemaModulo into an in-memory list, extended through addTemaPrincipal, and saved
 * one by one in afterSave. The static getModulosAplicHabUsuario walks a user's functional profiles
 * down to the modules enabled for one application, while isModuloHabilitadoUSuario answers the
 * same question for this single module using only the user's first profile.
 */
package framework.navegador.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.ModulosHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalUsuario;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.da.Seguridad.DBModulosHabPerfFunc;
import framework.navegador.da.DBModulosAplic;
import framework.navegador.da.DBTemaModulo;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Clase persistente que representa un modulo/aplicacion.
 */
public class ModulosAplic extends ObjetoLogico {

	/**
	 * Key passed to getObjectByOid, getObjectByOidProxy and getObjectByCodigo by the static
	 * finders, and returned by getNickName.
	 */
	public static String NICKNAME = "na.ModulosAplic";

	private Aplicacion aplicacion;

	private Modulo modulo;

	private Boolean isActivo;

	private Integer secu;

	/**
	 * Holds both the themes read from the database and the ones added through addTemaPrincipal;
	 * afterSave saves every entry it holds.
	 */
	private List temasPrincipales = new ArrayList();

	/**
	 * True until the first getTemasPrincipales call reads the stored themes, then false, so that
	 * query runs at most once per instance.
	 */
	private boolean readTemasPrincipales = true;

	public Aplicacion getAplicacion() throws BaseException {
		supportRefresh();
		return aplicacion;
	}

	public void setAplicacion(Aplicacion aplicacion)
		throws ExceptionValidation {
		this.aplicacion = aplicacion;
	}

	public Modulo getModulo() throws BaseException {
		supportRefresh();
		return modulo;
	}

	public void setModulo(Modulo modulo)
		throws ExceptionValidation {
		this.modulo = modulo;
	}

	public void setSecu(Integer aSecu)
		throws ExceptionValidation {
		secu = aSecu;
	}

	/**
	 * @return numero de orden
	 */
	public Integer getSecu() throws BaseException {
		supportRefresh();
		return secu;
	}

	public Boolean isActivo() {
		return isActivo;
	}

	public void setActivo(Boolean isActivo)
		throws ExceptionValidation {
		this.isActivo = isActivo;
	}

	public String getNickName() {
		return NICKNAME;
	}

	public static ModulosAplic findByOid(
		Integer oid,
		ISesion aSesion)
		throws BaseException {
		return (ModulosAplic) getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static ModulosAplic findByOidProxy(
		Integer oid,
		ISesion aSesion)
		throws BaseException {
		return (ModulosAplic) getObjectByOidProxy(NICKNAME, oid, aSesion);
	}

	public static ModulosAplic findByCodigo(String codigo, ISesion aSesion)
		throws BaseException {
		return (ModulosAplic) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	public void beforeSave() throws BaseException {
		// A new record must be created active; Boolean.TRUE.equals counts a null flag as inactive,
		// so null also triggers the message, while an existing record may be saved inactive.
		if (isNew() && !Boolean.TRUE.equals(isActivo))
			Validar.mensajeValidacion(
			"El m\u00F3dulo se debe dar de alta como activo");
		// The order number is required on every save, new or existing; a null value raises
		// ExceptionValidation with no field reference.
		if (getSecu() == null) {
			throw new ExceptionValidation(
				null,
				"Debe ingresar un n\u00FAmero de Orden");
		}
	}

	public String getDescripcion() throws BaseException {
		supportRefresh();
		return getAplicacion().getDescripcion() + "-" + getModulo().getDescripcion();
	}

	/**
	 * Built from the application and module codes joined by a dash, so application APP with module
	 * MOD gives APP-MOD; the class keeps no codigo field of its own.
	 */
	public String getCodigo() throws BaseException {

		return getAplicacion().getCodigo() + "-" + getModulo().getCodigo();
	}

	public List getTemasPrincipales() throws BaseException {
		if (readTemasPrincipales) {
			// Stored themes are appended after any already added through addTemaPrincipal, so
			// entries added before the first read come first in the returned list.
			List listaTemasPrincipales = DBTemaModulo.getTemasPrincipales(this, getSesion());
			temasPrincipales.addAll(listaTemasPrincipales);
			readTemasPrincipales = false;
		}
		return temasPrincipales;
	}

	public void addTemaPrincipal(TemaModulo temaModulo)
		throws BaseException {
		// The back-reference is set before the theme is queued, so the TemaModulo has the module
		// its own beforeSave check requires.
		temaModulo.setModuloAplic(this);
		temasPrincipales.add(temaModulo);
	}

	public void afterSave() throws BaseException {
		// Saves every entry in the list in order, including the ones that were only read by
		// getTemasPrincipales; the list is not cleared, so each later save repeats this.
		Iterator iterTemasPrincipales = temasPrincipales.iterator();
		TemaModulo temaModulo;
		while (iterTemasPrincipales.hasNext()) {
			temaModulo = (TemaModulo) iterTemasPrincipales.next();
			temaModulo.save();
			temaModulo = null;
		}
		iterTemasPrincipales = null;
	}

	/**
	 * Devuelve la lista de Modulos de una aplicacion dada, habilitados para un usuario.
	 * @param aplicacion
	 * @param usuario
	 * @param aSesion
	 * @return List
	 * @throws BaseException
	 */
	public static List getModulosAplicHabUsuario(
		Aplicacion aplicacion,
		Usuario usuario,
		ISesion aSesion)
		throws BaseException {
		// Keyed by the ModulosAplic OID, so a module reachable through several profiles is
		// returned once; the Vector keeps the order in which modules are first found.
		Hashtable modulosAplicHabilitados = new Hashtable();
		Vector listaModulosHab = new Vector();
		PerfilFuncionalUsuario perfilFuncionalUsuario;
		PerfilFuncionalAplic perfilFuncAplic;
		Iterator iterPerfiles = usuario.getPerfilesFuncionales().iterator();
		List modulosHabPerfFunc;
		Iterator iterModulosHabPerfFunc;
		ModulosHabPerfFunc moduloHabPerfFunc;
		while (iterPerfiles.hasNext()) {
			perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfiles.next();
			// Each level must pass to go on: the user's profile must be active, its configuration
			// for this application must exist and be active, and the module enablement, the
			// ModulosAplic and its Modulo must all be active.
			if (!perfilFuncionalUsuario.isActivo())
				continue;
			perfilFuncAplic =
				PerfilFuncionalAplic.findByAplicacionYPerfilFunc(
					aplicacion,
					perfilFuncionalUsuario.getPerfilFuncion(),
					aSesion);
			if (perfilFuncAplic == null)
				continue;
			if (!perfilFuncAplic.isActivo())
				continue;
			modulosHabPerfFunc =
				ModulosHabPerfFunc.getModulosConfigurados(
					perfilFuncAplic,
					aSesion);
			iterModulosHabPerfFunc = modulosHabPerfFunc.iterator();
			while (iterModulosHabPerfFunc.hasNext()) {
				moduloHabPerfFunc =
					(ModulosHabPerfFunc) iterModulosHabPerfFunc.next();
				if (!moduloHabPerfFunc.isActivo())
					continue;
				if (!moduloHabPerfFunc.getModuloAplic().isActivo())
					continue;
				if (!moduloHabPerfFunc
					.getModuloAplic()
					.getModulo()
					.isActivo())
					continue;
				// For example, if profiles A and B both enable module 7, the entry reached through
				// A is added and the one reached through B is skipped here.
				if (modulosAplicHabilitados.containsKey(
					moduloHabPerfFunc.getModuloAplic().getOIDInteger()))
					continue;
				modulosAplicHabilitados.put(
					moduloHabPerfFunc.getModuloAplic().getOIDInteger(),
					moduloHabPerfFunc.getModuloAplic());
				listaModulosHab.add(moduloHabPerfFunc.getModuloAplic());
			}
		}
		return listaModulosHab;
	}

	/**
	 * Queries on every call, unlike getTemasPrincipales, which caches its result; both end in
	 * DBTemaModulo.getTemasPrincipales.
	 */
	public List getTemasModulo() throws BaseException {
		return TemaModulo.getTemasModuloByModuloAplic(this, getSesion());
	}

	public static ModulosAplic findByAplicacionYModulo(
		Aplicacion aAplicacion,
		Modulo aModulo,
		ISesion aSesion)
		throws BaseException {
		return DBModulosAplic.getAplicacionYModulo(
			aAplicacion,
			aModulo,
			aSesion);
	}

	/**<UL>
	 * <LI>Descripción: Devuelve el modulo habilitado para un perfilFunc </LI>
	 * <LI>Parámetros: PerfilFuncionalAplic</LI>
	 * </UL>*/
	public ModulosHabPerfFunc getModuloHabPerfFunc(PerfilFuncionalAplic perfilFuncAplic)
		throws BaseException {
		return DBModulosHabPerfFunc.getModuloHabPerfFByPerfFuncAplicyModuloAplic(
			perfilFuncAplic,
			this,
			getSesion());
	}

	/**<UL>
	* <LI>Descripción: Chequea si el m\u00F3dulo est\u00E1 habilitado para el usuario </LI>
	* <LI>Parámetros: Usuario</LI>
	* </UL>*/
	public boolean isModuloHabilitadoUSuario(Usuario aUsuario)
		throws BaseException {
			/*Se toma el primer perfil del usuario*/
		Iterator iterPerfFunc= aUsuario.getPerfilesFuncionales().iterator();
		// Only the first profile from the user's list is checked, and a user with no profiles is
		// never enabled.
		if (iterPerfFunc.hasNext())
		{
			PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario)iterPerfFunc.next();
			PerfilFuncional perfilFuncional= perfilFuncionalUsuario.getPerfilFuncion();
			// Any missing or inactive link from profile to application to module enablement gives
			// false; the result is true only when every link exists and is active.
			PerfilFuncionalAplic perfilFuncionalAplic= PerfilFuncionalAplic.getPerfilFuncAplic(perfilFuncional, getAplicacion(), getSesion());
			if (perfilFuncionalAplic==null) return false;
			/*Si el perfilFuncionalAplic[perfil,app]==false no mostrar los modulos del perfil*/
			if(!perfilFuncionalAplic.isActivo()) return false;
			ModulosHabPerfFunc modulosHabPerfFunc= ModulosHabPerfFunc.getModuloHabPerfFByPerfFuncAplicyModuloAplic(perfilFuncionalAplic, this, getSesion());
			if (modulosHabPerfFunc==null) return false;
			if(!modulosHabPerfFunc.isActivo()) return false;
			return true;
		}
		return false;

   }
}
