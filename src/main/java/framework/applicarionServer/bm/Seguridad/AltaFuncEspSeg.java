package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.Iterator;
import java.util.List;

public class AltaFuncEspSeg extends ObjetoLogico {
	
	public static String NICKNAME = "se.AltaFuncEspSeg";
	
	private String codigo;
	private String descripcion;
	private Boolean activo;
	private Integer orden;
	private Programa programa;

	public String getCodigo() throws BaseException {
		supportRefresh();
		return codigo;
	}

	public void setCodigo(String aCodigo) {
		codigo = aCodigo;
	}

	public Integer getOrden() throws BaseException {
		supportRefresh();
		return orden;
	}

	public void setOrden(Integer aOrden) {
		orden = aOrden;
	}

	public Programa getPrograma() throws BaseException {
		supportRefresh();
		return programa;
	}

	public void setPrograma(Programa aPrograma) {
		programa = aPrograma;
	}

	public String getDescripcion() throws BaseException {
		supportRefresh();
		return descripcion;
	}

	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}

	public Boolean isActivo() throws BaseException {
		supportRefresh();
		return activo;
	}

	public void setActivo(Boolean aActivo) {
		activo = aActivo;
	}

	public String getNickName() {
		return this.NICKNAME;
	}

	public static AltaFuncEspSeg findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (AltaFuncEspSeg) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static AltaFuncEspSeg findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (AltaFuncEspSeg) ObjetoLogico.getObjectByOidProxy(NICKNAME, oid, aSesion);
	}

	public static AltaFuncEspSeg findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (AltaFuncEspSeg) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	}
	
	/**
	 * All four fields are required; activo is not checked here, so a null activo fails later when
	 * the DB layer unboxes it.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(codigo, "Debe ingresar el C\u00f3digo");
		Validar.noNulo(descripcion, "Debe ingresar la Descripci\u00f3n");
		Validar.noNulo(orden, "Debe ingresar el Nro. de Orden");
		Validar.noNulo(programa, "Debe ingresar el Programa");
	}
	
	public static List getAllActivos(ISesion aSesion) throws BaseException {
		return DBAltaFuncEspSeg.getAllActivos(aSesion);
	}
	
	public static List getAltaFuncEspByProgramaActivos(ISesion aSesion, Programa programa) throws BaseException {
		return DBAltaFuncEspSeg.getAltaFuncEspByProgramaActivos(aSesion, programa);
	}
	
	/**
	 * Busca el perfilFuncEspSeg para este AltaFuncEspSeg en  el aplicacion con el perfilFuncional
	 * @param aplicacion
	 * @param perfilFuncional
	 * @return el PerfilFuncEspSeg para este AltaFuncEspSeg en  el aplicacion con el perfilFuncional
	 * @throws BaseException
	 */
	public  PerfilFuncEspSeg getPerfilFuncEspSeg(Aplicacion aplicacion, PerfilFuncional perfilFuncional) throws BaseException {
		// Looks up this feature's entry for the given application and profile using this object's
		// own session.
		return PerfilFuncEspSeg.getPerfilFuncEspSeg(aplicacion, perfilFuncional, this, getSesion());
	}
		
	/** 
	 * Valida d funcionalidad especi1fica de seguridad epecificado por 
	 * codigo esta habilitado para el usuario logueado en aSesion
	 * @param codigo Codigo de funcionalidad epecificado de seguridad
	 * @param mensajeNoHabilitada mensale de no habilitado
	 * @param disparaExceptionNoHab indica si REQUIERE que el permiso este habilitado o no
	 * @param aSesion 
	 * @return boolean Indica si est habilitado o no en base al valor de disparaExceptionNoHab 
	 * @throws BaseException 
	 */	
	public static boolean isFuncEspSegHabilitada(Integer codigo, String mensajeNoHabilitada, 
				boolean disparaExceptionNoHab, ISesion aSesion) throws BaseException {		
				
		// The Integer code is looked up as text because codes are found by string; a null codigo
		// throws NullPointerException before any check.
		AltaFuncEspSeg altaFuncEsp = ((AltaFuncEspSeg) AltaFuncEspSeg.findByCodigo(codigo.toString(), aSesion));				
        // An unregistered code counts as not enabled, so it throws or returns false exactly like a
        // disabled permission.
        if (altaFuncEsp == null) {
	        if (disparaExceptionNoHab) {
	            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
	        } else {
	            return false;
	        }
        }         
        //por cada uno de los perfiles funcionales del usuario, verifica si tiene el permiso habilitado
        Usuario usuario = Usuario.findByOidProxy(
   					aSesion.getLogin().getUsuario().getOIDInteger(), aSesion);
        // Only the first functional profile that has a PerfilFuncEspSeg for this code decides the
        // result, even if that entry is inactive and a later profile has an active one.
        Iterator iterPerfilesFunc = usuario.getPerfilesFuncionales().iterator();
    	PerfilFuncEspSeg perfilFuncEspSeg = null; 
        while (iterPerfilesFunc.hasNext()) {
	        PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfilesFunc.next();
	        // The application comes from the login here, while the other overloads take it from
	        // aSesion.getAplicacion().
	        perfilFuncEspSeg = PerfilFuncEspSeg.getPerfilFuncEspSeg(aSesion.getLogin().getAplicacion(),
	                perfilFuncionalUsuario.getPerfilFuncion(), altaFuncEsp, aSesion);
	        if (perfilFuncEspSeg == null) {
		        continue;
	        } else {
		        break;
	        }
        }        
        // Also reached when the user has no functional profiles, since the loop never runs.
        if (perfilFuncEspSeg == null) {
	        //no lo encontre
	        if (disparaExceptionNoHab) {
	            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
	        } else {
	            return false;
	        }
        }
        // With disparaExceptionNoHab false, an inactive entry gives false instead of an exception.
        if (disparaExceptionNoHab && !perfilFuncEspSeg.isActivo()) {
            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
        }
        // isActivo returns a Boolean, so a null activo throws NullPointerException on unboxing.
        return perfilFuncEspSeg.isActivo();
	}

	/** 
	 * Valida d funcionalidad especi1fica de seguridad epecificado por 
	 * codigo esta habilitado para el usuario indicado
	 * @param usuario 
	 * @param codigo Codigo de funcionalidad epecificado de seguridad
	 * @param mensajeNoHabilitada mensale de no habilitado
	 * @param disparaExceptionNoHab indica si REQUIERE que el permiso este habilitado o no
	 * @param aSesion 
	 * @return boolean Indica si est habilitado o no en base al valor de disparaExceptionNoHab 
	 * @throws BaseException 
	 */	
	public static boolean isFuncEspSegHabilitada(Usuario usuario, Integer codigo, String mensajeNoHabilitada, 
				boolean disparaExceptionNoHab, ISesion aSesion) throws BaseException {		
				
		// Same check as the overload above, but against the given usuario rather than the
		// logged-in one.
		AltaFuncEspSeg altaFuncEsp = ((AltaFuncEspSeg) AltaFuncEspSeg.findByCodigo(codigo.toString(), aSesion));				
        if (altaFuncEsp == null) {
	        if (disparaExceptionNoHab) {
	            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
	        } else {
	            return false;
	        }
        }         
        //por cada uno de los perfiles funcionales del usuario, verifica si tiene el permiso habilitado
        Iterator iterPerfilesFunc = usuario.getPerfilesFuncionales().iterator();
    	PerfilFuncEspSeg perfilFuncEspSeg = null; 
        while (iterPerfilesFunc.hasNext()) {
	        PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfilesFunc.next();
	        // The application is taken from the session, not from the login.
	        perfilFuncEspSeg = PerfilFuncEspSeg.getPerfilFuncEspSeg(aSesion.getAplicacion(),
	                perfilFuncionalUsuario.getPerfilFuncion(), altaFuncEsp, aSesion);
	        if (perfilFuncEspSeg == null) {
		        continue;
	        } else {
		        break;
	        }
        }        
        if (perfilFuncEspSeg == null) {
	        //no lo encontre
	        if (disparaExceptionNoHab) {
	            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
	        } else {
	            return false;
	        }
        }
        if (disparaExceptionNoHab && !perfilFuncEspSeg.isActivo()) {
            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
        }
        return perfilFuncEspSeg.isActivo();
	}

	/** 
	 * Valida d funcionalidad especi1fica de seguridad epecificado por 
	 * codigo esta habilitado para los perfiles funcionales indicados
	 * @param codigo Codigo de funcionalidad epecificado de seguridad
	 * @param mensajeNoHabilitada mensale de no habilitado
	 * @param disparaExceptionNoHab indica si REQUIERE que el permiso este habilitado o no
	 * @param aSesion 
	 * @param perfilesFuncionales perfiles funcional para hacer la busqueda
	 * @return boolean Indica si est habilitado o no en base al valor de disparaExceptionNoHab 
	 * @throws BaseException 
	 */	
	public static boolean isFuncEspSegHabilitada(Integer codigo, String mensajeNoHabilitada, 
				boolean disparaExceptionNoHab, ISesion aSesion, List<PerfilFuncional> perfilesFuncionales) throws BaseException {		
				
		// Same check, but against an explicit list of profiles; an empty list means not enabled.
		AltaFuncEspSeg altaFuncEsp = ((AltaFuncEspSeg) AltaFuncEspSeg.findByCodigo(codigo.toString(), aSesion));				
        if (altaFuncEsp == null) {
	        if (disparaExceptionNoHab) {
	            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
	        } else {
	            return false;
	        }
        }         
        //por cada uno de los perfiles funcionales recibidos, verifica si tiene el permiso habilitado
        Iterator<PerfilFuncional> iterPerfilesFunc = perfilesFuncionales.iterator();
    	PerfilFuncEspSeg perfilFuncEspSeg = null; 
        // The first profile in list order that has an entry wins, so the order of
        // perfilesFuncionales can change the result.
        while (iterPerfilesFunc.hasNext()) {
        	PerfilFuncional perfilFuncional = iterPerfilesFunc.next();
	        perfilFuncEspSeg = PerfilFuncEspSeg.getPerfilFuncEspSeg(aSesion.getAplicacion(),
	                perfilFuncional, altaFuncEsp, aSesion);
	        if (perfilFuncEspSeg == null) {
		        continue;
	        } else {
		        break;
	        }
        }        
        if (perfilFuncEspSeg == null) {
	        //no lo encontre
	        if (disparaExceptionNoHab) {
	            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
	        } else {
	            return false;
	        }
        }
        if (disparaExceptionNoHab && !perfilFuncEspSeg.isActivo()) {
            throw new ExceptionValidation(null, mensajeNoHabilitada);        	
        }
        return perfilFuncEspSeg.isActivo();
	}

}
