/*
 * Read-only lookup of a program definition by its classForm.
 */
package framework.applicarionServer.bl.Configuracion;

public interface IDiccionarioProgramas 
{
    public abstract DefObjetoPrograma getDefPrograma(String classForm);
}
