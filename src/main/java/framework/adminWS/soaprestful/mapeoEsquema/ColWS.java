package framework.adminWS.soaprestful.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}campo"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}valor"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "campo",
    "valor"
})
@XmlRootElement(name = "colWS")
public class ColWS {

    // Required only in the schema; campo may still be null when unmarshalled from a message that
    // lacks it.
    @XmlElement(required = true)
    protected String campo;
    // An empty valor element unmarshals to an empty string, while a missing one leaves null.
    @XmlElement(required = true)
    protected String valor;

    /**
     * Gets the value of the campo property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getCampo() {
        return campo;
    }

    /**
     * Sets the value of the campo property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setCampo(String value) {
        this.campo = value;
    }

    /**
     * Gets the value of the valor property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getValor() {
        return valor;
    }

    /**
     * Sets the value of the valor property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setValor(String value) {
        this.valor = value;
    }

}
