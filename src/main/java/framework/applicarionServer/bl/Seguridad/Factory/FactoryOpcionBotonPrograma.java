/*
 * Copies one persistent row into an OpcionBotonPrograma. oidOpcBotProg becomes the OID, the
 * program is resolved from oid_programa via Programa.findByOidProxy, and compo, secu and
 * descripcion are copied.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Utils.BaseException;

public class FactoryOpcionBotonPrograma extends FactoryObjetoLogico
{

    public FactoryOpcionBotonPrograma()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        // The key column here is oidOpcBotProg, without underscores, unlike the other tables'
        // keys.
        OpcionBotonPrograma opcionBotonPrograma = (OpcionBotonPrograma)objLog;
        opcionBotonPrograma.setOID(db.getInteger("oidOpcBotProg"));
        // The program lookup runs before compo, secu and descripcion are set, so a BaseException
        // from it leaves those fields unset.
        opcionBotonPrograma.setPrograma(Programa.findByOidProxy(db.getInteger("oid_programa"), getSesion()));
        opcionBotonPrograma.setCompo(db.getString("compo"));
        opcionBotonPrograma.setSecu(db.getInteger("secu"));
        opcionBotonPrograma.setDescripcion(db.getString("descripcion"));
    }

}
