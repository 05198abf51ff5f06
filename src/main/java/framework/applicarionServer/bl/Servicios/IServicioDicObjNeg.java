/*
 * Exposes the business-object dictionary a service holds, leaving its loading to implementations.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioObjNeg;

public interface IServicioDicObjNeg {
    public IDiccionarioObjNeg getDiccionarioObjNeg();
}
