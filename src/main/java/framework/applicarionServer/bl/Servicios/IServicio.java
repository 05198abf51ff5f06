/*
 * Contract for a service that initialises itself from a resource path via load, which may throw
 * BaseException.
 */
package framework.applicarionServer.bl.Servicios;

import framework.request.bl.Utils.BaseException;

public interface IServicio {
    public void load(String resourcePath)throws BaseException;
}
