package framework.applicarionServer.da.Varios;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bm.Varios.Numerador;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Clase para la conversión de datos entre objetos lógicos de tipo Numerador y
 * una base de datos.
 */

public class DBNumerador extends DBObjetoPersistente {

    /**
     * Column name constants for geNumerador; the methods below shadow them with local int
     * constants that hold the JDBC parameter positions instead.
     */
    public static final String OID_NUMERADO = "oid_numerado";

    /**
     * Campo nombre argumento.
     */

    public static final String ARGUMENTO = "argumento";

    public static final String NRO = "nro";

    public static final String ACTIVO = "activo";

    /**
     * Método encargado de insertar un registro con los datos de un objeto de
     * tipo Numerador.
     *
     * @param    objetoPersistente  Componente objetoPersistente a persistir.
     */
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,
                          SQLException {

        // Positions follow the column list of the insert statement below (1 to 4); reorder both
        // together.
        final int OID_NUMERADO = 1;

        final int ARGUMENTO = 2;

        final int NRO = 3;

        final int ACTIVO = 4;

        Numerador pers = (Numerador) objetoPersistente;
        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(
                " insert into geNumerador  ( OID_NUMERADO,ARGUMENTO,NRO,ACTIVO) values (?,?,?,?) ");

        // The statement is closed only after executeUpdate returns, so an exception while binding
        // or executing leaves it open.
        PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

        qInsert.setInt(OID_NUMERADO, pers.getOID());
        qInsert.setString(ARGUMENTO, pers.getArgumento());
        // The stored number is written as is on insert; later increments happen only in update.
        qInsert.setInt(NRO, pers.getNro());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

        qInsert.executeUpdate();
        qInsert.close();
    }

    /**
     * Metodo que persiste en base de datos un update de un objetoPersistente de
     * tipo Numerador, incrementando su número en uno.
     * @param objetoPersistente
     * @throws BaseException
     * @throws SQLException
     */
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException,
                          SQLException {

        final int OID_NUMERADO = 1;

        Numerador pers = (Numerador) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // The increment is done by the database rather than written from pers.getNro(), so any
        // other field changes on the Numerador are not persisted here. Because the database adds
        // one, two updates racing each other still raise the number by two, but the in-memory
        // value is not refreshed.
        sqlUpdate.append(" update geNumerador set nro=nro+1 where  oid_numerado=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

        qUpdate.setInt(OID_NUMERADO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();

    }

    /**
     * Metodo que persiste en base de datos un delete de un objetoPersistente de
     * tipo Numerador.
     *
     * @param objetoPersistente
     * @throws BaseException
     * @throws SQLException
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException,
                          SQLException {

        final int OID_NUMERADO = 1;

        Numerador pers = (Numerador) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();
        // Delete is logical: the row stays and is only marked inactive, so selectByCodigo still
        // finds it.
        sqlUpdate.append("update geNumerador  set activo=0  where  oid_numerado=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_NUMERADO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Metodo que persiste en base de datos la rehabilitacion del objetoPersistente
     * de tipo Numerador.
     *
     * @param objetoPersistente
     * @throws BaseException
     * @throws SQLException
     */
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,
                               SQLException {

        final int OID_NUMERADO = 1;

        Numerador pers = (Numerador) objetoPersistente;

        StringBuffer sqlUpdate = new StringBuffer();

        // Reverses delete by setting activo back to 1 on the same row.
        sqlUpdate.append("update geNumerador  set activo=1  where  oid_numerado=? ");

        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_NUMERADO, pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
    }

    /**
     * Prepara la sentencia de consulta dependiendo del tipo de consulta solicitado.
     *
     * @param    aSelect           Tipo de consulta solicitado.
     * @param    aCondiciones      El tipo de datos dependerá del tipo de consulta.
     *
     * @exception     BaseException
     * @exception     java.sql.SQLException
     * @return        PreparedStatement
     */
    public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,
            SQLException {
        PreparedStatement ps = null;
        // Selector values: 1 by OID, 2 by argumento, 4 all rows for help. Any other value returns
        // null, so callers must check for it.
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

    /**
     * Prepara la sentencia de selección de un Objeto Lógico por su OID.
     *
     * @param    aCondiciones      contendrá el OID del objeto lógico a recuperar.
     *
     * @exception     BaseException
     * @exception     java.sql.SQLException
     * @return        PreparedStatement
     */
    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException,
                              SQLException {

        final int OID_NUMERADO = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  geNumerador ");
        textSQL.append(" WHERE oid_numerado = ? ");

        PreparedStatement querySelect =
                getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // aCondiciones must be an Integer here; a null value fails on intValue and another type
        // fails the cast.
        Integer oid = (Integer) aCondiciones;
        querySelect.setInt(OID_NUMERADO, oid.intValue());

        return querySelect;
    }

    /**
     * Prepara la sentencia de selección de un Objeto Lógico por su argumento.
     *
     * @param    aCondiciones      contendrá el argumento del objeto lógico a recuperar.
     *
     * @exception     BaseException
     * @exception     java.sql.SQLException
     * @return        PreparedStatement
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException,
                              SQLException {

        final int CODIGO = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  geNumerador ");
        // No activo filter, so inactive rows are returned as well.
        textSQL.append(" WHERE  argumento = ? ");

        PreparedStatement querySelect =
                getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // aCondiciones must be a String for this query.
        String codigo = (String) aCondiciones;
        querySelect.setString(CODIGO, codigo);

        return querySelect;
    }

    /**
     * Prepara la sentencia de selección de todos los Objetos Lógicos para ayuda.
     *
     * @param    aCondiciones      no se utiliza
     *
     * @exception     BaseException
     * @exception     java.sql.SQLException
     * @return        PreparedStatement
     */
    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException,
                              SQLException {

    	StringBuffer textSQL = new StringBuffer();
		  // The oid alias lets the result be read under the generic oid name; codigo and
		  // descripcion are listed as columns of geNumerador even though insert does not write
		  // them.
		  textSQL.append("SELECT oid_numerado oid, codigo,  descripcion ,activo ");
  		textSQL.append(" from geNumerador");

  		PreparedStatement querySelect =
  		getSesion().getConexionBD().prepareStatement(textSQL.toString());

  		return querySelect;
    }

}
