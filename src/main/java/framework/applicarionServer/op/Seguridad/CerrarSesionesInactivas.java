/*
 * Closes the sessions of web users who have been idle too long. It walks the users that UsuarioWEB
 * reports as having active sessions and works out an idle limit in minutes for each one. It
 * compares that limit with the minutes since the user's last web-service access, and closes and
 * saves the session once the limit is passed. Any exception ends the pass and is logged rather
 * than thrown to the caller.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bl.Utils.Util;
import framework.applicarionServer.bm.Seguridad.UsuarioWEB;
import framework.log.bm.Logger;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;

import java.util.Date;
import java.util.Iterator;

public class CerrarSesionesInactivas extends Operation {
	
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		try {
			Iterator iterUsuariosSesionesActivas = UsuarioWEB.getUsuariosConSesionesActivas(getSesion()).iterator(); 
			while (iterUsuariosSesionesActivas.hasNext()) {
				UsuarioWEB usuarioWEB = (UsuarioWEB)iterUsuariosSesionesActivas.next();
				
				if (usuarioWEB.isSesionActiva()) {
					
					int cantMinutosMaxSinAct = UsuarioWEB.getCantMinutosMaxSinActSesion(getSesion());

					//si el usuario WEB tiene un tiempo de sesion propio, se usa en lugar
					//del general de todos los usuarios
					if (usuarioWEB.getTiempoSesion() != null && usuarioWEB.getTiempoSesion() > 0)
						cantMinutosMaxSinAct = usuarioWEB.getTiempoSesion();
					
					Date fechaActual = Util.getFechaActual(getSesion());
				        
					// A user with no recorded last access is never closed here.
					if (usuarioWEB.getFecHorUltAccWS() != null) {
							long difEnMinutos = Fecha.getDifEnMinutosEntreFechas(fechaActual, usuarioWEB.getFecHorUltAccWS());

							// The test is strictly greater: with a limit of 30, a gap of 30
							// minutes keeps the session open and a gap of 31 closes it.
							if (difEnMinutos > cantMinutosMaxSinAct) {
								usuarioWEB.cerrarSesion();
								usuarioWEB.save();	
							}
					}
				}
				
			}
		} catch (Exception e) {
			Logger.loguearExepcion("CERRAR_SESIONES_INACTIVAS",null, e, getSesion());
		}
        
    }
}
