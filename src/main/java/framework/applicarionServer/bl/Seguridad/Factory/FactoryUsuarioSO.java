/*
 * Copies a persisted row into a UsuarioSO: its oid, ape_y_nom, login and activo flag. It also
 * links the Usuario named by oid_usuario, obtained as a proxy through the factory's session.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioSO;
import framework.request.bl.Utils.BaseException;

public class FactoryUsuarioSO extends FactoryObjetoLogico {
    
    public FactoryUsuarioSO() {
    }

    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        UsuarioSO usuarioso = (UsuarioSO) objLog;
        usuarioso.setOID(db.getInteger("oid_usu_so"));
        usuarioso.setApe_y_nom(db.getString("ape_y_nom"));
        usuarioso.setLogin(db.getString("login"));
        // Only the user's oid comes from this row; findByOidProxy supplies the Usuario object
        // itself.
        usuarioso.setUsuario((Usuario) Usuario.findByOidProxy(db.getInteger("oid_usuario"), getSesion()));
        usuarioso.setActivo(db.getBoolean("activo"));
    }
    
}
