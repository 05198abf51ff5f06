/*
 * Copies one persistent row into a PerfilFuncional, mapping oid_perfil_func to the OID and copying
 * codigo, descripcion and activo with no lookups.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.request.bl.Utils.BaseException;

public class FactoryPerfilFuncional  extends FactoryObjetoLogico
{

    /**
     * The empty body still runs the no-argument superclass constructor implicitly, just as the
     * other factories do with an explicit super().
     */
    public FactoryPerfilFuncional()
    {
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        PerfilFuncional perfilFuncional = (PerfilFuncional)objLog;
        perfilFuncional.setOID(db.getInteger("oid_perfil_func"));
        perfilFuncional.setCodigo(db.getString("codigo"));
        perfilFuncional.setDescripcion(db.getString("descripcion"));
        perfilFuncional.setActivo(db.getBoolean("activo"));
    }
}
