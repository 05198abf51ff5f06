/*
 * Maps TemaModulo objects, each placing a tema within a ModulosAplic link at a given orden with an
 * active flag, to rows of snTemasModulo through JDBC prepared statements. Each write builds,
 * binds, executes and closes one statement from the object's OID, ModulosAplic, orden, tema and
 * activo. Unlike DBModulosAplic, delete removes the row outright, so rehabilitar can only affect
 * rows that still exist. prepararSelect maps a selector number to a bound, unexecuted statement.
 * getTemasPrincipales passes selector 100 and a ModulosAplic to ObjetoLogico.getObjects.
 */
package framework.navegador.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.navegador.bm.ModulosAplic;
import framework.navegador.bm.TemaModulo;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBTemaModulo extends DBObjetoPersistente {
	public static final String OID_TEMA_MODULO = "oid_tema_modulo";

	/**
	 * This column holds the parent ModulosAplic OID under the same key column name snModulosAplic
	 * uses, tying each entry to one module-application link.
	 */
	public static final String OID_MODULO_APLIC = "oid_ModulosAplic";

	public static final String ORDEN = "orden";

	public static final String OID_TEMA = "oid_tema";

	public static final String ACTIVO = "activo";
	
	/**
	 * Equal to DBModulosAplic's selector value of 100, but each class resolves selectors in its
	 * own prepararSelect, so the two do not clash.
	 */
	public static final int SELECT_BY_MODULO_APLIC = 100;
	
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_TEMA_MODULO = 1;
		int OID_MODULO_APLIC = 2;
		int ORDEN = 3;
		int OID_TEMA = 4;
		int ACTIVO = 5;

		// getModuloAplic() and getTema() must be non-null; their OIDs are read before
		// executeUpdate, so a missing reference fails with nothing written.
		TemaModulo pers = (TemaModulo) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into snTemasModulo  ");
		sqlInsert.append(" (oid_tema_modulo,oid_ModulosAplic,orden,oid_tema,activo) ");
		sqlInsert.append(" values  (?,?,?,?,?) ");

		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_TEMA_MODULO, pers.getOID());
		qInsert.setInt(OID_MODULO_APLIC, pers.getModuloAplic().getOID());
		qInsert.setInt(ORDEN, pers.getOrden());
		qInsert.setInt(OID_TEMA, pers.getTema().getOID());
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.executeUpdate();

		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// SET columns take positions 1 to 4 and the key, bound in WHERE, takes 5; changing the SQL
		// column order means renumbering these.
		int OID_MODULO_APLIC = 1;
		int ORDEN = 2;
		int OID_TEMA = 3;
		int ACTIVO = 4;
		int OID_TEMA_MODULO = 5;

		TemaModulo pers = (TemaModulo) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snTemasModulo  set ");
		sqlUpdate.append("oid_ModulosAplic=?,orden=?,oid_tema=?,activo=? ");
		sqlUpdate.append(" where  ");
		sqlUpdate.append("oid_tema_modulo=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_MODULO_APLIC, pers.getModuloAplic().getOID());
		qUpdate.setInt(ORDEN, pers.getOrden());
		qUpdate.setInt(OID_TEMA, pers.getTema().getOID());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.setInt(OID_TEMA_MODULO, pers.getOID());
		qUpdate.executeUpdate();

		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_TEMA_MODULO = 1;

		TemaModulo pers = (TemaModulo) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		// Hard delete: the row is removed, unlike the activo=0 update in DBModulosAplic.delete, so
		// a later rehabilitar on the same OID updates zero rows.
		sqlUpdate.append("delete from snTemasModulo ");		
		sqlUpdate.append(" where  ");
		sqlUpdate.append("oid_tema_modulo =? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TEMA_MODULO, pers.getOID());
		qUpdate.executeUpdate();

		qUpdate.close();
	}
	
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_TEMA_MODULO = 1;

		TemaModulo pers = (TemaModulo) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snTemasModulo ");
		// Sets activo to 1 for the OID; since delete removes rows, this only changes rows whose
		// activo was written as false through insert or update.
		sqlUpdate.append(" set activo=1 ");
		sqlUpdate.append(" where  ");
		sqlUpdate.append("oid_tema_modulo =? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TEMA_MODULO, pers.getOID());
		qUpdate.executeUpdate();

		qUpdate.close();
	}

	/**
	 * Metodo de select public
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {

		// Selectors not listed in the switch fall through to default and return null.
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
			case SELECT_BY_MODULO_APLIC : 
				ps = selectByModuloAplic(aCondiciones);
				break;
			default :
				break;
		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
		int OID_TEMA_MODULO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snTemasModulo ");
		textSQL.append(" WHERE oid_tema_modulo = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// aCondiciones must be an Integer; a null fails with NullPointerException and another type
		// with ClassCastException.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_TEMA_MODULO, oid);
		return querySelect;
	}
	
	private PreparedStatement selectByModuloAplic(Object aCondiciones) throws BaseException, SQLException {
		int OID_MODULO_APLIC = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snTemasModulo ");
		// Rows come back sorted ascending by orden, so entries stored with orden 3, 1, 2 arrive as
		// 1, 2, 3; rows with activo false are included.
		textSQL.append(" WHERE oid_ModulosAplic = ? order by orden");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		ModulosAplic moduloAplic = (ModulosAplic) aCondiciones;
		querySelect.setInt(OID_MODULO_APLIC, moduloAplic.getOID());
		return querySelect;
	}

	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
	}

	public static List getTemasPrincipales(ModulosAplic moduloAplic, ISesion aSesion)
			throws BaseException {
		// Passes the ModulosAplic itself as the condition with selector SELECT_BY_MODULO_APLIC and
		// a new ListObserver, and casts the result to a List.
		return ((List) ObjetoLogico.getObjects(TemaModulo.NICKNAME, SELECT_BY_MODULO_APLIC, moduloAplic,
				new ListObserver(), aSesion));
	}

}
