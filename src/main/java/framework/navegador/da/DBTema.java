/*
 * Stores Tema objects in table snTemas and prepares the queries that read them, each through a
 * parameterized statement on the session's connection. Insert writes oid_tema, codigo, descripcion
 * and activo, and update rewrites the last three by key. Delete and rehabilitar change only
 * activo, to 0 and to 1. prepararSelect maps a numeric code to one of three queries and hands back
 * the prepared statement unexecuted and open. Each write method executes and closes its own
 * statement before returning.
 */
package framework.navegador.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.navegador.bm.Tema;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Temas use logical delete through the activo flag, like modulos.
 */
public class DBTema extends DBObjetoPersistente {
    /**
     * Column names for snTemas. The methods below declare plain int locals with these same names
     * as placeholder positions, and those locals hide the constants inside each method.
     */
    public static final String OID_TEMA = "oid_tema"; //$NON-NLS-1$
    public static final String CODIGO = "codigo"; //$NON-NLS-1$
    public static final String DESCRIPCION = "descripcion"; //$NON-NLS-1$
    public static final String ACTIVO = "activo"; //$NON-NLS-1$

    /**
     * Metodo invocado por la sesion cuando se pide guardar la entidad.
     * 
     */
    @Override
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,
                                                                       SQLException {

        int OID_TEMA = 1;
        int CODIGO = 2;
        int DESCRIPCION = 3;
        int ACTIVO = 4;

        PreparedStatement qInsert = null;

        // A non-Tema argument throws ClassCastException before the SQL is built.
        Tema pers = (Tema)objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();

        sqlInsert.append(" insert into snTemas ");
        sqlInsert.append(" (oid_tema,codigo,descripcion,activo) ");
        sqlInsert.append(" values ");
        sqlInsert.append(" (?,?,?,?) ");

        qInsert =
                getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        // Setter order follows the column list: position 1 gets the OID, 2 the codigo, 3 the
        // descripcion and 4 activo.
        qInsert.setInt(OID_TEMA, pers.getOID());
        qInsert.setString(CODIGO, pers.getCodigo());
        qInsert.setString(DESCRIPCION, pers.getDescripcion());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();

    }

    /**
     * Metodo invocado por la sesion cuando se pide actualizar la entidad.
     * 
     */
    @Override
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException,
                                                                       SQLException {

        // The set columns take positions 1 to 3 and the key in the where clause is 4.
        int CODIGO = 1;
        int DESCRIPCION = 2;
        int ACTIVO = 3;
        int OID_TEMA = 4;

        PreparedStatement qUpdate = null;


        Tema pers = (Tema)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();

        sqlUpdate.append("update snTemas ");
        sqlUpdate.append(" set codigo=?,descripcion=?,activo=? ");
        sqlUpdate.append(" where  oid_tema=? ");

        qUpdate =
                getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setString(CODIGO, pers.getCodigo());
        qUpdate.setString(DESCRIPCION, pers.getDescripcion());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
        // The key binds to the fourth placeholder, the one in the where clause.
        qUpdate.setInt(OID_TEMA, pers.getOID());

        // The returned row count is discarded, so an unknown oid_tema changes no row and throws
        // nothing.
        qUpdate.executeUpdate();
        qUpdate.close();

    }
    /**
         * Metodo invocado por la sesion cuando se pide borrar la entidad.
         * 
         */
    @Override
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException,
                                                                       SQLException {

        // The only placeholder is the key in the where clause. The row is kept and only marked
        // inactive.
        int OID_TEMA = 1;

        PreparedStatement qUpdate = null;

        Tema pers = (Tema)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();

        sqlUpdate.append("update snTemas ");
        sqlUpdate.append(" set activo=0 ");
        sqlUpdate.append(" where  oid_tema=? ");

        qUpdate =
                getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_TEMA, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();

    }

    /**
     * Metodo invocado por la sesion cuando se pide rehabilitar la entidad.
     * 
     */
    @Override
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,
                                                                            SQLException {

        // This is the same single-placeholder update as delete but sets activo=1. Calling it on an
        // already active tema leaves the row as it was.
        int OID_TEMA = 1;

        PreparedStatement qUpdate = null;

        Tema pers = (Tema)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();

        sqlUpdate.append("update snTemas ");
        sqlUpdate.append(" set activo=1 ");
        sqlUpdate.append(" where  oid_tema=? ");

        qUpdate =
                getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_TEMA, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();

    }

    @Override
    public PreparedStatement prepararSelect(int aSelect,
                                            Object aCondiciones) throws BaseException,
                                                                        SQLException {

        PreparedStatement ps = null;

        // Code 1 takes an Integer OID, code 2 a String codigo, and code 4 a condition that is
        // ignored. Any other value falls to the empty default and the method returns null, so a
        // caller must check before executing; code 3, for instance, gives null here.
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

        default:
        }
        return ps;
    }

    /**
     * Metodo select ByOID
     *
     * @param aCondiciones Object
     * @return PreparedStatement
     * @throws BaseException
     * @throws SQLException
     */
    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException,
                                                                      SQLException {

        int OID_TEMA = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  snTemas ");
        textSQL.append(" WHERE oid_tema = ? ");

        PreparedStatement querySelect =
            getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // The condition must be an Integer. Null throws NullPointerException and any other type
        // throws ClassCastException.
        int oid = ((Integer)aCondiciones).intValue();
        querySelect.setInt(OID_TEMA, oid);

        return querySelect;
    }

    /**
     * Metodo select By codigo
     *
     * @param aCondiciones Object
     * @return PreparedStatement
     * @throws BaseException
     * @throws SQLException
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException,
                                                                         SQLException {

        int CODIGO = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  snTemas ");
        // This is an exact match with no activo filter, so a tema removed through delete is still
        // found by its codigo.
        textSQL.append(" WHERE codigo = ? ");

        PreparedStatement querySelect =
            getSesion().getConexionBD().prepareStatement(textSQL.toString());


        // A non-String condition throws ClassCastException here.
        String codigo = (String)aCondiciones;
        querySelect.setString(CODIGO, codigo);

        return querySelect;
    }

    /**
     * Metodo select AllHelp
     *
     * @param aCondiciones Object
     * @return PreparedStatement
     * @throws BaseException
     * @throws SQLException
     */
    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException,
                                                                        SQLException {

        StringBuffer textSQL = new StringBuffer();
        // The key is aliased to "oid". All rows are returned, inactive ones included, and the
        // condition is ignored.
        textSQL.append("SELECT oid_tema oid,codigo,descripcion,activo  FROM  snTemas ");

        // The statement has no placeholders, so it is ready to run once returned.
        PreparedStatement querySelect =
            getSesion().getConexionBD().prepareStatement(textSQL.toString());

        return querySelect;
    }
}
