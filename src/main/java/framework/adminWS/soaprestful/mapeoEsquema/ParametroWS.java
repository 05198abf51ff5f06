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
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}codigo"/>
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
    "codigo",
    "valor"
})
@XmlRootElement(name = "parametroWS")
public class ParametroWS {

    // Required only in the schema; a null codigo is left out without error.
    @XmlElement(required = true)
    protected String codigo;
    // Set to an empty string for an empty valor element, and null when the element is missing.
    @XmlElement(required = true)
    protected String valor;

    /**
     * Gets the value of the codigo property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getCodigo() {
        return codigo;
    }

    /**
     * Sets the value of the codigo property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setCodigo(String value) {
        this.codigo = value;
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
