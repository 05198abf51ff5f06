/*
 * Draws OIDs for SQL Server from a table SEQ_<class name> with an identity column: each draw
 * inserts a row, takes the generated identity as the OID and then deletes the table's rows. On any
 * failure of the draw, the table is created and the draw runs once more.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.request.bl.Utils.BaseException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NewOidSQLServer extends NewOid {
    public NewOidSQLServer() {
        super();
    }

    protected int getNewOid(String dbClassName,
                            Connection connection) throws BaseException {
        int oid = 0;
        try {
            // Any exception leads to CREATE TABLE; if that fails, its BaseException ends the call
            // without a second draw.
            oid = ejecutarGenerador(dbClassName, connection);
        } catch (Exception e) {
            // No reconocer la tabla de secuencia, significa que aún no fué creada: se crea y se reintenta.
            crearGenerador(dbClassName, connection);
            oid = ejecutarGenerador(dbClassName, connection);
        }
        return oid;
    }

    private String getSQLGenerador(String dbClassName) throws BaseException {
        return "select IDENT_CURRENT('" + dbClassName + "') FROM DUAL ";
    }

    private String getScriptCrearGenerador(String dbClassName) throws BaseException {
        // identity(1,1) starts at 1 and steps by 1; SeqVal only gives the insert a column to fill.
        return "CREATE TABLE SEQ_" + dbClassName + " (SeqID int identity(1,1) primary key , SeqVal varchar(1)) ";
    }

    private String InsertSentencia(String dbClassName) throws BaseException {
        // The batch inserts a placeholder 's' row; the identity value is read back through
        // getGeneratedKeys, requested with RETURN_GENERATED_KEYS below.
        return "INSERT INTO SEQ_" + dbClassName + " (SeqVal) VALUES ('s'); select scope_identity() ";
    }

    private String deleteSentencia(String dbClassName) throws BaseException {
        // READPAST skips rows locked by other sessions, so this delete does not wait on rows that
        // other draws are still inserting.
        return "DELETE FROM SEQ_" + dbClassName + " WITH (READPAST) ";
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
        PreparedStatement sqlInsert = null;
        PreparedStatement sqlDelete = null;
        int nuevoOid = 0;
        try {
            sqlInsert = connection.prepareStatement(this.InsertSentencia(dbClassName),
                                                    java.sql.Statement.RETURN_GENERATED_KEYS);
            sqlInsert.executeUpdate();
            ResultSet rs = sqlInsert.getGeneratedKeys();
            // With no generated key the OID stays 0.
            if (rs.next()) {
                nuevoOid = (rs.getInt(1));

            }
            // Deleting keeps the table small; SQL Server does not reset an identity on DELETE, so
            // the next insert still gets the next number, for example 7 after 6 even with the
            // table empty.
            sqlDelete = connection.prepareStatement(deleteSentencia(dbClassName));
            sqlDelete.executeUpdate();
            sqlDelete.close();
            rs.close();
            sqlInsert.close();
        } catch (BaseException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (SQLException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
        return nuevoOid;
    }
}
