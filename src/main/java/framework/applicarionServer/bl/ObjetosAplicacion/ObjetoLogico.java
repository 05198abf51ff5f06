/*
 * Base class for business objects, adding session binding and static lookup helpers to the
 * persistence base class. The static helpers get an object server from the session by nickname and
 * delegate loads, queries and creation to it. They treat a null or zero OID as no object and a
 * negative OID as an unsaved new object. Proxies are loaded lazily: supportRefresh completes one
 * on demand, and save forces this before saving unless the object is marked for deletion.
 */
package framework.applicarionServer.bl.ObjetosAplicacion;

import framework.applicarionServer.bl.Persistencia.ObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.IObjetoObservado;

import java.lang.reflect.Method;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public abstract class ObjetoLogico extends ObjetoPersistente implements
		IObjetoLogico {

	public static Integer NEW = new Integer(-1);
	private ISesion sesion = null;

	@Override
	public void setSesion(ISesion aSesion) {
		sesion = aSesion;

	}

	@Override
	public ISesion getSesion() {

		return sesion;
	}

	public ObjetoLogico() {

	}

	/**
	 * Merges database results into listaMemoria in place. Objects already in memory win, and a
	 * database object is appended only when its OID is not among the saved in-memory ones. For
	 * example, memory holding a new object and OID 5, merged with database OIDs 5 and 7, ends as
	 * the new object, the in-memory 5 and the database 7. An in-memory object that is neither new
	 * nor has a positive OID raises ExceptionValidation before anything is appended.
	 */
	public static void cargarListaFromBD(List listaMemoria, List ListaBD)
			throws BaseException {
		List listaObjNuevos = new ArrayList();
		Hashtable listaObjGrabados = new Hashtable();
		Iterator iterListaMemoria = listaMemoria.iterator();
		while (iterListaMemoria.hasNext()) {
			ObjetoLogico objLog = (ObjetoLogico) iterListaMemoria.next();
			if (objLog.isNew()) {
				listaObjNuevos.add(objLog);
			} else if (objLog.getOID() > 0) {
				listaObjGrabados.put(objLog.getOIDInteger(), objLog);
			} else {
				throw new ExceptionValidation(null, "Caso no contemplado");

			}
		}
		Iterator iterListaBD = ListaBD.iterator();
		while (iterListaBD.hasNext()) {
			ObjetoLogico objLogicoBD = (ObjetoLogico) iterListaBD.next();
			if (listaObjGrabados.get(objLogicoBD.getOIDInteger()) == null) {
				listaMemoria.add(objLogicoBD);
			}
		}

	}

	@Override
	public boolean equals(Object arg) {

		if (((ObjetoLogico) arg).getOID() == getOID()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * After the nickname's server creates the object, onNewObjLog runs, so a subclass override of
	 * onNew applies to every object made here.
	 */
	public static IObjetoLogico getNew(String nickname, ISesion aSesion)
			throws BaseException {
		IObjetoServidor os = aSesion.getObjectServer(nickname);
		IObjetoLogico objLog = null;

		objLog = os.getNewObject();

		objLog.onNewObjLog();
		return objLog;
	}

	/**
	 * A null or zero OID returns null without touching the session. A positive OID must exist or
	 * ExceptionValidation is thrown. A negative OID yields a new object that keeps it, so oid -3
	 * gives an unsaved object whose OID is -3. The NewDB and Proxy variants below differ only in
	 * which server method loads positive OIDs.
	 */
	public static IObjetoLogico getObjectByOid(String nickname, Integer oid,
			ISesion sesion) throws BaseException {
		if (oid == null || oid.intValue() == 0) {
			return null;
		}

		IObjetoServidor os = sesion.getObjectServer(nickname);

		IObjetoLogico objLog = null;

		if (oid.intValue() > 0) {
			objLog = os.getObjectByOid(oid);
			if (objLog == null) {
				throw new ExceptionValidation(null, "No existe el Objeto "
						+ nickname + " con oid=" + oid.toString());
			}

		} else if (oid.intValue() < 0) {
			objLog = os.getNewObject();
			objLog.setOID(oid);
			objLog.onNewObjLog();

		}
		return objLog;
	}
	public static IObjetoLogico getObjectByOidNewDB(String nickname,
			Integer oid, ISesion sesion) throws BaseException {
		if (oid == null || oid.intValue() == 0) {
			return null;
		}

		IObjetoServidor os = sesion.getObjectServer(nickname);

		IObjetoLogico objLog = null;

		if (oid.intValue() > 0) {
			objLog = os.getObjectByOidNewDB(oid);
			if (objLog == null) {
				throw new ExceptionValidation(null, "No existe el Objeto "
						+ nickname + " con oid=" + oid.toString());
			}

		} else if (oid.intValue() < 0) {
			objLog = os.getNewObject();
			objLog.setOID(oid);
			objLog.onNewObjLog();

		}
		return objLog;
	}
	
	
	public static IObjetoLogico getObjectByOidProxy(String nickname,
			Integer oid, ISesion sesion) throws BaseException {
		if (oid == null || oid.intValue() == 0) {
			return null;
		}

		IObjetoServidor os = sesion.getObjectServer(nickname);

		IObjetoLogico objLog = null;

		if (oid.intValue() > 0) {
			objLog = os.getObjectByOidProxy(oid);
			if (objLog == null) {
				throw new ExceptionValidation(null, "No existe el Objeto "
						+ nickname + " con oid=" + oid.toString());
			}

		} else if (oid.intValue() < 0) {
			objLog = os.getNewObject();
			objLog.setOID(oid);
			objLog.onNewObjLog();

		}
		return objLog;
	}

	/**
	 * The proxy flag is cleared before the server load, so the object is loaded here at most once,
	 * even if that load throws.
	 */
	public void supportRefresh() throws BaseException {

		if (this.isProxy()) {
			this.setProxy(false);
			IObjetoServidor os = sesion.getObjectServer(getNickName());
			os.loadObjectProxy(ObjetoLogico.this);
		}

	}
	

	/**
	 * Any exception, including a failed server lookup, is reported as null, so callers cannot tell
	 * a missing code from an error.
	 */
	public static IObjetoLogico getObjectByCodigo(String nickname,
			String codigo, ISesion sesion) throws BaseException {
		try {
			IObjetoServidor os = sesion.getObjectServer(nickname);

			IObjetoLogico objLog = null;

			objLog = os.getObjectByCodigo(codigo);

			return objLog;

		} catch (Exception e) {
			return null;

		}

	}

	public static Object getObjects(String nickName, int aNroQuery,
			Object aConditions,IObjetoObservado objObs, ISesion sesion)
			throws BaseException {
		IObjetoServidor os = sesion.getObjectServer(nickName);

		return (os.getObjects(aNroQuery, aConditions, objObs));

	}

	public static PreparedStatement getPreparedStatment(String nickName,
			int aNroQuery, Object aConditions, ISesion sesion)
			throws BaseException {
		IObjetoServidor os = sesion.getObjectServer(nickName);
		return (os.getSQLprepatedStatement(aNroQuery, aConditions));
	}

	public static List getMetaData(String nickName, int aNroQuery,
			Object aConditions, ISesion sesion) throws BaseException {
		IObjetoServidor os = sesion.getObjectServer(nickName);

		return (os.getMetaData(aNroQuery, aConditions));
	}

	public static void executeQuery(String nickName, int aNroQuery,
			Object aConditions, ISesion sesion) throws BaseException {
		IObjetoServidor os = sesion.getObjectServer(nickName);

		os.executeQuery(aNroQuery, aConditions);
	}

	/**
	 * Unlike getObjects, this asks the session for a new object server instead of the one
	 * getObjectServer returns.
	 */
	public static Object getNewObjects(String nickName, int aNroQuery,
			Object aConditions,IObjetoObservado objObs,ISesion sesion)
			throws BaseException {
		IObjetoServidor os = sesion.getNewObjectServer(nickName);

		return (os.getObjects(aNroQuery, aConditions,objObs));
	}

	/**
	 * Uses this object's own session and nickname, so setSesion must have been called first.
	 */
	public Object getObjects(int aNroQuery, Object aConditions ,IObjetoObservado objObs)
			throws BaseException {
		IObjetoServidor os = sesion.getObjectServer(getNickName());

		return (os.getObjects(aNroQuery, aConditions,objObs));
	}

	/**
	 * Only flags the object; nothing is removed here.
	 */
	public void delete() throws BaseException {
		setForDelete();

	}

	/**
	 * A proxy is loaded before saving so the save sees its stored field values; a proxy flagged
	 * for delete skips that load.
	 */
	@Override
	public void save() throws BaseException {
		if (this.isProxy() && !this.isForDelete()) {
			supportRefresh();
		}

		super.save();
	}

	/**
	 * Empty by default; runs for objects created through getNew and for negative OIDs in the
	 * lookup helpers.
	 */
	protected void onNew() throws BaseException {
	}

	@Override
	public void onNewObjLog() throws BaseException {
		onNew();
	}

	/**
	 * Calls the public no-argument method named signatureMethod on the runtime class and casts its
	 * result to IObjetoLogico. A missing method, a result of another type or an exception thrown
	 * by the method all yield null.
	 */
	@Override
	public IObjetoLogico getAtributoObjLog(String signatureMethod)
			throws BaseException {
		try {
			Class claseObjLog = Class.forName(this.getClass().getName());
			Class paramTypes[] = null;
			Method metodo = claseObjLog.getMethod(
					signatureMethod, paramTypes);
			Object params[] = null;
			IObjetoLogico objLog = (IObjetoLogico) metodo.invoke(this, params);
			return objLog;

		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getNickNameObjNeg() {

		return "";
	}

}
