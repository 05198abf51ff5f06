/*
 * Checks directory logins against a directory server that DirectorioActivo starts once before all
 * tests, and uses a direct JDBC connection to the application database to set up users, groups and
 * profiles and to read back what a login stored. The helpers build on each other: directorio adds
 * a directory user with a unique login, usuarioBD links that login to an application user, and
 * mapearGrupo ties a directory group to a new profile with auto-registration on or off. The
 * operation tests call LoginAutenticacionWindows through request. The web tests call
 * abrirSesionWeb, which encrypts each form field the way a web-service client does.
 */
package framework.applicarionServer.op.Seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import framework.stubs.DirectorioActivo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Directory (Windows) logins against the stand-in directory of stubs/ldap: the operation
 * LoginAutenticacionWindows and the web session of /ws/seguridad/abrirSesionWeb with USUARIO_SO.
 */
public class LoginDirectorioTest {

	/**
	 * Opened once in iniciar and shared by every helper; JDBC connections start in auto-commit
	 * mode, so each insert or update is committed as soon as it runs.
	 */
	private static Connection bd;

	@BeforeAll
	public static void iniciar() throws Exception {
		// The directory must be running before any test adds users to it or logs in against it.
		DirectorioActivo.iniciar(10389);
		// Loads the Firebird JDBC driver so that DriverManager can resolve the firebirdsql URL on
		// the next line.
		Class.forName("org.firebirdsql.jdbc.FBDriver");
		bd = DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:/var/lib/firebird/3.0/data/framework.fdb", "SYSDBA", "masterkey");
	}

	@Test
	public void loginAutenticacionWindowsOpensASessionForTheDatabaseUser() throws Exception {
		String login = directorio("Contable");
		// Without this link the directory accepts the password but the operation refuses the
		// login, as the unlinked case in the next test shows.
		usuarioBD(login);
		String resp = request("LoginAutenticacionWindows", null, "login=\"" + login + "\" password=\"Clave123\" paso=\"1\"", null);
		assertEquals("OK", status(resp), resp);
		// usuarioBD stores the application user under the upper-case login, and the answer reports
		// that stored form.
		assertEquals(login.toUpperCase(), tabla(resp, "TLogin").get(0).get("login"));
		// Sending the returned session id with a later operation shows that the session is live.
		assertEquals("OK", status(request("TraerFechaActual", tabla(resp, "TLogin").get(0).get("oidSesion"), "", null)));
	}

	@Test
	public void loginAutenticacionWindowsRefusesAWrongPasswordAndAnUnlinkedUser() throws Exception {
		String resp = request("LoginAutenticacionWindows", null, "login=\"jperez\" password=\"otra\" paso=\"1\"", null);
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("No se pudo autenticar contra WINDOWS.", mensaje(resp), resp);
		// agomez passes the directory check with Clave123 but has no linked application user, so
		// this refusal comes after authentication rather than from it.
		resp = request("LoginAutenticacionWindows", null, "login=\"agomez\" password=\"Clave123\" paso=\"1\"", null);
		assertEquals("Se validó el usuario del S.O. correctamente, pero no se encuentra asociado a ningún usuario de la aplicación", mensaje(resp), resp);
	}

	@Test
	public void abrirSesionWebRegistersADirectoryUserOnTheFirstLogin() throws Exception {
		String grupo = "Ventas" + System.nanoTime(), login = directorio(grupo);
		mapearGrupo(grupo, "empresa.local", true);
		// There is no application user yet, and the group is mapped with auto-registration on, so
		// this first login must create one; the regex only checks that a non-empty idSesion came
		// back.
		assertTrue(abrirSesionWeb(login, "Clave123").matches(".*\"idSesion\":\"[^\"]+\".*"));
		// Joins the new user's fields into one string: surname and first name taken from the
		// directory entry, mail built from the login and the domain, the OS-user row holding
		// "surname first name", and default application 1.
		assertEquals("Ruiz|Pedro|" + login + "@empresa.local|Ruiz Pedro|1", valor("select u.apellido || '|' || u.nombre || '|' || u.email || '|' || s.ape_y_nom || '|' || u.oid_aplic_default"
				+ " from seUsuarios u join seUsuSO s on s.oid_usuario = u.oid_usuario where s.login = ?", login));
		assertTrue(abrirSesionWeb(login, "Clave123").matches(".*\"idSesion\":\"[^\"]+\".*"));
		// A second login must reuse the rows created by the first, leaving exactly one application
		// user and one OS-user row for the login.
		assertEquals("1|1", valor("select (select count(*) from seUsuarios where login = ?) || '|' || (select count(*) from seUsuSO where login = ?) from rdb$database", login, login));
	}

	@Test
	public void abrirSesionWebRefusesAGroupWithoutProfileAndAWrongPassword() throws Exception {
		// agomez's groups lead to no profile, so no user can be registered; a wrong password fails
		// earlier, with the directory's Bad credentials text.
		assertTrue(abrirSesionWeb("agomez", "Clave123").contains("\"mensaje\":\"El usuario no existe\""));
		assertTrue(abrirSesionWeb("jperez", "otra").contains("Bad credentials"));
	}

	@Test
	public void groupsMapToProfilesOnlyInTheDomainOfTheDn() throws Exception {
		String grupo = "Compras" + System.nanoTime(), login = directorio(grupo);
		// The group is mapped under a domain the user does not belong to, so the login still finds
		// no user; the same group mapped again under the user's domain in capitals then succeeds,
		// so the test expects the domain comparison to ignore case.
		mapearGrupo(grupo, "otra.local", true);
		assertTrue(abrirSesionWeb(login, "Clave123").contains("El usuario no existe"));
		mapearGrupo(grupo, "EMPRESA.LOCAL", true);
		assertTrue(abrirSesionWeb(login, "Clave123").contains("idSesion\":\""));
	}

	@Test
	public void autoRegistrationNeedsFunction1000AndReusesAnExistingUser() throws Exception {
		String grupo = "Deposito" + System.nanoTime(), login = directorio(grupo);
		// With auto-registration off for the only profile mapped to the group, the login must
		// neither create a user nor open a session.
		mapearGrupo(grupo, "empresa.local", false);
		assertTrue(abrirSesionWeb(login, "Clave123").contains("El usuario no existe"));
		assertNull(valor("select oid_usuario from seUsuarios where login = ?", login));
		// An application user made by hand with the exact login is then found by the next login
		// instead of a new one being created.
		int usuario = insertar("DBUsuario", "seUsuarios(oid_usuario, login, apellido, nombre, oid_aplic_default, activo, es_usu_sistema)", login, "Ruiz", "Pedro", 1, 1, 0);
		mapearGrupo(grupo, "empresa.local", true);
		assertTrue(abrirSesionWeb(login, "Clave123").contains("idSesion\":\""));
		// max and count together prove that exactly one OS-user row exists for the login and that
		// it points at the hand-made user.
		assertEquals(usuario + "|1", valor("select max(oid_usuario) || '|' || count(*) from seUsuSO where login = ?", login));
	}

	@Test
	public void aKnownDirectoryUserGetsTheMailIfHeHasNoneAndIsRefusedWhenDisabled() throws Exception {
		String login = directorio("Contable");
		int usuario = usuarioBD(login);
		// The user from usuarioBD has no mail, so a successful web login must fill it in as
		// login@domain.
		assertTrue(abrirSesionWeb(login, "Clave123").contains("idSesion\":\""));
		assertEquals(login + "@empresa.local", valor("select email from seUsuarios where oid_usuario = ?", usuario));
		// Disabling the user directly in the database must make the next login fail, even though
		// the directory still accepts the password.
		ejecutar("update seUsuarios set activo = 0 where oid_usuario = ?", usuario);
		assertTrue(abrirSesionWeb(login, "Clave123").contains("El usuario se encuentra deshabilitado"));
	}

	/** A new directory user Pedro Ruiz (password Clave123) in the group; gives back his login. */
	private static String directorio(String grupo) throws Exception {
		// nanoTime keeps each login unique, so every call yields a fresh directory entry that
		// shares no rows with other tests.
		String login = "win" + System.nanoTime();
		DirectorioActivo.agregarUsuario(login, "Clave123", "Pedro", "Ruiz", grupo);
		return login;
	}

	/** A database user (login in capitals, no mail) with the OS user login. */
	private static int usuarioBD(String login) throws Exception {
		int usuario = insertar("DBUsuario", "seUsuarios(oid_usuario, login, apellido, nombre, oid_aplic_default, activo, es_usu_sistema)", login.toUpperCase(), "Ruiz", "Pedro", 1, 1, 0);
		// The OS-user row keeps the login exactly as given, while the application user stores it
		// upper-cased; the two are joined through oid_usuario.
		insertar("DBUsuarioSO", "seUsuSO(oid_usu_so, ape_y_nom, login, oid_usuario, activo)", "Ruiz Pedro", login, usuario, 1);
		return usuario;
	}

	/** A Windows group of the domain mapped to a new profile of FRAMEWORK, with -1000 (auto-registration) on or off (on every -1000 row). */
	private static void mapearGrupo(String grupo, String dominio, boolean autoRegistro) throws Exception {
		// The domain's code and description take the group name and its url column takes the
		// domain name; the group's Windows code is also the group name, so each test's unique name
		// keeps all these rows apart.
		int oidDominio = insertar("DBDominio", "seDominios(oid_dominio, codigo, descripcion, url, activo)", grupo, grupo, dominio, 1);
		int oidGrupo = insertar("DBGrupoWindows", "seGruposWindows(oid_grupo_windows, descripcion, oid_dominio, codigo_grupo_win, activo)", grupo, oidDominio, grupo, 1);
		int perfil = insertar("DBPerfilFuncional", "sePerfilFunc(oid_perfil_func, codigo, descripcion, activo)", grupo, grupo, 1);
		insertar("DBPerfilFuncGrupoWin", "SEPERFFUNCGRUWIN(oid_perf_gru_win, oid_perfil_func, oid_grupo_windows, activo)", perfil, oidGrupo, 1);
		// Enables the new profile for application 1, the same default application the helpers give
		// to users.
		int perfAplic = insertar("DBPerfilFuncionalAplic", "sePerfFuncAplic(oid_perFuncAplic, oid_aplicacion, oid_perfil_func, activo)", 1, perfil, 1);
		// The -1000 special function and its program are created only when no -1000 row exists
		// yet, so later calls reuse them.
		if (valor("select first 1 oid_alta_func_esp from seAltaFuncEspe where codigo = -1000") == null) {
			int programa = insertar("DBPrograma", "seProgramas(oid_programa, codigo, descAbrev, descripcion, activo)", "ALTA_WIN", "Alta Windows", "Alta de usuarios de Windows", 1);
			insertar("DBAltaFuncEspSeg", "seAltaFuncEspe(oid_alta_func_esp, codigo, descripcion, activo, orden, oid_programa)", -1000, "Alta de usuarios de Windows", 1, 1, programa);
		}
		// One insert-select adds a grant for every -1000 row to this profile, drawing a fresh oid
		// from the generator for each row, with activo set to 1 or 0 from autoRegistro.
		ejecutar("insert into seFuncEspSegu(oid_func_esp_segu, oid_PerFuncAplic, oid_alta_func_esp, activo)"
				+ " select gen_id(DBPerfilFuncEspSeg, 1), ?, oid_alta_func_esp, ? from seAltaFuncEspe where codigo = -1000", perfAplic, autoRegistro ? 1 : 0);
	}

	/** Inserts a row whose first column is a new OID of the generator and gives back that OID. */
	private static int insertar(String generador, String tabla, Object... valores) throws Exception {
		// The oid is taken from the named generator through rdb$database, Firebird's one-row
		// system table, so it is known before the insert and can be returned.
		int oid = Integer.parseInt(valor("select gen_id(" + generador + ", 1) from rdb$database"));
		Object[] fila = new Object[valores.length + 1];
		fila[0] = oid;
		System.arraycopy(valores, 0, fila, 1, valores.length);
		// Builds one placeholder for the oid plus one per value, so three values give values
		// (?,?,?,?); the column list in tabla must name the oid column first and the rest in the
		// same order as valores.
		ejecutar("insert into " + tabla + " values (?" + ",?".repeat(valores.length) + ")", fila);
		return oid;
	}

	private static void ejecutar(String sql, Object... params) throws Exception {
		try (PreparedStatement ps = bd.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			ps.executeUpdate();
		}
	}

	private static String valor(String sql, Object... params) throws Exception {
		try (PreparedStatement ps = bd.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++)
				ps.setObject(i + 1, params[i]);
			try (ResultSet rs = ps.executeQuery()) {
				// Returns the first column of the first row as text, or null when nothing matches;
				// the -1000 check in mapearGrupo and assertNull both depend on this.
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	private static String abrirSesionWeb(String login, String clave) throws Exception {
		// Each of login, password and dominio is encrypted on its own, while the web-service user
		// and password are sent as given; dominio is always USUARIO_SO, the value the class
		// comment names for directory web sessions.
		return post("/ws/seguridad/abrirSesionWeb", "application/x-www-form-urlencoded", "_usuario_ws=wsuser&_clave_ws=wsclave&login="
				+ cifrar(login) + "&clave=" + cifrar(clave) + "&dominio=" + cifrar("USUARIO_SO"));
	}

	/** As a web-service client sends it: AES/ECB/PKCS5Padding under WS_KEY_ENCRYPT, Base64, URL-encoded. */
	private static String cifrar(String texto) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key is the UTF-8 bytes of a fixed 16-character string, which gives a 128-bit AES
		// key.
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("framework.ws.key".getBytes(StandardCharsets.UTF_8), "AES"));
		// The Base64 text can contain +, / and =, which a form body would alter, so it is
		// URL-encoded after encoding.
		return URLEncoder.encode(Base64.getEncoder().encodeToString(cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8))), "UTF-8");
	}
}
