/*
 * Maps FiltroVista objects to rows of the xlFiltrosVista table over the session's JDBC connection.
 * insert and update write every column, while delete and rehabilitar only flip the activo flag, so
 * rows are kept and never physically removed. prepararSelect turns a numeric query code plus a
 * condition object into a bound but unexecuted PreparedStatement. getFiltros asks ObjetoLogico for
 * the filters of one view, passing this class's own code SELECT_BY_VISTA.
 */
package framework.xlook.da;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.Vista;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * <p>
 * <b>Title: DBFiltroVista.java </b>
 * </p>
 * <p>
 * <b>Description: </b> ( tabla xlFiltrosVista )
 * </p>
 * 
 * @package framework.xlook.da
 */
public class DBFiltroVista extends DBObjetoPersistente
{

	/**
	 * Column names of xlFiltrosVista; inside the write and select methods, local ints with the
	 * same names shadow them and hold placeholder positions instead.
	 */
	public static final String OID_FILTRO_VISTA = "oid_filtro_vista";
	public static final String OID_VISTA = "oid_vista";
	public static final String DESCRIPCION = "descripcion";
	public static final String ACTIVO = "activo";
    

    
	/**
	 * Query code for prepararSelect that picks the filters of one view; it sits at 100, apart from
	 * the generic codes 1, 2 and 4 handled in the same switch.
	 */
	public static final int SELECT_BY_VISTA = 100;
	
	
	
		
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException,
			SQLException
	{
    
        // Placeholder indexes in the same order as the column list of the insert statement below.
        int OID_FILTRO_VISTA = 1;
        int OID_VISTA = 2;
        int DESCRIPCION = 3;
        int ACTIVO = 4;
        		FiltroVista pers = (FiltroVista) objetoPersistente;

		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert
				.append(" insert into xlFiltrosVista  ( OID_FILTRO_VISTA,OID_VISTA,DESCRIPCION,ACTIVO) values (?,?,?,?) ");

	    	 PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_FILTRO_VISTA,pers.getOID());
		// pers.getVista() is dereferenced, so the filter must have its view set before it is
		// stored.
		qInsert.setInt(OID_VISTA,pers.getVista().getOID());
		qInsert.setString(DESCRIPCION,pers.getDescripcion());
		// activo is bound from isActivo(), so a new row can be inserted already inactive.
		qInsert.setBoolean(ACTIVO,pers.isActivo());		
		qInsert.executeUpdate();
		qInsert.close();
	}

	protected void update(IObjetoPersistente objetoPersistente) throws BaseException,
			SQLException
	{
    
        // Indexes follow the placeholders of the update text, where the key comes last: the first
        // setInt below binds the OID to position 4, not 1, even though it is called first.
        int OID_VISTA = 1;
        int DESCRIPCION = 2;
        int ACTIVO = 3;
        int OID_FILTRO_VISTA = 4;
        		FiltroVista pers = (FiltroVista) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate
				.append(" update xlFiltrosVista set oid_vista=?,descripcion=?,activo=? where  oid_filtro_vista=? ");

	    	 PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
    
	    qUpdate.setInt(OID_FILTRO_VISTA,pers.getOID());
		qUpdate.setInt(OID_VISTA,pers.getVista().getOID());
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());		
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException,
			SQLException
	{
    
        int OID_FILTRO_VISTA = 1;
        		FiltroVista pers = (FiltroVista) objetoPersistente;

		StringBuffer sqlUpdate = new StringBuffer();
		// Logical delete: the row stays and only activo becomes 0, which rehabilitar reverses.
		sqlUpdate.append("update xlFiltrosVista  set activo=0  where  oid_filtro_vista=? ");

	    	 PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
    
	    qUpdate.setInt(OID_FILTRO_VISTA,pers.getOID());
				qUpdate.executeUpdate();
		qUpdate.close();
	}
    
    
    protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException,
            SQLException
    {
    
        int OID_FILTRO_VISTA=1;
        
        FiltroVista pers = (FiltroVista) objetoPersistente;
        
        StringBuffer sqlUpdate = new StringBuffer();
        // Same statement as delete but with activo=1, restoring a row that delete deactivated.
        sqlUpdate.append("update xlFiltrosVista  set activo=1  where  oid_filtro_vista=? ");
        
        PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        
        qUpdate.setInt(OID_FILTRO_VISTA,pers.getOID());
        qUpdate.executeUpdate();
        qUpdate.close();
    }
	
    
	
	
	
	/**
	 * Routes a query code to a statement builder: 1 by OID (Integer), 2 by codigo (String), 4 for
	 * the help listing (condition ignored), 100 by view (Vista). Any other code reaches the
	 * default branch and returns null, and a condition of the wrong type throws ClassCastException
	 * inside the chosen builder.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones)
			throws BaseException, SQLException
	{
		PreparedStatement ps = null;

		switch (aSelect)
		{
			case 1:
				ps = selectByOID(aCondiciones);
				break;

			case 2:
				ps = selectByCodigo(aCondiciones);
				break;

			case 4:
				ps = selectAllHelp(aCondiciones);
				break;
			case SELECT_BY_VISTA:
				ps=selectByVista(aCondiciones);
				break;

			default:
				break;
		}
		return ps;
	}

    
    
	private PreparedStatement selectByOID(Object aCondiciones)throws BaseException, SQLException
	{
        int OID_FILTRO_VISTA=1;
        
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlFiltrosVista ");
        textSQL.append(" WHERE oid_filtro_vista = ? ");
        
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        
        // Unboxing requires aCondiciones to be a non-null Integer.
        int oid = ((Integer) aCondiciones).intValue();
        
        querySelect.setInt(OID_FILTRO_VISTA,oid);
        
        return querySelect;
    }
	

	
	private PreparedStatement selectByVista(Object aCondiciones)throws BaseException, SQLException
	{
       
        
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlFiltrosVista ");
        textSQL.append(" WHERE oid_vista = ? ");
        
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        
        // Only the view's OID is used, and the statement matches every filter of that view whether
        // activo is 0 or 1.
        Vista vista=(Vista) aCondiciones;
        
        querySelect.setInt(1,vista.getOID());
        
        return querySelect;
    }
	
	
	
	private PreparedStatement selectByCodigo(Object aCondiciones)throws BaseException, SQLException
	{
        int CODIGO = 1;
        
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  xlFiltrosVista ");
        textSQL.append(" WHERE codigo = ? ");
        
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        
        String codigo = (String) aCondiciones;
        
        querySelect.setString(CODIGO,codigo);
        
        return querySelect;
    }

    /**
     * aCondiciones is not read; the statement has no placeholders and lists every row, aliasing
     * oid_filtro_vista as oid.
     */
    private PreparedStatement selectAllHelp(Object aCondiciones)throws BaseException, SQLException
    {
    
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT oid_filtro_vista oid, codigo,  descripcion ,activo ");
        textSQL.append(" from xlFiltrosVista");
        
        PreparedStatement querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
    
      return querySelect;
    }
	
    /**
     * Hands SELECT_BY_VISTA, the code prepararSelect maps to selectByVista, to ObjetoLogico with
     * the view as condition and a new ListObserver to collect the results.
     */
    public static List getFiltros(Vista vista,ISesion aSesion)throws BaseException
    {
        return (List) ObjetoLogico.getObjects(FiltroVista.NICKNAME, SELECT_BY_VISTA,vista,new ListObserver(),aSesion);
    }
    
    
}
