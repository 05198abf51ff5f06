package framework.webServices.general;

import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.UsuarioWEB;
import framework.request.bl.Utils.BaseException;
import framework.springWEB.controlador.ControladorBaseWS;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class WSBase extends ControladorBaseWS {

	
	/**
	 * Indica si el token de sesion esta activo: el que devolvio abrirSesionWeb, con la sesion
	 * abierta desde la IP del cliente.
	 * @param token
	 * @throws BaseException
	 */
	@Override
	public boolean isSessionTokenActive(String token) throws BaseException  {
		
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
		return UsuarioWEB.getUsuarioWEBByTokenIP(EncriptarCadena.getCadenaEncriptada(token), request.getRemoteAddr(), getSession(request)) != null;
		
	}

	
}
