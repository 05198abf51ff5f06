/*
 * Defines the four ways a task can be triggered, and builds a new table on each call that maps
 * each constant to a descriptive label for display.
 */
package framework.workflow.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

public class DispararTareaCompor {
	
    public static final String EVENTO_SISTEMA = "EVENTO_SISTEMA";
    /**
     * The value of MANUALMENTE is "MANUAL", not the constant's name, and that value is the table
     * key.
     */
    public static final String MANUALMENTE = "MANUAL";
    public static final String EVENTO_OBJ_NEG = "EVENTO_OBJ_NEG";
    public static final String EVENTO_AUTOMATICA = "AUTOMATICA";
	
	
	public static HashTableDatos getComportamientos() throws BaseException {
	    HashTableDatos condiciones = new HashTableDatos();
	
	    condiciones.put(EVENTO_OBJ_NEG, "ante Evento del Objeto de Negocio");
	    condiciones.put(EVENTO_SISTEMA, "ante Evento externo del sistema");
	    condiciones.put(MANUALMENTE, "manualmente por un usuario");
	    condiciones.put(EVENTO_AUTOMATICA, "automáticamente cuando esta habilitada");
	
	    return condiciones;
	}


}
