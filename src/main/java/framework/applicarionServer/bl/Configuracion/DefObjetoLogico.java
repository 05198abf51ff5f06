/*
 * Mutable holder for one logical-object definition made of five strings, filled through setters
 * and read back through getters.
 */
package framework.applicarionServer.bl.Configuracion;

public class DefObjetoLogico
{
    private String nickname;
    private String clase;
    private String factory;
    private String db;
    private String reglas; 
    
    public DefObjetoLogico()
    {
        super();
    }
    
    /**
     * The matching getter is spelled getNickName. DiccionarioObjNeg keys its table by that value,
     * so the nickname must be set before the object is added there.
     */
    public void setNickname( String NICKNAME)
    {
        this.nickname = NICKNAME;
    }
    
    public String getNickName()
    {
        return nickname;
    }
    
    public void setFactory(String FACTORY)
    {
        this.factory = FACTORY;
    }
    
    public void setReglas(String REGLAS)
    {
        this.reglas = REGLAS;
    }
    
    public void setDb(String DB)
    {
        this.db = DB;
    }
    
    public void setClase(String CLASE)
    {
        this.clase = CLASE;
    }
   
    public String getFactory()
    {
        return factory;
    }
    
    public String getReglas()
    {
        return reglas;
    }
    
    public String getDb()
    {
        return db;
    }
    
    public String getClase()
    {
        return clase;
    }
    
    /**
     * Fields that were never set appear as the text null in the printed line.
     */
    public void print()
    {
        System.out.println("NickName:" +nickname+ ",Factory:" + factory + ",Clase:" + clase + "DB:" +db+ ",Reglas:" +reglas );
    }
}
