/*
 * JAXB root element GetSOAPRequest holding one RequestWS. Field-level access means the request
 * field itself is bound, and it is marshalled as the only child element.
 */
package framework.adminWS.soap.ws;

import framework.adminWS.soap.mapeoEsquema.RequestWS;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request" })
@XmlRootElement(name = "GetSOAPRequest")
public class GetSOAPRequest {

    // required=true marks this element as mandatory in the schema, but the setter still accepts
    // null.
    @XmlElement(required = true)
    protected RequestWS request;

    
    public RequestWS getRequest() {
        return request;
    }

    
    public void setRequest(RequestWS value) {
        this.request = value;
    }

}
