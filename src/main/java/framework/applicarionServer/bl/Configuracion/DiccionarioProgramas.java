/*
 * Indexes DefObjetoPrograma definitions by their classForm. Definitions go in through
 * addDefObjetoPrograma and are read back through getDefPrograma.
 */
package framework.applicarionServer.bl.Configuracion;

import java.util.Hashtable;

public class DiccionarioProgramas implements IDiccionarioProgramas 
{
    /**
     * Hashtable rejects null keys, so adding a program that has no classForm throws
     * NullPointerException.
     */
    Hashtable objetosProgramas = new Hashtable();
    
    public DiccionarioProgramas()
    {
        
    }

    /**
     * Returns null when no program is registered for classForm.
     */
    public DefObjetoPrograma getDefPrograma(String classForm)
    {
        DefObjetoPrograma defObjPrograma = (DefObjetoPrograma)objetosProgramas.get(classForm);
        return defObjPrograma;
    }
    public void addDefObjetoPrograma(DefObjetoPrograma op )
    {        
        // A repeated classForm replaces the earlier definition.
        objetosProgramas.put(op.getClassForm(),op);
    }
    
    public void print()
    {
        System.out.println("-------------------------------------------------");
        System.out.println("El diccionario contiene :" );
        System.out.println("   Objetos logicos " + objetosProgramas.size()  );
        System.out.println("-------------------------------------------------");
    }
}
