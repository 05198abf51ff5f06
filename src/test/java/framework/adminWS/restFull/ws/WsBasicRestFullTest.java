/*
 * Calls the JSON endpoint /ws/getBasicWSRestFull through llamar and checks the response node for a
 * successful reload, for rejected credentials, and for the SYS_SIMULACION parameter, which lets a
 * call through without any credentials.
 */
package framework.adminWS.restFull.ws;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * /ws/getBasicWSRestFull runs the OperationWS named in the header and answers its parameters or its errors.
 */
public class WsBasicRestFullTest {

	/**
	 * Wraps the header fields and the parameter items in the request, headerRequestWS and
	 * bodyRequestWS shape, then returns the response node of the answer.
	 */
	private static JsonNode llamar(String cabecera, String parametros) throws Exception {
		String resp = post("/ws/getBasicWSRestFull", "application/json", "{\"request\":{\"headerRequestWS\":{" + cabecera
				+ "},\"bodyRequestWS\":{\"parametrosWS\":{\"parametroWS\":[" + parametros + "]}}}}");
		return new ObjectMapper().readTree(resp).get("response");
	}

	/**
	 * Asserts that errorRespuesta is true, then returns the message of the first entry in
	 * erroresWS.
	 */
	private static String error(JsonNode resp) {
		assertTrue(resp.get("headerRespondWS").get("errorRespuesta").asBoolean(), resp.toString());
		return resp.get("headerRespondWS").get("erroresWS").get("errorWS").get(0).get("mensaje").asText();
	}

	@Test
	public void runsWSSystemReload() throws Exception {
		JsonNode resp = llamar("\"sysIdWs\":\"WSSystemReload\",\"sysUsuario\":\"ADMIN\",\"sysClave\":\"admin\"", "");
		assertFalse(resp.get("headerRespondWS").get("errorRespuesta").asBoolean(), resp.toString());
		JsonNode parametro = resp.get("bodyRespondWS").get("parametrosWS").get("parametroWS").get(0);
		assertEquals("Mensaje", parametro.get("codigo").asText());
		assertEquals("Se activo la recarga de parametros para el proximo llamado a la aplicacion FRAMEWORK", parametro.get("valor").asText());
	}

	@Test
	public void answersTheAuthenticationErrorsUnlessSimulated() throws Exception {
		// A wrong clave and an empty clave give different messages.
		assertEquals("Usuario o Clave incorrecta", error(llamar("\"sysIdWs\":\"WSSystemReload\",\"sysUsuario\":\"ADMIN\",\"sysClave\":\"otra\"", "")));
		assertEquals("Debe ingresar la contrase\u00f1a", error(llamar("\"sysIdWs\":\"WSSystemReload\",\"sysUsuario\":\"ADMIN\",\"sysClave\":\"\"", "")));
		// No user or clave is sent here, yet the simulation parameter still yields the Mensaje
		// parameter.
		JsonNode simulado = llamar("\"sysIdWs\":\"WSSystemReload\"", "{\"codigo\":\"SYS_SIMULACION\",\"valor\":\"S\"}");
		assertEquals("Mensaje", simulado.get("bodyRespondWS").get("parametrosWS").get("parametroWS").get(0).get("codigo").asText(), simulado.toString());
	}
}
