/*
 * Writes PerfilFuncEspSeg objects to table seFuncEspSegu and builds the statements that read them
 * back. Insert and update bind every field, while delete and rehabilitar only flip the activo flag
 * (0 or 1), so rows are never physically removed. prepararSelect picks a query builder by select
 * code. The two static finders put their conditions in a HashTableDatos and pass one of this
 * class's select codes to ObjetoLogico.getObjects. In each method, local int constants shadow the
 * class's column-name fields and hold 1-based JDBC parameter positions.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBPerfilFuncEspSeg extends DBObjetoPersistente {

	/**
	 * Column names used when building SQL text; inside methods they are hidden by local ints of
	 * the same name, so the SQL reaches them through the class-qualified form.
	 */
	public static final String OID_FUNC_ESP_SEGU = "oid_func_esp_segu";
	public static final String OID_PERFUNCAPLIC = "oid_PerFuncAplic";
	public static final String OID_ALTA_FUNC_ESP = "oid_alta_func_esp";
	public static final String ACTIVO = "activo";
	/**
	 * Select codes for prepararSelect, kept clear of the numeric codes 1, 2 and 4 that it also
	 * handles.
	 */
	public static final int SELECT_BY_PERFIL_COD_FUNC_ESP = 100;
	public static final int SELECT_BY_APLIC_PERFIL_FUNCSESP = 101;

	protected void insert(IObjetoPersistente objetoPersistente)
		throws BaseException, SQLException {

		// Parameter positions must follow the column order in the insert text below; reordering
		// one without the other binds values to the wrong columns.
		final int OID_FUNC_ESP_SEGU = 1;
		final int OID_PERFUNCAPLIC = 2;
		final int OID_ALTA_FUNC_ESP = 3;
		final int ACTIVO = 4;

		PerfilFuncEspSeg pers = (PerfilFuncEspSeg) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(
			" insert into seFuncEspSegu "
				+ " ( "
				+ "OID_FUNC_ESP_SEGU"
				+ ","
				+ "OID_PERFUNCAPLIC"
				+ ","
				+ "OID_ALTA_FUNC_ESP"
				+ ","
				+ "ACTIVO"
				+ ") values (?,?,?,?) ");

		PreparedStatement qInsert =
			this.getSesion().getConexionBD().prepareStatement(sqlInsert
			.toString());

		// The related profile and alta objects supply their own OIDs, so both must be set, and
		// isActivo must be non-null because booleanValue unboxes it.
		qInsert.setInt(OID_FUNC_ESP_SEGU, pers.getOID());
		qInsert.setInt(OID_PERFUNCAPLIC, pers.getPerfil_func_aplic().getOID());
		qInsert.setInt(OID_ALTA_FUNC_ESP, pers.getAltaFuncEspSeg().getOID());
		qInsert.setBoolean(ACTIVO, pers.isActivo().booleanValue());

		qInsert.executeUpdate();
		qInsert.close();
	} //end insert

	protected void update(IObjetoPersistente objetoPersistente)
		throws BaseException, SQLException {

		// Positions follow placeholder order in the statement: profile 1, activo 2, alta 3, then
		// the key in the WHERE clause as 4; the order of the set calls below does not matter.
		final int OID_PERFUNCAPLIC = 1;
		final int ACTIVO = 2;
		final int OID_ALTA_FUNC_ESP = 3;
		final int OID_FUNC_ESP_SEGU = 4;
		PerfilFuncEspSeg pers = (PerfilFuncEspSeg) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append(
			" update seFuncEspSegu set "
				+ DBPerfilFuncEspSeg.OID_PERFUNCAPLIC
				+ "=?,"
				+ DBPerfilFuncEspSeg.ACTIVO
				+ "=? "
				+ ", OID_ALTA_FUNC_ESP = ? "
				+ "where "
				+ " "
				+ DBPerfilFuncEspSeg.OID_FUNC_ESP_SEGU
				+ "=? ");
		PreparedStatement qUpdate =
			this.getSesion().getConexionBD().prepareStatement(sqlUpdate
			.toString());

		qUpdate.setInt(OID_FUNC_ESP_SEGU, pers.getOID());
		qUpdate.setInt(OID_PERFUNCAPLIC, pers.getPerfil_func_aplic().getOID());
		qUpdate.setInt(OID_ALTA_FUNC_ESP, pers.getAltaFuncEspSeg().getOID());
		qUpdate.setBoolean(ACTIVO, pers.isActivo().booleanValue());

		qUpdate.executeUpdate();
		qUpdate.close();
	} //end update

	protected void delete(IObjetoPersistente objetoPersistente)
		throws BaseException, SQLException {

		// Logical delete: the row stays and only activo becomes 0, which rehabilitar can later set
		// back to 1.
		final int OID_FUNC_ESP_SEGU = 1;
		PerfilFuncEspSeg pers = (PerfilFuncEspSeg) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append(
			"update seFuncEspSegu "
				+ " set activo=0 "
				+ " where "
				+ " "
				+ DBPerfilFuncEspSeg.OID_FUNC_ESP_SEGU
				+ "=? ");
		PreparedStatement qUpdate =
			this.getSesion().getConexionBD().prepareStatement(sqlUpdate
			.toString());

		qUpdate.setInt(OID_FUNC_ESP_SEGU, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	} //end delete

	protected void rehabilitar(IObjetoPersistente objetoPersistente)
		throws BaseException, SQLException {

		// Restores a row hidden by delete by setting activo back to 1 for the same key.
		final int OID_FUNC_ESP_SEGU = 1;
		PerfilFuncEspSeg pers = (PerfilFuncEspSeg) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append(
			"update seFuncEspSegu "
				+ " set activo=1 "
				+ " where "
				+ " "
				+ DBPerfilFuncEspSeg.OID_FUNC_ESP_SEGU
				+ "=? ");
		PreparedStatement qUpdate =
			this.getSesion().getConexionBD().prepareStatement(sqlUpdate
			.toString());

		qUpdate.setInt(OID_FUNC_ESP_SEGU, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	} //end rehabilitar()

	/**
	 * Codes map to builders: 1 by OID (Integer), 2 by codigo (String), 4 help list (conditions
	 * ignored), 100 and 101 (HashTableDatos). Any other code falls through the switch and returns
	 * null.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
		throws BaseException, SQLException {

		PreparedStatement ps = null;
		switch (aSelect) {

			case 1 :
				ps = selectByOID(aCondiciones);
				break;

			case 2 :
				ps = selectByCodigo(aCondiciones);
				break;

			case 4 :
				ps = selectAllHelp(aCondiciones);
				break;
				
			case SELECT_BY_PERFIL_COD_FUNC_ESP:
				ps = selectByPerfilCodFuncEsp(aCondiciones);
				break;

			case SELECT_BY_APLIC_PERFIL_FUNCSESP:
				ps = selectByAplicPerfilFuncEsp(aCondiciones);
				break;
				
		} //switch

		return ps;
	} //end prepararSelect(...)

	private PreparedStatement selectByOID(Object aCondiciones)
		throws BaseException, SQLException {

		final int OID_FUNC_ESP_SEGU = 1;
		StringBuffer textSQL = new StringBuffer();

		textSQL.append("SELECT * FROM  seFuncEspSegu ");
		textSQL.append(" WHERE oid_func_esp_segu = ? ");

		PreparedStatement querySelect =
			this.getSesion().getConexionBD().prepareStatement(textSQL
			.toString());

		// The condition must be an Integer; any other type fails the cast here.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_FUNC_ESP_SEGU, oid);

		return querySelect;

	} //end selectByOID

	private PreparedStatement selectByCodigo(Object aCondiciones)
		throws BaseException, SQLException {

		final int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();

		textSQL.append("SELECT * FROM  seFuncEspSegu ");
		textSQL.append(" WHERE codigo = ? ");

		PreparedStatement querySelect =
			this.getSesion().getConexionBD().prepareStatement(textSQL
			.toString());

		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);

		return querySelect;

	} //end selectByCodigo

	private PreparedStatement selectByPerfilCodFuncEsp(Object aCondiciones)
		throws BaseException, SQLException {

		final int PERF_FUNC_APLIC = 1;
		final int COD_FUNC_ESP = 2;
		
		StringBuffer textSQL = new StringBuffer();
		// Expects the keys "COD_FUNC_ESP" and PerfilFuncionalAplic.NICKNAME, exactly as the first
		// getPerfilFuncEspSeg fills them.
		HashTableDatos condiciones = (HashTableDatos) aCondiciones;

		Integer codFuncEsp = (Integer) condiciones.get("COD_FUNC_ESP");
		PerfilFuncionalAplic perfil =
			(PerfilFuncionalAplic) condiciones.get(
				PerfilFuncionalAplic.NICKNAME);

		// Joins each row to its seAltaFuncEspe entry and matches on the alta's codigo, requiring
		// both rows active; e.g. profile OID 7 and code 15 bind as parameter 1 = 7 and parameter 2
		// = 15.
		textSQL.append("SELECT a.* ");
		textSQL.append(" from seFuncEspSegu a , seAltaFuncEspe b"
			+    " where a.OID_ALTA_FUNC_ESP=b.OID_ALTA_FUNC_ESP"
			+    " and  a.oid_PerFuncAplic = ? and b.codigo = ? and a.activo = 1"
			+    " and b.activo=1 ");

		PreparedStatement querySelect =
			this.getSesion().getConexionBD().prepareStatement(textSQL
			.toString());

		querySelect.setInt(PERF_FUNC_APLIC, perfil.getOID());
		querySelect.setInt(COD_FUNC_ESP, codFuncEsp.intValue());

		return querySelect;

	} //end selectByPerfilCodFuncEsp
	
	private PreparedStatement selectByAplicPerfilFuncEsp(Object aCondiciones)
			throws BaseException, SQLException {

			final int APLIC = 1;
			final int PERF_FUNC = 2;
			final int ALTA_FUNC_ESP=3;
			
			StringBuffer textSQL = new StringBuffer();
			HashTableDatos condiciones = (HashTableDatos) aCondiciones;

			// Keys match those put by the second getPerfilFuncEspSeg; a missing entry makes the
			// OID calls below fail.
			PerfilFuncional perfilFuncional = (PerfilFuncional)condiciones.get(PerfilFuncional.NICKNAME);
			Aplicacion aplicacion = (Aplicacion)condiciones.get(Aplicacion.NICKNAME);
			AltaFuncEspSeg altaFuncEsp = (AltaFuncEspSeg)condiciones.get(AltaFuncEspSeg.NICKNAME);

			// Finds the sePerfFuncAplic row for the application and functional profile, then the
			// seFuncEspSegu row linked to it for the given alta; both rows must be active.
			textSQL.append("select b.* from sePerfFuncAplic a, seFuncEspSegu b ");
			textSQL.append(" where ");
			textSQL.append("   a.oid_perFuncAplic = b.oid_perFuncAplic and " );
			textSQL.append("   a.oid_aplicacion = ? and a.oid_perfil_func = ? and b.oid_alta_func_esp=? and a.activo = 1 and b.activo=1 " );
								    
			PreparedStatement querySelect =
				this.getSesion().getConexionBD().prepareStatement(textSQL
				.toString());

			querySelect.setInt(APLIC, aplicacion.getOID());
			querySelect.setInt(PERF_FUNC, perfilFuncional.getOID());
			querySelect.setInt(ALTA_FUNC_ESP, altaFuncEsp.getOID());

			return querySelect;

		} //end selectByAplicPerfilFuncEsp
	/**
	 * Takes no parameters and does not filter on activo, so inactive rows appear too; the key
	 * column is returned under the alias oid.
	 */
	private PreparedStatement selectAllHelp(
		Object aCondiciones)
		throws BaseException, SQLException {

		StringBuffer textSQL = new StringBuffer();

		textSQL.append(
			"SELECT oid_func_esp_segu oid, codigo,  descripcion ,activo ");
		textSQL.append(" from seFuncEspSegu");

		PreparedStatement querySelect =
			this.getSesion().getConexionBD().prepareStatement(textSQL
			.toString());

		return querySelect;

	} //end selectAllHelp

	/**
	 * Looks up the active row for a profile and function code via select code 100; the result of
	 * getObjects is cast to a single PerfilFuncEspSeg.
	 */
	public static PerfilFuncEspSeg getPerfilFuncEspSeg(PerfilFuncionalAplic perfilFuncionalAplic, Integer codigoFuncSeg, ISesion aSesion) throws BaseException {
		HashTableDatos condiciones = new HashTableDatos();
		condiciones.put("COD_FUNC_ESP", codigoFuncSeg);
		condiciones.put(PerfilFuncionalAplic.NICKNAME, perfilFuncionalAplic);
		return (PerfilFuncEspSeg) ObjetoLogico.getObjects(
			PerfilFuncEspSeg.NICKNAME, SELECT_BY_PERFIL_COD_FUNC_ESP, condiciones, new ObjetoObservado(), aSesion);
	}
	
	/**
	 * Looks up by application, functional profile and alta via select code 101, the join through
	 * sePerfFuncAplic.
	 */
	public static PerfilFuncEspSeg getPerfilFuncEspSeg(Aplicacion aplicacion, PerfilFuncional perfil, 
			AltaFuncEspSeg altaFuncEspSeg, ISesion aSesion) throws BaseException {
		HashTableDatos condiciones = new HashTableDatos();
		condiciones.put(Aplicacion.NICKNAME, aplicacion);
		condiciones.put(PerfilFuncional.NICKNAME, perfil);
		condiciones.put(AltaFuncEspSeg.NICKNAME, altaFuncEspSeg);
		return (PerfilFuncEspSeg) ObjetoLogico.getObjects(
			PerfilFuncEspSeg.NICKNAME, SELECT_BY_APLIC_PERFIL_FUNCSESP, condiciones, new ObjetoObservado(), aSesion);
	}
	

} //endclass
