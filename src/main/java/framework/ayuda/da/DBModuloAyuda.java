/*
 * Writes ModuloAyuda objects to table hlModulo and builds the queries that read them back, all as
 * parameterized statements on the session's database connection. Insert stores all four columns
 * and update rewrites all but the key. Delete and rehabilitar only set activo to 0 or 1, so no
 * method here issues an SQL delete. Reads go through prepararSelect, which picks a query by
 * numeric code and returns it prepared and bound, but neither executed nor closed.
 */
package framework.ayuda.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.ayuda.bm.ModuloAyuda;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Persists ModuloAyuda rows in table hlModulo; the string constants hold its column names.
 */
public class DBModuloAyuda extends DBObjetoPersistente {

    /**
     * Column names. Each method shadows these with int locals of the same names that hold
     * placeholder positions, so inside a method OID_MODULO is a number such as 1 or 4.
     */
    public static final String OID_MODULO = "oid_modulo";

    public static final String CODIGO = "codigo";

    public static final String DESCRIPCION = "descripcion";

    public static final String ACTIVO = "activo";

    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // These indexes are the positions of the "?" marks in the column list below.
        final int OID_MODULO = 1;
        final int CODIGO = 2;
        final int DESCRIPCION = 3;
        final int ACTIVO = 4;

        // Any object that is not a ModuloAyuda fails here with ClassCastException, before any SQL
        // is prepared.
        ModuloAyuda pers = (ModuloAyuda) objetoPersistente;

        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into hlModulo ");
        sqlInsert.append(" ( OID_MODULO,CODIGO,DESCRIPCION,ACTIVO"
                + ") values (?,?,?,?) ");

        PreparedStatement qInsert = null;
        qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

        qInsert.setInt(OID_MODULO, pers.getOID());
        qInsert.setString(CODIGO, pers.getCodigo());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();
    }

    /**
     * Rewrites code, description and activo, matching the row by oid_modulo.
     */
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // The key is last because the WHERE placeholder follows the SET placeholders.
        final int CODIGO = 1;
        final int DESCRIPCION = 2;
        final int ACTIVO = 3;
        final int OID_MODULO = 4;

        ModuloAyuda pers = (ModuloAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update hlModulo set ");
        sqlUpdate.append("codigo=? ," + "descripcion=?," + "activo=? where  oid_modulo=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

        // JDBC binds by index, so the key can be set first even though its placeholder is the
        // fourth; the order of the setter calls does not matter.
        qUpdate.setInt(OID_MODULO, pers.getOID());
        qUpdate.setString(CODIGO, pers.getCodigo());
        qUpdate.setString(DESCRIPCION, pers.getDescripcion());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());

        // The affected row count is ignored, so an oid_modulo with no row updates nothing and
        // raises no error.
        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Logical delete: the row stays with activo=0 and rehabilitar can restore it. selectByOID and
     * selectByCodigo do not filter on activo, so they still find it.
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_MODULO = 1;

        ModuloAyuda pers = (ModuloAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update hlModulo  set activo=0 " + " where  oid_modulo=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_MODULO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_MODULO = 1;

        ModuloAyuda pers = (ModuloAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update hlModulo  set activo=1 " + " where  oid_modulo=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_MODULO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Code 1 expects an Integer OID and code 2 a String codigo. Code 4 ignores the condition and
     * lists every module. There is no default branch, so any other code, such as 3, returns null.
     * A condition of the wrong type fails with ClassCastException in the chosen method.
     */
    public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
        PreparedStatement ps = null;

        switch (aSelect) {
        case 1:
            ps = selectByOID(aCondiciones);
            break;
        case 2:
            ps = selectByCodigo(aCondiciones);
            break;
        case 4:
            ps = selectAllHelp(aCondiciones);
            break;
        }
        return ps;
    }

    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
        final int OID_MODULO = 1;

        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM " + " hlModulo ");

        textSQL.append(" WHERE oid_modulo = ? ");

        PreparedStatement querySelect = null;

        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // A null condition fails here with NullPointerException when it is unboxed.
        int oid = ((Integer) aCondiciones).intValue();

        querySelect.setInt(OID_MODULO, oid);

        return querySelect;
    }

    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {

        final int CODIGO = 1;

        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM " + " hlModulo ");
        // This is an exact match on codigo, and inactive modules are included.
        textSQL.append(" WHERE codigo = ? ");

        PreparedStatement querySelect = null;

        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        String codigo = ((String) aCondiciones);

        querySelect.setString(CODIGO, codigo);

        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // oid_modulo is renamed to oid. With no where clause the list includes inactive modules,
        // and aCondiciones is unused.
        textSQL.append("SELECT oid_modulo oid,codigo codigo,"
                + "  descripcion descripcion ,activo ");
        textSQL.append(" from hlModulo");
        PreparedStatement querySelect = null;
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        return querySelect;
    }
}
