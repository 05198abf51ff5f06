/*
 * Copies one persistent row into a PerfilFuncEspSeg. oid_func_esp_segu becomes the OID, its
 * PerfilFuncionalAplic and AltaFuncEspSeg references are resolved through the session, and activo
 * is copied.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.AltaFuncEspSeg;
import framework.applicarionServer.bm.Seguridad.PerfilFuncEspSeg;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.request.bl.Utils.BaseException;

public class FactoryPerfilFuncEspSeg  extends FactoryObjetoLogico
{

    public FactoryPerfilFuncEspSeg()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        PerfilFuncEspSeg perfilFuncEspSeg = (PerfilFuncEspSeg)objLog;
        perfilFuncEspSeg.setOID(db.getInteger("oid_func_esp_segu"));
        // The profile is found with findByOidProxy while AltaFuncEspSeg uses findByOid. Both take
        // the oid read from the row and the session from getSesion().
        perfilFuncEspSeg.setPerfil_func_aplic(PerfilFuncionalAplic.findByOidProxy(db.getInteger("oid_PerFuncAplic"), getSesion()));
        perfilFuncEspSeg.setAltaFuncEspSeg(AltaFuncEspSeg.findByOid(db.getInteger("oid_alta_func_esp"), getSesion()));
        perfilFuncEspSeg.setActivo(db.getBoolean("activo"));
    }
}
