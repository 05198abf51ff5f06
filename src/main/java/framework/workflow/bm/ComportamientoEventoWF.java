/*
 * Lists the four event kinds a workflow can react to, mapping each constant key to a display label
 * in a table that getComportamientos builds anew on every call.
 */
package framework.workflow.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

public class ComportamientoEventoWF {


    /**
     * These string values are the keys stored by getComportamientos, so changing one changes the
     * table key.
     */
    public static final String EVENTO_WF_NUEVO = "NUEVO";
    public static final String EVENTO_WF_MODIFICAR = "MODIFICAR";
    public static final String EVENTO_WF_BAJA = "BAJA";
    public static final String EVENTO_WF_REHABILITAR = "REHABILITAR";

    public static HashTableDatos getComportamientos() throws BaseException {
        HashTableDatos condiciones = new HashTableDatos();

        condiciones.put(EVENTO_WF_NUEVO, "Nuevo");
        condiciones.put(EVENTO_WF_MODIFICAR, "Modificar");
        condiciones.put(EVENTO_WF_BAJA, "Baja");
        condiciones.put(EVENTO_WF_REHABILITAR, "Rehabilitar");

        return condiciones;
    }
}
