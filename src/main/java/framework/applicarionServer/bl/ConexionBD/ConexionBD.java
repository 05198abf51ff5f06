/*
 * Wraps a JDBC Connection that is supplied from outside through setConnexionBD and returns it
 * through the IConexionBD getter; nothing here opens or closes it.
 */
package framework.applicarionServer.bl.ConexionBD;

import framework.request.bl.Utils.BaseException;

import java.sql.Connection;

public class ConexionBD  implements IConexionBD
{
    private Connection connexionBD;
    
    public ConexionBD()
    {
    }
    
    public void setConnexionBD(Connection connexionBD)
    {
        this.connexionBD=connexionBD;
    }
    
    /**
     * Returns null until setConnexionBD has run.
     */
    public Connection getConexionBD()throws BaseException
    {
        return this.connexionBD;
    }

}
