/*
 * Maps a functional profile (PerfilFuncional) to a GrupoWindows entry, with an active flag.
 * Getters call supportRefresh first. Base finders key on NICKNAME. Two static getPerfilFuncGruWin
 * methods query DBPerfilFuncGrupoWin: one lists the rows for a profile, the other returns a single
 * row matched by authority and dominio strings. beforeSave performs no checks, so a row with null
 * references or flag can reach the save.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBPerfilFuncGrupoWin;
import framework.request.bl.Utils.BaseException;

import java.util.List;

public class  PerfilFuncGrupoWin extends ObjetoLogico {
	/**
	 * The key is the shortened "se.PerfilFuncGruWin", not the class name, and base lookups use
	 * this exact string.
	 */
	public static String NICKNAME="se.PerfilFuncGruWin";

	private PerfilFuncional perfilFuncional;
	private GrupoWindows grupoWindows;
	private Boolean activo;

	public PerfilFuncional getPerfilfuncional()throws BaseException{
		this.supportRefresh();

		return this.perfilFuncional;
	}
	public void setPerfilfuncional(PerfilFuncional aPerfilfuncional){
		this.perfilFuncional=aPerfilfuncional;
	}
	public GrupoWindows getGrupowindows()throws BaseException{
		this.supportRefresh();

		return this.grupoWindows;
	}
	public void setGrupowindows(GrupoWindows aGrupowindows){
		this.grupoWindows=aGrupowindows;
	}
	public Boolean isActivo()throws BaseException{
		this.supportRefresh();

		return this.activo;
	}
	public void setActivo(Boolean aActivo){
		this.activo=aActivo;
	}
	public String getNickName(){

		return NICKNAME;
	}

	public static PerfilFuncGrupoWin findByOid(Integer oid,ISesion aSesion)throws BaseException{
		return(PerfilFuncGrupoWin)getObjectByOid(NICKNAME,oid,aSesion);
	}
	public static PerfilFuncGrupoWin findByCodigo(String codigo,ISesion aSesion)throws BaseException{
		return(PerfilFuncGrupoWin)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}
	public void beforeSave()throws BaseException{
	}
	/**
	 * Code and description are always null for this type.
	 */
	public String getCodigo() throws BaseException {
		return null;
	}
	public String getDescripcion() throws BaseException {
		return null;
	}
	
	/**
	 * Shares its name with the method below but returns a raw List of the profile's mappings.
	 */
	public static List getPerfilFuncGruWin(PerfilFuncional perfilFuncional,ISesion aSesion) throws BaseException {
		return DBPerfilFuncGrupoWin.getPerfilFuncGruWin(perfilFuncional, aSesion);
	}
	
	/**
	 * Single-row lookup by authority and dominio strings; which row, if any, comes back is decided
	 * by the data layer.
	 */
	public static PerfilFuncGrupoWin getPerfilFuncGruWin(String authority, String dominio,ISesion aSesion) throws BaseException {
		return DBPerfilFuncGrupoWin.getPerfilFuncGruWin(authority, dominio,aSesion);
	}
}
