package framework.workflow.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.UnidadMedidaTiempoWF;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Persistence mapper for wfUMTiempo rows, one per UnidadMedidaTiempoWF. The String constants name
 * columns, and the methods shadow them with local int parameter positions of the same names.
 */
public class DBUnidadMedidaTiempoWF extends DBObjetoPersistente {

    public static final String OID_UM_TIEMPO = "oid_um_tiempo";
    public static final String CODIGO = "codigo";
    public static final String DESCRIPCION = "descripcion";
    public static final String ACTIVO = "activo";

    /**
     * Inserta el objeto persistente en la BD.
     * @param objetoPersistente - IObjetoPersistente -
     * @exception BaseException
     * @exception SQLException
     */
    protected void insert(IObjetoPersistente objetoPersistente) throws
        BaseException, SQLException {

        // Positions follow the insert column list: OID_UM_TIEMPO=1, CODIGO=2, DESCRIPCION=3,
        // ACTIVO=4.
        final int OID_UM_TIEMPO = 1;

        final int CODIGO = OID_UM_TIEMPO + 1;

        final int DESCRIPCION = CODIGO + 1;

        final int ACTIVO = DESCRIPCION + 1;

        // Any object other than an UnidadMedidaTiempoWF throws ClassCastException here, before a
        // statement is prepared.
        UnidadMedidaTiempoWF pers = (UnidadMedidaTiempoWF) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(
            " insert into wfUMTiempo ");
        sqlInsert.append(
            " ( OID_UM_TIEMPO,CODIGO,DESCRIPCION,ACTIVO) ");
        sqlInsert.append(" values (?,?,?,?) ");

        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(
            sqlInsert.
            toString());
        qInsert.setInt(OID_UM_TIEMPO, pers.getOID());
        qInsert.setString(CODIGO, pers.getCodigo());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();
    }

    /**
     * Actualiza el objeto persistente en la BD.
     * @param objetoPersistente - IObjetoPersistente -
     * @exception BaseException
     * @exception SQLException
     */
    protected void update(IObjetoPersistente objetoPersistente) throws
        BaseException, SQLException {
        // The SET list takes positions 1 to 3 (CODIGO=1, DESCRIPCION=2, ACTIVO=3), and the key is
        // 4 in the WHERE clause. The chain must stay in step with the order of the appended SET
        // text.
        final int CODIGO = 1;

        final int DESCRIPCION = CODIGO + 1;

        final int ACTIVO = DESCRIPCION + 1;

        final int OID_UM_TIEMPO = ACTIVO + 1;

        UnidadMedidaTiempoWF pers = (UnidadMedidaTiempoWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update wfUMTiempo set ");
        sqlUpdate.append("codigo=?,");

        sqlUpdate.append("descripcion=?,");

        sqlUpdate.append("activo=? where ");

        sqlUpdate.append(" oid_um_tiempo=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().
            prepareStatement
            (sqlUpdate.toString());

        // The key is set first but goes to position 4, the WHERE mark, because the index and not
        // the call order picks the placeholder.
        qUpdate.setInt(OID_UM_TIEMPO, pers.getOID());

        qUpdate.setString(CODIGO, pers.getCodigo());

        qUpdate.setString(DESCRIPCION, pers.getDescripcion());

        qUpdate.setBoolean(ACTIVO, pers.isActivo());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Elimina el objeto persistente, lo inactiva.
     * @param objetoPersistente - IObjetoPersistente -
     * @exception BaseException
     * @exception SQLException
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws
        BaseException, SQLException {
        // Logical delete: only activo is set to 0, so a later selectByCodigo still finds the row.
        final int OID_UM_TIEMPO = 1;

        UnidadMedidaTiempoWF pers = (UnidadMedidaTiempoWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfUMTiempo set activo=0 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(" oid_um_tiempo=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
            sqlUpdate.toString());
        // An OID with no row updates nothing and raises no error, so a second delete of the same
        // OID changes nothing.
        qUpdate.setInt(OID_UM_TIEMPO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Rehabilita el objeto persistente eliminado, lo activa.
     * @param objetoPersistente - IObjetoPersistente -
     * @exception BaseException
     * @exception SQLException
     */
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws
        BaseException, SQLException {
        // Reactivates the row by setting activo to 1. It has no effect on codigo or descripcion.
        final int OID_UM_TIEMPO = 1;

        UnidadMedidaTiempoWF pers = (UnidadMedidaTiempoWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfUMTiempo set activo=1 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(" oid_um_tiempo=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
            sqlUpdate.toString());
        qUpdate.setInt(OID_UM_TIEMPO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();

    }

    /**
     * Prepara la sentencia Select segun el/los parametros.
     * @param aSelect - Indice para identificar cual es el Select
     * @param aCondiciones Identificadores de las condiciones. Si existe mas de una condicion se pasa un array de tipo <code>Object</code>.
     * @return PreparedStatement La sentencia Select ya preparada.
     * @exception SQLException
     */
    public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws
        BaseException, SQLException {

        // Unknown select codes fall to the empty default and return null, which the caller has to
        // handle.
        PreparedStatement ps = null;
        //Segun sea la sentencia, invoca al metodo mas apropiado para obtener
        //la instancia generada.
        switch (aSelect) {

            // por OID
            case 1: {

                // Case 1 needs an Integer condition and case 2 a String. Case 4 ignores the
                // condition.
                ps = selectByOID(aCondiciones);
                break;
            }

            // por codigo
            case 2: {

                ps = selectByCodigo(aCondiciones);
                break;
            }

            // ayuda
            case 4:
            {
                ps = selectAllHelp(aCondiciones);
                break;
            }

            default:
            {

            }
        }
        return ps;
    }

    /**
     * Realiza el Select segun el OID
     * @param aCondiciones - Integer -
     * @return PreparedStatement - La sentencia Select -
     * @exception SQLException - En caso de error en la ejecución de SQL. -
     */
    private PreparedStatement selectByOID(Object aCondiciones) throws
        SQLException,
        BaseException {

        // aCondiciones must be a non-null Integer holding the OID.
        final int OID_UM_TIEMPO = 1;

        //construccion del texto sql
        StringBuffer textSQL = new StringBuffer();

        // SELECT * returns activo too, so an inactive row is still found by OID.
        textSQL.append("SELECT * FROM  wfUMTiempo ");
        textSQL.append(" WHERE oid_um_tiempo = ? ");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        Integer oid = (Integer) aCondiciones;
        querySelect.setInt(OID_UM_TIEMPO, oid.intValue());

        return querySelect;
    }

    /**
     * Realiza el Select segun el CODIGO
     * @param aCondiciones - String -
     * @return PreparedStatement - La sentencia Select -
     * @exception SQLException - En caso de error en la ejecución de SQL. -
     */
    private PreparedStatement selectByCodigo(Object aCondiciones)
        throws SQLException, BaseException {
        // aCondiciones must be a String. It is bound as a parameter, so quotes in the code value
        // do not alter the SQL text.
        final int CODIGO = 1;

        //construccion del texto sql
        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM  wfUMTiempo ");
        // Matches on codigo without filtering activo, so inactive rows are returned too. If codigo
        // repeats across rows, more than one row can come back.
        textSQL.append(" WHERE codigo = ? ");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);

        return querySelect;
    }

    /**
     * Help listing of every row, active or not. The columns are aliased to oid, codigo and
     * descripcion, the names the help consumer reads, so renaming an alias changes what the
     * consumer sees. aCondiciones is ignored.
     */
    private PreparedStatement selectAllHelp(Object aCondiciones) throws
        SQLException,
        BaseException {
        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT oid_um_tiempo oid,codigo codigo, descripcion descripcion ,activo ");
        // There is no WHERE clause, so the statement has no parameters to set before it runs.
        textSQL.append(" from wfUMTiempo");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        return querySelect;
    }

}
