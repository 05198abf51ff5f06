package framework.applicarionServer.bl.Mail;

import framework.request.bl.Utils.HashTableDatos;

import java.io.File;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Clase que abstrae el envio de Email via SMTP
 */
public class Correo {

	/** INSTANCE VARIABLES */
	/** SMTP Server Name */
	private String smtpServer;

	/** Account UserName on the SMTP Server */
	private String userName;

	/** Account Password on the SMTP Server */
	private String password;

	/**
	 * Builds one multipart HTML message and sends it over an authenticated SMTP connection. Any
	 * failure is printed and reported as false instead of thrown. Synchronized, so one instance
	 * sends one message at a time.
	 */
	public synchronized boolean sendEmail(String from, String alias, String to,
			String cc, String subject, String mailText,
			HashTableDatos imagenes, List<MimeBodyPart> adjuntos) {
		try {
			Properties props = System.getProperties();

			props.put("mail.smtp.host", smtpServer);
			props.put("mail.smtp.auth", "true");

			Session session = Session.getDefaultInstance(props, null);

			// Define a new mail message
			// -------------------------
			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(from, alias));
			// Address lists are separated by ";". For example, "a@x;b@y" adds two TO recipients.
			// Empty tokens such as the middle of "a;;b" are skipped, and a null list adds no
			// recipients.
			if (to != null) { // Lleno los destinatarios a partir del String que
								// recibo
				StringTokenizer allDestinatarios = new StringTokenizer(to, ";");
				while (allDestinatarios.hasMoreTokens()) {
					String strDestinatario = allDestinatarios.nextToken();
					message.addRecipient(Message.RecipientType.TO,
							new InternetAddress(strDestinatario));
				}
			}
			// cc list.
			if (cc != null) { // Lleno los destinatarios con Copia
				StringTokenizer allConCopia = new StringTokenizer(cc, ";");
				while (allConCopia.hasMoreTokens()) {
					String strConCopia = allConCopia.nextToken();
					message.addRecipient(Message.RecipientType.CC,
							new InternetAddress(strConCopia));
				}
			}

			message.setSubject(subject);

			BodyPart messageBodyPart;

			MimeMultipart mp = new MimeMultipart();

			MimeBodyPart text = new MimeBodyPart();

			messageBodyPart = new MimeBodyPart();

			// The HTML body is always the first part, so inline images and attachments come after
			// it.
			messageBodyPart.setContent(mailText, "text/html; charset=UTF-8");
			mp.addBodyPart(messageBodyPart);

			// Each key becomes a Content-ID, which the HTML refers to as "cid:key". Paths that do
			// not exist are skipped without error. Each file found is added as its own part.
			if (imagenes != null) {

				Iterator iterCodigosImagenes = imagenes.keySet().iterator();
				while (iterCodigosImagenes.hasNext()) {
					String codigoImagen = (String) iterCodigosImagenes.next();
					String pathArchivo = imagenes.getString(codigoImagen);
					File f = new File(pathArchivo);
					if (f.exists()) { // es posible que no exista
						messageBodyPart = new MimeBodyPart();
						DataSource fds = new FileDataSource(pathArchivo);
						messageBodyPart.setDataHandler(new DataHandler(fds));
						messageBodyPart.setHeader("Content-ID", "<"
								+ codigoImagen + ">");
						mp.addBodyPart(messageBodyPart);
					}

				}
			}

			// Parts built by the caller are appended unchanged, in list order.
			if (adjuntos != null) {
				Iterator<MimeBodyPart> itAdjuntos = adjuntos.iterator();
				while (itAdjuntos.hasNext()) {
					MimeBodyPart unAdjunto = itAdjuntos.next();
					mp.addBodyPart(unAdjunto);
				} // fin while que recorre adjuntos
			} // fin si hay adjuntos

			text.setDisposition("inline");
			text.setContent(mailText, "text/html; charset=UTF-8");

			// Associate multi-part with message
			// ---------------------------------
			message.setSentDate(new Date());
			message.setContent(mp);

			// Send message
			// ------------
			Transport transport = session.getTransport("smtp");
			// Uses the credentials from the setters; mail.smtp.auth is set to true above.
			transport.connect(smtpServer, userName, password);
			// saveChanges makes JavaMail update headers such as Content-Type and Message-ID from
			// the content set above, before the message is sent.
			message.saveChanges(); // don't forget this
			transport.sendMessage(message, message.getAllRecipients());
			transport.close();
		} catch (Exception e) {
			System.err
					.println("Email could not be sent due to error: " + e);
			e.printStackTrace();
			// email could not be sent
			return false;
		}

		// email was sent successfully
		return true;
	}

	public synchronized boolean sendEmail(String from, String alias,
			String to, String cc, String subject, String mailText,
			HashTableDatos imagenes) {
		return this.sendEmail(from, alias, to, cc, subject, mailText, imagenes,
				null);
	}

	/**
	 * With a null alias, only the address is used as the sender.
	 */
	public synchronized boolean sendEmail(String from, String to, String cc,
			String subject, String mailText, HashTableDatos imagenes) {
		return this.sendEmail(from, null, to, cc, subject, mailText, imagenes,
				null);
	} // fin sendEmail con hashImagenes

	public synchronized boolean sendEmail(String from, String to, String cc,
			String subject, String mailText, HashTableDatos imagenes,
			List<MimeBodyPart> adjuntos) {
		return this.sendEmail(from, null, to, cc, subject, mailText, imagenes,
				adjuntos);
	}

	public String getSmtpServer() {
		return smtpServer;
	}

	public void setSmtpServer(String smtpServer) {
		this.smtpServer = smtpServer;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
