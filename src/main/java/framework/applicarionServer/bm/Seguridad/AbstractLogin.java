/*
 * Contract for logins: subclasses turn a user name and password into an IUsuario or throw
 * BaseException.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.request.bl.Utils.BaseException;

public abstract class AbstractLogin {

	public static final String USUARIO_SO = "USUARIO_SO";
	public static final String USUARIO_BD = "USUARIO_BD";

	public abstract IUsuario login(String usuario, String password) throws BaseException;

}
