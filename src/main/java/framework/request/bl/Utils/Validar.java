/*
 * Static checks that throw ExceptionValidation with the caller's message and no cause.
 */
package framework.request.bl.Utils;

public class Validar {
	public static void noNulo(Object valor,String mensaje) throws ExceptionValidation{
		if (valor == null) throw new ExceptionValidation(null,mensaje);
		// Blank strings count as missing: "  " fails just as null does.
		if (valor!=null && valor instanceof String){
			if (((String)valor).trim().equals("")) throw new ExceptionValidation(null,mensaje);
		}
	}
	public static void mensajeValidacion(String mensaje) throws ExceptionValidation {
		throw new ExceptionValidation(null,mensaje);
	}
}
