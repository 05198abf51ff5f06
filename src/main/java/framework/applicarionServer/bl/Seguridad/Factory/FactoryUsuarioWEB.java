/*
 * Fills a UsuarioWEB from one persisted row, mapping the session token and activity, blocking,
 * password reset and account creation columns onto setters. Only the linked Usuario is resolved by
 * oid, as a proxy through the factory's session. Every other value is read directly from a named
 * column.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioWEB;
import framework.request.bl.Utils.BaseException;

public class FactoryUsuarioWEB extends FactoryObjetoLogico {

    public FactoryUsuarioWEB() {
    }

    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        UsuarioWEB usuarioweb = (UsuarioWEB) objLog;
        
        usuarioweb.setOID(db.getInteger("oid_usu_so_WEB"));
        usuarioweb.setUsuario((Usuario) Usuario.findByOidProxy(db.getInteger("oid_usuario"), getSesion()));
        usuarioweb.setToken(db.getString("token"));
        usuarioweb.setSesionActiva(db.getBoolean("sesion_activa"));
        // fec_hor_ult_acceso and fec_hor_ult_accion are separate columns feeding
        // setFecHorUltAcceso and setFecHorUltAcc, so they must not be swapped when editing.
        usuarioweb.setFecHorUltAcceso(db.getDateTime("fec_hor_ult_acceso"));
        usuarioweb.setIPSesionActiva(db.getString("ip_sesion_activa"));
        // The column is named bloqueada while the setter is setBloqueado; the block date comes
        // through getDateTime, but its hour comes as a plain string from hora_bloqueo.
        usuarioweb.setBloqueado(db.getBoolean("bloqueada"));
        usuarioweb.setFecBloqueo(db.getDateTime("fecha_bloqueo"));
        usuarioweb.setHoraBloqueo(db.getString("hora_bloqueo"));
        usuarioweb.setFecHorUltAcc(db.getDateTime("fec_hor_ult_accion"));
        
        usuarioweb.setLogin(db.getString("login"));
        usuarioweb.setActivo(db.getBoolean("activo"));
        usuarioweb.setTiempoSesion(db.getInteger("tiempo_sesion"));
        usuarioweb.setPendResetClave(db.getBoolean("pend_reset_clave"));
        usuarioweb.setTokenResetClave(db.getString("token_reset_clave"));
        // vig_reset_clave is read with getDate, so the reset token's validity carries a date only.
        usuarioweb.setVigResetClave(db.getDate("vig_reset_clave"));
        
        // Account creation follows the same split as blocking: the date from fec_alta, the hour as
        // a string from hora_alta.
        usuarioweb.setFecAlta(db.getDate("fec_alta"));
        usuarioweb.setHoraAlta(db.getString("hora_alta"));
        usuarioweb.setIPMaquinaAlta(db.getString("ip_maquina_alta"));        
    }
}
