/*
 * Lazily creates and caches one shared Aplicacion instance; creation is synchronized, so
 * concurrent first calls build only one.
 */
package framework.request.bl.Contenedor;

import framework.request.bl.Utils.BaseException;

public class Aplicacion
{
  private static Aplicacion aplic;
  
  public Aplicacion()
  	throws BaseException
  {
  }
  
  public static synchronized Aplicacion getAplicacion()
    throws BaseException
  {
    if (aplic == null) {
      aplic = new Aplicacion();
    }
    return aplic;
  }
}
