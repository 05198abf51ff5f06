/*
 * JAXB registry whose factory methods return new, empty request and response wrappers for the
 * binding context.
 */
package framework.adminWS.soap.ws;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    
    public ObjectFactory() {
    }

    
    public GetSOAPRequest createGetSOAPRequest() {
        return new GetSOAPRequest();
    }

    
    public GetSOAPResponse createGetSOAPResponse() {
        return new GetSOAPResponse();
    }

}
