package framework.adminWS.soap.mapeoEsquema;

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
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}campo"/&gt;
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}valor"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "campo", "valor" })
@XmlRootElement(name = "colWS")
public class ColWS {

	// Required in the schema, but a null campo is accepted by the setter and JAXB simply omits the
	// element when marshalling, producing XML that fails schema validation.
	@XmlElement(required = true)
	protected String campo;
	// The value is carried as a plain string whatever the column type, so any conversion is left
	// to the code reading it.
	@XmlElement(required = true)
	protected String valor;

	/**
	 * Obtiene el valor de la propiedad campo.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getCampo() {
		return campo;
	}

	/**
	 * Define el valor de la propiedad campo.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCampo(String value) {
		this.campo = value;
	}

	/**
	 * Obtiene el valor de la propiedad valor.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getValor() {
		return valor;
	}

	/**
	 * Define el valor de la propiedad valor.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setValor(String value) {
		this.valor = value;
	}

}
