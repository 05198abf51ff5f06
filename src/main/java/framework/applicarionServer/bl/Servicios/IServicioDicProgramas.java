/*
 * Exposes the programs dictionary held by a service; loading is left to each implementation.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioProgramas;

public interface IServicioDicProgramas {
    public IDiccionarioProgramas getDiccionarioProgramas();
}
