package framework.springWEB.controlador;

import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bm.Seguridad.DesEncriptarCadena;
import framework.request.bl.Utils.BaseException;

import java.util.StringTokenizer;

/**
 * Base for web-service controllers. On the first request the interceptor fills servicios from the
 * servlet context if it is still null.
 */
public class ControladorBaseWS extends ControladorBase {

	IServicios servicios;
	/**
	 * Si el parametro VALIDATE_IP_WS vale "SI", retorna true solo si la IP del cliente esta habilitada
	 * y el usuario y la clave son correctos. En caso contrario retorna true.
	 * @throws BaseException
	 */
	
	public boolean isLoginOK(String usuario, String clave, String ipClientHost) throws BaseException {
		// Verificamos si la IP del cliente está autorizada
		
		if (getServicios().getValueParameter("VALIDATE_IP_WS") != null && getServicios().getValueParameter("VALIDATE_IP_WS").toUpperCase().equals("SI")) {
			String ipsClientsHabilitadas = DesEncriptarCadena.getCadenaDesencriptada(getServicios().getValueParameter("IP_CLIENTS_WS"));
			
			boolean habilitada = false;
			StringTokenizer  st = new StringTokenizer(ipsClientsHabilitadas, ";");
			while (st.hasMoreTokens()) {
				// Tokens are not trimmed, so an entry with surrounding spaces never equals the
				// client address.
				String ipHabilitada = st.nextToken().toUpperCase();
				if (ipClientHost.equals(ipHabilitada)) {
					habilitada = true;
					break;
				}
			}

			if (!habilitada)
				return false;
			
		}
				
		if ((getServicios().getValueParameter("VALIDATE_IP_WS") != null && getServicios().getValueParameter("VALIDATE_IP_WS").toUpperCase().equals("SI"))) {
			
			// USER_WS and PASSWORD_WS are also stored encrypted. The comparison is exact and
			// case-sensitive, and a null usuario or clave is rejected.
			String user = DesEncriptarCadena.getCadenaDesencriptada(getServicios().getValueParameter("USER_WS"));
			String password = DesEncriptarCadena.getCadenaDesencriptada(getServicios().getValueParameter("PASSWORD_WS"));
			
			if ((usuario == null) || (clave == null) || (!user.equals(usuario) || (!password.equals(clave))))
				return false;
			else
				return true;
		}
		else {
			return true;
		}
	}
	
	/**
	 * Indica si el token de sesion esta activo. Por defecto siempre devuelve true.
	 * @param token
	 * @throws BaseException
	 */
	public boolean isSessionTokenActive(String token) throws BaseException  {
		
		return true;
		
	}
	
	/**
	 * Called by InterceptarControlador.preHandle when no servicios has been set yet.
	 */
	public void setServicios(IServicios aServicios) throws BaseException {
		servicios = aServicios;
	}
	
	public IServicios getServicios() throws BaseException {
		return servicios;
	}

	public String getKeyEncriptacionWS() throws BaseException {
		String key = getServicios().getValueParameter("WS_KEY_ENCRYPT");
		// A missing or blank WS_KEY_ENCRYPT falls back to a fixed default key.
		if (key == null || key.trim().isEmpty()) {
			key = "WS_KEY_PLACEHOLD";
		}
		return key;
	}

	
}
