/*
 * Date filter value; adds nothing, so only its class marks the type.
 */
package framework.xlook.bm;

public class ValorCampoFiltroFecha extends ValorCampoFiltro {
}
