/*
 * Persists and queries rows of SEPERFFUNCGRUWIN, each linking a functional profile to a Windows
 * group with an active flag. insert and update write the whole row keyed by its OID, while delete
 * and rehabilitar only switch activo between 0 and 1, so rows are never physically removed.
 * prepararSelect maps a numeric select code to one private builder, which casts the condition
 * object to the type it expects and returns a bound PreparedStatement. The two static
 * getPerfilFuncGruWin methods build the conditions for the custom codes and pass them, with the
 * code, to ObjetoLogico.getObjects.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.PerfilFuncGrupoWin;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBPerfilFuncGrupoWin extends DBObjetoPersistente {

    /**
     * Column names of SEPERFFUNCGRUWIN. Inside the methods below, local int constants with the
     * same names shadow these and hold 1-based JDBC parameter positions instead.
     */
    public static final String OID_PERF_GRU_WIN = "oid_perf_gru_win";
    public static final String OID_PERFIL_FUNC = "oid_perfil_func";
    public static final String OID_GRUPO_WINDOWS = "oid_grupo_windows";
    public static final String ACTIVO = "activo";

    /**
     * Select code for the active links of one functional profile. This one is public, while 101 is
     * private and reachable only through the authority/domain lookup at the bottom.
     */
    public static final int SELECT_BY_PERFIL = 100;
    private static final int SELECT_BY_AUTH_DOMINIO = 101;

    @Override
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Positions follow the column order in the insert text. The profile and the Windows group
        // are stored by their OIDs, so both references must be set before insert.
        final int OID_PERF_GRU_WIN = 1;
        final int OID_PERFIL_FUNC = 2;
        final int OID_GRUPO_WINDOWS = 3;
        final int ACTIVO = 4;

        PerfilFuncGrupoWin pers = (PerfilFuncGrupoWin) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into SEPERFFUNCGRUWIN  "
                + " ( OID_PERF_GRU_WIN,OID_PERFIL_FUNC,OID_GRUPO_WINDOWS,ACTIVO)" + " values (?,?,?,?) ");
        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        qInsert.setInt(OID_PERF_GRU_WIN, pers.getOID());
        qInsert.setInt(OID_PERFIL_FUNC, pers.getPerfilfuncional().getOID());
        qInsert.setInt(OID_GRUPO_WINDOWS, pers.getGrupowindows().getOID());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();
    }

    @Override
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Positions follow the placeholder order, so the row key is 4 because it sits in the where
        // clause. The setters below may run in any order, since each one names its index.
        final int OID_PERFIL_FUNC = 1;
        final int OID_GRUPO_WINDOWS = 2;
        final int ACTIVO = 3;
        final int OID_PERF_GRU_WIN = 4;

        PerfilFuncGrupoWin pers = (PerfilFuncGrupoWin) objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update SEPERFFUNCGRUWIN set " + " oid_perfil_func=?," + "oid_grupo_windows=?," + "activo=? "
                + " where  oid_perf_gru_win=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

        qUpdate.setInt(OID_PERF_GRU_WIN, pers.getOID());
        qUpdate.setInt(OID_PERFIL_FUNC, pers.getPerfilfuncional().getOID());
        qUpdate.setInt(OID_GRUPO_WINDOWS, pers.getGrupowindows().getOID());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    // Baja logica: el registro queda inactivo
    @Override
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PERF_GRU_WIN = 1;
        PerfilFuncGrupoWin pers = (PerfilFuncGrupoWin) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // The row is kept, so rehabilitar can restore it by the same key. Readers that filter on
        // activo=1, such as selectByPerfil, stop seeing it.
        sqlUpdate.append("update SEPERFFUNCGRUWIN  set activo=0 " + " where  oid_perf_gru_win=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PERF_GRU_WIN, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    @Override
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PERF_GRU_WIN = 1;
        PerfilFuncGrupoWin pers = (PerfilFuncGrupoWin) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update SEPERFFUNCGRUWIN  set activo=1 " + " where  oid_perf_gru_win=? ");
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PERF_GRU_WIN, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    @Override
    public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
        PreparedStatement ps = null;
        // Cases 1, 2 and 4 route to the by-OID, by-code and help queries. An unknown code matches
        // no case and the method returns null. The statement comes back bound but is neither
        // executed nor closed here.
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

        case SELECT_BY_PERFIL:
            ps = selectByPerfil(aCondiciones);
            break;

        case SELECT_BY_AUTH_DOMINIO:
            ps = selectByAuthDominio(aCondiciones);
            break;

        }
        return ps;
    }

    /**
     * Finds active profile links whose Windows group has the given code and belongs to an active
     * domain whose URL matches ignoring case. For example, AUTH="Admins" and DOMINIO="corp.local"
     * match a group Admins in a domain stored as CORP.LOCAL. Each of the three levels requires
     * ACTIVO = 1.
     */
    private PreparedStatement selectByAuthDominio(Object aCondiciones) throws SQLException, BaseException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * ");
        textSQL.append("FROM  SEPERFFUNCGRUWIN spfgw ");
        textSQL.append("WHERE OID_GRUPO_WINDOWS IN ");
        textSQL.append("( ");
        textSQL.append("SELECT OID_GRUPO_WINDOWS ");
        textSQL.append("FROM SEGRUPOSWINDOWS sgw ");
        textSQL.append("WHERE sgw.CODIGO_GRUPO_WIN = ? ");
        textSQL.append("AND sgw.ACTIVO = 1 ");
        textSQL.append("AND sgw.OID_DOMINIO IN (");
        textSQL.append("SELECT OID_DOMINIO ");
        textSQL.append("FROM SEDOMINIOS ");
        textSQL.append("WHERE upper(url) = upper(?) AND ACTIVO = 1)");
        textSQL.append(" ) ");
        textSQL.append(" AND spfgw.ACTIVO = 1");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // The keys AUTH and DOMINIO must match those written by getPerfilFuncGruWin(String,
        // String, ISesion). Parameter 1 is the group code and parameter 2 is the domain URL.
        final HashTableDatos hash = (HashTableDatos) aCondiciones;
        querySelect.setString(1, hash.getString("AUTH"));
        querySelect.setString(2, hash.getString("DOMINIO"));
        return querySelect;
    }

    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
        final int OID_PERF_GRU_WIN = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  SEPERFFUNCGRUWIN ");
        textSQL.append(" WHERE oid_perf_gru_win = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        // The condition must be an Integer holding the row OID.
        int oid = (Integer) aCondiciones;
        querySelect.setInt(OID_PERF_GRU_WIN, oid);
        return querySelect;
    }

    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
        final int CODIGO = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  SEPERFFUNCGRUWIN ");
        textSQL.append(" WHERE codigo = ? ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);
        return querySelect;
    }

    /**
     * Only active rows are returned, so links soft-deleted by delete drop out of this list.
     */
    private PreparedStatement selectByPerfil(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  SEPERFFUNCGRUWIN ");
        textSQL.append(" WHERE oid_perfil_func = ? and activo=1 ");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        final PerfilFuncional perfilFuncional = (PerfilFuncional) aCondiciones;
        querySelect.setInt(1, perfilFuncional.getOID());
        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // Aliases give the help result the oid/codigo/descripcion/activo shape, with the profile
        // OID returned under the name descripcion. The condition object is ignored.
        textSQL.append("SELECT oid_perf_gru_win oid, codigo, oid_perfil_func descripcion ,activo ");
        textSQL.append(" from SEPERFFUNCGRUWIN");
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }

    /**
     * Requests the active links of a profile through select code 100 with a ListObserver, and
     * casts the result to List.
     */
    public static List getPerfilFuncGruWin(PerfilFuncional perfilFuncional, ISesion aSesion) throws BaseException {
        return (List) ObjetoLogico.getObjects(PerfilFuncGrupoWin.NICKNAME, SELECT_BY_PERFIL, perfilFuncional,
                new ListObserver(), aSesion);
    }

    /**
     * Packs the group code and the domain URL under the keys that selectByAuthDominio reads. It
     * requests them through ObjetoObservado and casts the result to PerfilFuncGrupoWin.
     */
    public static PerfilFuncGrupoWin getPerfilFuncGruWin(String authority, String dominio, ISesion sesion)
            throws BaseException {
        final HashTableDatos hash = new HashTableDatos();
        hash.put("AUTH", authority);
        hash.put("DOMINIO", dominio);
        return (PerfilFuncGrupoWin) ObjetoLogico.getObjects(PerfilFuncGrupoWin.NICKNAME, SELECT_BY_AUTH_DOMINIO, hash,
                new ObjetoObservado(), sesion);
    }
}
