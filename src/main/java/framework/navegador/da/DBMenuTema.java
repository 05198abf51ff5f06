/*
 * Maps MenuTema menu nodes to rows of snMenuTema, which holds a tree per Tema: each row has its
 * own oid_relacion and points to its parent through oid_relacion_padre, and rows with
 * oid_relacion_padre -1 are what the roots query returns. The CRUD overrides bind fields of the
 * cast MenuTema, its Tema and its optional Programa into one statement each and close it; delete
 * removes the row outright, while rehabilitar sets activo=1. prepararSelect maps query codes to
 * builders, and the three static helpers pass the matching code and condition object to
 * ObjetoLogico.getObjects, casting the result to List for roots, active nodes or children of a
 * node.
 */
package framework.navegador.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.navegador.bm.MenuTema;
import framework.navegador.bm.Tema;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBMenuTema extends DBObjetoPersistente {
	/**
	 * Column names of snMenuTema; int locals with the same names inside each method shadow them
	 * and hold parameter positions.
	 */
	public static final String OID_MENU_TEMA = "oid_menu_tema"; //$NON-NLS-1$
	public static final String OID_TEMA = "oid_tema"; //$NON-NLS-1$
	public static final String OID_RELACION = "oid_relacion"; //$NON-NLS-1$
	public static final String CODIGO = "codigo"; //$NON-NLS-1$
	public static final String DESCRIPCION = "descripcion"; //$NON-NLS-1$
	public static final String OID_RELACION_PADRE = "oid_relacion_padre"; //$NON-NLS-1$
	public static final String OID_PROGRAMA = "oid_programa"; //$NON-NLS-1$
	public static final String SECU = "secu"; //$NON-NLS-1$
    public static final String ACTIVO = "activo"; //$NON-NLS-1$

	/**
	 * Query codes understood by prepararSelect besides the generic 1 (by OID) and 2 (by tema and
	 * codigo); getNodosHijo, getNodosRaiz and getNodosTema pass them along with their condition
	 * objects.
	 */
	public static final int SELECT_HIJOS_MENU = 100;
	public static final int SELECT_RAICES_TEMA = 101;
    public static final int SELECT_BY_TEMA_ACTIVOS = 102;

	/**
	 * Metodo invocado por la sesion cuando se pide guardar la entidad.
	 * 
	 */
	@Override
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		// Positions 1 to 9 follow the column list in the insert text; adding a column means adding
		// a placeholder and shifting these numbers together.
		int OID_MENU_TEMA = 1;
		int OID_TEMA = 2;
		int OID_RELACION = 3;
		int CODIGO = 4;
		int DESCRIPCION = 5;
		int OID_RELACION_PADRE = 6;
		int OID_PROGRAMA = 7;
		int SECU = 8;
        int ACTIVO = 9;

		PreparedStatement qInsert = null;

		MenuTema pers = (MenuTema) objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();

		sqlInsert.append(" insert into snMenuTema ");
		sqlInsert.append(" (oid_menu_tema,oid_tema,oid_relacion,codigo,descripcion,oid_relacion_padre,oid_programa,secu,activo) ");
		sqlInsert.append(" values ");
		sqlInsert.append(" (?,?,?,?,?,?,?,?,?) ");

		qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		qInsert.setInt(OID_MENU_TEMA, pers.getOID());
		// The Tema's OID is read without a check, so a MenuTema with a null Tema ends in
		// NullPointerException here; the relation and parent values are stored as given.
		qInsert.setInt(OID_TEMA, pers.getTema().getOID());
		qInsert.setInt(OID_RELACION, pers.getOidRelacion());
		qInsert.setString(CODIGO, pers.getCodigo());
		qInsert.setString(DESCRIPCION, pers.getDescripcion());
		qInsert.setInt(OID_RELACION_PADRE, pers.getOidRelacionPadre());
		// An entry without a Programa is stored with oid_programa 0 instead of SQL NULL, so 0
		// stands for no program in this column.
		if(pers.getPrograma()==null){
			qInsert.setInt(OID_PROGRAMA, 0);	
		}else{
			qInsert.setInt(OID_PROGRAMA, pers.getPrograma().getOID());				
		}	
		qInsert.setInt(SECU, pers.getSecu());
        qInsert.setBoolean(ACTIVO, pers.isActivo());

		qInsert.executeUpdate();
		qInsert.close();

	}
	/**
	 * Metodo invocado por la sesion cuando se pide actualizar la entidad.
	 * 
	 */
	@Override
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		// In the update the key moves to position 9, after the eight SET placeholders, which is
		// why OID_MENU_TEMA is numbered last.
		int OID_TEMA = 1;
		int OID_RELACION = 2;
		int CODIGO = 3;
		int DESCRIPCION = 4;
		int OID_RELACION_PADRE = 5;
		int OID_PROGRAMA = 6;
		int SECU = 7;
        int ACTIVO = 8;
		int OID_MENU_TEMA = 9;

		PreparedStatement qUpdate = null;

		MenuTema pers = (MenuTema) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append("update snMenuTema ");
		sqlUpdate.append(" set oid_tema=? , oid_relacion=? , codigo=? , descripcion=? , oid_relacion_padre=? , oid_programa=? , secu=? , activo= ? ");
		sqlUpdate.append(" where  oid_menu_tema=? ");

		qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_TEMA, pers.getTema().getOID());
		qUpdate.setInt(OID_RELACION, pers.getOidRelacion());
		qUpdate.setString(CODIGO, pers.getCodigo());
		qUpdate.setString(DESCRIPCION, pers.getDescripcion());
		qUpdate.setInt(OID_RELACION_PADRE, pers.getOidRelacionPadre());
		// Same 0-for-no-program rule as insert, so removing the Programa from an entry writes 0 on
		// update.
		if(pers.getPrograma()==null){
			qUpdate.setInt(OID_PROGRAMA, 0);	
		}else{
			qUpdate.setInt(OID_PROGRAMA, pers.getPrograma().getOID());				
		}	
		
		qUpdate.setInt(SECU, pers.getSecu());
        qUpdate.setBoolean(ACTIVO, pers.isActivo());
		qUpdate.setInt(OID_MENU_TEMA, pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}
	
	/**
	 * Metodo invocado por la sesion cuando se pide borrar la entidad.
	 * 
	 */
	@Override
	protected void delete(IObjetoPersistente objetoPersistente)
			throws BaseException, SQLException {

		int OID_MENU_TEMA = 1;

		PreparedStatement qUpdate = null;

		MenuTema pers = (MenuTema) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		// A physical delete, unlike the Aplicacion and Modulo mappers which only clear activo;
		// rehabilitar therefore only affects rows still present, such as ones whose activo was set
		// false through update.
		sqlUpdate.append("delete from snMenuTema ");
		sqlUpdate.append(" where  oid_menu_tema=? ");

		qUpdate = getSesion().getConexionBD().prepareStatement(
				sqlUpdate.toString());
		qUpdate.setInt(OID_MENU_TEMA, pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}
	/**
	 * Metodo invocado por la sesion cuando se pide rehabilitar la entidad.
	 * 
	 */
	@Override
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {

		int OID_MENU_TEMA = 1;

		PreparedStatement qUpdate = null;

		MenuTema pers = (MenuTema) objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();

		sqlUpdate.append("update snMenuTema ");
		sqlUpdate.append(" set activo=1 ");
		sqlUpdate.append(" where  oid_menu_tema=? ");

		qUpdate = getSesion().getConexionBD().prepareStatement(
				sqlUpdate.toString());
		qUpdate.setInt(OID_MENU_TEMA, pers.getOID());

		qUpdate.executeUpdate();
		qUpdate.close();

	}		

	@Override
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {

		PreparedStatement ps = null;

		// Unknown codes reach the empty default and return null; code 2 here expects a MapDatos
		// rather than a plain string as in the other mappers.
		switch (aSelect) {
		case 1:
			ps = selectByOID(aCondiciones);
			break;

		case 2:
			ps = selectByCodigo(aCondiciones);
			break;
			
		case SELECT_HIJOS_MENU:
			ps = selectHijosMenu(aCondiciones);
			break;	
			
		case SELECT_RAICES_TEMA:
			ps = selectRaicesTema(aCondiciones);
			break;
            
        case SELECT_BY_TEMA_ACTIVOS:
            ps = selectByTemaActivos(aCondiciones);
            break;

		default:
		}
		return ps;
	}

	/**
	 * Metodo select ByOID
	 * 
	 * @param aCondiciones
	 *            Object
	 * @return PreparedStatement
	 * @throws BaseException ,
	 *             SQLException
	 */
	private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {

		int OID_MENU_TEMA = 1;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snMenuTema ");
		textSQL.append(" WHERE oid_menu_tema = ? ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		int oid = ((Integer) aCondiciones).intValue();
		querySelect.setInt(OID_MENU_TEMA, oid);

		return querySelect;
	}

	/**
	 * Metodo select ByCodigo
	 * 
	 * @param aCondiciones
	 *            Object
	 * @return PreparedStatement
	 * @throws BaseException ,
	 *             SQLException
	 */
	private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		
		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snMenuTema ");
		textSQL.append(" WHERE oid_tema = ? and codigo = ? ");
		
		// The condition is a MapDatos holding a Tema under "tema" and a String under "codigo"; the
		// query matches the pair of Tema OID and codigo, not codigo alone.
		MapDatos mapDatos = (MapDatos) aCondiciones;
		Tema tema = (Tema) mapDatos.getObject("tema");
		String codigo = mapDatos.getString("codigo");
		
		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());				
		querySelect.setInt(1, tema.getOID());
		querySelect.setString(2, codigo);		
		return querySelect;
	}	
	
	/**
	 * Metodo select Hijos Menu.
	 * 
	 * @param aCondiciones
	 *            Object
	 * @return PreparedStatement
	 * @throws BaseException ,
	 *             SQLException
	 */
	private PreparedStatement selectHijosMenu(Object aCondiciones) throws BaseException, SQLException {
		int OID_TEMA = 1;
		int OID_RELACION_PADRE = 2;

		// Children are rows of the same Tema whose oid_relacion_padre equals this node's
		// oid_relacion, not its OID, returned in ascending secu; for example a node with
		// oid_relacion 7 yields the rows whose oid_relacion_padre is 7.
		MenuTema menuTema = (MenuTema) aCondiciones;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snMenuTema ");
		textSQL.append(" WHERE oid_tema = ? and oid_relacion_padre = ? order by secu  ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		querySelect.setInt(OID_TEMA, menuTema.getTema().getOID());
		querySelect.setInt(OID_RELACION_PADRE, menuTema.getOidRelacion());

		return querySelect;
	}
    
    /**
     * Metodo select Todas los Activas Hijos del Menu Tema para un Tema.
     * 
     * @param aCondiciones
     *            Object
     * @return PreparedStatement
     * @throws BaseException ,
     *             SQLException
     */
    private PreparedStatement selectByTemaActivos(Object aCondiciones) throws BaseException, SQLException {
        int OID_TEMA = 1;

        Tema tema = (Tema) aCondiciones;

        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  snMenuTema ");
        // Only rows with activo = 1 are returned, from every level of the Tema's tree and in no
        // set order, unlike the roots and children queries, which order by secu.
        textSQL.append(" WHERE oid_tema = ? and activo = 1 ");

        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

        querySelect.setInt(OID_TEMA, tema.getOID());

        return querySelect;
    }	

	/**
	 * Metodo select Raices de un Tema.
	 * 
	 * @param aCondiciones
	 *            Object
	 * @return PreparedStatement
	 * @throws BaseException ,
	 *             SQLException
	 */
	private PreparedStatement selectRaicesTema(Object aCondiciones) throws BaseException, SQLException {
		int OID_TEMA = 1;

		Tema tema = (Tema) aCondiciones;

		StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM  snMenuTema ");
		// Roots are the rows whose oid_relacion_padre is -1, returned in ascending secu; inactive
		// rows are not filtered out here.
		textSQL.append(" WHERE oid_tema = ? and oid_relacion_padre = -1 order by secu ");

		PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());

		querySelect.setInt(OID_TEMA, tema.getOID());

		return querySelect;
	}	
	
	/* ---------------- METODOS ESTATICOS -------------------- */

	public static List getNodosRaiz(Tema  tema, ISesion aSesion) throws BaseException {
		// Each helper pairs a query code with the condition type its builder casts to: a Tema here
		// and in getNodosTema, a MenuTema in getNodosHijo, so passing another type fails there
		// with ClassCastException.
		return (List) ObjetoLogico.getObjects(MenuTema.NICKNAME, SELECT_RAICES_TEMA, tema, new ListObserver(),aSesion );
	}
	
    public static List getNodosTema(Tema  tema, ISesion aSesion) throws BaseException {
        return (List) ObjetoLogico.getObjects(MenuTema.NICKNAME, SELECT_BY_TEMA_ACTIVOS, tema, new ListObserver(),aSesion );
    }	

	/**
	 * The MenuTema passed in must carry its Tema and its oid_relacion, the two values the children
	 * query binds.
	 */
	public static List getNodosHijo(MenuTema menuTema,ISesion aSesion) throws BaseException {
		return (List) ObjetoLogico.getObjects(MenuTema.NICKNAME, SELECT_HIJOS_MENU, menuTema, new ListObserver(), aSesion);
	}
}
