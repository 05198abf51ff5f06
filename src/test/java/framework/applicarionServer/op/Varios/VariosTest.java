/*
 * Checks four operations over request, each test on its own login session: the sequence generator,
 * the help start page, the server information lines, and ValidarObjetoLogico. ValidarObjetoLogico
 * looks a business object up by code, by oid or by a numbered custom query. ok asserts an OK
 * status and secuencia reads the generated number. validar fixes the object sn.Parametro and the
 * table TParamValidado and leaves the search attributes to the caller.
 */
package framework.applicarionServer.op.Varios;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import framework.applicarionServer.bm.Seguridad.EncriptarCadena;

/**
 * Sequence numbers, the start help page, the server information and the generic lookup of a business object,
 * over /Request.do.
 */
public class VariosTest {

	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	private static int secuencia(String s, String key) throws Exception {
		return Integer.parseInt(tabla(ok(request("GeneradorNroSecuencia", s, "key=\"" + key + "\"", null)), "TSecuenciaGenerada").get(0).get("secuencia"));
	}

	private static String validar(String s, String buscarPor) throws Exception {
		return request("ValidarObjetoLogico", s, "nickName=\"sn.Parametro\" tableName=\"TParamValidado\" " + buscarPor, null);
	}

	@Test
	public void generadorNroSecuenciaCreatesTheSequenceAndCountsOn() throws Exception {
		// The millisecond suffix gives a key not used before, so the first call creates the
		// sequence at 1 and the next call returns 2.
		String s = login(), key = "SEQ_PRUEBA_" + System.currentTimeMillis();
		assertEquals(1, secuencia(s, key));
		assertEquals(2, secuencia(s, key));
	}

	@Test
	public void traerHelpInicioAyudaAplicacionPointsToTheShippedPage() throws Exception {
		String pagina = tabla(ok(request("TraerHelpInicioAyudaAplicacion", login(), "", null)), "TAyudaAplicacion").get(0).get("html_help");
		assertEquals("/ayuda/inicio.html", pagina);
		// URL is the server's base address; fetching the returned path shows that the page is
		// served.
		HttpURLConnection con = (HttpURLConnection) new URL(URL + pagina).openConnection();
		assertEquals(200, con.getResponseCode());
		assertTrue(new String(con.getInputStream().readAllBytes()).contains("<html"));
	}

	@Test
	public void traerInfoServidorApp() throws Exception {
		List<Map<String, String>> filas = tabla(ok(request("TraerInfoServidorApp", login(), "", null)), "TInfoServidor");
		// The expected lines are built from the test JVM's own properties, so they match when the
		// server and the test run on the same Java and operating system.
		assertEquals(List.of(Map.of("linea", "Versión JAVA " + System.getProperty("java.version")), Map.of("linea", "Sistema operativo " + System.getProperty("os.name")),
				Map.of("linea", "Servidor WEB jetty/" + org.eclipse.jetty.util.Jetty.VERSION),
				Map.of("linea", "Base de Datos firebird")), filas);
	}

	@Test
	public void validarObjetoLogicoByCodigoOidAndCustomQuery() throws Exception {
		String s = login();
		Map<String, String> param = Map.of("oid", "1", "codigo", "NIVEL_LOGUEO", "descripcion", "Nivel de logueo", "activo", "true");
		assertEquals(List.of(param), tabla(ok(validar(s, "buscarPor=\"codigo\" codigo=\"NIVEL_LOGUEO\"")), "TParamValidado"));
		assertEquals(List.of(param), tabla(ok(validar(s, "buscarPor=\"oid\" oid=\"1\"")), "TParamValidado"));
		// An unknown code is not an error here: the status stays OK and the table is empty, unlike
		// the unknown oid checked in the next test.
		assertTrue(tabla(ok(validar(s, "buscarPor=\"codigo\" codigo=\"NO_EXISTE\"")), "TParamValidado").isEmpty());
		// DBUsuario's query 100 reads login and clave from the request
		String resp = request("ValidarObjetoLogico", s, "nickName=\"se.Usuario\" tableName=\"TUsuValidado\" buscarPor=\"customQuery\" nroQuery=\"100\""
				+ " login=\"ADMIN\" clave=\"" + EncriptarCadena.getCadenaEncriptada("admin") + "\"", null);
		// Query 100 answers with oid 1 and the codigo and descripcion read back for the ADMIN
		// user.
		assertEquals(List.of(Map.of("oid", "1", "codigo", "Sistema", "descripcion", "Administrador", "activo", "true")), tabla(ok(resp), "TUsuValidado"));
	}

	@Test
	public void validarObjetoLogicoRejectsUnknownObjectAndOid() throws Exception {
		String s = login();
		String resp = request("ValidarObjetoLogico", s, "nickName=\"xx.NoExiste\" tableName=\"T\" buscarPor=\"codigo\" codigo=\"A\"", null);
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("No en encontró el Objeto xx.NoExiste", mensaje(resp));
		resp = validar(s, "buscarPor=\"oid\" oid=\"999999999\"");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("No existe el Objeto sn.Parametro con oid=999999999", mensaje(resp));
	}
}
