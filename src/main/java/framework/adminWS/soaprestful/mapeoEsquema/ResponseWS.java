package framework.adminWS.soaprestful.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ResponseWS complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ResponseWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}headerRespondWS"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}bodyRespondWS"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResponseWS", propOrder = {
    "headerRespondWS",
    "bodyRespondWS"
})
public class ResponseWS {

    // Wrap this in ObjectFactory.createResponseWS to marshal it as a document root.
    @XmlElement(required = true)
    protected HeaderRespondWS headerRespondWS;
    // A null value is left out on marshal without error.
    @XmlElement(required = true)
    protected BodyRespondWS bodyRespondWS;

    /**
     * Gets the value of the headerRespondWS property.
     *
     * @return possible object is
     * {@link HeaderRespondWS }
     *
     */
    public HeaderRespondWS getHeaderRespondWS() {
        // Can be null when the response was only partly built.
        return headerRespondWS;
    }

    /**
     * Sets the value of the headerRespondWS property.
     *
     * @param value allowed object is
     * {@link HeaderRespondWS }
     *
     */
    public void setHeaderRespondWS(HeaderRespondWS value) {
        this.headerRespondWS = value;
    }

    /**
     * Gets the value of the bodyRespondWS property.
     *
     * @return possible object is
     * {@link BodyRespondWS }
     *
     */
    public BodyRespondWS getBodyRespondWS() {
        return bodyRespondWS;
    }

    /**
     * Sets the value of the bodyRespondWS property.
     *
     * @param value allowed object is
     * {@link BodyRespondWS }
     *
     */
    public void setBodyRespondWS(BodyRespondWS value) {
        this.bodyRespondWS = value;
    }

}
