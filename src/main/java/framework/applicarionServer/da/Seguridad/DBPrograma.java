/*
 * Maps Programa objects to rows of seProgramas through JDBC prepared statements built on the
 * session's database connection. insert, update, delete and rehabilitar each build one statement,
 * bind values by parameter position, execute it and close it. delete does not remove the row; it
 * only sets activo to 0, and rehabilitar sets it back to 1. prepararSelect turns a numeric select
 * identifier into a prepared but unexecuted statement, so running it and closing it is left to the
 * caller. findByClase hands SELECT_BY_CLASE and a class string to ObjetoLogico.getObjects with an
 * ObjetoObservado and casts the result to Programa.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Definicion: Realiza el acceso a datos de un objeto Programa 
 *
 */
public class DBPrograma extends DBObjetoPersistente {
	
    // campos de la tabla
    public static final String OID_PROGRAMA  = "oid_programa";
    public static final String CODIGO  = "codigo";
    public static final String DESCABREV  = "descAbrev";
    public static final String DESCRIPCION  = "descripcion";
    public static final String CLASE  = "clase";
    public static final String ALIAS  = "alias";
    public static final String ACTIVO  = "activo";
    public static final String OID_CLASIF_PROG  = "oid_clasif_prog";
    public static final String OID_PAQUETE  = "oid_paquete";
    public static final String REMOTO  = "remoto";
    public static final String TIPO_PROGRAMA  = "tipo_programa";
    public static final String MOSTRAR_EN = "mostrar_en";
    public static final String COMPRIMIDO = "comprimido";
    public static final String PATH_HELP = "path_help";
    /**
     * ELEMENTO_AYUDA holds the column name oid_elemento. insert and update bind that column with
     * their own local OID_ELEMENTO position.
     */
    public static final String ELEMENTO_AYUDA = "oid_elemento";
    public static final String CONTROLADOR_WEB = "controlador_web";

    // identificadores de select adicionales
    public static final int SELECT_BY_CLASE = 100;
    
	
	
	/**
	 * Definicion: Inserta los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void insert (IObjetoPersistente aOP)throws BaseException, SQLException {
        // These local ints shadow the String column constants and are 1-based parameter positions.
        // Each one must match the column's place in the insert column list; for example
        // controlador_web is the 16th column, so its placeholder is 16. A new column needs an
        // entry in the list, a placeholder and a position, all in the same order.
        int OID_PROGRAMA  = 1;
        int CODIGO  = 2;
        int DESCABREV  = 3;
        int DESCRIPCION  = 4;
        int CLASE  = 5;
        int ALIAS  = 6;
        int OID_CLASIF_PROG  = 7;
        int OID_PAQUETE  = 8;
        int ACTIVO  = 9;
        int REMOTO = 10;
        int TIPO_PROGRAMA = 11;
        int MOSTRAR_EN = 12;
        int COMPRIMIDO = 13;
        int PATH_HELP = 14;
        int OID_ELEMENTO = 15;
        int CONTROLADOR_WEB = 16;
			
		// The cast requires a Programa; any other IObjetoPersistente throws ClassCastException
		// here.
		Programa pers = (Programa)aOP;
		StringBuffer sqlInsert = new StringBuffer();
		
		sqlInsert.append(" insert into seProgramas ");
		sqlInsert.append(" (oid_programa,codigo,descAbrev,descripcion,clase,alias,oid_clasif_prog,oid_paquete,activo,remoto,tipo_programa,mostrar_en,comprimido,path_help,oid_elemento,controlador_web) ");
		sqlInsert.append(" values ");
		sqlInsert.append(" (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ");
				
		PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		
		qInsert.setInt(OID_PROGRAMA,pers.getOID());
		qInsert.setString(CODIGO,pers.getCodigo());
		qInsert.setString(DESCABREV,pers.getDescAbrev());
		qInsert.setString(DESCRIPCION,pers.getDescripcion());
		qInsert.setString(CLASE,pers.getClase());
		qInsert.setString(ALIAS,pers.getAlias());
		// The classification and package references are read without a null check, so both must be
		// set before insert. The optional fields below are checked for null.
		qInsert.setInt(OID_CLASIF_PROG,pers.getClasifPrograma().getOID());
		qInsert.setInt(OID_PAQUETE,pers.getPaquete().getOID());
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		qInsert.setBoolean(REMOTO,pers.isRemoto());
		// comprimido is bound ahead of positions 11 and 12. Only the index decides which
		// placeholder a value fills, not the order of the set calls.
		qInsert.setBoolean(COMPRIMIDO, pers.isComprimido());
		
		// Optional text columns are written as SQL NULL typed VARCHAR when the getter returns
		// null, instead of calling setString with a null value.
		if (pers.getTipoPrograma() != null)
					qInsert.setString(TIPO_PROGRAMA,pers.getTipoPrograma());
		else		qInsert.setNull(TIPO_PROGRAMA,Types.VARCHAR);
		
		if (pers.getMostrarEn() != null)
					qInsert.setString(MOSTRAR_EN,pers.getMostrarEn());
		else		qInsert.setNull(MOSTRAR_EN,Types.VARCHAR);
		
		if (pers.getPathHelp() != null)
					qInsert.setString(PATH_HELP,pers.getPathHelp());
		else		qInsert.setNull(PATH_HELP,Types.VARCHAR);
		
		// The help element is stored by its OID. A missing element becomes an INTEGER-typed NULL.
		if (pers.getElementoAyuda() != null)
					qInsert.setInt(OID_ELEMENTO,pers.getElementoAyuda().getOID());
		else		qInsert.setNull(OID_ELEMENTO,Types.INTEGER);

		if (pers.getControladorWEB() != null)
					qInsert.setString(CONTROLADOR_WEB,pers.getControladorWEB());
		else		qInsert.setNull(CONTROLADOR_WEB,Types.VARCHAR);
		
		qInsert.executeUpdate();
		qInsert.close();
	
	}
	
	/**
	 * Definicion: Actualiza los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void update (IObjetoPersistente aOP) throws BaseException, SQLException {
        // The positions differ from insert. The SET list takes 1 to 15 in its own column order,
        // and the key oid_programa is last at 16 because its placeholder sits in the WHERE clause.
        int CODIGO  = 1;
        int DESCABREV  = 2;
        int DESCRIPCION  = 3;
        int CLASE  = 4;
        int ALIAS  = 5;
        int OID_CLASIF_PROG  = 6;
        int OID_PAQUETE  = 7;
        int ACTIVO  = 8;
        int REMOTO = 9;
        int TIPO_PROGRAMA = 10;
        int MOSTRAR_EN = 11;
        int COMPRIMIDO = 12;
        int PATH_HELP = 13;
        int OID_ELEMENTO = 14;
        int CONTROLADOR_WEB = 15;
        int OID_PROGRAMA  = 16;
		
		Programa pers = (Programa)aOP;
		StringBuffer sqlUpdate = new StringBuffer();
		
		sqlUpdate.append("update seProgramas ");
		sqlUpdate.append(" set codigo=?,descAbrev=?,descripcion=?,clase=?,alias=?,oid_clasif_prog=?,oid_paquete=?,activo=?,remoto=?,tipo_programa=?,mostrar_en = ? , comprimido=? , path_help = ? , oid_elemento=? , controlador_web = ? ");
		sqlUpdate.append(" where  oid_programa=? ");
				
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setString(CODIGO,pers.getCodigo());
		qUpdate.setString(DESCABREV,pers.getDescAbrev());
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());
		qUpdate.setString(CLASE,pers.getClase());
		qUpdate.setString(ALIAS,pers.getAlias());
		qUpdate.setInt(OID_CLASIF_PROG,pers.getClasifPrograma().getOID());
		qUpdate.setInt(OID_PAQUETE,pers.getPaquete().getOID());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		// The key is bound before the optional fields, which works because position 16 is the
		// WHERE placeholder no matter when it is set.
		qUpdate.setInt(OID_PROGRAMA,pers.getOID());

		if (pers.getTipoPrograma() != null)
					qUpdate.setString(TIPO_PROGRAMA,pers.getTipoPrograma());
		else		qUpdate.setNull(TIPO_PROGRAMA,Types.VARCHAR);
		
		// remoto and comprimido are bound between the nullable fields. Their positions, 9 and 12,
		// follow the SET list, not the order of these calls.
		qUpdate.setBoolean(REMOTO,pers.isRemoto());

		if (pers.getMostrarEn() != null)
					qUpdate.setString(MOSTRAR_EN,pers.getMostrarEn());
		else		qUpdate.setNull(MOSTRAR_EN,Types.VARCHAR);
		
		qUpdate.setBoolean(COMPRIMIDO,pers.isComprimido());
    	
		if (pers.getPathHelp() != null)
					qUpdate.setString(PATH_HELP,pers.getPathHelp());
		else		qUpdate.setNull(PATH_HELP,Types.VARCHAR);
		
		if (pers.getElementoAyuda() != null)
					qUpdate.setInt(OID_ELEMENTO,pers.getElementoAyuda().getOID());
		else		qUpdate.setNull(OID_ELEMENTO,Types.INTEGER);
		
		if (pers.getControladorWEB() != null)
					qUpdate.setString(CONTROLADOR_WEB,pers.getControladorWEB());
		else		qUpdate.setNull(CONTROLADOR_WEB,Types.VARCHAR);


		
		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	/**
	 * Definicion: borra logicamente los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void delete (IObjetoPersistente aOP)	throws BaseException, SQLException {
        // This only deactivates the row. selectByOID, selectByCodigo and selectByClase do not
        // filter on activo, so a deleted program is still found by them.
        int OID_PROGRAMA  = 1;
		
 		Programa pers = (Programa)aOP;
		StringBuffer sqlUpdate = new StringBuffer();
		
		sqlUpdate.append("update seProgramas ");
		sqlUpdate.append(" set activo=0 ");
		sqlUpdate.append(" where  oid_programa=? ");
				
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_PROGRAMA,pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}
	
	/**
	 * Definicion: rehabilitar los datos del objeto persistente
	 * @param aOP objeto persistente
	 */
	protected void rehabilitar (IObjetoPersistente aOP)	throws BaseException, SQLException {
        // Reverses delete by setting activo back to 1 on the same key. The other columns are left
        // as they are.
        int OID_PROGRAMA  = 1;
		
 		Programa pers = (Programa)aOP;
		StringBuffer sqlUpdate = new StringBuffer();
		
		sqlUpdate.append("update seProgramas ");
		sqlUpdate.append(" set activo=1 ");
		sqlUpdate.append(" where  oid_programa=? ");
				
		PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_PROGRAMA,pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Definicion: Prepara una consulta de acuerdo a un tipo de select
	 * @param aSelect identificador del select
	 * @param aCondiciones condiciones para la consulta
	 * @return PreparedStatement
	 */
	public PreparedStatement prepararSelect(int aSelect,Object aCondiciones) throws BaseException, SQLException {
		// Any identifier other than 1, 2, 4 or SELECT_BY_CLASE matches no case and returns null.
		PreparedStatement ps = null;
		
		switch (aSelect) {
		
		// Each case expects a different condition type: 1 an Integer oid, 2 a String code, 4
		// nothing (the condition is ignored), and SELECT_BY_CLASE a String class name.
		case 1: // por oid
				ps = selectByOID(aCondiciones);
				break;
		case 2: // por codigo
				ps = selectByCodigo(aCondiciones);
				break;
		case 4: // ayuda de todos los registros
			    ps = selectAllHelp(aCondiciones);
			    break;

		case SELECT_BY_CLASE:
				ps = selectByClase(aCondiciones);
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
		
		int OID_PROGRAMA  = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seProgramas ");
		textSQL.append(" WHERE oid_programa = ? ");

		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The condition is cast to Integer and unboxed. A null condition throws
		// NullPointerException, and any other type throws ClassCastException.
		int oid = ((Integer)aCondiciones).intValue();
		querySelect.setInt(OID_PROGRAMA,oid);
        		
		return querySelect;
	}
	
	/**
	 * Definicion: Prepara una consulta de acuerdo al codigo
	 * @param aCondiciones 
	 * @return PreparedStatement
	 */
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		
		int CODIGO  = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seProgramas ");
		// The code is matched with equality, with no filter on activo, so inactive programs are
		// returned as well.
		textSQL.append(" WHERE codigo = ? ");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		String codigo = (String)aCondiciones;
		querySelect.setString(CODIGO,codigo);
        		
		return querySelect;
	}
	
	/**
	 * Definicion: Prepara una consulta de acuerdo a la clase
	 * @param aCondiciones 
	 * @return PreparedStatement
	 */
	private PreparedStatement selectByClase(Object aCondiciones) throws BaseException, SQLException {
		
		int CLASE  = 1;
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  seProgramas ");
		// The class column is compared with exact equality. The statement itself does not limit
		// the number of rows returned.
		textSQL.append(" WHERE clase = ? ");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		// The local variable is named codigo but holds the class string passed in as the
		// condition.
		String codigo = (String)aCondiciones;
		querySelect.setString(CLASE,codigo);
        		
		return querySelect;
	}
	
	/**
	 * Definicion: Devuelve el texto SQL para realizar una búsqueda rápida de todos los registros
	 * @param aCondiciones
	 * @return PreparedStatement
	 */
	private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		
		StringBuffer textSQL = new StringBuffer();
		// oid_programa is aliased to oid, only four columns are returned, and every row is
		// included regardless of activo, with no ORDER BY.
		textSQL.append("SELECT oid_programa oid,codigo,descripcion,activo ");
		textSQL.append(" FROM  seProgramas ");
		
		PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
		
		return querySelect;
		
	}

	/**
	 * Definicion: Busca un Programa por su clase
	 * @param aClase
	 * @param aSesion
	 * @throws BaseException
	 * @return Programa
	 */
	public static Programa findByClase(String aClase,ISesion aSesion) throws BaseException{

		// The class name is passed as the condition under SELECT_BY_CLASE. The ObjetoObservado
		// argument goes with the single-object result, which is cast to Programa.
		Programa programa = (Programa)ObjetoLogico.getObjects(Programa.NICKNAME,
														  SELECT_BY_CLASE,
														  aClase,
														  new ObjetoObservado(),
														  aSesion);
		return programa;
	}
	
}
