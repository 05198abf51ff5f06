package framework.adminWS.soap.mapeoEsquema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="token" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="error_respuesta" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}erroresWS"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "token", "errorRespuesta", "erroresWS" })
@XmlRootElement(name = "headerRespondWS")
public class HeaderRespondWS {

	// Required in the schema, yet nothing here stops it being null.
	@XmlElement(required = true)
	protected String token;
	// A primitive boolean is always written: when the field is never set the response carries
	// false, and a missing element unmarshals as false too.
	@XmlElement(name = "error_respuesta")
	protected boolean errorRespuesta;
	// Schema-required, but a response built without calling setErroresWS marshals with no
	// erroresWS element.
	@XmlElement(required = true)
	protected HeaderRespondWS.ErroresWS erroresWS;

	/**
	 * Obtiene el valor de la propiedad token.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getToken() {
		return token;
	}

	/**
	 * Define el valor de la propiedad token.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setToken(String value) {
		this.token = value;
	}

	/**
	 * Obtiene el valor de la propiedad errorRespuesta.
	 * 
	 */
	public boolean isErrorRespuesta() {
		return errorRespuesta;
	}

	/**
	 * Define el valor de la propiedad errorRespuesta.
	 * 
	 */
	public void setErrorRespuesta(boolean value) {
		this.errorRespuesta = value;
	}

	/**
	 * Obtiene el valor de la propiedad erroresWS.
	 * 
	 * @return
	 *         possible object is {@link HeaderRespondWS.ErroresWS }
	 * 
	 */
	public HeaderRespondWS.ErroresWS getErroresWS() {
		return erroresWS;
	}

	/**
	 * Define el valor de la propiedad erroresWS.
	 * 
	 * @param value
	 *            allowed object is {@link HeaderRespondWS.ErroresWS }
	 * 
	 */
	public void setErroresWS(HeaderRespondWS.ErroresWS value) {
		this.erroresWS = value;
	}

	/**
	 * <p>
	 * Clase Java para anonymous complex type.
	 * 
	 * <p>
	 * El siguiente fragmento de esquema especifica el contenido que se espera que
	 * haya en esta clase.
	 * 
	 * <pre>
	 * &lt;complexType&gt;
	 *   &lt;complexContent&gt;
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
	 *       &lt;sequence&gt;
	 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}errorWS" maxOccurs="unbounded"/&gt;
	 *       &lt;/sequence&gt;
	 *     &lt;/restriction&gt;
	 *   &lt;/complexContent&gt;
	 * &lt;/complexType&gt;
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "errorWS" })
	public static class ErroresWS {

		// Required with no minOccurs in the schema, meaning at least one errorWS is expected when
		// the holder is present. JAXB does not enforce that, and an empty list marshals as an
		// empty erroresWS.
		@XmlElement(required = true)
		protected List<ErrorWS> errorWS;

		/**
		 * Gets the value of the errorWS property.
		 * 
		 * <p>
		 * This accessor method returns a reference to the live list,
		 * not a snapshot. Therefore any modification you make to the
		 * returned list will be present inside the JAXB object.
		 * This is why there is not a <CODE>set</CODE> method for the errorWS
		 * property.
		 * 
		 * <p>
		 * For example, to add a new item, do as follows:
		 * 
		 * <pre>
		 * getErrorWS().add(newItem);
		 * </pre>
		 * 
		 * 
		 * <p>
		 * Objects of the following type(s) are allowed in the list
		 * {@link ErrorWS }
		 * 
		 * 
		 */
		public List<ErrorWS> getErrorWS() {
			// Lazy creation again, so a holder with no errors still returns an empty list rather
			// than null.
			if (errorWS == null) {
				errorWS = new ArrayList<ErrorWS>();
			}
			return this.errorWS;
		}

	}

}
