package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Cache of specific functions per form class, filled from the active AltaFuncEspSeg records.
 */
public class FuncionesEspecificasSeguridad {

	/**
	 * Maps form code to a table of FuncEspecificaSegu keyed by function code.
	 */
	HashTableDatos formulariosClases = new HashTableDatos();
	ISesion sesion = null;
	/**
	 * Constructor
	 */
	public FuncionesEspecificasSeguridad( ISesion aSesion) {
		super();
		sesion = aSesion;
	}
	
	protected void addFuncionFormulario(Integer codigo, String descripcion, List formularios) throws BaseException{
		Iterator iterFormulario = formularios.iterator();
		//Recorro los formularios y busco la lista de funciones de cada uno
		while (iterFormulario.hasNext()){
			String formulario = (String) iterFormulario.next();
			HashTableDatos listaFunciones = (HashTableDatos) formulariosClases.get(formulario);
			// Si no existe la Inicializo
			if (listaFunciones == null) {
				listaFunciones = new HashTableDatos();
				formulariosClases.put(formulario,listaFunciones);
			}
			//Verifico si la Funcion ya existe en la lista del formulario
			FuncEspecificaSegu funcEspSeg = (FuncEspecificaSegu) listaFunciones.get(codigo);
			//Si no existe, la creo y la agrego a la coleccion
			if (funcEspSeg == null) {
				funcEspSeg = new FuncEspecificaSegu();
				funcEspSeg.setCodigo(codigo);
				funcEspSeg.setDescripcion(descripcion);
				funcEspSeg.addFormulario(formulario);
				listaFunciones.put(codigo,funcEspSeg);
			}
		}
	}
	
  	
  	public void cargarFuncionesEspecificas() throws BaseException {

  		//Carga las funciones especificas activas agrupadas por el codigo de su programa
  		Iterator iterFuncEsp = AltaFuncEspSeg.getAllActivos(sesion).iterator();
  		while (iterFuncEsp.hasNext()){
  			AltaFuncEspSeg altaFuncEspSeg = (AltaFuncEspSeg) iterFuncEsp.next(); 
  			List formularios = new ArrayList();
  			formularios.add(altaFuncEspSeg.getPrograma().getCodigo());
  			// The code is a string parsed as a float and truncated, so "12.7" becomes 12; a
  			// non-numeric code throws NumberFormatException.
  			addFuncionFormulario(new Float(altaFuncEspSeg.getCodigo()).intValue(),altaFuncEspSeg.getDescripcion(),formularios);
  		}
  		
  	}
  	
  	/**
  	 * Returns null, not an empty collection, when the form has no functions.
  	 */
  	public Collection getFuncionesEspecificas(String aClaseFormulario) throws BaseException {
	    HashTableDatos listaFunciones = (HashTableDatos) formulariosClases.get(aClaseFormulario);
	    if (listaFunciones == null)
	      return null;
	    else 
	      return listaFunciones.values();
  	}
  
  	public void inicializar()  throws BaseException{

	    cargarFuncionesEspecificas();
  	}
  	
  	
} //endclass
