/*
 * Maps OperacionHabilitada instances, each tying a functional profile, an XLook operation and an
 * application together, to rows of xlOperHab. The write methods bind the OIDs of the three
 * referenced objects plus the record's own OID, then execute and close the statement at once,
 * while prepararSelect returns a bound statement chosen by a selector number without executing it.
 * Unlike the other mappers in this package, delete removes the row with an SQL delete. The static
 * getOperacionHabilitada packs the three keys into a HashTableDatos under each class's NICKNAME
 * and hands it with selector 100, the one prepararSelect maps to selectByAplicPerfilOperacion, to
 * ObjetoLogico.getObjects.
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
import framework.xlook.bm.OperacionHabilitada;
import framework.xlook.bm.OperacionXLook;

import java.sql.PreparedStatement;


public class DBOperacionHabilitada extends DBObjetoPersistente {
	public static final String OID_OPER_HAB = "oid_oper_hab";
 	public static final String OID_PERFIL_FUNC = "oid_perfil_func";
 	public static final String OID_OPER_XL = "oid_oper_xl";
 	public static final String OID_APLICACION = "oid_aplicacion";
 
	/**
	 * Selector for the lookup by application, profile and operation; at 100 it stays apart from
	 * the generic selectors 1, 2 and 4 in prepararSelect, and getOperacionHabilitada passes this
	 * same constant.
	 */
	public static final int SELECT_BY_PERFIL_OPERACION_APLICACION = 100;	
	protected void insert(IObjetoPersistente objetoPersistente)
		throws BaseException,
			java.sql.SQLException {
		// Positions follow the insert column list: OID_OPER_HAB 1, OID_PERFIL_FUNC 2, OID_OPER_XL
		// 3, OID_APLICACION 4.
		final int OID_OPER_HAB = 1;
		final int OID_PERFIL_FUNC = OID_OPER_HAB + 1;
		final int OID_OPER_XL = OID_PERFIL_FUNC + 1;
		final int OID_APLICACION = OID_OPER_XL + 1;
	
		OperacionHabilitada pers = (OperacionHabilitada)objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlOperHab  ( ");
 		sqlInsert.append( "OID_OPER_HAB,OID_PERFIL_FUNC,OID_OPER_XL,OID_APLICACION");
		sqlInsert.append(") values (?,?,?,?) ");   
		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_OPER_HAB,pers.getOID());
		// Profile, operation and application must all be set; a null one throws
		// NullPointerException when its OID is read, before the statement executes, so the
		// statement is then left open.
		qInsert.setInt(OID_PERFIL_FUNC,pers.getPerfil_funcional().getOID());
		qInsert.setInt(OID_OPER_XL,pers.getOperacion().getOID());
		qInsert.setInt(OID_APLICACION,pers.getAplicacion().getOID());
		qInsert.executeUpdate();
		qInsert.close();
	}
	
	protected void update(IObjetoPersistente objetoPersistente)
		throws BaseException,
			java.sql.SQLException {

		// The record's own OID binds the where placeholder after the three set placeholders, so it
		// is position 4 here while the profile is 1, operation 2 and application 3.
		final int OID_PERFIL_FUNC = 1;
		final int OID_OPER_XL = OID_PERFIL_FUNC + 1;
		final int OID_APLICACION = OID_OPER_XL + 1;
		final int OID_OPER_HAB = OID_APLICACION + 1;
	
		OperacionHabilitada pers = (OperacionHabilitada)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlOperHab set ");
		sqlUpdate.append(	   "oid_perfil_func=?,oid_oper_xl=?,oid_aplicacion=?");
		sqlUpdate.append(" where  ");
 
		sqlUpdate.append("oid_oper_hab=? ");   
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_OPER_HAB,pers.getOID());
		qUpdate.setInt(OID_PERFIL_FUNC,pers.getPerfil_funcional().getOID());
		qUpdate.setInt(OID_OPER_XL,pers.getOperacion().getOID());
		qUpdate.setInt(OID_APLICACION,pers.getAplicacion().getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	protected void delete(IObjetoPersistente objetoPersistente)
	throws BaseException,
		   java.sql.SQLException {
	final int OID_OPER_HAB = 1;
	OperacionHabilitada pers = (OperacionHabilitada)objetoPersistente;
	StringBuffer sqlUpdate = new StringBuffer();
	// Physical delete: the row is removed, not just flagged inactive as in the other mappers.
	sqlUpdate.append("delete from xlOperHab  where  ");
	sqlUpdate.append("oid_oper_hab=? ");   
	PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
 
	qUpdate.setInt(OID_OPER_HAB,pers.getOID());

	qUpdate.executeUpdate();
	qUpdate.close();
}
		
	 
	protected void rehabilitar(IObjetoPersistente objetoPersistente)
	throws BaseException,
	       java.sql.SQLException {
		final int OID_OPER_HAB = 1;
		OperacionHabilitada pers = (OperacionHabilitada)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlOperHab  set activo=1  where  ");
		sqlUpdate.append("oid_oper_hab=? ");   
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
 
		qUpdate.setInt(OID_OPER_HAB,pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
		throws BaseException,
			java.sql.SQLException {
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
			// Selector 100 is taken from the public constant, so this switch and the static lookup
			// below always agree on it.
			case SELECT_BY_PERFIL_OPERACION_APLICACION:
				ps = selectByAplicPerfilOperacion(aCondiciones);
				break;				
		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		final int OID_OPER_HAB = 1;
		// Busco por OID
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlOperHab ");
		textSQL.append(" WHERE oid_oper_hab = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		int oid = ( (Integer)aCondiciones).intValue();
		querySelect.setInt(OID_OPER_HAB, oid);
		return querySelect;

	}
	private PreparedStatement selectByAplicPerfilOperacion(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		
		// aCondiciones must be a HashTableDatos holding an Aplicacion, a PerfilFuncional and an
		// OperacionXLook under their NICKNAME keys, in the shape getOperacionHabilitada builds.
		HashTableDatos condiciones = (HashTableDatos)aCondiciones; 
		Aplicacion aplicacion = (Aplicacion)condiciones.get(Aplicacion.NICKNAME);
		PerfilFuncional perfilFuncional = (PerfilFuncional)condiciones.get(PerfilFuncional.NICKNAME);
		OperacionXLook operacionXLook = (OperacionXLook)condiciones.get(OperacionXLook.NICKNAME);
		
		// Busco por aplicación, perfil funcional y operación
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlOperHab ");
		textSQL.append(" WHERE oid_aplicacion = ? and oid_perfil_func = ? and oid_oper_xl = ? ");
		
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// Positions are literal and follow the where clause: application 1, profile 2, operation
		// 3, which is a different order from the insert column list.
		querySelect.setInt(1, aplicacion.getOID());
		querySelect.setInt(2, perfilFuncional.getOID());
		querySelect.setInt(3, operacionXLook.getOID());
		return querySelect;

	}
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		final int CODIGO = 1;
		// Busco por Código
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlOperHab ");
		textSQL.append(" WHERE codigo = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;

	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		// Para el help, traer todos con oid,descripcion y activo
		StringBuffer textSQL = new StringBuffer();
		// No where clause, so every row is selected and aCondiciones is not used.
		textSQL.append("SELECT oid_oper_hab oid, codigo,  descripcion ,activo ");
		textSQL.append(" from xlOperHab");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;

	}
	

	/**
	 * Looks up the record enabling one operation for one profile in one application. The cast
	 * throws ClassCastException if getObjects hands back anything other than an
	 * OperacionHabilitada or null; a fresh ObjetoObservado is passed as the observer on each call.
	 */
	public static OperacionHabilitada getOperacionHabilitada(Aplicacion aplicacion, PerfilFuncional perfilFuncional, OperacionXLook operacionXLook, ISesion aSesion) throws BaseException {
		
		HashTableDatos condiciones = new HashTableDatos();
		condiciones.put(Aplicacion.NICKNAME, aplicacion);
		condiciones.put(PerfilFuncional.NICKNAME, perfilFuncional);
		condiciones.put(OperacionXLook.NICKNAME, operacionXLook);
	
		return (OperacionHabilitada)ObjetoLogico.getObjects(OperacionHabilitada.NICKNAME, SELECT_BY_PERFIL_OPERACION_APLICACION,condiciones, new ObjetoObservado() ,aSesion);
	}
}
