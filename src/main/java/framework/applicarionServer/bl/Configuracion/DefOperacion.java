/*
 * Holder for one operation definition: an alias, a class name and a comprimir value kept as a
 * string. DiccionarioOperaciones looks it up by alias.
 */
package framework.applicarionServer.bl.Configuracion;

public class DefOperacion
{
    private String alias;
    private String clase;
    private String comprimir;
    
    public DefOperacion()
    {
        super();
    }
    
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getComprimir() {
        return comprimir;
    }

    public void setComprimir(String aComprimir) {
        this.comprimir = aComprimir;
    }
    
    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }
    
    /**
     * Prints only the alias and the class; comprimir is left out.
     */
    public void print()
    {
        System.out.println("Alias:" +this.getAlias()+ ",Clase:" + this.getClase()  );
    }
}
