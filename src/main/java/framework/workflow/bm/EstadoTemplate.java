/*
 * Represents a state of a workflow template: its numeric id, owning TemplateWorkFlow, description,
 * remarks, active, initial and final flags, and three strings about how the state is loaded.
 * Getters call supportRefresh() before reading and setters only assign. Instances are fetched
 * through the inherited lookups keyed by NICKNAME, checked in beforeSave, and listed through
 * DBEstadoTemplate either per template or by the three load values.
 */
package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.workflow.da.DBEstadoTemplate;

import java.util.List;

public class EstadoTemplate extends ObjetoLogico{

    public static String NICKNAME = "wf.EstadoTemplate";

    private Integer id;
    private TemplateWorkFlow template;
    private String descripcion;
    private String observacion;
    private Boolean activo;
    private Boolean esEstadoInicial;
    private Boolean esEstadoFinal;
    
    /**
     * seCarga, idEventoCarga and nicknameObjNegCarga are exposed as getSeCargaToken,
     * getIDEventoCarga and getNickNameObjNegCarga, whose names differ from the fields;
     * getEstadosInicialesActivos takes the same three values as arguments.
     */
    private String seCarga;
    private String idEventoCarga;
    private String nicknameObjNegCarga;
        	
    public Integer getId() throws BaseException {
        supportRefresh();
        return this.id;
    }
    
    public void setId(Integer aId){
        this.id = aId;
    }
    
    public String getNickNameObjNegCarga() throws BaseException {
    	supportRefresh();
    	return this.nicknameObjNegCarga;
    }
    
    public void setNickNameObjNegCarga(String aNickNameObjNegCarga){
    	this.nicknameObjNegCarga = aNickNameObjNegCarga;
    }
    
    
    public String getSeCargaToken() throws BaseException {
    	supportRefresh();
    	return this.seCarga;
    }
    
    public void setSeCargaToken(String aSeCargaToken){
    	this.seCarga = aSeCargaToken;
    }
    
    public String getIDEventoCarga() throws BaseException {
    	supportRefresh();
    	return this.idEventoCarga;
    }
    
    public void setIDEventoCarga(String aIDEventoCarga){
    	this.idEventoCarga = aIDEventoCarga;
    }
                
    /**
     * esEstadoInicial and esEstadoFinal return Boolean wrappers that may be null, and the matching
     * setters drop the "es" prefix (setEstadoInicial, setEstadoFinal).
     */
    public Boolean esEstadoInicial() throws BaseException {
    	supportRefresh();
    	return this.esEstadoInicial;
    }
    
    public void setEstadoInicial(Boolean aEstadoInicial){
        this.esEstadoInicial = aEstadoInicial;
    }
        
    public Boolean esEstadoFinal() throws BaseException {
    	supportRefresh();
    	return this.esEstadoFinal;
    }
    
    public void setEstadoFinal(Boolean aEstadoFinal){
        this.esEstadoFinal = aEstadoFinal;
    }
        
    public TemplateWorkFlow getTemplate() throws BaseException{
        supportRefresh();
        return this.template;
    }

    public void setTemplate(TemplateWorkFlow aTemplate){
        this.template = aTemplate;
    }


    public String getDescripcion() throws BaseException{
        supportRefresh();
        return this.descripcion;
    }

    public void setDescripcion(String aDescripcion){
        this.descripcion = aDescripcion;
    }


    public String getObservacion() throws BaseException{
        supportRefresh();
        return this.observacion;
    }

    public void setObservacion(String aObservacion){
        this.observacion = aObservacion;
    }


    public Boolean isActivo() throws BaseException{	
        supportRefresh();
        return this.activo;
    }

    public void setActivo(Boolean aActivo){
        this.activo = aActivo;
    }

    public String getNickName(){
       return NICKNAME;
    }

    public static EstadoTemplate findByOid(Integer oid, ISesion aSesion) throws BaseException{
        return (EstadoTemplate)getObjectByOid(NICKNAME,oid,aSesion);
    }

    public static EstadoTemplate findByCodigo(String codigo, ISesion aSesion) throws BaseException{	
        return (EstadoTemplate)getObjectByCodigo(NICKNAME,codigo,aSesion);
    }		

    /**
     * Only template and descripcion go to Validar.noNulo; the initial and final flags and the
     * three load strings are not passed here.
     */
    public void beforeSave() throws BaseException {

        Validar.noNulo(template, "Debe ingresar el Template");
        Validar.noNulo(descripcion, "Debe ingresar la descripción");

    }

    /**
     * Returns an empty string rather than null, unlike getCodigo in CaseWF and ArcoTemplateWF.
     */
    public String getCodigo() throws BaseException{
        return "";
    }	

    public static List getEstadosTemplate(TemplateWorkFlow template, ISesion aSesion) throws BaseException{
        return DBEstadoTemplate.getEstadosTemplate(template,aSesion);
    } 

    /**
     * Forwards the three load values unchanged to DBEstadoTemplate and returns its raw List, so
     * callers cast each element.
     */
    public static List getEstadosInicialesActivos(String seCarga, String idEvento, String nickNameObjNeg, ISesion aSesion) throws BaseException{
        return DBEstadoTemplate.getEstadosInicialesActivos(seCarga, idEvento, nickNameObjNeg, aSesion);
    }   
        
}
