/*
 * Maps SubElementoAyuda objects to rows of the hlSubElemento table through JDBC prepared
 * statements on the session's connection. The insert, update, delete and rehabilitar methods each
 * build one SQL string, bind values from the object by parameter index, run it and close it. Reads
 * work differently: prepararSelect turns a numeric select code and a condition object into a
 * statement that it does not execute. getSubElementos asks ObjetoLogico for the sub-elements of
 * one ElementoAyuda, passing the SELECT_BY_ELEMENTO code and the element as the condition.
 */
package framework.ayuda.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.SubElementoAyuda;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBSubElementoAyuda extends DBObjetoPersistente
{ 	
	/**
	 * Column names of hlSubElemento, matching the names written into the SQL strings below.
	 */
	public static final String OID_SUBELEMENTO = "oid_subelemento";
	public static final String OID_ELEMENTO = "oid_elemento";
	public static final String ORDEN = "orden";
	public static final String TITULO = "titulo";	
	public static final String CUERPO="cuerpo";
	public static final String ACTIVO = "activo";

    /**
     * Select code for prepararSelect; the value 100 keeps it apart from the codes 1, 2 and 4 used
     * by the other cases of the same switch.
     */
    public final static int SELECT_BY_ELEMENTO = 100;

	
	
	
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		// Parameter indexes follow the column order of the insert list, so OID_SUBELEMENTO is 1
		// and ACTIVO is 6; reordering that list without renumbering these would bind values to the
		// wrong columns. These locals shadow the same-named String fields of the class.
		final int 	OID_SUBELEMENTO				= 1;
		final int 	OID_ELEMENTO			  	= 2;
		final int 	ORDEN 						= 3;
		final int 	TITULO 						= 4;
		final int 	CUERPO 						= 5;
		final int 	ACTIVO						= 6;
	
		SubElementoAyuda pers= (SubElementoAyuda)objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append( " insert into hlSubElemento "); 
		sqlInsert.append(" ( OID_SUBELEMENTO,OID_ELEMENTO,ORDEN,TITULO,CUERPO,ACTIVO"+
						 ") values (?,?,?,?,?,?) "  );
		
		PreparedStatement qInsert = null; 
		qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
		
		qInsert.setInt(OID_SUBELEMENTO,pers.getOID());
		// The object's elemento must be set, because a null elemento throws NullPointerException
		// here before the statement runs.
		qInsert.setInt(OID_ELEMENTO,pers.getElemento().getOID());
		qInsert.setInt(ORDEN,pers.getOrden());
		qInsert.setString(TITULO,pers.getTitulo());
		qInsert.setString(CUERPO,pers.getCuerpo());
		qInsert.setBoolean(ACTIVO,pers.isActivo());

		qInsert.executeUpdate();
		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		// The key is the last placeholder, in the where clause, so OID_SUBELEMENTO is 6 while the
		// five set columns take 1 to 5. Because every setter binds by index, the order of the
		// setter calls below does not matter.
		final int 	OID_ELEMENTO				= 1;
		final int 	ORDEN 						= 2;
		final int 	TITULO 						= 3;
		final int 	CUERPO 						= 4;
		final int 	ACTIVO						= 5;
		final int 	OID_SUBELEMENTO			  	= 6;

		SubElementoAyuda pers= (SubElementoAyuda)objetoPersistente;
	
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append( " update hlSubElemento set "+
						  "oid_elemento=?,orden=?,titulo=?,cuerpo=?,"+
						  "activo=? where  oid_subelemento=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_SUBELEMENTO,pers.getOID());
		// Because oid_elemento is among the set columns, an update can move the sub-element to
		// another parent element.
		qUpdate.setInt(OID_ELEMENTO,pers.getElemento().getOID());
		qUpdate.setInt(ORDEN,pers.getOrden());
		qUpdate.setString(TITULO,pers.getTitulo());
		qUpdate.setString(CUERPO,pers.getCuerpo());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());

		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		final int 	OID_SUBELEMENTO				= 1;

  		SubElementoAyuda pers= (SubElementoAyuda)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Removes the row outright rather than setting activo to 0, so a later rehabilitar with
		// the same OID matches no row.
		sqlUpdate.append( "delete from hlSubElemento " +
						  " where  oid_subelemento=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_SUBELEMENTO,pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
	}

	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,SQLException
	{
		final int 	OID_SUBELEMENTO				= 1;

		SubElementoAyuda pers= (SubElementoAyuda)objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Sets activo to 1 whatever the object's isActivo returns; only the OID is read from the
		// object.
		sqlUpdate.append( "update hlSubElemento " +
						  " set activo=1 " + 
						  " where  oid_subelemento=? " );

		PreparedStatement qUpdate = null; 
		qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_SUBELEMENTO,pers.getOID());

        qUpdate.executeUpdate();
        qUpdate.close();
	}

   /**
    * Dispatches a select code to its builder and returns the statement unexecuted and still open,
    * so running and closing it falls to the caller. Any code other than 1, 2, 4 and
    * SELECT_BY_ELEMENTO matches no case and returns null. Each case expects a different condition
    * type: Integer for 1, String for 2 and ElementoAyuda for 100, while code 4 ignores the
    * condition.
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
            case SELECT_BY_ELEMENTO:
                ps= selectByElemento(aCondiciones);
                break;
        }
        return ps;
    }

   	private PreparedStatement selectByOID( Object aCondiciones )
    	        	throws BaseException,SQLException
	{
	    final int 	OID_SUBELEMENTO		= 1;
	    
        StringBuffer textSQL = new StringBuffer();       
		textSQL.append("SELECT * FROM "  + " hlSubElemento ");        
        
		textSQL.append(" WHERE oid_subelemento = ? ");
        
        PreparedStatement querySelect = null; 
        
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        // A null condition throws NullPointerException on unboxing, and a condition that is not an
        // Integer throws ClassCastException.
        int oid = ((Integer)aCondiciones).intValue();
        
        querySelect.setInt(OID_SUBELEMENTO,oid);

        return querySelect;
	}

   	private PreparedStatement selectByElemento( Object aCondiciones )
        throws BaseException,SQLException
    {

        StringBuffer textSQL = new StringBuffer();
		textSQL.append("SELECT * FROM "  + " hlSubElemento ");
		textSQL.append(" WHERE oid_elemento  = ? ");

		PreparedStatement querySelect = null;
		querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

		// Only the element's OID is bound. For example, an element with OID 7 selects every row
		// whose oid_elemento is 7, whether active or not.
		ElementoAyuda elementoAyuda = ((ElementoAyuda)aCondiciones);
		querySelect.setInt(1, elementoAyuda.getOID());

		return querySelect;
    }
    
    private PreparedStatement selectByCodigo( Object aCondiciones )
        	throws BaseException,SQLException
	{
	    
	    final int 	CODIGO	= 1;

	    StringBuffer textSQL = new StringBuffer();

		textSQL.append("SELECT * FROM "  + " hlSubElemento ");
		textSQL.append(" WHERE oid_elemento = ? ");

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
        // The key is aliased as oid and oid_elemento as codigo. There is no where clause, so every
        // row of the table is returned.
        textSQL.append("SELECT oid_subelemento oid,oid_elemento codigo,"+
                        "  descripcion ,activo ");
        textSQL.append(" from hlSubElemento");
        PreparedStatement querySelect = null;
        querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());

        return querySelect;
    }

    /**
     * The select code and the condition must go together: SELECT_BY_ELEMENTO is the case in
     * prepararSelect that casts its condition to ElementoAyuda. The object returned by getObjects
     * is cast to List.
     */
    public static List getSubElementos(ElementoAyuda elementoAyuda,ISesion aSesion)
               throws BaseException
           {
               return (List) ObjetoLogico.getObjects(
                       SubElementoAyuda.NICKNAME,DBSubElementoAyuda.SELECT_BY_ELEMENTO,
                       elementoAyuda,new ListObserver(),aSesion);
           }

    
}
