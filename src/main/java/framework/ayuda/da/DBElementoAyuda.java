/*
 * Maps ElementoAyuda objects to rows of hlElemento, including the oid of the help module each
 * element belongs to, with JDBC prepared statements on the session's connection. insert and update
 * write every column from the object, delete and rehabilitar only flip activo between 0 and 1, and
 * prepararSelect builds the lookup by oid, the lookup by cod_ayuda or the full help list as an
 * unexecuted statement. The help-list query renames its columns so that it returns the oid,
 * codigo, descripcion and activo shape of the other help lists.
 */
package framework.ayuda.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.ayuda.bm.ElementoAyuda;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Persists ElementoAyuda rows in table hlElemento; the string constants hold its column names.
 */
public class DBElementoAyuda extends DBObjetoPersistente {

    /**
     * Every method below declares final int locals with these names, holding placeholder
     * positions, which shadow the string column names inside it.
     */
    public static final String OID_ELEMENTO = "oid_elemento";

    public static final String COD_AYUDA = "cod_ayuda";

    public static final String TITULO = "titulo";

    public static final String OID_MODULO = "oid_modulo";

    public static final String OBJETIVO = "objetivo";

    public static final String ACTIVO = "activo";

    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // Positions follow the insert's column list: oid first, module fourth, activo sixth.
        final int OID_ELEMENTO = 1;
        final int COD_AYUDA = 2;
        final int TITULO = 3;
        final int OID_MODULO = 4;
        final int OBJETIVO = 5;
        final int ACTIVO = 6;

        ElementoAyuda pers = (ElementoAyuda) objetoPersistente;

        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into hlElemento ");
        sqlInsert.append(" ( OID_ELEMENTO,COD_AYUDA,TITULO,OID_MODULO,OBJETIVO,ACTIVO"
                + ") values (?,?,?,?,?,?) ");

        PreparedStatement qInsert = null;
        // Runs on the connection getConexionBD returns; no commit is issued here.
        qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

        qInsert.setInt(OID_ELEMENTO, pers.getOID());
        qInsert.setString(COD_AYUDA, pers.getCod_ayuda());
        qInsert.setString(TITULO, pers.getTitulo());
        // The object must have a ModuloAyuda set, which beforeSave enforces.
        qInsert.setInt(OID_MODULO, pers.getModulo().getOID());
        // Objetivo and titulo are bound as given, so a null value writes SQL NULL.
        qInsert.setString(OBJETIVO, pers.getObjetivo());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();
    }

    /**
     * Rewrites every column but the key, matching the row by oid_elemento.
     */
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        // The key is index 6 because the WHERE placeholder comes after the five SET placeholders.
        final int COD_AYUDA = 1;
        final int TITULO = 2;
        final int OID_MODULO = 3;
        final int OBJETIVO = 4;
        final int ACTIVO = 5;
        final int OID_ELEMENTO = 6;

        ElementoAyuda pers = (ElementoAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update hlElemento set ");
        sqlUpdate.append("cod_ayuda=? ," + "titulo=?," + "oid_modulo=?," + "objetivo=?,"
                + "activo=? where  oid_elemento=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

        // Setters bind by index, so the key set first still lands in placeholder 6, the WHERE
        // clause.
        qUpdate.setInt(OID_ELEMENTO, pers.getOID());
        qUpdate.setString(COD_AYUDA, pers.getCod_ayuda());
        qUpdate.setString(TITULO, pers.getTitulo());
        // A null module throws NullPointerException here, before the update runs.
        qUpdate.setInt(OID_MODULO, pers.getModulo().getOID());
        qUpdate.setString(OBJETIVO, pers.getObjetivo());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_ELEMENTO = 1;

        ElementoAyuda pers = (ElementoAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // The row stays with activo 0, so selectByOID and selectByCodigo still return it.
        sqlUpdate.append("update hlElemento  set activo=0 " + " where  oid_elemento=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_ELEMENTO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_ELEMENTO = 1;

        ElementoAyuda pers = (ElementoAyuda) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // Matches by oid alone; on an element that is already active this just rewrites the same
        // flag.
        sqlUpdate.append("update hlElemento  set activo=1 " + " where  oid_elemento=? ");

        PreparedStatement qUpdate = null;
        qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_ELEMENTO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Codes 1, 2 and 4 build a statement; with no default branch any other code leaves ps null and
     * null is returned.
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
        }
        return ps;
    }

    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
        final int OID_ELEMENTO = 1;

        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM " + " hlElemento ");

        textSQL.append(" WHERE oid_elemento = ? ");

        PreparedStatement querySelect = null;

        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // The condition must be an Integer; null fails on unboxing with NullPointerException and
        // another type with ClassCastException.
        int oid = ((Integer) aCondiciones).intValue();

        querySelect.setInt(OID_ELEMENTO, oid);

        return querySelect;
    }

    /**
     * aCondiciones must be the String code to match against cod_ayuda, the column getCodigo maps
     * to; any other type throws ClassCastException.
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {

        final int COD_AYUDA = 1;

        StringBuffer textSQL = new StringBuffer();

        textSQL.append("SELECT * FROM " + " hlElemento ");
        // The lookup ignores activo, so an element cleared by delete is still found by its code.
        textSQL.append(" WHERE cod_ayuda = ? ");

        PreparedStatement querySelect = null;

        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        String codigo = ((String) aCondiciones);

        // A null code binds SQL NULL, and cod_ayuda = NULL matches no row.
        querySelect.setString(COD_AYUDA, codigo);

        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
        StringBuffer textSQL = new StringBuffer();
        // cod_ayuda and titulo are aliased to the codigo and descripcion names the help list reads.
        textSQL.append("SELECT oid_elemento oid,cod_ayuda codigo,"
                + "  titulo descripcion ,activo ");
        // No WHERE and no ORDER BY: inactive elements are listed too, each with its own activo
        // flag, in whatever order the database returns.
        textSQL.append(" from hlElemento");
        PreparedStatement querySelect = null;
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // Returned unexecuted; the caller runs it and reads the aliased columns.
        return querySelect;
    }
}
