/*
 * Holds only the name of an auxiliary package. DiccionarioPaquetes uses that name to look up the
 * package's own definition.
 */
package framework.applicarionServer.bl.Configuracion;

public class PaqueteAuxiliar
{
    private String nombre;
    
    public PaqueteAuxiliar()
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
}
