package framework.applicarionServer.bl.Sesion;

import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoServidor;
import framework.applicarionServer.bl.Seguridad.ILogin;
import framework.applicarionServer.bl.Servicios.IServicios;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;

import java.sql.Connection;

public interface ISesion {

  public ILogin getLogin();
  public String getSesionID();



  public void putAttribute(String key, Object value);
  public Object getAttribute(String key);

  /**
   * May change what getSesionID() returns afterwards.
   */
  public void regenerarIDSesion()throws BaseException;

  /**
   * getObjectServer
   * Devuelve el objeto de solicitado con su clave y valida que si se esta ejecutando una transaccion se lo tome de la estancia de
   * transaccion.
   * Si no esta la transaccion, lo crea y lo mete en la estancia de transaccion
   * Si no hay transaccion, se devuelve nuevo objeto de negocio y no se lo mete en la estancia de transaccion.
   */
  public IObjetoServidor getObjectServer(String clave)throws BaseException;


  /**
   * Counterpart of getObjectServer that always creates the object.
   */
  public IObjetoServidor getNewObjectServer(String clave)throws BaseException;

  /**
   * Takes the caller's connection instead of opening its own.
   */
  public int getNewOid(String key, Connection conn)
      throws BaseException;

  public Connection getConexionBD()throws BaseException;
  public Connection getConnectionSegu()throws BaseException;

  public Connection getAutoCommitShareConexion()throws BaseException;
  public void FreeConnection()throws BaseException;

  public Aplicacion getAplicacion();
  public void commitTransaction() throws BaseException;
  public void rollBackTransaction() throws BaseException;
  public IServicios getServicios() throws BaseException;
  public void setOidEmpresa(Integer oidEmpresa)throws BaseException;
  public Integer getOidEmpresa()throws BaseException;

  public void setOidSucursal(Integer oidSucursal)throws BaseException;
  public Integer getOidSucursal()throws BaseException;

  public void setNombreAplicacion(String nombreAplicacion)throws BaseException;
  public String getNombreAplicacion()throws BaseException;

  public void setPuerto(Integer aPuerto)throws BaseException;
  public Integer getPuerto()throws BaseException;

  public void setHost(String aHost)throws BaseException;
  public String getHost()throws BaseException;

  public int getNewOIDByKey(String oidKey)throws BaseException;

  public void setSesionID(String sesionID);
}
