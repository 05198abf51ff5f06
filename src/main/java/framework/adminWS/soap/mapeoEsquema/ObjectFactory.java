package framework.adminWS.soap.mapeoEsquema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the framework.adminWS.soap.mapeoEsquema package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Both names use the package namespace from package-info. Changing either string breaks the
     * root element name clients send and expect.
     */
    private final static QName _RequestWS_QNAME = new QName("http://mapeoEsquema.soap.adminWS.framework", "RequestWS");
    /**
     * Assigned in the static block below rather than inline. Either way it is set once at class
     * load, before any factory method can use it.
     */
    private final static QName _ResponseWS_QNAME;

    static {
        _ResponseWS_QNAME = new QName("http://mapeoEsquema.soap.adminWS.framework", "ResponseWS");
    }

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: framework.adminWS.soap.mapeoEsquema
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link BodyRespondWS }
     * 
     */
    public BodyRespondWS createBodyRespondWS() {
        return new BodyRespondWS();
    }

    /**
     * Create an instance of {@link HeaderRespondWS }
     * 
     */
    public HeaderRespondWS createHeaderRespondWS() {
        return new HeaderRespondWS();
    }

    /**
     * Create an instance of {@link BodyRequestWS }
     * 
     */
    public BodyRequestWS createBodyRequestWS() {
        return new BodyRequestWS();
    }

    /**
     * Create an instance of {@link HeaderRequestWS }
     * 
     */
    public HeaderRequestWS createHeaderRequestWS() {
        return new HeaderRequestWS();
    }

    /**
     * Create an instance of {@link TablaWS }
     * 
     */
    public TablaWS createTablaWS() {
        return new TablaWS();
    }

    /**
     * Create an instance of {@link FilaWS }
     * 
     */
    public FilaWS createFilaWS() {
        return new FilaWS();
    }

    /**
     * Create an instance of {@link ColWS }
     * 
     */
    public ColWS createColWS() {
        return new ColWS();
    }

    /**
     * Create an instance of {@link ErrorWS }
     * 
     */
    public ErrorWS createErrorWS() {
        return new ErrorWS();
    }

    /**
     * Create an instance of {@link BodyRespondWS.ParametrosWS }
     * 
     */
    public BodyRespondWS.ParametrosWS createBodyRespondWSParametrosWS() {
        return new BodyRespondWS.ParametrosWS();
    }

    /**
     * Create an instance of {@link BodyRespondWS.TablasWS }
     * 
     */
    public BodyRespondWS.TablasWS createBodyRespondWSTablasWS() {
        return new BodyRespondWS.TablasWS();
    }

    /**
     * Create an instance of {@link ParametroWS }
     * 
     */
    public ParametroWS createParametroWS() {
        return new ParametroWS();
    }

    /**
     * Create an instance of {@link RequestWS }
     * 
     */
    public RequestWS createRequestWS() {
        return new RequestWS();
    }

    /**
     * Create an instance of {@link HeaderRespondWS.ErroresWS }
     * 
     */
    public HeaderRespondWS.ErroresWS createHeaderRespondWSErroresWS() {
        return new HeaderRespondWS.ErroresWS();
    }

    /**
     * Create an instance of {@link ResponseWS }
     * 
     */
    public ResponseWS createResponseWS() {
        return new ResponseWS();
    }

    /**
     * Create an instance of {@link BodyRequestWS.ParametrosWS }
     * 
     */
    public BodyRequestWS.ParametrosWS createBodyRequestWSParametrosWS() {
        return new BodyRequestWS.ParametrosWS();
    }

    /**
     * Create an instance of {@link BodyRequestWS.TablasWS }
     * 
     */
    public BodyRequestWS.TablasWS createBodyRequestWSTablasWS() {
        return new BodyRequestWS.TablasWS();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link RequestWS }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://mapeoEsquema.soap.adminWS.framework", name = "RequestWS")
    public JAXBElement<RequestWS> createRequestWS(RequestWS value) {
        // RequestWS has no XmlRootElement, so marshalling it as a document root needs this wrapper
        // to supply the element name. The null scope means a global element.
        return new JAXBElement<RequestWS>(_RequestWS_QNAME, RequestWS.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ResponseWS }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = "http://mapeoEsquema.soap.adminWS.framework", name = "ResponseWS")
    public JAXBElement<ResponseWS> createResponseWS(ResponseWS value) {
        // Same wrapping for responses: without it JAXB cannot marshal ResponseWS as a top-level
        // element.
        return new JAXBElement<ResponseWS>(_ResponseWS_QNAME, ResponseWS.class, null, value);
    }

}
