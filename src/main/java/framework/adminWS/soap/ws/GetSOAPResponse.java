/*
 * JAXB root element GetSOAPResponse holding one ResponseWS. Field-level access means the response
 * field itself is bound, and it is marshalled as the only child element.
 */
package framework.adminWS.soap.ws;

import framework.adminWS.soap.mapeoEsquema.ResponseWS;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "response" })
@XmlRootElement(name = "GetSOAPResponse")
public class GetSOAPResponse {

    // required=true marks this element as mandatory in the schema, but the setter still accepts
    // null.
    @XmlElement(required = true)
    protected ResponseWS response;

    
    public ResponseWS getResponse() {
        return response;
    }

    
    public void setResponse(ResponseWS value) {
        this.response = value;
    }

}
