/*
 * Holds the parts of a session identity: id, user, password, application, company, branch, host,
 * port, login name, application name and thread id. It is a plain data holder with getters and
 * setters and no validation. The id, oid, password, host and port fields are public, so they can
 * be set directly or through the setters. The login name, application name and thread id can be
 * reached only through their accessors.
 */
package framework.applicarionServer.bl.Sesion;

public class DescompoOidSesion {
  /**
   * Public fields can be written directly, bypassing the setters, and the getters return whatever
   * was last assigned either way.
   */
  public  String id;
  public Integer oidUsuario;
  public  String password;
  public Integer oidAplicacion;
  public Integer oidEmpresa;
  public Integer oidSucursal;
  public  String host;
  public Integer puerto;
  private String loginName;
  private String nombreAplicacion;
  private Integer idThread;

  public String getNombreAplicacion(){
    return nombreAplicacion;
  }
  public String getHost() {
    return host;
  }

  public Integer getIdThread() {
    return idThread;
  }

  public void setIdThread(Integer idThread) {
    this.idThread = idThread;
  }

  public String getLoginName() {
    return loginName;
  }
	/**
  	* setNombreAplicacion
  	* @param nombreAplicacion String
  	*/


   public void setNombreAplicacion(String nombreAplicacion){
    this.nombreAplicacion=nombreAplicacion;
   }
   public void setLoginName(String loginName) {
    this.loginName = loginName;
   }
  	public void setHost(String host) {
    this.host = host;
  	}
  	public String getId() {
    return id;
  	}

  	public void setId(String id) {
    this.id = id;
  	}

  	 public Integer getOidAplicacion() {
    return oidAplicacion;
  	 }

  	 public void setOidAplicacion(Integer oidAplicacion) {
    this.oidAplicacion = oidAplicacion;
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

  	 public Integer getOidUsuario() {
    return oidUsuario;
  	 }

  	 public void setOidUsuario(Integer oidUsuario) {
    this.oidUsuario = oidUsuario;
  	 }

  	 public String getPassword() {
    return password;
  	 }

  	 public void setPassword(String password) {
    this.password = password;
  	 }

  	 public Integer getPuerto() {
    return puerto;
  	 }

  	 public void setPuerto(Integer puerto) {
    this.puerto = puerto;
  	 }

}
