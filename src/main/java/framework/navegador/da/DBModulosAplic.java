/*
 * Maps ModulosAplic objects, which link a module to an application with a sequence number and an
 * active flag, to rows of the snModulosAplic table through JDBC prepared statements. The insert,
 * update, delete and rehabilitar methods each build one statement from the object's OID, module,
 * application, secu and activo values, execute it and close it. Reads go the other way:
 * prepararSelect turns a selector number into a bound but unexecuted statement. The two static
 * helpers pass a selector and a condition object to ObjetoLogico.getObjects under the ModulosAplic
 * nickname. Deleting only clears activo, so rehabilitar can bring a row back.
 */
package framework.navegador.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.Modulo;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Componente Dbmodulos_aplic
 */
public class DBModulosAplic extends DBObjetoPersistente {
	// campos
	public static final String OID_MODULOSAPLIC = "oid_modulosAplic";
	public static final String OID_MODULO = "oid_modulo";
	public static final String OID_APLICACION = "oid_aplicacion";
	public static final String SECU = "secu";
	public static final String ACTIVO = "activo";	
	
	// select
	public static final int SELECT_BY_MODULOS_APLIC = 100;
	
	/**
	 * Metodo de insercion
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// These locals shadow the column-name constants and hold 1-based parameter positions
		// matching the column list below.
		int OID_MODULOSAPLIC = 1;
		int OID_MODULO = 2;
		int OID_APLICACION = 3;
		int SECU = 4;
		int ACTIVO = 5;
	
		// The cast requires a ModulosAplic, and getModulo() and getAplicacion() must be non-null
		// because their OIDs are read unconditionally; otherwise a NullPointerException is thrown
		// before anything is written.
		ModulosAplic pers = (ModulosAplic) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into snModulosAplic  ");
		sqlInsert.append(" (oid_ModulosAplic,oid_modulo,oid_aplicacion,secu,activo) ");
		sqlInsert.append(" values  (?,?,?,?,?) ");
		
		// The connection belongs to the session; only the statement is closed afterwards.
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_MODULOSAPLIC, pers.getOID());
		qInsert.setInt(OID_MODULO, pers.getModulo().getOID());
		qInsert.setInt(OID_APLICACION, pers.getAplicacion().getOID());
		qInsert.setInt(SECU, pers.getSecu());
		// activo is bound as a JDBC boolean here, while delete and rehabilitar set the same column
		// with the literals 0 and 1.
		qInsert.setBoolean(ACTIVO, pers.isActivo());
		qInsert.executeUpdate();
		
		qInsert.close();
	}
	
	/**
	 * Metodo de modificación
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		// Indices follow the SET list order, with the key last because it is bound in the WHERE
		// clause; reordering the SQL means renumbering these.
		int OID_MODULO = 1;
		int OID_APLICACION = 2;
		int SECU = 3;
		int ACTIVO = 4;
		int OID_MODULOSAPLIC = 5;
	
		ModulosAplic pers = (ModulosAplic) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snModulosAplic  set ");
		sqlUpdate.append("oid_modulo=?,oid_aplicacion=?,secu=?,activo=? ");		
		sqlUpdate.append(" where  ");
		sqlUpdate.append("oid_ModulosAplic=? ");
		
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_MODULO, pers.getModulo().getOID());
		qUpdate.setInt(OID_APLICACION, pers.getAplicacion().getOID());
		qUpdate.setInt(SECU, pers.getSecu());
		qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.setInt(OID_MODULOSAPLIC, pers.getOID());
		// If no row has this OID, executeUpdate affects zero rows and no error is raised here.
		qUpdate.executeUpdate();
	
		qUpdate.close();
	}
	
	/**
	 * Metodo de eliminacion
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_MODULOSAPLIC = 1;
		
		// Soft delete: the row stays in the table and only activo becomes 0, so selectByCodigo and
		// selectByModulosAplicacion, which do not filter on activo, still return it.
		ModulosAplic pers = (ModulosAplic) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snModulosAplic ");
		sqlUpdate.append(" set activo=0 ");
		sqlUpdate.append(" where  ");
		sqlUpdate.append("oid_ModulosAplic=? ");
	
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_MODULOSAPLIC, pers.getOID());
		qUpdate.executeUpdate();
	
		qUpdate.close();
	}
	/**
	 * Metodo de activación
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		int OID_MODULOSAPLIC = 1;
	
		// Inverse of delete: it sets activo back to 1 for the same OID and leaves module,
		// application and secu untouched.
		ModulosAplic pers = (ModulosAplic) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snModulosAplic ");
		sqlUpdate.append(" set activo=1 ");
		sqlUpdate.append(" where  ");
		sqlUpdate.append("oid_ModulosAplic=? ");
	
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_MODULOSAPLIC, pers.getOID());
		qUpdate.executeUpdate();
	
		qUpdate.close();
	} /**
	 * Metodo de select public
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
	
		// Selector 2 is the one getAplicacionYModulo passes and 100 is this class's constant; any
		// unlisted value falls to default and returns null, so callers must handle a null
		// statement.
		PreparedStatement ps = null;
		switch (aSelect) {
			case 1 :
				ps = selectByOID(aCondiciones);
				break;
			case 2 :
				ps = selectByCodigo(aCondiciones);
				break;
			case SELECT_BY_MODULOS_APLIC :
				ps = selectByModulosAplicacion(aCondiciones);
				break; 			
			default :
				break;
		}
		return ps;
	}
	
	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
		int OID_MODULOSAPLIC = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snModulosAplic ");
		textSQL.append(" WHERE oid_ModulosAplic = ? ");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// aCondiciones must be an Integer; unboxing a null throws NullPointerException and any
		// other type throws ClassCastException.
		int oid = (Integer) aCondiciones;
		querySelect.setInt(OID_MODULOSAPLIC, oid);
		return querySelect;
	}
	
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		// Expects a HashTableDatos holding the Modulo and the Aplicacion under their NICKNAME
		// keys, in the form getAplicacionYModulo builds.
		Map mapaDatos = (HashTableDatos) aCondiciones;
		Modulo modulo = (Modulo) mapaDatos.get(Modulo.NICKNAME);
		Aplicacion aplicacion = (Aplicacion) mapaDatos.get(Aplicacion.NICKNAME);
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snModulosAplic ");
		textSQL.append(" WHERE oid_modulo = ? and oid_aplicacion = ? ");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// Parameter 1 is the module and 2 the application, matching the WHERE order; for example,
		// module OID 7 and application OID 3 select the row linking those two.
		querySelect.setInt(1, modulo.getOID());
		querySelect.setInt(2, aplicacion.getOID());
		return querySelect;
	}
	
	private PreparedStatement selectByModulosAplicacion(Object aCondiciones) throws BaseException, SQLException {
		int OID_APLICACION = 1;
		
		// The condition is the Aplicacion object itself, not its OID; every link for that
		// application is returned, active or not, with no ORDER BY.
		Aplicacion aplicacion = (Aplicacion)aCondiciones;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snModulosAplic ");
		textSQL.append(" WHERE oid_aplicacion = ? ");
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());		
		querySelect.setInt(OID_APLICACION, aplicacion.getOID());
		return querySelect;
	}		
	
		public static List getModulosAplicacion(Aplicacion aplicacion, ISesion aSesion) throws BaseException {
							// Passes the Aplicacion as the condition with selector
							// SELECT_BY_MODULOS_APLIC and a fresh ListObserver, and casts the
							// result to a List.
							return (List)ObjetoLogico.getObjects(ModulosAplic.NICKNAME, SELECT_BY_MODULOS_APLIC, aplicacion, new ListObserver(), aSesion);
					
		}
		
		public static ModulosAplic getAplicacionYModulo(Aplicacion aAplicacion, Modulo aModulo,ISesion aSesion) throws BaseException{
			// Packs both objects under their NICKNAME keys, the shape selectByCodigo unpacks; the
			// literal 2 is the selector that prepararSelect routes to selectByCodigo.
			Map mapaDatos = new HashTableDatos();
			mapaDatos.put(Aplicacion.NICKNAME, aAplicacion);
			mapaDatos.put(Modulo.NICKNAME, aModulo);
			// Unlike getModulosAplicacion, this passes a new ObjetoObservado and casts the result
			// to a single ModulosAplic rather than a List.
			return (ModulosAplic)ObjetoLogico.getObjects(ModulosAplic.NICKNAME, 2,mapaDatos, new ObjetoObservado(), aSesion);
		}
}
