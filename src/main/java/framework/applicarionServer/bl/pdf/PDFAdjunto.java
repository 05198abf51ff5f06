package framework.applicarionServer.bl.pdf;

import javax.activation.DataHandler;
import javax.mail.internet.MimeBodyPart;
import javax.mail.util.ByteArrayDataSource;

/** 
 * Clase que hereda de MimeBodyPart y de esta manera deja adjuntar el PDF.
 */
public class PDFAdjunto  extends MimeBodyPart {
	/**
	 * Any failure while setting the name or content is ignored and leaves a part without a file
	 * name or data.
	 */
	public PDFAdjunto(String nombreArchivo , byte[] bytesPDF) {
		try {
			setFileName(nombreArchivo);
			setDataHandler(new DataHandler(new ByteArrayDataSource(bytesPDF, "application/pdf")));
		} catch (Exception ex) {
			
		}
	}
}
