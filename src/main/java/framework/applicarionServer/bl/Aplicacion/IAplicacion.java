/*
 * Contract for reaching an application's modules, transaction, session and database connection
 * holder, each through its own getter with no arguments.
 */
package framework.applicarionServer.bl.Aplicacion;

import framework.applicarionServer.bl.ConexionBD.IConexionBD;
import framework.applicarionServer.bl.Modulos.IModulos;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Transaccion.ITransaccion;

public interface IAplicacion
{
    public IModulos getModulos();
    public ITransaccion getTransaccion();
    public ISesion getSesion();
    public IConexionBD  getConexionBD();
}
