/*
 * Maps CondFiltroVista objects to rows of xlFiltroWhere, each row tying an ordered condition
 * string to one FiltroVista. insert, update, delete and rehabilitar build, bind, run and close one
 * statement on the session connection. prepararSelect returns an unexecuted statement chosen by a
 * numeric code, and getCondicionesFiltro asks for all the conditions of one FiltroVista using
 * SELECT_BY_FILTRO_VISTA. Here too, int locals hide the column-name constants and hold parameter
 * positions.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.CondFiltroVista;
import framework.xlook.bm.FiltroVista;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBCondFiltroVista extends DBObjetoPersistente {
    public static final String OID_FILTRO_WHERE = "oid_filtro_where";
    public static final String OID_FILTRO_VISTA = "oid_filtro_vista";
    public static final String NRO_ORDEN = "nro_orden";
    public static final String CONDICION = "condicion";
    /**
     * This is the query code for selectByFiltroVista; it is kept apart from codes 1, 2 and 4,
     * which prepararSelect also accepts.
     */
    public static final int SELECT_BY_FILTRO_VISTA = 100;
    
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// The positions follow the order of the insert column list: the key, the owning filter,
		// the order number and the condition text.
		int OID_FILTRO_WHERE = 1;
		int OID_FILTRO_VISTA = 2;
		int NRO_ORDEN = 3;
		int CONDICION = 4;
        CondFiltroVista pers = (CondFiltroVista) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into xlFiltroWhere  ");
        // The value of getOrden is written to the nro_orden column.
        sqlInsert.append("( OID_FILTRO_WHERE,OID_FILTRO_VISTA,NRO_ORDEN,CONDICION) ");
        sqlInsert.append("values (?,?,?,?) ");
        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        qInsert.setInt(OID_FILTRO_WHERE, pers.getOID());
        qInsert.setInt(OID_FILTRO_VISTA, pers.getFiltro_vista().getOID());
        qInsert.setInt(NRO_ORDEN, pers.getOrden());
        qInsert.setString(CONDICION, pers.getCondicion());
        qInsert.executeUpdate();
        qInsert.close();
    }
	
	
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// The key moves to position 4 because it is bound in the WHERE clause, after the three SET
		// columns.
		int OID_FILTRO_VISTA = 1;
		int NRO_ORDEN = 2;
		int CONDICION = 3;
		int OID_FILTRO_WHERE = 4;
        CondFiltroVista pers = (CondFiltroVista) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update xlFiltroWhere set oid_filtro_vista=?,");
        sqlUpdate.append("nro_orden=?,");
        sqlUpdate.append("condicion=? where  oid_filtro_where=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_FILTRO_WHERE, pers.getOID());
        // getFiltro_vista must return a linked filter, because its oid is read here; a null filter
        // throws NullPointerException before anything runs.
        qUpdate.setInt(OID_FILTRO_VISTA, pers.getFiltro_vista().getOID());
        qUpdate.setInt(NRO_ORDEN, pers.getOrden());
        qUpdate.setString(CONDICION, pers.getCondicion());
        qUpdate.executeUpdate();
        qUpdate.close();
    }
    
    
    /**
     * Deletes only the row with this key; the filter's other conditions are left alone.
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_FILTRO_WHERE = 1;
        CondFiltroVista pers = (CondFiltroVista) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("delete from xlFiltroWhere  ");
        sqlUpdate.append("where  oid_filtro_where=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_FILTRO_WHERE, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }
	
    /**
     * Reactivates the row by setting activo to 1 and leaves the condition text and order number
     * unchanged.
     */
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_FILTRO_WHERE = 1;
        CondFiltroVista pers = (CondFiltroVista) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update xlFiltroWhere  set activo=1  "); 
        sqlUpdate.append("where  oid_filtro_where=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_FILTRO_WHERE, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }
	
    /**
     * Code 100 selects by owning FiltroVista; codes 1, 2 and 4 select by oid, by codigo, or all
     * rows for help. Any other code returns null.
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
            case SELECT_BY_FILTRO_VISTA:
                ps = selectByFiltroVista(aCondiciones);
                break;
            default:
                break;
        }
        return ps;
    }
    
    /**
     * aCondiciones must be an Integer oid; any other type fails the cast, and null fails when it
     * is unboxed.
     */
    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
    	int OID_FILTRO_WHERE = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlFiltroWhere ");
        textSQL.append(" WHERE oid_filtro_where = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        //Piso el valor del parámetro '?'
        int oid = ((Integer) aCondiciones).intValue();
        querySelect.setInt(OID_FILTRO_WHERE, oid);
        return querySelect;
    }

    /**
     * Casts aCondiciones to FiltroVista and binds its oid as parameter 1. The SQL has no ORDER BY,
     * so rows come back in whatever order the database returns them, not by nro_orden.
     */
    private PreparedStatement selectByFiltroVista(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlFiltroWhere ");
        textSQL.append(" WHERE  oid_filtro_vista = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        //Piso el valor del parámetro '?'
        FiltroVista filtroVista = (FiltroVista) aCondiciones;
        querySelect.setInt(1, filtroVista.getOID());
        return querySelect;
    }

    /**
     * Matches rows whose codigo column equals the String in aCondiciones.
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
    	int CODIGO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlFiltroWhere ");
        textSQL.append(" WHERE codigo = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        //Piso el valor del parámetro '?'
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);
        return querySelect;
    }

    /**
     * Takes no parameters and lists all rows, with the key aliased as oid next to codigo,
     * descripcion and activo.
     */
    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT oid_filtro_where oid, ");
        textSQL.append("codigo, ");
        textSQL.append(" descripcion ,activo ");
        textSQL.append(" from xlFiltroWhere");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }
    
    /**
     * Returns the conditions of filtroVista, looked up with code SELECT_BY_FILTRO_VISTA and
     * collected through a new ListObserver.
     */
    public static List getCondicionesFiltro(FiltroVista filtroVista,ISesion aSesion) throws BaseException{
    	return (List)ObjetoLogico.getObjects(CondFiltroVista.NICKNAME, DBCondFiltroVista.SELECT_BY_FILTRO_VISTA, filtroVista,new ListObserver(),aSesion);
    }
    
}
