/*
 * Persists Vista objects in the xlVista table using JDBC prepared statements on the session's
 * connection. insert and update write nombre, tipo_vista, the OID of the linked Select,
 * oper_armar_select and activo. delete and rehabilitar only switch activo between 0 and 1.
 * prepararSelect maps a numeric query code to a statement and returns it unexecuted: lookup by
 * OID, lookup by nombre, or a help listing. The linked Select is dereferenced for its OID, so a
 * Vista needs a Select assigned before it is inserted or updated.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Vista;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBVista extends DBObjetoPersistente {
	/**
	 * Column-name constants. The methods below declare local ints with the same names, which
	 * shadow these and hold parameter indexes.
	 */
	public static final String OID_VISTA = "oid_vista";	
	public static final String NOMBRE = "nombre"; 
	
	public static final String TIPO_VISTA= "tipo_vista"; 
	public static final String OID_SELECT= "oid_select"; 
	public static final String OPER_ARMAR_SELECT= "oper_armar_select"; 
	
	
	public static final String ACTIVO = "activo";

	@Override
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Creo objeto actual
		int OID_VISTA = 1;
		// Indexes match the INSERT column list one to one, from OID_VISTA=1 through ACTIVO=6.
		// Changing the SQL text means renumbering these to match.
		int NOMBRE = 2;
		int TIPO_VISTA = 3;
		int OID_SELECT = 4;
		int OPER_ARMAR_SELECT = 5;
		
		int ACTIVO = 6;
		Vista pers = (Vista) objetoPersistente;
		// Armo el INSERT
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlVista ");
		sqlInsert.append(" ( OID_VISTA,NOMBRE,TIPO_VISTA,OID_SELECT,OPER_ARMAR_SELECT,ACTIVO)");
		sqlInsert.append(" values (?,?,?,?,?,?) ");
		
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		// seteo OID_VISTA
		qInsert.setInt(OID_VISTA, pers.getOID());
		// seteo NOMBRE
		qInsert.setString(NOMBRE, pers.getNombre()); 

		// seteo TIPO_VISTA
		qInsert.setString(TIPO_VISTA, pers.getTipo_vista()); 
		// seteo OID_SELECT
		qInsert.setInt(OID_SELECT, pers.getSelect().getOID()); 
		// seteo OPER_ARMAR_SELECT
		qInsert.setString(OPER_ARMAR_SELECT, pers.getOper_armar_select()); 

		// seteo ACTIVO
		qInsert.setBoolean(ACTIVO, pers.isActivo()); 
		
		qInsert.executeUpdate();
		qInsert.close();
		
	}

	@Override
	protected void update(IObjetoPersistente objetoPersistente)throws BaseException, SQLException{
		// The key is index 6 because the WHERE placeholder follows the five SET placeholders in
		// the UPDATE text.
		int NOMBRE = 1;
		int TIPO_VISTA = 2;
		int OID_SELECT = 3;
		int OPER_ARMAR_SELECT = 4;
		int ACTIVO = 5;
		int OID_VISTA = 6;

		Vista pers = (Vista) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlVista set ");
		sqlUpdate.append("nombre=?,tipo_vista=?,oid_select=?,oper_armar_select=?,activo=? where  oid_vista=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_VISTA, pers.getOID());
		
		qUpdate.setString(NOMBRE, pers.getNombre()); 
		qUpdate.setString(TIPO_VISTA, pers.getTipo_vista()); 
		// seteo OID_SELECT
		qUpdate.setInt(OID_SELECT, pers.getSelect().getOID()); 
		// seteo OPER_ARMAR_SELECT
		qUpdate.setString(OPER_ARMAR_SELECT, pers.getOper_armar_select()); 

		// activo is written from the object, so an update can also activate or deactivate a view,
		// just as delete or rehabilitar do.
		qUpdate.setBoolean(ACTIVO, pers.isActivo()); 
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	@Override
	protected void delete(IObjetoPersistente objetoPersistente)throws BaseException, SQLException{
		//Creo objeto actual
		int OID_VISTA = 1;

		Vista pers = (Vista) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		// Soft delete: only activo is cleared to 0, and the row and its oid_select link remain.
		sqlUpdate.append("update xlVista  set activo=0  where  oid_vista=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_VISTA, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	
	}

	@Override
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
        //Creo objeto actual
		int OID_VISTA = 1;

		Vista pers = (Vista) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		// Sets activo back to 1, undoing delete for the same oid_vista.
		sqlUpdate.append("update xlVista  set activo=1  where  oid_vista=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_VISTA, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	
	@Override
	public PreparedStatement prepararSelect(int aSelect,
			Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement ps = null;
		// Code 2 reaches selectByCodigo, which here filters on nombre. Codes other than 1, 2 and 4
		// leave ps null.
		switch (aSelect) {
			case 1 :
				ps = selectByOID(aCondiciones);
				break;
			case 2 :
				ps = selectByCodigo(aCondiciones);
				break;	
			case 4:
				ps = selectAllHelp(aCondiciones);
				break;
			
	
	       }
		return ps;
	}
	
	private PreparedStatement selectByOID( Object aCondiciones)throws BaseException, SQLException {
		int OID_VISTA = 1;

		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		textSQL.append("SELECT * FROM  xlVista ");
		textSQL.append(" WHERE oid_vista = ? ");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// Expects an Integer OID. Another type throws ClassCastException.
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(OID_VISTA,oid);		
		return querySelect;		
	}
	
	private PreparedStatement selectByCodigo( Object aCondiciones)throws BaseException, SQLException {
		int CODIGO = 1;

		
		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		textSQL.append("SELECT * FROM  xlVista ");
		// The code value is matched against nombre, so a view is found by its name. The local
		// CODIGO=1 is the index of the single placeholder.
		textSQL.append(" WHERE  nombre = ? ");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		String codigo = ((String)aCondiciones);
		querySelect.setString(CODIGO,codigo);		
		return querySelect;		
	}
	
	private PreparedStatement selectAllHelp( Object aCondiciones)throws BaseException, SQLException {
		
		
		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		// nombre fills both the codigo and descripcion aliases, so a help row for a view named X
		// shows X in both columns. aCondiciones is unused and no filter is applied.
		textSQL.append("SELECT oid_vista oid," );
		textSQL.append( " nombre codigo, ");
		textSQL.append( " nombre descripcion ,activo ");
		textSQL.append( " from xlVista");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;		
	}
	

}
