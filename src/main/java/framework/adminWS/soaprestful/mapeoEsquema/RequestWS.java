package framework.adminWS.soaprestful.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RequestWS complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="RequestWS">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}headerRequestWS"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}bodyRequestWS"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestWS", propOrder = {
    "headerRequestWS",
    "bodyRequestWS"
})
public class RequestWS {

    // Holds no @XmlRootElement, so marshalling this object alone needs createRequestWS(RequestWS)
    // from ObjectFactory.
    @XmlElement(required = true)
    protected HeaderRequestWS headerRequestWS;
    // Required, but a null value is left out instead of failing.
    @XmlElement(required = true)
    protected BodyRequestWS bodyRequestWS;

    /**
     * Gets the value of the headerRequestWS property.
     *
     * @return possible object is
     * {@link HeaderRequestWS }
     *
     */
    public HeaderRequestWS getHeaderRequestWS() {
        // Can be null after unmarshalling an incomplete request.
        return headerRequestWS;
    }

    /**
     * Sets the value of the headerRequestWS property.
     *
     * @param value allowed object is
     * {@link HeaderRequestWS }
     *
     */
    public void setHeaderRequestWS(HeaderRequestWS value) {
        this.headerRequestWS = value;
    }

    /**
     * Gets the value of the bodyRequestWS property.
     *
     * @return possible object is
     * {@link BodyRequestWS }
     *
     */
    public BodyRequestWS getBodyRequestWS() {
        return bodyRequestWS;
    }

    /**
     * Sets the value of the bodyRequestWS property.
     *
     * @param value allowed object is
     * {@link BodyRequestWS }
     *
     */
    public void setBodyRequestWS(BodyRequestWS value) {
        this.bodyRequestWS = value;
    }

}
