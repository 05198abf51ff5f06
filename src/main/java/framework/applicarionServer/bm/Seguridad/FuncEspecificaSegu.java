package framework.applicarionServer.bm.Seguridad;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory holder for a specific security function and the forms it applies to.
 */
public class FuncEspecificaSegu {

	private Integer codigo;
	private String descripcion;
	/**
	 * Forms accumulate; addFormulario does not check for duplicates.
	 */
	private List formulario = new ArrayList();
	
	/**
	 * Constructor
	 */
	public FuncEspecificaSegu() {
		super();
	}
	/**
	 * Setea el codigo
	 */
	public void setCodigo(Integer aCodigo) {
		codigo =aCodigo;
	}
	/**
	 * Retorna el codigo
	 */
	public Integer getCodigo() {
		return codigo;
	}
	/**
	 * Setea la descripcion
	 */
	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}
	/**
	 * Retorna la descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}
	
	/**
	 * Agrega un formulario
	 */
	public void addFormulario(String aFormulario){
		
        formulario.add(aFormulario);
	}
} //Endclass
