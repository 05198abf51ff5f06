package framework.adminWS.soap.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para ResponseWS complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="ResponseWS"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}headerRespondWS"/&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}bodyRespondWS"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseWS", propOrder = { "headerRespondWS", "bodyRespondWS" })
public class ResponseWS {

	// Like RequestWS, this type becomes a root element only through
	// ObjectFactory.createResponseWS.
	@XmlElement(required = true)
	protected HeaderRespondWS headerRespondWS;
	// Required in the schema only; a response built without a body marshals without the element.
	@XmlElement(required = true)
	protected BodyRespondWS bodyRespondWS;

	/**
	 * Obtiene el valor de la propiedad headerRespondWS.
	 * 
	 * @return
	 *         possible object is {@link HeaderRespondWS }
	 * 
	 */
	public HeaderRespondWS getHeaderRespondWS() {
		return headerRespondWS;
	}

	/**
	 * Define el valor de la propiedad headerRespondWS.
	 * 
	 * @param value
	 *            allowed object is {@link HeaderRespondWS }
	 * 
	 */
	public void setHeaderRespondWS(HeaderRespondWS value) {
		this.headerRespondWS = value;
	}

	/**
	 * Obtiene el valor de la propiedad bodyRespondWS.
	 * 
	 * @return
	 *         possible object is {@link BodyRespondWS }
	 * 
	 */
	public BodyRespondWS getBodyRespondWS() {
		return bodyRespondWS;
	}

	/**
	 * Define el valor de la propiedad bodyRespondWS.
	 * 
	 * @param value
	 *            allowed object is {@link BodyRespondWS }
	 * 
	 */
	public void setBodyRespondWS(BodyRespondWS value) {
		this.bodyRespondWS = value;
	}

}
