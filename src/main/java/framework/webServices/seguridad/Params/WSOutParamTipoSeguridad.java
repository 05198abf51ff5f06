package framework.webServices.seguridad.Params;

import javax.xml.bind.annotation.XmlRootElement;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * A login security type: the value sent back as dominio, and its description.
 */
@XmlRootElement(name="tipoSeguridad")
@JsonAutoDetect
public class WSOutParamTipoSeguridad {

	/**
	 * JAXB and Jackson fill these through the implicit no-argument constructor and the setters
	 * below.
	 */
	private String valor;
	private String descripcion;

	public String getValor() {
		return valor;
	}

	public void setValor(String aValor) {
		valor = aValor;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}
}
