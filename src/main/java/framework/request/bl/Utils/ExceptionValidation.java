/*
 * Signals a value that failed validation or conversion, with a message and an optional cause.
 */
package framework.request.bl.Utils;

public class ExceptionValidation extends BaseException{
	public ExceptionValidation(Exception e,String mensaje){
		super(e,mensaje);
	}

	public ExceptionValidation(String mensaje){
		super(mensaje);
	}
}
