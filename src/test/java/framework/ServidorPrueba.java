/*
 * Runs the web application in one embedded Jetty server per JVM and gives tests plain HTTP
 * helpers. post calls iniciar before every request, and iniciar starts the server only on its
 * first call, under the class lock, so every test class shares one server. request builds the
 * rich-client XML on top of post, and login builds on request. status, mensaje and tabla read
 * values out of the text answers with regular expressions.
 */
package framework;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * Starts the application once per test run in Jetty 9.4, as it is deployed (src/main/webapp on
 * /framework, port 8080 or -Djetty.port), and talks to it over HTTP.
 */
public class ServidorPrueba {
	/**
	 * Integer.getInteger reads the jetty.port system property and falls back to 8080 when it is
	 * missing or not a number.
	 */
	public static final int PUERTO = Integer.getInteger("jetty.port", 8080);
	public static final String URL = "http://localhost:" + PUERTO + "/framework";
	private static Server server;

	public static synchronized void iniciar() throws Exception {
		if (server != null)
			return;
		server = new Server(PUERTO);
		WebAppContext ctx = new WebAppContext("src/main/webapp", "/framework");
		ctx.setParentLoaderPriority(true);
		// Makes start throw when the webapp fails to deploy, instead of serving an unavailable
		// context.
		ctx.setThrowUnavailableOnStartupException(true);
		server.setHandler(ctx);
		server.start();
	}

	public static String post(String path, String contentType, String cuerpo) throws Exception {
		iniciar();
		HttpURLConnection con = (HttpURLConnection) new URL(URL + path).openConnection();
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", contentType);
		try (OutputStream out = con.getOutputStream()) {
			out.write(cuerpo.getBytes(StandardCharsets.UTF_8));
		}
		// From status 400 up the body sits in the error stream and getInputStream would throw, so
		// error pages and SOAP faults still reach the asserts.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// getErrorStream may give null when there is no body, and the result is then an empty
		// string.
		if (in != null)
			in.transferTo(bytes);
		return bytes.toString(StandardCharsets.UTF_8);
	}

	/** Posts a rich-client request: the root's attributes and the inner Tabla elements. */
	public static String request(String oper, String sesion, String atributos, String tablas) throws Exception {
		// Without a session the root carries NO_SESSION="S", otherwise sys_oid_sesion; atributos
		// is appended as given, so callers pass attributes that are already quoted.
		String raiz = "<REQUEST sys_nombre_oper=\"" + oper + "\" sys_tipo_oper=\"Normal\" "
				+ (sesion == null ? "NO_SESSION=\"S\" " : "sys_oid_sesion=\"" + sesion + "\" ") + atributos;
		return post("/Request.do", "application/x-www-form-richClient",
				tablas == null ? raiz + "/>" : raiz + ">" + tablas + "</REQUEST>");
	}

	/** Logs in with the seeded user and gives back the session id. */
	public static String login() throws Exception {
		String resp = request("LoginSistema", null, "login=\"ADMIN\" password=\"admin\" host=\"localhost\"", null);
		return tabla(resp, "TLogin").get(0).get("oidSesion");
	}

	public static String status(String resp) {
		Matcher m = Pattern.compile("STATUS=\"([^\"]*)\"").matcher(resp);
		return m.find() ? m.group(1) : resp;
	}

	public static String mensaje(String resp) {
		Matcher m = Pattern.compile("MENSAJE=\"([^\"]*)\"").matcher(resp);
		return m.find() ? m.group(1) : null;
	}

	/** The rows of a TABLA of the answer, each as column name to value. */
	public static List<Map<String, String>> tabla(String resp, String nombre) {
		// DOTALL lets the lazy group span the many lines of the CDATA; only the first TABLA with
		// that name is read.
		Matcher m = Pattern.compile("<TABLA nombre=\"" + nombre + "\">\\s*<!\\[CDATA\\[(.*?)\\]\\]>", Pattern.DOTALL).matcher(resp);
		if (!m.find())
			throw new AssertionError("Sin tabla " + nombre + " en " + resp);
		List<Map<String, String>> filas = new ArrayList<Map<String, String>>();
		List<String> columnas = null;
		for (String linea : m.group(1).split("\n")) {
			List<String> valores = new ArrayList<String>();
			// Each value is a quoted string followed by a comma, so the line "a","b", gives [a,
			// b].
			Matcher v = Pattern.compile("\"([^\"]*)\",").matcher(linea);
			while (v.find())
				valores.add(v.group(1));
			if (valores.isEmpty())
				continue;
			// The first line that holds values is the header, and every later one becomes a row.
			if (columnas == null) {
				columnas = valores;
				continue;
			}
			Map<String, String> fila = new LinkedHashMap<String, String>();
			// A short row gets null for its missing columns, and values past the last header
			// column are dropped.
			for (int i = 0; i < columnas.size(); i++)
				fila.put(columnas.get(i), i < valores.size() ? valores.get(i) : null);
			filas.add(fila);
		}
		return filas;
	}
}
