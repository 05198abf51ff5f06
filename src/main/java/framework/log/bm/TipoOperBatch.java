/*
 * Defines the codes of the batch operation types and builds a table mapping each code to its
 * Spanish description.
 */
package framework.log.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

public class TipoOperBatch {
	public final static String OPER_NOTIFICACIONES_MAIL = "NOTIFICACIONES_MAIL";
	public final static String OPER_CERRAR_SESIONES_INACTIVAS = "CERRAR_SESIONES_INACTIVAS";
	public final static String OPER_IMPORTACION_PAYROLL = "IMPORTACION_PAYROLL";
	public final static String OPER_WEB_SERVICE = "WEB_SERVICE";
	
	/**
	 * Builds a new table on every call, holding all four codes, each keyed to its description.
	 */
	public static HashTableDatos getTiposOper() throws BaseException{
		HashTableDatos datos = new HashTableDatos();
		datos.put(OPER_NOTIFICACIONES_MAIL, "Enviar aviso de notificaciones por mail");
		datos.put(OPER_CERRAR_SESIONES_INACTIVAS, "Cerrar sesiones inactivas");
		datos.put(OPER_IMPORTACION_PAYROLL, "Importacion de datos de payroll");
		datos.put(OPER_WEB_SERVICE, "Ejecución de un web service");
		return datos;
	}
}
