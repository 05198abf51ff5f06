/*
 * Represents one menu entry of a theme, linked to a Tema, an optional Programa and a parent entry.
 * Getters call supportRefresh first; setting accesoOK to true also sets it on every ancestor
 * through menuTemaPadre. Child, root and per-theme entry lists are read from DBMenuTema on each
 * call, and beforeSave only rejects a new entry that is inactive.
 */
package framework.navegador.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.navegador.da.DBMenuTema;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.List;

public class MenuTema extends ObjetoLogico {
	
	public static String NICKNAME = "na.MenuTema";
	private Tema tema; 
	private Integer oidRelacion; 
	private String codigo; 
	private String descripcion; 
	/**
	 * Raw parent number from the record; the parent object itself lives in menuTemaPadre.
	 */
	private Integer oidRelacionPadre; 
	private Programa programa; 
	private Integer secu; 
	private Boolean isActivo;
	/**
	 * Not filled by FactoryMenuTema; stays null until setMenuTemaPadre is called, which stops
	 * access propagation at this entry.
	 */
	private MenuTema menuTemaPadre;
	/**
	 * Starts false and becomes true only through setAccesoOK.
	 */
	private boolean accesoOK;



	public boolean getAccesoOK() throws BaseException{
		this.supportRefresh();
		return accesoOK;
	}	
	
	
	/**
	 * Granting access walks up the parent chain: for C under B under A, setAccesoOK(true) on C
	 * also sets B and A to true. Passing false changes only this entry and leaves the ancestors as
	 * they were.
	 */
	public void setAccesoOK(boolean accesoOK) {
		this.accesoOK = accesoOK;
		
		//Si existe acceso a un componente hijo,
		// entonces existe acceso al composite padre
		if (accesoOK && menuTemaPadre!= null)
			menuTemaPadre.setAccesoOK(true);
	}

	public MenuTema getMenuTemaPadre() throws BaseException {
		this.supportRefresh();
		return  menuTemaPadre;
	}	

	public void setMenuTemaPadre(MenuTema aMenuTemaPadre) {
		this.menuTemaPadre=aMenuTemaPadre;
	}

	
	public Tema getTema() throws BaseException{ 
		this.supportRefresh();
		return this.tema;
	}

	
	public void setTema(Tema tema) throws ExceptionValidation{ 
		this.tema = tema;
	}

	
	public Integer getOidRelacion() throws BaseException{ 
		this.supportRefresh();
		return this.oidRelacion;
	}

	
	public void setOidRelacion(Integer aOidRelacion) throws ExceptionValidation{ 
		this.oidRelacion = aOidRelacion;
	}

	
	public String getCodigo() throws BaseException{ 
		this.supportRefresh();
		return this.codigo;
	}

	
	public void setCodigo(String aCodigo) throws ExceptionValidation{ 
		this.codigo = aCodigo;
	}

	
	public String getDescripcion() throws BaseException{ 
		this.supportRefresh();
		return this.descripcion;
	}

	
	public void setDescripcion(String aDescripcion) throws ExceptionValidation{ 
		this.descripcion = aDescripcion;
	}

	
	public Integer getOidRelacionPadre() throws BaseException{ 
		this.supportRefresh();
		return this.oidRelacionPadre;
	}

	
	public void setOidRelacionPadre(Integer oidRelacionPadre) throws ExceptionValidation{ 
		this.oidRelacionPadre = oidRelacionPadre;
	}

	
	public Programa getPrograma() throws BaseException{ 
		this.supportRefresh();
		return this.programa;
	}

	
	public void setPrograma(Programa aPrograma) throws ExceptionValidation{ 
		this.programa = aPrograma;
	}

	
	public Integer getSecu() throws BaseException{ 
		this.supportRefresh();
		return this.secu;
	}

	
	public void setSecu(Integer aSecu) throws ExceptionValidation{ 
		this.secu = aSecu;
	}

	
	/**
	 * Returns the field without calling supportRefresh, unlike the other getters.
	 */
	public Boolean isActivo() { 

	return this.isActivo; 

	}


	public void setActivo(Boolean isActivo) throws ExceptionValidation{
		this.isActivo = isActivo;
	}

	public String getNickName(){
		return NICKNAME;
	}
  
	public static MenuTema findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (MenuTema)getObjectByOid(NICKNAME,oid,aSesion);
	}
	

	public static MenuTema findByCodigo(String codigo, ISesion aSesion) throws BaseException{
		return (MenuTema)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}
	
		
	/**
	 * Unlike Aplicacion and Modulo, no field is checked for null here; only a new entry that is
	 * inactive is rejected.
	 */
	public void beforeSave() throws BaseException { 
		if ((this.isNew()) && (this.isActivo == false)){
			Validar.mensajeValidacion( 
			"El item de menú debe darse de alta como activo");
		}    
	}
	
	/**
	 * True exactly when a Programa is linked; reads it through getPrograma, so supportRefresh runs
	 * first.
	 */
	public boolean isPrograma() throws BaseException { 
		if (this.getPrograma() != null){ 
			return true;
		}
		else{
			return false;
		}	
	}
	
	/**
	 * Queries DBMenuTema on every call; no child list is cached on the object.
	 */
	public List getHijos() throws BaseException { 
		return DBMenuTema.getNodosHijo(this,this.getSesion());
	}
	
	/**
	 * Both static lists delegate straight to DBMenuTema with the given theme and session.
	 */
	public static List getNodosRaiz(Tema tema,
					    			        ISesion aSesion) throws BaseException { 
		return DBMenuTema.getNodosRaiz(tema, aSesion);
	}
	
	public static List getNodosTema(Tema tema, 
 											  ISesion aSesion) throws BaseException { 
		return DBMenuTema.getNodosTema(tema, aSesion);
	}
	
	
}
