/*
 * Creates a connection pool from an XML definition: getDefPoolBD loads the DefPoolBD, and
 * getNewPoolBD picks the PoolBD subclass whose type constant equals its getTipoBD value; each
 * constructor connects at once.
 */
package framework.request.bl.PoolBD;

import framework.applicarionServer.bl.Configuracion.DefPoolBD;
import framework.applicarionServer.bl.Configuracion.XMLPoolBD;
import framework.request.bl.Utils.BaseException;

import java.sql.SQLException;

public class FactoryPoolBD {
    
    private static DefPoolBD getDefPoolBD(String fileName,String tipoCargaResource )
        throws BaseException {
        XMLPoolBD xmlPoolBD=new XMLPoolBD();
        xmlPoolBD.load(fileName,tipoCargaResource);
        return xmlPoolBD.getDefPoolBD();
    }
    public static IPoolBD getNewPoolBD(String fileName,String tipoCargaResource ) throws BaseException
    {
        IPoolBD poolBD=null;
        try {
            DefPoolBD defPoolBD=getDefPoolBD( fileName,tipoCargaResource);
            // The match is exact and case-sensitive against the IPoolBD constants; an unknown type
            // matches no branch and null is returned.
            if (defPoolBD.getTipoBD().equals(IPoolBD.FIREBIRD)){
                poolBD=new PoolBDFirebird(defPoolBD);
            }
            else if (defPoolBD.getTipoBD().equals(IPoolBD.ORACLE)){
                poolBD=new PoolBDOracle(defPoolBD);
            }
            else if (defPoolBD.getTipoBD().equals(IPoolBD.MSSQLServer)){
                poolBD=new PoolBDSQLServer(defPoolBD);
            }
            return poolBD;
        }
        catch (BaseException ex){
            // Failures from loading the definition and from a constructor's first connection both
            // leave as a new BaseException wrapping the cause.
            throw new BaseException(ex,ex.getMessage());
        }
        catch (SQLException ex){
            throw new BaseException(ex,ex.getMessage());
        }
    }
}
