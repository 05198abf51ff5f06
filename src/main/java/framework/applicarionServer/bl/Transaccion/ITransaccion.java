/*
 * Contract for a unit of work: persistent objects are handed in one at a time with add, then
 * written together by save, and getListaObjetos returns them as a list.
 */
package framework.applicarionServer.bl.Transaccion;

import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;

import java.util.List;

/**
 * A group of persistent objects saved together.
 */
public interface ITransaccion {
	public void add(IObjetoPersistente aObj) throws BaseException;
	public void save() throws BaseException;
	public List getListaObjetos() throws BaseException;
}
