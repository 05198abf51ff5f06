/*
 * Maps EstadoTemplate objects to rows of the wfEstadoTemplate table through JDBC prepared
 * statements taken from the session's database connection. Writes (insert, update, the logical
 * delete and rehabilitar) cast the persistent object to EstadoTemplate, bind its fields by
 * parameter position, execute and close the statement. Reads go through prepararSelect, which
 * turns a numeric select code and a condition object into a prepared, bound but unexecuted
 * statement. The two static helpers build the condition for codes 100 and 101 and pass it, with
 * that code, to ObjetoLogico.getObjects, returning its result cast to List.
 */
package framework.workflow.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.workflow.bm.EstadoTemplate;
import framework.workflow.bm.TemplateWorkFlow;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

public class DBEstadoTemplate extends DBObjetoPersistente {
    
    /**
     * Column names of wfEstadoTemplate; ID_EVENTO_CARGA and NICKNAME_OBJ_NEG_CARGA hold the column
     * names id_evento and nickname_obj_neg, not their own constant names.
     */
    public static final String OID_ESTADO = "oid_estado";
    public static final String ID = "id";
    public static final String OID_TEMPLATE = "oid_template";
    public static final String DESCRIPCION = "descripcion";
    public static final String OBSERVACION = "observacion";
    public static final String ACTIVO = "activo";
    public static final String ES_ESTADO_FINAL = "es_estado_final";
    public static final String ES_ESTADO_INICIAL = "es_estado_inicial";
    public static final String SE_CARGA = "se_carga";
    public static final String ID_EVENTO_CARGA = "id_evento";
    public static final String NICKNAME_OBJ_NEG_CARGA = "nickname_obj_neg";
    
    /**
     * Select codes of this class, besides the literal codes 1, 2 and 4 that prepararSelect also
     * handles; each one is used by a static helper below.
     */
    public static final int SELECT_BY_TEMPLATE = 100;
    public static final int SELECT_BY_EST_INI_ACTIVO = 101;
    
    protected void insert(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        // These local ints shadow the static column-name constants inside this method and hold
        // 1-based JDBC parameter positions, in the same order as the column list of the insert
        // text.
        int OID_ESTADO = 1; int ID = 2; int OID_TEMPLATE = 3; int DESCRIPCION = 4; int OBSERVACION = 5; int ACTIVO = 6; int ES_ESTADO_INICIAL = 7; int ES_ESTADO_FINAL = 8; int SE_CARGA = 9; int ID_EVENTO_CARGA = 10; int NICKNAME_OBJ_NEG_CARGA = 11;
        
        EstadoTemplate pers = (EstadoTemplate) objetoPersistente;
        
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into wfEstadoTemplate  ( OID_ESTADO,ID,OID_TEMPLATE,DESCRIPCION,OBSERVACION,ACTIVO,ES_ESTADO_INICIAL,ES_ESTADO_FINAL,SE_CARGA,ID_EVENTO,NICKNAME_OBJ_NEG) values (?,?,?,?,?,?,?,?,?,?,?) ");
        
        //Empieza la conexion
        PreparedStatement qInsert = getSesion().getConexionBD()
							.prepareStatement(sqlInsert.toString());
        
        qInsert.setInt(OID_ESTADO, pers.getOID());
        qInsert.setInt(ID, pers.getId());
        // The template must be set; a null template fails here with a NullPointerException before
        // anything is written.
        qInsert.setInt(OID_TEMPLATE, pers.getTemplate().getOID());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        qInsert.setString(OBSERVACION, pers.getObservacion());
        qInsert.setBoolean(ACTIVO, pers.isActivo());
        // esEstadoInicial returns a nullable Boolean; null is stored as false so the flag column
        // never receives NULL, and the final-state flag below follows the same rule.
        if (pers.esEstadoInicial() != null)
            qInsert.setBoolean(ES_ESTADO_INICIAL, pers.esEstadoInicial());
        else
            qInsert.setBoolean(ES_ESTADO_INICIAL, false);
        
        if (pers.esEstadoFinal() != null)
            qInsert.setBoolean(ES_ESTADO_FINAL, pers.esEstadoFinal());
        else
            qInsert.setBoolean(ES_ESTADO_FINAL, false);
        
        // The three load strings are optional: null is written as an SQL NULL of type VARCHAR
        // rather than as a string.
        if (pers.getSeCargaToken() != null)
            qInsert.setString(SE_CARGA, pers.getSeCargaToken());
        else
            qInsert.setNull(SE_CARGA, Types.VARCHAR);
        
        if (pers.getIDEventoCarga() != null)
            qInsert.setString(ID_EVENTO_CARGA, pers.getIDEventoCarga());
        else
            qInsert.setNull(ID_EVENTO_CARGA, Types.VARCHAR);
        
        if (pers.getNickNameObjNegCarga() != null)
            qInsert.setString(NICKNAME_OBJ_NEG_CARGA, pers.getNickNameObjNegCarga());
        else
            qInsert.setNull(NICKNAME_OBJ_NEG_CARGA, Types.VARCHAR);
        
        // The statement is closed right after the single execution, so each call prepares a fresh
        // one.
        qInsert.executeUpdate();
        qInsert.close();                           
    }
    
    
    protected void update(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        // Positions follow the update text: the ten SET placeholders take 1 to 10 and the key in
        // the WHERE clause is the eleventh, so OID_ESTADO is 11 here while it is 1 in insert.
        int ID = 1; int OID_TEMPLATE = 2; int DESCRIPCION = 3; int OBSERVACION = 4; int ACTIVO = 5; int ES_ESTADO_INICIAL = 6; int ES_ESTADO_FINAL = 7; int SE_CARGA = 8; int ID_EVENTO_CARGA = 9; int NICKNAME_OBJ_NEG_CARGA = 10; int OID_ESTADO = 11;
        
        EstadoTemplate pers = (EstadoTemplate) objetoPersistente;
        
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update wfEstadoTemplate set id=?,oid_template=?,descripcion=?," +
        "observacion=?,activo=?,es_estado_inicial=?,es_estado_final=?,se_carga=?,id_evento=?,nickname_obj_neg=?"  + 
        " where  oid_estado=? ");
        
        //Empieza la conexion
        PreparedStatement qUpdate = getSesion().getConexionBD()
							.prepareStatement(sqlUpdate.toString());
        // Binding order does not matter for JDBC; only the positions must match the placeholders.
        qUpdate.setInt(OID_ESTADO, pers.getOID());
        qUpdate.setInt(ID, pers.getId());
        qUpdate.setInt(OID_TEMPLATE, pers.getTemplate().getOID());
        qUpdate.setString(DESCRIPCION, pers.getDescripcion());
        qUpdate.setString(OBSERVACION, pers.getObservacion());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
        
        // Same null handling as insert: a missing flag becomes false and a missing load string
        // becomes NULL.
        if (pers.esEstadoInicial() != null)
            qUpdate.setBoolean(ES_ESTADO_INICIAL, pers.esEstadoInicial());
        else
            qUpdate.setBoolean(ES_ESTADO_INICIAL, false);
        
        if (pers.esEstadoFinal() != null)
            qUpdate.setBoolean(ES_ESTADO_FINAL, pers.esEstadoFinal());
        else
            qUpdate.setBoolean(ES_ESTADO_FINAL, false);
        
        if (pers.getSeCargaToken() != null)
            qUpdate.setString(SE_CARGA, pers.getSeCargaToken());
        else
            qUpdate.setNull(SE_CARGA, Types.VARCHAR);
        
        if (pers.getIDEventoCarga() != null)
            qUpdate.setString(ID_EVENTO_CARGA, pers.getIDEventoCarga());
        else
            qUpdate.setNull(ID_EVENTO_CARGA, Types.VARCHAR);
        
        if (pers.getNickNameObjNegCarga() != null)
            qUpdate.setString(NICKNAME_OBJ_NEG_CARGA, pers.getNickNameObjNegCarga());
        else
            qUpdate.setNull(NICKNAME_OBJ_NEG_CARGA, Types.VARCHAR);
        
        qUpdate.executeUpdate();
        qUpdate.close();                           
    }
    
    protected void delete(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        int OID_ESTADO = 1;
        
        EstadoTemplate pers = (EstadoTemplate) objetoPersistente;
        
        StringBuffer sqlUpdate = new StringBuffer();
        // Deletion is logical: the row stays and only activo is set to 0, which rehabilitar
        // reverses by setting it back to 1.
        sqlUpdate.append("update wfEstadoTemplate  set activo=0  where  oid_estado=? ");
        
        //Empieza la conexion
        PreparedStatement qUpdate = getSesion().getConexionBD()
							.prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_ESTADO, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();                           
    }
    
    protected void rehabilitar(IObjetoPersistente objetoPersistente)
    throws BaseException, SQLException {
        
        // Same single-parameter statement as delete, keyed on the state OID.
        int OID_ESTADO = 1;
        
        EstadoTemplate pers = (EstadoTemplate) objetoPersistente;
        
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update wfEstadoTemplate  set activo=1  where  oid_estado=? ");
        
        //Empieza la conexion
        PreparedStatement qUpdate = getSesion().getConexionBD()
							.prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_ESTADO, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();                           
        
    }
    
    /**
     * Routes a select code to its builder; for example 101 goes to selectByEstadoInicialActivo
     * with the condition table, while an unknown code such as 3 falls to the default branch and
     * null is returned. The statement comes back open and unexecuted, so closing it is left to the
     * caller.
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
            case SELECT_BY_TEMPLATE:
                ps = selectByTemplate(aCondiciones);
                break;
            case SELECT_BY_EST_INI_ACTIVO:
                ps = selectByEstadoInicialActivo(aCondiciones);
                break;
            default:
                break;     
        }
        return ps;
    }
    
    /**
     * Devuelve los estadosTemplate iniciales activos de un Workflow dados un código de token e un Id de Evento y de negocio.
     * @param aCondiciones -> Tabla con el token, el Id de Evento y el nickname del objeto de negocio
     * @return Estados de un Workflow
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectByEstadoInicialActivo(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // Joins each state to its template so that only initial, active states whose template is
        // itself active and has hab_uso = 1 are returned; all three load strings must also match.
        textSQL.append("SELECT a.* FROM  wfEstadoTemplate a, wfTemplate b ");
        textSQL.append(" WHERE a.oid_template = b.oid_template and b.activo = 1 and b.hab_uso = 1 and a.activo = 1 and a.es_estado_inicial = 1 ");
        textSQL.append(" and a.se_carga = ? and a.id_evento = ? and a.nickname_obj_neg = ? ");
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        // The keys must match those written by getEstadosInicialesActivos, otherwise get returns
        // null for them; the values are bound in the order of the three placeholders.
        HashTableDatos condiciones = (HashTableDatos)aCondiciones;
        String seCarga = (String) condiciones.get("SE_CARGA");
        String idEvento = (String) condiciones.get("ID_EVENTO");
        String nickNameObjNeg = (String) condiciones.get("NICKNAME_OBJ_NEG");
        querySelect.setString(1, seCarga);
        querySelect.setString(2, idEvento);
        querySelect.setString(3, nickNameObjNeg);
        return querySelect;
    }
    
    /**
     * Devuelve el estadoTemplate correspondiente a un OID
     * @param aCondiciones -> OID
     * @return EstadoTemplate
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectByOID(Object aCondiciones) 
                                            throws BaseException, SQLException {
        int OID_ESTADO = 1;
        
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfEstadoTemplate ");
        textSQL.append(" WHERE oid_estado = ? ");
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        // The condition must be an Integer; any other type fails the cast with a
        // ClassCastException.
        int oid = ((Integer) aCondiciones).intValue();
        querySelect.setInt(OID_ESTADO, oid);
        return querySelect;
    }
    
    /**
     * Testea si existe un estado con el código mandado por parametro
     * @param aCondiciones -> Código
     * @return EstadoTemplate exista el código, sino nulo
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectByCodigo(Object aCondiciones)
    throws BaseException, SQLException {
        int CODIGO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfEstadoTemplate ");
        textSQL.append(" WHERE codigo = ? ");
        
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        // The condition is the code itself, as a String.
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);
        return querySelect;
    }
    
    /**
     * Devuelve todos los estadosTemplate para un Workflow
     * @param aCondiciones -> Template
     * @return Estados de un Workflow
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectByTemplate(Object aCondiciones)
    throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  wfEstadoTemplate ");
        textSQL.append(" WHERE oid_template  = ? ");
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        // The condition must be a TemplateWorkFlow; only its OID is bound.
        TemplateWorkFlow template = (TemplateWorkFlow) aCondiciones;
        querySelect.setInt(1, template.getOID());
        return querySelect;
    }
    
    /**
     * Devuelve todos los estadosTemplate para la ayuda
     * @param aCondiciones -> no se usa
     * @return Todos los estadosTemplate
     * @throws BaseException, SQLException
     * 
     */
    private PreparedStatement selectAllHelp(Object aCondiciones)
    throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // The key column is aliased as oid; the condition object is ignored and no parameter is
        // bound.
        textSQL.append("SELECT oid_estado oid, codigo, descripcion descripcion ,activo ");
        textSQL.append(" from wfEstadoTemplate");
        //Empieza la conexion
        PreparedStatement querySelect = getSesion().getConexionBD()
							.prepareStatement(textSQL.toString());
        return querySelect;
    }
    
    /**
     * Obtiene los estados para un Template de workflow
     * @param template
     * @param aSesion
     * @throws BaseException
     * 
     */
    public static List getEstadosTemplate(TemplateWorkFlow template, ISesion aSesion) throws BaseException {
        // Passes SELECT_BY_TEMPLATE with the template as condition, the same pair that
        // prepararSelect routes to selectByTemplate.
        return (List) ObjetoLogico.getObjects(EstadoTemplate.NICKNAME,
                SELECT_BY_TEMPLATE, template, new ListObserver(), aSesion);
    }
    
    /**
     * Obtiene lo estados iniciales de los Workflows que contienen al token dado y al id_evento e id_objNeg.
     * @param seCarga
     * @param idEvento
     * @param nickNameObjNeg
     * @param aSesion
     * @throws BaseException
     * 
     */
    public static List getEstadosInicialesActivos(String seCarga, 
                                                    String idEvento, 
                                                    String nickNameObjNeg, 
                                                    ISesion aSesion) throws BaseException {
        
        // Packs the three filters under the keys SE_CARGA, ID_EVENTO and NICKNAME_OBJ_NEG that
        // selectByEstadoInicialActivo reads back; renaming a key on only one side makes that
        // filter read null.
        HashTableDatos condiciones = new HashTableDatos();
        condiciones.put("SE_CARGA", seCarga);
        condiciones.put("ID_EVENTO", idEvento);
        condiciones.put("NICKNAME_OBJ_NEG", nickNameObjNeg);
        
        return (List) ObjetoLogico
					.getObjects(EstadoTemplate.NICKNAME, SELECT_BY_EST_INI_ACTIVO, condiciones, 
                        new ListObserver(), aSesion);
    }
}
