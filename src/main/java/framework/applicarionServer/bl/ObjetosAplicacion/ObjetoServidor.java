/*
 * Serves logical objects by forwarding lookups, queries and statement requests to a
 * FactoryObjetoLogico that is created from a class name. Single-object lookups hand the factory a
 * fresh ObjetoObservado, which it fills with the loaded object, and return that result cast to
 * ObjetoLogico. The other calls return the factory's answer directly.
 */
package framework.applicarionServer.bl.ObjetosAplicacion;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.IObjetoObservado;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class ObjetoServidor implements IObjetoServidor {


	/**
	 * Null until setClassFactoryName runs. The setters and lookups dereference it, so they fail
	 * with NullPointerException if called earlier.
	 */
	private FactoryObjetoLogico factObjLog = null;
	
	/**
	 * Kept so that getObjectByOidNewDB can reapply the same persistence class to the factory
	 * before each lookup.
	 */
	private String classDBName;

	public FactoryObjetoLogico getFactObjLog() {
		return factObjLog;
	}

	public void setSesion(ISesion aSesion) {
		factObjLog.setSesion(aSesion);
	}
	
	public void setClassFactoryName(String classFactoryName, ISesion aSesion) throws BaseException {
		factObjLog = FactoryObjetoLogico.getNewFactory(classFactoryName, aSesion);
	}

	public void setClassDBName(String classDBName) throws BaseException  {
		this.classDBName = classDBName;
		factObjLog.setClassDBName(classDBName);
	}

	@Override
	public ObjetoLogico getObjectByOid(Integer oid) throws BaseException {
		IObjetoObservado obs = new ObjetoObservado();
		factObjLog.getObjectByOid(oid, obs);
		return (ObjetoLogico)obs.getResult();
	}


	@Override
	public ObjetoLogico getObjectByOidNewDB(Integer oid) throws BaseException {
		IObjetoObservado obs = new ObjetoObservado();
		
		// Reapplies the stored persistence class name to the factory before the read, which is all
		// that sets this apart from getObjectByOid.
		factObjLog.setClassDBName(this.classDBName);
		
		factObjLog.getObjectByOid(oid, obs);
		return (ObjetoLogico)obs.getResult();
		
	}


	@Override
	public ObjetoLogico getObjectByOidProxy(Integer oid) throws BaseException {
		IObjetoObservado obs = new ObjetoObservado();
		factObjLog.getObjectByOidProxy(oid, obs);
		return (ObjetoLogico)obs.getResult();
	}

	@Override
	public ObjetoLogico getNewObject() throws BaseException {
		return factObjLog.getNewObject();
	}

	@Override
	public ObjetoLogico getObjectByCodigo(String codigo) throws BaseException {
		IObjetoObservado obs = new ObjetoObservado();
		factObjLog.getObjectByCodigo(codigo, obs);
		return (ObjetoLogico)obs.getResult();
	}

	public void setNombreClase(String nombreClase) {
		factObjLog.setNameClase(nombreClase);
	}
	
	@Override
	public void executeQuery(int aNroQuery, Object conditions) throws BaseException {
		factObjLog.executeQuery(aNroQuery, conditions);		
	}

	@Override
	public Object getObjects(int aNroQuery, Object conditions, IObjetoObservado objObs) throws BaseException {
		factObjLog.getObjectsByCondicion(aNroQuery, conditions, objObs);
		// A null observer yields null, although the factory call still runs and receives it.
		if (objObs != null)
			return objObs.getResult();
		else
			return null;
	}

	@Override
	public List getMetaData(int aNroQuery, Object conditions) throws BaseException {
		return factObjLog.getMetaDataByCondicion(aNroQuery, conditions);
	}


	/**
	 * Devuelve el prepared statement a partir de un select dado
	 */
	@Override
	public PreparedStatement getSQLprepatedStatement(int nroSelect, Object condiciones) throws BaseException {
		// Both SQLException and BaseException are rewrapped in a new BaseException carrying the
		// cause's message, so callers see one exception type.
		try {
			return factObjLog.getDBObjPers().prepararSelect(nroSelect, condiciones);
		} catch (SQLException ex) {
			throw new BaseException(ex, ex.getMessage());	
		} catch (BaseException ex) {			
			throw new BaseException(ex, ex.getMessage());
		}
	}


	@Override
	public void loadObjectProxy(ObjetoLogico aObjetoLogico) throws BaseException {
		factObjLog.loadObjectProxy(aObjetoLogico);
	}
	
}
