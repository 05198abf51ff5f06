/*
 * Holds one database pool built lazily. setKeyPoolBD stores the key, file path and resource mode.
 * load then has FactoryPoolBD build the pool from the stored path and mode, but only if no pool
 * exists yet. getPoolBD returns null until load has run.
 */
package framework.applicarionServer.bl.Servicios;

import framework.request.bl.PoolBD.FactoryPoolBD;
import framework.request.bl.PoolBD.IPoolBD;
import framework.request.bl.Utils.BaseException;

public class ServicioPoolBD extends Servicio implements IServicioPoolBD{
    private IPoolBD poolBD = null;
    
    public static final String FILE_POOL_BD = "filePoolBD";
    public static final String FILE_POOL_BD_SEGU = "filePoolBDSegu";
    private String keyPoolBD;
    private String pathFile;
    private String tipoCargaResource;

    /**
     * This only stores values; after the pool exists, a new path or mode has no effect, because
     * load will not rebuild it.
     */
    public void setKeyPoolBD(String aKeyPoolBD, String aPathFile, String tipoCargaResource)throws BaseException {
        this.keyPoolBD = aKeyPoolBD;
        this.pathFile = aPathFile;
        this.tipoCargaResource = tipoCargaResource;
    }

    public String getKeyPoolBD()throws BaseException {
        return this.keyPoolBD;
    }

    public void load() throws BaseException {
        // The null check makes repeated load calls return early, keeping the first pool built.
        if(this.poolBD == null){
            this.poolBD = FactoryPoolBD.getNewPoolBD(this.pathFile, this.tipoCargaResource);
        }
    }

    public ServicioPoolBD() {
        super();
    }
    public IPoolBD getPoolBD() {
        return this.poolBD;
    }
}
