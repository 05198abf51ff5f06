/*
 * Persists PresentacionXLook objects in the xlPresentacion table through JDBC prepared statements
 * on the session's connection, using the same binding pattern as DBPreFormSearch. Deletion here is
 * logical: delete sets activo to 0 and rehabilitar sets it back to 1, so this class never removes
 * a row. prepararSelect returns bound but unexecuted statements. getPresentaciones loads the
 * presentations of one ObjetoXLook through SELECT_BY_OID_OBJ_XLOOK, which prepararSelect routes to
 * selectByObjXLook.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.PresentacionXLook;

import java.util.List;

public class DBPresentacionXLook extends DBObjetoPersistente  {

	 /**
	  * Column names of xlPresentacion; the int constants of the same names inside each method
	  * shadow them as parameter positions.
	  */
	 public static final String OID_PRESENTACION = "oid_presentacion";
	 public static final String NOMBRE = "nombre";
	 public static final String OID_OBJ_XLOOK = "oid_obj_xlook";
	 public static final String USAR_POR_DEFECTO = "usar_por_defecto";
	 public static final String ACTIVO = "activo";


	 /**
	  * Select code routed by prepararSelect to selectByObjXLook and used by getPresentaciones; it
	  * must stay distinct from the literal codes 1, 2 and 4.
	  */
	 public static final int SELECT_BY_OID_OBJ_XLOOK = 100;

	/**
	 * Inserts all five columns in the order of the column list. getObj_xlook must be set, because
	 * its OID is read without a null check.
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {

	 	final int OID_PRESENTACION = 1;
	 	final int NOMBRE = 2;
	 	final int OID_OBJ_XLOOK = 3;
	 	final int USAR_POR_DEFECTO = 4;
	 	final int ACTIVO = 5;

		PresentacionXLook pers = (PresentacionXLook) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append( " insert into xlPresentacion  ( OID_PRESENTACION,NOMBRE,OID_OBJ_XLOOK,USAR_POR_DEFECTO,ACTIVO) values (?,?,?,?,?) ");

		java.sql.PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement( sqlInsert.toString());
		qInsert.setInt( OID_PRESENTACION , pers.getOID());
		qInsert.setString( NOMBRE , pers.getNombre());
		qInsert.setInt( OID_OBJ_XLOOK , pers.getObj_xlook().getOID());
		qInsert.setBoolean(USAR_POR_DEFECTO , pers.isUsar_por_defecto());
		qInsert.setBoolean(ACTIVO , pers.isActivo());

		qInsert.executeUpdate();
		qInsert.close();

	}

	protected void update(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {

	 	final int NOMBRE = 1;
	 	final int OID_OBJ_XLOOK = 2;
	 	final int USAR_POR_DEFECTO = 3;
	 	final int ACTIVO = 4;

	 	// The key's ? follows the four SET placeholders, so it is position 5 although it is bound
	 	// first below.
	 	final int OID_PRESENTACION = 5;

		PresentacionXLook pers = (PresentacionXLook) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( " update xlPresentacion set nombre=?,oid_obj_xlook=?,usar_por_defecto=?,activo=? where  oid_presentacion=? ");

		java.sql.PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString());

		qUpdate.setInt( OID_PRESENTACION , pers.getOID());
		qUpdate.setString( NOMBRE , pers.getNombre());
		qUpdate.setInt( OID_OBJ_XLOOK , pers.getObj_xlook().getOID());
		qUpdate.setBoolean(USAR_POR_DEFECTO , pers.isUsar_por_defecto());
		qUpdate.setBoolean(ACTIVO , pers.isActivo());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Marks the row inactive instead of deleting it. None of the selects here filter on activo, so
	 * the row is still returned by OID, by ObjetoXLook and in the help list.
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {

	 	final int OID_PRESENTACION = 1;

		PresentacionXLook pers = (PresentacionXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( "update xlPresentacion  set activo=0  where  oid_presentacion=? ");
		java.sql.PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString());

		qUpdate.setInt( OID_PRESENTACION , pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws framework.request.bl.Utils.BaseException, java.sql.SQLException {
	 	final int OID_PRESENTACION = 1;

		PresentacionXLook pers = (PresentacionXLook) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( "update xlPresentacion  set activo=1  where  oid_presentacion=? ");
		java.sql.PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString());

		qUpdate.setInt( OID_PRESENTACION , pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}

	/**
	 * Same code mapping as DBPreFormSearch: 1 selects by Integer OID, 2 by String codigo, 4
	 * returns every row, and SELECT_BY_OID_OBJ_XLOOK selects by ObjetoXLook. Any other code yields
	 * null, and a condition of the wrong type fails its cast.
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
			case SELECT_BY_OID_OBJ_XLOOK:
				ps = selectByObjXLook(aCondiciones);
				break;
			default :
				break;
			}
		 return ps;
	}

	private java.sql.PreparedStatement selectByOID(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
	 	final int OID_PRESENTACION = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlPresentacion ");
		textSQL.append(" WHERE oid_presentacion = ? ");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt( OID_PRESENTACION , oid);
		return querySelect;
	}

	private java.sql.PreparedStatement selectByObjXLook(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlPresentacion ");
		textSQL.append(" WHERE oid_obj_xlook = ? ");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		framework.xlook.bm.ObjetoXLook objXLook = (framework.xlook.bm.ObjetoXLook)aCondiciones;
		// For example, an ObjetoXLook with OID 5 matches every presentation row with oid_obj_xlook
		// 5, whatever its activo or usar_por_defecto value.
		querySelect.setInt( 1 , objXLook.getOID());
		return querySelect;
	}

	private java.sql.PreparedStatement selectByCodigo(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
	 	final int CODIGO = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlPresentacion ");
		// Matches on the codigo column, the same one selectAllHelp reads.
		textSQL.append(" WHERE codigo = ? ");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		String codigo = (String) aCondiciones;
		querySelect.setString( CODIGO , codigo );
		return querySelect;
	}

	/**
	 * aCondiciones is not used; every row comes back with the key aliased as oid.
	 */
	private java.sql.PreparedStatement selectAllHelp(Object aCondiciones) throws framework.request.bl.Utils.BaseException, java.sql.SQLException{
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT oid_presentacion oid, codigo,  descripcion ,activo ");
		textSQL.append(" from xlPresentacion");
		java.sql.PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString());
		return querySelect;
	}

	/**
	 * Returns every PresentacionXLook stored for objXLook, inactive ones included, as the List
	 * built by ObjetoLogico.getObjects with a fresh ListObserver. Picking the one flagged
	 * usar_por_defecto is left to the caller.
	 */
	public static java.util.List getPresentaciones(ObjetoXLook objXLook , framework.applicarionServer.bl.Sesion.ISesion aSesion) throws framework.request.bl.Utils.BaseException{
		List camposPreSearch = (List) ObjetoLogico.getObjects( 
        	PresentacionXLook.NICKNAME ,
            DBPresentacionXLook.SELECT_BY_OID_OBJ_XLOOK ,
            objXLook ,
            new ListObserver() ,
            aSesion);
        return camposPreSearch;
	}
 

}
