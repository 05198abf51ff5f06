/*
 * Copies one persistent row into an OpcionProgHabPerfFunc and links it to three related objects.
 * Each is resolved by findByOidProxy with this factory's session: the ModulosHabPerfFunc from
 * oid_moduHabPerfF, the OpcionBotonPrograma from oidOpcBotProg and the Programa from oid_programa.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.ModulosHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.OpcionProgHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Utils.BaseException;

public class FactoryOpcionProgHabPerfFunc extends FactoryObjetoLogico
{

    public FactoryOpcionProgHabPerfFunc()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        OpcionProgHabPerfFunc opcionProgHabPerfFunc = (OpcionProgHabPerfFunc)objLog;
        opcionProgHabPerfFunc.setOID(db.getInteger("oid_ProgHabPerfF"));
        // The three lookups run in this order and each can throw BaseException. A failure stops
        // loading and leaves the later references and the activo flag unset.
        opcionProgHabPerfFunc.setModuloHabPerfFunc(ModulosHabPerfFunc.findByOidProxy(db.getInteger("oid_moduHabPerfF"), getSesion()));
        opcionProgHabPerfFunc.setOpcionBotonPrograma(OpcionBotonPrograma.findByOidProxy(db.getInteger("oidOpcBotProg"), getSesion()));
        opcionProgHabPerfFunc.setPrograma(Programa.findByOidProxy(db.getInteger("oid_programa"), getSesion()));
        opcionProgHabPerfFunc.setActivo(db.getBoolean("activo"));
    }


}
