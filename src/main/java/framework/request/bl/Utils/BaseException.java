package framework.request.bl.Utils;

/**
 * Error of the framework; its message is the one the client sees.
 */
public class BaseException extends Exception {
	public BaseException(String mensaje) {
		super(mensaje);
	}

	/**
	 * Keeps e as the cause, so its stack trace stays reachable through getCause.
	 */
	public BaseException(Exception e, String mensaje) {
		super(mensaje, e);
	}
}
