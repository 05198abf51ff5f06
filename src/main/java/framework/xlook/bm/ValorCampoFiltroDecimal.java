/*
 * Decimal filter value; adds nothing, so only its class marks the type.
 */
package framework.xlook.bm;

public class ValorCampoFiltroDecimal extends ValorCampoFiltro {
}
