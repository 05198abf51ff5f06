/*
 * Signals that a requested parameter name has no value, with a message and an optional cause.
 */
package framework.request.bl.Utils;

public class ExceptionParameterNotFound extends BaseException{
	public ExceptionParameterNotFound(Exception e,String mensaje){
		super(e,mensaje);
	}

	public ExceptionParameterNotFound(String mensaje){
		super(mensaje);
	}
}
