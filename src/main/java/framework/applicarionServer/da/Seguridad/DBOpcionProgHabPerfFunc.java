/*
 * Maps OpcionProgHabPerfFunc objects to rows of table seProgHabPerfF. Each row links a
 * module-profile entry, a program and a program button option, and carries an active flag. The
 * protected hooks insert, update, delete and rehabilitar each build one statement from the object,
 * run it and close it. prepararSelect instead turns a numeric select code plus conditions into a
 * prepared statement that has not been executed. The static finders pack their arguments into a
 * HashTableDatos keyed by each class's NICKNAME and pass one of the codes 100 to 102 to
 * ObjetoLogico.getObjects; the matching private select reads the same keys back.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.ModulosHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.OpcionProgHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Title: DBOpcionProgHabPerfFunc
 * Description: Clase de acceso a datos para OpcionProgHabPerfFunc
 */
public class DBOpcionProgHabPerfFunc extends DBObjetoPersistente {
    /**
     * Column names of seProgHabPerfF. Inside the methods, local int constants with the same names
     * shadow them, so the SQL text reaches these strings through the class name.
     */
    public static final String OID_PROG_HAB_PERF_F = "oid_ProgHabPerfF";
    public static final String OID_MODULO_HAB_PERF_F = "oid_moduHabPerfF";
    public static final String OID_OPCION_BOT_PROG = "oidOpcBotProg";
    public static final String PROGRAMA = "oid_programa";
    public static final String ACTIVO = "activo";

    /**
     * These codes sit above the literal 1, 2 and 4 that prepararSelect also handles, so they never
     * collide. Each one pairs with one private select and one static finder.
     */
    public static final int SELECT_BY_MODULO_PERFIL_Y_OPCION = 100;
    public static final int SELECT_BY_MODULO_PERFIL_Y_PROGRAMA = 101;
    public static final int SELECT_BY_MODULO_PERFIL_PROGRAMA_OPCBOTPROG = 102;
    
    public DBOpcionProgHabPerfFunc() {
    }
    
    /**
     * Writes a new row with all five columns and takes the OID from the object, so the OID must
     * already be assigned. The local constants are the 1-based JDBC parameter positions, in the
     * column order of the statement.
     */
    protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PROG_HAB_PERF_F = 1;
        final int OID_MODULO_HAB_PERF_F = 2;
        final int OID_OPCION_BOT_PROG = 3;
        final int OID_PROGRAMA = 4;
        final int ACTIVO = 5;
        
		PreparedStatement qInsert;
        OpcionProgHabPerfFunc pers = (OpcionProgHabPerfFunc)objetoPersistente;

        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into seProgHabPerfF ");
        // The qualified names yield the column strings because the bare names now mean the local
        // positions. PROGRAMA has no local twin (the local is OID_PROGRAMA), so it is used
        // unqualified.
        sqlInsert.append(" (");sqlInsert.append(DBOpcionProgHabPerfFunc.OID_PROG_HAB_PERF_F); sqlInsert.append(",");sqlInsert.append(DBOpcionProgHabPerfFunc.OID_MODULO_HAB_PERF_F); sqlInsert.append(",");sqlInsert.append(DBOpcionProgHabPerfFunc.OID_OPCION_BOT_PROG); sqlInsert.append(",");sqlInsert.append(PROGRAMA);sqlInsert.append(",");sqlInsert.append(DBOpcionProgHabPerfFunc.ACTIVO); sqlInsert.append(")");
        sqlInsert.append(" values ");
        sqlInsert.append(" (?,?,?,?,?)");
        qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        qInsert.setInt(OID_PROG_HAB_PERF_F,pers.getOID());            
        // The module-profile entry, button option and program must all be non-null, since each
        // getOID is called directly.
        qInsert.setInt(OID_MODULO_HAB_PERF_F,pers.getModuloHabPerfFuncional().getOID());
        qInsert.setInt(OID_OPCION_BOT_PROG,pers.getOpcionBotonPrograma().getOID());
        qInsert.setInt(OID_PROGRAMA,pers.getPrograma().getOID());
        qInsert.setBoolean(ACTIVO,pers.isActivo());         
		qInsert.executeUpdate();        
        qInsert.close();
    }

	/**
	 * Positions differ from insert: the four set columns take 1 to 4, and the OID in the where
	 * clause comes last at 5, matching the placeholder order. The OID itself is never rewritten.
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_MODULO_HAB_PERF_F = 1;
        final int OID_OPCION_BOT_PROG = 2;
        final int OID_PROGRAMA = 3; 
        final int ACTIVO = 4;
        final int OID_PROG_HAB_PERF_F = 5;
        PreparedStatement qUpdate;
        OpcionProgHabPerfFunc pers = (OpcionProgHabPerfFunc)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update seProgHabPerfF "); 
        sqlUpdate.append(" set ");
        sqlUpdate.append(DBOpcionProgHabPerfFunc.OID_MODULO_HAB_PERF_F); sqlUpdate.append(" = ? ");
        sqlUpdate.append(" ,");sqlUpdate.append(DBOpcionProgHabPerfFunc.OID_OPCION_BOT_PROG); sqlUpdate.append(" = ? ");
        sqlUpdate.append(" , ");sqlUpdate.append(PROGRAMA);sqlUpdate.append("=?");
        sqlUpdate.append(" , "); sqlUpdate.append(DBOpcionProgHabPerfFunc.ACTIVO); sqlUpdate.append(" = ? ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(DBOpcionProgHabPerfFunc.OID_PROG_HAB_PERF_F); sqlUpdate.append("=?"); 
        qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_MODULO_HAB_PERF_F, pers.getModuloHabPerfFuncional().getOID());
        qUpdate.setInt(OID_OPCION_BOT_PROG, pers.getOpcionBotonPrograma().getOID());
        qUpdate.setInt(OID_PROGRAMA,pers.getPrograma().getOID());              
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
        qUpdate.setInt(OID_PROG_HAB_PERF_F,pers.getOID());            
		qUpdate.executeUpdate();	
        qUpdate.close();
    }

    /**
     * Deletion is logical. The row stays and only activo becomes 0, so the selects that do not
     * filter on activo still return it.
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PROG_HAB_PERF_F = 1;
		
		PreparedStatement qUpdate;
        OpcionProgHabPerfFunc pers = (OpcionProgHabPerfFunc)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update seProgHabPerfF ");
        sqlUpdate.append(" set activo=0 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(DBOpcionProgHabPerfFunc.OID_PROG_HAB_PERF_F);sqlUpdate.append("=?");
        qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PROG_HAB_PERF_F,pers.getOID());            
		qUpdate.executeUpdate();	
        qUpdate.close();
    }

    /**
     * Undoes delete by setting activo back to 1 on the same row, found by OID.
     */
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PROG_HAB_PERF_F = 1;

		PreparedStatement qUpdate;
        OpcionProgHabPerfFunc pers = (OpcionProgHabPerfFunc)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update seProgHabPerfF ");
        sqlUpdate.append(" set activo=1" );
        sqlUpdate.append(" where ");
        sqlUpdate.append(DBOpcionProgHabPerfFunc.OID_PROG_HAB_PERF_F); sqlUpdate.append("=?");
        qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PROG_HAB_PERF_F,pers.getOID());            
		qUpdate.executeUpdate();	
        qUpdate.close();
    }

	/**
	 * Returns a prepared statement that has not been executed; running and closing it is up to the
	 * caller. Codes not listed, such as 3, leave ps null. Example: code 101 with a map holding a
	 * module-profile entry and a program yields the query restricted to active rows.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement ps = null;
		
		switch(aSelect) {
			case 1: ps = selectByOID(aCondiciones); break;
			case 2: ps = selectByCodigo(aCondiciones); break;
			case 4: ps = selectAllHelp(aCondiciones); break;
			case SELECT_BY_MODULO_PERFIL_Y_OPCION: ps = selectByModuloPerfFuncyOpcProg(aCondiciones); break;
			case SELECT_BY_MODULO_PERFIL_Y_PROGRAMA: ps = selectByModuloPerfFuncyPrograma(aCondiciones); break;
			case SELECT_BY_MODULO_PERFIL_PROGRAMA_OPCBOTPROG: ps = selectByModuloPerfFuncProgramayOpcProg(aCondiciones); break;
		}
		
		return ps;
	}

	/**
	 * aCondiciones must be an Integer holding the row OID; any other type fails the cast.
	 */
	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        final int OID_PROG_HAB_PERF_F = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  seProgHabPerfF");
        textSQL.append(" WHERE ");
        textSQL.append(DBOpcionProgHabPerfFunc.OID_PROG_HAB_PERF_F);textSQL.append(" = ? ");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        int oid = ((Integer)aCondiciones).intValue();
        querySelect.setInt(OID_PROG_HAB_PERF_F,oid);
        return querySelect;
    }

	private PreparedStatement selectByModuloPerfFuncyOpcProg(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        final int OID_MODULO_HAB_PERF_F = 1;
        final int OID_OPCION_BOT_PROG = 2;
        // The conditions must be a HashTableDatos holding both objects under their NICKNAME keys,
        // as findByModuHabPerfFuncyOpcBotProg puts them. A missing key gives null, and the getOID
        // calls then fail.
        MapDatos mapa = (HashTableDatos)aCondiciones;
        ModulosHabPerfFunc moduloHabPerfFunc = (ModulosHabPerfFunc)mapa.getObject(ModulosHabPerfFunc.NICKNAME);
        OpcionBotonPrograma opcionBotonPrograma = (OpcionBotonPrograma)mapa.getObject(OpcionBotonPrograma.NICKNAME);
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  seProgHabPerfF");
        textSQL.append(" WHERE ");
        textSQL.append(DBOpcionProgHabPerfFunc.OID_MODULO_HAB_PERF_F);textSQL.append(" = ? ");
        textSQL.append(" and ");
        textSQL.append(DBOpcionProgHabPerfFunc.OID_OPCION_BOT_PROG);textSQL.append(" = ? ");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        querySelect.setInt(OID_MODULO_HAB_PERF_F,moduloHabPerfFunc.getOID());
        querySelect.setInt(OID_OPCION_BOT_PROG,opcionBotonPrograma.getOID());
        return querySelect;
    }

	/**
	 * This is the narrowest lookup, matching on all three keys. Positions 1, 2 and 3 follow the
	 * order module, program, option in the where clause.
	 */
	private PreparedStatement selectByModuloPerfFuncProgramayOpcProg(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        final int OID_MODULO_HAB_PERF_F = 1;
        final int OID_PROGRAMA = 2;
        final int OID_OPC_BOT_PROG = 3;
        
        MapDatos mapa = (HashTableDatos)aCondiciones;
        ModulosHabPerfFunc moduloHabPerfFunc = (ModulosHabPerfFunc)mapa.getObject(ModulosHabPerfFunc.NICKNAME);
        Programa programa = (Programa)mapa.getObject(Programa.NICKNAME);
        OpcionBotonPrograma opcionBotonPrograma = (OpcionBotonPrograma)mapa.getObject(OpcionBotonPrograma.NICKNAME);
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  seProgHabPerfF");
        textSQL.append(" WHERE ");
        textSQL.append(DBOpcionProgHabPerfFunc.OID_MODULO_HAB_PERF_F);textSQL.append(" = ? ");
        textSQL.append(" and ");
        textSQL.append(PROGRAMA);textSQL.append(" = ?");
        textSQL.append( " and ");
        textSQL.append(DBOpcionProgHabPerfFunc.OID_OPCION_BOT_PROG);textSQL.append(" = ? ");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        querySelect.setInt(OID_MODULO_HAB_PERF_F,moduloHabPerfFunc.getOID());
        querySelect.setInt(OID_PROGRAMA,programa.getOID());
        querySelect.setInt(OID_OPC_BOT_PROG,opcionBotonPrograma.getOID());
        return querySelect;
    }
	
	/**
	 * Only this select adds activo = 1, so deactivated rows are left out here but not in the other
	 * two key-based lookups.
	 */
	private PreparedStatement selectByModuloPerfFuncyPrograma(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        final int OID_MODULO_HAB_PERF_F = 1;
        final int OID_PROGRAMA = 2;
        MapDatos mapa = (HashTableDatos)aCondiciones;
        ModulosHabPerfFunc moduloHabPerfFunc = (ModulosHabPerfFunc)mapa.getObject(ModulosHabPerfFunc.NICKNAME);
        Programa programa = (Programa)mapa.getObject(Programa.NICKNAME);
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  seProgHabPerfF");
        textSQL.append(" WHERE ");
        textSQL.append(DBOpcionProgHabPerfFunc.OID_MODULO_HAB_PERF_F);textSQL.append(" = ? ");
        textSQL.append(" and ");
        textSQL.append(PROGRAMA);textSQL.append(" = ?");
        textSQL.append(" and activo = 1 ");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        querySelect.setInt(OID_MODULO_HAB_PERF_F,moduloHabPerfFunc.getOID());
        querySelect.setInt(OID_PROGRAMA,programa.getOID());
        return querySelect;
    }


    /**
     * aCondiciones must be a String, bound as the single parameter.
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        final int CODIGO=1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  seProgHabPerfF");
        textSQL.append(" WHERE ");
        textSQL.append(" codigo = ? ");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        String codigo = (String)aCondiciones;
        querySelect.setString(CODIGO,codigo);
        return querySelect;
    }

    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("NO IMPLEMENTADO");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }    

	/**
	 * Builds the two-key condition map and requests code 100 with an ObjetoObservado, then casts
	 * the result to one OpcionProgHabPerfFunc.
	 */
	public static OpcionProgHabPerfFunc findByModuHabPerfFuncyOpcBotProg(ModulosHabPerfFunc moduloHabPerfFunc, OpcionBotonPrograma opcionBotonPrograma, ISesion aSesion) throws BaseException {
		MapDatos mapaCond = new HashTableDatos();
		mapaCond.put(ModulosHabPerfFunc.NICKNAME,moduloHabPerfFunc);
		mapaCond.put(OpcionBotonPrograma.NICKNAME,opcionBotonPrograma);
		OpcionProgHabPerfFunc opcionProgHabPerfFunc = (OpcionProgHabPerfFunc)ObjetoLogico.getObjects(OpcionProgHabPerfFunc.NICKNAME,SELECT_BY_MODULO_PERFIL_Y_OPCION,mapaCond,new ObjetoObservado(),aSesion);
		return opcionProgHabPerfFunc;
	}
	
	/**
	 * Uses a ListObserver and returns a List, because one module-profile entry and program can
	 * match several active button options.
	 */
	public static List getOpcProgHabByModuHabPerfFyPrograma(ModulosHabPerfFunc moduloHabPerfFunc, Programa programa, ISesion aSesion) throws BaseException {
		MapDatos mapaCond = new HashTableDatos();
		mapaCond.put(ModulosHabPerfFunc.NICKNAME,moduloHabPerfFunc);
		mapaCond.put(Programa.NICKNAME,programa);
		return (List)ObjetoLogico.getObjects(OpcionProgHabPerfFunc.NICKNAME,SELECT_BY_MODULO_PERFIL_Y_PROGRAMA,mapaCond,new ListObserver(),aSesion);
	}
	
	/**
	 * Three-key variant of the finder, using code 102 and casting the result to a single object.
	 */
	public static OpcionProgHabPerfFunc getOpcionProgHabPerfFunc(ModulosHabPerfFunc moduloHabPerfFunc, Programa programa, OpcionBotonPrograma opcionBotonPrograma, ISesion aSesion) throws BaseException {
		MapDatos mapaCond = new HashTableDatos();
		mapaCond.put(ModulosHabPerfFunc.NICKNAME,moduloHabPerfFunc);
		mapaCond.put(Programa.NICKNAME,programa);
		mapaCond.put(OpcionBotonPrograma.NICKNAME,opcionBotonPrograma);
		
		return (OpcionProgHabPerfFunc)ObjetoLogico.getObjects(OpcionProgHabPerfFunc.NICKNAME,SELECT_BY_MODULO_PERFIL_PROGRAMA_OPCBOTPROG,mapaCond,new ObjetoObservado(),aSesion);
	}
}
