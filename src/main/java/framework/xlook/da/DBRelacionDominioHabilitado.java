/*
 * Persists rows of xlRelDomHab, each linking a functional profile, a relation-domain and an
 * application, and builds the queries that read them. The write hooks cast the object to
 * RelacionDominioHabilitado, bind its own OID and the OIDs of its linked objects, execute the
 * statement and close it. Unlike DBRelacionDominio, delete here removes the row.
 * getRelacionDominioHabilitado packs the three lookup objects into a HashTableDatos under their
 * NICKNAME keys. selectByPerfilDominioAplicacion then unpacks them by the same keys when
 * prepararSelect receives SELECT_BY_PERFIL_DOMINIO_APLICACION.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;
import framework.xlook.bm.RelacionDominio;
import framework.xlook.bm.RelacionDominioHabilitado;

import java.sql.PreparedStatement;

public class DBRelacionDominioHabilitado extends DBObjetoPersistente {

	public static final String OID_REL_DOM_HAB = "oid_rel_dom_hab";
	public static final String OID_PERFIL_FUNC = "oid_perfil_func";
	public static final String OID_REL_DOM = "oid_rel_dom";
	public static final String OID_APLICACION = "oid_aplicacion";

	public static final int SELECT_BY_PERFIL_DOMINIO_APLICACION = 100;


	/**
	 * Parameter indexes follow the column list order; the profile, relation-domain and application
	 * are dereferenced without checks, so none of them may be null when the row is inserted.
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
		final int OID_REL_DOM_HAB = 1;
		final int OID_PERFIL_FUNC = 2;
		final int OID_REL_DOM = 3;
		final int OID_APLICACION = 4;

		RelacionDominioHabilitado pers = (RelacionDominioHabilitado) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlRelDomHab ");
		sqlInsert.append(" ( OID_REL_DOM_HAB,OID_PERFIL_FUNC,OID_REL_DOM,OID_APLICACION)");
		sqlInsert.append(" values (?,?,?,?) ");
		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_REL_DOM_HAB,pers.getOID());
		qInsert.setInt(OID_PERFIL_FUNC,pers.getPerfil_funcional().getOID());
		qInsert.setInt(OID_REL_DOM,pers.getRelaciondominio().getOID());
		qInsert.setInt(OID_APLICACION,pers.getAplicacion().getOID());
		qInsert.executeUpdate();
		qInsert.close();
	}

	/**
	 * The key gets index 4 because it fills the WHERE placeholder after the three SET
	 * placeholders; all three linked objects are rewritten on every update.
	 */
	protected  void update(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
			final int OID_PERFIL_FUNC = 1;
			final int OID_REL_DOM = 2;
			final int OID_APLICACION = 3;
			final int OID_REL_DOM_HAB = 4;

		RelacionDominioHabilitado pers = (RelacionDominioHabilitado) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
    	sqlUpdate.append(" update xlRelDomHab set");
			sqlUpdate.append(" oid_perfil_func=?,oid_rel_dom=?,oid_aplicacion=?  where ");
		sqlUpdate.append(" oid_rel_dom_hab=? ");
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_REL_DOM_HAB,pers.getOID());
			qUpdate.setInt(OID_PERFIL_FUNC,pers.getPerfil_funcional().getOID());
			qUpdate.setInt(OID_REL_DOM,pers.getRelaciondominio().getOID());
			qUpdate.setInt(OID_APLICACION,pers.getAplicacion().getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Removes the row by its primary key instead of flagging it inactive.
	 */
	protected  void delete(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
			final int OID_REL_DOM_HAB = 1;
			RelacionDominioHabilitado pers = (RelacionDominioHabilitado) objetoPersistente;
			StringBuffer sqlUpdate = new StringBuffer();
			sqlUpdate.append("delete from xlRelDomHab ");
			sqlUpdate.append(" where ");
			sqlUpdate.append(" oid_rel_dom_hab=? ");

			PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
			qUpdate.setInt(OID_REL_DOM_HAB,pers.getOID());
			qUpdate.executeUpdate();
			qUpdate.close();
	}

	/**
	 * Sets activo to 1 on the row that has this oid_rel_dom_hab, the same key delete uses.
	 */
	protected  void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
			final int OID_REL_DOM_HAB = 1;
			RelacionDominioHabilitado pers = (RelacionDominioHabilitado) objetoPersistente;
			StringBuffer sqlUpdate = new StringBuffer();
			sqlUpdate.append("update xlRelDomHab ");
			sqlUpdate.append(" set activo=1 "+" where ");
			sqlUpdate.append(" oid_rel_dom_hab=? ");

			PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
			qUpdate.setInt(OID_REL_DOM_HAB,pers.getOID());
			qUpdate.executeUpdate();
			qUpdate.close();
	}

	/**
	 * Codes other than 1, 2, 4 and SELECT_BY_PERFIL_DOMINIO_APLICACION reach the default branch
	 * and yield null.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,java.sql.SQLException {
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
			case SELECT_BY_PERFIL_DOMINIO_APLICACION:
				ps = selectByPerfilDominioAplicacion(aCondiciones);
				break;
			default:
					//No Debería pasar por aquí!!
				break;
		}
		return ps;
	}

		private PreparedStatement selectByOID(Object aCondiciones) throws BaseException,java.sql.SQLException {
				final int OID_REL_DOM_HAB = 1;
		StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT * FROM  xlRelDomHab ");
			textSQL.append(" WHERE oid_rel_dom_hab = ? ");

			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
			// The condition must be a non-null Integer that holds the row OID.
			int oid = ((Integer)aCondiciones).intValue();
			querySelect.setInt(OID_REL_DOM_HAB,oid);

		return querySelect;
		}

		private PreparedStatement selectByPerfilDominioAplicacion(Object aCondiciones) throws BaseException,java.sql.SQLException {
			// Expects the map built by getRelacionDominioHabilitado. Each value is read by its
			// class's NICKNAME key, so a map built with other keys yields null here, and the
			// getOID calls below then throw NullPointerException.
			HashTableDatos condiciones = (HashTableDatos) aCondiciones;	
			
		
			Aplicacion aplicacion = (Aplicacion) condiciones.get(Aplicacion.NICKNAME);
			PerfilFuncional perfFunc = (PerfilFuncional) condiciones.get(PerfilFuncional.NICKNAME);
			RelacionDominio relacionDominio = (RelacionDominio) condiciones.get(RelacionDominio.NICKNAME);
			
			StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT * FROM  xlRelDomHab ");
			// The placeholder order is application, profile, relation-domain, matching indexes 1
			// to 3 below; for example, application 7, profile 3 and relation 12 bind as 7, 3, 12.
			textSQL.append(" WHERE "+OID_APLICACION+" = ? and " + OID_PERFIL_FUNC+ " = ? and " + OID_REL_DOM + " = ? ");

			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
			querySelect.setInt(1, aplicacion.getOID());
			querySelect.setInt(2, perfFunc.getOID());
			querySelect.setInt(3, relacionDominio.getOID());

		return querySelect;
		}
		
		private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException,java.sql.SQLException {
				final int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT * FROM  xlRelDomHab ");
			// Filters on a codigo column, binding the condition after casting it to String.
			textSQL.append(" WHERE codigo = ? ");

			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
				String codigo = (String) aCondiciones;
				querySelect.setString(CODIGO, codigo);
		return querySelect;
		}

		private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException,java.sql.SQLException {
		StringBuffer textSQL = new StringBuffer();
			// Ignores aCondiciones and reads every row, aliasing the key column as oid.
			textSQL.append("SELECT oid_rel_dom_hab oid, codigo,  descripcion ,activo ");
			textSQL.append(" from xlRelDomHab");

			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
		}
		
		/**
		 * Passes the condition map for SELECT_BY_PERFIL_DOMINIO_APLICACION to getObjects together
		 * with an ObjetoObservado observer, and casts the result to a single
		 * RelacionDominioHabilitado.
		 */
		public static RelacionDominioHabilitado getRelacionDominioHabilitado(Aplicacion aplicacion,
				PerfilFuncional perfilFuncional,
				RelacionDominio relacionDominio,
				ISesion aSesion) throws BaseException {
			
			HashTableDatos condiciones = new HashTableDatos();
			condiciones.put(Aplicacion.NICKNAME, aplicacion);
			condiciones.put(PerfilFuncional.NICKNAME, perfilFuncional);
			condiciones.put(RelacionDominio.NICKNAME, relacionDominio);
			
			return (RelacionDominioHabilitado) ObjetoLogico.getObjects(RelacionDominioHabilitado.NICKNAME,
					SELECT_BY_PERFIL_DOMINIO_APLICACION, condiciones,new ObjetoObservado(),aSesion);
		}

}
