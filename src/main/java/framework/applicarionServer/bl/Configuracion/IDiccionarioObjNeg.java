/*
 * Read-only lookup of a logical-object definition by its nickname.
 */
package framework.applicarionServer.bl.Configuracion;

public interface IDiccionarioObjNeg 
{
    public abstract DefObjetoLogico getDefObjLog(String NICKNAME);
}
