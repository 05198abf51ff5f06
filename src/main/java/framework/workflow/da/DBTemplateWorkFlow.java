/*
 * Persists workflow templates in the wfTemplate table and builds the queries that read them back.
 * Each of insert, update, delete and rehabilitar casts its argument to TemplateWorkFlow, prepares
 * a statement on the session's database connection, binds values by position, executes it and
 * closes it. prepararSelect maps a select code to one of four private builders and hands the bound
 * but unexecuted statement back to the caller. Deletion is logical: it only clears activo, and
 * rehabilitar sets it again.
 */
package framework.workflow.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.TemplateWorkFlow;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBTemplateWorkFlow extends DBObjetoPersistente {

	/**
	 * Column names of wfTemplate; inside the write and select methods, local int constants with
	 * the same names shadow these and hold parameter positions instead.
	 */
	public static final String OID_TEMPLATE = "oid_template";

	public static final String CODIGO = "codigo";

	public static final String DESCRIPCION = "descripcion";

	public static final String MODUFLO_WF = "modulo_wf";

	public static final String ACTIVO = "activo";

	public static final String HAB_USO = "hab_uso";

	/**
	 * Select code for the lookup of templates enabled for use, handled in prepararSelect next to
	 * the literal codes 1, 2 and 4.
	 */
	public static final int SELECT_HELP_BY_WF_EN_VIG = 100;

	public DBTemplateWorkFlow() {
		super();
	}

	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// Positions follow the column order in the insert text below, so the OID binds first and
		// hab_uso last.
		final int OID_TEMPLATE = 1;
		final int CODIGO = 2;
		final int DESCRIPCION = 3;
		final int MODUFLO_WF = 4;
		final int ACTIVO = 5;
		final int HAB_USO = 6;

		TemplateWorkFlow pers = (TemplateWorkFlow) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(
				" insert into wfTemplate  ( OID_TEMPLATE,CODIGO,DESCRIPCION,MODULO_WF,ACTIVO,HAB_USO) values (?,?,?,?,?,?) ");

		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_TEMPLATE, pers.getOID());
		qInsert.setString(CODIGO, pers.getCodigo());
		qInsert.setString(DESCRIPCION, pers.getDescripcion());
		qInsert.setString(MODUFLO_WF, pers.getModulo_wf());
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.setBoolean(HAB_USO, pers.isHabilitarUso());

		qInsert.executeUpdate();

		qInsert.close();

	}

	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// Here the OID is position 6 because it binds the where clause after the five set columns;
		// changing the SQL order means renumbering these.
		final int CODIGO = 1;
		final int DESCRIPCION = 2;
		final int MODUFLO_WF = 3;
		final int ACTIVO = 4;
		final int HAB_USO = 5;
		final int OID_TEMPLATE = 6;

		TemplateWorkFlow pers = (TemplateWorkFlow) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(
				" update wfTemplate set codigo=?,descripcion=?,modulo_wf=?,activo=?,hab_uso=? where  oid_template=? ");
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_TEMPLATE, pers.getOID());
		qUpdate.setString(CODIGO, pers.getCodigo());
		qUpdate.setString(DESCRIPCION, pers.getDescripcion());
		qUpdate.setString(MODUFLO_WF, pers.getModulo_wf());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.setBoolean(HAB_USO, pers.isHabilitarUso());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		final int OID_TEMPLATE = 1;
		TemplateWorkFlow pers = (TemplateWorkFlow) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		// The row is kept and only activo becomes 0, so the selects by OID or code still find it
		// afterwards.
		sqlUpdate.append("update wfTemplate  set activo=0  where  oid_template=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_TEMPLATE, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		final int OID_TEMPLATE = 1;
		TemplateWorkFlow pers = (TemplateWorkFlow) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		// Reverses delete for the same OID by setting activo back to 1.
		sqlUpdate.append("update wfTemplate  set activo=1  where  oid_template=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_TEMPLATE, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Returns a prepared, bound statement that the caller must execute and close. For example,
	 * aSelect 2 with "ABC" yields the query by codigo bound to "ABC", while a code such as 3
	 * reaches default and returns null.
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
		case SELECT_HELP_BY_WF_EN_VIG:
			ps = selectByHelpWFEnVig(aCondiciones);
			break;
		default:
			break;
		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
		final int OID_TEMPLATE = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  wfTemplate ");
		textSQL.append(" WHERE oid_template = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// aCondiciones must be an Integer: another type throws ClassCastException and null throws
		// NullPointerException on unboxing.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_TEMPLATE, oid);
		return querySelect;
	}

	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		final int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  wfTemplate ");
		textSQL.append(" WHERE codigo = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// aCondiciones is expected to be the String code to match exactly.
		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}

	private PreparedStatement selectByHelpWFEnVig(Object aCondiciones) throws BaseException, SQLException {
		StringBuffer textSQL = new StringBuffer();
		// Columns are aliased to oid, codigo and descripcion for help lists; only rows with
		// hab_uso = 1 come back, whatever their activo value.
		textSQL.append("SELECT oid_template oid,codigo codigo, descripcion descripcion ,activo ");
		textSQL.append(" from wfTemplate where hab_uso = 1");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		StringBuffer textSQL = new StringBuffer();
		// Same help columns as the enabled-use query but with no where clause, so inactive and
		// not-enabled templates are listed too.
		textSQL.append("SELECT oid_template oid,codigo codigo, descripcion descripcion ,activo ");
		textSQL.append(" from wfTemplate");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
	}

}
