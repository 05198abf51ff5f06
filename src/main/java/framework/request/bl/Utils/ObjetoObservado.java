/*
 * Keeps only the most recent object passed to notify. getResult returns it, or null before any
 * call.
 */
package framework.request.bl.Utils;

public class ObjetoObservado implements IObjetoObservado {
	private Object notificacion = null;

	public void notify(Object aObj) throws BaseException {
		notificacion = aObj;
	}

	public Object getResult() {
		return notificacion;
	};
}
