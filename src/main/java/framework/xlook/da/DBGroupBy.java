/*
 * Stores GroupBy entries in xlGroupBy; each entry holds an orden, a cond_group_by text and an
 * activo flag and belongs to a Select. insert and update write every column, and delete and
 * rehabilitar toggle only activo, so removal is reversible. prepararSelect maps a query code and
 * condition object to a prepared, parameter-bound statement. getGroupByBySelect reuses the code
 * SELECT_BY_SELECT to fetch the entries of one Select through ObjetoLogico.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.GroupBy;
import framework.xlook.bm.Select;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * <p><b>Title: DBGroupBy.java</b></p>
 * <p><b>Description: </b> ( tabla xlGroupBy )</p>
 * @package framework.xlook.da
 */
public class DBGroupBy extends DBObjetoPersistente
{

	public static final String OID_GROUP_BY="oid_group_by";
	public static final String ORDEN="orden";
	public static final String COND_GROUP_BY="cond_group_by";
	public static final String ACTIVO="activo";
	public static final String OID_SELECT="oid_select";


	/**
	 * Query code for loading the entries of one Select, handled in prepararSelect beside codes 1,
	 * 2 and 4.
	 */
	public static final int SELECT_BY_SELECT=100;
	


	protected void insert(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		int OID_GROUP_BY=1;
		int ORDEN=2;
		int COND_GROUP_BY=3;
		int ACTIVO=4;
		// Positions follow the insert column list, where oid_select comes last, unlike xlFrom
		// where it is second.
		int OID_SELECT=5;

		GroupBy pers = (GroupBy) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlGroupBy  ( OID_GROUP_BY,ORDEN,COND_GROUP_BY,ACTIVO,OID_SELECT) values (?,?,?,?,?) ");

		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_GROUP_BY,pers.getOID());
		qInsert.setInt(ORDEN,pers.getOrden());
		qInsert.setString(COND_GROUP_BY,pers.getCond_group_by());
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		// getSelect() is dereferenced, so the entry must have its Select set before insert or
		// update.
		qInsert.setInt(OID_SELECT,pers.getSelect().getOID());
		qInsert.executeUpdate();
		qInsert.close();

	}

	protected void update(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		int ORDEN=1;
		int COND_GROUP_BY=2;
		int ACTIVO=3;
		int OID_SELECT=4;
		// The key is the fifth placeholder of the update text; for example, an entry with OID 7
		// gets 7 bound at position 5, after orden, cond_group_by, activo and oid_select.
		int OID_GROUP_BY=5;

		GroupBy pers = (GroupBy) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlGroupBy set orden=?,cond_group_by=?,activo=?,oid_select=? where  oid_group_by=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_GROUP_BY,pers.getOID());
		qUpdate.setInt(ORDEN,pers.getOrden());
		qUpdate.setString(COND_GROUP_BY,pers.getCond_group_by());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.setInt(OID_SELECT,pers.getSelect().getOID());
		qUpdate.executeUpdate();
		qUpdate.close();

	}

	protected void delete(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		int OID_GROUP_BY=1;

		GroupBy pers = (GroupBy) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Logical delete: only activo changes to 0, and the row can still be read by the select
		// builders below.
		sqlUpdate.append("update xlGroupBy  set activo=0  where  oid_group_by=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_GROUP_BY,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();

	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente)throws BaseException, SQLException
	{

		int OID_GROUP_BY=1;

		GroupBy pers = (GroupBy) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Reverses delete by setting activo back to 1 for the same OID.
		sqlUpdate.append("update xlGroupBy  set activo=1  where  oid_group_by=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_GROUP_BY,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();

	}

	/**
	 * Same dispatch as the other tables: 1 with Integer, 2 with String, 4 without a condition, 100
	 * with a Select; other codes return null.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)throws BaseException, SQLException
	{
		PreparedStatement ps = null;

		switch (aSelect)
		{
			case 1: ps = selectByOID(aCondiciones); break;
			case 2: ps = selectByCodigo(aCondiciones); break;
			case 4: ps = selectAllHelp(aCondiciones); break;
			case SELECT_BY_SELECT: ps = selectBySelect(aCondiciones); break;
			default:break;
		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones)throws BaseException, SQLException
	{
		int OID_GROUP_BY=1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlGroupBy ");
		textSQL.append(" WHERE oid_group_by = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// Unboxing means a null or non-Integer condition throws here.
		int oid = ((Integer) aCondiciones).intValue();

		querySelect.setInt(OID_GROUP_BY,oid);

		return querySelect;
	}


	private PreparedStatement selectBySelect(Object aCondiciones)throws BaseException, SQLException
	{


		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlGroupBy ");
		textSQL.append(" WHERE oid_select = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		Select select=(Select) aCondiciones;

		// The only placeholder, so a literal 1 is bound; rows are matched regardless of activo.
		querySelect.setInt(1,select.getOID());

		return querySelect;
	}

	private PreparedStatement selectByCodigo(Object aCondiciones)throws BaseException, SQLException
	{
		int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlGroupBy ");
		textSQL.append(" WHERE codigo = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		String codigo = (String) aCondiciones;

		querySelect.setString(CODIGO,codigo);

		return querySelect;
	}

	private PreparedStatement selectAllHelp(Object aCondiciones)throws BaseException, SQLException
	{

		StringBuffer textSQL = new StringBuffer();
		// The condition is ignored, and the statement lists all rows with oid_group_by aliased as
		// oid.
		textSQL.append("SELECT oid_group_by oid, codigo,  descripcion ,activo ");
		textSQL.append(" from xlGroupBy");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;
	}

	/**
	 * Asks ObjetoLogico for GroupBy.NICKNAME objects under SELECT_BY_SELECT with the given Select,
	 * and a new ListObserver gathers them.
	 */
	public static List getGroupByBySelect(Select aSelect,ISesion aSesion)throws BaseException
	{
		return (List) ObjetoLogico.getObjects(GroupBy.NICKNAME, SELECT_BY_SELECT,aSelect,new ListObserver(),aSesion);
	}

}
