package framework.applicarionServer.op.Seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.Test;

/**
 * CerrarSesionesInactivas closes the web sessions (SEUSUSOWEB) idle for longer than the general
 * limit (parameter CANT_MIN_MAX_INACTIVIDAD_SESION) or than the user's own tiempo_sesion. The
 * sessions are opened by /ws/seguridad/abrirSesionWeb; their last call is moved back in the
 * database.
 */
public class SesionesInactivasTest {

	@Test
	public void cerrarSesionesInactivasClosesTheSessionsIdleBeyondTheirLimit() throws Exception {
		String s = login();
		// The general limit is read from the parameter, so the idle times follow whatever it is
		// set to.
		int limite = Integer.parseInt(tabla(request("TraerValorParametro", s, "codigoParametro=\"CANT_MIN_MAX_INACTIVIDAD_SESION\"", null),
				"TValorParametro").get(0).get("valor_entero"));
		// With a limit of 30, for example, "ociosa" is 45 minutes idle and must close, and
		// "reciente" stays.
		String ociosa = sesionWeb(s, limite + 15, 0), reciente = sesionWeb(s, 0, 0);
		// A longer own limit keeps a session past the general one (45 idle against 90). A shorter
		// own limit closes it sooner (3 idle against 1).
		String conTiempoLargo = sesionWeb(s, limite + 15, limite + 60), conTiempoCorto = sesionWeb(s, 3, 1);
		assertEquals("OK", status(request("CerrarSesionesInactivas", s, "", null)));
		assertEquals("0|", estado(ociosa));
		assertEquals("1|token", estado(reciente));
		assertEquals("1|token", estado(conTiempoLargo));
		// "0|" means the session was closed and its token cleared.
		assertEquals("0|", estado(conTiempoCorto));
	}

	/** A new user with an open web session whose last call was minutes ago (tiempoSesion 0: no own limit); gives back the user's oid. */
	private static String sesionWeb(String s, int minutos, int tiempoSesion) throws Exception {
		String login = "W" + System.nanoTime();
		String oid = tabla(UsuarioTest.usuario(s, "-1", login, "Ape", "true", "1", "", ""), "TOidObjSave").get(0).get("oid");
		// The password is "clave" plus the login, as UsuarioTest.usuario saves it.
		String resp = post("/ws/seguridad/abrirSesionWeb", "application/x-www-form-urlencoded", "_usuario_ws=wsuser&_clave_ws=wsclave&login=" + cifrar(login)
				+ "&clave=" + cifrar("clave" + login) + "&dominio=" + cifrar("USUARIO_BD"));
		assertTrue(resp.contains("\"hayError\":\"no\""), resp);
		// The negative minute count moves the last call back that far from now.
		try (Connection bd = bd(); PreparedStatement ps = bd.prepareStatement(
				"update SEUSUSOWEB set fechorultws = dateadd(minute, ?, current_timestamp), tiempo_sesion = ? where oid_usuario = ?")) {
			ps.setInt(1, -minutos);
			ps.setInt(2, tiempoSesion);
			ps.setInt(3, Integer.parseInt(oid));
			// Exactly one web-session row per user, or the test fails here.
			assertEquals(1, ps.executeUpdate());
		}
		return oid;
	}

	/** sesion_activa and whether a token is held, e.g. "1|token". */
	private static String estado(String oidUsuario) throws Exception {
		try (Connection bd = bd(); PreparedStatement ps = bd.prepareStatement("select sesion_activa, token from SEUSUSOWEB where oid_usuario = ?")) {
			ps.setInt(1, Integer.parseInt(oidUsuario));
			try (ResultSet rs = ps.executeQuery()) {
				assertTrue(rs.next());
				return rs.getInt(1) + "|" + (rs.getString(2) == null ? "" : "token");
			}
		}
	}

	/** The application's database, as poolBD.xml names it. */
	private static Connection bd() throws Exception {
		String pool = new String(SesionesInactivasTest.class.getResourceAsStream("/poolBD.xml").readAllBytes(), StandardCharsets.UTF_8);
		// Registers the Firebird driver with DriverManager before the connection is asked for.
		Class.forName("org.firebirdsql.jdbc.FBDriver");
		return DriverManager.getConnection("jdbc:firebirdsql:" + valor(pool, "dataBaseName"), valor(pool, "userName"), valor(pool, "password"));
	}

	private static String valor(String xml, String etiqueta) {
		// (?s) lets the match cross lines; the greedy leading .* takes the last occurrence of the
		// tag. When the tag is absent, the whole text comes back unchanged.
		return xml.replaceAll("(?s).*<" + etiqueta + ">(.*?)</" + etiqueta + ">.*", "$1");
	}

	/** As a web-service client sends it: AES/ECB/PKCS5Padding under WS_KEY_ENCRYPT, Base64, URL-encoded. */
	private static String cifrar(String texto) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// SecretKeySpec takes these UTF-8 bytes as the key, so the string must be 16, 24 or 32
		// bytes long.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("framework.ws.key".getBytes(StandardCharsets.UTF_8), "AES"));
		return URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8))), "UTF-8");
	}
}
