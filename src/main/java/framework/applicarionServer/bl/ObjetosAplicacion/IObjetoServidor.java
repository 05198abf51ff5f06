/*
 * Defines the per-class object server that ObjetoLogico's static helpers look up through the
 * session by nickname. It loads a single object by code or by OID, the latter in three variants
 * including an unloaded proxy. It also creates new objects, runs numbered queries with conditions
 * and an optional observer, and completes proxies through loadObjectProxy.
 */
package framework.applicarionServer.bl.ObjetosAplicacion;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.IObjetoObservado;

import java.sql.PreparedStatement;
import java.util.List;

public interface IObjetoServidor {

	public ObjetoLogico getObjectByOid(Integer oid) throws BaseException;
	public ObjetoLogico getObjectByOidNewDB(Integer oid) throws BaseException;

	public ObjetoLogico getObjectByOidProxy(Integer oid) throws BaseException;

	public ObjetoLogico getObjectByCodigo(String codigo) throws BaseException;

	public ObjetoLogico getNewObject() throws BaseException;

	public Object getObjects(int aNroQuery, Object aConditions,IObjetoObservado objObs)
			throws BaseException;

	public List getMetaData(int aNroQuery, Object aConditions)
			throws BaseException;

	public void executeQuery(int aNroQuery, Object aConditions)
			throws BaseException;

	public PreparedStatement getSQLprepatedStatement(int aNroQuery,
			Object aConditions) throws BaseException;


	public void loadObjectProxy(ObjetoLogico aObjetoLogico) throws BaseException ;


}
