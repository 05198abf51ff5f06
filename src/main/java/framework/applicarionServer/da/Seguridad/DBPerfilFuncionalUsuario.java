package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalUsuario;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Definicion: Realiza el acceso a datos de un Perfil Funcional de Usuario
 *
 */
public class DBPerfilFuncionalUsuario extends DBObjetoPersistente {
	
    // campos de la tabla
    public static final String OID_PERF_FUNC_USU = "oid_PerfFuncUsu";
    public static final String OID_USUARIO = "oid_usuario";
    public static final String OID_PERF_FUNC = "oid_perfil_func";
    public static final String ACTIVO = "activo";
	
    // identificadores de select adicionales
    public static final int SELECT_BY_USUARIO = 100;
    
    /**
     * Unlike the public SELECT_BY_USUARIO, these ids are private and only reachable through the
     * static finders of this class.
     */
    private static final int SELECT_BY_USUARIO_PERFIL = 101;
    
    private static final int SELECT_BY_PERFIL = 102;
    
	
	/**
	 * Definicion: Inserta los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void insert (IObjetoPersistente aOP)throws BaseException, SQLException {
        // These locals shadow the class column-name constants and hold 1-based JDBC parameter
        // positions in the order of the column list in the insert text. If the column list is
        // reordered, they must be renumbered with it.
        int OID_PERF_FUNC_USU = 1;
        int OID_USUARIO = 2;
        int OID_PERF_FUNC = 3;
        int	ACTIVO = 4;
		
		PerfilFuncionalUsuario pers = (PerfilFuncionalUsuario)aOP;
		StringBuffer sqlInsert = new StringBuffer();
		
		
		sqlInsert.append(" insert into sePerfFuncUsu ");
		sqlInsert.append(" (oid_PerfFuncUsu,oid_usuario,oid_perfil_func,activo) ");
		sqlInsert.append(" values ");
		sqlInsert.append(" (?,?,?,?) ");
				
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		
		// The OID is written as given, so the object must already carry its OID before insert.
		qInsert.setInt(OID_PERF_FUNC_USU,pers.getOID());
		// Usuario and PerfilFuncion are dereferenced with no null branch, so both must be set. A
		// missing one fails with NullPointerException before anything runs.
		qInsert.setInt(OID_USUARIO,pers.getUsuario().getOID());
		qInsert.setInt(OID_PERF_FUNC,pers.getPerfilFuncion().getOID());
        qInsert.setBoolean(ACTIVO,pers.isActivo());

		qInsert.executeUpdate();
		qInsert.close();
	
	}
	
	/**
	 * Definicion: Actualiza los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void update (IObjetoPersistente aOP)throws BaseException, SQLException {
        // The positions differ from insert. The three set columns take 1 to 3, and the OID goes
        // last (4) because its placeholder sits in the where clause after them.
        int OID_USUARIO = 1;
        int OID_PERF_FUNC = 2;
        int	ACTIVO = 3;
        int OID_PERF_FUNC_USU = 4;
		
		PerfilFuncionalUsuario pers = (PerfilFuncionalUsuario)aOP;
		StringBuffer sqlUpdate = new StringBuffer();
		
		sqlUpdate.append("update sePerfFuncUsu ");
		sqlUpdate.append(" set oid_usuario=?,oid_perfil_func=?,activo=? ");
		sqlUpdate.append(" where  oid_PerfFuncUsu=? ");
				
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_USUARIO,pers.getUsuario().getOID());
		qUpdate.setInt(OID_PERF_FUNC,pers.getPerfilFuncion().getOID());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.setInt(OID_PERF_FUNC_USU,pers.getOID());

		

		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	/**
	 * Definicion: borra los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void delete (IObjetoPersistente aOP)	throws BaseException, SQLException {
        // This removes the row physically. Rehabilitar only sets activo, so it cannot restore a
        // row deleted here.
        int OID_PERF_FUNC_USU = 1;
 		PerfilFuncionalUsuario pers = (PerfilFuncionalUsuario)aOP;
		StringBuffer sqlUpdate = new StringBuffer();
		
		sqlUpdate.append("delete from sePerfFuncUsu ");
		sqlUpdate.append(" where  oid_PerfFuncUsu=? ");
				
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_PERF_FUNC_USU,pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Definicion: rehabilitar los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void rehabilitar (IObjetoPersistente aOP)	throws BaseException, SQLException {
        int OID_PERF_FUNC_USU = 1;
 		PerfilFuncionalUsuario pers = (PerfilFuncionalUsuario)aOP;
		StringBuffer sqlUpdate = new StringBuffer();
		
		sqlUpdate.append("update sePerfFuncUsu ");
		// The value 1 is fixed in the SQL text, so the OID is the only bound parameter.
		sqlUpdate.append(" set activo=1 ");
		sqlUpdate.append(" where  oid_PerfFuncUsu=? ");
				
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_PERF_FUNC_USU,pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Definicion: Prepara una consulta de acuerdo a un tipo de select
	 * @param aSelect identificador del select
	 * @param aCondiciones condiciones para la consulta
	 * @return PreparedStatement
	 */
	public PreparedStatement prepararSelect(int aSelect,Object aCondiciones)throws BaseException, SQLException {
		PreparedStatement ps = null;
		
		// Ids 1, 2 and 4 are the generic selects; 100 to 102 are specific to this table. Any other
		// id matches no case and the method returns null.
		switch (aSelect) {
		
		case 1: // por oid
				ps = selectByOID(aCondiciones);
				break;
		case 2: // por codigo
				ps = selectByCodigo(aCondiciones);
				break;
		
		case 4: // ayuda de todos los registros
			    ps = selectAllHelp(aCondiciones);
			    break;
	
		case SELECT_BY_USUARIO:
				ps = selectByUsuario(aCondiciones);
				break;
				
		case SELECT_BY_USUARIO_PERFIL:
				ps = selectByUsuarioPerfil(aCondiciones);
				break;	
				
		case SELECT_BY_PERFIL:
				ps = selectByPerfil(aCondiciones);
				break;					

		}
		return ps;
	}

	/**
	 * Definicion: Prepara una consulta de acuerdo al oid
	 * @param aCondiciones 
	 * @return PreparedStatement
	 */
	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
		
		int OID_PERF_FUNC_USU = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  sePerfFuncUsu ");
		textSQL.append(" WHERE oid_PerfFuncUsu = ? ");

		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The condition must be an Integer; any other type throws ClassCastException.
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(OID_PERF_FUNC_USU,oid);
        		
		return querySelect;
	}
	
		/**
	 * Definicion: Prepara una consulta de acuerdo al Perfil
	 * @param aCondiciones 
	 * @return PreparedStatement
	 */
	private PreparedStatement selectByPerfil(Object aCondiciones) throws BaseException, SQLException {
		
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  sePerfFuncUsu ");
		// Only rows with activo=1 are returned. selectByUsuario has no such filter.
		textSQL.append(" WHERE oid_perfil_func = ? and activo=1  ");

		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		PerfilFuncional perfil = (PerfilFuncional)aCondiciones;
		querySelect.setInt(1,perfil.getOID());
        		
		return querySelect;
	}
	
	
	/**
	 * Definicion: Prepara una consulta de acuerdo al Perfil Funcional del Usuario
	 * @param aCondiciones 
	 * @return PreparedStatement
	 */
	private PreparedStatement selectByUsuarioPerfil(Object aCondiciones) throws BaseException, SQLException {
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  sePerfFuncUsu ");
		// Both conditions are required and the row must be active, so an inactive assignment for
		// the same pair is not found.
		textSQL.append(" WHERE oid_usuario = ? and" +
					   " oid_perfil_func = ? and activo=1  ");
		
		HashTableDatos condiciones = (HashTableDatos)aCondiciones;
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The map must hold the Usuario and the PerfilFuncional under their NICKNAME keys, as
		// getPerfilFuncionalUsuario builds it. A missing entry makes getOID fail with
		// NullPointerException.
		Usuario usuario = (Usuario)condiciones.get(Usuario.NICKNAME);
		PerfilFuncional perfil = (PerfilFuncional)condiciones.get(PerfilFuncional.NICKNAME);
		querySelect.setInt(1,usuario.getOID());
		querySelect.setInt(2,perfil.getOID());
        		
		return querySelect;
	}

	/**
	 * Definicion: Prepara una consulta de acuerdo al Usuario
	 * @param aCondiciones 
	 * @return PreparedStatement
	 */
	private PreparedStatement selectByUsuario(Object aCondiciones) throws BaseException, SQLException {
		int OID_USUARIO = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  sePerfFuncUsu ");
		// There is no activo filter here, so inactive assignments of the user are also returned.
		textSQL.append(" WHERE oid_usuario = ? ");
		
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		Usuario usuario = (Usuario)aCondiciones;
		querySelect.setInt(OID_USUARIO,usuario.getOID());
        		
		return querySelect;
	}
	
	/**
	 * Definicion: Prepara una consulta de acuerdo al codigo
	 * @param aCondiciones 
	 * @return PreparedStatement
	 */
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		
		int CODIGO = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("");
		textSQL.append("");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO,codigo);
        		
		return querySelect;
	}
	
	/**
	 * Definicion: Devuelve el texto SQL para realizar una búsqueda rápida de todos los registros
	 * @param aCondiciones
	 * @return PreparedStatement
	 */
	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		
		return querySelect;	
	}


	/**
	 * Definicion: Obtiene todos los Perfiles Funcionales de un Usuario
	 * @param  aUsuario
    	 * @param  aSesion
	 * @return List
    	 * @throws framework.request.bl.Utils.BaseException
	 */
	public static List getPerfilesFuncUsuario(Usuario aUsuario,ISesion aSesion) throws BaseException {
		
		// ListObserver gathers every matching row into the returned List, active or not.
		return (List)ObjetoLogico.getObjects(PerfilFuncionalUsuario.NICKNAME,
											 SELECT_BY_USUARIO,
											 aUsuario,
											 new ListObserver(),aSesion);
	}

	/**
	 * Definicion: Obtiene un PerfilFuncionalUsuario
	 * @param usuario
	 * @param perfil
	 * @param  aSesion
	 * @return PerfilFuncionalUsuario
	 * @throws framework.request.bl.Utils.BaseException
	 */
	public static PerfilFuncionalUsuario getPerfilFuncionalUsuario(Usuario usuario,
																   PerfilFuncional perfil,
																   ISesion aSesion) throws BaseException {

		// The keys must match the ones read back in selectByUsuarioPerfil.
		HashTableDatos condiciones = new HashTableDatos();
		condiciones.put(Usuario.NICKNAME,usuario);
		condiciones.put(PerfilFuncional.NICKNAME,perfil);
																	 
		
		// ObjetoObservado yields a single object, which is cast to PerfilFuncionalUsuario.
		return (PerfilFuncionalUsuario)ObjetoLogico.getObjects(PerfilFuncionalUsuario.NICKNAME,
											 SELECT_BY_USUARIO_PERFIL,
											 condiciones,
											 new ObjetoObservado(),aSesion);
						
	}
	
	
	/**
	 * Definicion: Obtiene los Perfiles Funcionales de Usuario activos de un Perfil Funcional
	 * @param perfilFuncional
	 * @param aSesion
	 * @return List
	 * @throws framework.request.bl.Utils.BaseException
	 */
	public static   List getPerfilesFuncUsuario(PerfilFuncional perfilFuncional,
												ISesion aSesion) throws BaseException {

	
						
		// Through SELECT_BY_PERFIL, only active assignments of the profile end up in the list.
		return (List)ObjetoLogico.getObjects(PerfilFuncionalUsuario.NICKNAME,
											 SELECT_BY_PERFIL,
											 perfilFuncional,
											 new ListObserver(),aSesion);
	}
	
}
