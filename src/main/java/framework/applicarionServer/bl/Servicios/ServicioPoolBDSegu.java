/*
 * Follows the same setKeyPoolBD, load, getPoolBD sequence as the general pool service. Here,
 * though, load has no null check, so every call asks FactoryPoolBD for a new pool and replaces the
 * stored one.
 */
package framework.applicarionServer.bl.Servicios;

import framework.request.bl.PoolBD.FactoryPoolBD;
import framework.request.bl.PoolBD.IPoolBD;
import framework.request.bl.Utils.BaseException;

public class ServicioPoolBDSegu extends Servicio implements IServicioPoolBD{
    private IPoolBD poolBD = null;
    
    /**
     * This FILE_POOL_BD holds filePoolBDSegu, the same value as ServicioPoolBD.FILE_POOL_BD_SEGU.
     */
    public static final String FILE_POOL_BD = "filePoolBDSegu";
    private String keyPoolBD;
    private String pathFile;
    private String tipoCargaResource;

    public void setKeyPoolBD(String aKeyPoolBD, String aPathFile, String tipoCargaResource) throws BaseException {
        this.keyPoolBD = aKeyPoolBD;
        this.pathFile = aPathFile;
        this.tipoCargaResource = tipoCargaResource;
    }

    public String getKeyPoolBD()throws BaseException {
        return this.keyPoolBD;
    }

    public void load() throws BaseException {
        // Calling this before setKeyPoolBD passes null path and mode to the factory.
        this.poolBD = FactoryPoolBD.getNewPoolBD(this.pathFile, this.tipoCargaResource);
    }

    public ServicioPoolBDSegu() {
        super();
    }
    public IPoolBD getPoolBD() {
        return this.poolBD;
    }
}
