/*
 * Maps CampoPresentacion objects to rows of xlCamposPresen using hand-built JDBC statements.
 * insert, update, delete and rehabilitar each prepare one statement on the session connection,
 * bind values from the object, run it and close it. prepararSelect picks one of four query
 * builders by a numeric code and returns the prepared statement unexecuted, for the caller to run
 * and close. The public String constants name the columns; each method declares int locals with
 * the same names, which hide those constants and hold the 1-based positions of the '?' markers.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.CampoPresentacion;
import framework.xlook.bm.PresentacionXLook;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBCampoPresentacion extends DBObjetoPersistente {
    public static final String OID_CAMPOS_PRESEN = "oid_campos_presen";
    public static final String OID_PRESENTACION = "oid_presentacion";
    public static final String OID_FIELD = "oid_field";
    public static final String TITULO_COLUMNA = "titulo_columna";
    public static final String ORDEN = "orden";
    public static final String ANCHO = "ancho";
    public static final String FORMATO = "formato";
    public static final String MOSTRAR_TOTAL = "mostrar_total";
    public static final String TIPO_TOTAL = "tipo_total";
    public static final String TIPO_COLUMNA = "tipo_columna";
    public static final String VISUALIZAR = "visualizar";
    /**
     * This is the query code for selectByPresentacion; it has the same value, 100, as
     * DBCondFiltroVista.SELECT_BY_FILTRO_VISTA.
     */
    public static final int SELECT_BY_PRESENTACION = 100;
    
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// These locals hide the column-name constants and serve as JDBC parameter positions, so
		// they must follow the order of the column list in the SQL below.
		int OID_CAMPOS_PRESEN = 1;
		int OID_PRESENTACION = 2;
		int OID_FIELD = 3;
		int TITULO_COLUMNA = 4;
		int ORDEN = 5;
		int ANCHO = 6;
		int FORMATO = 7;
		int MOSTRAR_TOTAL = 8;
		int TIPO_TOTAL = 9;
		int TIPO_COLUMNA = 10;
		int VISUALIZAR = 11;
        CampoPresentacion pers = (CampoPresentacion) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into xlCamposPresen  ");
        // There are eleven columns and eleven markers, and each position local must match its
        // column's place in this list. Adding a column means changing the list, the markers and
        // the locals together.
        sqlInsert.append("( OID_CAMPOS_PRESEN,OID_PRESENTACION,OID_FIELD,TITULO_COLUMNA,ORDEN,ANCHO,FORMATO,MOSTRAR_TOTAL,TIPO_TOTAL,TIPO_COLUMNA,VISUALIZAR) ");
        sqlInsert.append("values (?,?,?,?,?,?,?,?,?,?,?) ");
        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        qInsert.setInt(OID_CAMPOS_PRESEN, pers.getOID());
        qInsert.setInt(OID_PRESENTACION, pers.getPresentacion().getOID());
        qInsert.setInt(OID_FIELD, pers.getField().getOID());
        qInsert.setString(TITULO_COLUMNA, pers.getTitulo_columna());
        qInsert.setInt(ORDEN, pers.getOrden());
        qInsert.setInt(ANCHO, pers.getAncho());
        qInsert.setString(FORMATO, pers.getFormato());
        qInsert.setBoolean(MOSTRAR_TOTAL, pers.isMostrar_total());
        qInsert.setString(TIPO_TOTAL, pers.getTipo_total());
        qInsert.setString(TIPO_COLUMNA, pers.getTipo_columna());
        qInsert.setBoolean(VISUALIZAR, pers.isVisualizar());
        qInsert.executeUpdate();
        qInsert.close();
    }
	
	
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// The positions differ from insert. The key oid_campos_presen sits in the WHERE clause
		// after the ten SET columns, so it is parameter 11, not 1.
		int OID_PRESENTACION = 1;
		int OID_FIELD = 2;
		int TITULO_COLUMNA = 3;
		int ORDEN = 4;
		int ANCHO = 5;
		int FORMATO = 6;
		int MOSTRAR_TOTAL = 7;
		int TIPO_TOTAL = 8;
		int TIPO_COLUMNA = 9;
		int VISUALIZAR = 10;
		int OID_CAMPOS_PRESEN = 11;
        CampoPresentacion pers = (CampoPresentacion) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update xlCamposPresen set oid_presentacion=?,");
        sqlUpdate.append("oid_field=?,");
        sqlUpdate.append("titulo_columna=?,");
        sqlUpdate.append("orden=?,");
        sqlUpdate.append("ancho=?,");
        sqlUpdate.append("formato=?,");
        sqlUpdate.append("mostrar_total=?,");
        sqlUpdate.append("tipo_total=?,");
        sqlUpdate.append("tipo_columna=?,");
        sqlUpdate.append("visualizar=? where  oid_campos_presen=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        // The order of the set calls does not matter, because each call names its own position;
        // only the position values have to agree with the SQL text.
        qUpdate.setInt(OID_CAMPOS_PRESEN, pers.getOID());
        qUpdate.setInt(OID_PRESENTACION, pers.getPresentacion().getOID());
        qUpdate.setInt(OID_FIELD, pers.getField().getOID());
        qUpdate.setString(TITULO_COLUMNA, pers.getTitulo_columna());
        qUpdate.setInt(ORDEN, pers.getOrden());
        qUpdate.setInt(ANCHO, pers.getAncho());
        qUpdate.setString(FORMATO, pers.getFormato());
        qUpdate.setBoolean(MOSTRAR_TOTAL, pers.isMostrar_total());
        qUpdate.setString(TIPO_TOTAL, pers.getTipo_total());
        qUpdate.setString(TIPO_COLUMNA, pers.getTipo_columna());
        qUpdate.setBoolean(VISUALIZAR, pers.isVisualizar());
        qUpdate.executeUpdate();
        qUpdate.close();
    }
    
    
    /**
     * Deletes the row outright rather than changing its activo flag.
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_CAMPOS_PRESEN = 1;
        CampoPresentacion pers = (CampoPresentacion) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("delete from xlCamposPresen  ");
        sqlUpdate.append("where  oid_campos_presen=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_CAMPOS_PRESEN, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }
	
    /**
     * Sets activo back to 1 for the row with this key and leaves every other column as it is.
     */
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_CAMPOS_PRESEN = 1;
        CampoPresentacion pers = (CampoPresentacion) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update xlCamposPresen  set activo=1  "); 
        sqlUpdate.append("where  oid_campos_presen=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_CAMPOS_PRESEN, pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }
	
    /**
     * Codes 1, 2 and 4 choose lookup by oid, lookup by codigo and the help listing;
     * SELECT_BY_PRESENTACION chooses lookup by presentation. Any other code, for example 3, falls
     * to default and returns null.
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
            case SELECT_BY_PRESENTACION:
                ps = selectByPresentacion(aCondiciones);
                break;
            default:
                break;
        }
        return ps;
    }
    
    /**
     * aCondiciones must be an Integer oid. Any other type throws ClassCastException at the cast,
     * and null throws NullPointerException when intValue is called.
     */
    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
    	int OID_CAMPOS_PRESEN = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlCamposPresen ");
        textSQL.append(" WHERE oid_campos_presen = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        //Piso el valor del parámetro '?'
        int oid = ((Integer) aCondiciones).intValue();
        querySelect.setInt(OID_CAMPOS_PRESEN, oid);
        return querySelect;
    }

    /**
     * Casts aCondiciones to PresentacionXLook and binds that presentation's oid as the only
     * parameter, so the query returns every field row of that presentation.
     */
    private PreparedStatement selectByPresentacion(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlCamposPresen ");
        textSQL.append(" WHERE oid_presentacion = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        //Piso el valor del parámetro '?'
        PresentacionXLook presentacionXLook = (PresentacionXLook) aCondiciones;
        querySelect.setInt(1, presentacionXLook.getOID());
        return querySelect;
    }

    /**
     * Matches rows whose codigo column equals the String passed in aCondiciones; any other type
     * fails the cast.
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
    	int CODIGO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlCamposPresen ");
        textSQL.append(" WHERE codigo = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        //Piso el valor del parámetro '?'
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);
        return querySelect;
    }

    /**
     * Ignores aCondiciones and, having no WHERE clause, lists every row, with the key aliased as
     * oid next to codigo, descripcion and activo.
     */
    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT oid_campos_presen oid, ");
        textSQL.append("codigo, ");
        textSQL.append(" descripcion ,activo ");
        textSQL.append(" from xlCamposPresen");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }
    
    /**
     * Passes DBCondFiltroVista.SELECT_BY_FILTRO_VISTA with the presentation. Its value, 100, is
     * the same as SELECT_BY_PRESENTACION in prepararSelect above. Results are collected through a
     * new ListObserver and cast to List.
     */
    public static List getCamposPresentacion(PresentacionXLook presentacionXLook,ISesion aSesion) throws BaseException{
    	return (List)ObjetoLogico.getObjects(CampoPresentacion.NICKNAME, DBCondFiltroVista.SELECT_BY_FILTRO_VISTA, presentacionXLook,new ListObserver(),aSesion);
    }
    
}
