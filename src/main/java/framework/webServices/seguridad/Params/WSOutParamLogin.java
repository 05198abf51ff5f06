/*
 * Output parameters for a login web-service response, written as the "login" root element by JAXB
 * and auto-detected by Jackson. They hold idSesion, tokenCambioClave and debeResetearClave as
 * strings, on top of what WSOutParamBase carries.
 */
package framework.webServices.seguridad.Params;

import framework.webServices.general.WSOutParamBase;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonAutoDetect;

@XmlRootElement(name="login")
@JsonAutoDetect
public class WSOutParamLogin extends WSOutParamBase {

	private String idSesion;
	private String tokenCambioClave;
	/**
	 * Held as a String, not a boolean, so its text value is stored and returned as given.
	 */
	private String debeResetearClave;

	public String getIdSesion() {
		return idSesion;
	}

	public void setIdSesion(String aIdSesion) {
		idSesion = aIdSesion;
	}

	public String getTokenCambioClave() {
		return tokenCambioClave;
	}

	public void setTokenCambioClave(String tokenCambioClave) {
		this.tokenCambioClave = tokenCambioClave;
	}

	public String getDebeResetearClave() {
		return debeResetearClave;
	}

	public void isDebeResetearClave(String debeResetearClave) {
		this.debeResetearClave = debeResetearClave;
	}

}
