package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Sesion.ISesiones;

/**
 * Gives access to the session registry.
 */
public interface IServicioSesiones {
    public ISesiones getSesiones();
}
