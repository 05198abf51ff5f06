/*
 * Spring MVC interceptor that opens a per-request Sesion, keeps it in the request attribute
 * "sesionWEB" and closes it once the handler is done. preHandle has three paths. For a
 * ControladorBaseWS bean it checks either the _token_sesion token or the _usuario_ws/_clave_ws
 * pair and lets the request through only on success. For an LDAP-authenticated principal it looks
 * the user up and builds a full session; any other request passes without a session. postHandle
 * saves and commits the work, then frees the connection and drops the attribute. afterCompletion
 * turns an exception into a JSON error reply and frees whatever session remains.
 */
package framework.springWEB.controlador;

import framework.applicarionServer.bl.Seguridad.Login;
import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.log.bm.Logger;
import framework.navegador.bm.Aplicacion;
import framework.webServices.general.WSOutParamBase;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.codehaus.jackson.map.ObjectMapper;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.ldap.userdetails.LdapUserDetailsImpl;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

public class InterceptarControlador implements HandlerInterceptor {

	/**
	 * Message code sent in the JSON error body that afterCompletion writes when the handler threw.
	 */
	public static final int ERROR_1031 = 1031;

	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {

		// Only a HandlerMethod exposes its controller bean; any other handler skips straight to
		// the LDAP check below.
		if (handler instanceof HandlerMethod) {
			HandlerMethod handlerMethod = (HandlerMethod) handler;

			// Si es Web Services validamos el acceso con usuario/clave o con el token de sesion
			if (handlerMethod.getBean() instanceof ControladorBaseWS) {

					ControladorBaseWS controlador = (ControladorBaseWS) handlerMethod.getBean();

					// The services come from the servlet context attribute "SYS_SERVICIOS" and are
					// set on the controller bean, so later requests to the same bean reuse them.
					if (controlador.getServicios() == null) {
						IServicios servicios = (IServicios) request.getSession().getServletContext().getAttribute("SYS_SERVICIOS");
						controlador.setServicios(servicios);
					}

					// Obtenemos el usuario y la clave para el ingreso al WEBServices
					String usuario = request.getParameter("_usuario_ws");
					String password = request.getParameter("_clave_ws");
					String ipHost = request.getRemoteAddr();

					// The web-service session starts with user and application OID 0; the
					// application is resolved below, and the user never is.
					Usuario usu;
					usu = new Usuario();
					usu.setOID(0);
					Aplicacion aplicacion;
					aplicacion = new Aplicacion();
					aplicacion.setOID(0);
					
					// Generamos el LOGIN, solo a modo informativo
					Login login = new Login();
					login.setUsuario(usu);
					login.setAplicacion(aplicacion);
					login.setPassword(EncriptarCadena.getCadenaEncriptada(password));
					login.setOidEmpresa(0);
					login.setOidSucursal(0);
					login.setHost(ipHost);
					login.setPuerto(0);
					login.setLogin("");
					login.setNombreAplicion("");
					
					Sesion sesion = new Sesion(login);
					sesion.setServicios(controlador.getServicios());

					// Almacenamos la sesion en un atributo para que no se pierda con los threads
					request.setAttribute("sesionWEB", sesion);

					// Buscamos el id de la Aplicacion vinculado al código de la aplicacion
					try {
						// If the APPLICATION_CODE lookup fails, the error is only printed and the
						// session keeps the OID 0 application; access is still checked.
						String codigoAplicacion = controlador.getServicios().getValueParameter("APPLICATION_CODE");
						Aplicacion app = Aplicacion.findByCodigo(codigoAplicacion, sesion);
						sesion.setAplicacion(app);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					boolean accesoOK = false;
					try {
						// A _token_sesion parameter takes precedence: when present, the user and
						// password are not checked at all.
						if (request.getParameter("_token_sesion") == null)
							accesoOK = ((ControladorBaseWS) handlerMethod.getBean()).isLoginOK(usuario, password, ipHost);
						else {
							// Ya hay sesion activa, recibimos el que devolvimos en _token_sesion
							String token = request.getParameter("_token_sesion");
							accesoOK = ((ControladorBaseWS) handlerMethod.getBean()).isSessionTokenActive(token);
						}
					} finally {
						// Acceso rechazado: Spring no llama a postHandle ni a afterCompletion, liberamos aqui la conexion
						if (!accesoOK) {
							request.removeAttribute("sesionWEB");
							sesion.FreeConnection();
						}
					}

					// A false result halts the chain, so the controller method never runs.
					return accesoOK;
			}
		}

		// With no authentication, or a principal that is not an LDAP user, the request goes on
		// with no "sesionWEB", and postHandle then has nothing to close.
		if (SecurityContextHolder.getContext().getAuthentication() == null) {
			
			return true;
			
		} else {

			if (!(SecurityContextHolder.getContext().getAuthentication().getPrincipal() instanceof LdapUserDetailsImpl)) {
				return true;
			} else {

				String loginName = "";
								
				if (SecurityContextHolder.getContext().getAuthentication().getPrincipal() instanceof LdapUserDetailsImpl) {
					LdapUserDetailsImpl user = (LdapUserDetailsImpl) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
					loginName = user.getUsername();
				}

				   
					IServicios servicios = (IServicios) request.getSession().getServletContext().getAttribute("SYS_SERVICIOS");

					// Abrimos una sesion solamente para obtener el usuario
					Sesion sesionLogin = new Sesion();
					sesionLogin.setServicios(servicios);

					Usuario usuario;
					try {
						// The login name is upper-cased before the lookup; on failure the
						// connection is freed first and the exception leaves preHandle.
						usuario = Usuario.findByCodigo(loginName.toUpperCase(), sesionLogin);
					} catch (Exception e) {
						sesionLogin.FreeConnection();
						throw e;
					}

					// A login with no matching Usuario is still allowed, just without a session.
					if (usuario == null) {
						sesionLogin.FreeConnection();
						return true;
					}


					String nombreAplicacion = "";

					if (usuario.getAplicacionDefault() != null) {
						nombreAplicacion = usuario.getAplicacionDefault().getDescripcion();
					}

					// The lookup session is closed before the real one is built, so each request
					// holds at most one of the two connections.
					sesionLogin.FreeConnection();
					sesionLogin = null;

					Login login = new Login();
					login.setLogin(usuario.getLogin());
					usuario.setOID(usuario.getOID());
					login.setUsuario(usuario);
					login.setAplicacion(usuario.getAplicacionDefault());
					login.setPassword(EncriptarCadena.getCadenaEncriptada(usuario.getClave()));
					login.setNombreAplicion(nombreAplicacion);
					login.setOidEmpresa(0);
					login.setOidSucursal(0);
					login.setHost(request.getRemoteAddr());
					// The thread id is narrowed to int, so ids above Integer.MAX_VALUE wrap.
					login.setIdThread((int) Thread.currentThread().getId());
					login.setPuerto(request.getServerPort());
					
					Sesion sesion = new Sesion(login);
					sesion.setServicios(servicios);

					sesion.setLogin(login);
					
					sesion.setSesionID(request.getSession().getId());

					// Almacenamos la sesion en un atributo para que no se pierda con los threads
					request.setAttribute("sesionWEB", sesion);

					return true;
				
			}

			
		}
		
	}

	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {
		try {
			// On normal completion this returns at once, but the finally block still runs and
			// frees any session postHandle left behind.
			if (ex == null) {
				return;
			}

			// Enviamos el error (Hubo un error de ejecucion en el servicios WEB)
			WSOutParamBase outParam = new WSOutParamBase();

			outParam.setHayError("si");
			outParam.addMensError(ERROR_1031, "Error de comunicaci\u00f3n con el web service", "1");

			ObjectMapper mapper = new ObjectMapper();
			String output = mapper.writeValueAsString(outParam);

			// The reply is 200 even on failure; the client reads the error from the JSON body,
			// where hayError is "si".
			response.setStatus(HttpServletResponse.SC_OK); // "200 OK"
			response.setContentType("application/json");
			response.getOutputStream().print(output);
			response.getOutputStream().close();

			// Grabamos el error en la tabla de ERRORES usando la sesion del request
			Sesion sesion = (Sesion) request.getAttribute("sesionWEB");
			if (sesion != null) {
				
				try {
					// The failed work is rolled back first, so only the error log row is
					// committed; any failure while logging is swallowed.
					sesion.rollBackTransaction();
					Logger logError = Logger.error("WEB_SERVICE", ex, sesion);
					logError.save();
					sesion.commitTransaction();
					sesion.FreeConnection();
					request.removeAttribute("sesionWEB");

				} catch (Exception e1) {

				}

				sesion = null;
			}

		} finally {
			// Cerramos la conexion en caso de que no se haya cerrado en success
			Sesion sesion = (Sesion) request.getAttribute("sesionWEB");
			try {
				sesion.FreeConnection();
			} catch (Exception e2) {

			}
		}
	}

	@Override
	public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {
		// Spring calls postHandle only when the handler returned normally, so this is the success
		// path.
		Sesion sesion = (Sesion) request.getAttribute("sesionWEB");

		if (sesion == null) {
			return;
		}

		try {
			if (handler instanceof HandlerMethod) {
				HandlerMethod handlerMethod = (HandlerMethod) handler;

				if (handlerMethod.getBean() instanceof ControladorBaseWS) {
					ControladorBaseWS controlador = (ControladorBaseWS) handlerMethod.getBean();
					// Si la transaccion se abrió en un controlador
					// vamos a grabarla.
					if (controlador.isTieneTransaccion(request)) {
						// The controller's own transaction is saved before the session commit so
						// its changes are part of that commit.
						controlador.getTransaccion(request).save();
					}

				}
			}

			// A failed commit falls back to a rollback; errors from the rollback itself are
			// ignored.
			try {
				sesion.commitTransaction();
			} catch (Throwable e) {
				try {
					sesion.rollBackTransaction();
				} catch (Throwable e1) {
				}
			}

			try {
				sesion.FreeConnection();
			} catch (Throwable e2) {
			}

			// Removing the attribute keeps afterCompletion from finding this session and freeing
			// it a second time.
			request.removeAttribute("sesionWEB");
			sesion = null;

		} catch (Throwable e) {
			// Any failure above, including the transaction save, rolls back and frees the
			// connection instead of committing.
			try {
				sesion.rollBackTransaction();
				sesion.FreeConnection();
			} catch (Throwable e1) {
			}

			request.removeAttribute("sesionWEB");
			sesion = null;

		}

	}

}
