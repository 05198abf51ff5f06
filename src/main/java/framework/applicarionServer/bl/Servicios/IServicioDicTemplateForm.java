/*
 * Exposes the form template dictionary held by a service; how it gets loaded is up to
 * implementations.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioTemplateForm;

public interface IServicioDicTemplateForm{
    public IDiccionarioTemplateForm getDiccionarioTemplateForm();
}
