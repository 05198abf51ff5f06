/*
 * Persists xlook relation-domain rows in table xlRelacionDominio and builds the queries that read
 * them back. The insert, update, delete and rehabilitar hooks each cast the persistent object to
 * RelacionDominio. Each then binds the needed fields into a prepared statement on the session's
 * connection, executes it and closes it. Reads go through prepararSelect, which maps a select code
 * to a private builder and returns the statement prepared but not executed. getRelaciones reaches
 * that path through ObjetoLogico.getObjects with the SELECT_BY_DOMINIO code. Deleting only clears
 * activo, and rehabilitar sets it back.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.RelacionDominio;

import java.sql.PreparedStatement;
import java.util.List;

public class DBRelacionDominio extends DBObjetoPersistente{

	/**
	 * Column names; delete, selectByCodigo and selectByDominio concatenate these fields straight
	 * into SQL text, so each value must match the real column name.
	 */
	public static final String OID_REL_DOM = "oid_rel_dom";
	public static final String DESCRIPCION = "descripcion";
	public static final String OID_DOMINIO = "oid_dominio";
	public static final String OID_RELACION = "oid_relacion";
	public static final String OID_RELACION_PADRE = "oid_relacion_padre";
	public static final String TIPO_NODO = "tipo_nodo";
	public static final String OID_OBJ_XLOOK = "oid_obj_xlook";
	public static final String ACTIVO = "activo";
	public static final String SECU = "secu";
	public static final String USAR_BUSCADOR = "usar_buscador";
	public static final String OID_FILTRO_VISTA = "oid_filtro_vista";

	/**
	 * Custom select code handled by prepararSelect next to the codes 1, 2 and 4; its value differs
	 * from those three, so the switch reaches selectByDominio for it.
	 */
	public static final int SELECT_BY_DOMINIO = 100;


	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
		// These locals shadow the column-name fields with 1-based parameter indexes that follow
		// the order of the column list and the eleven placeholders below; changing that column
		// list means renumbering these.
		final int OID_REL_DOM = 1;
		final int DESCRIPCION = 2;
		final int OID_DOMINIO = 3;
		final int OID_RELACION = 4;
		final int OID_RELACION_PADRE = 5;
		final int TIPO_NODO = 6;
		final int OID_OBJ_XLOOK = 7;
		final int ACTIVO = 8;
		final int SECU = 9;
		final int USAR_BUSCADOR = 10;
		final int OID_FILTRO_VISTA = 11;

		RelacionDominio pers = (RelacionDominio) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlRelacionDominio ");
		sqlInsert.append(" ( OID_REL_DOM,DESCRIPCION,OID_DOMINIO,OID_RELACION,OID_RELACION_PADRE,TIPO_NODO,OID_OBJ_XLOOK,ACTIVO,SECU,USAR_BUSCADOR,OID_FILTRO_VISTA)");
		sqlInsert.append(" values (?,?,?,?,?,?,?,?,?,?,?) ");
		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_REL_DOM,pers.getOID());
		qInsert.setString(DESCRIPCION,pers.getDescripcion());
		// getDominio() is dereferenced without a check, so the object needs a domain before it is
		// stored; the two relation ids go through setInt and so can never be written as SQL NULL.
		qInsert.setInt(OID_DOMINIO,pers.getDominio().getOID());
		qInsert.setInt(OID_RELACION,pers.getRelacion());
		qInsert.setInt(OID_RELACION_PADRE,pers.getRelacion_padre());
		qInsert.setString(TIPO_NODO,pers.getTipo_nodo());
		// A missing xlook object is stored as an INTEGER-typed SQL NULL instead of being
		// dereferenced; the filter view below is handled the same way.
		if (pers.getObjeto_xlook()!=null)
			qInsert.setInt(OID_OBJ_XLOOK,pers.getObjeto_xlook().getOID());
		else
			qInsert.setNull(OID_OBJ_XLOOK, java.sql.Types.INTEGER);
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		qInsert.setInt(SECU,pers.getSecu());
		qInsert.setBoolean(USAR_BUSCADOR,pers.isUsarBuscador());
		if (pers.getFiltroVista() != null)
			qInsert.setInt(OID_FILTRO_VISTA,pers.getFiltroVista().getOID());
		else
			qInsert.setNull(OID_FILTRO_VISTA,java.sql.Types.INTEGER);
		qInsert.executeUpdate();
		qInsert.close();
	}

	protected  void update(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
		// Indexes follow the SET clause, with the key last because it fills the WHERE placeholder.
		// For example, oid_filtro_vista is the tenth ? and oid_rel_dom the eleventh.
		final int DESCRIPCION = 1;
		final int OID_DOMINIO = 2;
		final int OID_RELACION = 3;
		final int OID_RELACION_PADRE = 4;
		final int TIPO_NODO = 5;
		final int OID_OBJ_XLOOK = 6;
		final int ACTIVO = 7;
		final int SECU = 8;
		final int USAR_BUSCADOR = 9;
		final int OID_FILTRO_VISTA = 10;
		final int OID_REL_DOM = 11;
			
		RelacionDominio pers = (RelacionDominio) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlRelacionDominio set");
		sqlUpdate.append(" descripcion=?,oid_dominio=?,oid_relacion=?,oid_relacion_padre=?,tipo_nodo=?,oid_obj_xlook=?,activo=?,secu=?,usar_buscador=? , oid_filtro_vista=?  where ");
		sqlUpdate.append(" oid_rel_dom=? ");
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_REL_DOM,pers.getOID());
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());
		qUpdate.setInt(OID_DOMINIO,pers.getDominio().getOID());
		qUpdate.setInt(OID_RELACION,pers.getRelacion());
		qUpdate.setInt(OID_RELACION_PADRE,pers.getRelacion_padre());
		qUpdate.setString(TIPO_NODO,pers.getTipo_nodo());
		if (pers.getObjeto_xlook()!=null)
			qUpdate.setInt(OID_OBJ_XLOOK,pers.getObjeto_xlook().getOID());
		else
			qUpdate.setNull(OID_OBJ_XLOOK, java.sql.Types.INTEGER);
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		// usar_buscador is bound before secu here, unlike insert, but each call names its own
		// index, so the call order does not change where a value lands.
		qUpdate.setBoolean(USAR_BUSCADOR, pers.isUsarBuscador());
		qUpdate.setInt(SECU,pers.getSecu());
		if (pers.getFiltroVista()!= null)
			qUpdate.setInt(OID_FILTRO_VISTA,pers.getFiltroVista().getOID());
		else
			qUpdate.setNull(OID_FILTRO_VISTA,java.sql.Types.INTEGER);

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * No local ACTIVO exists in this method, so the class field "activo" is concatenated, giving
	 * "update xlRelacionDominio set activo=0 where oid_rel_dom=?"; the row stays in the table.
	 */
	protected  void delete(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
		final int OID_REL_DOM = 1;
		RelacionDominio pers = (RelacionDominio) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlRelacionDominio ");
		sqlUpdate.append(" set "+ACTIVO+"=0 "+" where ");
		sqlUpdate.append(" oid_rel_dom=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_REL_DOM,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Undoes delete by setting activo back to 1 for the same oid_rel_dom.
	 */
	protected  void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,java.sql.SQLException {
		final int OID_REL_DOM = 1;
		RelacionDominio pers = (RelacionDominio) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlRelacionDominio ");
		sqlUpdate.append(" set "+ACTIVO+"=1 "+" where ");
		sqlUpdate.append(" oid_rel_dom=? ");

		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_REL_DOM,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	/**
	 * Any code other than 1, 2, 4 or SELECT_BY_DOMINIO falls to the default branch, and the method
	 * then returns null.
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
			case SELECT_BY_DOMINIO:
				ps = selectByDominio(aCondiciones);
				break;
			default:
					//No deberia Pasar por aqui!!
				break;
		}
		return ps;
	}
	
		private PreparedStatement selectByOID(Object aCondiciones) throws BaseException,java.sql.SQLException {
			final int OID_REL_DOM = 1;
			StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT * FROM  xlRelacionDominio ");
			textSQL.append(" WHERE oid_rel_dom = ? ");

			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
			// aCondiciones must be an Integer; another type makes the cast throw
			// ClassCastException, and null throws NullPointerException when it is unboxed.
			int oid = ((Integer)aCondiciones).intValue();
			querySelect.setInt(OID_REL_DOM,oid);
			return querySelect;
		}
	
		private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException,java.sql.SQLException {
			final int CODIGO = 1;
			StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT * FROM  xlRelacionDominio ");
			// DESCRIPCION here is the class field, so the "codigo" condition string is compared
			// against the descripcion column.
			textSQL.append(" WHERE "+DESCRIPCION+" = ? ");

			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
			String codigo = (String) aCondiciones;
			querySelect.setString(CODIGO, codigo);
			return querySelect;
		}
		
		private PreparedStatement selectByDominio(Object aCondiciones) throws BaseException,java.sql.SQLException {
			StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT * FROM  xlRelacionDominio ");
			textSQL.append(" WHERE "+OID_DOMINIO+" = ? ");

			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
			// The condition must be a DominioXLook; only its OID is bound to the single
			// placeholder.
			DominioXLook dominio = (DominioXLook) aCondiciones;
			
			querySelect.setInt(1, dominio.getOID());
			return querySelect;
		}		
		
		/**
		 * This reads xlRelacionDominio and returns descripcion twice: once
		 * aliased as codigo and once as descripcion.
		 */
		private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException,java.sql.SQLException {
			StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT oid_rel_dom oid, descripcion codigo, descripcion descripcion ,activo ");
			textSQL.append(" from xlRelacionDominio");

			// The statement has no placeholders, so aCondiciones is ignored and every row is read,
			// active or not.
			PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
			return querySelect;
		}
	
	
		/**
		 * The domain becomes the condition for SELECT_BY_DOMINIO, so prepararSelect routes to
		 * selectByDominio; a ListObserver is passed along and the result is cast to List.
		 */
		public static List getRelaciones(DominioXLook dominio, ISesion aSesion) throws BaseException{
			return (List)ObjetoLogico.getObjects(RelacionDominio.NICKNAME, SELECT_BY_DOMINIO, dominio,
				new ListObserver(), aSesion);
		}
           
	
}
