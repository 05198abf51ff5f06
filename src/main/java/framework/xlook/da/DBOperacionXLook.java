/*
 * Maps OperacionXLook instances, the operations attached to an ObjetoXLook, to rows of
 * xlOperaciones. The write methods bind values from the object's getters, then execute and close
 * the statement at once, while prepararSelect returns a bound statement chosen by a selector
 * number without executing it. delete is a soft delete that sets activo to 0, and rehabilitar sets
 * it back to 1. getOperacionesXLook lists the operations of one ObjetoXLook by passing that object
 * and SELECT_BY_OBJETO_XLOOK to ObjetoLogico.getObjects together with a ListObserver, and casts
 * the result to List.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.OperacionXLook;

import java.sql.PreparedStatement;
import java.util.List;


public class DBOperacionXLook extends DBObjetoPersistente {
	public static final String OID_OPER_XL = "oid_oper_xl";
 	public static final String ORDEN = "orden";
 	public static final String OID_OBJ_XLOOK = "oid_obj_xlook";
 	public static final String DESCRIPCION = "descripcion";
 	public static final String TIPO_OPER = "tipo_oper";
 	public static final String CLASE_FORM = "clase_form";
 	public static final String NOMBRE_OPERACION = "nombre_operacion";
 	public static final String ACTIVO = "activo";
 
	/**
	 * Selector for listing operations by their owning ObjetoXLook; at 100 it stays apart from the
	 * generic selectors 1, 2 and 4, and getOperacionesXLook passes this same constant.
	 */
	public static final int SELECT_BY_OBJETO_XLOOK = 100;
	
	protected void insert(IObjetoPersistente objetoPersistente)
		throws BaseException,
			java.sql.SQLException {
		// Positions follow the insert column list, eight in all: OID_OPER_XL 1, ORDEN 2,
		// OID_OBJ_XLOOK 3, DESCRIPCION 4, TIPO_OPER 5, CLASE_FORM 6, NOMBRE_OPERACION 7, ACTIVO 8.
		final int OID_OPER_XL = 1;
		final int ORDEN = OID_OPER_XL + 1;
		final int OID_OBJ_XLOOK = ORDEN + 1;
		final int DESCRIPCION = OID_OBJ_XLOOK + 1;
		final int TIPO_OPER = DESCRIPCION + 1;
		final int CLASE_FORM = TIPO_OPER + 1;
		final int NOMBRE_OPERACION = CLASE_FORM + 1;
		final int ACTIVO = NOMBRE_OPERACION + 1;
	
		OperacionXLook pers = (OperacionXLook)objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlOperaciones  ( ");
 		sqlInsert.append( "OID_OPER_XL,ORDEN,OID_OBJ_XLOOK,DESCRIPCION,TIPO_OPER,CLASE_FORM,NOMBRE_OPERACION,ACTIVO");
		sqlInsert.append(") values (?,?,?,?,?,?,?,?) ");   
		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_OPER_XL,pers.getOID());
		qInsert.setInt(ORDEN,pers.getOrden());
		// The owning ObjetoXLook must be set; only its OID is stored, and a null owner throws
		// NullPointerException before the statement executes.
		qInsert.setInt(OID_OBJ_XLOOK,pers.getObjeto_xlook().getOID());
		qInsert.setString(DESCRIPCION,pers.getDescripcion());
		qInsert.setString(TIPO_OPER,pers.getTipo_oper());
		qInsert.setString(CLASE_FORM,pers.getClase_form());
		qInsert.setString(NOMBRE_OPERACION,pers.getNombre_operacion());
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		qInsert.executeUpdate();
		qInsert.close();
	}
	
	protected void update(IObjetoPersistente objetoPersistente)
		throws BaseException,
			java.sql.SQLException {

		// The OID binds the where placeholder after the seven set placeholders, so it is position
		// 8 here, while ORDEN is 1 and ACTIVO 7.
		final int ORDEN = 1;
		final int OID_OBJ_XLOOK = ORDEN + 1;
		final int DESCRIPCION = OID_OBJ_XLOOK + 1;
		final int TIPO_OPER = DESCRIPCION + 1;
		final int CLASE_FORM = TIPO_OPER + 1;
		final int NOMBRE_OPERACION = CLASE_FORM + 1;
		final int ACTIVO = NOMBRE_OPERACION + 1;
		final int OID_OPER_XL = ACTIVO + 1;
	
		OperacionXLook pers = (OperacionXLook)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlOperaciones set ");
		sqlUpdate.append(	   "orden=?,oid_obj_xlook=?,descripcion=?,tipo_oper=?,clase_form=?,nombre_operacion=?,activo=?");
		sqlUpdate.append(" where  ");
 
		sqlUpdate.append("oid_oper_xl=? ");   
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_OPER_XL,pers.getOID());
		qUpdate.setInt(ORDEN,pers.getOrden());
		// update can move an operation to another ObjetoXLook, since the owner's OID is rewritten
		// along with the other columns.
		qUpdate.setInt(OID_OBJ_XLOOK,pers.getObjeto_xlook().getOID());
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());
		qUpdate.setString(TIPO_OPER,pers.getTipo_oper());
		qUpdate.setString(CLASE_FORM,pers.getClase_form());
		qUpdate.setString(NOMBRE_OPERACION,pers.getNombre_operacion());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	protected void delete(IObjetoPersistente objetoPersistente)
	throws BaseException,
		   java.sql.SQLException {
	final int OID_OPER_XL = 1;
	OperacionXLook pers = (OperacionXLook)objetoPersistente;
	StringBuffer sqlUpdate = new StringBuffer();
	// Soft delete: the row stays with activo 0, so selectByOID and selectByObjXLook, which do not
	// filter on activo, still return it.
	sqlUpdate.append("update xlOperaciones  set activo=0  where  ");
	sqlUpdate.append("oid_oper_xl=? ");   
	PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
 
	qUpdate.setInt(OID_OPER_XL,pers.getOID());

	qUpdate.executeUpdate();
	qUpdate.close();
}
		
	 
	protected void rehabilitar(IObjetoPersistente objetoPersistente)
	throws BaseException,
	       java.sql.SQLException {
		final int OID_OPER_XL = 1;
		OperacionXLook pers = (OperacionXLook)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlOperaciones  set activo=1  where  ");
		sqlUpdate.append("oid_oper_xl=? ");   
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
 
		qUpdate.setInt(OID_OPER_XL,pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
		throws BaseException,
			java.sql.SQLException {
		// Returns null for any selector other than 1, 2, 4 or SELECT_BY_OBJETO_XLOOK, because ps
		// keeps its initial value when no case matches.
		PreparedStatement ps = null;
		// 1: por OID, 2: por código, 4: help
		switch(aSelect) {
			case 1:
				ps = selectByOID(aCondiciones);
				break;
			case 2:
				ps = selectByCodigo(aCondiciones);
				break;
			case 4:
				ps = selectAllHelp(aCondiciones);
				break;
			case SELECT_BY_OBJETO_XLOOK:
				ps = selectByObjXLook(aCondiciones);
				break;				
		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		final int OID_OPER_XL = 1;
		// Busco por OID
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlOperaciones ");
		textSQL.append(" WHERE oid_oper_xl = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// aCondiciones must be an Integer here; any other type throws ClassCastException, and null
		// throws NullPointerException on unboxing.
		int oid = ( (Integer)aCondiciones).intValue();
		querySelect.setInt(OID_OPER_XL, oid);
		return querySelect;

	}

	private PreparedStatement selectByObjXLook(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		// Busco por objeto XLook
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlOperaciones ");
		textSQL.append(" WHERE oid_obj_xlook = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		
		// Unlike selectByOID, the condition is the ObjetoXLook itself rather than an Integer, and
		// only its OID is bound. An owner with OID 7 yields the statement with parameter 1 set to
		// 7, matching every operation row whose oid_obj_xlook is 7.
		ObjetoXLook objXLook = (ObjetoXLook)aCondiciones;
		querySelect.setInt(1, objXLook.getOID());
		return querySelect;

	}

	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		final int CODIGO = 1;
		// Busco por Código
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlOperaciones ");
		textSQL.append(" WHERE codigo = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;

	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		// Para el help, traer todos con oid,descripcion y activo
		StringBuffer textSQL = new StringBuffer();
		// No where clause, so every row is selected, inactive ones included, and aCondiciones is
		// not used.
		textSQL.append("SELECT oid_oper_xl oid, codigo,  descripcion ,activo ");
		textSQL.append(" from xlOperaciones");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;

	}
	
	/**
	 * Returns the operations of one ObjetoXLook; the statement built for this selector has no
	 * activo filter, and a new ListObserver is passed on each call.
	 */
	public static List getOperacionesXLook(ObjetoXLook objXLook, ISesion aSesion) throws BaseException {
		return (List) ObjetoLogico.getObjects(OperacionXLook.NICKNAME, SELECT_BY_OBJETO_XLOOK, objXLook, new ListObserver(), aSesion);
	}
	
}
