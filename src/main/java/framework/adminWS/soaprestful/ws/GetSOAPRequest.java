package framework.adminWS.soaprestful.ws;

import framework.adminWS.soaprestful.mapeoEsquema.RequestWS;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java para anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "GetSOAPRequest")
public class GetSOAPRequest {

    // JAXB binds this field directly because of field access. required only shapes the generated
    // schema; unmarshalling without a schema leaves it null when the element is absent.
    @XmlElement(required = true)
    protected RequestWS request;

    /**
     * Obtiene el valor de la propiedad request.
     * 
     * @return
     *     possible object is
     *     {@link RequestWS }
     *     
     */
    public RequestWS getRequest() {
        // May return null for a document that omitted the request element.
        return request;
    }

    /**
     * Define el valor de la propiedad request.
     * 
     * @param value
     *     allowed object is
     *     {@link RequestWS }
     *     
     */
    public void setRequest(RequestWS value) {
        this.request = value;
    }

}
