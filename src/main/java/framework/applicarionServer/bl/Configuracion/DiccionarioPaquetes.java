/*
 * Indexes DefObjetoPaquete definitions by name and can flatten a package's auxiliaries into a
 * list. getListaPaquetesAux looks up each auxiliary by name in this same table and descends into
 * it before appending it, so each auxiliary's own auxiliaries come before it.
 */
package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class DiccionarioPaquetes implements IDiccionarioPaquetes 
{
    /**
     * Keyed by package name. Hashtable throws NullPointerException on a null name.
     */
    Hashtable objetosPaquetes = new Hashtable();
    
    public DiccionarioPaquetes()
    {
        
    }

    public DefObjetoPaquete getDefPaquete(String nombre)
    {
        DefObjetoPaquete defObjPaquete = (DefObjetoPaquete)objetosPaquetes.get(nombre);
        return defObjPaquete;
    }
    public void addDefObjetoPaquete(DefObjetoPaquete op )
    {        
        objetosPaquetes.put(op.getNombre(),op);
    }
    
    public void print()
    {
        System.out.println("-------------------------------------------------");
        System.out.println("El diccionario contiene :" );
        System.out.println("   Objetos logicos " + objetosPaquetes.size()  );
        System.out.println("-------------------------------------------------");
    }
    /**
     * Appends to listaPaquetes without clearing it. Example: A lists B and C, B lists D, and
     * neither D nor C has a definition. A call for A yields [D, B, C]. A package reached through
     * two paths is appended once per path.
     */
    public void getListaPaquetesAux(String nombrePaquete, List listaPaquetes ) throws BaseException
    {
        DefObjetoPaquete defObjPaquete = (DefObjetoPaquete)objetosPaquetes.get(nombrePaquete);
        
        if (defObjPaquete==null)
        {
            // Un paquete sin definicion no aporta paquetes auxiliares
            return;
        }
        // Se añaden primero los auxiliares de cada auxiliar, recursivamente
        Iterator iterPaquetesAux = defObjPaquete.getListaPaquetesAuxiliares().iterator();    
        while (iterPaquetesAux.hasNext()) 
        {
            PaqueteAuxiliar paqueteAuxiliar = (PaqueteAuxiliar) iterPaquetesAux.next();
            getListaPaquetesAux(paqueteAuxiliar.getNombre(), listaPaquetes);
            // Appended after the recursive call, so the auxiliaries it lists are already in the
            // list ahead of it.
            listaPaquetes.add(paqueteAuxiliar);
        }
        
    }
}
