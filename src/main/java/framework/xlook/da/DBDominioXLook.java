/*
 * Maps DominioXLook objects to rows of xlDominioXlook, each holding a code, a description, an
 * active flag and the OID of its domain type. insert and update write every column from the
 * object. delete and rehabilitar only set activo to 0 or 1, so a deleted domain stays in the table
 * and can be restored. prepararSelect turns a select id into a prepared but unexecuted statement
 * for one of five queries. getAllDominios and getDominiosXLook call ObjetoLogico.getObjects with
 * id 3 or SELECT_BY_TIPO_DOMINIO and a ListObserver, then cast the result to a List.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.TipoDominio;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public	class DBDominioXLook extends DBObjetoPersistente
  {
	/**
	 * Column names of xlDominioXlook; TIPO_DOMINIO names the oid_tipo_dominio column.
	 */
	public static final String OID_DOMINIO = 	"oid_dominio";
	public static final String CODIGO = 			"codigo";
	public static final String DESCRIPCION = 		"descripcion";
	public static final String ACTIVO = 			"activo";
	public static final String TIPO_DOMINIO = 	"oid_tipo_dominio";
	
	/**
	 * Id that prepararSelect routes to selectByTipoDominio; getDominiosXLook uses it.
	 */
	public static final int SELECT_BY_TIPO_DOMINIO=100;

	@Override
	protected void insert (IObjetoPersistente objetoPersistente)
		throws BaseException,SQLException
	    {
		// Locals shadow the column constants and give the JDBC positions 1 to 5, in the order of
		// the insert's column list.
		int OID_DOMINIO = 1;
		int CODIGO = 2;
		int DESCRIPCION = 3;
		int ACTIVO = 4;
		int OID_TIPO_DOMINIO = 5;
		
		PreparedStatement qInsert;
		DominioXLook pers=(DominioXLook)objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into xlDominioXlook");
		sqlInsert.append("  ( ");
		sqlInsert.append ("OID_DOMINIO,");
		sqlInsert.append ("CODIGO,");
		sqlInsert.append ("DESCRIPCION,");
		sqlInsert.append ("ACTIVO,");
		sqlInsert.append ("OID_TIPO_DOMINIO");
		sqlInsert.append (") values (?,?,?,?,?) ");

		qInsert =  this.getSesion()
		.getConexionBD()
		.prepareStatement(sqlInsert.toString());

		qInsert.setInt(	      OID_DOMINIO ,			pers.getOID());
		qInsert.setString(	  CODIGO ,				pers.getCodigo()  );
		qInsert.setString(	  DESCRIPCION ,			pers.getDescripcion()  );
		qInsert.setBoolean(	  ACTIVO ,				pers.isActivo() );
		// getTipoDominio must be non-null because its OID is read here.
		qInsert.setInt(	      OID_TIPO_DOMINIO ,	pers.getTipoDominio().getOID() );
		
		qInsert.executeUpdate();
		
		qInsert.close();
	    }

	@Override
	protected void update (IObjetoPersistente objetoPersistente)
		throws BaseException,SQLException
	    {
		// In the update the key is the last placeholder, after the four SET columns: the text ends
		// in oid_tipo_dominio=? where oid_dominio=?, so OID_DOMINIO is 5 here rather than 1 as in
		// insert.
		int CODIGO = 1;
		int DESCRIPCION = 2;
		int ACTIVO = 3;
		int OID_TIPO_DOMINIO = 4;
		int OID_DOMINIO = 5;
		
		PreparedStatement qUpdate;
		DominioXLook pers=(DominioXLook)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update ");
		sqlUpdate.append("xlDominioXlook");
		sqlUpdate.append(" set ");
		// The constants are qualified with the class name because the bare names inside this
		// method are the int positions above.
		sqlUpdate.append(DBDominioXLook.CODIGO+"=?,");
		sqlUpdate.append (DBDominioXLook.DESCRIPCION+"=?,");
		sqlUpdate.append (DBDominioXLook.ACTIVO+"=?,");
		sqlUpdate.append (DBDominioXLook.TIPO_DOMINIO+"=?");
		sqlUpdate.append(" where ");
		sqlUpdate.append(" " + DBDominioXLook.OID_DOMINIO+ "=? ");

		qUpdate=
		this.getSesion()
			.getConexionBD()
			.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(       OID_DOMINIO ,			pers.getOID() );
		qUpdate.setString(	  CODIGO ,				pers.getCodigo()  );
		qUpdate.setString(	  DESCRIPCION ,			pers.getDescripcion()  );
		qUpdate.setBoolean(	  ACTIVO , 				pers.isActivo() );
		qUpdate.setInt(       OID_TIPO_DOMINIO ,	pers.getTipoDominio().getOID() );
		
		qUpdate.executeUpdate();
		qUpdate.close();
	    }

	@Override
	protected void delete (IObjetoPersistente objetoPersistente)
		throws BaseException,SQLException
	    {
		// Soft delete: the row stays and only activo becomes 0, which rehabilitar reverses.
		int OID_DOMINIO = 1;
		PreparedStatement qUpdate;
		DominioXLook pers=(DominioXLook)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update ");
		sqlUpdate.append("xlDominioXlook ");
		sqlUpdate.append(" set activo=0  ");
		sqlUpdate.append("where  " + DBDominioXLook.OID_DOMINIO + "=? ");

		qUpdate=
		this.getSesion()
			.getConexionBD()
			.prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(	 OID_DOMINIO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	    }

	@Override
	protected void rehabilitar (IObjetoPersistente objetoPersistente)
		throws BaseException,SQLException
	    {
		int OID_DOMINIO = 1;
		PreparedStatement qUpdate;
		DominioXLook pers=(DominioXLook)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update ");
		sqlUpdate.append("xlDominioXlook ");
		sqlUpdate.append(" set activo=1  ");
		sqlUpdate.append("where  " + DBDominioXLook.OID_DOMINIO + "=? ");

		qUpdate= this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString() );
		qUpdate.setInt(	 OID_DOMINIO, pers.getOID());
		qUpdate.executeUpdate();

		qUpdate.close();
	    }

	@Override
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
	throws BaseException,SQLException
    {
	PreparedStatement ps =null;

	// Ids 1 to 4 and 100 are handled; any other id leaves ps null, and null is returned.
	switch (aSelect)
	    {
		case 1:
			ps=	this.selectByOID(aCondiciones);
		break;

		case 2:
			ps=	this.selectByCodigo(aCondiciones);
		break;

		case 3:
		    ps=	this.selectAll(aCondiciones);
		break;
		
		case 4:
		    ps=	this.selectAllHelp(aCondiciones);
		break;
		
		case SELECT_BY_TIPO_DOMINIO:
			ps=	this.selectByTipoDominio(aCondiciones);
		break;
	    }
	return ps;
    }
	
	private PreparedStatement selectByOID ( Object aCondiciones )
		throws BaseException,SQLException
	    {
			int OID_DOMINIO = 1;
			PreparedStatement querySelect;
		
			StringBuffer textSQL = new StringBuffer();
			textSQL.append("SELECT * FROM  xlDominioXlook ");
			textSQL.append(" WHERE " + DBDominioXLook.OID_DOMINIO + " = ? ");
			querySelect =	this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		
			// The condition must be an Integer OID; a null or another type fails here before
			// anything is returned.
			int oid = ((Integer)aCondiciones).intValue();
			querySelect.setInt(	OID_DOMINIO,oid);
			return querySelect;
	    }

	/**
	 * Returns every row, active or not, because no WHERE clause filters on activo; aCondiciones is
	 * ignored. getAllDominios reaches this method through id 3.
	 */
	private PreparedStatement selectAll(Object aCondiciones)
		throws BaseException, SQLException{
		
		PreparedStatement querySelect;
		
		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlDominioXlook ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
	
	
		return querySelect;
	     }
	
	
	private PreparedStatement selectByCodigo(Object aCondiciones)
		throws BaseException,SQLException
	    {
		int CODIGO = 1;
		
		PreparedStatement querySelect;

		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM ");
		textSQL.append( " xlDominioXlook ");
		textSQL.append(" WHERE " + DBDominioXLook.CODIGO + " = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		

		// The condition must be a String holding the code.
		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO,codigo);

		return querySelect;
    }

	private PreparedStatement selectByTipoDominio(Object aCondiciones)
		throws BaseException,SQLException
    {
		PreparedStatement querySelect;

		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM ");
		textSQL.append( " xlDominioXlook ");
		textSQL.append(" WHERE "+ TIPO_DOMINIO +" = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The condition must be a non-null TipoDominio; its OID fills the single placeholder.
		TipoDominio tipoDominio = (TipoDominio)aCondiciones;
		querySelect.setInt(		1,tipoDominio.getOID()	);
		return querySelect;
    }

	/**
	 * Produces the columns oid, codigo, descripcion and activo, with the key aliased as oid and no
	 * parameters to bind.
	 */
	private PreparedStatement selectAllHelp(Object aCondiciones)
		throws BaseException, SQLException
	    {
		
		PreparedStatement querySelect;
	
		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT ");
		textSQL.append(OID_DOMINIO+ " oid,");
		textSQL.append(CODIGO+ " codigo");
		textSQL.append(","+ "  ");
		textSQL.append(DESCRIPCION+ " ,");
		textSQL.append(ACTIVO+ " ");
		textSQL.append(" from xlDominioXlook");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;
	    }
	
	/**
	 * The literal 3 matches the selectAll case in prepararSelect, and null is passed as the
	 * condition because selectAll reads none.
	 */
	public static List getAllDominios( ISesion aSesion ) throws BaseException{
		return	(List)ObjetoLogico.getObjects( DominioXLook.NICKNAME,
											   3,
											   null,
											   new ListObserver(),
											   aSesion );
	}
	
	/**
	 * Passes the TipoDominio as the condition, which selectByTipoDominio casts and reads.
	 */
	public static List getDominiosXLook( TipoDominio tipoDominio, ISesion aSesion ) throws BaseException{
			return	(List)ObjetoLogico.getObjects( DominioXLook.NICKNAME,
											   SELECT_BY_TIPO_DOMINIO,
											   tipoDominio,
											   new ListObserver(),
											   aSesion );
	}
	
	
	
}
