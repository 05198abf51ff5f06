/*
 * Creates its ISesiones once, from FactorySesiones in the constructor, and returns that same
 * instance on every getSesiones call. A BaseException from the factory aborts construction.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Sesion.FactorySesiones;
import framework.applicarionServer.bl.Sesion.ISesiones;
import framework.request.bl.Utils.BaseException;

public class ServicioSesiones implements IServicioSesiones{
    private ISesiones sesiones = null;
    
   public ServicioSesiones() throws BaseException {
        sesiones = FactorySesiones.getNewSesiones();
    }
    public ISesiones getSesiones() {
        return sesiones;
    }
}
