/*
 * Exercises the SaveUsuario and TraerUsuarios operations through request, sharing one session and
 * two functional profiles that preparar saves before any test runs. The helpers build the save
 * XML. usuario nests a TUsuSO table of operating-system logins built by usuSO and a
 * TPerfilFuncional table of profile links built by perfilUsu. A saved oid is read from the first
 * TOidObjSave row. The tests cover a create followed by a read, an update that sends inactive
 * child rows and a second profile, deactivation, validation messages, and the JSON layout of a
 * read.
 */
package framework.applicarionServer.op.Seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Users with their operating-system logins and functional profiles, over /Request.do.
 */
public class UsuarioTest {

	/**
	 * Static state that preparar sets once and every test reads. The nanoTime suffix gives each
	 * run a profile code not used before, and codPerfil is kept so that a read can be checked
	 * against it.
	 */
	private static String s, perfil, perfil2, codPerfil = "PA" + System.nanoTime();

	@BeforeAll
	public static void preparar() throws Exception {
		s = login();
		perfil = perfil(codPerfil);
		perfil2 = perfil("PB" + System.nanoTime());
	}

	/**
	 * Fails with the whole response as the message when the status is not OK, and returns the
	 * response so the call can wrap a request inline.
	 */
	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	/**
	 * Saves a new profile (oid -1) with empty window-group and application tables and returns its
	 * oid; for example perfil("PA5") stores the descripcion "Perfil PA5".
	 */
	private static String perfil(String codigo) throws Exception {
		return tabla(ok(request("SavePerfilFuncional", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TPerfilFuncional\"><Fila oid_perfil_func=\"-1\" codigo=\""
				+ codigo + "\" descripcion=\"Perfil " + codigo + "\" activo=\"true\"><Tabla nombre=\"TPerfFuncGruWin\"/><Tabla nombre=\"TAplicacionesPerfFunc\"/>"
				+ "</Fila></Tabla>")), "TOidObjSave").get(0).get("oid");
	}

	static String usuario(String s, String oid, String login, String apellido, String activo, String aplicacion, String usuSO, String perfiles) throws Exception {
		return usuario(s, oid, login, apellido, activo, aplicacion, "", usuSO, perfiles);
	}

	/** A TUsuario row whose password is "clave" + login, with the given default and web applications. */
	static String usuario(String s, String oid, String login, String apellido, String activo, String aplicacion, String web, String usuSO, String perfiles)
			throws Exception {
		// usuSO and perfiles go in as ready-made Fila rows, so an empty string leaves that child
		// table empty. The response is returned unchecked, which lets
		// saveUsuarioRejectsMissingValues read the validation error.
		return request("SaveUsuario", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TUsuario\"><Fila oid_usuario=\"" + oid + "\" login=\"" + login
				+ "\" clave=\"clave" + login + "\" apellido=\"" + apellido + "\" nombre=\"Nom\" oid_aplic_default=\"" + aplicacion + "\" oid_aplic_def_web=\"" + web + "\""
				+ " activo=\"" + activo + "\" es_usu_sistema=\"false\" email=\"" + login + "@x.com\"><Tabla nombre=\"TUsuSO\">" + usuSO
				+ "</Tabla><Tabla nombre=\"TPerfilFuncional\">" + perfiles + "</Tabla></Fila></Tabla>");
	}

	private static String perfilUsu(String oid, String oidUsuario, String oidPerfil, String activo) {
		return "<Fila oid_PerfFuncUsu=\"" + oid + "\" oid_usuario=\"" + oidUsuario + "\" oid_perfil_func=\"" + oidPerfil + "\" activo=\"" + activo + "\"/>";
	}

	private static String usuSO(String oid, String login, String activo) {
		return "<Fila oid_usu_so=\"" + oid + "\" ape_y_nom=\"SO " + login + "\" login=\"" + login + "\" activo=\"" + activo + "\"/>";
	}

	private static String traer(String clave, String valor) throws Exception {
		return ok(request("TraerUsuarios", s, clave + "=\"" + valor + "\"", null));
	}

	@Test
	public void saveUsuarioThenTraerUsuarios() throws Exception {
		String login = "U" + System.nanoTime();
		// Each new row carries a distinct negative oid (-1 user, -2 login, -3 link). The link's
		// oid_usuario is given as -1, the user's temporary oid, and reads back below as the saved
		// oid.
		String oid = tabla(ok(usuario(s, "-1", login, "Ape", "true", "1", usuSO("-2", "so" + login, "true"), perfilUsu("-3", "-1", perfil, "true"))),
				"TOidObjSave").get(0).get("oid");
		String resp = traer("codigo", login);
		Map<String, String> u = tabla(resp, "TUsuario").get(0);
		// FRAMEWORK is the code read back for application 1 in the test database.
		assertEquals(List.of(oid, login, "clave" + login, "Ape", "Nom", "1", "FRAMEWORK", "true", "false", login + "@x.com"),
				List.of(u.get("oid_usuario"), u.get("login"), u.get("clave"), u.get("apellido"), u.get("nombre"), u.get("oid_aplic_default"),
						u.get("codigo_aplicacion_default"), u.get("activo"), u.get("es_usu_sistema"), u.get("email")));
		Map<String, String> so = tabla(resp, "TUsuSO").get(0), pf = tabla(resp, "TPerfilFuncional").get(0);
		assertEquals(List.of("so" + login, "SO so" + login, oid, "true"), List.of(so.get("login"), so.get("ape_y_nom"), so.get("oid_usuario"), so.get("activo")));
		assertEquals(List.of(oid, perfil, codPerfil, "Perfil " + codPerfil, "true"), List.of(pf.get("oid_usuario"), pf.get("oid_perfil_func"),
				pf.get("codigo_perf_func"), pf.get("descripcion_perf_func"), pf.get("activo")));
	}

	@Test
	public void saveUsuarioUpdatesDropsInactiveRowsAndDeactivates() throws Exception {
		String login = "U" + System.nanoTime();
		String oid = tabla(ok(usuario(s, "-1", login, "Ape", "true", "1", usuSO("-2", "so" + login, "true"), perfilUsu("-3", "-1", perfil, "true"))),
				"TOidObjSave").get(0).get("oid");
		String resp = traer("oid", oid);
		String so = tabla(resp, "TUsuSO").get(0).get("oid_usu_so"), pf = tabla(resp, "TPerfilFuncional").get(0).get("oid_PerfFuncUsu");
		// Sending existing oids makes these updates. The login and the first profile link go with
		// activo false, and a new link (-4) adds perfil2; the reads below show that inactive rows
		// are no longer returned.
		ok(usuario(s, oid, login, "Otro", "true", "1", usuSO(so, "so" + login, "false"), perfilUsu(pf, oid, perfil, "false") + perfilUsu("-4", oid, perfil2, "true")));
		resp = traer("oid", oid);
		assertEquals("Otro", tabla(resp, "TUsuario").get(0).get("apellido"));
		assertEquals(List.of(), tabla(resp, "TUsuSO"));
		assertEquals(List.of(perfil2), tabla(resp, "TPerfilFuncional").stream().map(f -> f.get("oid_perfil_func")).toList());
		// Deactivating keeps the user readable, with activo false.
		ok(usuario(s, oid, login, "Otro", "false", "1", "", ""));
		assertEquals("false", tabla(traer("oid", oid), "TUsuario").get(0).get("activo"));
	}

	@Test
	public void saveUsuarioRejectsMissingValues() throws Exception {
		String login = "U" + System.nanoTime();
		// Each save changes one value of an otherwise valid user; the last one sends an
		// operating-system row with an empty login.
		String resp = usuario(s, "-1", login, "", "true", "1", "", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el Apellido", mensaje(resp));
		resp = usuario(s, "-1", login, "Ape", "true", "", "", "");
		assertEquals("Debe ingresar la Aplicación Default", mensaje(resp), resp);
		resp = usuario(s, "-1", login, "Ape", "false", "1", "", "");
		assertEquals("El Usuario se debe dar de alta como activo", mensaje(resp), resp);
		resp = usuario(s, "-1", login, "Ape", "true", "1", usuSO("-2", "", "true"), "");
		assertEquals("Debe ingresar el Login", mensaje(resp), resp);
	}

	@Test
	public void traerUsuariosAnswersJsonWithTheDatasetsSeparated() throws Exception {
		String resp = request("TraerUsuarios", s, "codigo=\"ADMIN\" sys_protocolo_resp=\"JSON\"", null);
		assertTrue(resp.startsWith("{ status   : 'OK'"), resp);
		assertTrue(resp.contains("datasets : [ { datasetName : 'TUsuario'"), resp);
		assertTrue(resp.contains("}},{ datasetName : 'TPerfilFuncional'"), resp);
		assertTrue(resp.contains("}},{ datasetName : 'TUsuSO'"), resp);
		// A "}}{" would mean two datasets were written with no comma between them.
		assertFalse(resp.contains("}}{"), resp);
	}
}
