/*
 * Builds an Oracle data source with connection caching from a DefPoolBD and keeps one shared
 * auto-commit connection. Unlike the other pools, getAutoCommitShareConnection tests that
 * connection with isDbConnected on every call and replaces it when the test fails, so callers may
 * get a different instance over time. Other connections come from getConnection and go back
 * through freeConnection.
 */
package framework.request.bl.PoolBD;

import framework.applicarionServer.bl.Configuracion.DefPoolBD;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import oracle.jdbc.pool.OracleDataSource;

public class PoolBDOracle extends PoolBD{
    private OracleDataSource ods=null;
    private DefPoolBD defPoolBD;
    private Connection autoCommitShareConnection = null;

    public PoolBDOracle(DefPoolBD defPoolBD) throws SQLException {
        this.defPoolBD=defPoolBD;
        Inicializar();
    }

    public Connection getAutoCommitShareConnection() {
    try {
      if(!isDbConnected(autoCommitShareConnection)){
        System.out.println("*******************************");
        System.out.println(new Date()+"Se cerró la conexión de seguridad");
        System.out.println("*******************************");
        try{
           // The dead connection is closed first, and any error from closing it is ignored so the
           // replacement still goes ahead.
           freeConnection(autoCommitShareConnection);
         }catch(Exception e){
         
         }
        autoCommitShareConnection=getConnection();
       
       System.out.println("*******************************");
       System.out.println(new Date()+"Se restableció la conexión de seguridad");
       System.out.println("*******************************");
       
       autoCommitShareConnection.setAutoCommit(true);
      }
    }
    catch(SQLException e){e.printStackTrace();}
    // After a SQLException during reconnect, the field is returned as it stands: the old, already
    // closed connection if getConnection failed, or the new one without auto-commit if
    // setAutoCommit failed.
    return autoCommitShareConnection;
    }

    private void Inicializar() throws SQLException{
        ods=new OracleDataSource();
        /**propiedades del pool*/
        Properties prop= new Properties();
        // InitialLimit reuses the minimum size, so with min 5 and max 20 the cache gets MinLimit
        // 5, InitialLimit 5 and MaxLimit 20.
        prop.setProperty("MinLimit",defPoolBD.getMinSize().toString());
        prop.setProperty("MaxLimit",defPoolBD.getMaxSize().toString());
        prop.setProperty("InitialLimit",defPoolBD.getMinSize().toString());
        // The next four properties are set only when the definition supplies them; otherwise the
        // cache keeps its own defaults.
        if(defPoolBD.getInactivityTimeOut()!=null)
          prop.setProperty("InactivityTimeOut",defPoolBD.getInactivityTimeOut().toString());
        if(defPoolBD.getAbandonedConnectionTimeout()!=null)
          prop.setProperty("AbandonedConnectionTimeout",defPoolBD.getAbandonedConnectionTimeout().toString());
        if(defPoolBD.getValidateConnection()!=null)
          prop.setProperty("ValidateConnection",defPoolBD.getValidateConnection().toString());
        if(defPoolBD.getPropertyCheckInterval()!=null)
          prop.setProperty("PropertyCheckInterval",defPoolBD.getPropertyCheckInterval().toString());
        // ConnectionWaitTimeout alone gets a fallback, the string "20", when the definition leaves
        // it null.
        if(defPoolBD.getConnectionWaitTimeout()!=null)
          prop.setProperty("ConnectionWaitTimeout",defPoolBD.getConnectionWaitTimeout().toString());
        else prop.setProperty("ConnectionWaitTimeout","20");
        // Only the exact string "Locale.ENGLISH" matches, and it changes the default locale of the
        // whole JVM, not just this pool.
        if(defPoolBD.getLocale()!=null && defPoolBD.getLocale().equals("Locale.ENGLISH"))
                 Locale.setDefault(Locale.ENGLISH);

        // The definition's database name is used here as the full JDBC URL.
        ods.setURL(defPoolBD.getDataBaseName());
        ods.setUser(defPoolBD.getUsername());
        ods.setPassword(defPoolBD.getPassword());
        ods.setConnectionCachingEnabled(true);
        ods.setConnectionCacheProperties (prop);
        autoCommitShareConnection = this.getConnection();
        autoCommitShareConnection.setAutoCommit(true);

    }

    public Connection getConnection() throws SQLException{
        return ods.getConnection();
    }

    public void freeConnection(Connection conexion) throws SQLException{
        conexion.close();
    }

    protected void finalize() {
      try{
        freeConnection(autoCommitShareConnection);
      }
      catch(SQLException e){}
    }
    public String getTipoBD(){
      return IPoolBD.ORACLE;
    }


/**
 * Returns false for a null connection or when preparing or running the query throws. Otherwise it
 * returns true.
 */
public static boolean isDbConnected(Connection con) { 
  final String CHECK_SQL_QUERY = "SELECT 1 FROM sys.dual"; 
  boolean isConnected = false; 
  try {     
   // Try-with-resources opens and closes the statement and the result set; the empty body is
   // enough, because only whether prepare and execute throw matters.
   try (PreparedStatement ps = con.prepareStatement(CHECK_SQL_QUERY);
        ResultSet rs = ps.executeQuery()) {
   }
    isConnected = true; 
  } catch (SQLException | NullPointerException e) { // NullPointerException si con es null
    isConnected = false; 
  } return isConnected; 
}    
}
