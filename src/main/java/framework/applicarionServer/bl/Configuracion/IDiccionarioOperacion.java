/*
 * Read-only lookup of an operation definition by its alias.
 */
package framework.applicarionServer.bl.Configuracion;

public interface IDiccionarioOperacion 
{
    public abstract DefOperacion getDefOperacion(String alias);
}
