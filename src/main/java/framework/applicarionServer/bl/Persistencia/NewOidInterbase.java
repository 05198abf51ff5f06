/*
 * Draws OIDs from an Interbase generator named after the class name: getNewOid runs GEN_ID, and on
 * any failure it creates the generator and runs GEN_ID once more, a second failure surfacing as
 * BaseException.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.request.bl.Utils.BaseException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NewOidInterbase extends NewOid {
    public NewOidInterbase() {
        super();
    }

    protected int getNewOid(String dbClassName,
                            Connection connection) throws BaseException {
        int oid = 0;
        // Any exception, not only a missing generator, leads to a CREATE GENERATOR attempt; if
        // creation itself fails, its BaseException ends the call without a retry.
        try {
            oid = ejecutarGenerador(dbClassName, connection);
        } catch (Exception e) {
            // No reconocer el GENERATOR, significa que aún no fué creado: se crea y se reintenta.
            crearGenerador(dbClassName, connection);
            oid = ejecutarGenerador(dbClassName, connection);
        }
        return oid;
    }

    private String getSQLGenerador(String dbClassName) throws BaseException {
        // GEN_ID with step 1 increments the generator and returns the new value, so each call uses
        // up one number.
        return "select GEN_ID(" + dbClassName + ", 1) from snDummy";
    }

    private String getScriptCrearGenerador(String dbClassName) throws BaseException {
        return "CREATE GENERATOR " + dbClassName;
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
            // Only the first column of the first row is read; with no row the OID stays 0.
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
