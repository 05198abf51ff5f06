package framework.adminWS.soaprestful.mapeoEsquema;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the framework.adminWS.soaprestful.mapeoEsquema package.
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
     * The namespace must match the one in package-info, or RequestWS elements will not be
     * recognised on unmarshal.
     */
    private final static QName _RequestWS_QNAME = new QName("http://mapeoEsquema.soap.adminWS.framework", "RequestWS");
    private final static QName _ResponseWS_QNAME = new QName("http://mapeoEsquema.soap.adminWS.framework", "ResponseWS");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: framework.adminWS.soaprestful.mapeoEsquema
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
     * Create an instance of {@link JAXBElement }{@code <}{@link RequestWS }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://mapeoEsquema.soap.adminWS.framework", name = "RequestWS")
    public JAXBElement<RequestWS> createRequestWS(RequestWS value) {
        // Wraps the value in a RequestWS root element; the null scope means a global element
        // declaration.
        return new JAXBElement<RequestWS>(_RequestWS_QNAME, RequestWS.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ResponseWS }{@code >}
     *
     */
    @XmlElementDecl(namespace = "http://mapeoEsquema.soap.adminWS.framework", name = "ResponseWS")
    public JAXBElement<ResponseWS> createResponseWS(ResponseWS value) {
        // Required when marshalling a ResponseWS as a document root, because the class itself has
        // no root annotation.
        return new JAXBElement<ResponseWS>(_ResponseWS_QNAME, ResponseWS.class, null, value);
    }

}
