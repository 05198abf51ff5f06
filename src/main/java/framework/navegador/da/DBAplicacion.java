/*
 * Maps Aplicacion objects to rows of the snAplicaciones table through JDBC prepared statements on
 * the session's connection. The insert, update, delete and rehabilitar overrides each cast the
 * object to Aplicacion, build one SQL statement, bind its fields by position, execute it and close
 * it. delete and rehabilitar only switch the activo flag, so rows stay in the table.
 * prepararSelect turns a numeric query code into a bound but unexecuted statement from one of
 * three private builders. The public string constants name the table's columns.
 */
package framework.navegador.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBAplicacion extends DBObjetoPersistente {
	/**
	 * Column names of snAplicaciones; inside each method, int locals with the same names shadow
	 * these and hold JDBC parameter positions instead.
	 */
	public static final String OID_APLICACION = "oid_aplicacion"; //$NON-NLS-1$
	public static final String CODIGO = "codigo"; //$NON-NLS-1$
	public static final String DESCRIPCION = "descripcion"; //$NON-NLS-1$
	public static final String ACTIVO = "activo"; //$NON-NLS-1$
	public static final String SITIO_WEB = "sitio_web";//$NON-NLS-1$

	/**
	 * Metodo invocado por la sesion cuando se pide guardar la entidad.
	 * 
	 */
	@Override
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		// Positions follow the order of the placeholders in the column list built below, 1 for
		// oid_aplicacion through 5 for sitio_web; changing the column list means renumbering these
		// together.
		int OID_APLICACION = 1;
		int CODIGO = 2;
		int DESCRIPCION = 3;
		int ACTIVO = 4;
		int SITIO_WEB = 5;
		
		PreparedStatement qInsert = null;

		Aplicacion pers = (Aplicacion) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into snAplicaciones ");
		sqlInsert.append(" (oid_aplicacion,codigo,descripcion,activo,sitio_web) ");
		sqlInsert.append(" values ");
		sqlInsert.append(" (?,?,?,?,?) ");

		qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_APLICACION, pers.getOID());
		qInsert.setString(CODIGO,pers.getCodigo());
		qInsert.setString(DESCRIPCION,pers.getDescripcion());		
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		// A null site is stored as an empty string rather than SQL NULL, so applications without a
		// site read back "" from this column.
		if(pers.getSitioWEB()!=null){
            qInsert.setString(SITIO_WEB, pers.getSitioWEB());
        }else{
            qInsert.setString(SITIO_WEB, "");
        }

		qInsert.executeUpdate();
		qInsert.close();

	}
	/**
	 * Metodo invocado por la sesion cuando se pide actualizar la entidad.
	 * 
	 */
	@Override
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		// Here the OID is 5 because oid_aplicacion is the WHERE placeholder after the four SET
		// ones; the binding calls below may come in any order since each names its position.
		int OID_APLICACION = 5;
		int CODIGO = 1;
		int DESCRIPCION = 2;
		int ACTIVO = 3;
		int SITIO_WEB = 4;

		PreparedStatement qUpdate = null;


		Aplicacion pers = (Aplicacion) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append("update snAplicaciones ");
		sqlUpdate.append(" set codigo=?,descripcion=?,activo=?, sitio_web=? ");
		sqlUpdate.append(" where  oid_aplicacion=? ");

		qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		
		qUpdate.setString(CODIGO,pers.getCodigo());			
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());		
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.setInt(OID_APLICACION, pers.getOID());
        // Same null-to-empty-string rule as insert, so clearing the site on update writes ""
        // rather than NULL.
        if(pers.getSitioWEB()!=null){
            qUpdate.setString(SITIO_WEB, pers.getSitioWEB());
        }else{
            qUpdate.setString(SITIO_WEB, "");
        }

		qUpdate.executeUpdate();
		qUpdate.close();

	}
	/**
	 * Metodo invocado por la sesion cuando se pide borrar la entidad.
	 * 
	 */
	@Override
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		int OID_APLICACION = 1;

		PreparedStatement qUpdate = null;	

		Aplicacion pers = (Aplicacion) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		// Deletion is logical: the row stays and activo is set to 0, which rehabilitar reverses by
		// setting activo=1 with the same WHERE on oid_aplicacion.
		sqlUpdate.append("update snAplicaciones ");
		sqlUpdate.append(" set activo=0 ");
		sqlUpdate.append(" where  oid_aplicacion=? ");

		qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_APLICACION, pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}

	/**
	 * Metodo invocado por la sesion cuando se pide rehabilitar la entidad.
	 * 
	 */
	@Override
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		int OID_APLICACION = 1;

		PreparedStatement qUpdate = null;


		Aplicacion pers = (Aplicacion) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append("update snAplicaciones ");
		sqlUpdate.append(" set activo=1 ");
		sqlUpdate.append(" where  oid_aplicacion=? ");

		qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_APLICACION, pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}	

    @Override
    public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,SQLException {

		PreparedStatement ps = null;

		// Codes 1, 2 and 4 select by OID, by codigo and the whole table; any other code, 3
		// included, falls to the empty default and null is returned, so callers must handle a null
		// statement.
		switch(aSelect){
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
    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException,SQLException {

		int OID_APLICACION = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snAplicaciones ");
		textSQL.append(" WHERE oid_aplicacion = ? ");

		PreparedStatement querySelect =
		getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// aCondiciones must be an Integer here; any other type fails with ClassCastException, and
		// null fails with NullPointerException on unboxing.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_APLICACION,oid);

		return querySelect;
    }

    /**
     * Metodo select ByCodigo
     *
     * @param aCondiciones Object
     * @return PreparedStatement
     * @throws BaseException
     * @throws SQLException
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException,SQLException {

        int CODIGO = 1;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  snAplicaciones ");
        textSQL.append(" WHERE codigo = ? ");

        PreparedStatement querySelect =
                        getSesion().getConexionBD().prepareStatement(textSQL.toString());


        // The condition is the codigo string itself, matched exactly; the statement is returned
        // unexecuted and is not closed here.
        String codigo = (String) aCondiciones;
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
    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException,SQLException {

        StringBuffer textSQL = new StringBuffer();
        // aCondiciones is ignored; the query returns every row, active or not, with oid_aplicacion
        // aliased to oid and sitio_web left out.
        textSQL.append("SELECT oid_aplicacion oid,codigo,descripcion,activo  FROM  snAplicaciones ");

        PreparedStatement querySelect =
                getSesion().getConexionBD().prepareStatement(textSQL.toString());

        return querySelect;
    }
}
