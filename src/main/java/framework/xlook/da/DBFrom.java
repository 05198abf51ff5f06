/*
 * Persists From objects, each an ordered clausula_from text tied to a Select, in the xlFrom table.
 * insert and update write all five columns, while delete and rehabilitar only set activo to 0 or
 * 1. prepararSelect chooses a statement builder by numeric code and returns the statement bound
 * but unexecuted. getFromBySelect uses the code SELECT_BY_SELECT to load the From rows of one
 * Select through ObjetoLogico.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.From;
import framework.xlook.bm.Select;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * <p><b>Title: DBFrom.java</b></p>
 * <p><b>Description: </b> ( tabla xlFrom )</p>
 * @package framework.xlook.da
 */
public class DBFrom extends DBObjetoPersistente
{

	public static final String OID_FROM="oid_from";
	public static final String OID_SELECT="oid_select";
	public static final String ORDEN="orden";
	public static final String CLAUSULA_FROM="clausula_from";
	public static final String ACTIVO="activo";


	/**
	 * Query code for fetching rows by their owning Select, routed in prepararSelect next to the
	 * generic codes 1, 2 and 4.
	 */
	public static final int SELECT_BY_SELECT=100;
	


	protected void insert(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		// These locals shadow the column-name constants and give placeholder positions that match
		// the insert column list.
		int OID_FROM=1;
		int OID_SELECT=2;
		int ORDEN=3;
		int CLAUSULA_FROM=4;
		int ACTIVO=5;

		From pers = (From) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlFrom  ( OID_FROM,OID_SELECT,ORDEN,CLAUSULA_FROM,ACTIVO) values (?,?,?,?,?) ");

		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_FROM,pers.getOID());
		// The owning Select must be set, because its OID fills the oid_select column.
		qInsert.setInt(OID_SELECT,pers.getSelect().getOID());
		// orden is stored as given; nothing here checks it against the other From rows of the same
		// Select.
		qInsert.setInt(ORDEN,pers.getOrden());
		qInsert.setString(CLAUSULA_FROM,pers.getClausula_from());
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		qInsert.executeUpdate();
		qInsert.close();

	}

	protected void update(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		// Positions mirror the update text, where oid_from is the last placeholder (5) and the
		// other four keep their left-to-right order, so the order of the set calls below does not
		// matter.
		int OID_SELECT=1;
		int ORDEN=2;
		int CLAUSULA_FROM=3;
		int ACTIVO=4;
		int OID_FROM=5;

		From pers = (From) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlFrom set oid_select=?,orden=?,clausula_from=?,activo=? where  oid_from=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_FROM,pers.getOID());
		qUpdate.setInt(OID_SELECT,pers.getSelect().getOID());
		qUpdate.setInt(ORDEN,pers.getOrden());
		qUpdate.setString(CLAUSULA_FROM,pers.getClausula_from());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.executeUpdate();
		qUpdate.close();

	}

	protected void delete(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		int OID_FROM=1;

		From pers = (From) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Soft delete: the row is kept with activo=0 and can be restored by rehabilitar.
		sqlUpdate.append("update xlFrom  set activo=0  where  oid_from=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_FROM,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();

	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		int OID_FROM=1;

		From pers = (From) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Reactivates a row by OID; running it on a row that is already active leaves it
		// unchanged.
		sqlUpdate.append("update xlFrom  set activo=1  where  oid_from=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_FROM,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();

	}

	/**
	 * Code 1 expects an Integer OID, 2 a String codigo, 4 ignores the condition, and
	 * SELECT_BY_SELECT (100) expects a Select. Unknown codes return null.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)throws BaseException, SQLException
	{
		PreparedStatement ps = null;

		switch (aSelect)
		{
			case 1: ps = selectByOID(aCondiciones); break;
			case 2: ps = selectByCodigo(aCondiciones); break;
			case 4: ps = selectAllHelp(aCondiciones); break;
			case SELECT_BY_SELECT: ps=selectBySelect(aCondiciones); break;
			default:break;
		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones)throws BaseException, SQLException
	{
		int OID_FROM=1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlFrom ");
		textSQL.append(" WHERE oid_from = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// A null or non-Integer condition fails here before any value is bound.
		int oid = ((Integer) aCondiciones).intValue();

		querySelect.setInt(OID_FROM,oid);

		return querySelect;
	}


	private PreparedStatement selectBySelect(Object aCondiciones)throws BaseException, SQLException
	{


		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlFrom ");
		// Returns the rows of one Select with no filter on activo and no ORDER BY, so orden is not
		// applied here.
		textSQL.append(" WHERE oid_select = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		Select select=(Select) aCondiciones;

		querySelect.setInt(1,select.getOID());

		return querySelect;
	}


	private PreparedStatement selectByCodigo(Object aCondiciones)throws BaseException, SQLException
	{
		int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlFrom ");
		textSQL.append(" WHERE codigo = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		String codigo = (String) aCondiciones;

		querySelect.setString(CODIGO,codigo);

		return querySelect;
	}

	private PreparedStatement selectAllHelp(Object aCondiciones)throws BaseException, SQLException
	{

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT oid_from oid, codigo,  descripcion ,activo ");
		textSQL.append(" from xlFrom");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;
	}

	/**
	 * Delegates to ObjetoLogico with From.NICKNAME and SELECT_BY_SELECT, the code that
	 * prepararSelect sends to selectBySelect, and collects the results through a new ListObserver.
	 */
	public static List getFromBySelect(Select aSelect,ISesion aSesion)throws BaseException
	{
		return (List) ObjetoLogico.getObjects(From.NICKNAME, SELECT_BY_SELECT,aSelect,new ListObserver(),aSesion);
	}

}
