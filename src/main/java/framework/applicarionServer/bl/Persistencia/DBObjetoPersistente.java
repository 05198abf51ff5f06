/*
 * Base for reading and writing one persistent class. Subclasses supply the SQL through
 * prepararSelect and the insert, update, delete and rehabilitar methods, while this class
 * dispatches writes and walks query results. select keeps the open result set in a field and calls
 * the logical-object factory once per row, and during that call the typed getters read columns
 * from the current row. OIDs for inserts come from the session, and setFactObjLog must run before
 * any select because the factory field starts null.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.applicarionServer.bl.ObjetosAplicacion.IFactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Varios.Decimal;
import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.IObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
abstract public class DBObjetoPersistente implements IDBObjetoPersistente {
	
	private IObjetoPersistente objetoPersistente = null;
	private IFactoryObjetoLogico factObjLog = null;
	/**
	 * Result set of the query being read. select and selectLoadProxy set it and reset it to null
	 * once their rows are done. The column getters read from it, so they belong inside the per-row
	 * factory callbacks.
	 */
	private ResultSet rs = null;
	
	/**
	 * Cached simple class name, used as the key when asking the session for new OIDs.
	 */
	private String dbClassName = null;
	
	private ISesion sesion = null;
	
	@Override
	public void setSesion(ISesion aSesion){
		this.sesion = aSesion;
	}

	@Override
	public ISesion getSesion(){
		return this.sesion;
	}


	@Override
	public void setFactObjLog(IFactoryObjetoLogico factObjLog) {
		this.factObjLog = factObjLog;
	}
	


	/**
	 * The OID is drawn before the insert unless the object carries a manual one, so the statement
	 * sees its key. Afterwards the object is in view state.
	 */
	private void executeInsert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException  {
		if (!objetoPersistente.isManualOid()){
			int oid = getNewOID();
			objetoPersistente.setOID(new Integer(oid));
		}

		insert(objetoPersistente);
		objetoPersistente.setForView();
	
	}
	
	private void executeUpdate(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		update(objetoPersistente);
		objetoPersistente.setForView();
	}
	
	/**
	 * Unlike insert and update, delete and rehabilitar leave the persistence state unchanged.
	 */
	private void executeDelete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		delete(objetoPersistente);
	}	
	
	private void executeRehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
		rehabilitar(objetoPersistente);
	}	
	
	/**
	 * Checks the state in this order: new inserts, for-update updates, for-delete deletes and
	 * for-reha reactivates. View state does nothing, so saving twice after an update writes only
	 * once. For example, an object whose OID was set to 0 is still NEW and gets inserted.
	 */
	@Override
	public void save(IObjetoPersistente objetoPersistente) throws BaseException, SQLException{
		if (objetoPersistente.isNew()){
			executeInsert(objetoPersistente);
		}
		else if	(objetoPersistente.isForUpdate()){
			executeUpdate(objetoPersistente);
		}
		else if	(objetoPersistente.isForDelete()){
			executeDelete(objetoPersistente);
		}
		else if	(objetoPersistente.isForReha()){
			executeRehabilitar(objetoPersistente);
		}
	}
	
	public IObjetoPersistente getObjetoPersistente() {
		return objetoPersistente;
	}

	public IFactoryObjetoLogico getFactObjLog() {
		return factObjLog;
	}

	protected abstract void insert(IObjetoPersistente objetoPersistente) throws BaseException, SQLException;

	protected abstract void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException;

	protected abstract void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException;

	protected abstract void rehabilitar(IObjetoPersistente objetoPersistente) throws BaseException, SQLException;
	
	/**
	 * Strips the package from the class name, so a.b.DBFoo becomes DBFoo, and caches the result
	 * after the first call.
	 */
	private String getDbClassName(){
		if (dbClassName == null){
			dbClassName = this.getClass().getName().substring(this.getClass().getName().lastIndexOf('.')+1);
		}
		
		return dbClassName;
	}

	
	protected int getNewOID() throws BaseException{
		// Needs the session set first. The new OID is requested over the session's shared
		// auto-commit connection.
		int oid = getSesion().getNewOid(getDbClassName(), getSesion().getAutoCommitShareConexion());

		return oid;
		
	}
	
	
    /**
     * Creates an instance reflectively from a fully qualified name, which needs an accessible
     * no-argument constructor, and gives it the session. Lookup and instantiation failures become
     * BaseException. The factory must still be set before selecting.
     */
    public static DBObjetoPersistente getNewDB( String className, ISesion aSesion) throws BaseException  {
		DBObjetoPersistente db;
		
		Class classDB = null;
		
		try {
			classDB =  Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new BaseException(ex, ex.getMessage());	
		}
		
		try {
			db = (DBObjetoPersistente) classDB.newInstance();
		} catch (IllegalAccessException ex) {
			throw new BaseException(ex, ex.getMessage());			
		} catch (InstantiationException ex) {
			throw new BaseException(ex, ex.getMessage());
		}
		
		db.setSesion(aSesion);
		
		return db;
	}	
	

	
	@Override
	public void select(int aSelect, Object aCondiciones, IObjetoObservado objObs) 
	throws BaseException, SQLException{
		
		PreparedStatement ps = null;
		
		// Any failure while building the statement surfaces as an ExceptionValidation built from
		// the original message only.
		try {		
			ps = prepararSelect(aSelect, aCondiciones);
		} catch (Exception e){
			throw new ExceptionValidation(null, e.getMessage());
		}
		
		// With no statement the method returns without calling the factory, leaving the observer
		// as it was.
		if (ps == null)
			return;

		try {		
			rs = ps.executeQuery();  
			// Before any row is read, the factory gets the result set and the conditions. It then
			// gets one notification per row with this reader, so it can pull columns through the
			// getters.
			factObjLog.newResultSet(rs);
			factObjLog.newNotifyCondiciones(aCondiciones);
			while (rs.next()){
				factObjLog.newRecordNotify(this, objObs);
			}
			ps.close();
			rs.close();
			rs = null;
		}
		catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());	
		}

	}

	/**
	 * Describes the statement's columns without executing it, one CampoTablaPersistente per column
	 * from JDBC index 1 on. Display size and precision fall back to 0 when the driver throws.
	 */
	@Override
	public List selectMetaData(int aSelect, Object aCondiciones) throws BaseException, SQLException{
		List campos = new ArrayList();
				
		// Assumes the conditions are an SQL string and throws ClassCastException otherwise.
		String sql = (String)aCondiciones;
		PreparedStatement querySelect = prepararSelect(aSelect, aCondiciones);

		ResultSetMetaData rsmd = querySelect.getMetaData();
		int numberOfColumns = rsmd.getColumnCount(); 

		for( int i = 1; i <= numberOfColumns; i++){ 

		String colName = rsmd.getColumnName( i ); 		// el nombre de la Columna
		String tableName = rsmd.getTableName(i);		// el nombre de la Tabla
		int	 tipo = rsmd.getColumnType(i); 
		int size = 0;
		try {
			size = rsmd.getColumnDisplaySize(i);
		} catch(Exception e) {}

		int decimales = 0;
		try {
			decimales = rsmd.getPrecision(i);			
		} catch(Exception e) {}
		
		 // Campo de la tabla
		CampoTablaPersistente campoTablaPersistente = new CampoTablaPersistente();
		campoTablaPersistente.setCampoFisico(colName);
		campoTablaPersistente.setNombreTabla(tableName);
		campoTablaPersistente.setTipo(tipo);
		campoTablaPersistente.setSize(size);
		campoTablaPersistente.setDecimales(decimales);
		campos.add(campoTablaPersistente);
		
		}

		querySelect.close();
		
		return campos;
	}

	
	/**
	 * Reloads an existing object in place. aCondiciones must be an IObjetoLogico, and only its OID
	 * goes to prepararSelect. The object itself serves as the factory's conditions and as the
	 * target of each row.
	 */
	@Override
	public void selectLoadProxy(int aSelect, Object aCondiciones) throws BaseException, SQLException{
		IObjetoLogico objLog = (IObjetoLogico)aCondiciones;
		
		//SOLO OID
		PreparedStatement ps = prepararSelect(aSelect, objLog.getOIDInteger());

		try {		
			rs = ps.executeQuery();  
			
			factObjLog.newResultSet(rs);
			factObjLog.newNotifyCondiciones(aCondiciones);
			
			while (rs.next()){
				//En este caso cargo el objLOg sin hacer el proxy...
				factObjLog.newRecordNotifyLoadProxy(this, objLog);
			}

			ps.close();
			rs.close();
			rs = null;
		}
		catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());	
		}
	}

	 


	/**
	 * No query runs here. The factory receives this reader, the conditions and the observer
	 * directly.
	 */
	@Override
	public void selectProxy( Object aCondiciones, IObjetoObservado objObs) throws BaseException{
		factObjLog.newRecordNotifyProxy(this, aCondiciones, objObs);
	}

	

	@Override
	public abstract PreparedStatement prepararSelect(int aSelect, Object aCondiciones) 
														throws BaseException, SQLException;
	
	/**
	 * Converts through the millisecond value and keeps SQL NULL as null. getDateTime does the same
	 * from a timestamp, so it keeps the time of day.
	 */
	@Override
	public java.util.Date getDate(String aColumn) throws BaseException{
		java.util.Date fec = null;
		try {
			java.sql.Date fecha =  rs.getDate(aColumn);
			if (fecha!=null){
				fec = new java.util.Date(fecha.getTime());
			}
			return fec;
		}
		catch (SQLException e) {
			throw new BaseException(e, "No se pudo tomar el valor para la columna: " + aColumn);
		}
	}
	
	@Override
	public java.util.Date getDateTime(String aColumn) throws BaseException{
		java.util.Date fec = null;
		try {
			java.sql.Timestamp fecha =  rs.getTimestamp(aColumn);
			if (fecha!=null){
				fec = new java.util.Date(fecha.getTime());
			}
			return fec;
		}
		catch (SQLException e) {
			throw new BaseException(e, "No se pudo tomar el valor para la columna: " + aColumn);
		}
	}


	@Override
	public String getString(String aColumn) throws BaseException{
		String value = null;
		try {
			value = rs.getString(aColumn); 
			return value;
		}
		catch (SQLException e) {
			throw new BaseException(e, "No se pudo tomar el valor para la columna: " + aColumn);
		}
	}

	/**
	 * JDBC getDouble gives 0 for SQL NULL, so this getter and the Money, Porcentaje, Decimal and
	 * ValorCotizacion getters below turn a NULL column into zero, not null.
	 */
	@Override
	public Double getDouble(String aColumn) throws BaseException{
		try {
			return new Double(rs.getDouble(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		}
	}
	
	@Override
	public Money getMoney(String aColumn) throws BaseException{
		try {
			return new Money(rs.getDouble(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		} 
	}
	
	@Override
	public Porcentaje getPorcentaje(String aColumn) throws BaseException{
		try {
			return new Porcentaje(rs.getDouble(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		} 
	}
		
	
	@Override
	public Decimal getDecimal(String aColumn) throws BaseException{
		try {
			return new Decimal(rs.getDouble(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		} 

	}	
	
	
	@Override
	public ValorCotizacion getValorCotizacion(String aColumn) throws BaseException{
		try {
			return new ValorCotizacion(rs.getDouble(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		} 
	}
	@Override
	public ValorCotizacion getCotizacion(String aColumn) throws BaseException{
		try {
			return new ValorCotizacion(rs.getDouble(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		} 
	}	
	

	
	@Override
	public Boolean getBoolean(String aColumn) throws BaseException{
		try {
			return new Boolean(rs.getBoolean(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		}
	}
	
	/**
	 * SQL NULL reads as 0, which FactoryClasifParametro uses to detect a missing parameter.
	 */
	@Override
	public Integer getInteger(String aColumn) throws BaseException{
		try {
			return new Integer(rs.getInt(aColumn));
		} catch (SQLException ex) {
			throw new BaseException(ex, "No se pudo tomar el valor para la columna: " + aColumn);
		}
	}

	/**
	 * Runs the statement from prepararSelect as an update and returns the number of affected rows.
	 */
	@Override
	public int executeQuery(int aSelect, Object aCondiciones) throws BaseException,
			SQLException {
		PreparedStatement ps = prepararSelect(aSelect, aCondiciones);
		int cantReg = ps.executeUpdate();
		ps.close();
		return cantReg;
	}		
	
	private Object paramFactory;

	
	@Override
	public void setParamFactory(Object param) throws BaseException {
		paramFactory = param;
	}
	
	@Override
	public Object getParamFactory() throws BaseException {
		return paramFactory;
	}
}
