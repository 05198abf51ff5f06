/*
 * Holds a stored view: its name, its view type, a linked Select, an operation string and an active
 * flag, plus the FiltroVista entries attached to it. Each getter calls supportRefresh before it
 * returns its field. The finders look the view up by oid or codigo under NICKNAME. Filters are
 * read from storage once, on the first getFiltros call, and kept in filtrosVista alongside any
 * added through addFiltroVista. afterSave then saves each filter held in that list.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class Vista extends ObjetoLogico {
	/**
	 * These are the three view type codes; getTipos maps each of them to its display label.
	 */
	public static final String VISTA_GRILLA="GRILLA";
	public static final String VISTA_CUBO="CUBO";
	public static final String VISTA_GRAFICO="GRAFICO";
	
	/**
	 * getFiltros, addFiltroVista and afterSave all share this list, which keeps loaded and added
	 * filters in insertion order.
	 */
	private List filtrosVista = new ArrayList();
	//para que lea los filtros solo 1 vez (para que no los vaya a leer a la BD por cada vez que hago refresh)
	private boolean readFiltrosVista=true;
	
    public static String	NICKNAME					= "xl.Vista";
	private String nombre;
	private String tipo_vista;
	private Select select;
	private String oper_armar_select;
	private Boolean activo;

	public String getNombre() throws BaseException{
		supportRefresh();
		return nombre;
	}

	public void setNombre(String aNombre){
		this.nombre = aNombre;
	}

	public String getTipo_vista() throws BaseException{
		supportRefresh();
		return tipo_vista;
	}

	public void setTipo_vista(String aTipo_vista){
		this.tipo_vista = aTipo_vista;
	}

	public Select getSelect() throws BaseException{
		supportRefresh();
		return select;
	}

	public void setSelect(Select aSelect){
		this.select = aSelect;
	}

	public String getOper_armar_select() throws BaseException{
		supportRefresh();
		return oper_armar_select;
	}

	public void setOper_armar_select(String aOper_armar_select){
		this.oper_armar_select = aOper_armar_select;
	}

	public Boolean isActivo() throws BaseException{
		supportRefresh();
		return activo;
	}

	public void setActivo(Boolean aActivo){
		this.activo = aActivo;
	}

    public String getNickName(){
    	return NICKNAME;
    }
    
	public static Vista findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (Vista) getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static Vista findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (Vista) getObjectByOidProxy(NICKNAME, oid, aSesion);
	}

	public static Vista findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (Vista) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	/**
	 * Refuses a save while nombre or tipo_vista is null, and gives each case its own message.
	 */
	public void beforeSave() throws BaseException{
   		Validar.noNulo(nombre, "Debe ingresar el Nombre" );
   		Validar.noNulo(tipo_vista, "Debe ingresar el Tipo" );
	}
	
	/**
	 * Calls getDescripcion, which calls getNombre, so a view's code, description and name are the
	 * same string.
	 */
	public String getCodigo() throws BaseException {
		supportRefresh();
		return getDescripcion();
	}

	public String getDescripcion() throws BaseException {
		supportRefresh();
		return getNombre();
	}

    /**
     * Builds a new table on each call, keyed by the VISTA_ constants and holding their display
     * labels. A Hashtable keeps no key order, so callers that list the types get no fixed
     * sequence.
     */
    public static Hashtable getTipos() throws BaseException {
    	Hashtable lista = new Hashtable();
    	lista.put(Vista.VISTA_GRILLA, "Grilla");
    	lista.put(Vista.VISTA_CUBO, "Cubo");
    	lista.put(Vista.VISTA_GRAFICO, "Gráfico");
    	return lista;
    }


    /**
     * The first call appends the stored filters after any that addFiltroVista already queued, then
     * clears readFiltrosVista so later calls skip the lookup. The returned list is the field
     * itself, so changes a caller makes to it reach afterSave.
     */
    public List getFiltros() throws BaseException{
        if (readFiltrosVista){
        	List listaFiltrosVista=FiltroVista.getFiltros(this, getSesion());
        	filtrosVista.addAll(listaFiltrosVista);
        	readFiltrosVista=false;
        }
    	return filtrosVista;
    }

    public void addFiltroVista(FiltroVista aFiltroVista) throws BaseException {
    	// Links the filter back to this view before queuing it, so the filter is tied to this view
    	// when afterSave saves it.
    	aFiltroVista.setVista(this);
        filtrosVista.add(aFiltroVista);
    }
 
	/**
	 * Saves the filters one by one in list order. If getFiltros was never called, the list holds
	 * only the filters added through addFiltroVista.
	 */
	public void afterSave() throws BaseException {
		FiltroVista filtroVista;
		Iterator iterFiltrosVista = filtrosVista.iterator();
		while (iterFiltrosVista.hasNext()){
			filtroVista =(FiltroVista) iterFiltrosVista.next();
			filtroVista.save();
			filtroVista = null;
		}
		iterFiltrosVista =null;
	}
	
}
