/*
 * Copies one persistent row into a ModulosHabPerfFunc, resolving its profile and module references
 * through the session before setting the active flag.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.ModulosHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Utils.BaseException;

public class FactoryModulosHabPerfFunc extends FactoryObjetoLogico
{

    public FactoryModulosHabPerfFunc()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        ModulosHabPerfFunc modulosHabPerfFunc = (ModulosHabPerfFunc)objLog;
        modulosHabPerfFunc.setOID(db.getInteger("oid_moduHabPerfF"));
        // The profile and module use different finders, findByOidProxy and findByOid, each with
        // the session from getSesion(). If either throws BaseException, the object stays partly
        // filled with only the OID and any earlier reference set.
        modulosHabPerfFunc.setPerfilFuncionalAplic(PerfilFuncionalAplic.findByOidProxy(db.getInteger("oid_PerFuncAplic"), getSesion()));
        modulosHabPerfFunc.setModuloAplic(ModulosAplic.findByOid(db.getInteger("oid_ModulosAplic"), getSesion()));
        modulosHabPerfFunc.setActivo(db.getBoolean("activo"));
    }


}
