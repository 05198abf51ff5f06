/*
 * Drives the security web service with form POSTs whose parameters all travel in the query string,
 * login, passwords and domain encrypted by enc, and parses the JSON answers with Jackson. Each
 * test makes a fresh user through SaveUsuario under an admin session so its password is known;
 * abrirSesionWeb returns a session token that CambiarPassword and the _token_sesion parameter then
 * use.
 */
package framework.webServices.seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * /ws/seguridad/abrirSesionWeb and /ws/seguridad/CambiarPassword for a database user (dominio USUARIO_BD).
 */
public class WSSeguridadTest {

	/**
	 * Web-service credentials appended to a call; tests pass this or a _token_sesion parameter as
	 * the acceso argument.
	 */
	private static final String WS = "&_usuario_ws=wsuser&_clave_ws=wsclave";

	/** As a client sends it: AES under WS_KEY_ENCRYPT, Base64, URL-encoded. */
	private static String enc(String texto) throws Exception {
		// AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of the literal key.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("framework.ws.key".getBytes(StandardCharsets.UTF_8), "AES"));
		// Base64 output can hold +, / and =, which would be altered in a query string, hence the
		// URL encoding.
		return URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8))), "UTF-8");
	}

	private static JsonNode ws(String path) throws Exception {
		// The body is empty; every parameter is in the path.
		String resp = post(path, "application/x-www-form-urlencoded", "");
		return new ObjectMapper().readTree(resp);
	}

	private static JsonNode abrir(String login, String clave, String acceso) throws Exception {
		return ws("/ws/seguridad/abrirSesionWeb?login=" + enc(login) + "&clave=" + enc(clave) + "&dominio=" + enc("USUARIO_BD") + acceso);
	}

	private static JsonNode cambiar(String token, String actual, String nuevo, String repetido, String acceso) throws Exception {
		return ws("/ws/seguridad/CambiarPassword?idSesion=" + token + "&passwordActual=" + enc(actual)
				+ "&passwordNuevo=" + enc(nuevo) + "&passwordRepetido=" + enc(repetido) + acceso);
	}

	private static String mensaje(JsonNode resp) {
		// Code and text of the first error joined by a space, e.g. "2000 No Existe usuario
		// asociado".
		return resp.get("mensajeError").get(0).get("error_code").asText() + " " + resp.get("mensajeError").get(0).get("mensaje").asText();
	}

	/** A new active user with the given password, made through SaveUsuario. */
	private static String nuevoUsuario(String clave) throws Exception {
		String login = "WS" + System.nanoTime();
		// Each call opens its own admin session through login().
		String resp = request("SaveUsuario", login(), "", "<Tabla nombre=\"TUsuario\"><Fila oid_usuario=\"-1\" login=\"" + login
				+ "\" clave=\"" + clave + "\" apellido=\"Prueba\" nombre=\"WS\" oid_aplic_default=\"1\" oid_aplic_def_web=\"1\" activo=\"true\""
				+ " es_usu_sistema=\"false\" email=\"\"><Tabla nombre=\"TUsuSO\"/><Tabla nombre=\"TPerfilFuncional\"/></Fila></Tabla>");
		assertEquals("OK", status(resp), resp);
		return login;
	}

	@Test
	public void abrirSesionWebAnswersAToken() throws Exception {
		JsonNode resp = abrir(nuevoUsuario("uno"), "uno", WS);
		assertEquals("no", resp.get("hayError").asText(), resp.toString());
		// A token of 36 lowercase hex digits and hyphens, the UUID text form.
		assertTrue(resp.get("idSesion").asText().matches("[0-9a-f-]{36}"), resp.toString());
	}

	@Test
	public void abrirSesionWebRefusesAWrongPassword() throws Exception {
		// A wrong password for an existing login gives the same answer as an unknown user.
		assertEquals("2000 No Existe usuario asociado", mensaje(abrir("ADMIN", "otra", WS)));
	}

	@Test
	public void cambiarPasswordChangesThePasswordForLoginSistema() throws Exception {
		String login = nuevoUsuario("uno");
		String token = abrir(login, "uno", WS).get("idSesion").asText();
		JsonNode resp = cambiar(token, "uno", "dos", "dos", WS);
		assertEquals("no", resp.get("hayError").asText(), resp.toString());
		// The new password must work on the non-web login too, which needs no session.
		String logueo = request("LoginSistema", null, "login=\"" + login + "\" password=\"dos\" host=\"localhost\"", null);
		assertEquals(login, tabla(logueo, "TLogin").get(0).get("login"), logueo);
	}

	@Test
	public void cambiarPasswordChecksTheSessionAndThePasswords() throws Exception {
		String token = abrir(nuevoUsuario("uno"), "uno", WS).get("idSesion").asText();
		// Checked in turn: an unknown token, a wrong current password, an empty new password, and
		// a repetition that differs.
		assertEquals("1003 No se encuentra una sesi\u00f3n activa del usuario", mensaje(cambiar("sin-sesion", "uno", "dos", "dos", WS)));
		assertEquals("1031 Contrase\u00f1a incorrecta", mensaje(cambiar(token, "mal", "dos", "dos", WS)));
		assertEquals("1031 Ingrese nueva contrase\u00f1a", mensaje(cambiar(token, "uno", "", "", WS)));
		assertEquals("1031 La contrase\u00f1a nueva ingresada no es igual a la repetici\u00f3n", mensaje(cambiar(token, "uno", "dos", "tres", WS)));
	}

	@Test
	public void tokenSesionGivesTheCallsOfAnOpenSessionOnly() throws Exception {
		String login = nuevoUsuario("uno");
		String token = abrir(login, "uno", WS).get("idSesion").asText();
		// An unknown _token_sesion gets an empty body back.
		assertEquals("", post("/ws/seguridad/GetTiposSeguridad?_token_sesion=cliente", "application/x-www-form-urlencoded", ""));
		// The open session's token stands in for the WS credentials, and the change takes effect,
		// as the login with "dos" shows.
		JsonNode resp = cambiar(token, "uno", "dos", "dos", "&_token_sesion=" + token);
		assertEquals("no", resp.get("hayError").asText(), resp.toString());
		assertEquals("no", abrir(login, "dos", WS).get("hayError").asText());
	}
}
