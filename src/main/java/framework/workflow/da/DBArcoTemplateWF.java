/*
 * Maps workflow template arcs (ArcoTemplateWF) to rows of table wfArcoTemplate through the
 * session's JDBC connection. Insert and update write all ten columns from the object's getters,
 * storing the template link as the referenced template's OID. Delete and rehabilitar only change
 * the activo flag, and none of these statements removes a row. Reads go through prepararSelect,
 * which picks a private builder by an integer selector and returns a prepared statement that has
 * not been run. getArcosTemplate is the static entry point that asks the framework for the arcs of
 * one template using the SELECT_BY_TEMPLATE selector.
 */
package framework.workflow.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.ArcoTemplateWF;
import framework.workflow.bm.TemplateWorkFlow;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBArcoTemplateWF extends DBObjetoPersistente{
    /**
     * These are column names as public String constants. Inside insert, update, delete,
     * rehabilitar and selectByOID, local int constants with the same names hide them, so there
     * those names mean parameter positions.
     */
    public static final String OID_ARCO_TEMPLATE="oid_arco_template";
    public static final String OID_TEMPLATE="oid_template";
    public static final String ID_ARCO="id_arco";
    public static final String ID_ORIGEN="id_origen";
    public static final String ID_DESTINO="id_destino";
    public static final String TIPO_ORIGEN="tipo_origen";
    public static final String TIPO_DESTINO="tipo_destino";
    public static final String DESCRIPCION="descripcion";
    public static final String OBSERVACION="observacion";
    public static final String ACTIVO="activo";
    
    /**
     * This selector value is shared by prepararSelect and getArcosTemplate, and it is kept apart
     * from the 1, 2 and 4 used by the other cases.
     */
    public static final int SELECT_BY_TEMPLATE=100;

    /**
     * Inserta el objeto persistente en la BD.
     * @param objetoPersistente - IObjetoPersistente -
     * @exception BaseException
     * @exception SQLException
     */
    protected void insert(IObjetoPersistente objetoPersistente) throws
        BaseException, SQLException {

        // Parameter indexes follow the column list order below: OID_ARCO_TEMPLATE is 1 and each
        // name adds one, so ACTIVO ends at 10, matching the ten placeholders. To add a column, put
        // it in both the SQL column list and this chain at the same place.
        final int OID_ARCO_TEMPLATE = 1;
        final int OID_TEMPLATE = OID_ARCO_TEMPLATE + 1;
        final int ID_ARCO = OID_TEMPLATE + 1;
        final int ID_ORIGEN = ID_ARCO + 1;
        final int ID_DESTINO = ID_ORIGEN + 1;
        final int TIPO_ORIGEN = ID_DESTINO + 1;
        final int TIPO_DESTINO = TIPO_ORIGEN + 1;
        final int DESCRIPCION = TIPO_DESTINO + 1;
        final int OBSERVACION = DESCRIPCION + 1;
        final int ACTIVO = OBSERVACION + 1;

        // The cast throws ClassCastException if another persistent type is passed.
        ArcoTemplateWF pers = (ArcoTemplateWF) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(
            " insert into wfArcoTemplate ");
        sqlInsert.append(
            " ( OID_ARCO_TEMPLATE,OID_TEMPLATE,ID_ARCO,ID_ORIGEN,ID_DESTINO,TIPO_ORIGEN,TIPO_DESTINO,DESCRIPCION,OBSERVACION,ACTIVO) ");
        sqlInsert.append(" values (?,?,?,?,?,?,?,?,?,?) ");

        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

        qInsert.setInt(OID_ARCO_TEMPLATE, pers.getOID());
        // The template is stored by its OID, so getTemplate() must return a non-null template.
        // Otherwise a NullPointerException is thrown before any SQL runs.
        qInsert.setInt(OID_TEMPLATE, pers.getTemplate().getOID());
        qInsert.setInt(ID_ARCO, pers.getId_arco());
        qInsert.setInt(ID_ORIGEN, pers.getId_origen());
        qInsert.setInt(ID_DESTINO, pers.getId_destino());
        qInsert.setString(TIPO_ORIGEN, pers.getTipo_origen());
        qInsert.setString(TIPO_DESTINO, pers.getTipo_destino());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        qInsert.setString(OBSERVACION,pers.getObservacion());
        // Delete and rehabilitar write this same column as the literals 0 and 1.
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
             // The index order differs from insert. The nine SET columns take 1 to 9 and the key
             // in the WHERE clause comes last, so OID_TEMPLATE is 1, ACTIVO is 9 and
             // OID_ARCO_TEMPLATE is 10.
             final int OID_TEMPLATE = 1;

            final int ID_ARCO = OID_TEMPLATE+1;

            final int ID_ORIGEN = ID_ARCO+1;

            final int ID_DESTINO = ID_ORIGEN+1;

            final int TIPO_ORIGEN = ID_DESTINO+1;

            final int TIPO_DESTINO = TIPO_ORIGEN+1;

            final int DESCRIPCION = TIPO_DESTINO+1;

            final int OBSERVACION = DESCRIPCION+1;

            final int ACTIVO = OBSERVACION+1;

            final int OID_ARCO_TEMPLATE = ACTIVO+1;

        ArcoTemplateWF pers = (ArcoTemplateWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update wfArcoTemplate set ");
sqlUpdate.append("oid_template=?,");

sqlUpdate.append("id_arco=?,");

sqlUpdate.append("id_origen=?,");

sqlUpdate.append("id_destino=?,");

sqlUpdate.append("tipo_origen=?,");

sqlUpdate.append("tipo_destino=?,");

sqlUpdate.append("descripcion=?,");

sqlUpdate.append("observacion=?,");

// The trailing "where" joins the key clause appended next. The key is not in the SET list, so an
// update never changes oid_arco_template.
sqlUpdate.append("activo=? where ");

        sqlUpdate.append(" oid_arco_template=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement
            (sqlUpdate.toString());


             // This is set first in code but bound to index 10, the last placeholder. Only the
             // index decides where a value goes, not the order of the set calls.
             qUpdate.setInt(OID_ARCO_TEMPLATE,pers.getOID());

             qUpdate.setInt(OID_TEMPLATE,pers.getTemplate().getOID());

             qUpdate.setInt(ID_ARCO,pers.getId_arco());

             qUpdate.setInt(ID_ORIGEN,pers.getId_origen());

             qUpdate.setInt(ID_DESTINO,pers.getId_destino());

             qUpdate.setString(TIPO_ORIGEN,pers.getTipo_origen());

             qUpdate.setString(TIPO_DESTINO,pers.getTipo_destino());

             qUpdate.setString(DESCRIPCION,pers.getDescripcion());

             qUpdate.setString(OBSERVACION,pers.getObservacion());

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
        final int OID_ARCO_TEMPLATE = 1;

        ArcoTemplateWF pers = (ArcoTemplateWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        // This is a soft delete: only activo becomes 0, the row and its other columns stay, and
        // rehabilitar sets it back to 1 for the same key.
        sqlUpdate.append("update wfArcoTemplate set activo=0 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(" oid_arco_template=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
            sqlUpdate.toString());
        qUpdate.setInt(OID_ARCO_TEMPLATE, pers.getOID());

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
        final int OID_ARCO_TEMPLATE = 1;

        ArcoTemplateWF pers = (ArcoTemplateWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfArcoTemplate set activo=1 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(" oid_arco_template=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(
            sqlUpdate.toString());
        qUpdate.setInt(OID_ARCO_TEMPLATE, pers.getOID());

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

        // This stays null for any selector without a case, so an unknown index gives the caller
        // null rather than an exception.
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

            // This case expects aCondiciones to be a TemplateWorkFlow. Case 1 expects an Integer,
            // case 2 a String, and case 4 ignores it.
            case SELECT_BY_TEMPLATE:
            {
                ps=selectByTemplate(aCondiciones);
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

        final int OID_ARCO_TEMPLATE = 1;

        //construccion del texto sql
        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM  wfArcoTemplate ");
        textSQL.append(" WHERE oid_arco_template = ? ");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        // A null condition fails at intValue with a NullPointerException, and a non-Integer one
        // fails at the cast.
        Integer oid = (Integer) aCondiciones;
        querySelect.setInt(OID_ARCO_TEMPLATE, oid.intValue());

        // The statement is returned without being executed or closed, so the caller runs it and
        // must close it.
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

        textSQL.append("SELECT * FROM  wfArcoTemplate ");
        textSQL.append(" WHERE codigo = ? ");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);

        return querySelect;
    }
    
    private PreparedStatement selectByTemplate(Object aCondiciones)throws SQLException, BaseException
    {
        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM  wfArcoTemplate ");
        textSQL.append(" WHERE oid_template  = ? ");

        PreparedStatement querySelect = getSesion().getConexionBD().
            prepareStatement(textSQL.toString());

        TemplateWorkFlow template=(TemplateWorkFlow)aCondiciones;
        // Arcs are matched by the template's OID, the same value insert writes to oid_template.
        // The filter has no activo condition, so inactive arcs are returned too.
        querySelect.setInt(1, template.getOID());
        
        return querySelect;
    }
    
    private PreparedStatement selectAllHelp(Object aCondiciones) throws SQLException,
         BaseException{
         StringBuffer textSQL = new StringBuffer();

         // The key is aliased as oid, so the help list reads it under that name. No parameter is
         // bound, and aCondiciones is not used.
         textSQL.append("SELECT oid_arco_template oid, codigo,  descripcion ,activo ");
         textSQL.append(" from wfArcoTemplate");

         PreparedStatement querySelect = getSesion().getConexionBD().
             prepareStatement(textSQL.toString());
         
         return querySelect;
     }
     
    public static List getArcosTemplate(TemplateWorkFlow template, ISesion aSesion) throws BaseException
    {
        // This passes the template as the condition under SELECT_BY_TEMPLATE, the selector that
        // prepararSelect routes to selectByTemplate, and collects results through a new
        // ListObserver. The cast to List assumes getObjects returns a List for this observer.
        return (List)ObjetoLogico.getObjects(ArcoTemplateWF.NICKNAME, SELECT_BY_TEMPLATE, template,new ListObserver(), aSesion);

    }
    
}
