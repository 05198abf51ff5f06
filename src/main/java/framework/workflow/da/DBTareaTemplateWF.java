/*
 * Persists TareaTemplateWF tasks in wfTareaTemplate and builds the queries that load them, either
 * directly through prepararSelect or through the two static helpers that go through
 * ObjetoLogico.getObjects. Each task belongs to a template whose OID is stored in oid_template.
 * Optional attributes (trigger kind, event id, business-object nickname, approximate duration and
 * time unit) are stored as SQL NULL when absent, while generar_caso falls back to false. Delete
 * and rehabilitar only change activo. The event query joins wfTemplate so that it returns only
 * active tasks whose template is both active and enabled for use, matched on event id and nickname
 * with the trigger 'EVENTO_OBJ_NEG'.
 */
package framework.workflow.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.workflow.bm.TareaTemplateWF;
import framework.workflow.bm.TemplateWorkFlow;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBTareaTemplateWF extends DBObjetoPersistente {

    /**
     * Column names of wfTareaTemplate. SE_DISPARA, ID_EVENTO and NICKNAME_OBJ_NEG are also
     * concatenated into the SQL text of the event query.
     */
    public static final String OID_TAREA = "oid_tarea";

    public static final String OID_TEMPLATE = "oid_template";

    public static final String ID = "id";

    public static final String DESCRIPCION = "descripcion";

    public static final String OBSERVACION = "observacion";

    public static final String ACTIVO = "activo";

    public static final String SE_DISPARA = "se_dispara";

    public static final String ID_EVENTO = "id_evento";

    public static final String NICKNAME_OBJ_NEG = "nickname_obj_neg";

    public static final String DURACION_APROX = "duracion_aprox";

    public static final String OID_UM_TIEMPO = "oid_um_tiempo";

    public static final String GENERAR_CASO = "generar_caso";

    //para traer las tareas de un template
    public static final int SELECT_BY_TEMPLATE = 100;

    //para traer las tareas activas del template activo dado un objeto de negocio
    // y un id de evento
    public static final int SELECT_BY_TAREAS_ACT_EVENTOS_OBJ_NEG = 101;

    /**
     * Placeholder positions 1 to 12 in the order of the insert's column list. Inside this method
     * these names are ints, not the column-name strings of the class.
     */
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_TAREA = 1;
        final int OID_TEMPLATE = 2;
        final int ID = 3;
        final int DESCRIPCION = 4;
        final int OBSERVACION = 5;
        final int ACTIVO = 6;
        final int SE_DISPARA = 7;
        final int ID_EVENTO = 8;
        final int NICKNAME_OBJ_NEG = 9;
        final int DURACION_APROX = 10;
        final int OID_UM_TIEMPO = 11;
        final int GENERAR_CASO = 12;
        TareaTemplateWF pers = (TareaTemplateWF) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert
                .append(" insert into wfTareaTemplate  ( OID_TAREA,OID_TEMPLATE,ID,DESCRIPCION,OBSERVACION,ACTIVO,SE_DISPARA,ID_EVENTO,NICKNAME_OBJ_NEG,DURACION_APROX,OID_UM_TIEMPO,GENERAR_CASO) values (?,?,?,?,?,?,?,?,?,?,?,?) ");
        PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        qInsert.setInt(OID_TAREA, pers.getOID());
        // There is no null branch for the template, so a task without one throws
        // NullPointerException here, before anything is executed.
        qInsert.setInt(OID_TEMPLATE, pers.getTemplate().getOID());
        qInsert.setInt(ID, pers.getId());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        qInsert.setString(OBSERVACION, pers.getObservacion());
        qInsert.setBoolean(ACTIVO, pers.isActivo());
        // Each optional attribute is bound as a typed NULL when missing. The SQL type matches the
        // column kind: VARCHAR for text, DOUBLE for the duration and INTEGER for the time-unit
        // key.
        if (pers.getSeDispara() != null) {
            qInsert.setString(SE_DISPARA, pers.getSeDispara());
        } else {
            qInsert.setNull(SE_DISPARA, java.sql.Types.VARCHAR);
        }
        if (pers.getIDEvento() != null) {
            qInsert.setString(ID_EVENTO, pers.getIDEvento());
        } else {
            qInsert.setNull(ID_EVENTO, java.sql.Types.VARCHAR);
        }
        if (pers.getNickNameObjNegWF() != null) {
            qInsert.setString(NICKNAME_OBJ_NEG, pers.getNickNameObjNegWF());
        } else {
            qInsert.setNull(NICKNAME_OBJ_NEG, java.sql.Types.VARCHAR);
        }
        if (pers.getDuracionAproximada() != null) {
            // The duration is held as an object so that it can be missing, and its doubleValue is
            // what gets bound.
            qInsert.setDouble(DURACION_APROX, pers.getDuracionAproximada().doubleValue());
        } else {
            qInsert.setNull(DURACION_APROX, java.sql.Types.DOUBLE);
        }
        if (pers.getUMTimepoWF() != null) {
            qInsert.setInt(OID_UM_TIEMPO, pers.getUMTimepoWF().getOID());
        } else {
            qInsert.setNull(OID_UM_TIEMPO, java.sql.Types.INTEGER);
        }
        // generar_caso is never written as NULL: a missing value is stored as false.
        if (pers.isGenerarCaso() != null) {
            qInsert.setBoolean(GENERAR_CASO, pers.isGenerarCaso());
        } else {
            qInsert.setBoolean(GENERAR_CASO, false);
        }
        qInsert.executeUpdate();
        qInsert.close();
    }

    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Positions follow the two-part SET list, and oid_tarea comes last (12) because it binds
        // the WHERE clause. The setters below may run in any order, because each one names its own
        // index.
        final int OID_TEMPLATE = 1;
        final int ID = 2;
        final int DESCRIPCION = 3;
        final int OBSERVACION = 4;
        final int ACTIVO = 5;
        final int SE_DISPARA = 6;
        final int ID_EVENTO = 7;
        final int NICKNAME_OBJ_NEG = 8;
        final int DURACION_APROX = 9;
        final int OID_UM_TIEMPO = 10;
        final int GENERAR_CASO = 11;
        final int OID_TAREA = 12;
        TareaTemplateWF pers = (TareaTemplateWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        // The statement is built in two appends, and the second begins with a comma so that the
        // joined text forms a single SET list.
        sqlUpdate
                .append(" update wfTareaTemplate set oid_template=?,id=?,descripcion=?,observacion=?,activo=?");
        sqlUpdate
                .append(",se_dispara=?,id_evento=?,nickname_obj_neg=?,duracion_aprox=?,oid_um_tiempo=?,generar_caso=? where  oid_tarea=? ");
        PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        // The null handling matches insert, so both methods must be changed together when a column
        // is added.
        qUpdate.setInt(OID_TAREA, pers.getOID());
        qUpdate.setInt(OID_TEMPLATE, pers.getTemplate().getOID());
        qUpdate.setInt(ID, pers.getId());
        qUpdate.setString(DESCRIPCION, pers.getDescripcion());
        qUpdate.setString(OBSERVACION, pers.getObservacion());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
        if (pers.getSeDispara() != null) {
            qUpdate.setString(SE_DISPARA, pers.getSeDispara());
        } else {
            qUpdate.setNull(SE_DISPARA, java.sql.Types.VARCHAR);
        }
        if (pers.getIDEvento() != null) {
            qUpdate.setString(ID_EVENTO, pers.getIDEvento());
        } else {
            qUpdate.setNull(ID_EVENTO, java.sql.Types.VARCHAR);
        }
        if (pers.getNickNameObjNegWF() != null) {
            qUpdate.setString(NICKNAME_OBJ_NEG, pers.getNickNameObjNegWF());
        } else {
            qUpdate.setNull(NICKNAME_OBJ_NEG, java.sql.Types.VARCHAR);
        }
        if (pers.getDuracionAproximada() != null) {
            qUpdate.setDouble(DURACION_APROX, pers.getDuracionAproximada().doubleValue());
        } else {
            qUpdate.setNull(DURACION_APROX, java.sql.Types.DOUBLE);
        }
        if (pers.getUMTimepoWF() != null) {
            qUpdate.setInt(OID_UM_TIEMPO, pers.getUMTimepoWF().getOID());
        } else {
            qUpdate.setNull(OID_UM_TIEMPO, java.sql.Types.INTEGER);
        }
        if (pers.isGenerarCaso() != null) {
            qUpdate.setBoolean(GENERAR_CASO, pers.isGenerarCaso());
        } else {
            qUpdate.setBoolean(GENERAR_CASO, false);
        }
        qUpdate.executeUpdate();
        qUpdate.close();
    }

    //No se borran
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Only activo is set to 0. The row and its link to the template remain, and rehabilitar
        // sets activo back to 1.
        final int OID_TAREA = 1;
        TareaTemplateWF pers = (TareaTemplateWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfTareaTemplate  set activo=0  where  oid_tarea=? ");
        PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_TAREA, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }

    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_TAREA = 1;
        TareaTemplateWF pers = (TareaTemplateWF) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfTareaTemplate  set activo=1  where  oid_tarea=? ");
        PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_TAREA, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Selectors 1, 2 and 4 match those of DBRecursoWF, and 100 and 101 are this class's own
     * constants. An unknown selector returns null. The statement comes back open and bound, and
     * the caller must execute and close it.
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
            case SELECT_BY_TEMPLATE:
                ps = selectByTemplate(aCondiciones);
                break;
            case SELECT_BY_TAREAS_ACT_EVENTOS_OBJ_NEG:
                ps = selectByTareasActEventoObjNeg(aCondiciones);
                break;
        }

        return ps;
    }

    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {

        final int OID_TAREA = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfTareaTemplate ");
        textSQL.append(" WHERE oid_tarea = ? ");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        int oid = ((Integer) aCondiciones).intValue();
        querySelect.setInt(OID_TAREA, oid);
        return querySelect;
    }

    /**
     * aCondiciones must be a HashTableDatos holding the keys ID_EVENTO and NICKNAME, as built by
     * getTareasTemplateActivasEvento.
     */
    private PreparedStatement selectByTareasActEventoObjNeg(Object aCondiciones) throws BaseException, SQLException {

        HashTableDatos condiciones = (HashTableDatos) aCondiciones;
        StringBuffer textSQL = new StringBuffer();
        // The join on oid_template, together with b.hab_uso = 1 and b.activo = 1, keeps only
        // templates that are enabled and active, and a.activo = 1 drops deactivated tasks. SELECT
        // * over both tables returns the columns of each, so activo and oid_template appear twice.
        textSQL.append("SELECT * FROM  wfTareaTemplate a , wfTemplate b ");
        textSQL.append(" WHERE ");
        textSQL.append("  a.oid_template = b.oid_template ");
        textSQL.append("  and b.hab_uso = 1 and b.activo = 1 ");
        // Only the trigger literal is fixed in the text. The column names come from the class
        // constants, and the two values are bound below.
        textSQL.append("  and a." + SE_DISPARA + "= 'EVENTO_OBJ_NEG' ");
        textSQL.append("  and a." + ID_EVENTO + "= ? ");
        textSQL.append("  and a." + NICKNAME_OBJ_NEG + "= ? ");
        textSQL.append("  and a.activo = 1 ");

        String idEvento = (String) condiciones.get("ID_EVENTO");
        String nicknameObjNeg = (String) condiciones.get("NICKNAME");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // Positions 1 and 2 follow the order of the ? marks: event id first, then nickname. A null
        // value is sent as SQL NULL, and an equality comparison with NULL matches no row.
        querySelect.setString(1, idEvento);
        querySelect.setString(2, nicknameObjNeg);
        return querySelect;
    }

    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {

        final int CODIGO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfTareaTemplate ");
        textSQL.append(" WHERE codigo = ? ");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // Here aCondiciones must be a String.
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);
        return querySelect;
    }

    private PreparedStatement selectByTemplate(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfTareaTemplate ");
        textSQL.append(" WHERE oid_template = ? ");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // The condition is the template object itself, and only its OID is bound.
        TemplateWorkFlow template = (TemplateWorkFlow) aCondiciones;
        querySelect.setInt(1, template.getOID());
        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // Lists every task, active or not, with oid_tarea renamed to oid.
        textSQL.append("SELECT oid_tarea oid, codigo,  descripcion ,activo ");
        textSQL.append(" from wfTareaTemplate");
        PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }

    /**
     * Loads all tasks of one template, active or not, by passing selector SELECT_BY_TEMPLATE and
     * the template to ObjetoLogico.getObjects, then casts the result to List.
     */
    public static List getTareasTemplate(TemplateWorkFlow template, ISesion aSesion) throws BaseException {
        return (List) ObjetoLogico.getObjects(TareaTemplateWF.NICKNAME, DBTareaTemplateWF.SELECT_BY_TEMPLATE,
                template, new ListObserver(), aSesion);
    }

    /**
     * Puts the event id and nickname under the keys that selectByTareasActEventoObjNeg reads, then
     * loads through selector 101. The key strings in the two methods must match exactly, or the
     * query binds null.
     */
    public static List getTareasTemplateActivasEvento(String idEvento, String nicknameObjNeg, ISesion aSesion)
            throws BaseException {
        HashTableDatos condiciones = new HashTableDatos();
        condiciones.put("ID_EVENTO", idEvento);
        condiciones.put("NICKNAME", nicknameObjNeg);
        return (List) ObjetoLogico.getObjects(TareaTemplateWF.NICKNAME,
                DBTareaTemplateWF.SELECT_BY_TAREAS_ACT_EVENTOS_OBJ_NEG, condiciones, new ListObserver(), aSesion);
    }

}
