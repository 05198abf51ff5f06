/*
 * Copies one persistent row into a PerfilFuncGrupoWin, which holds both a PerfilFuncional and a
 * GrupoWindows. Both are resolved by findByOidProxy from oid_perfil_func and oid_grupo_windows
 * using this factory's session, then activo is copied.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.GrupoWindows;
import framework.applicarionServer.bm.Seguridad.PerfilFuncGrupoWin;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.request.bl.Utils.BaseException;

public class FactoryPerfilFuncGrupoWin  extends FactoryObjetoLogico
{

    public FactoryPerfilFuncGrupoWin()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        PerfilFuncGrupoWin perfilfuncgrupowin = (PerfilFuncGrupoWin)objLog;
        perfilfuncgrupowin.setOID(db.getInteger("oid_perf_gru_win"));
        // The profile is fetched before the group, so if its lookup throws BaseException the group
        // reference and activo stay unset.
        perfilfuncgrupowin.setPerfilfuncional(PerfilFuncional.findByOidProxy(db.getInteger("oid_perfil_func"), getSesion()));
        perfilfuncgrupowin.setGrupowindows(GrupoWindows.findByOidProxy(db.getInteger("oid_grupo_windows"), getSesion()));
        perfilfuncgrupowin.setActivo(db.getBoolean("activo"));
    }

}
