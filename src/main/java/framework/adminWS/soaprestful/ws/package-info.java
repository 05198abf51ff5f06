/**
 * Binds this package's JAXB types to one namespace, with elements namespace-qualified.
 */
@XmlSchema(namespace = "http://framework/adminWS/soap/ws", elementFormDefault = XmlNsForm.QUALIFIED)
package framework.adminWS.soaprestful.ws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
