/*
 * Contract for a database pool service: it is configured with a key, a file path and a resource
 * load mode, then loaded. After loading, getPoolBD hands out the pool.
 */
package framework.applicarionServer.bl.Servicios;

import framework.request.bl.PoolBD.IPoolBD;
import framework.request.bl.Utils.BaseException;

public interface IServicioPoolBD {
    public IPoolBD getPoolBD();
    public void load()throws BaseException;
    public void setKeyPoolBD(String aKeyPoolBD, String aPathFile, String tipoCargaResource)throws BaseException;
    public String getKeyPoolBD()throws BaseException;
}
