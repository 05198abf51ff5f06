/*
 * Copies one persisted row into a PerfilFuncionalUsuario. It sets the oid and activo flag, and
 * links the Usuario and PerfilFuncional named by the row's oid columns as proxies resolved through
 * the factory's session.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalUsuario;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;

public class FactoryPerfilFuncionalUsuario extends FactoryObjetoLogico {

    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) objLog;        
        // The oid column is oid_PerfFuncUsu, not the oid_perFuncAplic used by the
        // application-profile factory; each factory reads its own table's column name.
        perfilFuncionalUsuario.setOID(db.getInteger("oid_PerfFuncUsu"));
        perfilFuncionalUsuario.setUsuario((Usuario) Usuario.findByOidProxy(db.getInteger("oid_usuario"), getSesion()));
        perfilFuncionalUsuario.setPerfilFuncional((PerfilFuncional) PerfilFuncional.findByOidProxy(db.getInteger("oid_perfil_func"), getSesion()));        
        perfilFuncionalUsuario.setActivo(db.getBoolean("activo"));
    }
}
