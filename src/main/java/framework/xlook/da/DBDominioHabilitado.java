/*
 * Maps DominioHabilitado objects to rows of the xlDomHab table, where each row links a domain, a
 * functional profile and an application by their OIDs. The persistence hooks insert, update,
 * delete and rehabilitar each work the same way: they build a SQL string, prepare it on the
 * session's connection, bind values from the object, run it and close the statement.
 * prepararSelect turns a numeric select id into a builder that returns a prepared but unexecuted
 * statement, so the caller runs it. getDominioHabilitado packs the three keys into a
 * HashTableDatos and calls ObjetoLogico.getObjects with SELECT_BY_PERFIL_APLIC, which is the id
 * that prepararSelect routes to selectByPerfilAplicacion.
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
import framework.xlook.bm.DominioHabilitado;
import framework.xlook.bm.DominioXLook;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public	class DBDominioHabilitado extends DBObjetoPersistente{
	
	/**
	 * Column names in xlDomHab, used to build the UPDATE, DELETE and SELECT texts; insert writes
	 * its column list as literals instead.
	 */
	public static final String OID_DOM_HAB=	"oid_dom_hab";
	public static final String OID_DOMINIO =	"oid_dominio";
	public static final String OID_PERFIL_FUNC=	"oid_perfil_func";
	public static final String OID_APLICACION =	"oid_aplicacion";
	
	/**
	 * Select id for the lookup by domain, profile and application; it differs from the ids 1, 2
	 * and 4 also handled in prepararSelect.
	 */
	public static final int SELECT_BY_PERFIL_APLIC=100;
	
	
	@Override
	protected void insert (IObjetoPersistente objetoPersistente)	throws BaseException,SQLException{
		// These locals shadow the static column-name constants and hold the 1-based JDBC parameter
		// positions, in the same order as the four placeholders in the VALUES list.
		int OID_DOM_HAB = 1;
		int OID_DOMINIO = 2;
		int OID_PERFIL_FUNC = 3;
		int OID_APLICACION = 4;
		
		PreparedStatement qInsert;
		DominioHabilitado pers=(DominioHabilitado)objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into xlDomHab");
		sqlInsert.append("  ( ");
		sqlInsert.append ("OID_DOM_HAB,");
		sqlInsert.append ("OID_DOMINIO,");
		sqlInsert.append ("OID_PERFIL_FUNC,");
		sqlInsert.append ("OID_APLICACION");
		sqlInsert.append (") values (?,?,?,?) ");

		qInsert= this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(	   OID_DOM_HAB ,	 pers.getOID());
		// The domain, profile and application must all be non-null, because their OIDs are read
		// directly.
		qInsert.setInt(	   OID_DOMINIO ,	 pers.getDominio().getOID());
		qInsert.setInt(	   OID_PERFIL_FUNC,	 pers.getPerfil().getOID());
		qInsert.setInt(	   OID_APLICACION,	 pers.getAplicacion().getOID());
		
		qInsert.executeUpdate();
		qInsert.close();
	}
	@Override
	protected void update (IObjetoPersistente objetoPersistente)	throws BaseException,SQLException{
		// The positions differ from insert because the key is bound last: the SET clause has three
		// placeholders, so the WHERE clause's ? is the fourth and OID_DOM_HAB is 4 here.
		int OID_DOMINIO = 1;
		int OID_PERFIL_FUNC = 2;
		int OID_APLICACION = 3;
		int OID_DOM_HAB = 4;

		PreparedStatement qUpdate;
		DominioHabilitado pers=(DominioHabilitado)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append(" update ");
		sqlUpdate.append("xlDomHab");
		sqlUpdate.append(" set ");
		// The class-qualified names are needed here because the same names inside this method are
		// the int positions declared above, not the column strings.
		sqlUpdate.append(DBDominioHabilitado.OID_DOMINIO+"=?,");
		sqlUpdate.append (DBDominioHabilitado.OID_PERFIL_FUNC+"=?,");
		sqlUpdate.append (DBDominioHabilitado.OID_APLICACION+"=?");
		sqlUpdate.append(" where ");
		sqlUpdate.append(" " + DBDominioHabilitado.OID_DOM_HAB + "=? ");

		qUpdate= this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		// Bind calls may come in any order; only the index decides which placeholder gets the
		// value.
		qUpdate.setInt(	   OID_DOM_HAB ,	 pers.getOID());
		qUpdate.setInt(	   OID_DOMINIO ,	 pers.getDominio().getOID());
		qUpdate.setInt(	   OID_PERFIL_FUNC,	 pers.getPerfil().getOID());
		qUpdate.setInt(	   OID_APLICACION,	 pers.getAplicacion().getOID());
		
		qUpdate.executeUpdate();
		qUpdate.close();
	}
	@Override
	protected void delete (IObjetoPersistente objetoPersistente)	throws BaseException,SQLException{
		 // This removes the row outright by its key, unlike the delete of DBDominioXLook and
		 // DBField, which only set activo to 0.
		 int OID_DOM_HAB = 1;
		
		PreparedStatement qUpdate;
		DominioHabilitado pers=(DominioHabilitado)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("delete from xlDomHab ");
		sqlUpdate.append(" where  " + DBDominioHabilitado.OID_DOM_HAB + "=? ");

		qUpdate= this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(	 OID_DOM_HAB, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	    }

	@Override
	protected void rehabilitar (IObjetoPersistente objetoPersistente)	throws BaseException,SQLException{
		// Sets activo to 1 for the row that matches the object's OID; only this one placeholder is
		// bound.
		int OID_DOM_HAB = 1;
		
		PreparedStatement qUpdate;
		DominioHabilitado pers=(DominioHabilitado)objetoPersistente;

		
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update ");
		sqlUpdate.append("xlDomHab ");
		sqlUpdate.append(" set activo=1  ");
		sqlUpdate.append("where  " + DBDominioHabilitado.OID_DOM_HAB + "=? ");

		qUpdate= this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(	 OID_DOM_HAB, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	    }

	
	@Override
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,SQLException {
		PreparedStatement ps =null;
	    
		// Any id not listed here leaves ps as null, and that null is returned to the caller.
		switch (aSelect){
			case 1:
				ps=this.selectByOID(aCondiciones);
				break;
			case 2:
				ps=this.selectByCodigo(aCondiciones);
				break;
			case 4:
				ps=this.selectAllHelp(aCondiciones);
				break;
			case SELECT_BY_PERFIL_APLIC:
				ps=this.selectByPerfilAplicacion(aCondiciones);
				break;
		}
		return ps;
	}
	private PreparedStatement selectByOID (Object aCondiciones)	throws BaseException, SQLException{
		int OID_DOM_HAB = 1;
	
		PreparedStatement querySelect;

		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  xlDomHab ");
		textSQL.append(" WHERE " + DBDominioHabilitado.OID_DOM_HAB + " = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// The condition must be an Integer holding the OID; another type fails with
		// ClassCastException, and a null fails on unboxing.
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(	OID_DOM_HAB,oid);
		return querySelect;
	}

	private PreparedStatement selectByCodigo(Object aCondiciones)throws	BaseException,SQLException{
		int CODIGO = 1;
		
		PreparedStatement querySelect;

		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM ");
		textSQL.append( " xlDomHab ");
		textSQL.append(" WHERE " + "codigo" + " = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		

		// The condition must be a String, which is bound as the only parameter.
		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO,codigo);
		return querySelect;
    }


	/**
	 * Expects a HashTableDatos keyed by the NICKNAME of DominioXLook, PerfilFuncional and
	 * Aplicacion, in the form getDominioHabilitado builds it; each entry must be non-null because
	 * getOID is called on it.
	 */
	private PreparedStatement selectByPerfilAplicacion( Object aCondiciones ) throws BaseException,	SQLException{
		
		PreparedStatement querySelect;

		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM ");
		textSQL.append( " xlDomHab ");
		// No local variables shadow the constants in this method, so they act as column names,
		// giving WHERE oid_dominio = ? and oid_perfil_func = ? and oid_aplicacion = ?.
		textSQL.append(" WHERE " + OID_DOMINIO + " = ? and ");
		textSQL.append(OID_PERFIL_FUNC + " = ? and ");
		textSQL.append(OID_APLICACION + " = ? ");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
				
		HashTableDatos condiciones = (HashTableDatos)aCondiciones;
		
		DominioXLook dominio = (DominioXLook)condiciones.get(DominioXLook.NICKNAME);
		PerfilFuncional perfFunc = (PerfilFuncional)condiciones.get(PerfilFuncional.NICKNAME);
		Aplicacion aplicacion = (Aplicacion)condiciones.get(Aplicacion.NICKNAME);
		
		// Positions 1 to 3 follow the order of the three conditions in the WHERE clause.
		querySelect.setInt( 1,	dominio.getOID()	);
		querySelect.setInt( 2,	perfFunc.getOID()	);
		querySelect.setInt( 3,	aplicacion.getOID() );
		return querySelect;
	}

	/**
	 * Binds no parameters and ignores aCondiciones; the key column is aliased as oid.
	 */
	private PreparedStatement selectAllHelp(Object aCondiciones)throws BaseException, SQLException {
		
		PreparedStatement querySelect;
	
		 StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT ");
		textSQL.append(OID_DOM_HAB+ " oid, ");
		textSQL.append("codigo" + "," + "  ");
		textSQL.append("descripcion"+ " ,");
		textSQL.append("activo"+ " ");
		textSQL.append(" from xlDomHab");
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		return querySelect;
	}


	/**
	 * The result of getObjects is cast to a single DominioHabilitado, matching the ObjetoObservado
	 * passed in, while the list lookups in the other classes pass a ListObserver and cast to List.
	 */
	public static DominioHabilitado getDominioHabilitado(	DominioXLook dominio, 
															PerfilFuncional perfilFuncional, 
															Aplicacion aplicacion,
															ISesion aSesion ) throws BaseException{

		HashTableDatos condiciones = new HashTableDatos();
		condiciones.put(DominioXLook.NICKNAME, dominio);
		condiciones.put(PerfilFuncional.NICKNAME,perfilFuncional);
		condiciones.put(Aplicacion.NICKNAME, aplicacion);
		
		return (DominioHabilitado)ObjetoLogico.getObjects( DominioHabilitado.NICKNAME,
											   							SELECT_BY_PERFIL_APLIC,
											   							condiciones,
											   							new ObjetoObservado(),
											   							aSesion );
	}
	
	
}
