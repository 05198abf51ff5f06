/*
 * Builds logic objects of one configured class and runs queries for them through a persistence
 * object it owns. A factory is created by reflection with its session. Then setClassDBName creates
 * the database object and links it back to this factory, and setNameClase names the class to
 * instantiate; both must happen before any query or object creation. Query methods delegate to
 * that database object and rewrap its errors. The newRecord callbacks build or fill objects, load
 * them through the subclass's cargarObjeto and hand them to an observer.
 */
package framework.applicarionServer.bl.ObjetosAplicacion;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.IObjetoObservado;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public abstract class FactoryObjetoLogico implements IFactoryObjetoLogico {
	private IDBObjetoPersistente db = null;
	private String nameClase = null;
	private ISesion sesion;

	public void setSesion(ISesion aSesion) {
		sesion = aSesion;

	}

	public ISesion getSesion() {

		return sesion;
	}

	/**
	 * Loads className by name and calls its no-argument constructor. Any failure, including a
	 * class that is not a FactoryObjetoLogico, comes out as a BaseException carrying the original
	 * cause.
	 */
	public static FactoryObjetoLogico getNewFactory(String className, ISesion aSesion)
			throws BaseException {
		Class classFactObjLog = null;
		FactoryObjetoLogico factObjLog = null;
		try {
			classFactObjLog = Class.forName(className);
			factObjLog = (FactoryObjetoLogico) (classFactObjLog.newInstance());
			factObjLog.setSesion(aSesion);

		} catch (Exception ex) {
			throw new BaseException(ex, ex.getMessage());
		}

		return factObjLog;
	}

	public IDBObjetoPersistente getDBObjPers() throws BaseException {

		return db;
	}

	public void setNameClase(String nameClase) {
		this.nameClase = nameClase;
	}

	/**
	 * The session must already be set because it is passed to the new database object. Until this
	 * runs db is null, and every query method and createObjLog fail.
	 */
	public void setClassDBName(String classDBName) throws BaseException {
		db = DBObjetoPersistente.getNewDB(classDBName, getSesion());
		db.setFactObjLog(this);
	}

	private String getNameClase() {

		return nameClase;
	}

	public void getObjectByOid(Integer oid, IObjetoObservado objObs)
			throws BaseException {
		try {
			// 1: consulta por oid
			db.select(IDBObjetoPersistente.SELECT_BY_OID, oid, objObs);
		} catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());

		} catch (BaseException ex) {
			throw new BaseException(ex, ex.getMessage());

		}

	}


	public void getObjectByOidProxy(Integer oid, IObjetoObservado objObs)
			throws BaseException {
		db.selectProxy(oid, objObs);
	}

	public void getObjectByCodigo(String codigo, IObjetoObservado objObs)
			throws BaseException {
		try {
			// 2: consulta por codigo
			db.select(IDBObjetoPersistente.SELECT_BY_CODIGO, codigo, objObs);
		} catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());

		} catch (BaseException ex) {
			throw new BaseException(ex, ex.getMessage());

		}

	}

	public void executeQuery(int aSelect, Object aCond) throws BaseException {
		try {
			db.executeQuery(aSelect, aCond);
		} catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());

		} catch (ExceptionValidation ex) {
			// Caught ahead of BaseException so validation errors keep their own type when
			// rewrapped; getMetaDataByCondicion and getObjectsByCondicion use the same order.
			throw new ExceptionValidation(ex, ex.getMessage());

		} catch (BaseException ex) {
			throw new BaseException(ex, ex.getMessage());

		}

	}

	public List getMetaDataByCondicion(int aSelect, Object aCond)
			throws BaseException {
		List listaCampos = null;
		try {

			listaCampos = db.selectMetaData(aSelect, aCond);
		} catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());

		} catch (ExceptionValidation ex) {
			throw new ExceptionValidation(ex, ex.getMessage());

		} catch (BaseException ex) {
			throw new BaseException(ex, ex.getMessage());

		}
		return listaCampos;

	}

	public void getObjectsByCondicion(int aSelect, Object aCond,
			IObjetoObservado objObs) throws BaseException {
		try {
			db.select(aSelect, aCond, objObs);

		} catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());

		} catch (ExceptionValidation ex) {
			throw new ExceptionValidation(ex, ex.getMessage());

		} catch (BaseException ex) {
			throw new BaseException(ex, ex.getMessage());

		}

	}

	/**
	 * Every object made by one factory is wired to this factory's session and to the same db
	 * instance, and db's session is reset on each call. A class that does not implement
	 * IObjetoLogico fails with an unwrapped ClassCastException.
	 */
	private IObjetoLogico createObjLog(String className) throws BaseException {

		IObjetoLogico objLog;

		Class classObjLog = null;
		try {

			classObjLog = Class.forName(className);
			objLog = null;

		} catch (ClassNotFoundException ex) {
			throw new BaseException(ex, ex.getMessage());
		}
		try {

			objLog = (IObjetoLogico) (classObjLog.newInstance());

		} catch (IllegalAccessException ex1) {
			throw new BaseException(ex1, ex1.getMessage());
		} catch (InstantiationException ex1) {
			throw new BaseException(ex1, ex1.getMessage());
		}

		objLog.setSesion(getSesion());
		objLog.setDbObjetoPersistente(db);
		db.setSesion(getSesion());
		return objLog;
	}

	/**
	 * The configured class must implement IObjetoPersistente and extend ObjetoLogico, because the
	 * result is cast to both.
	 */
	public ObjetoLogico getNewObject() throws BaseException {
		IObjetoLogico objLogico = createObjLog(getNameClase());
		IObjetoPersistente objPers = (IObjetoPersistente) objLogico;
		objPers.setNew();

		return ((ObjetoLogico) objLogico);
	}

	public IObjetoLogico getObjectForView() throws BaseException {
		IObjetoLogico objLogico = createObjLog(getNameClase());
		IObjetoPersistente objPers = (IObjetoPersistente) objLogico;
		objPers.setForView();
		return (objLogico);
	}

	/**
	 * Builds an unloaded placeholder: only the OID and proxy flag are set and no query runs, so
	 * field values come later through loadObjectProxy.
	 */
	public IObjetoLogico getObjectForViewProxy(Integer oid)
			throws BaseException {
		IObjetoLogico objLogico = createObjLog(getNameClase());
		IObjetoPersistente objPers = (IObjetoPersistente) objLogico;
		objPers.setOID(oid);
		objPers.setProxy(true);
		objPers.setForView();
		return (objLogico);

	}

	/**
	 * With a null observer the object is still built, but no one is told.
	 */
	public void notificar(Object aObj, IObjetoObservado observado)
			throws BaseException {
		if (observado != null) {
			observado.notify(aObj);
		}

	}

	public abstract void cargarObjeto(IObjetoLogico objLog,
			IDBObjetoPersistente db) throws BaseException;

	@Override
	public void newResultSet(ResultSet rs) throws BaseException {
	}

	/**
	 * Each call creates a fresh view object, has the subclass's cargarObjeto fill it from db, and
	 * passes it to the observer.
	 */
	@Override
	public void newRecordNotify(IDBObjetoPersistente db,
			IObjetoObservado observado) throws BaseException {
		IObjetoLogico objLog = getObjectForView();
		cargarObjeto(objLog, db);
		notificar(objLog, observado);

	}

	@Override
	public void newRecordNotifyLoadProxy(IDBObjetoPersistente db,
			IObjetoLogico objLog) throws BaseException {
		cargarObjeto(objLog, db);

	}

	@Override
	public void newNotifyCondiciones(Object condiciones) throws BaseException {
	}

	/**
	 * aCondiciones must be an Integer OID or the cast throws ClassCastException; the observer
	 * receives an unloaded proxy.
	 */
	@Override
	public void newRecordNotifyProxy(IDBObjetoPersistente db,
			Object aCondiciones, IObjetoObservado observado) throws BaseException {
		Integer oid = (Integer) aCondiciones;
		IObjetoLogico objLog = getObjectForViewProxy(oid);
		notificar(objLog, observado);

	}

	/**
	 * Fills an existing proxy in place with the by-OID query, unlike newRecordNotify, which
	 * creates a new object per record.
	 */
	public void loadObjectProxy(ObjetoLogico aObjetoLogico)
			throws BaseException {
		try {
			// 1: consulta por oid
			this.getDBObjPers().selectLoadProxy(IDBObjetoPersistente.SELECT_BY_OID, aObjetoLogico);
		} catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());

		} catch (BaseException ex) {
			throw new BaseException(ex, ex.getMessage());

		}

	}
}
