/*
 * Exposes the operations dictionary held by a service; how it is loaded is left to
 * implementations.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioOperacion;

public interface IServicioDicOperacion {
    public IDiccionarioOperacion getDiccionarioOperacion();
}
