/*
 * Starts an embedded Jetty server with one servlet at /descargar. The servlet hands the archivo
 * parameter and a temporary folder to DownLoadFile and answers 404 when downLoad returns false.
 * The tests request files over HTTP: one inside the folder, and one reached by a ../ name outside
 * it.
 */
package framework.request.bl.Utils;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * An application's servlet streams files of one folder with DownLoadFile.
 */
public class DownLoadFileTest {
	private static Server server;
	private static File carpeta;

	@BeforeAll
	public static void iniciarServlet() throws Exception {
		carpeta = Files.createTempDirectory("descargas").toFile();
		// deleteOnExit removes files in reverse order of registration, so the report registered
		// next is deleted before its folder, which can then be removed.
		carpeta.deleteOnExit();
		File informe = new File(carpeta, "informe.txt");
		informe.deleteOnExit();
		Files.write(informe.toPath(), "contenido del informe".getBytes());
		// Port 0 lets the system pick a free port, and descargar reads the real one from getURI.
		server = new Server(0);
		ServletContextHandler ctx = new ServletContextHandler();
		ctx.addServlet(new ServletHolder(new HttpServlet() {
			protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
				try {
					DownLoadFile descarga = new DownLoadFile();
					descarga.setFieldPath(carpeta.getPath() + File.separator);
					descarga.setFileName(req.getParameter("archivo"));
					descarga.setHttpServletResponse(resp);
					descarga.setServletContext(getServletContext());
					if (!descarga.downLoad())
						resp.sendError(HttpServletResponse.SC_NOT_FOUND);
				} catch (BaseException e) {
					// doGet may only throw IOException or ServletException, so BaseException is
					// wrapped.
					throw new IOException(e);
				}
			}
		}), "/descargar");
		server.setHandler(ctx);
		server.start();
	}

	@AfterAll
	public static void pararServlet() throws Exception {
		server.stop();
	}

	private static HttpURLConnection descargar(String archivo) throws Exception {
		return (HttpURLConnection) new URL("http://localhost:" + server.getURI().getPort() + "/descargar?archivo=" + archivo).openConnection();
	}

	@Test
	public void streamsTheFileAsAnAttachment() throws Exception {
		HttpURLConnection con = descargar("informe.txt");
		assertEquals(200, con.getResponseCode());
		assertEquals("attachment; filename=\"informe.txt\"", con.getHeaderField("Content-Disposition"));
		assertEquals("contenido del informe", new String(con.getInputStream().readAllBytes()));
	}

	@Test
	public void refusesANameOutsideTheFolder() throws Exception {
		// Created in the folder's parent, so ../ plus its name points at an existing file, and the
		// 404 cannot come from the file being missing.
		File fuera = File.createTempFile("secreto", ".txt", carpeta.getParentFile());
		fuera.deleteOnExit();
		assertEquals(404, descargar("../" + fuera.getName()).getResponseCode());
	}
}
