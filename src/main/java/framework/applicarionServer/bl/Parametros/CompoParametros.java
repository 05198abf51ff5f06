/*
 * Builds a fresh Hashtable on each call, mapping five short field-kind codes to Spanish display
 * labels.
 */
package framework.applicarionServer.bl.Parametros;

import java.util.Hashtable;

public class CompoParametros {

	public Hashtable getListaCompo() {

		Hashtable listaCompo = new Hashtable();
		
		listaCompo.put("INT", "Entero");
		listaCompo.put("STR", "Caracter");
		listaCompo.put("FEC", "Fecha");
		listaCompo.put("DEC", "Decimal");
		listaCompo.put("ON", "Objeto Negocio");
		
		return listaCompo;
		
	}

}
