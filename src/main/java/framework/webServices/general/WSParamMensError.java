/*
 * Holds one error entry of a web-service response: its sequence number, numeric code, message text
 * and the id of the client-side element it refers to, filled in by WSOutParamBase.addMensError.
 */
package framework.webServices.general;

public class WSParamMensError {

	private String mensaje;
	
	private Integer error_code;
	
	private String id_elemento;

	private Integer nro; 
	
	public Integer getNro() {
		return nro;
	}
	
	public void setNro(Integer nro) {
		this.nro = nro;
	}
		
	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public Integer getError_code() {
		return error_code;
	}

	public void setError_code(Integer error_code) {
		this.error_code = error_code;
	}

	public String getId_elemento() {
		return id_elemento;
	}

	public void setId_elemento(String id_elemento) {
		this.id_elemento = id_elemento;
	}
	
}
