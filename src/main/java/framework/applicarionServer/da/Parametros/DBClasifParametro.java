/*
 * Persists ClasifParametro objects in the snClasifParam table through JDBC prepared statements on
 * the session's connection. Insert, update, hard delete and reactivation each build one statement,
 * bind its values by position, run it and close it. prepararSelect maps a select code to a query
 * builder. The static finders pass those codes and a nickname to ObjetoLogico.getObjects, which
 * gathers the rows through a ListObserver or an ObjetoObservado. Each method redeclares the column
 * names as local int constants that hold parameter positions and shadow the static String ones.
 */
package framework.applicarionServer.da.Parametros;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Parametros.ClasifParametro;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBClasifParametro extends DBObjetoPersistente
{
	/**
	 * Column names of snClasifParam; the methods below reuse these names for local ints that hold
	 * parameter positions.
	 */
	public static final String OID_CLASIF_PARAM = "oid_clasif_param";
	public static final String OID_RELACION = "oid_relacion";
	public static final String SECU = "secu";
	public static final String DESCRIPCION = "descripcion";
	public static final String OID_RELACION_PADRE = "oid_relacion_padre";
	public static final String OID_PARAMETRO = "oid_parametro";
	public static final String ACTIVO = "activo";
	/**
	 * Select codes for the by-parametro and by-relacion queries, routed by prepararSelect along
	 * with codes 1, 2 and 4.
	 */
	public static final int SELECT_BY_PARAMETRO = 100;
	public static final int SELECT_BY_RELACION = 101;

	/**
	 * Writes all seven columns, using the object's OID as the key.
	 */
	protected void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException
	{
		// These positions follow the column list written below; changing the order on one side
		// only binds values to the wrong columns.
		final int OID_CLASIF_PARAM = 1;
		final int OID_RELACION = 2;
		final int SECU = 3;
		final int DESCRIPCION = 4;
		final int OID_RELACION_PADRE = 5;
		final int OID_PARAMETRO = 6;
		final int ACTIVO = 7;

		ClasifParametro pers = (ClasifParametro)objetoPersistente;
		StringBuffer sqlInsert = new StringBuffer();
		sqlInsert.append(" insert into snClasifParam ");
		sqlInsert.append(" (oid_clasif_param,oid_relacion,secu,descripcion,oid_relacion_padre,oid_parametro,activo) ");
		sqlInsert.append(" values");
		sqlInsert.append(" (?,?,?,?,?,?,?) ");
		PreparedStatement qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());

		qInsert.setInt(OID_CLASIF_PARAM,pers.getOID());
		qInsert.setInt(OID_RELACION,pers.getOidRelacion());

	// A null sequence is written as 0.
	if (pers.getSecu()!= null)
		qInsert.setInt(SECU,pers.getSecu());
	else
		qInsert.setInt(SECU,0);
		qInsert.setString(DESCRIPCION,pers.getDescripcion());
		qInsert.setInt(OID_RELACION_PADRE,pers.getOidRelacionPadre());
	// With no parametro linked, oid_parametro is written as 0 rather than NULL.
	if (pers.getParametro() == null) 	
	     qInsert.setInt(OID_PARAMETRO,0);
	else
	     qInsert.setInt(OID_PARAMETRO,pers.getParametro().getOIDInteger());
		qInsert.setBoolean(ACTIVO,pers.isActivo());
		qInsert.executeUpdate();
		qInsert.close();
	}

	/**
	 * Rewrites every non-key column of the row whose oid_clasif_param matches the object's OID.
	 */
	protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException
	{
		final int OID_RELACION = 1;
		final int SECU = 2;
		final int DESCRIPCION = 3;
		final int OID_RELACION_PADRE = 4;
		final int OID_PARAMETRO = 5;
		final int ACTIVO = 6;
		// The key is bound last because the WHERE clause comes after the six SET placeholders.
		final int OID_CLASIF_PARAM = 7;

		ClasifParametro pers = (ClasifParametro)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snClasifParam set");
		sqlUpdate.append("  oid_relacion=?,secu=?,descripcion=?,oid_relacion_padre=?,oid_parametro=?,activo=? ");
		sqlUpdate.append(" where oid_clasif_param = ? ");
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());

		qUpdate.setInt(OID_RELACION,pers.getOidRelacion());

	if (pers.getSecu()!= null)
		qUpdate.setInt(SECU,pers.getSecu());
	else
		qUpdate.setInt(SECU,0);
		qUpdate.setString(DESCRIPCION,pers.getDescripcion());
		qUpdate.setInt(OID_RELACION_PADRE,pers.getOidRelacionPadre());
	if (pers.getParametro() == null) 	
	     qUpdate.setInt(OID_PARAMETRO,0);
	else
	     qUpdate.setInt(OID_PARAMETRO,pers.getParametro().getOIDInteger());
		qUpdate.setBoolean(ACTIVO,pers.isActivo());
		qUpdate.setInt(OID_CLASIF_PARAM,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Removes the row itself instead of clearing its activo flag.
	 */
	protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException
	{
		final int OID_CLASIF_PARAM = 1;

		ClasifParametro pers = (ClasifParametro)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("delete from snClasifParam ");
		sqlUpdate.append(" where  oid_clasif_param=? ");
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_CLASIF_PARAM,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

	/**
	 * Reactivates a row by setting activo to 1 and leaves every other column as stored.
	 */
	protected void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException
	{
		final int OID_CLASIF_PARAM = 1;

		ClasifParametro pers = (ClasifParametro)objetoPersistente;
		StringBuffer sqlUpdate = new StringBuffer();
		sqlUpdate.append("update snClasifParam  set activo=1 ");
		sqlUpdate.append(" where  oid_clasif_param=? ");
		PreparedStatement qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
		qUpdate.setInt(OID_CLASIF_PARAM,pers.getOID());
		qUpdate.executeUpdate();
		qUpdate.close();
	}

  /**
   * Returns the statement for the given select code; any code not listed leaves ps null, and null
   * is returned.
   */
  public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException
  {
    PreparedStatement ps = null;
    // Codes 1, 2 and 4 select by OID, by codigo and all rows.
    switch (aSelect)
    {
      case 1:
         ps = this.selectByOID (aCondiciones);
         break;
      case 2:
         ps = this.selectByCodigo (aCondiciones);
         break;
      case 4:
         ps = this.selectAllHelp (aCondiciones);
         break;
      case SELECT_BY_PARAMETRO:
         ps = this.selectByParametro (aCondiciones);
         break;
      case SELECT_BY_RELACION:
         ps = this.selectByRelacion (aCondiciones);
         break;
    }
    return ps;
  }
   private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException
   {
      final int OID_CLASIF_PARAM = 1;
      StringBuffer textSQL = new StringBuffer();
      textSQL.append("SELECT * FROM  snClasifParam ");
      textSQL.append(" WHERE oid_clasif_param = ? ");
      PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
      // The condition must be an Integer oid; any other type throws ClassCastException, and null
      // throws NullPointerException on intValue.
      Integer oid = (Integer)aCondiciones;
      querySelect.setInt(OID_CLASIF_PARAM, oid.intValue());
      return querySelect;
   }

   private PreparedStatement selectByRelacion(Object aCondiciones) throws BaseException, SQLException
   {
      final int OID_RELACION= 1;
      StringBuffer textSQL = new StringBuffer();
      textSQL.append("SELECT * FROM  snClasifParam ");
      textSQL.append(" WHERE oid_relacion = ? ");
      PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
      // A null oidRelacion throws NullPointerException when it is unboxed for setInt.
      Integer oidRelacion = (Integer)aCondiciones;
      querySelect.setInt(OID_RELACION, oidRelacion);
      return querySelect;
   }

   private PreparedStatement selectByParametro(Object aCondiciones) throws BaseException, SQLException
   {
      final int OID_PARAMETRO= 1;
      StringBuffer textSQL = new StringBuffer();
      textSQL.append("SELECT * FROM  snClasifParam ");
      textSQL.append(" WHERE oid_parametro = ? ");
      PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
      // Takes the Parametro object itself and binds its OID, so a Parametro with OID 7 selects the
      // rows whose oid_parametro is 7.
      Parametro parametro = (Parametro)aCondiciones;
      querySelect.setInt(OID_PARAMETRO, parametro.getOID());
      return querySelect;
   }

   private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException
   {
      final int CODIGO= 1;
      StringBuffer textSQL = new StringBuffer();
      textSQL.append("SELECT * FROM  snClasifParam ");
      textSQL.append(" WHERE codigo = ? ");
      PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
      // Binds the code as a String against the codigo column.
      String codigo = (String)aCondiciones;
      querySelect.setString(CODIGO, codigo);
      return querySelect;
   }

   /**
    * Takes no condition and returns every row, active or not.
    */
   private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException
   {
      StringBuffer textSQL = new StringBuffer();
      textSQL.append("SELECT * FROM  snClasifParam ");
      PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
      return querySelect;
   }

    /**
     * Loads every classifier as a List, collecting the rows with a ListObserver through the
     * all-help select.
     */
    public static List getClasificadores(ISesion aSesion) throws BaseException
    {
            List lista = (List)ObjetoLogico.getObjects(ClasifParametro.NICKNAME, SELECT_ALL_HELP, null, new ListObserver(), aSesion);
            return lista;
    }

    /**
     * Finds the classifier for a Parametro; the ObjetoObservado result is cast to a single
     * ClasifParametro.
     */
    public static ClasifParametro getClasifParametro(Parametro parametro, ISesion aSesion) throws BaseException
    {
       return (ClasifParametro)ObjetoLogico.getObjects(ClasifParametro.NICKNAME, SELECT_BY_PARAMETRO, parametro, new ObjetoObservado(), aSesion);
    }

    /**
     * The same lookup, keyed by oid_relacion through SELECT_BY_RELACION.
     */
    public static ClasifParametro getClasifParametro(Integer oidRelacion, ISesion aSesion) throws BaseException
    {
       return (ClasifParametro)ObjetoLogico.getObjects(ClasifParametro.NICKNAME, SELECT_BY_RELACION, oidRelacion, new ObjetoObservado(), aSesion);
    }

}
