/*
 * Draws OIDs from an Oracle sequence SEQ_<class name>: getNewOid reads NEXTVAL and, on any
 * failure, creates the sequence and reads NEXTVAL again, a second failure surfacing as
 * BaseException.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.request.bl.Utils.BaseException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NewOidOracle extends NewOid {
    public NewOidOracle() {
        super();
    }

    protected int getNewOid(String dbClassName,
                            Connection connection) throws BaseException {
        int oid = 0;
        // Any exception triggers the creation step; if CREATE SEQUENCE fails, its BaseException
        // ends the call without a retry.
        try {
            oid = ejecutarGenerador(dbClassName, connection);
        } catch (Exception e) {
            // No reconocer la secuencia, significa que aún no fué creada: se crea y se reintenta.
            crearGenerador(dbClassName, connection);
            oid = ejecutarGenerador(dbClassName, connection);
        }
        return oid; 
    }

    private String getSQLGenerador(String dbClassName) throws BaseException {
        // sys.dual is Oracle's one-row table, so the query returns a single NEXTVAL.
        return "select SEQ_" + dbClassName + ".NEXTVAL from sys.dual";
    }

    private String getScriptCrearGenerador(String dbClassName) throws BaseException {
        // A new sequence starts at 1 and steps by 1, so the first OID for a new class is 1 plus
        // any oidBase; NOCACHE means no numbers are preallocated in memory.
        return "CREATE SEQUENCE SEQ_" + dbClassName + " MINVALUE 1 START WITH 1 INCREMENT BY 1 NOCACHE";
    }

    private void crearGenerador(String dbClassName,
                                Connection connection) throws BaseException {
        PreparedStatement sqlCrearGenerador = null;
        try {
            sqlCrearGenerador = connection.prepareStatement(this.getScriptCrearGenerador(dbClassName));
            sqlCrearGenerador.executeUpdate();
            sqlCrearGenerador.close();
        } catch (BaseException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (SQLException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
    }

    private int ejecutarGenerador(String dbClassName,
                                  Connection connection) throws BaseException {
        PreparedStatement sqlGenerador = null;
        int nuevoOid = 0;
        try {
            sqlGenerador = connection.prepareStatement(this.getSQLGenerador(dbClassName));
            ResultSet rs = sqlGenerador.executeQuery();
            // If no row comes back the OID stays 0.
            if (rs.next()) {
                nuevoOid = rs.getInt(1);
            }
            rs.close();
            sqlGenerador.close();
        } catch (BaseException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (SQLException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
        return nuevoOid;
    }
}
