package framework.applicarionServer.bl.Utils;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.IObjetoObservado;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects every notified object into a list; getResult is that list, empty when nothing was notified.
 */
public class ListObserver implements IObjetoObservado {
	/**
	 * Keeps duplicates and nulls in notification order; getResult returns this same list, not a
	 * copy.
	 */
	private List lista = new ArrayList();

	public void notify(Object aObj) throws BaseException {
		lista.add(aObj);
	}

	public Object getResult() {
		return lista;
	}
}
