/*
 * Indexes DefObjetoLogico definitions by nickname. Definitions go in through addDefObjetoLogico
 * and are read back through getDefObjLog.
 */
package framework.applicarionServer.bl.Configuracion;

import java.util.Hashtable;

public class DiccionarioObjNeg implements IDiccionarioObjNeg 
{
    /**
     * Hashtable rejects null keys and values, so adding a definition that has no nickname throws
     * NullPointerException.
     */
    Hashtable objetosLogicos = new Hashtable();
    
    public DiccionarioObjNeg()
    {  
    }

    /**
     * Returns null for an unknown nickname, and a null nickname throws NullPointerException.
     */
    public DefObjetoLogico getDefObjLog(String NICKNAME) 
    {
        DefObjetoLogico defObjLog = (DefObjetoLogico)objetosLogicos.get(NICKNAME);
        return defObjLog; 
    }
    public void addDefObjetoLogico(DefObjetoLogico ol )
    {        
        // A second definition with the same nickname replaces the first.
        objetosLogicos.put(ol.getNickName(),ol);
    }
    
    
    public void print()
    {
        System.out.println("-------------------------------------------------");
        System.out.println("El diccionario contiene :" );
        System.out.println("   Objetos logicos " + objetosLogicos.size()  );
        System.out.println("-------------------------------------------------");
    }
}
