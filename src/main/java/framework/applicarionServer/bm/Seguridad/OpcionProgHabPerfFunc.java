/*
 * Records whether one OpcionBotonPrograma is enabled for a ModulosHabPerfFunc, with an optional
 * Programa and an active flag. Getters for the references call supportRefresh first, but isActivo
 * does not. Static finders either go through the ObjetoLogico base by NICKNAME or hand the query
 * to DBOpcionProgHabPerfFunc, which builds the result. Before saving, the module, the option and
 * the flag must all be set. OpcionBotonPrograma.getOpcionProgHabPerfF reaches this class through
 * findByModuHabPerfFuncyOpcBotProg.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBOpcionProgHabPerfFunc;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.List;

public class OpcionProgHabPerfFunc extends ObjetoLogico {
	public static String NICKNAME="se.OpcionProgHabPerfFunc";

	private ModulosHabPerfFunc moduloHabPerfFunc;
	private OpcionBotonPrograma opcionBotonPrograma;
	/**
	 * Field shares its name with the isActivo method; it is read and written only through isActivo
	 * and setActivo.
	 */
	private Boolean isActivo;
	private Programa programa;
	
	public ModulosHabPerfFunc getModuloHabPerfFuncional() throws BaseException {
		this.supportRefresh();		
		return moduloHabPerfFunc;
	}

	public void setModuloHabPerfFunc(ModulosHabPerfFunc aModuloHabPerfFunc) {
		this.moduloHabPerfFunc = aModuloHabPerfFunc;
	}

	public OpcionBotonPrograma getOpcionBotonPrograma() throws BaseException {
		this.supportRefresh();		
		return opcionBotonPrograma;
	}
	
	public Programa getPrograma() throws BaseException {
		this.supportRefresh();
		return programa;
	}
	
	public void setOpcionBotonPrograma(OpcionBotonPrograma aOpcionBotonPrograma) {
		this.opcionBotonPrograma = aOpcionBotonPrograma;
	}
	
	public void setPrograma(Programa programa) {
		this.programa = programa;
	}

	/**
	 * Returns the stored flag without calling supportRefresh, so it reflects only what was last
	 * set or loaded.
	 */
	public Boolean isActivo() {
		return this.isActivo;
	}
	
	/**
	 * Only assigns the flag; nothing in this body raises the declared ExceptionValidation.
	 */
	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo=isActivo;
	}
	
	public String getNickName(){

		return NICKNAME;
	}

	public static OpcionProgHabPerfFunc findByOid(Integer oid, ISesion aSesion)throws BaseException{
		return(OpcionProgHabPerfFunc)getObjectByOid(NICKNAME,oid,aSesion);
	}
	
	public static OpcionProgHabPerfFunc findByCodigo(String codigo,ISesion aSesion)throws BaseException{
		return(OpcionProgHabPerfFunc)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}

	/**
	 * Looks up the row for one module enablement and option pair; what comes back when no row
	 * exists is decided by DBOpcionProgHabPerfFunc.
	 */
	public static OpcionProgHabPerfFunc findByModuHabPerfFuncyOpcBotProg(ModulosHabPerfFunc moduloHabPerfFunc, 
																		 OpcionBotonPrograma opcionBotonPrograma, 
																		 ISesion aSesion)throws BaseException{
		return DBOpcionProgHabPerfFunc.findByModuHabPerfFuncyOpcBotProg(moduloHabPerfFunc, opcionBotonPrograma, aSesion);		

	}
	
	/**
	 * Returns a raw List whose element type and order come from the data layer query for the
	 * module and program.
	 */
	public static List getOpcHabProgByModuHabPerfFyPrograma(ModulosHabPerfFunc moduloHabPerfFunc, 
																		 Programa programa, 
																		 ISesion aSesion)throws BaseException{
		return DBOpcionProgHabPerfFunc.getOpcProgHabByModuHabPerfFyPrograma(moduloHabPerfFunc, programa, aSesion);		

	}
	
	/**
	 * programa is not required, so a row can be saved with only the module, option and flag.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(moduloHabPerfFunc, "Debe asignar un Módulo" );
		Validar.noNulo(opcionBotonPrograma, "Debe ingresar una opción de Programa");
		Validar.noNulo(isActivo, "Valor activo de la opción no definida.");
	}

	/**
	 * getDescripcion and getCodigo return empty strings, not null, so callers can concatenate or
	 * compare without a null check.
	 */
	public String getDescripcion() {		
		return "";
	}

	public String getCodigo() {
		return "";
	}

	/**
	 * Three-key lookup by module enablement, program and option, delegated entirely to the data
	 * layer.
	 */
	public static OpcionProgHabPerfFunc getOpcionProgHabPerfFunc(ModulosHabPerfFunc moduloHabPerfFunc, 
																 Programa programa, 
																 OpcionBotonPrograma opcionBotonPrograma, 
																 ISesion aSesion) throws BaseException{
		return DBOpcionProgHabPerfFunc.getOpcionProgHabPerfFunc(moduloHabPerfFunc, programa, opcionBotonPrograma, aSesion);		
	}
}
