/*
 * XML error element errorWS bound by JAXB through its fields, with a codigo and a mensaje child in
 * that order, both required in the schema; the accessors only read and write the fields.
 */
package framework.adminWS.soaprestful.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Error of a web service answer: its code and message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "codigo",
    "mensaje"
})
@XmlRootElement(name = "errorWS")
public class ErrorWS {

    @XmlElement(required = true)
    protected String codigo;
    // Like codigo, this is required only at schema level, and setMensaje takes null without
    // complaint.
    @XmlElement(required = true)
    protected String mensaje;

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String value) {
        this.codigo = value;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String value) {
        this.mensaje = value;
    }

}
