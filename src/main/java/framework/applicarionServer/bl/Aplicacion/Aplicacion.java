/*
 * Implements IAplicacion as a lazily created static instance that callers obtain through
 * getAplicacion instead of through the constructor.
 */
package framework.applicarionServer.bl.Aplicacion;

import framework.applicarionServer.bl.ConexionBD.IConexionBD;
import framework.applicarionServer.bl.Modulos.IModulos;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Transaccion.ITransaccion;

public class Aplicacion implements IAplicacion
{
    /**
     * The held instance, which stays null until the first getAplicacion call.
     */
    private static Aplicacion aplicacion=null;
    
    /**
     * Creates an instance only when none is held, so later calls return the object built first.
     */
    public static Aplicacion getAplicacion()
    {
        if (aplicacion == null)
            aplicacion = new Aplicacion();
        return aplicacion;
    }
    
    public IModulos getModulos()
    {
        return null;
    }
    public ITransaccion getTransaccion()
    {
        return null;
    }
    public ISesion getSesion()
    {
        return null;
    }
    public IConexionBD getConexionBD()
    {
        return null;
    }
}
