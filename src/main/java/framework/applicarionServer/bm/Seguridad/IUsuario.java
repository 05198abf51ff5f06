/*
 * Contract for a persistable user exposing its OID, active flag, login and Usuario object; most
 * getters may throw BaseException.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.request.bl.Utils.BaseException;

public interface IUsuario extends IObjetoPersistente{

	public Integer getOIDInteger();
	public Boolean isActivo() throws BaseException;
	public void setActivo(Boolean aActivo);	
	public String getLogin() throws BaseException;
	public Usuario getUsuario() throws BaseException ;

}
