/*
 * Models an application user: login, password, surname and given name, e-mail, a default
 * application and a separate default web application, plus activity and system-user flags.
 * Functional profile links and operating-system users added through addPerfilFuncUsu and
 * addUsuarioSO are held in memory and saved by afterSave. getPerfilesFuncionales and getUsuariosSO
 * read from the database on every call and never return those pending lists. Permission checks
 * walk from the user's active profiles to each profile's application record, its configured active
 * modules and their active program options, matching options by their compo value. Static finders
 * delegate to DBUsuario or to the inherited nickname-based lookups.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBPerfilFuncionalUsuario;
import framework.applicarionServer.da.Seguridad.DBUsuario;
import framework.applicarionServer.da.Seguridad.DBUsuarioSO;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Usuario extends ObjetoLogico implements IUsuario{
    
    public static String NICKNAME = "se.Usuario";
    /**
     * Profile links queued by addPerfilFuncUsu for afterSave; not cleared after saving and not
     * what getPerfilesFuncionales returns.
     */
    private List perfilesFuncionales = new ArrayList();
    /**
     * Operating-system users queued by addUsuarioSO for afterSave; getUsuariosSO reads from the
     * database instead of returning this list.
     */
    private List usuariosSO = new ArrayList();
	private String login;
	private String clave;
	private String apellido;
	private String nombre;
	private Aplicacion aplicacionDefault;
    private Aplicacion aplicDefWEB;
    private Boolean isActivo;
	private Boolean esUsuarioSistema;
	private String email;
    
	/**
	 * Returns this same instance, without calling supportRefresh().
	 */
	public Usuario getUsuario() throws BaseException {
		return this;
	}
		
    public String getLogin() throws BaseException{
    	supportRefresh();
        return this.login;
    }
    
    public void setLogin(String aLogin){
        this.login = aLogin;
    }

	public Boolean esUsuarioSistema() throws BaseException {
		supportRefresh();
		return esUsuarioSistema;
	}

	public void setEsUsuarioSistema(Boolean aEsUsuarioSistema) {
		this.esUsuarioSistema = aEsUsuarioSistema;
	}

    public String getClave() throws BaseException{
    	supportRefresh();
        return this.clave;
    }
    
    public void setClave(String aClave){
        this.clave = aClave;
    }
    
    public String getApellido() throws BaseException{
    	supportRefresh();
        return this.apellido;
    }
    
    public void setApellido(String aApellido){
        this.apellido = aApellido;
    }

    /**
     * Joins surname, a comma and a space, and the given name through the refreshing getters:
     * apellido "A" and nombre "B" give "A, B". A null part appears as the text "null".
     */
    public String getApellidoyNombre() throws BaseException{
        return this.getApellido()+", " + this.getNombre();
    }
    
    
    public String getNombre() throws BaseException{
    	supportRefresh();
        return this.nombre;
    }

    public void setNombre(String aNombre){
        this.nombre = aNombre;
    }
    
    public Aplicacion getAplicacionDefault() throws BaseException{
    	supportRefresh();
        return this.aplicacionDefault;
    }
    
    public void setAplicacionDefault(Aplicacion aAplicacionDefault){
        this.aplicacionDefault = aAplicacionDefault;
    }
    
    public Aplicacion getAplicacionDefaultWEB() throws BaseException{
    	supportRefresh();
        return this.aplicDefWEB;
    }
    
    public void setAplicacionDefaultWEB(Aplicacion aAplicacionDefaultWEB){
        this.aplicDefWEB = aAplicacionDefaultWEB;
    }
    
    /**
     * Returns the field without calling supportRefresh(), and may return null.
     */
    public Boolean isActivo() {
        return isActivo;
    }
    
    public void setActivo(Boolean isActivo) {
        this.isActivo = isActivo;
    }

    public String getNickName() {
        return NICKNAME;
    }
    
    /**
     * Validates login, apellido, nombre, aplicacionDefault and isActivo in that order, then
     * rejects creating an inactive user; clave, email and the default web application are not
     * checked here.
     */
    public void beforeSave() throws BaseException {
        //Valida los datos
        Validar.noNulo(this.login, "Debe ingresar el código de Módulo");
        Validar.noNulo(this.apellido, "Debe ingresar el Apellido");
        Validar.noNulo(this.nombre, "Debe ingresar el Nombre");
        Validar.noNulo(this.aplicacionDefault, "Debe ingresar la Aplicación Default");
        Validar.noNulo(isActivo, "Valor activo del Módulo no definido.");
        if (isNew() && !isActivo.booleanValue())
            Validar.mensajeValidacion("El Usuario se debe dar de alta como activo");
    }
    
    /**
     * A user's description is the surname and its code (below) is the given name; both go through
     * getters that call supportRefresh() again.
     */
    public String getDescripcion() throws BaseException {
        supportRefresh();
        return getApellido();
    }
    
    public String getCodigo() throws BaseException {
        supportRefresh();
        return getNombre();
    }
    
    /**
     * Reads from DBPerfilFuncionalUsuario on every call, so links added but not yet saved are not
     * included.
     */
    public List getPerfilesFuncionales() throws BaseException {
        return DBPerfilFuncionalUsuario.getPerfilesFuncUsuario(this, getSesion());
    }
    
    public List getUsuariosSO() throws BaseException {
        return DBUsuarioSO.getUsuariosSO(this, getSesion());
    }
    
    /**
     * Saves the pending profile links first, then the operating-system users; each was given this
     * user in its add method. Neither list is cleared, so a later save saves the same objects
     * again.
     */
    public void afterSave() throws BaseException {
        
/* Guarda los Perfiles Funcionales del Usuario */
        Iterator iterPerfilesFuncionales = perfilesFuncionales.iterator();
        while (iterPerfilesFuncionales.hasNext()){
           PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfilesFuncionales.next();
           
           perfilFuncionalUsuario.save();
           perfilFuncionalUsuario = null;
       }
       iterPerfilesFuncionales = null; 

/* Guarda los Usuarios SO del Usuario */        
        Iterator iterUsuariosSO = usuariosSO.iterator();
        while (iterUsuariosSO.hasNext()){
           UsuarioSO usuarioSO = (UsuarioSO) iterUsuariosSO.next();
           
           usuarioSO.save();
           usuarioSO = null;
       }
       iterUsuariosSO = null; 
    }


    /**
     * Sets the back reference to this user before queuing the link for afterSave.
     */
    public void addPerfilFuncUsu(PerfilFuncionalUsuario perfilFuncionalUsuario) throws BaseException{
        perfilFuncionalUsuario.setUsuario(this);
        this.perfilesFuncionales.add(perfilFuncionalUsuario);
    }
    

    public void addUsuarioSO(UsuarioSO aUsuarioSO) throws BaseException{
        aUsuarioSO.setUsuario(this);
        this.usuariosSO.add(aUsuarioSO);
    }
    
    /**
     * Collects the enabled button options of the program across all active profiles, using the
     * application of the session's current login rather than a parameter. A null program gives an
     * empty Vector, and an active profile with no record for that application contributes nothing.
     */
    public List getOpcionesProgramaHabilitadas(Programa programa) throws BaseException{
        Hashtable listaOcpionesHabilitadas = new Hashtable();
        List listaOpcionesHabProg;
        
        if (programa == null) {
        	 return new Vector();
        }
        
/* Se obtienen todos los Perfiles Funcionales del Usuario */        
        Iterator iterPerfFunc = getPerfilesFuncionales().iterator();
        while (iterPerfFunc.hasNext()){
            PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfFunc.next();
            if (perfilFuncionalUsuario.isActivo()) {
/* Se obtiene el Perfil Funcional de Aplicación */
                PerfilFuncionalAplic perfilFuncaplic = PerfilFuncionalAplic.findByAplicacionYPerfilFunc(getSesion().getLogin().getAplicacion(), perfilFuncionalUsuario.getPerfilFuncion(), getSesion());
                List listaModuHabPerfFunc = null;
                if (perfilFuncaplic != null){
                    listaModuHabPerfFunc = ModulosHabPerfFunc.getModulosConfigurados(perfilFuncaplic, getSesion());
                }else{
                    listaModuHabPerfFunc = new ArrayList();
                }
/* Se obtienen todos los Modulos por Perfil Funcional*/                
                Iterator iterModuHabPerfFunc = listaModuHabPerfFunc.iterator();
                while (iterModuHabPerfFunc.hasNext()){
                    ModulosHabPerfFunc moduloHabPerfFunc = (ModulosHabPerfFunc) iterModuHabPerfFunc.next();
                    if (moduloHabPerfFunc.isActivo()){
                        List listaOpcionesProg = OpcionProgHabPerfFunc.getOpcHabProgByModuHabPerfFyPrograma(moduloHabPerfFunc, programa, getSesion());
                        Iterator iterOpcionesProg = listaOpcionesProg.iterator();
                        while (iterOpcionesProg.hasNext()){
                            OpcionProgHabPerfFunc opcionProgHabPerfFunc = (OpcionProgHabPerfFunc) iterOpcionesProg.next();
                            if (opcionProgHabPerfFunc.isActivo()){
                                String compo = opcionProgHabPerfFunc.getOpcionBotonPrograma().getCompo();
                                // Options are keyed by compo: the first option found for a compo
                                // is kept, while later ones with the same compo and those with a
                                // null compo are dropped.
                                if (compo != null && listaOcpionesHabilitadas.get(compo) == null){
                                    listaOcpionesHabilitadas.put(compo, opcionProgHabPerfFunc.getOpcionBotonPrograma());
                                }
                            }
                        }
                    }
                }
           }
        }
        // The result follows the iteration order of Hashtable.values(), which is not the order the
        // options were found.
        listaOpcionesHabProg = new Vector();
        listaOpcionesHabProg.addAll(listaOcpionesHabilitadas.values());
        return listaOpcionesHabProg;
    }

    /**
     * Walks the same profile, application, module and option chain as
     * getOpcionesProgramaHabilitadas, but for an explicit aplicacion, and returns true as soon as
     * one active option's compo equals compoOpcion; a null compoOpcion never matches.
     */
    public boolean isOpcionProgHab(Programa programa, Aplicacion aplicacion, String compoOpcion) throws BaseException{
    	
        Iterator iterPerfFunc = getPerfilesFuncionales().iterator();
        while (iterPerfFunc.hasNext()){
            PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfFunc.next();
            if (perfilFuncionalUsuario.isActivo()) {
                PerfilFuncionalAplic perfilFuncaplic = PerfilFuncionalAplic.findByAplicacionYPerfilFunc(aplicacion, perfilFuncionalUsuario.getPerfilFuncion(), getSesion());
                List listaModuHabPerfFunc = ModulosHabPerfFunc.getModulosConfigurados(perfilFuncaplic, getSesion());
                Iterator iterModuHabPerfFunc = listaModuHabPerfFunc.iterator();
                while (iterModuHabPerfFunc.hasNext()){
                    ModulosHabPerfFunc moduloHabPerfFunc = (ModulosHabPerfFunc) iterModuHabPerfFunc.next();
                    if (moduloHabPerfFunc.isActivo()){
                        List listaOpcionesProg = OpcionProgHabPerfFunc.getOpcHabProgByModuHabPerfFyPrograma(moduloHabPerfFunc, programa, getSesion());
                        Iterator iterOpcionesProg = listaOpcionesProg.iterator();
                        while (iterOpcionesProg.hasNext()){
                            OpcionProgHabPerfFunc opcionProgHabPerfFunc = (OpcionProgHabPerfFunc) iterOpcionesProg.next();
                            if (opcionProgHabPerfFunc.isActivo()){
                                String compo = opcionProgHabPerfFunc.getOpcionBotonPrograma().getCompo();
                                if (compo != null && compo.equals(compoOpcion) ){
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Passes the login and password as received to DBUsuario, which performs the lookup.
     */
    public static Usuario findByLoginyPassword(String login, String password, ISesion aSesion) throws BaseException {
        return DBUsuario.findByLoginyPassword(login, password, aSesion);
    }

	public static List getUsuariosActivos(ISesion aSesion) throws BaseException {
        return DBUsuario.getUsuariosActivos(aSesion);
	}

	/**
	 * Delegates to DBUsuario on every call; nothing is cached here.
	 */
	public static Usuario getUsuarioSistema(ISesion aSesion) throws BaseException {
        return DBUsuario.getUsuarioSistema(aSesion);
	}

	public static Usuario findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (Usuario) getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static Usuario findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (Usuario) getObjectByOidProxy(NICKNAME, oid, aSesion);
	}
	
	public static Usuario findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (Usuario) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

    /**
     * Returns the field without calling supportRefresh().
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Only checks that the lookup returns a link between this user and the profile; no isActivo
     * check is made here.
     */
    public boolean tieneAsignadoElPerfil(PerfilFuncional perfil) throws BaseException {
    	
    	PerfilFuncionalUsuario perfilFunUsuario = PerfilFuncionalUsuario.getPerfilFuncionalUsuario(this, perfil, getSesion());

    	if (perfilFunUsuario != null)
    		return true;
    	
    	return false;
    }

    /**
     * permite obtener los usuarios que tienen asignado un determinado
     * perfil funcional
     * @param perfilFunciona - perfil funcional
     * @param aSesion - sesion
     * @return <b>List</b> - usuarios que tienen asignado el perfil
     * @throws BaseException en caso de error
     */
    public List getUsuariosActivosDelPerfil(PerfilFuncional perfilFunciona, ISesion aSesion) throws BaseException {
    	
    	// Does not use this user's own state; the result holds the user of each link returned by
    	// the lookup, one entry per link in lookup order, with no filtering done in this method.
    	List listaUsuarios = new ArrayList();

    	List perfilesFuncionalesUsuario = PerfilFuncionalUsuario.getPerfilesFuncUsuario(perfilFunciona, aSesion);

    	Iterator iterPerfilesFuncionalUsuario = perfilesFuncionalesUsuario.iterator();
    	while (iterPerfilesFuncionalUsuario.hasNext()) {
    		PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario)iterPerfilesFuncionalUsuario.next();
    		listaUsuarios.add(perfilFuncionalUsuario.getUsuario());
    	}    	
    	
    	return listaUsuarios;
    }
}
