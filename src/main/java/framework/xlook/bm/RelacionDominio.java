/*
 * Business object for one node of a DominioXLook, holding a node type, an ObjetoXLook, a
 * FiltroVista, a buscador flag and the plain Integer values relacion and relacion_padre. Each node
 * owns RelacionObjXLook children, which getRelacionesObjXLook loads lazily, addRelacionObjXLook
 * appends and afterSave saves one by one. isHabilitado asks RelacionDominioHabilitado whether a
 * record exists for an application and functional profile. Scalar getters call the inherited
 * supportRefresh first, finders use ObjetoLogico with NICKNAME, and DBRelacionDominio lists the
 * nodes of a domain.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBRelacionDominio;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class RelacionDominio extends ObjetoLogico {

    /**
     * Always null; nodes have no code value.
     */
    public String getCodigo() throws BaseException {
        return null;
    }
    
    public static String NICKNAME = "xl.RelacionDominio";
    
    /**
     * The only node type that getTiposNodos offers.
     */
    public static final String NODO_OBJ_XLOOK = "OBJ_XLOOK";
    
    private String descripcion;
    private DominioXLook dominio;
    private Integer relacion;
    private Integer relacion_padre;
    private String tipo_nodo;
    private ObjetoXLook objeto_xlook;
    private Boolean activo;
    /**
     * secu is the order number that beforeSave requires, reported as Nro. de Orden.
     */
    private Integer secu;
    private Boolean usarBuscador;
    private FiltroVista filtroVista;
    /**
     * Child list kept in memory; readRelacionObjXLook stays true until the first load, so stored
     * children are fetched only once.
     */
    private List relacionesObjXLook = new ArrayList();
    
    private boolean readRelacionObjXLook = true;

    
    /**
     * Getters call supportRefresh before reading; setters only assign.
     */
    public String getDescripcion() throws BaseException{
        supportRefresh();
        return this.descripcion; 
    }
    
    public void setDescripcion(String aDescripcion) {
        this.descripcion = aDescripcion;
    }
   
    public FiltroVista getFiltroVista() throws BaseException{
        supportRefresh();
        return this.filtroVista; 
    }
    
    public void setFiltroVista(FiltroVista aFiltroVista) {
        this.filtroVista = aFiltroVista;
    }
        
    public Boolean isUsarBuscador() throws BaseException{
        supportRefresh();
        return this.usarBuscador; 
    }
    
    public void setUsarBuscador(Boolean aUsarBuscador) {
        this.usarBuscador = aUsarBuscador;
    }
    
    public Integer getSecu() throws BaseException{
        supportRefresh();
        return this.secu; 
    }
    
    public void setSecu(Integer aSecu) {
        this.secu = aSecu;
    }
    
    public DominioXLook getDominio() throws BaseException{
        supportRefresh();
        return this.dominio; 
    }
    
    public void setDominio(DominioXLook aDominio) {
        this.dominio = aDominio;
    }
    
    public Integer getRelacion() throws BaseException{
        supportRefresh();
        return this.relacion; 
    }
    
    public void setRelacion(Integer aRelacion) {
        this.relacion = aRelacion;
    }
    
    public Integer getRelacion_padre() throws BaseException{
        supportRefresh();
        return this.relacion_padre; 
    }
    
    public void setRelacion_padre(Integer aRelacion_padre) {
        this.relacion_padre = aRelacion_padre;
    }
    
    public String getTipo_nodo() throws BaseException{
        supportRefresh();
        return this.tipo_nodo; 
    }
    
    public void setTipo_nodo(String aTipo_nodo) {
        this.tipo_nodo = aTipo_nodo;
    }
        
    public ObjetoXLook getObjeto_xlook() throws BaseException{
        supportRefresh();
        return this.objeto_xlook; 
    }
    
    public void setObjeto_xlook(ObjetoXLook aObjeto_xlook) {
        this.objeto_xlook = aObjeto_xlook;
    }
    
    public Boolean isActivo() throws BaseException{
        supportRefresh();
        return this.activo; 
    }
    
    public void setActivo(Boolean aActivo) {
        this.activo = aActivo;
    }
    
    public String getNickName() {
        return RelacionDominio.NICKNAME;
    }
        
    public static RelacionDominio findByOid(Integer oid, ISesion aSesion) throws BaseException{
        return (RelacionDominio) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
    }

    public static RelacionDominio findByOidProxy(Integer oid, ISesion aSesion) throws BaseException{
        return (RelacionDominio) ObjetoLogico.getObjectByOidProxy(NICKNAME, oid, aSesion);
    }

    public static RelacionDominio findByCodigo(String codigo, ISesion aSesion) throws BaseException{
        return (RelacionDominio) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
    }
    
    /**
     * Checks descripcion, dominio, tipo_nodo and secu; relacion, relacion_padre, objeto_xlook,
     * filtroVista, usarBuscador and activo may stay null.
     */
    public void beforeSave() throws BaseException {
    	Validar.noNulo(this.descripcion, "Debe ingresar la Descripción");
    	Validar.noNulo(this.dominio, "Debe ingresar el Dominio");
    	Validar.noNulo(this.tipo_nodo, "Debe ingresar el Tipo de Nodo");
    	Validar.noNulo(this.secu, "Debe ingresar el Nro. de Orden");
    }
    
    public static List getRelaciones(DominioXLook dominio, ISesion aSesion) throws BaseException {
    	return DBRelacionDominio.getRelaciones(dominio, aSesion);
    }

    /**
     * Builds a new single-entry table on each call, mapping OBJ_XLOOK to the label Objeto XLook.
     */
    public static final Hashtable getTiposNodos() throws BaseException {
    	Hashtable tiposNodos = new Hashtable();
    	tiposNodos.put(RelacionDominio.NODO_OBJ_XLOOK, "Objeto XLook");
    	return tiposNodos;
    }
    
    /**
     * Enabled means a RelacionDominioHabilitado record exists for this node, application and
     * profile in this node's session; setRelacionDominioHabilitado is what creates or deletes such
     * records.
     */
    public boolean isHabilitado(Aplicacion aplicacion, PerfilFuncional perfilFuncional) throws BaseException {
    	RelacionDominioHabilitado relDomHab = RelacionDominioHabilitado.getRelacionDominioHabilitado(aplicacion, perfilFuncional, this, this.getSesion());
    	
    	if (relDomHab != null) {
	    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * The first call fetches the stored children, appends them after any added earlier, and clears
     * the flag, so later calls return the same list without querying. Example: two added and five
     * stored gives seven, with the two added ones first.
     */
    public List getRelacionesObjXLook() throws BaseException {
        if (readRelacionObjXLook) {
        	List listaRelObjXLook = RelacionObjXLook.getRelacionObjXLook(this, this.getSesion());
            
            this.relacionesObjXLook.addAll(listaRelObjXLook);
            readRelacionObjXLook = false;
        }
        
        return this.relacionesObjXLook;
    }
    
    /**
     * Links the child back to this node before holding it, so saving it in afterSave records the
     * right parent.
     */
    public void addRelacionObjXLook(RelacionObjXLook aRelacionObjXLook) throws BaseException {
        aRelacionObjXLook.setRelacion_dominio(this);
        this.relacionesObjXLook.add(aRelacionObjXLook);
    }
    
    /**
     * Saves every child currently held, in list order. An unloaded list with no additions is
     * empty, so nothing is saved, and a BaseException from one save ends the loop.
     */
    public void afterSave() throws BaseException {
        Iterator iterRelObjXLook = relacionesObjXLook.iterator();

        while (iterRelObjXLook.hasNext()) {
            RelacionObjXLook relObjXLook = 
                (RelacionObjXLook) iterRelObjXLook.next();

            relObjXLook.save();
            relObjXLook = null;
        }

        iterRelObjXLook = null;
    }
}
