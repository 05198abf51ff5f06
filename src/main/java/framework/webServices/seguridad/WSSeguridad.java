/*
 * Spring MVC controller that exposes three security endpoints under /ws/seguridad, each answering
 * in JSON or XML. abrirSesionWeb decrypts the login, password and domain and authenticates through
 * the login chosen by domain. It creates the web user on first login, opens a session tied to the
 * client IP and returns its token. GetTiposSeguridad lists the login types configured in
 * TIPOS_SEGURIDAD_LOGIN. CambiarPassword finds the web user by token and IP, then changes the
 * password. Changes go through the request transaction from WSBase, except the web user at login,
 * which is saved directly.
 */
package framework.webServices.seguridad;

import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bm.Seguridad.AbstractLogin;
import framework.applicarionServer.bm.Seguridad.EncriptacionWS;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.FactoryLogin;
import framework.applicarionServer.bm.Seguridad.IUsuario;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioFecHorUltWS;
import framework.applicarionServer.bm.Seguridad.UsuarioWEB;
import framework.request.bl.Utils.BaseException;
import framework.webServices.general.WSBase;
import framework.webServices.general.WSCodigosError;
import framework.webServices.general.WSOutParamBase;
import framework.webServices.seguridad.Params.WSOutParamLogin;
import framework.webServices.seguridad.Params.WSOutParamTipoSeguridad;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class WSSeguridad extends WSBase{
    /**
     * Error code attached to every failure of the login endpoint, whatever the exception.
     */
    public static final int ERROR_2000 = 2000;

    @Autowired
    @Qualifier("authenticationManager")
    protected AuthenticationManager authenticationManager;

    @RequestMapping(value = "/ws/seguridad/abrirSesionWeb", 
    				method = {RequestMethod.GET, RequestMethod.POST }, 
    				produces = {"application/json", "application/xml"}
    		          )
    public @ResponseBody
    WSOutParamLogin logearseByLogin(HttpServletRequest request,
    			 					@RequestParam(value = "login", required=true) String login,
		    	                    @RequestParam(value = "clave", required=true) String clave,
    			                    @RequestParam(value = "dominio", required = true) String dominio) throws BaseException {
    	Sesion sesion = getSession(request);
    	WSOutParamLogin paramLogin = new WSOutParamLogin();
		// All three inputs arrive encrypted with the WS key and are turned into bytes with the
		// platform default charset. Because decryption sits outside the try, its failures
		// propagate.
		String key = getKeyEncriptacionWS();
		login = EncriptacionWS.decrypt(login.getBytes(), key);
		clave = EncriptacionWS.decrypt(clave.getBytes(), key);
		dominio = EncriptacionWS.decrypt(dominio.getBytes(), key);
    	try {
    		// From here on, any exception, including failed authentication, is caught below and
    		// returned as error 2000 with its message.
    		AbstractLogin loginUsu = FactoryLogin.getLogin(dominio, sesion);
    		IUsuario usuario = loginUsu.login(login, clave);
    		
    		UsuarioWEB usuWEB = UsuarioWEB.getUsuWEBByUSuario(usuario.getUsuario(), sesion);
    		
    		// On an authenticated user's first web login, a new active, unblocked UsuarioWEB
    		// linked to that user is created.
    		if (usuWEB == null) {
    			usuWEB = (UsuarioWEB)UsuarioWEB.getNew(UsuarioWEB.NICKNAME, sesion);
				usuWEB.setActivo(true);
				usuWEB.setBloqueado(false);
				usuWEB.setLogin(usuario.getLogin());
				usuWEB.setUsuario(usuario.getUsuario());
    		}
    		
    		if (usuWEB == null)
    			throw new Exception("No existe el usuario web");
    		
			// The session is bound to the caller's remote address, which CambiarPassword checks
			// together with the token.
			usuWEB.abrirSesion(request.getRemoteAddr()); 
		
   			// The token is read only after abrirSesion and is returned to the client as idSesion.
   			paramLogin.setIdSesion(usuWEB.getToken());

   			// The web user is saved at once, while the last-access record is deferred to the
   			// request transaction.
   			usuWEB.save();

			UsuarioFecHorUltWS usuarioFecHorUltWS = UsuarioWEB.grabarFecHorUltAccWS(usuWEB, sesion);
	        if (usuarioFecHorUltWS!=null)
				getTransaccion(request).add(usuarioFecHorUltWS);
	   			
        } catch (Exception ex) {
			paramLogin.addMensError(ERROR_2000, ex.getMessage(), "");
		}    			 
        return paramLogin;
	}
	
	@RequestMapping(value = "/ws/seguridad/GetTiposSeguridad", 
					method = {RequestMethod.GET, RequestMethod.POST }, 
					produces = {"application/json", "application/xml"}
					)
	public @ResponseBody List<WSOutParamTipoSeguridad> getTiposSeguridad(HttpServletRequest request) throws BaseException {
		List<WSOutParamTipoSeguridad> listaTipos = new ArrayList<WSOutParamTipoSeguridad>();
	
		// The services object comes from the servlet context attribute SYS_SERVICIOS.
		IServicios servicios = (IServicios)request.getServletContext().getAttribute("SYS_SERVICIOS");
		
		String tiposSeguridad = servicios.getValueParameter("TIPOS_SEGURIDAD_LOGIN");
		// Entries are separated by ';' and each one has the form valor:descripcion. For example,
		// "A:Interna;B" yields only (A, Interna), because B has no ':'. Any parts after the second
		// are ignored.
		String[] tipos = tiposSeguridad.split(";");

		int i=0;
		
		for (; i< tipos.length; i++) {
			String tipo = tipos[i];
			String[] partes = tipo.split(":");
			if (partes.length>1) {
				WSOutParamTipoSeguridad ws = new WSOutParamTipoSeguridad();
				
				ws.setValor(partes[0]);
				ws.setDescripcion(partes[1]);
				
				listaTipos.add(ws);
			}
		}
		
		return listaTipos;
	}
    
	@RequestMapping(value = "/ws/seguridad/CambiarPassword", 
					method = {RequestMethod.GET, RequestMethod.POST }, 
					produces = {"application/json", "application/xml"}
					)
	public @ResponseBody WSOutParamBase cambioPassword(HttpServletRequest request,
	  					  @RequestParam(value = "idSesion", required=true) String sesionID,
	  					  @RequestParam(value = "passwordActual", required=true) String passwordActual,
	  					  @RequestParam(value = "passwordNuevo", required=true) String passwordNuevo,
	  					  @RequestParam(value = "passwordRepetido", required=true) String passwordRepetido
						  ) 
	throws BaseException {
		
		Sesion sesion = getSession(request);

		// The idSesion is converted with EncriptarCadena before the lookup, which also matches the
		// requesting IP.
		UsuarioWEB usuWEB = UsuarioWEB.getUsuarioWEBByTokenIP(EncriptarCadena.getCadenaEncriptada(sesionID), request.getRemoteAddr(),sesion);
		if (usuWEB == null) {
			WSOutParamBase wsOutParamUsuario = new WSOutParamBase();
			wsOutParamUsuario.addMensError(WSCodigosError.ERROR_1003, "No se encuentra una sesión activa del usuario", "");
			return wsOutParamUsuario;				
		}	
		
        // The last access is recorded before the password checks, so a rejected change still
        // updates it.
        UsuarioFecHorUltWS usuarioFecHorUltWS = UsuarioWEB.grabarFecHorUltAccWS(usuWEB, sesion);
        if (usuarioFecHorUltWS!=null)
			getTransaccion(request).add(usuarioFecHorUltWS);
		
		String key = getKeyEncriptacionWS();

		passwordActual = EncriptacionWS.decrypt(passwordActual.getBytes(), key);
		passwordNuevo = EncriptacionWS.decrypt(passwordNuevo.getBytes(), key);
		passwordRepetido = EncriptacionWS.decrypt(passwordRepetido.getBytes(), key);

		WSOutParamBase wsOut = new WSOutParamBase();
		
		Usuario usuario = usuWEB.getUsuario();
		
		// A user with no stored clave cannot change it here. Otherwise the checks run in order,
		// and only the first failure is reported under ERROR_1031.
		if (usuario.getClave() == null || usuario.getClave().isEmpty()) {
			wsOut.addMensError(WSCodigosError.ERROR_1031, "No se permite modificar la contraseña", "");				
		} else {
			if (passwordActual == null || !passwordActual.equals(usuario.getClave())) {
				wsOut.addMensError(WSCodigosError.ERROR_1031, "Contraseña incorrecta", "");				
			} else if (passwordNuevo == null || passwordNuevo.isEmpty()) {
				wsOut.addMensError(WSCodigosError.ERROR_1031, "Ingrese nueva contraseña", "");				
			} else if (!passwordNuevo.equals(passwordRepetido)) {
				wsOut.addMensError(WSCodigosError.ERROR_1031, "La contraseña nueva ingresada no es igual a la repetición", "");				
			} else {
				// The decrypted new password is set on the user and persisted through the request
				// transaction, not saved directly.
				usuario.setClave(passwordNuevo);
				getTransaccion(request).add(usuario);
			}
		}			

    	return (wsOut);
	}
}
