/*
 * Persists and queries rows of sePerfFuncAplic, each associating a functional profile with an
 * application and an active flag. insert and update write the full row keyed by its OID, while
 * delete and rehabilitar only switch activo between 0 and 1, so rows are never physically removed.
 * prepararSelect maps a numeric select code to a private builder, which casts the condition object
 * to the type it expects and returns a bound PreparedStatement. The static getListaAplicaciones
 * and getPerfilFuncAplic methods build those conditions and pass them, with a select code, to
 * ObjetoLogico.getObjects.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 * Base de Datos de la asociacion de Aplicaci&oacute;n y Funcionalidad
 */
public class DBPerfilFuncionalAplic extends DBObjetoPersistente {

    /**
     * Column names of sePerfFuncAplic. The methods declare local ints with the same names that
     * shadow these and mean 1-based JDBC parameter positions.
     */
    public static final String OID_PERFIL_FUNCIONAL_APLIC = "oid_perFuncAplic";
    public static final String APLICACION = "oid_aplicacion";
    public static final String PERFIL_FUNCIONAL = "oid_perfil_func";
    public static final String ACTIVO = "activo";

    /**
     * Select codes handled in prepararSelect alongside the fixed codes 1, 2 and 4. Code 100 lists
     * every link of a profile, and 101 finds the active link for one profile and application pair.
     */
    public static final int SELECT_BY_PERFIL_FUNC =     100;
    public static final int SELECT_BY_PERFIL_FUNC_APLIC=101;

    @Override
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Positions match the column list in the insert text. The application and the profile are
        // stored by OID, so both references must be set.
        final int OID_PERFIL_FUNCIONAL_APLIC = 1;
        final int APLICACION = 2;
        final int PERFIL_FUNCIONAL = 3;
        final int ACTIVO = 4;

        PerfilFuncionalAplic pers = (PerfilFuncionalAplic) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into sePerfFuncAplic " + " (oid_perFuncAplic,oid_aplicacion,oid_perfil_func,activo) "
                + " values " + " (?,?,?,?) ");

        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        qInsert.setInt(OID_PERFIL_FUNCIONAL_APLIC, pers.getOID());
        qInsert.setInt(APLICACION, pers.getAplicacion().getOID());
        qInsert.setInt(PERFIL_FUNCIONAL, pers.getPerfilFuncional().getOID());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();
    }

    @Override
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // The key is position 4 because it appears after the three set placeholders. An update may
        // reassign both the application and the profile of an existing link.
        final int APLICACION = 1;
        final int PERFIL_FUNCIONAL = 2;
        final int ACTIVO = 3;
        final int OID_PERFIL_FUNCIONAL_APLIC = 4;

        PerfilFuncionalAplic pers = (PerfilFuncionalAplic) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update sePerfFuncAplic " + " set " + " oid_aplicacion=?," + "oid_perfil_func=?," + "activo=? "
                + " where  oid_perFuncAplic=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(APLICACION, pers.getAplicacion().getOID());
        qUpdate.setInt(PERFIL_FUNCIONAL, pers.getPerfilFuncional().getOID());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
        qUpdate.setInt(OID_PERFIL_FUNCIONAL_APLIC, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    // Baja logica: el registro queda inactivo
    @Override
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PERFIL_FUNCIONAL_APLIC = 1;
        PerfilFuncionalAplic pers = (PerfilFuncionalAplic) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // Marks the row inactive so selectByPerfilFuncAplic no longer finds it.
        // selectAllByPerfilFunc and selectByCodigo do not filter on activo and still return it.
        sqlUpdate.append("update sePerfFuncAplic " + " set activo=0 " + " where  oid_perFuncAplic=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PERFIL_FUNCIONAL_APLIC, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    @Override
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PERFIL_FUNCIONAL_APLIC = 1;
        PerfilFuncionalAplic pers = (PerfilFuncionalAplic) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // Reverses delete on the same key, which makes the link visible again to active-only
        // lookups.
        sqlUpdate.append("update sePerfFuncAplic " + " set activo=1 " + " where  oid_perFuncAplic=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PERFIL_FUNCIONAL_APLIC, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    @Override
    public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
        PreparedStatement ps = null;
        // Any code other than 1, 2, 4, 100 or 101 leaves ps null, so the caller gets null rather
        // than an exception. The returned statement is not executed or closed here.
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

        case SELECT_BY_PERFIL_FUNC:
            ps = selectAllByPerfilFunc(aCondiciones);
            break;
            
        case SELECT_BY_PERFIL_FUNC_APLIC:
            ps = selectByPerfilFuncAplic(aCondiciones);
            break;
            
        }
        return ps;
    }

    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
        final int OID_PERFIL_FUNCIONAL_APLIC = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  sePerfFuncAplic ");
        textSQL.append(" WHERE oid_perFuncAplic = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // The condition must be an Integer holding the row OID.
        int oid = ((Integer) aCondiciones).intValue();
        querySelect.setInt(OID_PERFIL_FUNCIONAL_APLIC, oid);
        return querySelect;
    }

    /**
     * Looks up the active link for one profile and one application. The conditions map must hold
     * both objects under their NICKNAME keys, as getPerfilFuncAplic supplies them.
     */
    private PreparedStatement selectByPerfilFuncAplic(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  sePerfFuncAplic ");
        textSQL.append(" WHERE oid_perfil_func = ? and oid_aplicacion =? and activo = 1 ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

        HashTableDatos condiciones = (HashTableDatos) aCondiciones; 
        
        PerfilFuncional perfilFuncional = (PerfilFuncional) condiciones.get(PerfilFuncional.NICKNAME);
        Aplicacion aplicacion = (Aplicacion) condiciones.get(Aplicacion.NICKNAME);
        
        // Bound in SQL order, profile first and then application, which is the reverse of
        // selectByCodigo. getOIDInteger is unboxed for setInt, so a null OID would throw.
        querySelect.setInt(1, perfilFuncional.getOIDInteger());
        querySelect.setInt(2, aplicacion.getOIDInteger());
        
        return querySelect;
    }
    
    /**
     * Returns every link of the profile, inactive ones included, since the query has no activo
     * condition. getListaAplicaciones relies on it.
     */
    private PreparedStatement selectAllByPerfilFunc(Object aCondiciones) throws BaseException, SQLException {
        final int PERFIL_FUNC = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  sePerfFuncAplic ");
        textSQL.append(" WHERE oid_perfil_func = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        PerfilFuncional perfilFuncional = (PerfilFuncional) aCondiciones;
        querySelect.setInt(PERFIL_FUNC, perfilFuncional.getOID());
        return querySelect;
    }
    /**
     * Matches on the application and profile OIDs, not on a code column. It reads the same map
     * keys as selectByPerfilFuncAplic but binds the application first, and it includes inactive
     * rows.
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
        final int APLICACION = 1;
        final int PERFIL_FUNC = 2;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  sePerfFuncAplic ");
        textSQL.append(" WHERE oid_aplicacion = ?  and oid_perfil_func = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        MapDatos mapaDatos = (HashTableDatos) aCondiciones;
        Aplicacion aplicacion = (Aplicacion) mapaDatos.getObject(Aplicacion.NICKNAME);
        PerfilFuncional perfilFuncional = (PerfilFuncional) mapaDatos.getObject(PerfilFuncional.NICKNAME);

        querySelect.setInt(APLICACION, aplicacion.getOID());
        querySelect.setInt(PERFIL_FUNC, perfilFuncional.getOID());
        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // Empty string literals fill codigo and descripcion so the help result keeps the
        // oid/codigo/descripcion/activo shape. The conditions are ignored and all rows are
        // selected.
        textSQL.append("SELECT oid_perFuncAplic oid,'' codigo,'' descripcion,activo  FROM  sePerfFuncAplic ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }

    /**
     * Lists every link of the profile through select code 100, active or not, and casts the
     * getObjects result to List.
     */
    public static List getListaAplicaciones(PerfilFuncional perfilFuncional, ISesion aSesion) throws BaseException {
        return (List) ObjetoLogico.getObjects(PerfilFuncionalAplic.NICKNAME, SELECT_BY_PERFIL_FUNC, perfilFuncional,
                new ListObserver(), aSesion);
    }

    public static PerfilFuncionalAplic getPerfilFuncAplic(
            PerfilFuncional perfilFuncional,
            Aplicacion aplicacion,
            ISesion aSesion) throws BaseException{
        
        // The keys must be the NICKNAME constants that selectByPerfilFuncAplic reads. Because this
        // map is sent with select code 101, only an active link can match.
        MapDatos mapaDatos = new HashTableDatos();
        
        mapaDatos.put(Aplicacion.NICKNAME, aplicacion);
        mapaDatos.put(PerfilFuncional.NICKNAME, perfilFuncional);
        
        // The request is passed with an ObjetoObservado, and the result is cast to
        // PerfilFuncionalAplic.
        return (PerfilFuncionalAplic) ObjetoLogico.getObjects(PerfilFuncionalAplic.NICKNAME, SELECT_BY_PERFIL_FUNC_APLIC, mapaDatos,
                new ObjetoObservado(), aSesion);
        
    }
    
}
