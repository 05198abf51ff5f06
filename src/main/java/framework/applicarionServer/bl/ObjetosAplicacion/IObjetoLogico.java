/*
 * Defines what each logic object exposes to the framework: its OID, code, description and active
 * flag, its session and persistence object, a creation hook, and reflective access to related
 * objects by getter name.
 */
package framework.applicarionServer.bl.ObjetosAplicacion;

import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

public interface IObjetoLogico {

	public void setDbObjetoPersistente(IDBObjetoPersistente db);

	public void setOID(Integer oid);

	public Integer getOIDInteger();

	public String getCodigo() throws BaseException;

	public String getDescripcion() throws BaseException;

	public Boolean isActivo() throws BaseException;

	public ISesion getSesion();

	public void onNewObjLog() throws BaseException;

	public void setSesion(ISesion aSesion);

	public String getNickNameObjNeg();

	public IObjetoLogico getAtributoObjLog(String signatureMethod)
			throws BaseException;
}
