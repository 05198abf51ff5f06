/*
 * Copies one persistent row into a GrupoWindows. oid_grupo_windows becomes the OID, descripcion,
 * codigo_grupo_win and activo are copied, and oid_dominio is stored as a plain integer through
 * setDominio.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.GrupoWindows;
import framework.request.bl.Utils.BaseException;

public class FactoryGrupoWindows extends FactoryObjetoLogico
{

    public FactoryGrupoWindows()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        GrupoWindows grupoWindows = (GrupoWindows)objLog;
        grupoWindows.setOID(db.getInteger("oid_grupo_windows"));
        grupoWindows.setDescripcion(db.getString("descripcion"));
        // setDominio receives the raw oid_dominio integer; no Dominio object is fetched, unlike
        // the references other factories resolve through the session.
        grupoWindows.setDominio(db.getInteger("oid_dominio"));
        grupoWindows.setCodigogrupo(db.getString("codigo_grupo_win"));
        grupoWindows.setActivo(db.getBoolean("activo"));
    }


}
