/*
 * Maps SugerenciaAyuda objects to rows of hlSugAyuda through JDBC prepared statements on the
 * session's connection. Each of the write methods builds one SQL string, binds values from the
 * object by index, executes it and closes it. Unlike a physical removal, delete clears activo and
 * rehabilitar sets it back, so the row and its OID survive both calls. prepararSelect maps a
 * select code to a statement that it leaves unexecuted.
 */
package framework.ayuda.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.ayuda.bm.SugerenciaAyuda;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBSugerenciaAyuda extends DBObjetoPersistente {

    /**
     * Column names of hlSugAyuda, matching those written into the SQL strings below.
     */
    public static final String OID_SUG_AYUDA = "oid_sug_ayuda";

    public static final String CODIGO = "codigo";

    public static final String DESCRIPCION = "descripcion";

    public static final String OID_ELEMENTO = "oid_elemento";

    public static final String ACTIVO = "activo";

    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Indexes follow the insert's column list, not the order of the setter calls below:
        // DESCRIPCION is 2 and CODIGO is 3 even though codigo is bound first.
        final int OID_SUG_AYUDA = 1;
        final int DESCRIPCION = 2;
        final int CODIGO = 3;
        final int OID_ELEMENTO = 4;
        final int ACTIVO = 5;

        SugerenciaAyuda pers = (SugerenciaAyuda) objetoPersistente;

        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into hlSugAyuda ");
        sqlInsert.append(" ( OID_SUG_AYUDA,DESCRIPCION,CODIGO,OID_ELEMENTO,ACTIVO"
                + ") values (?,?,?,?,?) ");

        PreparedStatement qInsert = null;
        qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

        qInsert.setInt(OID_SUG_AYUDA, pers.getOID());
        qInsert.setString(CODIGO, pers.getCodigo());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        // The suggestion's elemento must be set, because a null elemento throws
        // NullPointerException before the insert runs.
        qInsert.setInt(OID_ELEMENTO, pers.getElemento().getOID());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();
    }

    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // The update's set list puts codigo before descripcion, so the indexes differ from the
        // insert's. The key comes last at 5 because it fills the where clause.
        final int CODIGO = 1;
        final int DESCRIPCION = 2;
        final int OID_ELEMENTO = 3;
        final int ACTIVO = 4;
        final int OID_SUG_AYUDA = 5;

        SugerenciaAyuda pers = (SugerenciaAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update hlSugAyuda set ");
        sqlUpdate.append("codigo=? ," + "descripcion=?," + "oid_elemento=?," + "activo=? where  oid_sug_ayuda=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

        qUpdate.setInt(OID_SUG_AYUDA, pers.getOID());
        qUpdate.setString(CODIGO, pers.getCodigo());
        qUpdate.setString(DESCRIPCION, pers.getDescripcion());
        qUpdate.setInt(OID_ELEMENTO, pers.getElemento().getOID());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_SUG_AYUDA = 1;

        SugerenciaAyuda pers = (SugerenciaAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // A soft delete: only activo becomes 0, so selectByOID and selectByCodigo still find the
        // row, and rehabilitar can restore it.
        sqlUpdate.append("update hlSugAyuda  set activo=0 " + " where  oid_sug_ayuda=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_SUG_AYUDA, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_SUG_AYUDA = 1;

        SugerenciaAyuda pers = (SugerenciaAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // Sets activo to 1 whatever the object's isActivo returns; only the OID is read from the
        // object.
        sqlUpdate.append("update hlSugAyuda  set activo=1 " + " where  oid_sug_ayuda=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_SUG_AYUDA, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Only codes 1, 2 and 4 are handled; any other code returns null. The statement is returned
     * open and unexecuted, so running and closing it falls to the caller.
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
        final int OID_SUG_AYUDA = 1;

        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM " + " hlSugAyuda ");

        textSQL.append(" WHERE oid_sug_ayuda = ? ");

        PreparedStatement querySelect = null;

        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // The condition must be a non-null Integer. Otherwise this line throws
        // NullPointerException or ClassCastException.
        int oid = ((Integer) aCondiciones).intValue();

        querySelect.setInt(OID_SUG_AYUDA, oid);

        return querySelect;
    }

    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {

        final int CODIGO = 1;

        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM " + " hlSugAyuda ");
        textSQL.append(" WHERE CODIGO = ? ");

        PreparedStatement querySelect = null;

        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // For code 2 the condition is cast to String and matched against the codigo column; a
        // non-String condition throws ClassCastException.
        String codigo = ((String) aCondiciones);

        querySelect.setString(CODIGO, codigo);

        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // Returns every row with no filter, including inactive ones, with the key aliased as oid.
        textSQL.append("SELECT oid_sug_ayuda oid,codigo codigo,"
                + "  descripcion ,activo ");
        textSQL.append(" from hlSugAyuda");
        PreparedStatement querySelect = null;
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        return querySelect;
    }
}
