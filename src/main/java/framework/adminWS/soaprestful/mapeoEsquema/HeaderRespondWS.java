package framework.adminWS.soaprestful.mapeoEsquema;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}token"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}error_respuesta"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}erroresWS"/>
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
    "token",
    "errorRespuesta",
    "erroresWS"
})
@XmlRootElement(name = "headerRespondWS")
public class HeaderRespondWS {

    // Required, but null is still allowed at runtime and is left out on marshal.
    @XmlElement(required = true)
    protected String token;
    // A primitive boolean: when the element is absent it reads as false and it is always written,
    // so absence and false cannot be told apart.
    @XmlElement(name = "error_respuesta")
    protected boolean errorRespuesta;
    // Can be null; this is separate from errorRespuesta, and nothing here keeps the two
    // consistent.
    @XmlElement(required = true)
    protected HeaderRespondWS.ErroresWS erroresWS;

    /**
     * Gets the value of the token property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getToken() {
        return token;
    }

    /**
     * Sets the value of the token property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setToken(String value) {
        this.token = value;
    }

    /**
     * Gets the value of the errorRespuesta property.
     *
     */
    public boolean isErrorRespuesta() {
        // Returns false by default when the value was never set.
        return errorRespuesta;
    }

    /**
     * Sets the value of the errorRespuesta property.
     *
     */
    public void setErrorRespuesta(boolean value) {
        this.errorRespuesta = value;
    }

    /**
     * Gets the value of the erroresWS property.
     *
     * @return possible object is
     * {@link HeaderRespondWS.ErroresWS }
     *
     */
    public HeaderRespondWS.ErroresWS getErroresWS() {
        return erroresWS;
    }

    /**
     * Sets the value of the erroresWS property.
     *
     * @param value allowed object is
     * {@link HeaderRespondWS.ErroresWS }
     *
     */
    public void setErroresWS(HeaderRespondWS.ErroresWS value) {
        this.erroresWS = value;
    }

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
     *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}errorWS" maxOccurs="unbounded"/>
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
        "errorWS"
    })
    public static class ErroresWS {

        // The schema says at least one errorWS (minOccurs defaults to 1), but an empty list still
        // marshals with no errors.
        @XmlElement(required = true)
        protected List<ErrorWS> errorWS;

        /**
         * Gets the value of the errorWS property.
         *
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the errorWS property.
         *
         * <p>
         * For example, to add a new item, do as follows:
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
            // An absent list reads as an empty one here.
            if (errorWS == null) {
                errorWS = new ArrayList<ErrorWS>();
            }
            // Returns the live list; callers add errors to it directly.
            return this.errorWS;
        }

    }

}
