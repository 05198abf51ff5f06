package framework.adminWS.soaprestful.ws;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the framework.adminWS.soaprestful.ws package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new instance of the Java class 
	 * 
	 */
	public GetSOAPRequest createGetSOAPRequest() {
		// The XmlRegistry annotation lets a JAXBContext built on this package find both root
		// classes through these factory methods.
		return new GetSOAPRequest();
	}
	
	/**
	 * Must stay paired with createGetSOAPRequest so both root elements are registered.
	 */
	public GetSOAPResponse createGetSOAPResponse() {
		return new GetSOAPResponse();
	}

}
