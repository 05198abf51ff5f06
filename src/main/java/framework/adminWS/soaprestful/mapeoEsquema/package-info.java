/**
 * Puts this package's JAXB-mapped elements in one namespace, nested elements included.
 */
@XmlSchema(namespace = "http://mapeoEsquema.soap.adminWS.framework", elementFormDefault = XmlNsForm.QUALIFIED)
package framework.adminWS.soaprestful.mapeoEsquema;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
