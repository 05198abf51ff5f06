/*
 * Business object, built on ObjetoLogico, for one operation or form attached to an ObjetoXLook.
 * Every getter calls the inherited supportRefresh before returning its field, while setters only
 * assign. Static finders go through ObjetoLogico under the NICKNAME key, the per-object listing
 * comes from DBOperacionXLook, and beforeSave checks the required fields. isHabilitado reads the
 * existence of an OperacionHabilitada record for an application and functional profile as
 * permission.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBOperacionXLook;

import java.util.Hashtable;
import java.util.List;

public class OperacionXLook extends ObjetoLogico {
	/**
	 * Key under which ObjetoLogico looks up this type, and what getNickName returns; unlike the
	 * two type constants below it is not final.
	 */
	public static String NICKNAME = "xl.OperacionXLook";
	/**
	 * TIPO_OPER and TIPO_FORM are the codes that getTipos lists as the choices for tipo_oper.
	 */
	public static final String TIPO_OPER = "OPERACION";
	public static final String TIPO_FORM = "FORMULARIO";
	
    private Integer orden;
    private ObjetoXLook objeto_xlook;
    private String descripcion;
    private String tipo_oper;
    private String clase_form;
    private String nombre_operacion;
    private Boolean activo;
    
    
    /**
     * Every getter in this class calls the inherited supportRefresh before reading its field;
     * setters only assign and skip that call.
     */
    public Integer getOrden() throws BaseException{
        supportRefresh();
        return this.orden; 
    }
    
    public void setOrden(Integer aOrden) {
        this.orden = aOrden;
    }
    
    public ObjetoXLook getObjeto_xlook() throws BaseException{
        supportRefresh();
        return this.objeto_xlook; 
    }
    
    public void setObjeto_xlook(ObjetoXLook aObjeto_xlook) {
        this.objeto_xlook = aObjeto_xlook;
    }
    
    public String getDescripcion() throws BaseException{
        supportRefresh();
        return this.descripcion; 
    }
    
    public void setDescripcion(String aDescripcion) {
        this.descripcion = aDescripcion;
    }
    
    public String getTipo_oper() throws BaseException{
        supportRefresh();
        return this.tipo_oper; 
    }
    
    public void setTipo_oper(String aTipo_oper) {
        this.tipo_oper = aTipo_oper;
    }
    
    public String getClase_form() throws BaseException{
        supportRefresh();
        return this.clase_form; 
    }
    
    public void setClase_form(String aClase_form) {
        this.clase_form = aClase_form;
    }
    
    public String getNombre_operacion() throws BaseException{
        supportRefresh();
        return this.nombre_operacion; 
    }
    
    public void setNombre_operacion(String aNombre_operacion) {
        this.nombre_operacion = aNombre_operacion;
    }
    
    public Boolean isActivo() throws BaseException{
        supportRefresh();
        return this.activo; 
    }
    
    public void setActivo(Boolean aActivo) {
        this.activo = aActivo;
    }
    
    public String getNickName() {
        return OperacionXLook.NICKNAME;
    }
        
	/**
	 * Casts whatever ObjetoLogico returns for NICKNAME and the oid; findByOidProxy does the same
	 * through getObjectByOidProxy.
	 */
	public static OperacionXLook findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (OperacionXLook) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static OperacionXLook findByOidProxy(Integer oid, ISesion aSesion) throws BaseException{
		return (OperacionXLook) ObjetoLogico.getObjectByOidProxy(NICKNAME, oid, aSesion);
	}

    public static OperacionXLook findByCodigo(String codigo, ISesion aSesion) throws BaseException{
        return (OperacionXLook) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
    }
	
	/**
	 * Passes only orden, objeto_xlook, descripcion and tipo_oper to Validar.noNulo; clase_form,
	 * nombre_operacion and activo are not checked.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(this.orden, "Debe ingresar el Orden");
		Validar.noNulo(this.objeto_xlook, "Debe ingresar el Objeto XLook");
		Validar.noNulo(this.descripcion, "Debe ingresar la Descripción");
		Validar.noNulo(this.tipo_oper, "Debe ingresar el Tipo de Operación");
	}
	
	/**
	 * Always null, so this type supplies no code value.
	 */
	public String getCodigo() throws BaseException {
		return null;
	}
	
	public static List getOperacionesXLook(ObjetoXLook objXLook, ISesion aSesion) throws BaseException {
		return DBOperacionXLook.getOperacionesXLook(objXLook, aSesion);
	}

	/**
	 * Builds a fresh Hashtable on each call, mapping OPERACION to the label Operación and
	 * FORMULARIO to Formulario, so a caller's changes never reach later calls.
	 */
	public static Hashtable getTipos() throws BaseException {
		Hashtable lista = new Hashtable();
	
		lista.put(TIPO_OPER, "Operación");
		lista.put(TIPO_FORM, "Formulario");
	
		return lista;
	}
	
	/**
	 * True exactly when OperacionHabilitada returns a record for this application, profile and
	 * operation in this object's session; the record's content is not inspected.
	 */
	public boolean isHabilitado(Aplicacion aplicacion, PerfilFuncional perfilFuncional) throws BaseException {
		OperacionHabilitada operHab = OperacionHabilitada.getOperacionHabilitada(aplicacion, perfilFuncional, this, this.getSesion());
		
		if (operHab != null) {
			return true;
		}
		
		return false;
	}

}
