/*
 * Single-method contract for obtaining a JDBC Connection, which may throw BaseException.
 */
package framework.applicarionServer.bl.ConexionBD;

import framework.request.bl.Utils.BaseException;

import java.sql.Connection;

public interface IConexionBD
{
    public Connection getConexionBD() throws BaseException ; 
}
