package framework.ayuda.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.ElementoRelAyuda;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * Persists ElementoRelAyuda rows in table hlEleRel, linking an ElementoAyuda to a
 * SugerenciaAyuda; the string constants hold its column names.
 */
public class DBElementoRelAyuda extends DBObjetoPersistente
{ 	
	/**
	 * In insert, update, delete, rehabilitar and selectByOID, local int positions with these same
	 * names hide these column-name constants.
	 */
	public static final String OID_ELE_REL = "oid_ele_rel";
	public static final String ORDEN	= "orden";
	public static final String OID_ELEMENTO	= "oid_elemento";
	public static final String OID_SUG_AYUDA 	= "oid_sug_ayuda";
	public static final String ACTIVO = "activo";

    /**
     * Select code for the links of one ElementoAyuda; kept at 100 so it stays apart from the
     * code 1 in prepararSelect.
     */
    public final static int SELECT_BY_ELEMENTO = 100;

	
	
	
	/**
	 * Inserts one link row using the OID already held by the object.
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		// These indexes follow the order of the "?" marks in the column list; changing that list
		// means renumbering these.
		final int 	OID_ELE_REL			= 1;
		final int 	ORDEN		 		= 2;
		final int 	OID_ELEMENTO		= 3;
		final int 	OID_SUG_AYUDA		= 4;
		final int 	ACTIVO				= 5;
	
		// Any object other than an ElementoRelAyuda throws ClassCastException here, before a
		// statement is prepared.
		ElementoRelAyuda pers= (ElementoRelAyuda)objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append( " insert into hlEleRel "); 
		sqlInsert.append(" ( OID_ELE_REL,ORDEN,OID_ELEMENTO,OID_SUG_AYUDA,ACTIVO"+
						 ") values (?,?,?,?,?) "  );
		
		PreparedStatement qInsert = null; 
		qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		
		qInsert.setInt(OID_ELE_REL,pers.getOID());
		qInsert.setInt(ORDEN,pers.getOrden());
		// Both the ElementoAyuda and the SugerenciaAyuda must be set, or the OID lookups fail
		// before the insert runs.
		qInsert.setInt(OID_ELEMENTO,pers.getElemento().getOID());        
		qInsert.setInt(OID_SUG_AYUDA,pers.getSugerencia_ayuda().getOID());
		qInsert.setBoolean(ACTIVO,pers.isActivo());

		qInsert.executeUpdate();
		qInsert.close();
	}

	/**
	 * Rewrites every column but the key, matching the row by oid_ele_rel.
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		// The key is index 5 because the WHERE placeholder follows the four SET placeholders.
		final int 	ORDEN		 		= 1;
		final int 	OID_ELEMENTO		= 2;
		final int 	OID_SUG_AYUDA 		= 3;
		final int 	ACTIVO				= 4;
		final int 	OID_ELE_REL			= 5;

		ElementoRelAyuda pers= (ElementoRelAyuda)objetoPersistente;
	
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( " update hlEleRel set "+
						  "orden=?,oid_elemento=?,oid_sug_ayuda=?,activo=? where  oid_ele_rel=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		// Binding order does not matter. Each value goes to the placeholder its index names, so
		// the key set here fills the WHERE mark at 5.
		qUpdate.setInt(OID_ELE_REL,pers.getOID());
		qUpdate.setInt(ORDEN,pers.getOrden());
		qUpdate.setInt(OID_ELEMENTO,pers.getElemento().getOID());
		qUpdate.setInt(OID_SUG_AYUDA,pers.getSugerencia_ayuda().getOID());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Removes the link row outright instead of clearing activo, as DBSubElementoRelAyuda does.
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		final int 	OID_ELE_REL			= 1;

  		ElementoRelAyuda pers= (ElementoRelAyuda)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( "delete from hlEleRel " +
						  " where  oid_ele_rel=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		// Once this runs the row is gone, so rehabilitar for the same OID updates no row.
		qUpdate.setInt(OID_ELE_REL,pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
	}

	/**
	 * Sets activo back to 1 for this link's row.
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		final int 	OID_ELE_REL			= 1;

		ElementoRelAyuda pers= (ElementoRelAyuda)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( "update hlEleRel " +
						  " set activo=1 " + 
						  " where  oid_ele_rel=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		// An OID with no row updates nothing and raises no error.
		qUpdate.setInt(OID_ELE_REL,pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
	}

   /**
    * Returns an open statement that the caller must execute and close; an unlisted select code
    * gives null. The link has no codigo or descripcion column, so codes 2 and 4 are not served
    * and findByCodigo finds nothing.
    */
   public PreparedStatement prepararSelect(int aSelect,Object aCondiciones )
        throws BaseException,SQLException
    {
        PreparedStatement ps=null;

        switch(aSelect)
        {
            // Code 1 reads a single link by oid_ele_rel.
            case 1:
                ps= selectByOID( aCondiciones );
                break;
            case SELECT_BY_ELEMENTO:
                ps= selectByElemento(aCondiciones);
                break;
        }
        return ps;
    }

   	/**
   	 * aCondiciones must be an Integer holding the OID; any other type throws ClassCastException.
   	 */
   	private PreparedStatement selectByOID( Object aCondiciones )
    	        	throws BaseException,SQLException
	{
	    final int 	OID_ELE_REL		= 1;
	    
        StringBuffer textSQL = new StringBuffer();       
		// SELECT * includes activo and has no filter on it, so inactive links are found by OID
		// too.
		textSQL.append("SELECT * FROM "  + " hlEleRel ");        
        
		textSQL.append(" WHERE oid_ele_rel = ? ");
        
        PreparedStatement querySelect = null; 
        
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // A null condition passes the cast and then fails on intValue with NullPointerException.
        int oid = ((Integer)aCondiciones).intValue();
        
        querySelect.setInt(OID_ELE_REL,oid);

        return querySelect;
	}

   	/**
   	 * aCondiciones must be the ElementoAyuda whose OID filters the links, returned by orden;
   	 * getElementosReleacionados uses this path.
   	 */
   	private PreparedStatement selectByElemento( Object aCondiciones )
	        throws BaseException,SQLException
    {

        StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM "  + " hlEleRel ");
		// There is no activo filter, so inactive links come back too. Links that share an orden
		// value have no fixed order between them.
		textSQL.append(" WHERE oid_elemento = ? order by orden ");

		PreparedStatement querySelect = null;
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		ElementoAyuda elementoAyuda = ((ElementoAyuda)aCondiciones);
		// A null condition fails here with NullPointerException.
		querySelect.setInt(1, elementoAyuda.getOID());

		return querySelect;
    }

    /**
     * Loads every link of the given ElementoAyuda as a list through the generic object loader.
     */
    public static List getElementosReleacionados(ElementoAyuda elementoAyuda,ISesion aSesion)
               throws BaseException
           {
               return (List) ObjetoLogico.getObjects(
                       ElementoRelAyuda.NICKNAME,DBElementoRelAyuda.SELECT_BY_ELEMENTO,
                       elementoAyuda,new ListObserver(),aSesion);
           }

    
}
