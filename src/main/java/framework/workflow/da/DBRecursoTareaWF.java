/*
 * Maps RecursoTareaWF objects to rows of the wfRecursosTarea table, each row tying a task to a
 * resource class with an approximate duration and an optional time unit. Writes bind the object's
 * fields by position to a prepared statement from the session connection, execute and close it;
 * delete and rehabilitar only set activo to 0 or 1. prepararSelect turns a select code into a
 * bound statement that it returns unexecuted. getRecursosTarea passes code 100 and the task to
 * ObjetoLogico.getObjects and returns the result cast to List.
 */
package framework.workflow.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.RecursoTareaWF;
import framework.workflow.bm.TareaTemplateWF;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

public class DBRecursoTareaWF extends DBObjetoPersistente {
    
    /**
     * Column names of wfRecursosTarea.
     */
    public static final String OID_RECURSO_TAREA = "oid_recurso_tarea";
    public static final String OID_TAREA = "oid_tarea";
    public static final String OID_CLASE_RECU_WF = "oid_clase_recu_wf";
    public static final String DURACION_APROX = "duracion_aprox";
    public static final String OID_UM_TIEMPO = "oid_um_tiempo";
    public static final String ACTIVO = "activo";
    
    /**
     * Select code used by getRecursosTarea and routed by prepararSelect to selectByTarea.
     */
    public static final int SELECT_BY_TAREA = 100;
    
    protected void insert(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        // These locals shadow the column-name constants and hold 1-based parameter positions
        // matching the insert column list.
        int OID_RECURSO_TAREA = 1; int OID_TAREA = 2; int OID_CLASE_RECU_WF = 3; int DURACION_APROX = 4; int OID_UM_TIEMPO = 5; int ACTIVO = 6;
        
        RecursoTareaWF pers = (RecursoTareaWF) objetoPersistente;
        
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into wfRecursosTarea  ( OID_RECURSO_TAREA,OID_TAREA,OID_CLASE_RECU_WF," +
						"DURACION_APROX,OID_UM_TIEMPO,ACTIVO) values (?,?,?,?,?,?) ");
        
        //Empieza la conexion
        PreparedStatement qInsert = getSesion().getConexionBD()
							.prepareStatement(sqlInsert.toString());
        
        qInsert.setInt(OID_RECURSO_TAREA, pers.getOID());
        // Task and resource class must both be set; only their OIDs are stored, and a null one
        // fails with a NullPointerException.
        qInsert.setInt(OID_TAREA, pers.getTarea().getOID());
        qInsert.setInt(OID_CLASE_RECU_WF, pers.getClase_recurso().getOID());
        qInsert.setDouble(DURACION_APROX, pers.getDuracion_aprox());
        // The time unit is optional; when absent the column gets an SQL NULL of type INTEGER
        // instead of an OID.
        if (pers.getUnidad_tiempo() != null)
            qInsert.setInt(OID_UM_TIEMPO, pers.getUnidad_tiempo().getOID());
        else
            qInsert.setNull(OID_UM_TIEMPO, Types.INTEGER);
        qInsert.setBoolean(ACTIVO, pers.isActivo());
        qInsert.executeUpdate();
        qInsert.close();                           
    }
    
    
    protected void update(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        // The key comes last because it fills the WHERE placeholder: the five SET placeholders
        // take 1 to 5 and oid_recurso_tarea is 6.
        int OID_TAREA = 1; int OID_CLASE_RECU_WF = 2; int DURACION_APROX = 3; int OID_UM_TIEMPO = 4; int ACTIVO = 5; int OID_RECURSO_TAREA = 6;
        
        RecursoTareaWF pers = (RecursoTareaWF) objetoPersistente;
        
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update wfRecursosTarea set oid_tarea=?,oid_clase_recu_wf=?," + 
						"duracion_aprox=?,oid_um_tiempo=?,activo=?" +
						" where  oid_recurso_tarea=? ");
        
        //Empieza la conexion
        PreparedStatement qUpdate = getSesion().getConexionBD()
							.prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_RECURSO_TAREA, pers.getOID());
        qUpdate.setInt(OID_TAREA, pers.getTarea().getOID());
        qUpdate.setInt(OID_CLASE_RECU_WF, pers.getClase_recurso().getOID());
        qUpdate.setDouble(DURACION_APROX, pers.getDuracion_aprox());
        if (pers.getUnidad_tiempo() != null)
            qUpdate.setInt(OID_UM_TIEMPO, pers.getUnidad_tiempo().getOID());
        else
            qUpdate.setNull(OID_UM_TIEMPO, Types.INTEGER);
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
        
        qUpdate.executeUpdate();
        qUpdate.close();                           
    }
    
    protected void delete(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        int OID_RECURSO_TAREA = 1;
        
        RecursoTareaWF pers = (RecursoTareaWF) objetoPersistente;
        
        StringBuffer sqlUpdate = new StringBuffer();
        // Logical delete: the row is kept with activo = 0, which rehabilitar reverses.
        sqlUpdate.append("update wfRecursosTarea  set activo=0  where  oid_recurso_tarea=? ");
        
        //Empieza la conexion
        PreparedStatement qUpdate = getSesion().getConexionBD()
							.prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_RECURSO_TAREA, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();                           
    }
    
    protected void rehabilitar(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        
        int OID_RECURSO_TAREA = 1;
        
        RecursoTareaWF pers = (RecursoTareaWF) objetoPersistente;
        
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfRecursosTarea  set activo=1  where  oid_recurso_tarea=? ");
        
        //Empieza la conexion
        PreparedStatement qUpdate = getSesion().getConexionBD()
							.prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_RECURSO_TAREA, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();                           
        
    }
    
    /**
     * Codes 1, 2, 4 and SELECT_BY_TAREA each reach one builder; any other code returns null.
     * Returned statements are bound but neither executed nor closed here.
     */
    public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
    throws BaseException, SQLException {
        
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
            case SELECT_BY_TAREA:
                ps = selectByTarea(aCondiciones);
                break;
            default:
                break;     
        }
        return ps;
    }
    
    /**
     * Devuelve el RecursoTareaWF correspondiente a un OID
     * @param aCondiciones -> OID
     * @return RecursoTareaWF
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectByOID(Object aCondiciones) 
                                            throws BaseException, SQLException {
        int OID_RECURSO_TAREA = 1;
        
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfRecursosTarea ");
        textSQL.append(" WHERE oid_recurso_tarea = ? ");
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        // The condition must be an Integer OID; another type fails the cast.
        int oid = ((Integer) aCondiciones).intValue();
        querySelect.setInt(OID_RECURSO_TAREA, oid);
        return querySelect;
    }
    
    /**
     * Devuelve los recursos de una tarea correspondientes
     * @param aCondiciones -> Tarea
     * @return Recursos de esa tarea
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectByTarea(Object aCondiciones) 
                                            throws BaseException, SQLException {
        
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfRecursosTarea ");
        textSQL.append(" WHERE oid_tarea = ? ");
        
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        // The condition must be a TareaTemplateWF; only its OID is bound.
        TareaTemplateWF tarea = (TareaTemplateWF)aCondiciones;
        querySelect.setInt(1, tarea.getOID());
        return querySelect;
    }
    
    /**
     * Testea si existe un recurso de tarea con el código mandado por parametro
     * @param aCondiciones -> Código
     * @return RecursoTareaWF exista el código, sino nulo
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectByCodigo(Object aCondiciones)
    throws BaseException, SQLException {
        int CODIGO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfRecursosTarea ");
        textSQL.append(" WHERE codigo = ? ");
        
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);
        return querySelect;
    }
    
    /**
     * Devuelve todos los recursosTarea
     * @param aCondiciones -> no se usa
     * @return Todos los recursosTarea
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectAllHelp(Object aCondiciones)
    throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // The key column is aliased as oid; the condition is not used.
        textSQL.append("SELECT oid_recurso_tarea oid, codigo,  descripcion ,activo ");
        textSQL.append(" from wfRecursosTarea");
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        return querySelect;
    }
    
    /**
     * Obtiene los recursos para una tarea
     * @param tarea
     * @param aSesion
     * @throws BaseException
     * 
     */
    public static List getRecursosTarea(TareaTemplateWF tarea, ISesion aSesion) throws BaseException {
        // Passes the task as the condition with SELECT_BY_TAREA, the pair that prepararSelect
        // sends to selectByTarea.
        return (List) ObjetoLogico.getObjects(RecursoTareaWF.NICKNAME,
                SELECT_BY_TAREA, tarea, new ListObserver(), aSesion);
    }
}
