/*
 * Smoke-tests the deployed application through its three entry points: a rich-client call to
 * /Request.do, a form post to a /ws URL and a SOAP envelope to /soapws/. Every helper starts the
 * shared Jetty server on first use, so the tests run in any order.
 */
package framework;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The application as deployed answers on its three entry points: Struts, Spring MVC and Spring WS.
 */
public class ArranqueTest {

	@Test
	public void requestDoAnswersTheDate() throws Exception {
		// Logs in first because this operation is called with a session id; the empty attributes
		// and null tables give a self-closing REQUEST element.
		String resp = request("TraerFechaActual", login(), "", null);
		assertEquals("OK", status(resp), resp);
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		// Takes the first column of the first row, whatever its name, because tabla keeps the
		// column order.
		assertEquals(hoy, tabla(resp, "TFechaActualSistema").get(0).values().iterator().next());
	}

	@Test
	public void springMvcAnswersTheSecurityTypes() throws Exception {
		// The web service user and clave travel in the query string and the form body is empty.
		String resp = post("/ws/seguridad/GetTiposSeguridad?_usuario_ws=wsuser&_clave_ws=wsclave",
				"application/x-www-form-urlencoded", "");
		assertTrue(resp.contains("{\"valor\":\"USUARIO_BD\",\"descripcion\":\"Usuario de la base de datos\"}"), resp);
		assertTrue(resp.contains("\"valor\":\"USUARIO_SO\""), resp);
	}

	@Test
	public void soapAnswersAnInternalService() throws Exception {
		String sobre = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<ws:GetSOAPRequest xmlns:ws=\"http://framework/adminWS/soap/ws\" xmlns:m=\"http://mapeoEsquema.soap.adminWS.framework\">"
				+ "<ws:request><m:headerRequestWS><m:sys_id_ws>WS_SYSTEM_RELOAD_APP</m:sys_id_ws><m:sys_id_sistema/><m:sys_id_cliente/>"
				+ "<m:sys_usuario/><m:sys_clave/><m:sys_token/><m:sys_machine_name/><m:sys_ip/></m:headerRequestWS>"
				+ "<m:bodyRequestWS/></ws:request></ws:GetSOAPRequest></soapenv:Body></soapenv:Envelope>";
		String resp = post("/soapws/", "text/xml; charset=utf-8", sobre);
		assertTrue(resp.contains("GetSOAPResponse"), resp);
		assertFalse(resp.contains("Fault"), resp);
	}
}
