/*
 * Maps Field objects to rows of xlField. Each field belongs to one Select through oid_select and
 * carries an order, a physical name, column and table aliases, a type, a nickname, a
 * confidentiality level and an active flag. insert and update write all ten columns and store 0
 * when the confidentiality level is null, while delete and rehabilitar only switch activo between
 * 0 and 1. prepararSelect turns a select id into a prepared, unexecuted statement.
 * getFieldsBySelect calls ObjetoLogico.getObjects with SELECT_BY_SELECT to get a List of the
 * fields of one Select.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Field;
import framework.xlook.bm.Select;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public	class DBField extends DBObjetoPersistente
  {

	/**
	 * Column names of xlField, used to build the UPDATE, soft-delete and SELECT texts.
	 */
	public static final String OID_FIELD = 			"oid_field";
	public static final String ORDEN = 				"orden";
	public static final String OID_SELECT =			"oid_select";
	public static final String NOMBRE_FISICO = 		"nombre_fisico";
	public static final String ALIAS_CAMPO = 		"alias_campo";
	public static final String ALIAS_TABLA = 		"alias_tabla";
	public static final String TIPO =			 	"tipo";
	public static final String NICKNAME = 			"nickname";
	public static final String NIVEL_CONFIDENCIAL =	"nivel_confidencial";
	public static final String ACTIVO = 			"activo";

	/**
	 * Id that prepararSelect routes to selectBySelect.
	 */
	public static final int SELECT_BY_SELECT=100;

	@Override
	protected void	insert ( IObjetoPersistente objetoPersistente)
	throws BaseException,SQLException{
		
		// Locals hold the JDBC positions 1 to 10 in the order of the insert column list; inside
		// this method they shadow the static column names.
		int OD_FIELD = 1;
		int ORDEN = 2;
		int OID_SELECT = 3;
		int NOMBRE_FISICO = 4;
		int ALIAS_CAMPO = 5;
		int ALIAS_TABLA = 6;
		int TIPO = 7;
		int NICKNAME = 8;
		int NIVEK_CONFIDENCIAL = 9;
		int ACTIVO = 10;
		
		PreparedStatement qInsert;
		Field pers=(Field)objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into " ); 
		sqlInsert.append("xlField");
		sqlInsert.append("  ( ");
		sqlInsert.append("OID_FIELD,");
		sqlInsert.append("ORDEN,");
		sqlInsert.append("OID_SELECT,");
		sqlInsert.append("NOMBRE_FISICO,");
		sqlInsert.append("ALIAS_CAMPO,");
		sqlInsert.append("ALIAS_TABLA,");
		sqlInsert.append("TIPO,");
		sqlInsert.append("NICKNAME,");
		sqlInsert.append("NIVEL_CONFIDENCIAL,");
		sqlInsert.append("ACTIVO");
		sqlInsert.append(") values (?,?,?,?,?,?,?,?,?,?) ");
		
		qInsert =  this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

		qInsert.setInt( OD_FIELD, pers.getOID() );
		qInsert.setInt( ORDEN,  pers.getOrden() );
		// getSelect must be non-null because its OID is read.
		qInsert.setInt( OID_SELECT,  pers.getSelect().getOID() );
		qInsert.setString( NOMBRE_FISICO,  pers.getNombre_fisico() );
		qInsert.setString( ALIAS_CAMPO,  pers.getAlias_campo() );
		qInsert.setString( ALIAS_TABLA,  pers.getAlias_tabla() );
		qInsert.setString( TIPO,  pers.getTipo() );
		qInsert.setString( NICKNAME,  pers.getNickname() );
		
		// A null confidentiality level is stored as 0 rather than SQL NULL, so this method never
		// writes NULL to that column; a Field with no level is inserted with nivel_confidencial 0.
		if (pers.getNivel_confidencia() != null ){
			qInsert.setInt( NIVEK_CONFIDENCIAL,  pers.getNivel_confidencia().intValue() );
		} else { 
			qInsert.setInt( NIVEK_CONFIDENCIAL,  0 );
		}
		qInsert.setBoolean( ACTIVO, pers.isActivo() );
		
		qInsert.executeUpdate();
		qInsert.close();
		
	}
		
	@Override
	protected void update (IObjetoPersistente objetoPersistente)	throws BaseException,SQLException{
		
		// The nine SET columns come first and the key is the tenth placeholder, so OD_FIELD is 10
		// here and 1 in insert.
		int ORDEN = 1;
		int OID_SELECT = 2;
		int NOMBRE_FISICO = 3;
		int ALIAS_CAMPO = 4;
		int ALIAS_TABLA = 5;
		int TIPO = 6;
		int NICKNAME = 7;
		int NIVEK_CONFIDENCIAL = 8;
		int ACTIVO = 9;
		int OD_FIELD = 10;
		
		PreparedStatement qUpdate;
		Field pers = (Field)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update ");
		sqlUpdate.append("xlField");
		sqlUpdate.append(" set ");
		// Class-qualified names pick the column strings, because the bare names are shadowed by
		// the int positions above.
		sqlUpdate.append(DBField.ORDEN + "=?,");
		sqlUpdate.append(DBField.OID_SELECT + "=?,");
		sqlUpdate.append(DBField.NOMBRE_FISICO + "=?,");
		sqlUpdate.append(DBField.ALIAS_CAMPO + "=?,");
		sqlUpdate.append(DBField.ALIAS_TABLA + "=?,");
		sqlUpdate.append(DBField.TIPO + "=?,");
		sqlUpdate.append(DBField.NICKNAME + "=?,");
		sqlUpdate.append(DBField.NIVEL_CONFIDENCIAL + "=?,");
		sqlUpdate.append(DBField.ACTIVO + "=?");
		sqlUpdate.append(" where ");
		sqlUpdate.append(" " + DBField.OID_FIELD + "=? ");

		qUpdate= this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt( OD_FIELD, pers.getOID() );
		qUpdate.setInt( ORDEN,  pers.getOrden() );
		qUpdate.setInt( OID_SELECT,  pers.getSelect().getOID() );
		qUpdate.setString( NOMBRE_FISICO,  pers.getNombre_fisico() );
		qUpdate.setString( ALIAS_CAMPO,  pers.getAlias_campo() );
		qUpdate.setString( ALIAS_TABLA,  pers.getAlias_tabla() );
		qUpdate.setString( TIPO,  pers.getTipo() );
		qUpdate.setString( NICKNAME,  pers.getNickname() );
		
		// Applies the same null-to-0 rule as insert, so both writes store the same value for a
		// missing level.
		if (pers.getNivel_confidencia() != null ){
			qUpdate.setInt( NIVEK_CONFIDENCIAL,  pers.getNivel_confidencia().intValue() );
		} else { 
			qUpdate.setInt( NIVEK_CONFIDENCIAL,  0 );
		}
		qUpdate.setBoolean( ACTIVO, pers.isActivo() );

		qUpdate.executeUpdate();
		qUpdate.close();

	}

	/**
	 * Soft delete: only activo becomes 0, and rehabilitar sets it back to 1.
	 */
	@Override
	protected void delete (IObjetoPersistente objetoPersistente) throws BaseException,SQLException{
		int OD_FIELD = 1;
		
		PreparedStatement qUpdate;
		Field pers=(Field)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update ");
		sqlUpdate.append("xlField ");
		sqlUpdate.append(" set activo=0  ");
		// No local variable is named OID_FIELD here, so this is the column name, giving where
		// oid_field=?.
		sqlUpdate.append("where  " + OID_FIELD + "=? ");
		

		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(	 OD_FIELD, pers.getOID() );
		qUpdate.executeUpdate();
		qUpdate.close();
       
	}
	
	@Override
	protected void rehabilitar (IObjetoPersistente objetoPersistente) throws BaseException,SQLException{
		
		int OD_FIELD = 1;
		
		PreparedStatement qUpdate;
		Field pers=(Field)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update ");
		sqlUpdate.append("xlField ");
		sqlUpdate.append(" set activo=1  ");
		sqlUpdate.append("where  " + OID_FIELD + "=? ");

		qUpdate= this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString() );
		qUpdate.setInt(	 OD_FIELD, pers.getOID() );
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	@Override
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,SQLException{
		PreparedStatement ps =null;

		// Ids 1, 2, 4 and 100 are handled; any other id returns null.
		switch (aSelect){
			case 1:
				ps=selectByOID(aCondiciones);
				break;
			case 2:
				ps=selectByCodigo(aCondiciones);
				break;
			case SELECT_BY_SELECT:
				ps=	this.selectBySelect(aCondiciones);
				break;
			case 4:
				ps=selectAllHelp(aCondiciones);
				break;
			}
			return ps;
	}

	private PreparedStatement selectByOID( Object aCondiciones ) throws BaseException,SQLException	{
		
		int OD_FIELD = 1;
		PreparedStatement querySelect;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlField ");
		textSQL.append(" WHERE " + OID_FIELD + " = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// The condition must be an Integer holding the field OID.
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(	OD_FIELD,oid	);
		return querySelect;
	    }
	
	/**
	 * Returns every field of a Select, active or not, because no condition on activo is added.
	 */
	private PreparedStatement selectBySelect(Object aCondiciones)	throws BaseException,SQLException{
		
		// This local shadows the static OID_SELECT as a position, but the SQL text names
		// DBField.OID_SELECT explicitly, so the column name is still used.
		int OID_SELECT = 1;
		
		PreparedStatement querySelect;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlField ");
		textSQL.append(" WHERE " + DBField.OID_SELECT + " = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// The condition must be a non-null Select; its OID fills the only placeholder.
		Select select = (Select)aCondiciones;
		querySelect.setInt(OID_SELECT,select.getOID());
		return querySelect;
    	}
		
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException,SQLException	{
		int CODIGO = 1; 
		
		PreparedStatement querySelect;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM ");
		textSQL.append( " xlField ");
		textSQL.append(" WHERE codigo = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());


		// The condition must be a String, bound as the single parameter.
		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO,codigo);
		return querySelect;
    	}

	/**
	 * Ignores aCondiciones and binds nothing; the key column is aliased as oid.
	 */
	private PreparedStatement selectAllHelp(Object aCondiciones)throws BaseException, SQLException{
	
	
		PreparedStatement querySelect;
		 
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT ");
		textSQL.append(OID_FIELD + " oid, ");
		textSQL.append("codigo" + "," + "  ");
		textSQL.append("descripcion" + " ,");
		textSQL.append(ACTIVO + " ");
		textSQL.append(" from xlField");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
	
		return querySelect;
	    }

	/**
	 * The Select passed here becomes aCondiciones in selectBySelect, and the ListObserver matches
	 * the cast of the result to List.
	 */
	public static List getFieldsBySelect(Select aSelect, ISesion aSesion) throws BaseException{
			return	(List)ObjetoLogico.getObjects( Field.NICKNAME,
											   SELECT_BY_SELECT,
											   aSelect,
											   new ListObserver(),
											   aSesion );
		}

	}
