package framework.adminWS.soaprestful.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_id_ws"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_id_sistema"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_id_cliente"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_usuario"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_clave"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_token"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_machine_name"/>
 *         &lt;element ref="{http://mapeoEsquema.soap.adminWS.framework}sys_ip"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sysIdWs",
    "sysIdSistema",
    "sysIdCliente",
    "sysUsuario",
    "sysClave",
    "sysToken",
    "sysMachineName",
    "sysIp"
})
@XmlRootElement(name = "headerRequestWS")
public class HeaderRequestWS {

    // The Java field names differ from the XML names; the element name comes from this annotation,
    // so renaming a field does not change the wire format.
    @XmlElement(name = "sys_id_ws", required = true)
    protected String sysIdWs;
    @XmlElement(name = "sys_id_sistema", required = true)
    protected String sysIdSistema;
    @XmlElement(name = "sys_id_cliente", required = true)
    protected String sysIdCliente;
    @XmlElement(name = "sys_usuario", required = true)
    protected String sysUsuario;
    // sys_clave is carried as plain text in this element.
    @XmlElement(name = "sys_clave", required = true)
    protected String sysClave;
    // Required by the schema, but null is not rejected; the element is just left out.
    @XmlElement(name = "sys_token", required = true)
    protected String sysToken;
    @XmlElement(name = "sys_machine_name", required = true)
    protected String sysMachineName;
    // Stored as a String with no format check in this class.
    @XmlElement(name = "sys_ip", required = true)
    protected String sysIp;

    /**
     * Gets the value of the sysIdWs property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysIdWs() {
        // Can be null if the element was missing and no schema validation was set.
        return sysIdWs;
    }

    /**
     * Sets the value of the sysIdWs property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysIdWs(String value) {
        this.sysIdWs = value;
    }

    /**
     * Gets the value of the sysIdSistema property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysIdSistema() {
        return sysIdSistema;
    }

    /**
     * Sets the value of the sysIdSistema property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysIdSistema(String value) {
        this.sysIdSistema = value;
    }

    /**
     * Gets the value of the sysIdCliente property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysIdCliente() {
        return sysIdCliente;
    }

    /**
     * Sets the value of the sysIdCliente property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysIdCliente(String value) {
        this.sysIdCliente = value;
    }

    /**
     * Gets the value of the sysUsuario property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysUsuario() {
        return sysUsuario;
    }

    /**
     * Sets the value of the sysUsuario property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysUsuario(String value) {
        this.sysUsuario = value;
    }

    /**
     * Gets the value of the sysClave property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysClave() {
        return sysClave;
    }

    /**
     * Sets the value of the sysClave property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysClave(String value) {
        this.sysClave = value;
    }

    /**
     * Gets the value of the sysToken property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysToken() {
        return sysToken;
    }

    /**
     * Sets the value of the sysToken property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysToken(String value) {
        this.sysToken = value;
    }

    /**
     * Gets the value of the sysMachineName property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysMachineName() {
        return sysMachineName;
    }

    /**
     * Sets the value of the sysMachineName property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysMachineName(String value) {
        this.sysMachineName = value;
    }

    /**
     * Gets the value of the sysIp property.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getSysIp() {
        return sysIp;
    }

    /**
     * Sets the value of the sysIp property.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setSysIp(String value) {
        this.sysIp = value;
    }

}
