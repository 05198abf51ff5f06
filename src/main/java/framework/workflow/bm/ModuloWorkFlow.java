/*
 * Maps the module ids "0001" and "0002" to the labels "Pedidos" and "Clientes" in a table built
 * fresh on each getModulos call.
 */
package framework.workflow.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

public class ModuloWorkFlow {

	
	public static final String ID_0001 = "0001";
	public static final String ID_0002 = "0002";

	
	public static HashTableDatos getModulos() throws BaseException {
	    HashTableDatos condiciones = new HashTableDatos();
	
	    condiciones.put(ID_0001, "Pedidos");
	    condiciones.put(ID_0002, "Clientes");

	
	    return condiciones;
	}


	
}
