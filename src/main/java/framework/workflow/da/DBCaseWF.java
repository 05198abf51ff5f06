package framework.workflow.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.CaseWF;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Persistence mapper for wfInstanceCase rows, one per CaseWF. As in the other mappers, the String
 * constants name columns, and the local int constants in each method shadow them with parameter
 * positions.
 */
public class DBCaseWF extends DBObjetoPersistente{

    public static final String OID_INSTANCE_CASE="oid_instance_case";
    public static final String OID_TEMPLATE="oid_template";
    public static final String NRO_INT_WORK_ITEM="nro_int_work_item";
    public static final String NRO_INT_ACTIVIDAD="nro_int_actividad";
    public static final String ABIERTO="abierto";
    public static final String ACTIVO="activo";
    
    /**
     * Inserta el objeto persistente en la BD.
     * @param objetoPersistente - IObjetoPersistente -
     * @exception BaseException
     * @exception SQLException
     */
    protected void insert(IObjetoPersistente objetoPersistente) throws
        BaseException, SQLException {

        // Positions follow the insert column list: OID_INSTANCE_CASE=1, OID_TEMPLATE=2,
        // NRO_INT_WORK_ITEM=3, NRO_INT_ACTIVIDAD=4, ABIERTO=5, ACTIVO=6.
        final int OID_INSTANCE_CASE = 1;

            final int OID_TEMPLATE = OID_INSTANCE_CASE+1;

            final int NRO_INT_WORK_ITEM = OID_TEMPLATE+1;

            final int NRO_INT_ACTIVIDAD = NRO_INT_WORK_ITEM+1;

            final int ABIERTO = NRO_INT_ACTIVIDAD+1;

            final int ACTIVO = ABIERTO+1;

        // The case's template must be set, because its OID fills the oid_template column.
        CaseWF pers = (CaseWF) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(
            " insert into wfInstanceCase ");
        sqlInsert.append(
            " ( OID_INSTANCE_CASE,OID_TEMPLATE,NRO_INT_WORK_ITEM,NRO_INT_ACTIVIDAD,ABIERTO,ACTIVO) ");
        sqlInsert.append(" values (?,?,?,?,?,?) ");

        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());


             qInsert.setInt(OID_INSTANCE_CASE, pers.getOID());

             qInsert.setInt(OID_TEMPLATE,pers.getTemplate().getOID());

             qInsert.setInt(NRO_INT_WORK_ITEM, pers.getNro_int_work_item());

             qInsert.setInt(NRO_INT_ACTIVIDAD, pers.getNro_int_actividad());

             // abierto and activo are separate flags. Closing a case and deactivating it are
             // independent, and delete and rehabilitar change only activo.
             qInsert.setBoolean(ABIERTO, pers.isAbierto());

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
             // SET columns take positions 1 to 5 (OID_TEMPLATE=1 through ACTIVO=5), and the key
             // bound in the WHERE clause is 6. Reordering the SET text without renumbering here
             // would write values into the wrong columns.
             final int OID_TEMPLATE = 1;

            final int NRO_INT_WORK_ITEM = OID_TEMPLATE+1;

            final int NRO_INT_ACTIVIDAD = NRO_INT_WORK_ITEM+1;

            final int ABIERTO = NRO_INT_ACTIVIDAD+1;

            final int ACTIVO = ABIERTO+1;

            final int OID_INSTANCE_CASE = ACTIVO+1;

        CaseWF pers = (CaseWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update wfInstanceCase set ");
sqlUpdate.append("oid_template=?,");

sqlUpdate.append("nro_int_work_item=?,");

sqlUpdate.append("nro_int_actividad=?,");

sqlUpdate.append("abierto=?,");

sqlUpdate.append("activo=? where ");

        sqlUpdate.append(" oid_instance_case=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement
            (sqlUpdate.toString());


             qUpdate.setInt(OID_INSTANCE_CASE,pers.getOID());

             qUpdate.setInt(OID_TEMPLATE,pers.getTemplate().getOID());

             qUpdate.setInt(NRO_INT_WORK_ITEM,pers.getNro_int_work_item());

             qUpdate.setInt(NRO_INT_ACTIVIDAD,pers.getNro_int_actividad());

             qUpdate.setBoolean(ABIERTO,pers.isAbierto());

             qUpdate.setBoolean(ACTIVO,pers.isActivo());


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
        // Logical delete: activo becomes 0 and the row is kept, so abierto and every other column
        // stay as they were.
        final int OID_INSTANCE_CASE = 1;

        CaseWF pers = (CaseWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfInstanceCase set activo=0 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(" oid_instance_case=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
            sqlUpdate.toString());
        qUpdate.setInt(OID_INSTANCE_CASE, pers.getOID());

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
        // Sets activo back to 1 for the key. It does not touch abierto, so a case reopened this
        // way keeps its open or closed state.
        final int OID_INSTANCE_CASE = 1;

        CaseWF pers = (CaseWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfInstanceCase set activo=1 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(" oid_instance_case=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
            sqlUpdate.toString());
        qUpdate.setInt(OID_INSTANCE_CASE, pers.getOID());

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

        // Only codes 1, 2 and 4 are handled. Any other code returns null.
        PreparedStatement ps = null;
        //Segun sea la sentencia, invoca al metodo mas apropiado para obtener
        //la instancia generada.
        switch (aSelect) {

            // por OID
            case 1: {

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
            { ps=selectAllHelp(aCondiciones);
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
    private PreparedStatement selectByOID(Object aCondiciones) throws SQLException,
        BaseException {

        // aCondiciones must be a non-null Integer holding the case OID.
        final int OID_INSTANCE_CASE = 1;

        //construccion del texto sql
        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM  wfInstanceCase ");
        textSQL.append(" WHERE oid_instance_case = ? ");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        Integer oid = (Integer) aCondiciones;
        querySelect.setInt(OID_INSTANCE_CASE, oid.intValue());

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
        final int CODIGO = 1;

        //construccion del texto sql
        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM  wfInstanceCase ");
        textSQL.append(" WHERE codigo = ? ");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);

        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws SQLException,
         BaseException{
         StringBuffer textSQL = new StringBuffer();

         textSQL.append("SELECT oid_instance_case oid, codigo,  descripcion ,activo ");
         textSQL.append(" from wfInstanceCase");

         PreparedStatement querySelect = getSesion().getConexionBD().
             prepareStatement(textSQL.toString());
         return querySelect;
     }

}
