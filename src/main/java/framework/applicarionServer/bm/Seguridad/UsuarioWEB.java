/*
 * Models a user's web access account, stored under the nickname se.UsuSOWeb and tied to a Usuario,
 * carrying the current session token, client IP, lock state, password-reset data and access
 * timestamps. abrirSesion and cerrarSesion only change fields in memory, so the caller must save
 * the object for a session change to persist. Lookups by token and IP, by login, by Usuario and
 * for all active sessions go to DBUsuarioWEB. A separate UsuarioFecHorUltWS record sharing this
 * object's oid holds the last web-service call time, which grabarFecHorUltAccWS sets and the
 * minute-count methods read.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bl.Utils.Util;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.applicarionServer.da.Seguridad.DBUsuarioWEB;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.Date;
import java.util.List;

public class UsuarioWEB extends ObjetoLogico implements IUsuario
{
	public static String NICKNAME="se.UsuSOWeb";
	private Usuario usuario;
	private String token;
	private Boolean sesionActiva;

	/**
	 * Of the two session methods, only abrirSesion sets this, so after cerrarSesion it still shows
	 * when the session opened while fecHorUltAcc moves on to the close time.
	 */
	private Date fecHorUltAcceso;
	private String ipSesionActiva;

	private Boolean bloqueada;
	private Date fechaBloqueo;
	private String horaBloqueo;

	/**
	 * Both abrirSesion and cerrarSesion update this, so it tracks the latest open or close.
	 */
	private Date fecHorUltAcc;

	private String login;
	private Boolean activo;

	private Integer tiempoSesion;

	//Manejo de alta
	private Date fecAlta;
	private String horaAlta;
	private String ipMaquinaAlta;

	private Boolean pendResetClave;

	private Date vigResetClave;
	private String tokenResetClave;

	public Integer getTiempoSesion() throws BaseException {supportRefresh(); return tiempoSesion;}
	public void setTiempoSesion(Integer aTiempoSesion) {tiempoSesion=aTiempoSesion;}

	public Boolean isPendResetClave() throws BaseException {supportRefresh(); return pendResetClave;}
	public Date getVigenciaResetClave() throws BaseException {supportRefresh(); return vigResetClave;}
	public String getTokenResetClave() throws BaseException {supportRefresh(); return tokenResetClave;}

	public void setTokenResetClave(String aTokenResetClave) {tokenResetClave=aTokenResetClave;}
	public void setVigResetClave(Date aVigResetClave) {vigResetClave=aVigResetClave;}
	public void setPendResetClave(Boolean aPendResetClave) {pendResetClave=aPendResetClave;}

	public Usuario getUsuario() throws BaseException {supportRefresh(); return usuario;}

	public Date getFecAlta() throws BaseException {supportRefresh(); return fecAlta; }
	public void setFecAlta(Date aFecAlta) {fecAlta=aFecAlta;}

	public String getHoraAlta() throws BaseException {supportRefresh(); return horaAlta;}
	public void setHoraAlta(String aHoraAlta) {horaAlta=aHoraAlta;}

	public String getIPMaquinaAlta() throws BaseException {supportRefresh(); return ipMaquinaAlta;}
	public void setIPMaquinaAlta(String aIPMaquinaAlta) {ipMaquinaAlta=aIPMaquinaAlta;}

	public void setUsuario(Usuario aUsuario) {usuario=aUsuario; }

	public String getToken() throws BaseException {supportRefresh(); return token;}
	public void setToken(String aToken) {token=aToken;}

	public Boolean isSesionActiva() throws BaseException { supportRefresh(); return sesionActiva; }
	public void setSesionActiva(Boolean aSesionactiva) {sesionActiva=aSesionactiva;}

	public Date getFecHorUltAcceso() throws BaseException {supportRefresh(); return fecHorUltAcceso;}
	public void setFecHorUltAcceso(Date aFechorultacceso) {fecHorUltAcceso=aFechorultacceso;}

	public String getIPSesionActiva() throws BaseException {supportRefresh(); return ipSesionActiva;  }
	public void setIPSesionActiva(String aIpsesionactiva) {ipSesionActiva=aIpsesionactiva;}

	public Boolean isBloqueado() throws BaseException {supportRefresh(); return bloqueada;}
	public void setBloqueado(Boolean aBloqueada) {bloqueada=aBloqueada;}

	public Date getFecBloqueo() throws BaseException {supportRefresh(); return fechaBloqueo;}
	public void setFecBloqueo(Date aFechabloqueo) {fechaBloqueo=aFechabloqueo;}

	public String getHoraBloqueo() throws BaseException {supportRefresh(); return horaBloqueo;}
	public void setHoraBloqueo(String aHorabloqueo) {horaBloqueo=aHorabloqueo;}

	public Date getFecHorUltAcc() throws BaseException {supportRefresh(); return fecHorUltAcc;}
	public void setFecHorUltAcc(Date aFechorultacc) {fecHorUltAcc=aFechorultacc;}

	public String getLogin() throws BaseException {supportRefresh(); return login;}
	public void setLogin(String aLogin) {login=aLogin;}
	
	public Boolean isActivo() throws BaseException{supportRefresh(); return activo; }
	public void setActivo(Boolean aActivo) { activo=aActivo;}

	public String getNickName() {return NICKNAME;}

	public static UsuarioWEB findByOid(Integer oid, ISesion aSesion) throws BaseException
	{ return (UsuarioWEB) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion); }

	public static UsuarioWEB findByCodigo(String codigo, ISesion aSesion) throws BaseException
	{ return (UsuarioWEB) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion); }

	/**
	 * Both the linked Usuario and the login must be set; each check is given an empty message.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(usuario,"");
		Validar.noNulo(login,"");
	}

	/**
	 * The login doubles as this account's code.
	 */
	public String getCodigo() throws BaseException {return getLogin();}

	/**
	 * Refreshes first, then reads the full name from the linked Usuario, which beforeSave requires
	 * to be set.
	 */
	public String getDescripcion() throws BaseException {supportRefresh(); return usuario.getApellidoyNombre();}

	/**
	 * A fresh UID becomes the token, and one database time stamps both fecHorUltAcc and
	 * fecHorUltAcceso, since the second is copied from the first right after it is set; the result
	 * is always true.
	 */
	public boolean abrirSesion(String ipOrigen)throws BaseException
	{
		String uid = Util.getNewUID();
		setToken(uid);
		setSesionActiva(true);
		setFecHorUltAcc(Fecha.getFechaHoraActualBD(getSesion()));
		setFecHorUltAcceso(getFecHorUltAcc());
		setIPSesionActiva(ipOrigen);

		return true;
	}

	/**
	 * Clears the token and IP that identify the session and stamps fecHorUltAcc with the database
	 * time; fecHorUltAcceso is left as it was, so it keeps the open time; always returns true.
	 */
	public boolean cerrarSesion()throws BaseException
	{
		setToken(null);
		setSesionActiva(false);
		setFecHorUltAcc(Fecha.getFechaHoraActualBD(getSesion()));
		setIPSesionActiva(null);

		return true;
	}



	/**
	 * Finds the account by the token and client IP pair that abrirSesion stores.
	 */
	public static UsuarioWEB getUsuarioWEBByTokenIP(String token, String ip, ISesion aSesion) throws BaseException{
		return DBUsuarioWEB.getUsuarioWEBByTokenIP(token,ip,aSesion);
	}

	public static UsuarioWEB getLoginActivo(String login, ISesion aSesion) throws BaseException {
		return DBUsuarioWEB.getLoginActivo(login,aSesion);		
	}
	
	public static UsuarioWEB getUsuWEBByUSuario(Usuario usuario, ISesion aSesion) throws BaseException {
		return DBUsuarioWEB.getUsuWEBByUSuario(usuario,aSesion);
	}

	/**
	 * A null account gives null; otherwise the record sharing the account's oid gets the current
	 * date in memory and is returned, and nothing here saves it.
	 */
	public static UsuarioFecHorUltWS grabarFecHorUltAccWS(UsuarioWEB aUsuarioWEB, ISesion aSesion) throws BaseException {

		UsuarioFecHorUltWS usuFecHorUltWS = null;
		if (aUsuarioWEB !=null ){
			 usuFecHorUltWS = UsuarioFecHorUltWS.findByOid(aUsuarioWEB.getOIDInteger(),aSesion);
			usuFecHorUltWS.setFechorultws(Util.getFechaActual(aSesion));
		}
		return usuFecHorUltWS;
	}

	/**
	 * Counts the minutes between now and the last recorded web-service call; with no recorded date
	 * the answer is 1000000 minutes, which is over 694 days.
	 */
	public long getCantMinutosSinLLamarAlWS() throws BaseException {
		// Calls usuFecHorUltWS without a null check, unlike getFecHorUltAccWS, so a missing record raises
		// an exception here.
		UsuarioFecHorUltWS usuFecHorUltWS = UsuarioFecHorUltWS.findByOid(this.getOIDInteger(),this.getSesion());
		// sin fecha registrada se devuelve un valor muy grande
		if (usuFecHorUltWS.getFechorultws() == null){return (1000000);}
		// Util.getFechaActual supplies now, the same source grabarFecHorUltAccWS stores from, with
		// now passed first and the stored date second.
		return (Fecha.getDifEnMinutosEntreFechas(Util.getFechaActual(this.getSesion()) ,usuFecHorUltWS.getFechorultws()));
	}

	/**
	 * Reads the integer value of the CANT_MIN_MAX_INACTIVIDAD_SESION parameter.
	 */
	public static Integer getCantMinutosMaxSinActSesion(ISesion aSesion) throws BaseException
	{
			return ValorParametro.findByCodigoParametro("CANT_MIN_MAX_INACTIVIDAD_SESION",aSesion).getValorEntero();
	}
	
	/**
	 * Unlike getCantMinutosSinLLamarAlWS, this returns null both when no record shares this oid
	 * and when that record's date is empty.
	 */
	public Date getFecHorUltAccWS() throws BaseException {
		UsuarioFecHorUltWS usuFecHorUltWS = UsuarioFecHorUltWS.findByOid(this.getOIDInteger(),this.getSesion());
		if (usuFecHorUltWS != null) {
			return usuFecHorUltWS.getFechorultws();
		} else {
			return null;
		}
		
	}

	public static List getUsuariosConSesionesActivas(ISesion aSesion) throws BaseException {
		return DBUsuarioWEB.getUsuariosConSesionesActivas(aSesion);
	}


}
