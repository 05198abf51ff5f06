/*
 * Business object for a named presentation of an ObjetoXLook that owns a list of CampoPresentacion
 * entries. The child list is loaded lazily on the first getCamposPresentacion call and then kept
 * in memory. addCampoPresentacion appends to that same list, and afterSave calls save on every
 * entry it holds at that moment. Scalar getters call the inherited supportRefresh first, finders
 * go through ObjetoLogico under NICKNAME, and the presentations of an object come from
 * DBPresentacionXLook.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBPresentacionXLook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PresentacionXLook  extends ObjetoLogico {
    public static String NICKNAME = "xl.PresentacionXLook";

    /**
     * In-memory child list shared by getCamposPresentacion, addCampoPresentacion and afterSave;
     * readCamposPresentaciones ensures it is filled from storage only once.
     */
    private List camposPresentacion = new ArrayList();
    private boolean readCamposPresentaciones = true;
    
	private String nombre;
    private ObjetoXLook obj_xlook;
    private Boolean usar_por_defecto;
    private Boolean activo;
    
        
    public String getNombre() throws BaseException{
        supportRefresh();
        return this.nombre; 
    }
    
    public void setNombre(String aNombre) {
        this.nombre = aNombre;
    }
    
    public ObjetoXLook getObj_xlook() throws BaseException{
        supportRefresh();
        return this.obj_xlook; 
    }
    
    public void setObj_xlook(ObjetoXLook aObj_xlook) {
        this.obj_xlook = aObj_xlook;
    }
    
    public Boolean isUsar_por_defecto() throws BaseException{
        supportRefresh();
        return this.usar_por_defecto; 
    }
    
    public void setUsar_por_defecto(Boolean aUsar_por_defecto) {
        this.usar_por_defecto = aUsar_por_defecto;
    }
    
    public Boolean isActivo() throws BaseException{
        supportRefresh();
        return this.activo; 
    }
    
    public void setActivo(Boolean aActivo) {
        this.activo = aActivo;
    }
    
    public String getNickName() {
        return PresentacionXLook.NICKNAME;
    }
        
	public static PresentacionXLook findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (PresentacionXLook) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static PresentacionXLook findByOidProxy(Integer oid, ISesion aSesion) throws BaseException{
		return (PresentacionXLook) ObjetoLogico.getObjectByOidProxy(NICKNAME, oid, aSesion);
	}
	
    public static PresentacionXLook findByCodigo(String codigo, ISesion aSesion) throws BaseException{
        return (PresentacionXLook) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
    }

	/**
	 * Checks nombre, obj_xlook and usar_por_defecto; activo is not checked.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(this.nombre, "Debe ingresar el Nombre");
		Validar.noNulo(this.obj_xlook, "Debe ingresar el Objeto XLook");
		Validar.noNulo(this.usar_por_defecto, "Indicar si se uitliza o no por Defecto");
	}

    public String getCodigo() throws BaseException {
        return null;
    }
    
    public String getDescripcion() throws BaseException {
        return null;
    }
    
    public static List getPresentaciones(ObjetoXLook objXLook, ISesion aSesion) throws BaseException {
        return DBPresentacionXLook.getPresentaciones(objXLook, aSesion);   
    }

    /**
     * The first call loads the stored entries, appends them after any already added, and clears
     * the flag, so later calls return the same list without querying. Example: one entry added,
     * then three loaded, gives four entries with the added one first.
     */
    public List getCamposPresentacion() throws BaseException {
        if (readCamposPresentaciones) {
            List listaCamposPresentacion = 
                CampoPresentacion.getCamposPresentacion(this, getSesion());
            
            this.camposPresentacion.addAll(listaCamposPresentacion);
            readCamposPresentaciones = false;
        }
        
        return this.camposPresentacion;
    }
    
    /**
     * Sets the back-reference before appending, so the child points at this presentation when
     * afterSave saves it; nothing is saved here.
     */
    public void addCampoPresentacion(CampoPresentacion aCampoPresentacion) throws BaseException {
        aCampoPresentacion.setPresentacion(this);
        this.camposPresentacion.add(aCampoPresentacion);
    }   

    /**
     * Saves only the entries held in memory. If getCamposPresentacion was never called and nothing
     * was added, the list is empty and no child is saved. A BaseException from one save ends the
     * loop and leaves later entries unsaved.
     */
    public void afterSave() throws BaseException {        
        Iterator iterCamposPresentacion = camposPresentacion.iterator();
        
        while (iterCamposPresentacion.hasNext()) {
            CampoPresentacion campoPresentacion =
                (CampoPresentacion) iterCamposPresentacion.next();
            
            campoPresentacion.save();
            
            campoPresentacion = null;
        }
        
        iterCamposPresentacion = null;
    }

}
