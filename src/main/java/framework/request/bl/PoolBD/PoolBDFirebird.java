/*
 * Wraps a Firebird data source with pooling on, sized and timed from a DefPoolBD. The constructor
 * configures the source, then opens one connection kept in auto-commit mode;
 * getAutoCommitShareConnection always returns that same instance. Other callers take fresh
 * connections from getConnection and give them back through freeConnection.
 */
package framework.request.bl.PoolBD;

import framework.applicarionServer.bl.Configuracion.DefPoolBD;

import java.sql.Connection;
import java.sql.SQLException;

import org.firebirdsql.jdbc.FBWrappingDataSource;

public class PoolBDFirebird extends PoolBD {

  private FBWrappingDataSource fbwds;

  private DefPoolBD defPoolBD;

  private Connection autoCommitShareConnection = null;

  public PoolBDFirebird(DefPoolBD defPoolBD) throws java.sql.SQLException {
    this.defPoolBD = defPoolBD;
    Inicializar();
  }
  public Connection getAutoCommitShareConnection(){
      return this.autoCommitShareConnection;

  }
  private void Inicializar() throws SQLException {
    fbwds = new FBWrappingDataSource();
    fbwds.setDatabase(defPoolBD.getDataBaseName());
    fbwds.setUserName(defPoolBD.getUsername());
    fbwds.setPassword(defPoolBD.getPassword());
    fbwds.setIdleTimeoutMinutes(defPoolBD.getIdleTimeoutMinutes());
    fbwds.setPooling(true);
    fbwds.setMinSize(defPoolBD.getMinSize());
    fbwds.setMaxSize(defPoolBD.getMaxSize());
    fbwds.setLoginTimeout(defPoolBD.getLoginTimeOut());
    // This must follow all the setters, since getConnection reads fbwds; a failed login throws
    // SQLException out of the constructor.
    autoCommitShareConnection = this.getConnection();
    autoCommitShareConnection.setAutoCommit(true);

  }

  public Connection getConnection() throws SQLException {
    return fbwds.getConnection();
  }

  public void freeConnection(Connection conexion) throws SQLException {
      conexion.close();
  }

  /**
   * Closes the shared connection when the pool is garbage-collected, swallowing any SQLException.
   */
  protected void finalize() {
    try{
      freeConnection(autoCommitShareConnection);
    }
    catch(SQLException e){}
  }

  public String getTipoBD(){
    return IPoolBD.FIREBIRD;
  }
}
