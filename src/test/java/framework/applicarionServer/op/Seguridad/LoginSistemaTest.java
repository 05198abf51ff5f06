/*
 * Drives logins of database users, reuse of the session id they return, and password changes
 * through the request helper. nuevoUsuario creates a user through UsuarioTest, entrar sends
 * LoginSistema from a fixed host with any extra attributes, and cambio sends CambioClave under a
 * session. The tests split the colon-separated session id from TLogin and send it back either
 * whole or rebuilt, to check that the server still accepts it.
 */
package framework.applicarionServer.op.Seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Logins of database users (LoginSistema), the session id later calls send, and password changes
 * (CambioClave), over /Request.do.
 */
public class LoginSistemaTest {

	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	/** A new active user of FRAMEWORK whose password is "clave" + login; gives back its oid. */
	private static String nuevoUsuario(String login) throws Exception {
		// Saves through a fresh default login, because creating users needs a session; the oid
		// comes from TOidObjSave.
		return tabla(ok(UsuarioTest.usuario(login(), "-1", login, "Ape", "true", "1", "", "")), "TOidObjSave").get(0).get("oid");
	}

	private static String entrar(String login, String clave, String extra) throws Exception {
		// extra is appended as raw attribute text, so callers pass further name="value" pairs or
		// an empty string.
		return request("LoginSistema", null, "login=\"" + login + "\" password=\"" + clave + "\" host=\"pc1\" " + extra, null);
	}

	private static String cambio(String sesion, String clave, String nueva, String confirma) throws Exception {
		return request("CambioClave", sesion, "clave=\"" + clave + "\" nueva_clave=\"" + nueva + "\" confirma_clave=\"" + confirma + "\"", null);
	}

	@Test
	public void loginSistemaGivesTheSessionLaterCallsSend() throws Exception {
		String login = "L" + System.nanoTime(), oid = nuevoUsuario(login);
		// The extra attributes choose the application, port, company and branch, which reappear
		// later as fields of the session id.
		Map<String, String> t = tabla(ok(entrar(login, "clave" + login, "sys_aplicacion=\"FRAMEWORK\" puerto=\"5\" oid_empresa=\"2\" oid_sucursal=\"3\"")), "TLogin").get(0);
		assertEquals(List.of(oid, login, "Ape", "Nom", "/ayuda/inicio.html", "UTF-8"),
				List.of(t.get("oidUsuario"), t.get("login"), t.get("apellido"), t.get("nombre"), t.get("html_help"), t.get("encoding")));
		String id = t.get("oidSesion");
		// Splitting on ':' expects index 1 to be the user oid, then index 3 the application oid, 4
		// the company, 5 the branch, 6 the host, 7 the port, 8 the login and 9 the application
		// code; indexes 0 and 2 are not checked.
		String[] p = id.split(":");
		assertEquals(List.of(oid, "1", "2", "3", "pc1", "5", login, "FRAMEWORK"), List.of(p[1], p[3], p[4], p[5], p[6], p[7], p[8], p[9]));
		assertEquals("OK", status(request("TraerFechaActual", id, "", null)));
		// an id that is not in memory (e.g. after a restart) is rebuilt from its parts
		assertEquals("OK", status(request("TraerFechaActual", "7" + id.substring(id.indexOf(':')), "", null)));
		// also when the host is empty or holds ':' (an IPv6 address)
		for (String host : new String[] { "", "::1" }) {
			// The login is repeated for each host; an empty host or ::1 yields an id with empty or
			// extra colon-separated fields, which the rebuild is expected to handle.
			id = tabla(ok(request("LoginSistema", null, "login=\"" + login + "\" password=\"clave" + login + "\" host=\"" + host + "\"", null)), "TLogin").get(0)
					.get("oidSesion");
			// Replacing everything before the first ':' with 7 keeps the rest of the id exactly as
			// issued; the host is passed as the failure message to show which case broke.
			assertEquals("OK", status(request("TraerFechaActual", "7" + id.substring(id.indexOf(':')), "", null)), host);
		}
	}

	@Test
	public void idsOfAMissingApplicationGiveBackTheirConnection() {
		// Twelve refused calls for a missing application must not use up the server's connections,
		// so the final ordinary call has to succeed within the 60-second preemptive limit.
		assertTimeoutPreemptively(java.time.Duration.ofSeconds(60), () -> {
			// The limit -1 keeps trailing empty fields, so String.join rebuilds an id with the
			// same number of parts as the original.
			String[] p = tabla(ok(entrar("ADMIN", "admin", "")), "TLogin").get(0).get("oidSesion").split(":", -1);
			p[0] = "7";
			// Index 3 holds the application oid; it is swapped for one the test expects not to
			// exist, so every call made with this id fails.
			p[3] = "999999";
			for (int i = 0; i < 12; i++)
				assertNotEquals("OK", status(request("TraerFechaActual", String.join(":", p), "", null)));
			assertEquals("OK", status(request("TraerFechaActual", login(), "", null)));
		});
	}

	@Test
	public void loginSistemaWithSysWebAppTakesTheWebApplication() throws Exception {
		String s = login(), login = "L" + System.nanoTime();
		String web = tabla(ok(request("SaveAplicacion", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"-1\" codigo=\"W"
				+ login + "\" descripcion=\"Web\" activo=\"true\" sitio_web=\"\"/></Tabla>")), "TOidObjSave").get(0).get("oid");
		// The new application is passed as the user's web application, next to default application
		// 1.
		ok(UsuarioTest.usuario(s, "-1", login, "Ape", "true", "1", web, "", ""));
		// Without sys_web_app the session takes the default application, oid 1; with sys_web_app
		// set to S it takes the web application instead.
		assertEquals("1", tabla(ok(entrar(login, "clave" + login, "")), "TLogin").get(0).get("oidSesion").split(":")[3]);
		assertEquals(web, tabla(ok(entrar(login, "clave" + login, "sys_web_app=\"S\"")), "TLogin").get(0).get("oidSesion").split(":")[3]);
	}

	@Test
	public void loginSistemaRejectsWrongPasswordsAndInactiveUsers() throws Exception {
		String login = "L" + System.nanoTime(), oid = nuevoUsuario(login);
		String resp = entrar(login, "otra", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Acceso denegado.", mensaje(resp));
		resp = entrar(login, "", "");
		// An empty password gives status ERROR rather than ERROR_VALIDACION, before any check of
		// the user.
		assertEquals("ERROR", status(resp), resp);
		assertEquals("Debe ingresar la contraseña", mensaje(resp));
		// Saving the same oid with activo false disables the user, after which even the right
		// password is refused.
		ok(UsuarioTest.usuario(login(), oid, login, "Ape", "false", "1", "", ""));
		resp = entrar(login, "clave" + login, "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("El usuario se encuentra deshabilitado.", mensaje(resp));
	}

	@Test
	public void cambioClaveChangesThePassword() throws Exception {
		String login = "L" + System.nanoTime();
		nuevoUsuario(login);
		String sesion = tabla(ok(entrar(login, "clave" + login, "")), "TLogin").get(0).get("oidSesion");
		ok(cambio(sesion, "clave" + login, "nueva", "nueva"));
		// After the change the new password opens a session, and the old one gets the same refusal
		// as any wrong password.
		assertEquals("OK", status(entrar(login, "nueva", "")));
		assertEquals("Acceso denegado.", mensaje(entrar(login, "clave" + login, "")));
	}

	@Test
	public void cambioClaveChecksTheCurrentAndTheConfirmedPassword() throws Exception {
		String login = "L" + System.nanoTime();
		nuevoUsuario(login);
		String sesion = tabla(ok(entrar(login, "clave" + login, "")), "TLogin").get(0).get("oidSesion");
		String resp = cambio(sesion, "mala", "nueva", "nueva");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Clave INCORRECTA", mensaje(resp));
		resp = cambio(sesion, "clave" + login, "nueva", "otra");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("La nueva clave no coincide con la clave confirmada", mensaje(resp));
		// With no session the change is refused as not logged in, before any password is compared.
		resp = request("CambioClave", null, "clave=\"a\" nueva_clave=\"b\" confirma_clave=\"b\"", null);
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("No se encuentra logeado en el sistema.", mensaje(resp));
		// None of the failed attempts changed the password, so the original still works.
		assertEquals("OK", status(entrar(login, "clave" + login, "")));
	}
}
