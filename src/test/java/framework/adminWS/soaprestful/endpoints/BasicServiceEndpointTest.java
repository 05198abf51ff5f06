/*
 * Exercises the gateway over JSON through rest and over SOAP through soap, using service ids that
 * the application's configuration must define. Successful calls are recognised by the reload
 * message in the answer. Failures are recognised by the SOAP faultstring or by the JSON
 * error_code.
 */
package framework.adminWS.soaprestful.endpoints;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The gateway /ws/callWSRestFul and its SOAP twin GetSOAPRequest, with the services of archivosConfigWS.
 */
public class BasicServiceEndpointTest {

	/**
	 * The message the reload services answer; three of the tests look for it.
	 */
	private static final String RECARGA = "Se activo la recarga de parametros para el proximo llamado a la aplicacion FRAMEWORK";

	private static String rest(String servicio, String cabecera) throws Exception {
		// cabecera is spliced in right after sysIdWs, so it must begin with a comma; the parameter
		// list is always empty.
		return post("/ws/callWSRestFul", "application/json", "{\"request\":{\"headerRequestWS\":{\"sysIdWs\":\"" + servicio + "\"" + cabecera
				+ "},\"bodyRequestWS\":{\"parametrosWS\":{\"parametroWS\":[]}}}}");
	}

	private static String soap(String servicio, String usuario, String clave) throws Exception {
		return post("/soapws/", "text/xml; charset=utf-8", "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<ws:GetSOAPRequest xmlns:ws=\"http://framework/adminWS/soap/ws\" xmlns:m=\"http://mapeoEsquema.soap.adminWS.framework\">"
				+ "<ws:request><m:headerRequestWS><m:sys_id_ws>" + servicio + "</m:sys_id_ws><m:sys_id_sistema/><m:sys_id_cliente/>"
				+ "<m:sys_usuario>" + usuario + "</m:sys_usuario><m:sys_clave>" + clave + "</m:sys_clave><m:sys_token/><m:sys_machine_name/><m:sys_ip/>"
				+ "</m:headerRequestWS><m:bodyRequestWS><m:parametrosWS/></m:bodyRequestWS></ws:request></ws:GetSOAPRequest></soapenv:Body></soapenv:Envelope>");
	}

	@Test
	public void restForwardsAndLogsWithoutTheClave() throws Exception {
		// The nanoTime marker makes the client id and the clave unique, so a match in the shared
		// daily log can only come from this call.
		String marca = "cliente" + System.nanoTime();
		String resp = rest("RELOAD_REST", ",\"sysIdCliente\":\"" + marca + "\",\"sysClave\":\"clave" + marca + "\"");
		assertTrue(resp.contains("\"errorRespuesta\":false"), resp);
		assertTrue(resp.contains("{\"codigo\":\"Mensaje\",\"valor\":\"" + RECARGA + "\"}"), resp);
		// The gateway's log is read from /tmp under today's date in yyyy_MM_dd form with a .log
		// suffix. The request must appear there with its sysIdCliente but without the clave value.
		String log = Files.readString(Path.of("/tmp/" + new SimpleDateFormat("yyyy_MM_dd").format(new Date()) + ".log"), StandardCharsets.UTF_8);
		assertTrue(log.contains("\"sysIdCliente\":\"" + marca + "\""), "sin el pedido en el log");
		assertFalse(log.contains("clave" + marca), "la clave llega al log");
	}

	@Test
	public void soapForwardsToGetBasicWSRestFull() throws Exception {
		String resp = soap("RELOAD_REST", "", "");
		assertTrue(resp.contains("<ns2:codigo>Mensaje</ns2:codigo><ns2:valor>" + RECARGA + "</ns2:valor>"), resp);
		assertFalse(resp.contains("Fault"), resp);
	}

	@Test
	public void restRunsAnInternalServiceWithItsCredentials() throws Exception {
		String resp = rest("WS_SYSTEM_RELOAD_CON_CLAVE", ",\"sysUsuario\":\"gateway\",\"sysClave\":\"secreto\"");
		assertTrue(resp.contains("{\"codigo\":\"RECARGA\",\"valor\":\"" + RECARGA + "\"}"), resp);
	}

	@Test
	public void refusesUnknownDisabledAndWrongCredentials() throws Exception {
		// Each refusal comes back as a SOAP fault whose faultstring names the cause: no
		// configuration file, a disabled service, or wrong credentials.
		assertTrue(soap("NO_CONFIGURADO", "", "").contains("<faultstring xml:lang=\"en\">No se encontro archivo de configuracion para el servicio NO_CONFIGURADO</faultstring>"));
		assertTrue(soap("WS_SYSTEM_RELOAD_DESHABILITADO", "", "").contains(">EL WS WS_SYSTEM_RELOAD_DESHABILITADO se encuentra deshabilitado.</faultstring>"));
		assertTrue(soap("WS_SYSTEM_RELOAD_CON_CLAVE", "gateway", "otra").contains(">Error de autenticaci\u00f3n. Usuario y clave pasados al WS incorrectos.</faultstring>"));
		// Over JSON the disabled service is reported through error_code 1031 instead of a fault.
		String resp = rest("WS_SYSTEM_RELOAD_DESHABILITADO", "");
		assertTrue(resp.contains("\"error_code\":1031"), resp);
	}
}
