/*
 * Holds a persisted option of a program, tied to a Programa and ordered by a sequence number,
 * whose `compo` value also serves as its code. Fields are set through setters, and each getter
 * except `isActivo` calls `supportRefresh` before returning its field. Finders load instances
 * through the ObjetoLogico base using NICKNAME as the key. `getOpcionProgHabPerfF` moves from an
 * option to its enablement row in OpcionProgHabPerfFunc for a given module.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

public class OpcionBotonPrograma extends ObjetoLogico {
	/**
	 * Key passed to every base lookup in this class and returned by getNickName, so it must stay
	 * consistent across them.
	 */
	public static String NICKNAME="se.OpcionBotonPrograma";

	private Programa programa;
	private Integer secu;
	private String compo;
	private String descripcion;
	private Boolean activo;

	public Programa getPrograma()throws BaseException{
		this.supportRefresh();

		return this.programa;
	}
	public void setPrograma(Programa aPrograma){
		this.programa=aPrograma;
	}
	public Integer getSecu()throws BaseException{
		this.supportRefresh();

		return this.secu;
	}
	public void setSecu(Integer aSecu){
		this.secu=aSecu;
	}
	public void setCompo(String aCompo){
		this.compo=aCompo;
	}
	public String getCompo()throws BaseException{
		this.supportRefresh();

		return this.compo;
	}
	public void setDescripcion(String aDescripcion){
		this.descripcion=aDescripcion;
	}
	public String getDescripcion()throws BaseException{
		this.supportRefresh();

		return this.descripcion;
	}
	public String getNickName(){

		return NICKNAME;
	}

	/**
	 * Casts whatever the base lookup returns for this nickname and oid; the cast fails if the
	 * stored object is not an OpcionBotonPrograma.
	 */
	public static OpcionBotonPrograma findByOid(Integer oid,ISesion aSesion)throws BaseException{
		return(OpcionBotonPrograma)getObjectByOid(NICKNAME,oid,aSesion);
	}
	public static OpcionBotonPrograma findByOidProxy(Integer oid,ISesion aSesion)throws BaseException{
		return(OpcionBotonPrograma)getObjectByOidProxy(NICKNAME,oid,aSesion);
	}
	public static OpcionBotonPrograma findByCodigo(String codigo,ISesion aSesion)throws BaseException{
		return(OpcionBotonPrograma)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}
	/**
	 * Rejects the save when programa, secu, descripcion or compo is null; activo is not checked
	 * here.
	 */
	public void beforeSave()throws BaseException{
		Validar.noNulo(this.programa,"Debe ingresar un Programa ");
		Validar.noNulo(this.secu,"Debe ingresar la secuencia");
		Validar.noNulo(this.descripcion,"Debe ingresar la descripción");
		Validar.noNulo(this.compo,"Debe ingresar el comportamiento");
		Validar.noNulo(this.descripcion,"Debe ingresar la Descripción");

	}
	public void setActivo(Boolean aActivo){
		this.activo=aActivo;
	}
	/**
	 * Returns the field directly, without the supportRefresh call the other getters make.
	 */
	@Override
	public Boolean isActivo() {
		return this.activo;
	}
	/**
	 * The code of an option is its compo value, so findByCodigo and getCodigo refer to the same
	 * string.
	 */
	public String getCodigo() throws BaseException {
		this.supportRefresh();		
		return this.compo;
	}
	/**
	 * Passes this option and its own session, so the caller only supplies the module enablement to
	 * search under.
	 */
	public OpcionProgHabPerfFunc getOpcionProgHabPerfF(ModulosHabPerfFunc moduloHabPerfFunc) throws BaseException{
		return OpcionProgHabPerfFunc.findByModuHabPerfFuncyOpcBotProg(moduloHabPerfFunc, this, this.getSesion());
	}
}
