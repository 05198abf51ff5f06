/*
 * Holds public static string labels naming grid column kinds: check box, standard, button edit,
 * currency edit and date edit.
 */
package framework.applicarionServer.bl.Presentacion;

public class Grilla {
	public static String TIPO_COL_CHECK_BOX = "CheckBox";
	public static String TIPO_COL_ESTANDAR = "Estandar";
	public static String TIPO_COL_BUTTON_EDIT = "ButtonEdit";
	public static String TIPO_COL_CURRENCY_EDIT = "CurrencyEdit";
	public static String TIPO_COL_DATE_EDIT = "DtaeEdit";
}
