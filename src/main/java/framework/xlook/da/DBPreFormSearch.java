/*
 * Maps PreFormSearch objects to rows of the xlPreFormSearch table through JDBC prepared statements
 * built on the session's connection. The methods insert, update, delete and rehabilitar each cast
 * the persistent object, bind its values by parameter position, run one statement and then close
 * it. prepararSelect turns a numeric select code into a statement that is prepared and bound but
 * not yet executed. getCamposByObjXLook loads the rows of one ObjetoXLook through
 * ObjetoLogico.getObjects with SELECT_BY_OBJ_XLOOK, so that code and the matching branch in
 * prepararSelect must stay in step.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.PreFormSearch;

import java.util.List;

public class DBPreFormSearch extends DBObjetoPersistente  {

	 /**
	  * Column names of xlPreFormSearch; inside each method, local int constants with the same
	  * names shadow these and stand for parameter positions instead.
	  */
	 public static final String OID_PREFORM_SEARCH = "oid_preform_search";
	 public static final String OID_OBJ_XLOOK = "oid_obj_xlook";
	 public static final String OID_FIELD = "oid_field";
	 public static final String NOMBRE_LOGICO = "nombre_logico";
	 public static final String TIPO_CONDICION = "tipo_condicion";
	 public static final String CAMBIAR_TIPO_COND = "cambiar_tipo_cond";
	 public static final String NICKNAME = "nickname";
	 public static final String FORM_HELP = "form_help";
	 public static final String NRO_QUERY_HELP = "nro_query_help";
	 public static final String TIPO_VALIDADOR = "tipo_validador";
	 public static final String NRO_QUERY_VAL = "nro_query_val";
	 public static final String CARGA_OBLIGATORIA = "carga_obligatoria";
	 public static final String COMPORTAMIENTO = "comportamiento";
	 public static final String ACTIVO = "activo";
     public static final String ORDEN = "orden";


	 /**
	  * Select code that prepararSelect routes to selectByObjXLook and that getCamposByObjXLook
	  * passes in; it must stay distinct from the literal codes 1, 2 and 4 handled there.
	  */
	 public static final int SELECT_BY_OBJ_XLOOK = 100;

	/**
	 * Writes one new row with all fifteen columns. Each local constant is the 1-based position of
	 * its ? in the values list, so adding a column means changing the SQL text, the positions and
	 * a setter together. Objeto_xlook and field must be set, because their OIDs are read without a
	 * null check.
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {

	 	final int OID_PREFORM_SEARCH = 1;
	 	final int OID_OBJ_XLOOK = 2;
	 	final int OID_FIELD = 3;
	 	final int NOMBRE_LOGICO = 4;
	 	final int TIPO_CONDICION = 5;
	 	final int CAMBIAR_TIPO_COND = 6;
	 	final int NICKNAME = 7;
	 	final int FORM_HELP = 8;
	 	final int NRO_QUERY_HELP = 9;
	 	final int TIPO_VALIDADOR = 10;
	 	final int NRO_QUERY_VAL = 11;
	 	final int CARGA_OBLIGATORIA = 12;
	 	final int COMPORTAMIENTO = 13;
	 	final int ACTIVO = 14;
	 	final int ORDEN = 15;

		PreFormSearch pers = (PreFormSearch) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append( " insert into xlPreFormSearch  ( OID_PREFORM_SEARCH,OID_OBJ_XLOOK,OID_FIELD,NOMBRE_LOGICO,TIPO_CONDICION,CAMBIAR_TIPO_COND,NICKNAME,FORM_HELP,NRO_QUERY_HELP,TIPO_VALIDADOR,NRO_QUERY_VAL,CARGA_OBLIGATORIA,COMPORTAMIENTO,ACTIVO , ORDEN) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");

		java.sql.PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement( sqlInsert.toString());
		qInsert.setInt( OID_PREFORM_SEARCH , pers.getOID());
		qInsert.setInt( OID_OBJ_XLOOK , pers.getObjeto_xlook().getOID());
		qInsert.setInt( OID_FIELD , pers.getField().getOID());
		qInsert.setString( NOMBRE_LOGICO , pers.getNombre_logico());
		qInsert.setString( TIPO_CONDICION , pers.getTipo_condicion());
		qInsert.setBoolean(CAMBIAR_TIPO_COND , pers.isCambiar_tipo_cond());
		// Nickname, form_help and tipo_validador are bound as SQL NULL of type VARCHAR when
		// absent.
		if(pers.getNickname()!= null){
		  qInsert.setString( NICKNAME , pers.getNickname());
		}else{
		  qInsert.setNull( NICKNAME , java.sql.Types.VARCHAR);
		}
		if(pers.getForm_help()!= null){
		  qInsert.setString( FORM_HELP , pers.getForm_help());
		}else{
		  qInsert.setNull( FORM_HELP , java.sql.Types.VARCHAR);
		}
		// Absent query numbers are written as 0 rather than NULL, so a row read back holds 0 for
		// them; nro_query_val below follows the same rule.
		if(pers.getNro_query_help()!= null){
		  qInsert.setInt( NRO_QUERY_HELP , pers.getNro_query_help());
		}else{
		  qInsert.setInt( NRO_QUERY_HELP , 0);
		}
		if(pers.getTipo_validador()!= null){
		  qInsert.setString( TIPO_VALIDADOR , pers.getTipo_validador());
		}else{
		  qInsert.setNull( TIPO_VALIDADOR , java.sql.Types.VARCHAR);
		}
		if(pers.getNro_query_val()!= null){
		  qInsert.setInt( NRO_QUERY_VAL , pers.getNro_query_val());
		}else{
		  qInsert.setInt( NRO_QUERY_VAL , 0);
		}
		qInsert.setBoolean(CARGA_OBLIGATORIA , pers.isCarga_obligatoria());
		qInsert.setString( COMPORTAMIENTO , pers.getComportamiento());
		qInsert.setBoolean(ACTIVO , pers.isActivo());
		qInsert.setInt( ORDEN , pers.getOrden());

		qInsert.executeUpdate();
		qInsert.close();

	}

	/**
	 * Rewrites every column except the key, using the same null handling as insert; the positions
	 * follow the SET list, not the insert column list.
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {

	 	final int OID_OBJ_XLOOK = 1;
	 	final int OID_FIELD = 2;
	 	final int NOMBRE_LOGICO = 3;
	 	final int TIPO_CONDICION = 4;
	 	final int CAMBIAR_TIPO_COND = 5;
	 	final int NICKNAME = 6;
	 	final int FORM_HELP = 7;
	 	final int NRO_QUERY_HELP = 8;
	 	final int TIPO_VALIDADOR = 9;
	 	final int NRO_QUERY_VAL = 10;
	 	final int CARGA_OBLIGATORIA = 11;
	 	final int COMPORTAMIENTO = 12;
	 	final int ACTIVO = 13;
	 	final int ORDEN = 14;

	 	// The key's ? sits in the WHERE clause after the fourteen SET placeholders, so its
	 	// position is 15 even though it is bound first below.
	 	final int OID_PREFORM_SEARCH = 15;

		PreFormSearch pers = (PreFormSearch) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( " update xlPreFormSearch set oid_obj_xlook=?,oid_field=?,nombre_logico=?,tipo_condicion=?,cambiar_tipo_cond=?,nickname=?,form_help=?,nro_query_help=?,tipo_validador=?,nro_query_val=?,carga_obligatoria=?,comportamiento=?,activo=? , orden = ?  where  oid_preform_search=? ");

		java.sql.PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString());

		qUpdate.setInt( OID_PREFORM_SEARCH , pers.getOID());
		qUpdate.setInt( OID_OBJ_XLOOK , pers.getObjeto_xlook().getOID());
		qUpdate.setInt( OID_FIELD , pers.getField().getOID());
		qUpdate.setString( NOMBRE_LOGICO , pers.getNombre_logico());
		qUpdate.setString( TIPO_CONDICION , pers.getTipo_condicion());
		qUpdate.setBoolean(CAMBIAR_TIPO_COND , pers.isCambiar_tipo_cond());
		if(pers.getNickname()!= null){
		  qUpdate.setString( NICKNAME , pers.getNickname());
		}else{
		  qUpdate.setNull( NICKNAME , java.sql.Types.VARCHAR);
		}
		if(pers.getForm_help()!= null){
		  qUpdate.setString( FORM_HELP , pers.getForm_help());
		}else{
		  qUpdate.setNull( FORM_HELP , java.sql.Types.VARCHAR);
		}
		if(pers.getNro_query_help()!= null){
		  qUpdate.setInt( NRO_QUERY_HELP , pers.getNro_query_help());
		}else{
		  qUpdate.setInt( NRO_QUERY_HELP , 0);
		}
		if(pers.getTipo_validador()!= null){
		  qUpdate.setString( TIPO_VALIDADOR , pers.getTipo_validador());
		}else{
		  qUpdate.setNull( TIPO_VALIDADOR , java.sql.Types.VARCHAR);
		}
		if(pers.getNro_query_val()!= null){
		  qUpdate.setInt( NRO_QUERY_VAL , pers.getNro_query_val());
		}else{
		  qUpdate.setInt( NRO_QUERY_VAL , 0);
		}
		qUpdate.setBoolean(CARGA_OBLIGATORIA , pers.isCarga_obligatoria());
		qUpdate.setString( COMPORTAMIENTO , pers.getComportamiento());
		qUpdate.setBoolean(ACTIVO , pers.isActivo());
		qUpdate.setInt( ORDEN , pers.getOrden());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Removes the row outright by its OID; only getOID is read from the object.
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {

	 	final int OID_PREFORM_SEARCH = 1;

		PreFormSearch pers = (PreFormSearch) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( "delete from xlPreFormSearch  where  oid_preform_search=? ");
		java.sql.PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString());

		qUpdate.setInt( OID_PREFORM_SEARCH , pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}

	/**
	 * Reactivates a row by setting activo to 1, matched on the object's OID alone.
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {
	 	final int OID_PREFORM_SEARCH = 1;

		PreFormSearch pers = (PreFormSearch) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( "update xlPreFormSearch  set activo=1  where  oid_preform_search=? ");
		java.sql.PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString());

		qUpdate.setInt( OID_PREFORM_SEARCH , pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}

	/**
	 * Maps a select code to a builder: 1 selects by OID (Integer), 2 by codigo (String), 4 selects
	 * all rows for help lists, and SELECT_BY_OBJ_XLOOK selects by owning ObjetoXLook. Any other
	 * code returns null. Each builder casts aCondiciones, so the wrong type for a code throws
	 * ClassCastException.
	 */
	public java.sql.PreparedStatement prepararSelect(int aSelect , Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
		java.sql.PreparedStatement ps = null;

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
			case SELECT_BY_OBJ_XLOOK:
				ps = selectByObjXLook(aCondiciones);
				break;
			default :
				break;
			}
		 return ps;
	}

	private java.sql.PreparedStatement selectByOID(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
	 	final int OID_PREFORM_SEARCH = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlPreFormSearch ");
		textSQL.append(" WHERE oid_preform_search = ? ");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		// An Integer 7, for example, binds 7 and matches at most the one row whose key is 7.
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt( OID_PREFORM_SEARCH , oid);
		return querySelect;
	}

	private java.sql.PreparedStatement selectByObjXLook(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlPreFormSearch ");
		textSQL.append(" WHERE oid_obj_xlook = ? ");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		framework.xlook.bm.ObjetoXLook objXLook = (framework.xlook.bm.ObjetoXLook)aCondiciones;
		// Only the object's OID is bound: an ObjetoXLook with OID 12 yields every row whose
		// oid_obj_xlook is 12, active or not. There is no ORDER BY, so the orden column does not
		// set the row order.
		querySelect.setInt( 1 , objXLook.getOID());
		return querySelect;
	}

	private java.sql.PreparedStatement selectByCodigo(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
	 	final int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlPreFormSearch ");
		// Filters by the codigo column.
		textSQL.append(" WHERE codigo = ? ");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		// aCondiciones must be a String for this code.
		String codigo = (String) aCondiciones;
		querySelect.setString( CODIGO , codigo );
		return querySelect;
	}


	/**
	 * Ignores aCondiciones and returns every row, inactive ones included, with the key aliased as
	 * oid.
	 */
	private java.sql.PreparedStatement selectAllHelp(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT oid_preform_search oid, codigo,  descripcion ,activo ");
		textSQL.append(" from xlPreFormSearch");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		return querySelect;
	}

	/**
	 * Returns as a List the PreFormSearch objects attached to objXLook. It passes
	 * PreFormSearch.NICKNAME, the select code, objXLook as the condition and a new ListObserver to
	 * ObjetoLogico.getObjects, then casts that call's result.
	 */
	public static java.util.List getCamposByObjXLook(ObjetoXLook objXLook , framework.applicarionServer.bl.Sesion.ISesion aSesion) throws framework.request.bl.Utils.BaseException{
		List camposPreSearch = (List) ObjetoLogico.getObjects( 
        	PreFormSearch.NICKNAME ,
            DBPreFormSearch.SELECT_BY_OBJ_XLOOK ,
            objXLook ,
            new ListObserver() ,
            aSesion);
        return camposPreSearch;
	}

 

}
