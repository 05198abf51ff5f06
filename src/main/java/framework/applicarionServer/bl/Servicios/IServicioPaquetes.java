/*
 * Exposes the packages dictionary a service holds; loading is left to implementations.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioPaquetes;

public interface IServicioPaquetes {
    public IDiccionarioPaquetes getPaquetes();
}
