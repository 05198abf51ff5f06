/*
 * Drives CallWS against the running test server and checks the RespuestaWS it returns. llamar
 * starts the server, then fills the URL, the service name, the ADMIN user, the given password and
 * one origen parameter before execute posts the call. The tests then read either the answer body
 * or its error list.
 */
package framework.webServices.opws;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * CallWS posts to this application's own web services and reads back their answer.
 */
public class CallWSTest {

	private static RespuestaWS llamar(String path, String ws, String clave) throws Exception {
		iniciar();
		CallWS call = new CallWS();
		call.setUrl(URL + path);
		call.setWs(ws);
		call.setUser("ADMIN");
		call.setPassword(clave);
		call.addParametro("origen", "prueba");
		return call.execute();
	}

	@Test
	public void readsTheParametersOfAnInternalService() throws Exception {
		// With the right password there is no error, and the body's RECARGA value is read as a
		// string.
		RespuestaWS resp = llamar("/ws/callWSRestFul", "WS_SYSTEM_RELOAD_APP", "admin");
		assertNotEquals(Boolean.TRUE, resp.isHayError());
		assertEquals("Se activo la recarga de parametros para el proximo llamado a la aplicacion FRAMEWORK",
				resp.getBody().getString("RECARGA"));
	}

	@Test
	public void readsTheErrorsOfTheService() throws Exception {
		// A wrong password yields hayError true, and the first error carries the credential
		// message.
		RespuestaWS resp = llamar("/ws/getBasicWSRestFull", "WSSystemReload", "otra");
		assertEquals(Boolean.TRUE, resp.isHayError());
		assertEquals("Usuario o Clave incorrecta", resp.getListaErrores().get(0).getMensaje());
	}
}
