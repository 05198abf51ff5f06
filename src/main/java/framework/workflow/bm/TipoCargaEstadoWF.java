package framework.workflow.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

/**
 * Tipo de carga del estado del Template
 *
 */
public class TipoCargaEstadoWF {
	
	/**
	 * Stored codes for how a state is loaded; getTiposCarga maps each to its display label.
	 */
	public static final String MANUAL = "MANUAL";
	public static final String EVENTO_OBJ_NEG= "EVE_OBJ_NEG";
	
	
	
	/**
	 * @throws BaseException
	 * @return hashtable de los tipos de carga
	 */
	public static HashTableDatos getTiposCarga() throws BaseException{
		// Two entries, code to label, for a selection list.
		HashTableDatos condiciones = new HashTableDatos();
		condiciones.put(MANUAL, "Inicio Manual WorkFlow");
        condiciones.put(EVENTO_OBJ_NEG, "Evento Objeto de Negocio");		
        return condiciones;
	}

}
