/*
 * Collects the values of a filter in the order they are added, wrapping each one in a
 * ValorCampoFiltro subtype chosen by its runtime class, so callers can read them back by position
 * through getCantValores and getValorCampoFiltro(int).
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;

import java.util.ArrayList;
import java.util.Date;

/**
 * Guarda los valores de un filtro para generar la expresión
 * ej: between 1 and 10
 */
public class ListaValoresFiltro {

	/**
	 * Holds ValorCampoFiltro wrappers, not raw values, in adding order, so an index passed to
	 * getValorCampoFiltro(int) matches that order.
	 */
	private ArrayList listaValores = new ArrayList();

	/**
	 * @throws BaseException
	 * 
	 */
	public void addValorFiltro(Object aValor) throws BaseException {
		listaValores.add(getValorCampoFiltro(aValor));
	}

	/**
	 * @throws BaseException
	 * 
	 */
	private ValorCampoFiltro getValorCampoFiltro(Object aValor) throws BaseException {

		ValorCampoFiltro valor = null;

		// Subclasses of java.util.Date, such as java.sql.Timestamp, also pass the Date test and
		// get the date wrapper.
		if (aValor instanceof Integer) {
			valor = new ValorCampoFiltroEntero();
		} else if (aValor instanceof String) {
			valor = new ValorCampoFiltroString();
		} else if (aValor instanceof Date) {
			valor = new ValorCampoFiltroFecha();
		} else
			valor = null;
		valor.setValor(aValor);
		return valor;
	}

	/**
	 * @throws BaseException
	 * 
	 */
	public int getCantValores() throws BaseException {
		return listaValores.size();
	}

	/**
	 * @throws BaseException
	 * 
	 */
	public ValorCampoFiltro getValorCampoFiltro(int indice) throws BaseException {
		return (ValorCampoFiltro) listaValores.get(indice);
	};
}
