/*
 * Stores Where conditions in the xlWhere table, each tied to a parent Select through oid_select
 * and carrying an orden value. insert and update write the Select's OID, orden, the condition text
 * cond_where and activo. delete and rehabilitar only toggle activo. prepararSelect turns a query
 * code into an unexecuted statement, and the extra code SELECT_BY_SELECT fetches every row of one
 * Select. getWhereBySelect is the static entry point: it passes that code, the Select and a
 * session to ObjetoLogico.getObjects and returns the result as a List.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Select;
import framework.xlook.bm.Where;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBWhere extends DBObjetoPersistente {
	public static final String OID_WHERE = "oid_where";	
	public static final String OID_SELECT = "oid_select"; 
	
	public static final String ORDEN= "orden"; 
	public static final String COND_WHERE= "cond_where"; 
	public static final String ACTIVO = "activo";

	/**
	 * Query code for selectBySelect. Its value of 100 is distinct from codes 1, 2 and 4, which
	 * prepararSelect also handles.
	 */
	public static final int SELECT_BY_SELECT = 100;
	
	@Override
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Creo objeto actual
		int OID_WHERE = 1;
		// Indexes follow the INSERT column list: OID_WHERE=1, OID_SELECT=2, ORDEN=3, COND_WHERE=4,
		// ACTIVO=5.
		int OID_SELECT = 2;
		int ORDEN = 3;
		int COND_WHERE = 4;
		int ACTIVO = 5;
		Where pers = (Where) objetoPersistente;
		// Armo el INSERT
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into xlWhere ");
		sqlInsert.append(" ( OID_WHERE,OID_SELECT,ORDEN,COND_WHERE,ACTIVO)");
		sqlInsert.append(" values (?,?,?,?,?) ");
		
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		// seteo OID_WHERE
		qInsert.setInt(OID_WHERE, pers.getOID());
		
		// The parent Select supplies the oid_select value. If getSelect() returns null, a
		// NullPointerException is thrown before anything is executed.
		qInsert.setInt(OID_SELECT, pers.getSelect().getOID());
		qInsert.setInt(ORDEN, pers.getOrden());
		
		qInsert.setString(COND_WHERE, pers.getCond_where());
		// seteo ACTIVO
		qInsert.setBoolean(ACTIVO, pers.isActivo()); 
		
		qInsert.executeUpdate();
		qInsert.close();
		
	}

	@Override
	protected void update(IObjetoPersistente objetoPersistente)throws BaseException, SQLException{
		// The key moves to index 5 because the WHERE placeholder comes after the four SET
		// placeholders.
		int OID_SELECT = 1;
		int ORDEN = 2;
		int COND_WHERE = 3;
		int ACTIVO = 4;
		int OID_WHERE = 5;

		Where pers = (Where) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update xlWhere set ");
		sqlUpdate.append("oid_select=?,orden=?,cond_where=?,activo=? where  oid_where=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_WHERE, pers.getOID());
		
		// oid_select is rebound on every update, so changing the object's Select moves the
		// condition to that Select.
		qUpdate.setInt(OID_SELECT, pers.getSelect().getOID());
		qUpdate.setInt(ORDEN, pers.getOrden());
		
		qUpdate.setString(COND_WHERE, pers.getCond_where());
		// seteo ACTIVO
		qUpdate.setBoolean(ACTIVO, pers.isActivo()); 
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	@Override
	protected void delete(IObjetoPersistente objetoPersistente)throws BaseException, SQLException{
		//Creo objeto actual
		int OID_WHERE = 1;

		Where pers = (Where) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		// Soft delete: activo becomes 0 and the row stays. It still appears in selectBySelect
		// results, because that query has no activo filter.
		sqlUpdate.append("update xlWhere  set activo=0  where  oid_where=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_WHERE, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	
	}

	@Override
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
        //Creo objeto actual
		int OID_WHERE = 1;

		Where pers = (Where) objetoPersistente;
		// Creo el UPDATE
		StringBuffer sqlUpdate = new StringBuffer();
		// Reverses delete by setting activo back to 1.
		sqlUpdate.append("update xlWhere  set activo=1  where  oid_where=? ");
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_WHERE, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	
	@Override
	public PreparedStatement prepararSelect(int aSelect,
			Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement ps = null;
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
			// Matches the code that getWhereBySelect passes. The default branch leaves ps null, as
			// does any other unlisted code.
			case DBWhere.SELECT_BY_SELECT:
				ps = selectBySelect(aCondiciones);
				break;	
			default :
				break;	
	
	       }
		return ps;
	}
	
	private PreparedStatement selectByOID( Object aCondiciones)throws BaseException, SQLException {
		int OID_WHERE = 1;

		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		textSQL.append("SELECT * FROM  xlWhere ");
		textSQL.append(" WHERE oid_where = ? ");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// Expects an Integer OID. Null fails with NullPointerException on intValue().
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(OID_WHERE,oid);		
		return querySelect;		
	}
	
	private PreparedStatement selectBySelect( Object aCondiciones)throws BaseException, SQLException {
		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		textSQL.append("SELECT * FROM  xlWhere ");
		textSQL.append(" WHERE oid_select = ? ");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// Here the condition is a Select object, not an id. Its OID is bound to the single
		// placeholder, so a Select with OID 7 yields every xlWhere row whose oid_select is 7.
		Select select = (Select)aCondiciones;
		querySelect.setInt(1,select.getOID());		
		return querySelect;		
	}
	
	private PreparedStatement selectByCodigo( Object aCondiciones)throws BaseException, SQLException {
		int CODIGO = 1;

		
		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		textSQL.append("SELECT * FROM  xlWhere ");
		// Filters on codigo. The condition must be a String.
		textSQL.append(" WHERE codigo = ? ");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		String codigo = ((String)aCondiciones);
		querySelect.setString(CODIGO,codigo);		
		return querySelect;		
	}
	
	private PreparedStatement selectAllHelp( Object aCondiciones)throws BaseException, SQLException {
		
		
		// Armo el SELECT
		StringBuffer textSQL= new StringBuffer();
		// Aliases oid_where as oid and reads codigo and descripcion as they are. aCondiciones is
		// unused and every row is returned.
		textSQL.append("SELECT oid_where oid," );
		textSQL.append( " codigo, ");
		textSQL.append( " descripcion ,activo ");
		textSQL.append( " from xlWhere");
		PreparedStatement querySelect =  this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;		
	}

	public static List getWhereBySelect(Select aSelect, ISesion aSesion) throws BaseException{
		// Calls ObjetoLogico.getObjects with Where.NICKNAME, code 100, the given Select as the
		// condition and a new ListObserver, then casts the returned object to List.
		return (List)ObjetoLogico.getObjects(Where.NICKNAME,DBWhere.SELECT_BY_SELECT, aSelect,new ListObserver(),aSesion);
	}
	

}
