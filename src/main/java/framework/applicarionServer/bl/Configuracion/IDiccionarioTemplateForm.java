/*
 * Read-only lookup of a form template definition by its alias.
 */
package framework.applicarionServer.bl.Configuracion;

public interface IDiccionarioTemplateForm 
{
    public abstract DefTemplateForm getDefTemForm(String alias);
}
