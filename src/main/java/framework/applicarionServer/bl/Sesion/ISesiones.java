/*
 * Contract for registering sessions and looking one up by session id, given the services object.
 */
package framework.applicarionServer.bl.Sesion;

import framework.applicarionServer.bl.Servicios.IServicios;

public interface ISesiones {
  void addSesion(ISesion sesion);
  ISesion getSesion(String sesionId,IServicios servicios);
}
