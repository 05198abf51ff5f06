package framework.springWEB.controlador;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.jupiter.api.Test;

/**
 * The access checks of InterceptarControlador for ControladorBaseWS controllers (VALIDATE_IP_WS=SI) and its
 * JSON answer when a handler throws.
 */
public class InterceptarControladorTest {

	/** The body of a GET sent from the given local address. */
	private static String desde(String ipLocal, String path) throws Exception {
		iniciar();
		// The client end of the socket is bound to ipLocal, so the server sees that address as the
		// caller.
		try (Socket s = new Socket(InetAddress.getByName("127.0.0.1"), PUERTO, InetAddress.getByName(ipLocal), 0)) {
			// HTTP/1.0 makes the server close the connection after answering, which is what lets
			// readAllBytes return.
			s.getOutputStream().write(("GET /framework" + path + " HTTP/1.0\r\nHost: localhost\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			String resp = new String(s.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			// Refused calls also answer 200, only with an empty body.
			assertTrue(resp.startsWith("HTTP/1.1 200"), resp);
			return resp.substring(resp.indexOf("\r\n\r\n") + 4);
		}
	}

	@Test
	public void refusesWrongCredentialsAndUnlistedClients() throws Exception {
		String tipos = "/ws/seguridad/GetTiposSeguridad?_usuario_ws=wsuser&_clave_ws=";
		assertTrue(desde("127.0.0.1", tipos + "wsclave").contains("USUARIO_BD"));
		// A wrong password, missing credentials and an unlisted address each give an empty body.
		assertEquals("", desde("127.0.0.1", tipos + "otra"));
		assertEquals("", desde("127.0.0.1", "/ws/seguridad/GetTiposSeguridad"));
		assertEquals("", desde("127.0.0.2", tipos + "wsclave"));
	}

	@Test
	public void refusedCallsGiveBackTheirDatabaseConnection() throws Exception {
		// the pool holds 10 connections and waits 20 s for a free one
		assertTimeoutPreemptively(Duration.ofSeconds(60), () -> {
			// Twenty refused calls are twice the pool size. If a refusal kept its connection, the
			// final call and login would wait on the pool and run into the 60 s limit.
			for (int i = 0; i < 20; i++)
				assertEquals("", desde("127.0.0.1", "/ws/seguridad/GetTiposSeguridad?_usuario_ws=wsuser&_clave_ws=otra"));
			assertTrue(desde("127.0.0.1", "/ws/seguridad/GetTiposSeguridad?_usuario_ws=wsuser&_clave_ws=wsclave").contains("USUARIO_BD"));
			login();
		});
	}

	@Test
	public void answersTheJsonErrorWhenTheHandlerThrows() throws Exception {
		// login not encrypted: EncriptacionWS.decrypt throws out of abrirSesionWeb
		String resp = post("/ws/seguridad/abrirSesionWeb?_usuario_ws=wsuser&_clave_ws=wsclave&login=ADMIN&clave=admin&dominio=USUARIO_BD",
				"application/x-www-form-urlencoded", "");
		assertTrue(resp.startsWith("{\"hayError\":\"si\",\"mensajeError\":[{\"mensaje\":\"Error de comunicaci\u00f3n con el web service\",\"error_code\":1031,"), resp);
	}
}
