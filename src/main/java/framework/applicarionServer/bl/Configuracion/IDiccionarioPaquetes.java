/*
 * Looks up package definitions by name and collects a package's auxiliary packages into a list the
 * caller supplies.
 */
package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.util.List;

public interface IDiccionarioPaquetes 
{
    public abstract DefObjetoPaquete getDefPaquete(String nombre);
    public abstract void getListaPaquetesAux(String nombrePaquete, List listaPaquetes) throws BaseException;
}
