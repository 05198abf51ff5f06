/*
 * Indexes DefOperacion definitions by alias. Definitions go in through addDefOperacion and are
 * read back through getDefOperacion.
 */
package framework.applicarionServer.bl.Configuracion;

import java.util.Hashtable;

public class DiccionarioOperaciones implements IDiccionarioOperacion 
{
    /**
     * Hashtable throws NullPointerException on a null key, so each definition needs an alias
     * before it is added, and a lookup with a null alias also throws.
     */
    Hashtable objetosOperaciones = new Hashtable();
    
     public DiccionarioOperaciones()
    {
        
    }

    /**
     * An unknown alias yields null.
     */
    public DefOperacion getDefOperacion(String alias)
    {
        DefOperacion defOperacion = (DefOperacion)objetosOperaciones.get(alias);
        return defOperacion;
    }
    public void addDefOperacion(DefOperacion defOperacion )
    {        
        // Adding a definition under an alias that is already present replaces the earlier
        // definition.
        objetosOperaciones.put(defOperacion.getAlias(),defOperacion);
    }
    
    public void print()
    {
        System.out.println("-------------------------------------------------");
        System.out.println("El diccionario contiene :" );
        System.out.println("   Operaciones " + objetosOperaciones.size()  );
        System.out.println("-------------------------------------------------");
    }
}
