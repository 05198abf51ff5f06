package framework.webServices.general;

import framework.request.bl.Utils.BaseException;
import framework.springWEB.controlador.ControladorBaseWS;

/**
 * Web-service base; the interceptor calls this override whenever the request carries
 * _token_sesion.
 */
public class WSBase extends ControladorBaseWS {

	
	/**
	 * Indica si el token de sesion esta activo. Siempre devuelve true.
	 * @param token
	 * @throws BaseException
	 */
	@Override
	public boolean isSessionTokenActive(String token) throws BaseException  {
		
		return true;
		
	}

	
}
