/*
 * Builds a SQL Server pool: an XA data source, configured from the colon-separated database name
 * and the credentials, is handed to MiniConnectionPoolManager, capped at the definition's maximum
 * size. Every connection comes from that manager, including the shared auto-commit one the
 * constructor opens.
 */
package framework.request.bl.PoolBD;

import com.microsoft.sqlserver.jdbc.SQLServerXADataSource;

import framework.applicarionServer.bl.Configuracion.DefPoolBD;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;
import java.util.StringTokenizer;

public class PoolBDSQLServer extends PoolBD {

    private SQLServerXADataSource dataSource;
    private DefPoolBD defPoolBD;
    private Connection autoCommitShareConnection = null;
    MiniConnectionPoolManager poolMgr=null;

    public PoolBDSQLServer(DefPoolBD defPoolBD) throws java.sql.SQLException {
        this.defPoolBD = defPoolBD;
        Inicializar();
    }

    public Connection getAutoCommitShareConnection() {
        return this.autoCommitShareConnection;

    }

    private void Inicializar() throws SQLException {
        dataSource = new SQLServerXADataSource();
        Properties prop= new Properties();
          // formato servidor:puerto:baseDeDatos
          StringTokenizer st = new StringTokenizer(defPoolBD.getDataBaseName(), ":");
          String valor;
          int i=1;
          while (st.hasMoreTokens()){
               valor=st.nextToken();
            if(i==1)
              dataSource.setServerName(valor);
            else if(i==2)
              dataSource.setPortNumber(new Integer(valor));
            else if(i==3)
              dataSource.setDatabaseName(valor);
            i++;
          }
          // Logs in with the definition's user and password rather than integrated security.
          dataSource.setIntegratedSecurity(false);
          dataSource.setUser(defPoolBD.getUsername());
          dataSource.setPassword(defPoolBD.getPassword());
          poolMgr = new MiniConnectionPoolManager(dataSource,defPoolBD.getMaxSize().intValue());

        // This must come after poolMgr is created, since getConnection delegates to it.
        autoCommitShareConnection = this.getConnection();
        autoCommitShareConnection.setAutoCommit(true);

    }

    /**
     * Not synchronized, so a thread waiting for a connection does not stop others from freeing one.
     */
    public Connection getConnection() throws SQLException {
        return poolMgr.getConnection();
    }

    synchronized public void freeConnection(Connection conexion) throws SQLException {
        conexion.close();
    }

    /**
     * Closes the shared connection on garbage collection, ignoring any SQLException.
     */
    protected void finalize() {
        try {
            freeConnection(autoCommitShareConnection);
        } catch (SQLException e) {
        }
    }

    public String getTipoBD() {
        return IPoolBD.MSSQLServer;
    }
}
