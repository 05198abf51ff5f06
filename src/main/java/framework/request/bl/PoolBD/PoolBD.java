/*
 * Abstract base for the three pool types; it redeclares the IPoolBD methods without bodies, so
 * each subclass supplies its own.
 */
package framework.request.bl.PoolBD;

import java.sql.Connection;
import java.sql.SQLException;

public abstract class PoolBD implements IPoolBD {

    public abstract Connection getConnection() throws SQLException;

    public abstract void freeConnection(Connection conexion) throws SQLException;

    public abstract Connection getAutoCommitShareConnection();
    
    public abstract String getTipoBD();
}
