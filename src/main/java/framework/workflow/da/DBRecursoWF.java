/*
 * Maps RecursoWF objects onto rows of the wfRecurso table through JDBC prepared statements on the
 * session's connection. The write methods insert, update, delete and rehabilitar each prepare,
 * bind, execute and close their own statement. prepararSelect returns an open statement with its
 * parameters already bound, and the caller must execute and close it. Delete does not remove the
 * row: it and rehabilitar set the activo flag, so a resource can be switched off and on again
 * under the same oid.
 */
package framework.workflow.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.RecursoWF;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBRecursoWF extends DBObjetoPersistente {

    /**
     * Column names of wfRecurso. The methods below declare local int constants with the same
     * names, which are parameter positions rather than column names.
     */
    public static final String OID_RECURSO = "oid_recurso";

    public static final String CODIGO = "codigo";

    public static final String DESCRIPCION = "descripcion";

    public static final String FUENTE_RECURSO = "fuente_recurso";

    public static final String OID_USUARIO = "oid_usuario";

    public static final String ACTIVO = "activo";

    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Placeholder positions in the order of the insert's column list. Inside this method
        // OID_RECURSO is the int 1, not the column-name string of the class.
        final int OID_RECURSO = 1;
        final int CODIGO = 2;
        final int DESCRIPCION = 3;
        final int FUENTE_RECURSO = 4;
        final int OID_USUARIO = 5;
        final int ACTIVO = 6;
        RecursoWF pers = (RecursoWF) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert
                .append(" insert into wfRecurso  ( OID_RECURSO,CODIGO,DESCRIPCION,FUENTE_RECURSO,OID_USUARIO,ACTIVO) values (?,?,?,?,?,?) ");
        PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        // The key is taken from the object's OID and is not generated here.
        qInsert.setInt(OID_RECURSO, pers.getOID());
        qInsert.setString(CODIGO, pers.getCodigo());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        qInsert.setString(FUENTE_RECURSO, pers.getFuente_recurso());
        // A resource with no user stores SQL NULL in oid_usuario instead of failing on getOID of
        // null.
        if (pers.getUsuario() != null) {
            qInsert.setInt(OID_USUARIO, pers.getUsuario().getOID());
        } else {
            qInsert.setNull(OID_USUARIO, java.sql.Types.INTEGER);
        }
        qInsert.setBoolean(ACTIVO, pers.isActivo());
        qInsert.executeUpdate();
        qInsert.close();
    }

    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Positions follow the SET list, with the key last because it binds the WHERE clause, so
        // oid_recurso is placeholder 6 here but 1 in insert.
        final int CODIGO = 1;
        final int DESCRIPCION = 2;
        final int FUENTE_RECURSO = 3;
        final int OID_USUARIO = 4;
        final int ACTIVO = 5;
        final int OID_RECURSO = 6;
        RecursoWF pers = (RecursoWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate
                .append(" update wfRecurso set codigo=?,descripcion=?,fuente_recurso=?,oid_usuario=?,activo=? where  oid_recurso=? ");
        PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_RECURSO, pers.getOID());
        qUpdate.setString(CODIGO, pers.getCodigo());
        qUpdate.setString(DESCRIPCION, pers.getDescripcion());
        qUpdate.setString(FUENTE_RECURSO, pers.getFuente_recurso());
        if (pers.getUsuario() != null) {
            qUpdate.setInt(OID_USUARIO, pers.getUsuario().getOID());
        } else {
            qUpdate.setNull(OID_USUARIO, java.sql.Types.INTEGER);
        }
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Soft delete: the row stays and only activo becomes 0, so selectByOID and selectByCodigo
     * still find it.
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_RECURSO = 1;
        RecursoWF pers = (RecursoWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfRecurso  set activo=0  where  oid_recurso=? ");
        PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_RECURSO, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Reverses delete by setting activo back to 1 and leaves every other column unchanged.
     */
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_RECURSO = 1;
        RecursoWF pers = (RecursoWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfRecurso  set activo=1  where  oid_recurso=? ");
        PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_RECURSO, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Chooses the query by selector number: 1 by OID, 2 by code and 4 for the help listing. Any
     * other number returns null.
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

        final int OID_RECURSO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfRecurso ");
        textSQL.append(" WHERE oid_recurso = ? ");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // aCondiciones must be an Integer: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        int oid = ((Integer) aCondiciones).intValue();
        querySelect.setInt(OID_RECURSO, oid);
        return querySelect;
    }

    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {

        final int CODIGO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfRecurso ");
        textSQL.append(" WHERE codigo = ? ");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // Here aCondiciones must be a String, and it is matched exactly against codigo.
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);
        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // The result columns are renamed to oid, codigo, descripcion and activo. There is no WHERE
        // clause, so inactive rows are returned as well.
        textSQL.append("SELECT oid_recurso oid,codigo codigo, nombre descripcion ,activo ");
        textSQL.append(" from wfRecurso");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }

}
