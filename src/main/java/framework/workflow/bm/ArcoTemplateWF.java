/*
 * Holds one arc of a workflow template: the owning TemplateWorkFlow, an arc id, origin and
 * destination node ids with their type strings, and a description, remarks and an active flag.
 * Every getter calls the inherited supportRefresh() before returning its field, while setters only
 * assign, so reads go through that step and writes do not. Instances are fetched through the
 * inherited lookups keyed by NICKNAME, checked in beforeSave, and listed per template through
 * DBArcoTemplateWF.
 */
package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.workflow.da.DBArcoTemplateWF;

import java.util.List;

public class ArcoTemplateWF extends ObjetoLogico{

    /**
     * Returns null, because the arc keeps no code field; its numeric id_arco is stored separately.
     */
    public String getCodigo() throws BaseException{
        return null;
    }   

    /**
     * Lookup key passed to getObjectByOid and getObjectByCodigo and returned by getNickName; it is
     * a non-final static, so reassigning it would change every later lookup for this class.
     */
    public static String NICKNAME = "wf.ArcoTemplateWF";

    private TemplateWorkFlow template;
	private Integer id_arco;
	/**
	 * id_origen and id_destino hold node ids, and tipo_origen and tipo_destino carry the matching
	 * type strings; beforeSave requires all four.
	 */
	private Integer id_origen;
	private Integer id_destino;
	private String tipo_origen;
	private String tipo_destino;
	private String descripcion;
	private String observacion;
	private Boolean activo;
        

    public TemplateWorkFlow getTemplate() throws BaseException{
        supportRefresh();
        return this.template;
    }    
    
    public void setTemplate(TemplateWorkFlow aTemplate){
        this.template = aTemplate;
    }
    
    
    public Integer getId_arco() throws BaseException{
        supportRefresh();
        return this.id_arco;
    }    
    
    public void setId_arco(Integer aId_arco){
        this.id_arco = aId_arco;
    }
    
    
    public Integer getId_origen() throws BaseException{
        supportRefresh();
        return this.id_origen;
    }    
    
    public void setId_origen(Integer aId_origen){
        this.id_origen = aId_origen;
    }
    
    
    public Integer getId_destino() throws BaseException{
        supportRefresh();
        return this.id_destino;
    }    
    
    public void setId_destino(Integer aId_destino){
        this.id_destino = aId_destino;
    }
    
    
    public String getTipo_origen() throws BaseException{
        supportRefresh();    
        return this.tipo_origen;
    }
    
    public void setTipo_origen(String aTipo_origen){
        this.tipo_origen = aTipo_origen;
    }
    
    
    public String getTipo_destino() throws BaseException{
        supportRefresh();
        return this.tipo_destino;
    }
    
    public void setTipo_destino(String aTipo_destino){
        this.tipo_destino = aTipo_destino;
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
       
    
    /**
     * Returns the Boolean wrapper, which may be null, so callers that unbox it must allow for
     * null.
     */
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
    
    public static ArcoTemplateWF findByOid(Integer oid, ISesion aSesion) throws BaseException{
        return (ArcoTemplateWF)getObjectByOid(NICKNAME,oid,aSesion);
    }    
    
    
    public static ArcoTemplateWF findByCodigo(String codigo, ISesion aSesion) throws BaseException{    
        return (ArcoTemplateWF)getObjectByCodigo(NICKNAME,codigo,aSesion);
    }        
    

    /**
     * Hands id_arco, both node ids and both type strings, each with its own message, to
     * Validar.noNulo; template, descripcion, observacion and activo are not passed.
     */
    public void beforeSave() throws BaseException {
		
        Validar.noNulo(id_arco, "Debe ingresar el ID Arco");
        Validar.noNulo(id_origen, "Debe ingresar el Nodo Origen");
        Validar.noNulo(id_destino, "Debe ingresar el Nodo Destino");
        Validar.noNulo(tipo_origen, "Debe ingresar el Tipo Origen");
        Validar.noNulo(tipo_destino, "Debe ingresar el Tipo Destino");
        
    	
    }
    
    /**
     * Delegates to DBArcoTemplateWF; the raw List carries no element type, so callers cast each
     * entry.
     */
    public static List getArcosTemplate(TemplateWorkFlow template, ISesion aSesion) throws BaseException{
    	return DBArcoTemplateWF.getArcosTemplate(template, aSesion);
    } 

	
}
