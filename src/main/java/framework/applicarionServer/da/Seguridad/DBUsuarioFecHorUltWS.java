/*
 * Persists UsuarioFecHorUltWS objects in the SEUSUSOWEB table, which pairs a web user oid with a
 * date and time stored in fecHorUltWS. Insert writes both columns, and update rewrites only the
 * timestamp for a given oid. Delete and rehabilitar toggle an activo column instead of removing
 * rows. prepararSelect serves three query codes, each built on the session's current connection.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.UsuarioFecHorUltWS;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class DBUsuarioFecHorUltWS extends DBObjetoPersistente{

	/**
	 * Column names of SEUSUSOWEB. The write methods shadow these with local ints that hold
	 * placeholder positions.
	 */
	public static final String 	OID_USU_SO_WEB = "OID_USU_SO_WEB";
	public static final String 	FECHORULTWS = "fecHorUltWS";

	
	/**
	 * 
	 * Implementacion de la operacion INSERT. Atención con el tema de la concurrencia... 
	 * @param objetoPersistente objeto en memoria
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Positions match the (?,?) order: oid first, timestamp second.
		int OID_USU_SO_WEB = 1;
		int FECHORULTWS    = 2;

		UsuarioFecHorUltWS pers = (UsuarioFecHorUltWS)objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();	 

		/* insert de la tabla 
	     */
		sqlInsert.append(" insert into SEUSUSOWEB "); 
	    sqlInsert.append(" ( OID_USU_SO_WEB,FECHORULTWS) ");
	    sqlInsert.append(" values "); 
		sqlInsert.append(" (?,?) ");
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
	    
		qInsert.setInt(OID_USU_SO_WEB, pers.getOID());
		// The date from getFechorultws() is converted through its millisecond value into a
		// java.sql.Timestamp, so the time of day is kept. A null date throws NullPointerException
		// at this line.
		qInsert.setTimestamp(FECHORULTWS, new Timestamp(pers.getFechorultws().getTime()));

	    qInsert.executeUpdate();
		qInsert.close();
	}

	/**
	 * 
	 * Implementacion de la operacion UPDATE. Atención con el tema de la concurrencia... 
	 * @param objetoPersistente objeto en memoria
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Here the timestamp is placeholder 1 and the oid placeholder 2, the reverse of insert,
		// because the SET clause comes before the WHERE clause.
		int FECHORULTWS	= 1;
		int OID_USU_SO_WEB = 2;

		UsuarioFecHorUltWS pers = (UsuarioFecHorUltWS)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();	 
		sqlUpdate.append(" update SEUSUSOWEB set fecHorUltWS=? ");
		sqlUpdate.append(" where ");
		sqlUpdate.append(" OID_USU_SO_WEB=? ");

		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_USU_SO_WEB, pers.getOID());
		qUpdate.setTimestamp(FECHORULTWS, new Timestamp(pers.getFechorultws().getTime()));
		
		qUpdate.executeUpdate();
		qUpdate.close();
	}    

	/**
	 * 
	 * Implementacion de la operacion DELETE. Atención con el tema de la concurrencia... 
	 * @param objetoPersistente objeto en memoria
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Logical delete keyed on OID_USU_SO_WEB: sets activo to 0 and leaves the row in place.
		// The local name OID_USUARIO here means parameter position 1.
		int OID_USUARIO = 1;

		UsuarioFecHorUltWS pers = (UsuarioFecHorUltWS)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();	 
		sqlUpdate.append("update SEUSUSOWEB "); 
		sqlUpdate.append(" set activo=0 "); 
		sqlUpdate.append(" where "); 
		sqlUpdate.append(" OID_USU_SO_WEB=? "); 		
    	
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_USUARIO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	} 

	/**
	 * 
	 * Implementacion de la operacion rehabilitar. Atención con el tema de la concurrencia... 
	 * @param	objetoPersistente objeto en memoria
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Sets activo back to 1 for the same row that delete marked with 0.
		int OID_USUARIO = 1;

		UsuarioFecHorUltWS pers = (UsuarioFecHorUltWS)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();	 
		sqlUpdate.append("update SEUSUSOWEB "); 
		sqlUpdate.append(" set activo=1 "); 
		sqlUpdate.append(" where "); 
		sqlUpdate.append(" OID_USU_SO_WEB=? "); 		
    	
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_USUARIO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}    

	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,SQLException {	
		// Only codes 1, 2 and 4 have cases; any other code returns null.
		PreparedStatement ps = null;

		switch(aSelect){
		case 1:
			ps = this.selectByOID(aCondiciones);
			break;  
		case 2:
			ps = this.selectByCodigo(aCondiciones);
			break;
		case 4:
			ps = this.selectAllHelp(aCondiciones);
			break;
		}
		return ps;    	
	}



	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException{
		int OID_USUARIO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  SEUSUSOWEB ");
		textSQL.append(" WHERE OID_USU_SO_WEB = ? ");      		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// aCondiciones must be an Integer oid; it is unboxed before binding.
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(OID_USUARIO, oid);
		return querySelect;
	}

	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException{
		int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  SEUSUSOWEB ");
		// Filters on a codigo column, so aCondiciones must be a String.
		textSQL.append(" WHERE codigo = ? ");      		

		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO, codigo);

		return querySelect;
	}	

	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException{

		StringBuffer textSQL = new StringBuffer();
		// Help list aliased to oid, codigo, descripcion and activo, with no filter, so rows with
		// activo 0 appear as well.
		textSQL.append("SELECT OID_USU_SO_WEB oid, codigo,  descripcion ,activo "); 
		textSQL.append(" from SEUSUSOWEB");

		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
	}  

}
