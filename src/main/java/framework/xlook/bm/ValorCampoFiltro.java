/*
 * Abstract holder for a filter value stored as an untyped `Object`.
 */
package framework.xlook.bm;

public abstract class ValorCampoFiltro {
	protected Object valor;

	public Object getValor() {
		return valor;
	}
	public void setValor(Object aValor) {
		valor = aValor;
	}
}
