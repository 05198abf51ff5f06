/*
 * Maps ObjetoXLook instances to rows of the xlObjetoXlook table through JDBC prepared statements
 * taken from the session's connection. insert, update, delete and rehabilitar each build their
 * SQL, bind values read from the object's getters, then execute and close the statement at once.
 * prepararSelect instead builds a bound select and returns it without executing it. delete keeps
 * the row and only sets activo to 0, and rehabilitar sets it back to 1, so a row once inserted
 * stays in the table and remains reachable by OID.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.ObjetoXLook;

import java.sql.PreparedStatement;


public class DBObjetoXLook extends DBObjetoPersistente {
	/**
	 * Column names of xlObjetoXlook as strings; inside the methods below, local int constants with
	 * the same names shadow these and hold JDBC parameter positions instead, so within a method
	 * the name means a position, not a column.
	 */
	public static final String OID_OBJ_XLOOK = "oid_obj_xlook";
 	public static final String DESCRIPCION = "descripcion";
 	public static final String TIPO = "tipo";
 	public static final String OID_VISTA = "oid_vista";
 	public static final String ACTIVO = "activo";
 	public static final String ARCHIVO_ICONO = "archivo_icono";
 
	protected void insert(IObjetoPersistente objetoPersistente)
		throws BaseException,
			java.sql.SQLException {
		// Positions follow the order of the insert column list: OID_OBJ_XLOOK is 1, DESCRIPCION 2
		// and so on up to ARCHIVO_ICONO at 6. A new column has to be added to the list, the
		// placeholders and this chain together, or the values bind to the wrong columns.
		final int OID_OBJ_XLOOK = 1;
		final int DESCRIPCION = OID_OBJ_XLOOK + 1;
		final int TIPO = DESCRIPCION + 1;
		final int OID_VISTA = TIPO + 1;
		final int ACTIVO = OID_VISTA + 1;
		final int ARCHIVO_ICONO = ACTIVO + 1;
	
		ObjetoXLook pers = (ObjetoXLook)objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlObjetoXlook  ( ");
 		sqlInsert.append( "OID_OBJ_XLOOK,DESCRIPCION,TIPO,OID_VISTA,ACTIVO,ARCHIVO_ICONO");
		sqlInsert.append(") values (?,?,?,?,?,?) ");   
		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_OBJ_XLOOK,pers.getOID());
		qInsert.setString(DESCRIPCION,pers.getDescripcion());
		qInsert.setString(TIPO,pers.getTipo());
		// An object without a vista is written as an SQL NULL of type INTEGER instead of
		// dereferencing the missing reference.
		if(pers.getVista() != null)
			qInsert.setInt(OID_VISTA,pers.getVista().getOID());
		else
			qInsert.setNull(OID_VISTA, java.sql.Types.INTEGER);
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		qInsert.setString(ARCHIVO_ICONO,pers.getArchivoIcono());
		qInsert.executeUpdate();
		qInsert.close();
	}
	
	protected void update(IObjetoPersistente objetoPersistente)
		throws BaseException,
			java.sql.SQLException {

		// In update the OID moves last, to position 6, because it binds the where-clause
		// placeholder that follows the five set placeholders; DESCRIPCION is 1 and ARCHIVO_ICONO
		// 5.
		final int DESCRIPCION = 1;
		final int TIPO = DESCRIPCION + 1;
		final int OID_VISTA = TIPO + 1;
		final int ACTIVO = OID_VISTA + 1;
		final int ARCHIVO_ICONO = ACTIVO + 1;
		final int OID_OBJ_XLOOK = ARCHIVO_ICONO + 1;
	
		ObjetoXLook pers = (ObjetoXLook)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlObjetoXlook set ");
		sqlUpdate.append(	   "descripcion=?,tipo=?,oid_vista=?,activo=?,archivo_icono=?");
		sqlUpdate.append(" where  ");
 
		sqlUpdate.append("oid_obj_xlook=? ");   
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_OBJ_XLOOK,pers.getOID());
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());
		qUpdate.setString(TIPO,pers.getTipo());
		if(pers.getVista() != null)
			qUpdate.setInt(OID_VISTA,pers.getVista().getOID());
		else
			qUpdate.setNull(OID_VISTA, java.sql.Types.INTEGER);
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.setString(ARCHIVO_ICONO,pers.getArchivoIcono());
		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	protected void delete(IObjetoPersistente objetoPersistente)
	throws BaseException,
		   java.sql.SQLException {
	final int OID_OBJ_XLOOK = 1;
	ObjetoXLook pers = (ObjetoXLook)objetoPersistente;
	StringBuffer sqlUpdate = new StringBuffer();
	// Soft delete: the row stays and only activo becomes 0, which rehabilitar reverses.
	sqlUpdate.append("update xlObjetoXlook  set activo=0  where  ");
	sqlUpdate.append("oid_obj_xlook=? ");   
	PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
 
	qUpdate.setInt(OID_OBJ_XLOOK,pers.getOID());

	qUpdate.executeUpdate();
	qUpdate.close();
}
		
	 
	protected void rehabilitar(IObjetoPersistente objetoPersistente)
	throws BaseException,
	       java.sql.SQLException {
		final int OID_OBJ_XLOOK = 1;
		ObjetoXLook pers = (ObjetoXLook)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update xlObjetoXlook  set activo=1  where  ");
		sqlUpdate.append("oid_obj_xlook=? ");   
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
 
		qUpdate.setInt(OID_OBJ_XLOOK,pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	/**
	 * Returns null for any selector other than 1, 2 or 4, because ps keeps its initial value when
	 * no case matches.
	 */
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

		}
		return ps;
	}

	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		final int OID_OBJ_XLOOK = 1;
		// Busco por OID
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlObjetoXlook ");
		textSQL.append(" WHERE oid_obj_xlook = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// aCondiciones must be an Integer here; any other type throws ClassCastException, and null
		// throws NullPointerException on unboxing.
		int oid = ( (Integer)aCondiciones).intValue();
		querySelect.setInt(OID_OBJ_XLOOK, oid);
		return querySelect;

	}

	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		final int CODIGO = 1;
		// Busco por Código
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlObjetoXlook ");
		// A lookup by code matches the descripcion column exactly, since this table has no
		// separate code column in the insert.
		textSQL.append(" WHERE  descripcion = ? ");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO, codigo);
		return querySelect;

	}

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, java.sql.SQLException	{
		// Para el help, traer todos con oid,descripcion y activo
		StringBuffer textSQL = new StringBuffer();
		// descripcion is returned twice, once aliased as codigo, so each row carries oid, codigo,
		// descripcion and activo. There is no where clause, so inactive rows are included and
		// aCondiciones is not used.
		textSQL.append("SELECT oid_obj_xlook oid, descripcion codigo,  descripcion ,activo ");
		textSQL.append(" from xlObjetoXlook");
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;

	}
}
