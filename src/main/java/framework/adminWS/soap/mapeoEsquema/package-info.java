/**
 * Binds this package's JAXB elements to one namespace and qualifies local element names too.
 */
@XmlSchema(namespace = "http://mapeoEsquema.soap.adminWS.framework", elementFormDefault = XmlNsForm.QUALIFIED)
package framework.adminWS.soap.mapeoEsquema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
