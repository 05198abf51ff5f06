/*
 * Maps the link between a functional profile (PerfilFuncionalAplic) and an application module
 * (ModulosAplic) onto rows of seModuHabPerfFunc. Each row holds its own oid, the two foreign oids
 * and an activo flag. Writes read the related objects' oids through getOID, bind them into
 * prepared statements, and execute and close those statements at once; delete only clears activo
 * and rehabilitar sets it back. Reads go through prepararSelect, which returns an unexecuted
 * statement per select code. Two static helpers pass a code and a condition object to
 * ObjetoLogico.getObjects: code 100 with the profile to list its modules, and code 2 with a map of
 * both objects to fetch one link.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.ModulosHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class DBModulosHabPerfFunc extends DBObjetoPersistente {

	/**
	 * These are column names of the table; each method shadows them with local int parameter
	 * positions.
	 */
	public static final String OID_MOD_HAB_PERF_FUNC = "oid_moduHabPerfF";
	public static final String OID_PERF_FUNC_APLIC   = "oid_PerFuncAplic";
	public static final String OID_MODULOS_APLIC 	 = "oid_ModulosAplic";
	public static final String ACTIVO				 = "activo";
	/**
	 * Select code 100 is routed by prepararSelect to selectByPerfFuncAplic, and
	 * getModulosConfigurados passes it to ObjetoLogico.getObjects.
	 */
	public static final int SELECT_BY_PERF_FUNC_APLIC				 = 100;


	protected void insert(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {
		final int OID_MOD_HAB_PERF_FUNC = 1;
		final int OID_PERF_FUNC_APLIC   = 2;
		final int OID_MODULOS_APLIC 	= 3;
		final int ACTIVO = 4;

		ModulosHabPerfFunc pers = (ModulosHabPerfFunc) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into seModuHabPerfFunc  (oid_moduHabPerfF,oid_PerFuncAplic,oid_ModulosAplic,activo) " +
				" values  (?,?,?,?) ");

		PreparedStatement qInsert = this.getSesion().getConexionBD()
		.prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_MOD_HAB_PERF_FUNC,pers.getOID());
		// Both related objects must be set: a null profile or module makes the getOID call throw
		// NullPointerException before anything is written.
		qInsert.setInt(OID_PERF_FUNC_APLIC,pers.getPerfilFuncionalAplic().getOID());
		qInsert.setInt(OID_MODULOS_APLIC,pers.getModuloAplic().getOID());
		qInsert.setBoolean(ACTIVO,pers.isActivo());

		qInsert.executeUpdate(); // ejecuto la sentencia SQL

		qInsert.close();

	}


	protected void update(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {
		// Every non-key column is overwritten, so the link can be moved to another profile or
		// module. The row's oid, bound last at position 4, only selects the row.
		final int OID_PERF_FUNC_APLIC   = 1;
		final int OID_MODULOS_APLIC 	= 2;
		final int ACTIVO = 3;
		final int OID_MOD_HAB_PERF_FUNC = 4;

		ModulosHabPerfFunc pers = (ModulosHabPerfFunc) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append("update seModuHabPerfFunc  set oid_PerFuncAplic = ? ,oid_ModulosAplic = ? ,activo = ?  " +
				"where  oid_moduHabPerfF=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD()
		.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_PERF_FUNC_APLIC,pers.getPerfilFuncionalAplic().getOID());
		qUpdate.setInt(OID_MODULOS_APLIC,pers.getModuloAplic().getOID());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.setInt(OID_MOD_HAB_PERF_FUNC, pers.getOID());

		qUpdate.executeUpdate(); // ejecuto la sentencia SQL

		qUpdate.close();

	}


	protected void delete(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {
		final int OID_MOD_HAB_PERF_FUNC = 1;

		ModulosHabPerfFunc pers = (ModulosHabPerfFunc) objetoPersistente;

		// baja logica: solo se desactiva el registro
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update seModuHabPerfFunc  set activo=0  where  oid_moduHabPerfF=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD()
		.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_MOD_HAB_PERF_FUNC, pers.getOID());

		qUpdate.executeUpdate(); // ejecuto la sentencia SQL

		qUpdate.close();

	}


	protected void rehabilitar(IObjetoPersistente objetoPersistente)
	throws BaseException, SQLException {
		final int OID_MOD_HAB_PERF_FUNC = 1;
		ModulosHabPerfFunc pers = (ModulosHabPerfFunc) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update seModuHabPerfFunc  set activo=1  where  oid_moduHabPerfF=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD()
		.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_MOD_HAB_PERF_FUNC, pers.getOID());

		qUpdate.executeUpdate(); // ejecuto la sentencia SQL
		qUpdate.close();

	}



	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
	throws BaseException, SQLException {
		PreparedStatement ps = null;
		// Codes 1, 2, 4 and 100 are dispatched, and any other code returns null.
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
		case SELECT_BY_PERF_FUNC_APLIC:
			ps = selectByPerfFuncAplic(aCondiciones);
			break;
		}
		return ps;
	}
	private PreparedStatement selectByPerfFuncModulosAplic(Object aCondiciones) throws BaseException, SQLException {

	  HashTableDatos condiciones = (HashTableDatos)aCondiciones;
	  StringBuffer textSQL = new StringBuffer();
	  textSQL.append("SELECT * FROM  seModuHabPerfFunc where oid_perFuncAplic=? and oid_modulosaplic = ? and activo = 1 ");


	  PreparedStatement querySelect = this.getSesion().getConexionBD()
	  .prepareStatement(textSQL.toString());

	  PerfilFuncionalAplic perfilFuncAplic = (PerfilFuncionalAplic)condiciones.get(PerfilFuncionalAplic.NICKNAME);
	  ModulosAplic moduloAplic = (ModulosAplic)condiciones.get(ModulosAplic.NICKNAME);


	  querySelect.setInt(1,perfilFuncAplic.getOID());
	  querySelect.setInt(2,moduloAplic.getOID());

	  return querySelect;
	}

	private PreparedStatement selectByPerfFuncAplic(Object aCondiciones)
	throws BaseException, SQLException {
		final int OID_PERF_FUNC_APLIC = 1;
		StringBuffer textSQL = new StringBuffer();

		// Joins each link with its module row and sorts by the module's secu, so modules come back
		// in the module table's sequence. activo is not filtered, so disabled links are included,
		// and each row also carries every column of snModulosAplic.
		textSQL.append("SELECT * FROM  seModuHabPerfFunc a,snModulosAplic b ");

		textSQL.append(" WHERE a.oid_ModulosAplic=b.oid_ModulosAplic and a.oid_PerFuncAplic = ? order by b.secu");

		// preparo el statement y seteo el where
		PreparedStatement querySelect = this.getSesion().getConexionBD()
		.prepareStatement(textSQL.toString());

		// Unlike selectByOID, the condition here is the profile object itself, and its oid is read
		// at this point. This is the object that getModulosConfigurados forwards.
		PerfilFuncionalAplic perfinFuncionalAplic = (PerfilFuncionalAplic)aCondiciones;
		querySelect.setInt(OID_PERF_FUNC_APLIC,perfinFuncionalAplic.getOID());

		return querySelect;


	}
	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {

		final int OID_MOD_HAB_PERF_FUNC = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seModuHabPerfFunc ");
		textSQL.append(" WHERE oid_moduHabPerfF = ? ");
		// preparo el statement y seteo el where
		PreparedStatement querySelect = this.getSesion().getConexionBD()
		.prepareStatement(textSQL.toString());
		// Expects an Integer oid: other types throw ClassCastException, and null throws
		// NullPointerException.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_MOD_HAB_PERF_FUNC,oid);

		return querySelect;

	}


	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		final int OID_PERFIL_FUNC_APLIC = 1;
		final int OID_MODULO_APLIC      = 2;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seModuHabPerfFunc ");
		// Code 2 looks up the link by its two foreign oids, not by a code column. activo is not
		// filtered here, so a disabled link is still found.
		textSQL.append(" WHERE oid_PerFuncAplic = ? and oid_ModulosAplic = ?");

		PreparedStatement querySelect = this.getSesion().getConexionBD()
		.prepareStatement(textSQL.toString());
		// The condition must be a Map keyed by the two classes' NICKNAME constants, as built by
		// getModuloHabPerfFByPerfFuncAplicyModuloAplic. A missing entry yields null, and getOID
		// then throws NullPointerException.
		Map mapaDatos = (Map)aCondiciones;
		PerfilFuncionalAplic perfilFuncAplic = (PerfilFuncionalAplic)mapaDatos.get(PerfilFuncionalAplic.NICKNAME);
		ModulosAplic moduloAplic = (ModulosAplic)mapaDatos.get(ModulosAplic.NICKNAME);
		querySelect.setInt(OID_PERFIL_FUNC_APLIC,perfilFuncAplic.getOID());
		querySelect.setInt(OID_MODULO_APLIC,moduloAplic.getOID());

		return querySelect;

	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("NO IMPLEMENTADO");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;

	}
	public static List getModulosConfigurados(PerfilFuncionalAplic perfilFuncionalAplic,ISesion aSesion) throws BaseException {
		// Lists every link of the profile through select code 100, so rows come ordered by module
		// secu and include inactive links. The result of getObjects is cast to List.
		return (List)ObjetoLogico.getObjects(ModulosHabPerfFunc.NICKNAME,SELECT_BY_PERF_FUNC_APLIC,perfilFuncionalAplic,new ListObserver(),aSesion);
	}
	public static ModulosHabPerfFunc getModuloHabPerfFByPerfFuncAplicyModuloAplic(PerfilFuncionalAplic perfilFuncionalAplic,ModulosAplic moduloAplic,ISesion aSesion) throws BaseException {
		// Builds the Map that selectByCodigo reads, keyed by the NICKNAME constants. Select code 2
		// is passed as a literal, and the single result is cast to ModulosHabPerfFunc.
		Map mapaDatos = new HashTableDatos();
		mapaDatos.put(PerfilFuncionalAplic.NICKNAME,perfilFuncionalAplic);
		mapaDatos.put(ModulosAplic.NICKNAME,moduloAplic);
		return (ModulosHabPerfFunc)ObjetoLogico.getObjects(ModulosHabPerfFunc.NICKNAME,2,mapaDatos,new ObjetoObservado(),aSesion);
	}
}
