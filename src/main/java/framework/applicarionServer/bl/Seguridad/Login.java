/*
 * Holds one login's data as plain mutable fields: credentials, user, application, company and
 * branch oids, host and port, and a thread id. It fulfils ILogin and adds accessors for login,
 * password, host, puerto and idThread, which callers reach only through the Login type.
 */
package framework.applicarionServer.bl.Seguridad;

import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.navegador.bm.Aplicacion;

public class Login implements ILogin {

    private Usuario usuario;
    private String login;
    private String password;
    private Aplicacion aplicacion;
    private String archXMLPoolBD;
    private String nombreAplicion;
    private Integer oidEmpresa;
    private Integer oidSucursal;
    private String host;
    private Integer puerto;
    
    /**
     * Read and written only through getIdThread and setIdThread.
     */
    private Integer idThread;
    
    /**
     * Leaves every field null, so callers must set each one they later read, since its getter
     * otherwise returns null.
     */
    public Login() {

    }
    
    public Integer getIdThread() {
        return idThread;
    }

    public void setIdThread(Integer idThread) {
        this.idThread = idThread;
    }

    /**
     * Stores the value as passed, with no null or format check; no other field changes.
     */
    public void setLogin(String aLogin) {
        this.login = aLogin;
    }

    public String getLogin() {
        return login;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Aplicacion getAplicacion() {
        return aplicacion;
    }

    public void setAplicacion(Aplicacion aplicacion) {
        this.aplicacion = aplicacion;
    }

    public void setArchXMLPoolBD(String archXMLPoolBD) {
        this.archXMLPoolBD = archXMLPoolBD;
    }

    public String getArchXMLPoolBD() {
        return archXMLPoolBD;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getNombreAplicion() {
        return this.nombreAplicion;
    }

    public void setNombreAplicion(String nombreAplicion) {
        this.nombreAplicion = nombreAplicion;
    }

    public Integer getOidEmpresa() {
        return oidEmpresa;
    }

    public void setOidEmpresa(Integer oidEmpresa) {
        this.oidEmpresa = oidEmpresa;
    }

    public Integer getOidSucursal() {
        return oidSucursal;
    }

    public void setOidSucursal(Integer oidSucursal) {
        this.oidSucursal = oidSucursal;
    }

    public Integer getPuerto() {
        return puerto;
    }

    public void setPuerto(Integer puerto) {
        this.puerto = puerto;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password is kept exactly as given in a plain field and returned unchanged by
     * getPassword.
     */
    public void setPassword(String password) {
        this.password = password;
    }
    
}
