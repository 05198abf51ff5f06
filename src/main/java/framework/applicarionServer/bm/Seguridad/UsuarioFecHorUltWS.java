/*
 * Holds one nullable timestamp per record, stored under the nickname aw.UsuarioFecHorUltWS and
 * looked up by the same oid as the matching UsuarioWEB, which sets it to the current date and
 * later reads it to count the minutes since.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.Date;

public class UsuarioFecHorUltWS extends ObjetoLogico
{
	public String getCodigo() throws BaseException {return null;}
	public String getDescripcion() throws BaseException {return null;}
	public Boolean isActivo() throws BaseException{return null;}
	
	public static String NICKNAME="aw.UsuarioFecHorUltWS";
	private Date fecHorUltWS;
	
	public Date getFechorultws() throws BaseException 
	{ 
		// The inherited supportRefresh runs before the field is read, as in the getters of the
		// other persistent objects.
		supportRefresh(); 
		return fecHorUltWS;
	}
	public void setFechorultws(Date aFechorultws) {
		fecHorUltWS=aFechorultws;
	}

	public String getNickName() {
		return NICKNAME;
	}
	public static UsuarioFecHorUltWS findByOid(Integer oid, ISesion aSesion) throws BaseException
	{
		return (UsuarioFecHorUltWS) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}
	public static UsuarioFecHorUltWS findByCodigo(String codigo, ISesion aSesion) throws BaseException
	{
		return (UsuarioFecHorUltWS) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	public void beforeSave() throws BaseException {

		// A save is refused while the timestamp is still null.
		Validar.noNulo(fecHorUltWS,"Debe ingresar la Fecha/Hora");
	}
}
