/*
 * Base result object for web-service responses that collects numbered error messages and a si/no
 * flag, serialized with an errores root and the list wrapped in listaErrores. addMensError is the
 * usual way to record an error: it appends an entry and sets the flag. The helpers marked to be
 * ignored by JSON and XML derive a joined message text and a boolean from that state.
 */
package framework.webServices.general;

import com.fasterxml.jackson.annotation.JsonIgnore;

import framework.applicarionServer.bl.Utils.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.codehaus.jackson.annotate.JsonAutoDetect;

@XmlRootElement(name = "errores")
@JsonAutoDetect
public class WSOutParamBase {
	
	private List<WSParamMensError> error = new ArrayList<WSParamMensError>();

	public static final String HAY_ERROR = "si";
	public static final String SIN_ERROR = "no";
	public static final String SI = "si";
	public static final String NO = "no";
	/**
	 * Counts the errors added through addMensError, so the first gets 1 and the second 2; it is
	 * never reset.
	 */
	private int nroOrden = 0;

	private String hayError = NO;

	public String getHayError() {
		return hayError;
	}

	@XmlElementWrapper(name="listaErrores")
	public List<WSParamMensError> getMensajeError() {
		return error;
	}
	
	
	public void setHayError(String hayError) {
		this.hayError = hayError;
	}
	
	public void addMensError(Integer errorCode, String mensaje, String idErrorElementoCliente) {
		this.hayError = HAY_ERROR;
		nroOrden++;
		
		WSParamMensError paramMensError = new WSParamMensError();
		paramMensError.setNro(nroOrden);
		paramMensError.setError_code(errorCode);
		paramMensError.setMensaje(mensaje);
		paramMensError.setId_elemento(idErrorElementoCliente);
		error.add(paramMensError);
	}
	
	@XmlTransient
	@JsonIgnore
	public String getMensajesError() {
		String mens = "";
		
		if (error == null)
			return mens;

		Iterator iterErrores = error.iterator();
		while (iterErrores.hasNext()) {
			WSParamMensError paramMensError = (WSParamMensError)iterErrores.next();
			// A separator goes only between messages: errors A then B give A, Util.ENTER(), B,
			// with nothing after B.
			if (mens.length() != 0)
				mens = mens + Util.ENTER();
			
			mens = mens + paramMensError.getMensaje();
		}
		
		return mens;
	}
	
	
	@XmlTransient
	@JsonIgnore
	public boolean isTieneError() {
		// Since SI equals HAY_ERROR, setHayError(SI) also makes this true.
		if (this.getHayError().equals(HAY_ERROR))
			return true;
		else
			return false;
	}
	
	
}
