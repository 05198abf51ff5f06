/*
 * Gives web controllers access to per-request data kept as request attributes: the login session
 * under sesionWEB, that session's user, and a Transaccion built on the session's database
 * connection. The Transaccion is cached under Transaccion so every call within one request shares
 * it.
 */
package framework.springWEB.controlador;

import framework.applicarionServer.bl.Persistencia.Transaccion;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;

import javax.servlet.http.HttpServletRequest;

public class ControladorBase {

	
	private String userLogin;

	public void inicializar() throws BaseException{
		
	}
	
	public String getUserLogin() {
		return userLogin;
	}
	
	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}
	
	/**
	 * Retornamos la Session en que se realizo el login, a la cual tenemos acceso desde el INTERCEPTOR
	 * 
	 */
	
	public Sesion getSession(HttpServletRequest request) throws BaseException{
		
		// getAttribute yields null when nothing was stored, so callers that chain on the result
		// need the sesionWEB attribute set first.
		Sesion sesion = (Sesion)request.getAttribute("sesionWEB");
		
		return sesion;
	}
	
	
	public Usuario getUsuario(HttpServletRequest request) throws BaseException{
		
		Sesion sesion = getSession(request);
		
		return sesion.getLogin().getUsuario();
		
	}
	
	public Transaccion getTransaccion(HttpServletRequest request) throws BaseException{
		Transaccion transaccion = (Transaccion)request.getAttribute("Transaccion");
		
		if (transaccion == null){
			transaccion = new Transaccion(getSession(request).getConexionBD());
			request.setAttribute("Transaccion", transaccion);
		}
			
		return transaccion;
	}
	
	public boolean isTieneTransaccion(HttpServletRequest request) throws BaseException{
		// Only reads the attribute, unlike getTransaccion, which would create and store one when
		// it is missing.
		Transaccion transaccion = (Transaccion)request.getAttribute("Transaccion");
		
		if (transaccion != null)
			return true;
		else
			return false;
	}
	
	
}
