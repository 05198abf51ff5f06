package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;

/**
 * Changes the password of the user in the current session, but only after checking the current
 * password and that the new one matches its confirmation.
 */
public class CambioClave extends Operation {
	
	public void execute(MapDatos mapaDatos) throws BaseException {

		String clave = mapaDatos.getString("clave");
		String nuevaClave = mapaDatos.getString("nueva_clave");
		String confirmaClave = mapaDatos.getString("confirma_clave");
		Usuario usuarioValidado = null;
		
		if (getSesion() == null ) {
			throw new ExceptionValidation(null,"No se encuentra logeado en el sistema.");
		}
		
		// The user is loaded again by the OID held in the session, so a user who no longer exists
		// is rejected like a missing login.
		Usuario usuario = Usuario.findByOid(getSesion().getLogin().getUsuario().getOIDInteger(), getSesion());
		if (usuario == null) {
			throw new ExceptionValidation(null,"No se encuentra logeado en el sistema.");
		}
		
			//obtengo el usuario que verifica que la clave sea correcta
			usuarioValidado = Usuario.findByLoginyPassword(usuario.getLogin(), 
									EncriptarCadena.getCadenaEncriptada(clave), getSesion());
			// Null means the login and the encrypted current password matched no user.
			if (usuarioValidado == null) {
				throw new ExceptionValidation(null,"Clave INCORRECTA");
			}
					
			//verifico que la nueva clave y la confirmada sean iguales
			if ( (nuevaClave.equals(confirmaClave) == true) ) {
				//asigno la nueva clave
				usuarioValidado.setClave(nuevaClave);
		
				//guardo el usuario con la clave cambiada.
				usuarioValidado.save();
			} else {
				// Nothing is saved when the confirmation differs, even though the current password
				// was correct.
				throw new ExceptionValidation(null,"La nueva clave no coincide con la clave confirmada");
			}
	}
		
		
	}
