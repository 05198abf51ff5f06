/*
 * Maps SubElementoRelAyuda objects to rows of hlSubEleRel, where each row links a SubElementoAyuda
 * to a SugerenciaAyuda with an order and an active flag. Writes go through insert, update, delete
 * and rehabilitar, each of which prepares, binds, runs and closes one statement on the session's
 * connection. Reads go through prepararSelect, which maps a select code to an unexecuted
 * statement. getSubElementosRelacionados fetches the rows of one sub-element by passing
 * SELECT_BY_SUB_ELEMENTO and the sub-element to ObjetoLogico.
 */
package framework.ayuda.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.ayuda.bm.SubElementoAyuda;
import framework.ayuda.bm.SubElementoRelAyuda;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBSubElementoRelAyuda extends DBObjetoPersistente
{ 	
	/**
	 * Column names of hlSubEleRel, matching those written into the SQL strings below.
	 */
	public static final String OID_SUB_ELE_REL = "oid_sub_ele_rel";
	public static final String ORDEN	= "orden";
	public static final String OID_SUBELEMENTO	= "oid_subelemento";
	public static final String OID_SUG_AYUDA 	= "oid_sug_ayuda";
	public static final String ACTIVO = "activo";

    /**
     * Select code for prepararSelect; the value 100 keeps it apart from the codes 1, 2 and 4
     * handled in the same switch.
     */
    public final static int SELECT_BY_SUB_ELEMENTO = 100;

	
	
	
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		// Indexes follow the insert's column list, from OID_SUB_ELE_REL at 1 to ACTIVO at 5; each
		// local shadows the String field of the same name.
		final int 	OID_SUB_ELE_REL		= 1;
		final int 	ORDEN		 		= 2;
		final int 	OID_SUBELEMENTO		= 3;
		final int 	OID_SUG_AYUDA		= 4;
		final int 	ACTIVO				= 5;
	
		SubElementoRelAyuda pers= (SubElementoRelAyuda)objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append( " insert into hlSubEleRel "); 
		sqlInsert.append(" ( OID_SUB_ELE_REL,ORDEN,OID_SUBELEMENTO,OID_SUG_AYUDA,ACTIVO"+
						 ") values (?,?,?,?,?) "  );
		
		PreparedStatement qInsert = null; 
		qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		
		qInsert.setInt(OID_SUB_ELE_REL,pers.getOID());
		qInsert.setInt(ORDEN,pers.getOrden());
		// Both related objects must be set, because a null sub-element here or a null suggestion
		// on the next line throws NullPointerException before anything is written.
		qInsert.setInt(OID_SUBELEMENTO,pers.getSubelemento().getOID());        
		qInsert.setInt(OID_SUG_AYUDA,pers.getSugerencia_ayuda().getOID());
		qInsert.setBoolean(ACTIVO,pers.isActivo());

		qInsert.executeUpdate();
		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		// The row key is bound last, at 5, because it fills the where clause that follows the four
		// set columns.
		final int 	ORDEN		 		= 1;
		final int 	OID_SUBELEMENTO		= 2;
		final int 	OID_SUG_AYUDA 		= 3;
		final int 	ACTIVO				= 4;
		final int 	OID_SUB_ELE_REL		= 5;

		SubElementoRelAyuda pers= (SubElementoRelAyuda)objetoPersistente;
	
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( " update hlSubEleRel set "+
						  "orden=?,oid_subelemento=?,oid_sug_ayuda=?,activo=? where  oid_sub_ele_rel=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_SUB_ELE_REL,pers.getOID());
		qUpdate.setInt(ORDEN,pers.getOrden());
		// Both link ends are in the set list, so an update can move the relation to a different
		// sub-element or suggestion.
		qUpdate.setInt(OID_SUBELEMENTO,pers.getSubelemento().getOID());
		qUpdate.setInt(OID_SUG_AYUDA,pers.getSugerencia_ayuda().getOID());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		final int 	OID_SUB_ELE_REL		= 1;

  		SubElementoRelAyuda pers= (SubElementoRelAyuda)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// A physical delete: the row is gone afterwards, so rehabilitar cannot bring it back.
		sqlUpdate.append( "delete from hlSubEleRel " +
						  " where  oid_sub_ele_rel=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_SUB_ELE_REL,pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		final int 	OID_SUB_ELE_REL		= 1;

		SubElementoRelAyuda pers= (SubElementoRelAyuda)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Forces activo to 1 regardless of the object's own flag.
		sqlUpdate.append( "update hlSubEleRel " +
						  " set activo=1 " + 
						  " where  oid_sub_ele_rel=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_SUB_ELE_REL,pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
	}

   /**
    * Returns the built statement without running or closing it. Unknown codes return null. Code 1
    * expects an Integer condition, 2 a String and SELECT_BY_SUB_ELEMENTO a SubElementoAyuda, while
    * code 4 ignores the condition.
    */
   public PreparedStatement prepararSelect(int aSelect,Object aCondiciones )
        throws BaseException,SQLException
    {
        PreparedStatement ps=null;

        switch(aSelect)
        {
            case 1:
                ps= selectByOID( aCondiciones );
                break;
            case 2:
                ps= selectByCodigo( aCondiciones );
                break;
            case 4:
                ps= selectAllHelp( aCondiciones );
                break;
            case SELECT_BY_SUB_ELEMENTO:
                ps= selectBySubElemento(aCondiciones);
                break;
        }
        return ps;
    }

   	private PreparedStatement selectByOID( Object aCondiciones )
    	        	throws BaseException,SQLException
	{
	    final int 	OID_SUB_ELE_REL		= 1;
	    
        StringBuffer textSQL = new StringBuffer();       
		textSQL.append("SELECT * FROM "  + " hlSubEleRel ");        
        
		textSQL.append(" WHERE oid_sub_ele_rel = ? ");
        
        PreparedStatement querySelect = null; 
        
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // A null condition fails here with NullPointerException, and a non-Integer condition fails
        // with ClassCastException.
        int oid = ((Integer)aCondiciones).intValue();
        
        querySelect.setInt(OID_SUB_ELE_REL,oid);

        return querySelect;
	}

   	private PreparedStatement selectBySubElemento( Object aCondiciones )
	        throws BaseException,SQLException
    {

        StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM "  + " hlSubEleRel ");
		textSQL.append(" WHERE oid_subelemento  = ? ");

		PreparedStatement querySelect = null;
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// Binds only the sub-element's OID, so a sub-element with OID 12 yields every relation row
		// with oid_subelemento 12, active or inactive.
		SubElementoAyuda subelementoAyuda = ((SubElementoAyuda)aCondiciones);
		querySelect.setInt(1, subelementoAyuda.getOID());

		return querySelect;
    }
    
    private PreparedStatement selectByCodigo( Object aCondiciones )
        	throws BaseException,SQLException
	{
	    
	    final int 	CODIGO	= 1;

	    StringBuffer textSQL = new StringBuffer();

		textSQL.append("SELECT * FROM "  + " hlSubEleRel ");
		textSQL.append(" WHERE codigo = ? ");

        PreparedStatement querySelect = null;
		    
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		String codigo = ((String)aCondiciones);

		querySelect.setString(CODIGO, codigo);

		return querySelect;
	}
    

    private PreparedStatement selectAllHelp( Object aCondiciones )
            throws BaseException,SQLException
    {
        StringBuffer textSQL = new StringBuffer();
        // Aliases the key as oid and returns all rows, since there is no where clause.
        textSQL.append("SELECT oid_sub_ele_rel oid, codigo,"+
                        "  descripcion ,activo ");
        textSQL.append(" from hlSubEleRel");
        PreparedStatement querySelect = null;
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }

    /**
     * SELECT_BY_SUB_ELEMENTO pairs with a SubElementoAyuda condition, which is the type
     * selectBySubElemento casts to; the object returned by getObjects is cast to List.
     */
    public static List getSubElementosRelacionados(SubElementoAyuda subelementoAyuda,ISesion aSesion)
               throws BaseException
           {
               return (List) ObjetoLogico.getObjects(
                       SubElementoRelAyuda.NICKNAME,DBSubElementoRelAyuda.SELECT_BY_SUB_ELEMENTO,
                       subelementoAyuda,new ListObserver(),aSesion);
           }

    
}
