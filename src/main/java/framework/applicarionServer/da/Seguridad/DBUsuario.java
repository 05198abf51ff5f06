/*
 * Maps Usuario objects to the seUsuarios table for the persistence layer. Insert and update bind
 * every user field into prepared statements, while delete and rehabilitar only flip the activo
 * flag. Insert and update first try the column list that includes email and, on any SQLException,
 * repeat the write without that column. prepararSelect turns a numeric query code into a ready
 * PreparedStatement. The static finders package their conditions and pass them to
 * ObjetoLogico.getObjects with one of those codes. Every statement is prepared on the current
 * database connection of getSesion().
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

public class DBUsuario extends DBObjetoPersistente{

	/**
	 * Column names of seUsuarios, exposed as public constants. Inside the write and select
	 * methods, local ints with the same names shadow them and hold JDBC parameter positions
	 * instead.
	 */
	public static final String 	OID_USUARIO = "oid_usuario";
	public static final String 	LOGIN = "login";
	public static final String 	CLAVE = "clave";
	public static final String 	APELLIDO = "apellido";
	public static final String 	NOMBRE = "nombre";
	public static final String 	APLIC_DEFAULT = "oid_aplic_default";
	public static final String 	ACTIVO = "activo";
	
	public static final String ES_USU_SISTEMA = "es_usu_sistema";
    public static final String APLIC_DEF_WEB  = "oid_aplic_def_web";    
    
	/* siempre agregar las consulta a nuevas
	 * constantes */
	public static final String 	EMAIL = "email";
	
	/* consultas propias de esta clase */
	public static final int SELECT_BY_LOGIN_PASSWORD = 100;
	public static final int SELECT_BY_USU_SISTEMA = 101;
	
	
	/**
	 * 
	 * Implementacion de la operacion INSERT. Atención con el tema de la concurrencia... 
	 * @param objetoPersistente objeto en memoria
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
        // The cast runs before the try, so any IObjetoPersistente that is not a Usuario raises
        // ClassCastException without reaching either insert attempt.
        Usuario pers = (Usuario)objetoPersistente;
       
		try {	
			// Positions of the ten placeholders in the VALUES list, in the same order as the
			// column list. Adding a column means a new position here, a new name in the column
			// list, a new ? and a new bind.
			int OID_USUARIO = 1;
			int LOGIN = 2;
			int CLAVE = 3;
			int APELLIDO = 4;
			int NOMBRE = 5;
			int APLIC_DEFAULT = 6;
			int ACTIVO = 7;
			int ES_USU_SISTEMA = 8;
			int APLIC_DEF_WEB = 9;

		    /* siempre agregar las consulta a nuevas
		     * constantes */		
			int EMAIL = 10;
			
			StringBuffer sqlInsert = new StringBuffer();	 
	
			/* insert de la tabla 
		     */
			sqlInsert.append(" insert into seUsuarios "); 
		    sqlInsert.append(" (oid_usuario,login,clave,apellido,nombre,oid_aplic_default,activo,es_usu_sistema,oid_aplic_def_web,email) ");
		    sqlInsert.append(" values "); 
			sqlInsert.append(" (?,?,?,?,?,?,?,?,?,?) ");
			PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		    
		    qInsert.setInt(OID_USUARIO, pers.getOID());
		    qInsert.setString(LOGIN, pers.getLogin());
		    // A non-null clave is stored as the output of EncriptarCadena.getCadenaEncriptada
		    // rather than as received; a null clave becomes SQL NULL.
		    if (pers.getClave() != null)
		    	qInsert.setString(CLAVE, EncriptarCadena.getCadenaEncriptada(pers.getClave()));
		    else
		    	qInsert.setNull(CLAVE, Types.VARCHAR);
		    
		    qInsert.setString(APELLIDO, pers.getApellido());
		    qInsert.setString(NOMBRE, pers.getNombre());
		    // getAplicacionDefault() is dereferenced without a check, so a Usuario with no default
		    // application fails with NullPointerException. The web default application, by
		    // contrast, is optional and is written as NULL when absent.
		    qInsert.setInt(APLIC_DEFAULT, pers.getAplicacionDefault().getOID());
		    qInsert.setBoolean(ACTIVO, pers.isActivo());
		    // A null system-user flag is written as false, so this column never receives NULL from
		    // insert or update.
		    if (pers.esUsuarioSistema() != null)
		        qInsert.setBoolean(ES_USU_SISTEMA, pers.esUsuarioSistema());
		    else
		        qInsert.setBoolean(ES_USU_SISTEMA,false);
            if(pers.getAplicacionDefaultWEB() != null)
            	qInsert.setInt(APLIC_DEF_WEB, pers.getAplicacionDefaultWEB().getOID());
            else
            	qInsert.setNull(APLIC_DEF_WEB, Types.INTEGER);
		    
            if(pers.getEmail() != null)
            	qInsert.setString(EMAIL, pers.getEmail());
            else
            	qInsert.setNull(EMAIL, Types.VARCHAR);

		    qInsert.executeUpdate();
			qInsert.close();
		} catch(SQLException e){
			/* intento anterior por si el campo de mail no existe*/
		    
			int OID_USUARIO = 1;
			int LOGIN = 2;
			int CLAVE = 3;
			int APELLIDO = 4;
			int NOMBRE = 5;
			int APLIC_DEFAULT = 6;
			int ACTIVO = 7;
			int ES_USU_SISTEMA = 8;
			int APLIC_DEF_WEB = 9;
			
			Usuario pers1 = (Usuario)objetoPersistente;
		       	
			StringBuffer sqlInsert = new StringBuffer();	 
	
			/* insert de la tabla 
		     */
			sqlInsert.append(" insert into seUsuarios "); 
		    sqlInsert.append(" (oid_usuario,login,clave,apellido,nombre,oid_aplic_default,activo,es_usu_sistema,oid_aplic_def_web) ");
		    sqlInsert.append(" values "); 
			sqlInsert.append(" (?,?,?,?,?,?,?,?,?) ");
			PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		    
		    qInsert.setInt(OID_USUARIO, pers1.getOID());
		    qInsert.setString(LOGIN, pers1.getLogin());
		    if (pers1.getClave() != null)
		    	qInsert.setString(CLAVE, EncriptarCadena.getCadenaEncriptada(pers1.getClave()));
		    else
		    	qInsert.setNull(CLAVE, Types.VARCHAR);
		    
		    qInsert.setString(APELLIDO, pers1.getApellido());
		    qInsert.setString(NOMBRE, pers1.getNombre());
		    qInsert.setInt(APLIC_DEFAULT, pers1.getAplicacionDefault().getOID());
		    qInsert.setBoolean(ACTIVO, pers1.isActivo());
		    if (pers1.esUsuarioSistema() != null)
		        qInsert.setBoolean(ES_USU_SISTEMA, pers1.esUsuarioSistema());
		    else
		        qInsert.setBoolean(ES_USU_SISTEMA,false);
            if(pers1.getAplicacionDefaultWEB() != null)
            	qInsert.setInt(APLIC_DEF_WEB, pers1.getAplicacionDefaultWEB().getOID());
            else
            	qInsert.setNull(APLIC_DEF_WEB, Types.INTEGER);
		    
		    qInsert.executeUpdate();
			qInsert.close();
			
		}		
    }        

	/**
	 * 
	 * Implementacion de la operacion UPDATE. Atención con el tema de la concurrencia... 
	 * @param objetoPersistente objeto en memoria
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		Usuario pers = (Usuario)objetoPersistente;

		// Placeholder positions follow the SET list order, and the WHERE oid_usuario takes the
		// last slot, 10. In the fallback below it becomes 9 because email is left out.
		int LOGIN = 1;
		int CLAVE = 2;
		int APELLIDO = 3;
		int NOMBRE = 4;
		int APLIC_DEFAULT = 5;
		int ACTIVO = 6;
		int ES_USU_SISTEMA = 7;
		int APLIC_DEF_WEB = 8;
	    /* siempre agregar las consulta a nuevas
	     * constantes */
		int EMAIL = 9;	    
		
		int OID_USUARIO = 10;		

		try{ 		
			StringBuffer sqlUpdate = new StringBuffer();	 
			sqlUpdate.append("update seUsuarios "); 
			sqlUpdate.append(" set login=?,clave=?,apellido=?,nombre=?,oid_aplic_default=?,activo=?, es_usu_sistema=? , oid_aplic_def_web=?, email = ?"); 
			sqlUpdate.append(" where "); 
			sqlUpdate.append(" oid_usuario=? "); 		
    	
			PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
    	
			qUpdate.setString(LOGIN, pers.getLogin());
			// Whatever getClave() returns is passed through getCadenaEncriptada on every update,
			// just as on insert.
			if (pers.getClave() != null)
				qUpdate.setString(CLAVE, EncriptarCadena.getCadenaEncriptada(pers.getClave()));
			else 
				qUpdate.setNull(CLAVE, Types.VARCHAR);
    			
			qUpdate.setString(APELLIDO, pers.getApellido());
			qUpdate.setString(NOMBRE, pers.getNombre());
			qUpdate.setInt(APLIC_DEFAULT, pers.getAplicacionDefault().getOID());
			qUpdate.setBoolean(ACTIVO, pers.isActivo());
			if (pers.esUsuarioSistema() != null)
			    qUpdate.setBoolean(ES_USU_SISTEMA, pers.esUsuarioSistema());
			else
			    qUpdate.setBoolean(ES_USU_SISTEMA,false);
		
			// JDBC binds by index, so setting the WHERE parameter before APLIC_DEF_WEB and EMAIL
			// does not change the statement.
			qUpdate.setInt(OID_USUARIO, pers.getOID());
			if(pers.getAplicacionDefaultWEB() != null)
				qUpdate.setInt(APLIC_DEF_WEB, pers.getAplicacionDefaultWEB().getOID());
			else
				qUpdate.setNull(APLIC_DEF_WEB, Types.INTEGER);
            
			if(pers.getEmail() != null)
				qUpdate.setString(EMAIL, pers.getEmail());
			else
				qUpdate.setNull(EMAIL, Types.VARCHAR);

			qUpdate.executeUpdate();
			qUpdate.close();
		} catch(SQLException e){
			
			/* intento anterior por si el campo de mail no existe*/
			
			int LOGIN1 = 1;
			int CLAVE1 = 2;
			int APELLIDO1 = 3;
			int NOMBRE1 = 4;
			int APLIC_DEFAULT1 = 5;
			int ACTIVO1 = 6;
			int ES_USU_SISTEMA1 = 7;
			int APLIC_DEF_WEB1 = 8;
			    		
			int OID_USUARIO1 = 9;		
			
			Usuario pers1 = (Usuario)objetoPersistente;
			
			StringBuffer sqlUpdate = new StringBuffer();	 
			sqlUpdate.append("update seUsuarios "); 
			sqlUpdate.append(" set login=?,clave=?,apellido=?,nombre=?,oid_aplic_default=?,activo=?, es_usu_sistema=? , oid_aplic_def_web=? "); 
			sqlUpdate.append(" where "); 
			sqlUpdate.append(" oid_usuario=? "); 		
    	
			PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
    	
			qUpdate.setString(LOGIN1, pers1.getLogin());
			qUpdate.setString(CLAVE1, EncriptarCadena.getCadenaEncriptada(pers1.getClave()));
			qUpdate.setString(APELLIDO1, pers1.getApellido());
			qUpdate.setString(NOMBRE1, pers1.getNombre());
			qUpdate.setInt(APLIC_DEFAULT1, pers1.getAplicacionDefault().getOID());
			qUpdate.setBoolean(ACTIVO1, pers1.isActivo());
			if (pers1.esUsuarioSistema() != null)
			    qUpdate.setBoolean(ES_USU_SISTEMA1, pers1.esUsuarioSistema());
			else
			    qUpdate.setBoolean(ES_USU_SISTEMA1,false);
			
			qUpdate.setInt(OID_USUARIO1,pers1.getOID());
			if(pers1.getAplicacionDefaultWEB() != null)
				qUpdate.setInt(APLIC_DEF_WEB1, pers1.getAplicacionDefaultWEB().getOID());
			else
				qUpdate.setNull(APLIC_DEF_WEB1, Types.INTEGER);
			
			qUpdate.executeUpdate();

			qUpdate.close();
		}
	}    
    
	/**
	 * 
	 * Implementacion de la operacion DELETE. Atención con el tema de la concurrencia... 
	 * @param objetoPersistente objeto en memoria
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		// Logical delete: the row stays, and only activo is set to 0. This keeps the user out of
		// queries filtered on activo = 1, codes 5 and 6.
		int OID_USUARIO = 1;

		Usuario pers = (Usuario)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();	 
		sqlUpdate.append("update seUsuarios "); 
		sqlUpdate.append(" set activo=0 "); 
		sqlUpdate.append(" where "); 
		sqlUpdate.append(" oid_usuario=? "); 		
    	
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
		// Reverse of delete: sets activo back to 1 for the same oid_usuario, so the user shows up
		// again in the activo-filtered queries.
		int OID_USUARIO = 1;

		Usuario pers = (Usuario)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();	 
		sqlUpdate.append("update seUsuarios "); 
		sqlUpdate.append(" set activo=1 "); 
		sqlUpdate.append(" where "); 
		sqlUpdate.append(" oid_usuario=? "); 		
    	
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_USUARIO, pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}    

	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException,SQLException {	
		 // Stays null for any code without a case, so an unknown aSelect returns null instead of
		 // throwing.
		 PreparedStatement ps = null;
		 
		 switch(aSelect){
		     	// Codes 1, 2, 4, 5 and 6 cover lookup by OID, lookup by login, the two help lists
		     	// and the ordered list of active users. Code 3 has no case here.
		     	case 1:
		     		ps = this.selectByOID(aCondiciones);
		     		break;  
		     	case 2:
		     		ps = this.selectByCodigo(aCondiciones);
		     		break;
		     	case 4:
		     		ps = this.selectAllHelp(aCondiciones);
		     		break;
		     	case 5:
		     		ps = this.selectAllHelpActivos(aCondiciones);
		     		break;
		     	case 6:
		     		ps = this.selectAllActivos(aCondiciones);
		     		break;
		     	case SELECT_BY_LOGIN_PASSWORD:
		     	    ps = this.selectByLoginyPassword(aCondiciones);
		     	    break;
		     	case SELECT_BY_USU_SISTEMA:
		     	    ps = this.selectByUsuSistema(aCondiciones);
		     	    break;
		     }
			 return ps;    	
		}



	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException{
		
		int OID_USUARIO = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seUsuarios ");
		textSQL.append(" WHERE oid_usuario = ? ");      		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// aCondiciones must be an Integer here; it is unboxed to bind the oid.
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(OID_USUARIO, oid);
		return querySelect;
	}

	private PreparedStatement selectByLoginyPassword(Object aCondiciones) throws BaseException, SQLException{
		
		// Reads the login and clave keys that findByLoginyPassword puts into the map. The clave is
		// bound exactly as received, without a call to EncriptarCadena, and compared with the
		// stored column as is.
		MapDatos mapDatos = (MapDatos) aCondiciones;
		String login   	 = mapDatos.getString("login");
		String clave = mapDatos.getString("clave");
		
		int LOGIN = 1; 
		int CLAVE = 2;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seUsuarios ");
		textSQL.append(" WHERE login = ? and clave = ? ");      		
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		querySelect.setString(LOGIN, login);
		querySelect.setString(CLAVE,clave);
		
		return querySelect;
	}
	
	private PreparedStatement selectByUsuSistema(Object aCondiciones)throws BaseException,SQLException{
	    StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seUsuarios ");
		// Ignores aCondiciones and matches every row flagged es_usu_sistema=1. getUsuarioSistema
		// casts the result to a single Usuario.
		textSQL.append(" WHERE es_usu_sistema=1 ");      		
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
		
	}
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException{
		
		// For users, the codigo of the generic lookup is the login column, so aCondiciones must be
		// the login String.
		int CODIGO = 1;
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seUsuarios ");
		textSQL.append(" WHERE login = ? ");      		

		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		
		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO, codigo);
	
		return querySelect;
	}	
   
/************************************************Select All******************************************  */  
	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException{

		String caracter = "||"; 
		// The string concatenation operator depends on the engine: || by default, and + when the
		// filePoolBD pool reports type sqlserver. With ||, the select reads apellido ||' '||
		// nombre descripcion, so apellido X and nombre Y give the description "X Y".
		if(this.getSesion().getServicios().getServPoolBD("filePoolBD").getPoolBD().getTipoBD().equals("sqlserver"))
			caracter = "+";
		
		StringBuffer textSQL = new StringBuffer();
		
		// The aliases oid, codigo and descripcion give the help list a uniform shape. There is no
		// WHERE clause, so inactive users are included, with activo returned alongside.
		textSQL.append("SELECT oid_usuario oid,login codigo,apellido "+ caracter+ "' '" + caracter +  " nombre descripcion,activo " +
		" FROM  seUsuarios ");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
		
}  	
	
	private PreparedStatement selectAllHelpActivos(Object aCondiciones) throws BaseException, SQLException{
		
		StringBuffer textSQL = new StringBuffer();
		
		String caracter = "||"; 
		if(this.getSesion().getServicios().getServPoolBD("filePoolBD").getPoolBD().getTipoBD().equals("sqlserver"))
			caracter = "+";
		
		// Same shape and engine-dependent concatenation as selectAllHelp, but limited to rows with
		// activo = 1.
		textSQL.append("SELECT oid_usuario oid,login codigo,apellido " + caracter + "' '" + caracter + " nombre descripcion,activo " +
		" FROM  seUsuarios where activo = 1");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
	}

	private PreparedStatement selectAllActivos(Object aCondiciones) throws BaseException, SQLException{
		
		StringBuffer textSQL = new StringBuffer();
		
		// Full rows of active users, sorted by apellido and then by nombre.
		textSQL.append("SELECT *  FROM  seUsuarios where activo = 1 ORDER BY apellido ASC, nombre ASC");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		return querySelect;
	}    

	
	/**
	 * Puts login and clave into a HashTableDatos under the keys that selectByLoginyPassword reads.
	 * It then requests code SELECT_BY_LOGIN_PASSWORD with an ObjetoObservado, whose result is cast
	 * to a single Usuario.
	 */
	public static Usuario findByLoginyPassword(String login,String clave,ISesion aSesion) throws BaseException{		
	    MapDatos mapaDatos = new HashTableDatos(); 
	    mapaDatos.put("login",login);	    
	    mapaDatos.put("clave",clave);	    
	    Usuario usuario = (Usuario)ObjetoLogico.getObjects(Usuario.NICKNAME,DBUsuario.SELECT_BY_LOGIN_PASSWORD,mapaDatos,new ObjetoObservado(),aSesion);
	    
	    return usuario;
	}
	
	/**
	 * Passes null conditions, which selectByUsuSistema never reads.
	 */
	public static Usuario getUsuarioSistema(ISesion aSesion) throws BaseException{
	    Usuario usuario = (Usuario)ObjetoLogico.getObjects(Usuario.NICKNAME,DBUsuario.SELECT_BY_USU_SISTEMA,null,new ObjetoObservado(),aSesion);
	    
	    return usuario;
	}
	
	public static List getUsuariosActivos(ISesion aSesion) throws BaseException{
	    // Uses a ListObserver instead of ObjetoObservado, so the result is cast to a List of every
	    // matching user rather than one Usuario.
	    return (List)ObjetoLogico.getObjects(Usuario.NICKNAME, SELECT_ALL_ACTIVOS, null, new ListObserver(),aSesion);
	}

}
