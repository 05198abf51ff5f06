/*
 * Definition of a named package and the auxiliary packages it lists. DiccionarioPaquetes walks
 * these auxiliaries recursively.
 */
package framework.applicarionServer.bl.Configuracion;

import java.util.ArrayList;
import java.util.List;

public class DefObjetoPaquete
{
    private String nombre;
    /**
     * Raw list of PaqueteAuxiliar entries, kept in the order they were added.
     */
    List paquetesAuxiliares = new ArrayList();
    
    public DefObjetoPaquete()
    {
        super();
    }
    
    public void setNombre( String aNombre)
    {
        this.nombre = aNombre;
    }
    
    public String getNombre()
    {
        return nombre;
    }
    
    public void print()
    {
        System.out.println("Nombre:" +nombre );
    }
    
    public void addPaqueteAuxiliar(PaqueteAuxiliar paqueteAuxiliar)
    {
        // A null entry is ignored.
        if(paqueteAuxiliar==null)
            return;
        
        this.paquetesAuxiliares.add(paqueteAuxiliar);     
    }
    
    /**
     * Returns the held list itself, so any change the caller makes alters this definition.
     */
    public List getListaPaquetesAuxiliares() 
    {
        return this.paquetesAuxiliares;
    }
}
