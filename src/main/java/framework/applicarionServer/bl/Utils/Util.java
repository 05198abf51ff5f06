/*
 * Small static helpers: a newline string, a random UUID as text, and the current time read from
 * the database server through Fecha.
 */
package framework.applicarionServer.bl.Utils;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

import java.util.Date;
import java.util.UUID;

/**
 * Miscellaneous helpers.
 */
public class Util {

	public static String ENTER() {
		return "\n";
	}

	/**
	 * Random UUID in its 36-character hyphenated text form, so every call gives a new value.
	 */
	public static String getNewUID() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Date and time of the database server.
	 */
	public static Date getFechaActual(ISesion aSesion) throws BaseException {
		return Fecha.getFechaHoraActualBD(aSesion);
	}
}
