/*
 * Defines the filter condition codes as string constants and maps each code to its display label.
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;

import java.util.Hashtable;

public class TiposCondicionesFiltro {

	public static final String TIPO_COND_IGUAL = "IGUAL";
	public static final String TIPO_COND_MAYOR = "MAYOR";
	public static final String TIPO_COND_MENOR = "MENOR";
	public static final String TIPO_COND_DIST = "DIST";
	public static final String TIPO_COND_MAYOR_O_IGUAL = "MAYOR_O_IGUAL";
	public static final String TIPO_COND_MENOR_O_IGUAL = "MENOR_O_IGUAL";
	public static final String TIPO_COND_IN = "IN";
	public static final String TIPO_COND_NOT_IN = "NOT_IN";
	public static final String TIPO_COND_FECHA_ENTRE = "FECHA_ENTRE";
	public static final String TIPO_CONTIENE = "CONTIENE";

	/**
	 * Builds a new table on every call, so callers may change it freely. `Hashtable` keeps no
	 * insertion order, so iterating it does not follow the order of the constants.
	 */
	public static Hashtable getTipos() throws BaseException{
		Hashtable lista = new Hashtable();
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_IGUAL,"Igual" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_MAYOR,"Mayor" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_MENOR,"Menor" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_DIST,"Distinto" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_MAYOR_O_IGUAL,"Mayor o Igual" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_MENOR_O_IGUAL,"Menor o Igual" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_IN,"En Lista" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_NOT_IN,"No en lista" );
	 	lista.put(TiposCondicionesFiltro.TIPO_COND_FECHA_ENTRE,"Entre Fechas" );
	 	lista.put(TiposCondicionesFiltro.TIPO_CONTIENE,"Contiene" );
	 	return lista;
	}
}
