/*
 * Maps RelacionObjXLook objects to rows of table xlRelObjXLook through JDBC prepared statements on
 * the session's connection. The persistence base class calls insert, update, delete and
 * rehabilitar for writes, and calls prepararSelect to turn a numeric query code and a condition
 * object into a ready statement. Each row ties a domain relation to a parent field and a child
 * field under a condition type. The static getRelacionObjXLook helper asks ObjetoLogico for the
 * links of one domain relation using query code SELECT_BY_RELACION_DOMINIO, which is the code
 * prepararSelect maps to selectByRelacionDominio.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.RelacionDominio;
import framework.xlook.bm.RelacionObjXLook;

import java.sql.PreparedStatement;
import java.util.List;

public class DBRelacionObjXLook extends DBObjetoPersistente {
	/**
	 * Column names for reading result rows; inside each method, local ints with the same names
	 * shadow these and hold JDBC parameter positions instead.
	 */
	public static final String OID_REL_OBJ_XLOOK = "oid_rel_obj_xlook";
	public static final String OID_REL_DOM = "oid_rel_dom";
	public static final String TIPO_CONDICION = "tipo_condicion";
	public static final String OID_FIELD_PADRE = "oid_field_padre";
	public static final String OID_FIELD_HIJO = "oid_field_hijo";
	
	/**
	 * Query code kept apart from the codes 1, 2 and 4 that prepararSelect also handles.
	 */
	public static final int SELECT_BY_RELACION_DOMINIO = 100;

	protected void insert(IObjetoPersistente objetoPersistente)
	throws framework.request.bl.Utils.BaseException, java.sql.SQLException {
		// Positions match the order of the ? markers in the insert text, so the OID binds at 1 and
		// the child field at 5.
		int OID_REL_OBJ_XLOOK = 1;
		int OID_REL_DOM = 2;
		int TIPO_CONDICION = 3;
		int OID_FIELD_PADRE = 4;
		int OID_FIELD_HIJO = 5;
		
		RelacionObjXLook pers = (RelacionObjXLook) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlRelObjXLook  ( OID_REL_OBJ_XLOOK,OID_REL_DOM,TIPO_CONDICION,OID_FIELD_PADRE,OID_FIELD_HIJO) values (?,?,?,?,?) ");
		java.sql.PreparedStatement qInsert = getSesion().getConexionBD()
				.prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_REL_OBJ_XLOOK, pers.getOID());
		// The domain relation, parent field and child field must all be set; a null one throws
		// NullPointerException here, before anything is executed.
		qInsert.setInt(OID_REL_DOM, pers.getRelacion_dominio().getOID());
		qInsert.setString(TIPO_CONDICION, pers.getTipo_condicion());
		
		qInsert.setInt(OID_FIELD_PADRE, pers.getField_padre().getOID());
		qInsert.setInt(OID_FIELD_HIJO, pers.getField_hijo().getOID());

		qInsert.executeUpdate();
		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente)
	throws framework.request.bl.Utils.BaseException, java.sql.SQLException {
		// The key moves to position 5 because its marker sits in the WHERE clause after the four
		// SET markers; the bindings below come in a different order, which works because JDBC
		// binds by index.
		int OID_REL_DOM = 1;
		int TIPO_CONDICION = 2;
		int OID_FIELD_PADRE = 3;
		int OID_FIELD_HIJO = 4;
		
		int OID_REL_OBJ_XLOOK = 5;
		RelacionObjXLook pers = (RelacionObjXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlRelObjXLook set oid_rel_dom=?,tipo_condicion=?,oid_field_padre=?,oid_field_hijo=? where  oid_rel_obj_xlook=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_REL_OBJ_XLOOK, pers.getOID());
		qUpdate.setInt(OID_REL_DOM, pers.getRelacion_dominio().getOID());
		qUpdate.setString(TIPO_CONDICION, pers.getTipo_condicion());
		
		qUpdate.setInt(OID_FIELD_PADRE, pers.getField_padre().getOID());
		qUpdate.setInt(OID_FIELD_HIJO, pers.getField_hijo().getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente)
	throws framework.request.bl.Utils.BaseException, java.sql.SQLException {
		int OID_REL_OBJ_XLOOK = 1;
		RelacionObjXLook pers = (RelacionObjXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		// Removes the row outright rather than clearing an active flag.
		sqlUpdate.append("delete from xlRelObjXLook  where  oid_rel_obj_xlook=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_REL_OBJ_XLOOK, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente)
	throws framework.request.bl.Utils.BaseException, java.sql.SQLException {
		int OID_REL_OBJ_XLOOK = 1;
		RelacionObjXLook pers = (RelacionObjXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlRelObjXLook  set activo=1  where  oid_rel_obj_xlook=? ");
		java.sql.PreparedStatement qUpdate = getSesion().getConexionBD()
				.prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_REL_OBJ_XLOOK, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Dispatches on the query code: 1 by OID, 2 by code, 4 for the help list and 100 by domain
	 * relation; any other code returns null, so callers must check before executing. The statement
	 * comes back unexecuted and open, and the caller owns it.
	 */
	public java.sql.PreparedStatement prepararSelect(int aSelect,
			Object aCondiciones) throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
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
		case SELECT_BY_RELACION_DOMINIO:
			ps = selectByRelacionDominio(aCondiciones);
			break;
		default:
			break;
		}
		return ps;
	}

	private java.sql.PreparedStatement selectByOID(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int OID_REL_OBJ_XLOOK = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlRelObjXLook ");
		textSQL.append(" WHERE oid_rel_obj_xlook = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
						.prepareStatement(textSQL.toString());
		// The condition must be an Integer; any other type throws ClassCastException.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_REL_OBJ_XLOOK, oid);
		
		return querySelect;
	}

	private java.sql.PreparedStatement selectByRelacionDominio(Object aCondiciones)
	throws framework.request.bl.Utils.BaseException,
	java.sql.SQLException {
	int OID_RELACION_DOMINIO = 1;
	StringBuffer textSQL = new StringBuffer();
	textSQL.append("SELECT * FROM  xlRelObjXLook ");
	textSQL.append(" WHERE oid_rel_dom = ? ");
	java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
	.prepareStatement(textSQL.toString());
	// Only the relation's OID is used, so rows are matched on oid_rel_dom alone.
	RelacionDominio relacionDominio = (RelacionDominio) aCondiciones;
	querySelect.setInt(OID_RELACION_DOMINIO, relacionDominio.getOID());
	
	return querySelect;
	}

	
	private java.sql.PreparedStatement selectByCodigo(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		int CODIGO = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlRelObjXLook ");
		textSQL.append(" WHERE codigo = ? ");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		// The condition must be a String; it is compared for equality with the codigo column.
		String codigo = (String) aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;
	}

	private java.sql.PreparedStatement selectAllHelp(Object aCondiciones)
			throws framework.request.bl.Utils.BaseException,
			java.sql.SQLException {
		StringBuffer textSQL = new StringBuffer();
		// Aliases the key as oid so the help rows have the oid, codigo, descripcion, activo shape;
		// the condition argument is ignored and no filter is applied.
		textSQL.append("SELECT oid_rel_obj_xlook oid, codigo,  descripcion ,activo ");
		textSQL.append(" from xlRelObjXLook");
		java.sql.PreparedStatement querySelect = getSesion().getConexionBD()
				.prepareStatement(textSQL.toString());
		return querySelect;
	}

	/**
	 * Returns the links whose oid_rel_dom equals the given relation's OID; code 100 is the one
	 * prepararSelect maps to selectByRelacionDominio, and the result is cast to List.
	 */
	public static List getRelacionObjXLook (RelacionDominio relacionDominio, ISesion aSesion)
	throws BaseException {
		return (List) ObjetoLogico.getObjects(
				RelacionObjXLook.NICKNAME,
				SELECT_BY_RELACION_DOMINIO,
				relacionDominio,
				new ListObserver(),
				aSesion);
	}	
}
