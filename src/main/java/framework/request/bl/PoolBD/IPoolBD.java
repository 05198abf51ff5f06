/*
 * Contract every pool implements; the three string constants are the type values a definition may
 * name, which getTipoBD returns and FactoryPoolBD compares exactly.
 */
package framework.request.bl.PoolBD;

import java.sql.Connection;
import java.sql.SQLException;

public interface IPoolBD {
    public static final String FIREBIRD="firebird";
    public static final String ORACLE="oracle";
     public static final String MSSQLServer="sqlserver";
    public Connection getConnection() throws SQLException;
    public void freeConnection(Connection conexion) throws SQLException;
    public Connection getAutoCommitShareConnection();
    public String getTipoBD();
}
