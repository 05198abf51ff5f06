/*
 * Defines the behaviour kinds a search-form field can take and maps each kind's code to a display
 * label. getComportamientos builds a new table on each call, so changing the returned table does
 * not affect later calls.
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;

import java.util.Hashtable;

public class ComportaCamposPreFormSearch {

    /**
     * The table is keyed by these string values, not by the constant names, so stored codes must
     * match these exact texts.
     */
    public final static String COMPO_TEXTO_LIBRE ="TEXTO_LIBRE";
    public final static String COMPO_ENTERO_LIBRE ="ENTERO_LIBRE";
    public final static String COMPO_DECIMAL_LIBRE ="DECIMAL_LIBRE";
    public final static String COMPO_FECHA_LIBRE ="FECHA_LIBRE";
    public final static String COMPO_CODIGO_DESC ="CODIGO_DESC";
    /**
     * Unlike the other codes, this value keeps the COMPO_ prefix, and the date-range code below is
     * the shortened FEC_DESDE_HASTA.
     */
    public final static String COMPO_LISTA ="COMPO_LISTA";
    public final static String COMPO_FECHA_DESDE_HASTA ="FEC_DESDE_HASTA";
    public final static String COMPO_COND_IGUAL_WHERE_INT ="COND_IGUAL_WHERE_INT";
    public final static String COMPO_COND_IGUAL_WHERE_STR ="COND_IGUAL_WHERE_STR";
    
    /**
     * Hashtable has no fixed iteration order, so anything listed from it will not follow the order
     * of these put calls.
     */
    public static Hashtable getComportamientos() throws BaseException {
       Hashtable compo = new Hashtable();
       compo.put(COMPO_TEXTO_LIBRE,"Texto");
       compo.put(COMPO_ENTERO_LIBRE,"Entero");
       compo.put(COMPO_DECIMAL_LIBRE,"Decimal");
       compo.put(COMPO_FECHA_LIBRE,"Fecha");
       compo.put(COMPO_CODIGO_DESC,"Código/Descripción");
       compo.put(COMPO_LISTA,"Lista");
       compo.put(COMPO_FECHA_DESDE_HASTA,"Fecha Desde/Hasta");
       compo.put(COMPO_COND_IGUAL_WHERE_INT,"Condición Filtro Where Entero");
       compo.put(COMPO_COND_IGUAL_WHERE_STR,"Condición Filtro Where String");
       return compo;
    }
}
