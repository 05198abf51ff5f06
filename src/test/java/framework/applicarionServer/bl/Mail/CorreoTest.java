/*
 * Checks Correo.sendEmail against an in-process GreenMail SMTP server on a free port. The main
 * test writes two small image files keyed by content id and renders an HTML template to PDF with
 * GeneradorPDFFromHTML. It sends both with an HTML body, then reads the received multipart message
 * back to check the body, each image by its Content-ID, and the text of the PDF. A second test
 * expects false when no server can be reached.
 */
package framework.applicarionServer.bl.Mail;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeBodyPart;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import framework.applicarionServer.bl.pdf.GeneradorPDFFromHTML;
import framework.applicarionServer.bl.pdf.PDFAdjunto;
import framework.request.bl.Utils.HashTableDatos;
import jakarta.mail.BodyPart;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;

/**
 * Correo sends an HTML mail with its inline images and a PDF made by GeneradorPDFFromHTML to an SMTP
 * server on localhost (GreenMail, in process).
 */
public class CorreoTest {
	private static GreenMail smtp;

	@BeforeAll
	public static void iniciarSmtp() {
		// dynamicPort avoids a fixed port; the port actually chosen is set as the mail.smtp.port
		// system property before any test sends.
		smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		smtp.start();
		// Registers the account that the correo helper logs in with.
		smtp.setUser("app@localhost", "app", "clave");
		System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
	}

	@AfterAll
	public static void pararSmtp() {
		smtp.stop();
	}

	private static Correo correo(String servidor) {
		Correo correo = new Correo();
		correo.setSmtpServer(servidor);
		correo.setUserName("app");
		correo.setPassword("clave");
		return correo;
	}

	@Test
	public void sendsTheHtmlEveryInlineImageAndThePdf() throws Exception {
		File logo = File.createTempFile("logo", ".png"), firma = File.createTempFile("firma", ".png");
		logo.deleteOnExit();
		firma.deleteOnExit();
		// Each image gets its own byte content, so each inline part can be matched back to its
		// file.
		Files.write(logo.toPath(), new byte[] { 1, 2, 3 });
		Files.write(firma.toPath(), new byte[] { 4, 5, 6, 7 });
		HashTableDatos imagenes = new HashTableDatos();
		imagenes.put("logo", logo.getPath());
		imagenes.put("firma", firma.getPath());
		GeneradorPDFFromHTML pdf = new GeneradorPDFFromHTML("<html><body><p>Estimado {NOMBRE}: su saldo es {SALDO}.</p></body></html>");
		// add chains, and each token is replaced in the template before generar renders the PDF
		// that bytes returns.
		pdf.add("{NOMBRE}", "Ana Perez").add("{SALDO}", "1500");
		pdf.generar();
		List<MimeBodyPart> adjuntos = Arrays.asList(new PDFAdjunto("resumen.pdf", pdf.bytes()));
		String html = "<p>Hola</p><img src=\"cid:logo\"/><img src=\"cid:firma\"/>";

		assertTrue(correo("localhost").sendEmail("app@localhost", "Aplicacion", "ana@localhost", null, "Resumen", html, imagenes, adjuntos));

		MimeMessage[] recibidos = smtp.getReceivedMessagesForDomain("ana@localhost");
		assertEquals(1, recibidos.length);
		MimeMultipart partes = (MimeMultipart) recibidos[0].getContent();
		// Four parts: the HTML body, the two inline images and the PDF. The body and the
		// attachment are read by position, the images by Content-ID.
		assertEquals(4, partes.getCount());
		assertEquals(html, partes.getBodyPart(0).getContent());
		assertArrayEquals(new byte[] { 1, 2, 3 }, bytes(parte(partes, "<logo>")));
		assertArrayEquals(new byte[] { 4, 5, 6, 7 }, bytes(parte(partes, "<firma>")));
		BodyPart adjunto = partes.getBodyPart(3);
		assertEquals("resumen.pdf", adjunto.getFileName());
		assertEquals("Estimado Ana Perez: su saldo es 1500.", PdfTextExtractor.getTextFromPage(new PdfReader(bytes(adjunto)), 1).trim());
	}

	@Test
	public void anUnreachableServerAnswersFalse() {
		// This overload takes no sender name, images or attachments; a failed connection must come
		// back as false, not as an exception.
		assertFalse(correo("127.0.0.2").sendEmail("app@localhost", "ana@localhost", null, "Asunto", "<p>x</p>", null));
	}

	private static BodyPart parte(MimeMultipart partes, String contentId) throws Exception {
		// getHeader gives null when a part has no Content-ID, so that case becomes an empty array;
		// the ids carry angle brackets, as in <logo>.
		for (int i = 0; i < partes.getCount(); i++)
			if (Arrays.asList(partes.getBodyPart(i).getHeader("Content-ID") == null ? new String[0] : partes.getBodyPart(i).getHeader("Content-ID")).contains(contentId))
				return partes.getBodyPart(i);
		throw new AssertionError("Sin imagen " + contentId);
	}

	private static byte[] bytes(BodyPart parte) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		parte.getInputStream().transferTo(out);
		return out.toByteArray();
	}
}
