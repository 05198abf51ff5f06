/*
 * Persisted catalog entry with code, description, active flag and order; each getter calls
 * `supportRefresh()` first. `beforeSave` requires the code, the description and the order.
 * `getTipoDominio01` finds one particular entry through a system parameter instead of a fixed oid,
 * so which entry it returns depends on stored configuration.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

public class TipoDominio extends ObjetoLogico {
	public static String NICKNAME = "xl.TipoDominio";

	private String codigo;
	private String descripcion;
	private Boolean activo;
	private Integer orden;

	public Integer getOrden() throws BaseException {
		this.supportRefresh();
		return orden;
	}
	public void setOrden(Integer aOrden) throws BaseException {
		orden = aOrden;
	}

	public String getCodigo() throws BaseException {
		this.supportRefresh();
		return codigo;
	}

	public void setCodigo(String aCodigo) {
		codigo = aCodigo;
	}

	public String getDescripcion() throws BaseException {
		this.supportRefresh();
		return descripcion;
	}

	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}


	public Boolean isActivo() throws BaseException {
		this.supportRefresh();
		return activo;
	}

	public void setActivo(Boolean aActivo) {
		activo = aActivo;
	}

	public String getNickName() {

		return NICKNAME;
	}
	public static TipoDominio findByOid(Integer oid, ISesion aSesion)
	throws BaseException {
		return (TipoDominio) getObjectByOid(NICKNAME, oid, aSesion);
	}
	public static TipoDominio findByOidProxy(Integer oid, ISesion aSesion)
	throws BaseException {
		return (TipoDominio) getObjectByOidProxy(NICKNAME, oid, aSesion);
	}

	public static TipoDominio findByCodigo(String codigo, ISesion aSesion)
	throws BaseException {

		return (TipoDominio) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	public void beforeSave() throws BaseException {
		Validar.noNulo(codigo, "Debe ingresar el Código");
		Validar.noNulo(descripcion, "Debe ingresar la Descripción");
		Validar.noNulo(orden, "Debe ingresar el Orden");
	}
	
	/**
	 * Fixed code of the parameter whose value names the entry that `getTipoDominio01` returns.
	 */
	public static String getNomParamTipoDominio01() throws BaseException{
		return "TIPO_DOMINIO_XLOOK_01";
	}
	public static TipoDominio getTipoDominio01(ISesion aSesion) throws BaseException{
		// Reads the parameter value first, then loads the entry whose oid it holds, through the
		// proxy lookup.
		ValorParametro valorParametro =
			ValorParametro.findByCodigoParametro(getNomParamTipoDominio01(), aSesion);		
		TipoDominio tipoDominio = 
			TipoDominio.findByOidProxy(valorParametro.getOidObjNeg(), aSesion);
		return tipoDominio;
	}	
}
