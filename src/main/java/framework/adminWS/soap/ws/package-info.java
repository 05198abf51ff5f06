/**
 * Every element in this package is qualified with this namespace, which must equal
 * TARGET_NAMESPACE in the endpoint or payload routing will not match.
 */
@XmlSchema(namespace = "http://framework/adminWS/soap/ws", elementFormDefault = XmlNsForm.QUALIFIED)
package framework.adminWS.soap.ws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;

/*A nivel de paso de parametros entre el tipo Restful y Soap,tendremos la misma definicion del esquema en ambos
 * esto es los dos tipos usan la misma estructura, esto se controla con las mismas clases para generar los xml,con JAXB*/
