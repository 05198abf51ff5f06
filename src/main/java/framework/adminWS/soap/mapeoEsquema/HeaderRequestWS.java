package framework.adminWS.soap.mapeoEsquema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Clase Java para anonymous complex type.
 * 
 * <p>
 * El siguiente fragmento de esquema especifica el contenido que se espera que
 * haya en esta clase.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="sys_id_ws" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sys_id_sistema" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sys_id_cliente" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sys_usuario" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sys_clave" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sys_token" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sys_machine_name" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="sys_ip" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sysIdWs", "sysIdSistema", "sysIdCliente", "sysUsuario", "sysClave", "sysToken", "sysMachineName", "sysIp" })
@XmlRootElement(name = "headerRequestWS")
public class HeaderRequestWS {

	// The Java field names differ from the XML names; the name attribute maps each one to its sys_
	// form, and propOrder must keep using the Java names.
	@XmlElement(name = "sys_id_ws", required = true)
	protected String sysIdWs;
	@XmlElement(name = "sys_id_sistema", required = true)
	protected String sysIdSistema;
	@XmlElement(name = "sys_id_cliente", required = true)
	protected String sysIdCliente;
	@XmlElement(name = "sys_usuario", required = true)
	protected String sysUsuario;
	// Required like the other header fields, though nothing here checks it. A null value is
	// dropped from the XML rather than sent as an empty element.
	@XmlElement(name = "sys_clave", required = true)
	protected String sysClave;
	@XmlElement(name = "sys_token", required = true)
	protected String sysToken;
	@XmlElement(name = "sys_machine_name", required = true)
	protected String sysMachineName;
	// All eight header fields are plain strings with no format checks in this class; any
	// validation of the ip, token or identifiers happens elsewhere.
	@XmlElement(name = "sys_ip", required = true)
	protected String sysIp;

	/**
	 * Obtiene el valor de la propiedad sysIdWs.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysIdWs() {
		return sysIdWs;
	}

	/**
	 * Define el valor de la propiedad sysIdWs.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysIdWs(String value) {
		this.sysIdWs = value;
	}

	/**
	 * Obtiene el valor de la propiedad sysIdSistema.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysIdSistema() {
		return sysIdSistema;
	}

	/**
	 * Define el valor de la propiedad sysIdSistema.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysIdSistema(String value) {
		this.sysIdSistema = value;
	}

	/**
	 * Obtiene el valor de la propiedad sysIdCliente.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysIdCliente() {
		return sysIdCliente;
	}

	/**
	 * Define el valor de la propiedad sysIdCliente.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysIdCliente(String value) {
		this.sysIdCliente = value;
	}

	/**
	 * Obtiene el valor de la propiedad sysUsuario.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysUsuario() {
		return sysUsuario;
	}

	/**
	 * Define el valor de la propiedad sysUsuario.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysUsuario(String value) {
		this.sysUsuario = value;
	}

	/**
	 * Obtiene el valor de la propiedad sysClave.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysClave() {
		return sysClave;
	}

	/**
	 * Define el valor de la propiedad sysClave.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysClave(String value) {
		this.sysClave = value;
	}

	/**
	 * Obtiene el valor de la propiedad sysToken.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysToken() {
		return sysToken;
	}

	/**
	 * Define el valor de la propiedad sysToken.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysToken(String value) {
		this.sysToken = value;
	}

	/**
	 * Obtiene el valor de la propiedad sysMachineName.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysMachineName() {
		return sysMachineName;
	}

	/**
	 * Define el valor de la propiedad sysMachineName.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysMachineName(String value) {
		this.sysMachineName = value;
	}

	/**
	 * Obtiene el valor de la propiedad sysIp.
	 * 
	 * @return
	 *         possible object is {@link String }
	 * 
	 */
	public String getSysIp() {
		return sysIp;
	}

	/**
	 * Define el valor de la propiedad sysIp.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSysIp(String value) {
		this.sysIp = value;
	}

}
