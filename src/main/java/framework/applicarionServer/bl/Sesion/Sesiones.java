/*
 * Keeps the live sessions in a Hashtable keyed by session ID. getSesion returns the stored session
 * and, on a miss, rebuilds one from the ID alone. reconectarse parses the ID with
 * Sesion.getDescompoOidSesion, looks up the user and application through a temporary session,
 * fills a Login, and registers the new session under the same ID. Any failure during rebuilding is
 * swallowed, so getSesion then returns null.
 */
package framework.applicarionServer.bl.Sesion;

import framework.applicarionServer.bl.Seguridad.Login;
import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;

import java.util.Hashtable;
import java.util.Map;

// -----------------------------------------------------------
public class Sesiones
    implements ISesiones {

    // -----------------------------------------------------------

    // sesiones
    private Map sesiones = new Hashtable();

    // agrega una sesion
    // -------------------------------------------------------
    public void addSesion(ISesion aSession) {
        // An existing entry under the same ID is replaced by the new session.
        if (sesiones.get(aSession.getSesionID()) != null) {
            sesiones.remove(aSession.getSesionID());
        }
        sesiones.put(aSession.getSesionID(), aSession);
    }

    // --------------------------------------------------------

    // reconstruye la sesion a partir de los datos contenidos en su id
    private ISesion reconectarse(String oidSesion, IServicios servicios) throws
        BaseException {

        // Rebuilds run one at a time on this registry's lock.
        synchronized (this) {
            // This temporary session exists only to run the user and application lookups. Its
            // connections are returned in the finally block, even when a lookup throws.
            Sesion sesion = new Sesion();
            Sesion nuevaSesion = null;
            DescompoOidSesion parseOidSesion = Sesion.getDescompoOidSesion(
                oidSesion);
            sesion.setServicios(servicios);
            Login login = new Login();
            Aplicacion aplicacion = null;
            try {
                Usuario usuario = Usuario.findByLoginyPassword(parseOidSesion.
                    getLoginName(), parseOidSesion.getPassword(), sesion);
                login.setUsuario(usuario);
                aplicacion = Aplicacion.findByOid(parseOidSesion.oidAplicacion,
                                                  sesion);
            } finally {
                sesion.FreeConnection();
            }
            sesion = null;

            login.setAplicacion(aplicacion);
            login.setPassword(parseOidSesion.getPassword());
            login.setNombreAplicion(parseOidSesion.getNombreAplicacion());
            login.setOidEmpresa(parseOidSesion.getOidEmpresa());
            login.setOidSucursal(parseOidSesion.getOidSucursal());
            login.setHost(parseOidSesion.getHost());
            login.setPuerto(parseOidSesion.puerto);
            login.setIdThread(parseOidSesion.getIdThread());

            // The constructor builds a new ID with a fresh random prefix. The next line restores
            // the requested ID so the map key matches later lookups.
            nuevaSesion = new Sesion(login);
            nuevaSesion.setSesionID(oidSesion);
            nuevaSesion.setServicios(servicios);
            nuevaSesion.setLogin(login);
            addSesion(nuevaSesion);

            return nuevaSesion;
        }
    }

    // dada un id de sesion devuelve la sesion a la cual corresponde
    // -------------------------------------------------------
    public ISesion getSesion(String oidSesion, IServicios servicios) {

        // On a miss the session is rebuilt. If rebuilding throws for any reason, the exception is
        // discarded and null is returned.
        ISesion aSesion = (ISesion)sesiones.get(oidSesion);
        try {
            if (aSesion == null) {
                aSesion = reconectarse(oidSesion, servicios);
            }
        } catch (java.lang.Exception ex) {
        }
        return aSesion;
    }

}
