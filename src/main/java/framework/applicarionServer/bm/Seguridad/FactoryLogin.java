/*
 * Picks an AbstractLogin by type string: "USUARIO_SO" or "USUARIO_BD". Any other value yields
 * null, and a null tipo makes the string switch throw a NullPointerException.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.Sesion.ISesion;

public class FactoryLogin {

	public static AbstractLogin getLogin(String tipo, ISesion sesion){
		AbstractLogin login = null;
		switch (tipo)
		{
			case "USUARIO_SO" : login = new LoginUsuarioSO(sesion); break;
			case "USUARIO_BD" : login = new LoginUsuarioBD(sesion); break;
		}
		return login;
		
	}
}
