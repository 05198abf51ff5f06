package framework.adminWS.soap.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para RequestWS complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="RequestWS"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}headerRequestWS"/&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}bodyRequestWS"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestWS", propOrder = { "headerRequestWS", "bodyRequestWS" })
public class RequestWS {

	// RequestWS is a named complex type without a root element, so it reaches the wire only
	// through ObjectFactory.createRequestWS.
	@XmlElement(required = true)
	protected HeaderRequestWS headerRequestWS;
	// Required, yet left null when the incoming XML lacks a bodyRequestWS element.
	@XmlElement(required = true)
	protected BodyRequestWS bodyRequestWS;

	/**
	 * Obtiene el valor de la propiedad headerRequestWS.
	 * 
	 * @return
	 *         possible object is {@link HeaderRequestWS }
	 * 
	 */
	public HeaderRequestWS getHeaderRequestWS() {
		return headerRequestWS;
	}

	/**
	 * Define el valor de la propiedad headerRequestWS.
	 * 
	 * @param value
	 *            allowed object is {@link HeaderRequestWS }
	 * 
	 */
	public void setHeaderRequestWS(HeaderRequestWS value) {
		this.headerRequestWS = value;
	}

	/**
	 * Obtiene el valor de la propiedad bodyRequestWS.
	 * 
	 * @return
	 *         possible object is {@link BodyRequestWS }
	 * 
	 */
	public BodyRequestWS getBodyRequestWS() {
		return bodyRequestWS;
	}

	/**
	 * Define el valor de la propiedad bodyRequestWS.
	 * 
	 * @param value
	 *            allowed object is {@link BodyRequestWS }
	 * 
	 */
	public void setBodyRequestWS(BodyRequestWS value) {
		this.bodyRequestWS = value;
	}

}
