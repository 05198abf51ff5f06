package framework.adminWS.soaprestful.ws;

import framework.adminWS.soaprestful.mapeoEsquema.ResponseWS;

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
    "response"
})
@XmlRootElement(name = "GetSOAPResponse")
public class GetSOAPResponse {

    // JAXB binds this field directly because of field access. required only shapes the generated
    // schema; unmarshalling without a schema leaves it null when the element is absent.
    @XmlElement(required = true)
    protected ResponseWS response;

    /**
     * Obtiene el valor de la propiedad response.
     * 
     * @return
     *     possible object is
     *     {@link ResponseWS }
     *     
     */
    public ResponseWS getResponse() {
        // Null until set, and it stays null after unmarshalling a document without the response
        // element.
        return response;
    }

    /**
     * Define el valor de la propiedad response.
     * 
     * @param value
     *     allowed object is
     *     {@link ResponseWS }
     *     
     */
    public void setResponse(ResponseWS value) {
        this.response = value;
    }

}
