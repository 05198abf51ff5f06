/*
 * Checks that the server logs a user's login and operation calls and that TraerDetalleLogger
 * returns those rows filtered by date range and user, plus its date validation and the
 * logging-level lookups. The first test makes a new user, logs in as it, runs one succeeding and
 * one failing operation, then reads the log under the admin session.
 */
package framework.log.op;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The log the application writes of logins and requests (selogs) read back by TraerDetalleLogger,
 * and the logging levels, over /Request.do.
 */
public class LoggerTest {

	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	/**
	 * filtro is raw attribute text appended after a space, empty for none; the raw answer is
	 * returned so validation tests can read its status.
	 */
	private static String detalle(String s, String desde, String hasta, String filtro) throws Exception {
		return request("TraerDetalleLogger", s, "FECHA_DESDE=\"" + desde + "\" FECHA_HASTA=\"" + hasta + "\" " + filtro, null);
	}

	@Test
	public void traerDetalleLoggerGivesTheRowsOfAUser() throws Exception {
		// A fresh user, so every log row for its oid comes from this test alone.
		String s = login(), login = "G" + System.nanoTime();
		String oid = tabla(ok(request("SaveUsuario", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TUsuario\"><Fila oid_usuario=\"-1\" login=\"" + login
				+ "\" clave=\"c\" apellido=\"Ape\" nombre=\"Nom\" oid_aplic_default=\"1\" oid_aplic_def_web=\"\" activo=\"true\" es_usu_sistema=\"false\" email=\"\">"
				+ "<Tabla nombre=\"TUsuSO\"/><Tabla nombre=\"TPerfilFuncional\"/></Fila></Tabla>")), "TOidObjSave").get(0).get("oid");
		String su = tabla(ok(request("LoginSistema", null, "login=\"" + login + "\" password=\"c\" host=\"pc1\"", null)), "TLogin").get(0).get("oidSesion");
		// TraerFechaActual is sent with a TPrueba table so the logged observation shows it; its
		// date becomes hoy, in the dd/MM/yyyy form parsed below.
		String hoy = tabla(ok(request("TraerFechaActual", su, "", "<Tabla nombre=\"TPrueba\"><Fila a=\"1\" b=\"2\"/></Tabla>")), "TFechaActualSistema")
				.get(0).get("fechaActual");
		// A wrong current password makes CambioClave fail, which should leave an error row of tipo
		// E.
		assertEquals("Clave INCORRECTA", mensaje(request("CambioClave", su, "clave=\"x\" nueva_clave=\"y\" confirma_clave=\"y\"", null)));
		List<Map<String, String>> filas = tabla(ok(detalle(s, hoy, hoy, "oid_usuario=\"" + oid + "\"")), "TLogger");
		// All rows belong to the user and came from host pc1, the host given at login.
		assertEquals(Set.of(oid), new HashSet<>(filas.stream().map(f -> f.get("oid_usuario")).toList()));
		assertEquals(Set.of("pc1"), new HashSet<>(filas.stream().map(f -> f.get("maquina")).toList()));
		assertTrue(filas.stream().anyMatch(f -> f.get("nombre").equals("LOGIN") && f.get("observacion").equals("Autenticacion BD correcta")
				&& f.get("detalle").equals(login) && f.get("fecha").equals(hoy) && f.get("nombre_usuario").equals("Ape, Nom")), filas.toString());
		// The pattern accepts the fields and values in either order, and (?s) lets it span line
		// breaks.
		assertTrue(filas.stream().anyMatch(f -> f.get("tipo").equals("I") && f.get("nombre").equals("EJECUTAR_OPERACION")
				&& f.get("detalle").equals("TraerFechaActual")
				&& f.get("observacion").matches("(?s).*TPrueba=\\{fields : \\['[ab]','[ab]'\\], data: \\[ \\['[12]','[12]'\\][^\\]]*\\]\\}.*")), filas.toString());
		assertTrue(filas.stream().anyMatch(f -> f.get("tipo").equals("E") && f.get("detalle").equals("CambioClave")
				&& f.get("observacion").contains("Clave INCORRECTA")), filas.toString());
		SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
		// ayer is hoy minus 86400000 ms, one day; the user was created today, so that day has no
		// rows.
		String ayer = f.format(new java.util.Date(f.parse(hoy).getTime() - 86400000L));
		assertEquals(List.of(), tabla(ok(detalle(s, ayer, ayer, "oid_usuario=\"" + oid + "\"")), "TLogger"));
	}

	@Test
	public void traerDetalleLoggerNeedsBothDates() throws Exception {
		String s = login();
		String resp = detalle(s, "", "01/01/2020", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar la fecha desde", mensaje(resp));
		resp = detalle(s, "01/01/2020", "", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar la fecha hasta", mensaje(resp));
	}

	@Test
	public void traerNivelLogueoIsOneOfTraerNivelesLogueo() throws Exception {
		String s = login();
		List<Map<String, String>> niveles = tabla(ok(request("TraerNivelesLogueo", s, "", null)), "TNivelesLogueo");
		// Exactly the three levels, compared as a set so order does not matter.
		assertEquals(Set.of(Map.of("nivel", "0", "descripcion", "No loguear (0)"), Map.of("nivel", "1", "descripcion", "Producción (1)"),
				Map.of("nivel", "2", "descripcion", "Debug (2)")), new HashSet<>(niveles));
		String nivel = tabla(ok(request("TraerNivelLogueo", s, "", null)), "TNivelLogueo").get(0).get("valor");
		assertTrue(niveles.stream().anyMatch(m -> m.get("nivel").equals(nivel)), nivel);
	}
}
