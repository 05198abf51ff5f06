/*
 * Fills a Usuario from a persisted row: the stored password is decrypted before it is set, and the
 * desktop and web default applications are resolved as Aplicacion proxies through the session. Any
 * failure while loading the web default application or the email is caught and dropped. In that
 * case those fields stay unset while the rest of the user loads.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.DesEncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;

public class FactoryUsuario extends FactoryObjetoLogico {

    public FactoryUsuario() {
    }

    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        Usuario usuario = (Usuario) objLog;
        usuario.setOID(db.getInteger("oid_usuario"));
        usuario.setLogin(db.getString("login"));

        // A null clave skips both decryption and setClave, leaving whatever password the object
        // already held.
        if (db.getString("clave") != null) {
            usuario.setClave(DesEncriptarCadena.getCadenaDesencriptada(db.getString("clave")));//se des-encripta la password
        }
        usuario.setApellido(db.getString("apellido"));
        usuario.setNombre(db.getString("nombre"));
        usuario.setAplicacionDefault((Aplicacion) Aplicacion.findByOidProxy(db.getInteger("oid_aplic_default"), getSesion()));
        // Any Exception from reading oid_aplic_def_web or finding its application is swallowed, so
        // the web default application may stay unset without the load failing.
        try{
            usuario.setAplicacionDefaultWEB((Aplicacion) Aplicacion.findByOidProxy(db.getInteger("oid_aplic_def_web"), getSesion()));
        } catch (Exception e){
            
        }
        usuario.setActivo(db.getBoolean("activo"));
        usuario.setEsUsuarioSistema(db.getBoolean("es_usu_sistema"));
        // Email failures are swallowed the same way, so the user still loads without an email.
        try {
            usuario.setEmail(db.getString("email"));
        } catch (Exception e) {
        }
    }
}
