/*
 * Lists the callbacks a persistence object can invoke on its factory: one per record to build and
 * publish a view object, one to publish an unloaded proxy from an OID, one to fill an existing
 * object, and hooks for a result set and for query conditions.
 */
package framework.applicarionServer.bl.ObjetosAplicacion;

import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.IObjetoObservado;

import java.sql.ResultSet;

public interface IFactoryObjetoLogico {
	public void newRecordNotify(IDBObjetoPersistente db,IObjetoObservado observado) throws BaseException;
	public void newResultSet (ResultSet rs)throws BaseException;
	public void  newNotifyCondiciones(Object condiciones)throws BaseException;
	public void newRecordNotifyProxy(IDBObjetoPersistente db,Object aCondiciones, IObjetoObservado observado)throws BaseException;
	public void newRecordNotifyLoadProxy(IDBObjetoPersistente db, IObjetoLogico objLog) throws BaseException;

}
