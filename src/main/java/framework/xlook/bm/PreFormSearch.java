/*
 * Business object for one search field of an ObjetoXLook, tying a Field to a logical name, a
 * condition type, help and validator settings, a behaviour value and an order. Getters call the
 * inherited supportRefresh before reading, and setters only assign. Lookups go through
 * ObjetoLogico under NICKNAME, the per-object listing comes from DBPreFormSearch, and beforeSave
 * checks the required fields.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBPreFormSearch;

import java.util.List;

public class PreFormSearch  extends ObjetoLogico {
	/**
	 * Lookup key passed to ObjetoLogico and returned by getNickName; it is not final.
	 */
	public static String NICKNAME = "xl.PreFormSearch";
		
    /**
     * objeto_xlook and field reference other business objects; the remaining fields hold plain
     * values, and the Integer and Boolean ones stay null until set.
     */
    private ObjetoXLook objeto_xlook;
    private Field field;
    private String nombre_logico;
    private String tipo_condicion;
    private Boolean cambiar_tipo_cond;
    private String nickname;
    private String form_help;
    /**
     * beforeSave requires neither query number nor form_help or tipo_validador, so all four may
     * stay null.
     */
    private Integer nro_query_help;
    private String tipo_validador;
    private Integer nro_query_val;
    private Boolean carga_obligatoria;
    private String comportamiento;
    private Boolean activo;
    private Integer orden;
    
        
    /**
     * Getters in this class call the inherited supportRefresh first; setters do not.
     */
    public ObjetoXLook getObjeto_xlook() throws BaseException{
        supportRefresh();
        return this.objeto_xlook; 
    }
    
    public void setObjeto_xlook(ObjetoXLook aObjeto_xlook) {
        this.objeto_xlook = aObjeto_xlook;
    }
    
    public Integer getOrden() throws BaseException{
        supportRefresh();
        return this.orden; 
    }
    
    public void setOrden(Integer aOrden) {
        this.orden = aOrden;
    }
    
    public Field getField() throws BaseException{
        supportRefresh();
        return this.field; 
    }
    
    public void setField(Field aField) {
        this.field = aField;
    }
    
    public String getNombre_logico() throws BaseException{
        supportRefresh();
        return this.nombre_logico; 
    }
    
    public void setNombre_logico(String aNombre_logico) {
        this.nombre_logico = aNombre_logico;
    }
    
    public String getTipo_condicion() throws BaseException{
        supportRefresh();
        return this.tipo_condicion; 
    }
    
    public void setTipo_condicion(String aTipo_condicion) {
        this.tipo_condicion = aTipo_condicion;
    }
    
    public Boolean isCambiar_tipo_cond() throws BaseException{
        supportRefresh();
        return this.cambiar_tipo_cond; 
    }
    
    public void setCambiar_tipo_cond(Boolean aCambiar_tipo_cond) {
        this.cambiar_tipo_cond = aCambiar_tipo_cond;
    }
    
    /**
     * Returns the stored nickname field. It is separate from getNickName below, which always
     * returns the class constant.
     */
    public String getNickname() throws BaseException{
        supportRefresh();
        return this.nickname; 
    }
    
    public void setNickname(String aNickname) {
        this.nickname = aNickname;
    }
    
    public String getForm_help() throws BaseException{
        supportRefresh();
        return this.form_help; 
    }
    
    public void setForm_help(String aForm_help) {
        this.form_help = aForm_help;
    }
    
    public Integer getNro_query_help() throws BaseException{
        supportRefresh();
        return this.nro_query_help; 
    }
    
    public void setNro_query_help(Integer aNro_query_help) {
        this.nro_query_help = aNro_query_help;
    }
    
    public String getTipo_validador() throws BaseException{
        supportRefresh();
        return this.tipo_validador; 
    }
    
    public void setTipo_validador(String aTipo_validador) {
        this.tipo_validador = aTipo_validador;
    }
    
    public Integer getNro_query_val() throws BaseException{
        supportRefresh();
        return this.nro_query_val; 
    }
    
    public void setNro_query_val(Integer aNro_query_val) {
        this.nro_query_val = aNro_query_val;
    }
    
    public Boolean isCarga_obligatoria() throws BaseException{
        supportRefresh();
        return this.carga_obligatoria; 
    }
    
    public void setCarga_obligatoria(Boolean aCarga_obligatoria) {
        this.carga_obligatoria = aCarga_obligatoria;
    }
    
    public String getComportamiento() throws BaseException{
        supportRefresh();
        return this.comportamiento; 
    }
    
    public void setComportamiento(String aComportamiento) {
        this.comportamiento = aComportamiento;
    }
    
    public Boolean isActivo() throws BaseException{
        supportRefresh();
        return this.activo; 
    }
    
    public void setActivo(Boolean aActivo) {
        this.activo = aActivo;
    }
    
    public String getNickName() {
        return PreFormSearch.NICKNAME;
    }
        
	/**
	 * Casts the ObjetoLogico result for NICKNAME and the oid; this class defines no proxy finder.
	 */
	public static PreFormSearch findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (PreFormSearch) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}

    public static PreFormSearch findByCodigo(String codigo, ISesion aSesion) throws BaseException{
        return (PreFormSearch) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
    }
	
	/**
	 * Passes seven fields to Validar.noNulo: objeto_xlook, field, nombre_logico, tipo_condicion,
	 * cambiar_tipo_cond, comportamiento and orden. nickname, form_help, both query numbers,
	 * tipo_validador, carga_obligatoria and activo are not checked.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(this.objeto_xlook, "Debe ingresar el Objeto XLook");
		Validar.noNulo(this.field, "Debe ingresar el Campo");
		Validar.noNulo(this.nombre_logico, "Debe ingresar el Nombre L\u00f3gico");
		Validar.noNulo(this.tipo_condicion, "Debe ingresar el Tipo de Condici\u00f3n");
		Validar.noNulo(this.cambiar_tipo_cond, "Debe ingresar el Tipo de Condici\u00f3n");
		Validar.noNulo(this.comportamiento, "Debe ingresar el Comportamiento");
		Validar.noNulo(this.orden, "Debe ingresar el Orden");
	}
	
	   /**
	    * getCodigo and getDescripcion both return null, so this type exposes neither a code nor a
	    * description.
	    */
	   public String getCodigo() throws BaseException {
	        return null;
	    }
	
	   public String getDescripcion() throws BaseException {
	        return null;
	    }
	   
	   /**
	    * Delegates entirely to DBPreFormSearch with the owning ObjetoXLook and the session; the
	    * List is raw, so callers cast each element.
	    */
	   public static List getCamposByObjXLook(ObjetoXLook objXLook, ISesion aSesion) throws BaseException {
	       return DBPreFormSearch.getCamposByObjXLook(objXLook, aSesion);   
	   }


}
