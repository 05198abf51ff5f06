/*
 * Copies one persistent row into a ConfiguracionBD. oid_bd_conf becomes the OID, and oid_nro_base
 * and allow_prog_cc are read as an integer and a boolean.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.ConfiguracionBD;
import framework.request.bl.Utils.BaseException;

public class FactoryConfiguracionBD extends FactoryObjetoLogico {

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException {

        // Each getter reads by column name, so the query's result columns must carry exactly these
        // three names.
        ConfiguracionBD configuracionbd = (ConfiguracionBD)objLog;
        configuracionbd.setOID(db.getInteger("oid_bd_conf"));
        configuracionbd.setOid_nro_base(db.getInteger("oid_nro_base"));
        configuracionbd.setAllow_prog_cc(db.getBoolean("allow_prog_cc"));
    }
}
