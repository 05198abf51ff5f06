/*
 * Maps TipoDominio objects to the xlTipoDominio table through JDBC prepared statements built on
 * the connection from getSesion(). insert and update copy the object's OID, codigo, descripcion,
 * activo and orden into parameter slots. delete and rehabilitar only switch the activo flag, so no
 * row is removed here. prepararSelect turns a numeric query code into a statement and hands it
 * back unexecuted: lookup by OID, lookup by codigo, or a help listing.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.TipoDominio;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBTipoDominio extends DBObjetoPersistente {
	/**
	 * Column-name constants. Inside the methods below, local ints with the same names shadow them
	 * and hold 1-based parameter positions instead.
	 */
	public static final String OID_TIPO_DOMINIO = "oid_tipo_dominio";	
	public static final String CODIGO = "codigo"; 
	
	public static final String DESCRIPCION = "descripcion";
	
	public static final String ACTIVO = "activo";
	public static final String ORDEN = "ORDEN";

	@Override
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Creo objeto actual
		int OID_TIPO_DOMINIO = 1;
		// Positions follow the column list in the INSERT text, so DESCRIPCION = 3 binds the third
		// placeholder. Reordering one side without the other writes values into the wrong columns.
		int CODIGO = 2;
		int DESCRIPCION = 3;
		int ACTIVO = 4;
		int ORDEN = 5;
		TipoDominio pers = (TipoDominio) objetoPersistente;
		// Armo el INSERT
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlTipoDominio ");
		sqlInsert.append(" ( OID_TIPO_DOMINIO,CODIGO,DESCRIPCION,ACTIVO,ORDEN)");
		sqlInsert.append(" values (?,?,?,?,?) ");
		
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		// seteo OID_TIPO_DOMINIO
		qInsert.setInt(OID_TIPO_DOMINIO, pers.getOID());
		// seteo CODIGO
		qInsert.setString(CODIGO, pers.getCodigo()); 

		// seteo DESCRIPCION
		qInsert.setString(DESCRIPCION, pers.getDescripcion()); 
		// seteo ACTIVO
		qInsert.setBoolean(ACTIVO, pers.isActivo()); 
		qInsert.setInt(ORDEN, pers.getOrden()); 
		
		// Each statement is prepared, executed once and closed within the call. It is not reused
		// between calls.
		qInsert.executeUpdate();
		qInsert.close();
		
	}

	@Override
	protected void update(IObjetoPersistente objetoPersistente)throws BaseException, SQLException{
		// The key comes last because the WHERE placeholder follows the four SET placeholders:
		// codigo=1, descripcion=2, activo=3, orden=4, oid_tipo_dominio=5.
		int CODIGO = 1;
		int DESCRIPCION = 2;
		int ACTIVO = 3;
		int ORDEN = 4;
		int OID_TIPO_DOMINIO = 5;

		TipoDominio pers = (TipoDominio) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlTipoDominio set ");
		sqlUpdate.append("codigo=?,descripcion=?,activo=?,orden=? where  oid_tipo_dominio=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		// JDBC binds by index, not by call order, so setting the key before the other values is
		// fine.
		qUpdate.setInt(OID_TIPO_DOMINIO, pers.getOID());
	
		// seteo CODIGO
		qUpdate.setString(CODIGO, pers.getCodigo()); 

		// seteo DESCRIPCION
		qUpdate.setString(DESCRIPCION, pers.getDescripcion()); 
		// seteo ACTIVO
		qUpdate.setBoolean(ACTIVO, pers.isActivo()); 
		qUpdate.setInt(ORDEN, pers.getOrden()); 
		
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	@Override
	protected void delete(IObjetoPersistente objetoPersistente)throws BaseException, SQLException{
		//Creo objeto actual
		int OID_TIPO_DOMINIO = 1;

		TipoDominio pers = (TipoDominio) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		// Soft delete: the row stays and only activo becomes 0. rehabilitar reverses this by
		// setting it back to 1.
		sqlUpdate.append("update xlTipoDominio  set activo=0  where  oid_tipo_dominio=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TIPO_DOMINIO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
			
	}

	@Override
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
        //Creo objeto actual
		int OID_TIPO_DOMINIO = 1;

		TipoDominio pers = (TipoDominio) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		// Mirror of delete: setting activo=1 restores a row that was deactivated earlier.
		sqlUpdate.append("update xlTipoDominio  set activo=1  where  oid_tipo_dominio=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TIPO_DOMINIO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	
	}

	@Override
	public PreparedStatement prepararSelect(int aSelect,
			Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement ps = null;
		// Codes 1, 2 and 4 are handled. Any other code, such as 3, leaves ps null, so the caller
		// gets null rather than an exception.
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
		int OID_TIPO_DOMINIO = 1;

		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		textSQL.append("SELECT * FROM  xlTipoDominio ");
		textSQL.append(" WHERE oid_tipo_dominio = ? ");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The condition must be an Integer holding the OID. Another type throws
		// ClassCastException, and null throws NullPointerException on intValue().
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(OID_TIPO_DOMINIO,oid);		
		return querySelect;		
	}
	
	private PreparedStatement selectByCodigo( Object aCondiciones)throws BaseException, SQLException {
		int CODIGO = 1;

		
		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		textSQL.append("SELECT * FROM  xlTipoDominio ");
		textSQL.append(" WHERE codigo = ? ");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The condition must be a String code, which is bound to the single placeholder.
		String codigo = ((String)aCondiciones);
		querySelect.setString(CODIGO,codigo);		
		return querySelect;		
	}
	
	private PreparedStatement selectAllHelp( Object aCondiciones)throws BaseException, SQLException {
		
		
		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		// Columns are aliased to oid, codigo and descripcion, plus activo, giving the shape used
		// for help listings. aCondiciones is ignored and no filter is applied, so inactive rows
		// are listed too.
		textSQL.append("SELECT oid_tipo_dominio oid," );
		textSQL.append( "codigo codigo, ");
		textSQL.append( "descripcion descripcion ,activo ");
		textSQL.append( " from xlTipoDominio");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;		
	}
	

}
