/*
 * Receives a notification object and later hands it back as a result.
 */
package framework.request.bl.Utils;

public interface IObjetoObservado {
	public void notify(Object aObj) throws BaseException;
	public Object getResult();
}
