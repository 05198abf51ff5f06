/*
 * Models a stored view filter that belongs to a Vista, with a description, an active flag and a
 * list of CondFiltroVista conditions. Getters call supportRefresh before returning, while setters
 * only assign. Conditions are loaded on the first getCondicionesFiltroVista call and merged with
 * those added through addCondFiltroVista, and after this filter is saved, afterSave saves each
 * condition in that list. Static finders use the inherited helpers, and getFiltros lists a view's
 * filters through DBFiltroVista.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBFiltroVista;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FiltroVista extends ObjetoLogico implements IFiltroVista {

    public static String NICKNAME = "xl.FiltroVista";
    private Vista vista;
    private String descripcion;
    private Boolean activo;
    private List condicionesFiltroVista = new ArrayList();
    /**
     * Cleared after the first load and never set back, so stored conditions are read at most once
     * per instance.
     */
    private boolean readCondFiltroVista = true;

    public Vista getVista() throws BaseException {
        supportRefresh();
        return vista;
    }

    public void setVista(Vista aVista) {
        vista = aVista;
    }

    public String getDescripcion() throws BaseException {
        supportRefresh();
        return descripcion;
    }

    public void setDescripcion(String aDescripcion) {
        descripcion = aDescripcion;
    }

    public Boolean isActivo() throws BaseException {
        supportRefresh();
        return activo;
    }

    public void setActivo(Boolean aActivo) {
        activo = aActivo;
    }

    public String getNickName() {
        return NICKNAME;
    }

    public static FiltroVista findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (FiltroVista) getObjectByOid(FiltroVista.NICKNAME, oid, aSesion);
    }

    public static FiltroVista findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (FiltroVista) getObjectByOidProxy(FiltroVista.NICKNAME, oid, aSesion);
    }

    public static FiltroVista findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (FiltroVista) getObjectByCodigo(FiltroVista.NICKNAME, codigo, aSesion);
    }

    /**
     * Requires vista and descripcion; activo is not among the checked fields.
     */
    public void beforeSave() throws BaseException {
        Validar.noNulo(vista, "Debe ingresar la Vista");
        Validar.noNulo(descripcion, "Debe ingresar la Descripción");
    }

    public String getCodigo() throws BaseException {
        return null;
    }

    public static List getFiltros(Vista vista, ISesion aSesion) throws BaseException {
        return DBFiltroVista.getFiltros(vista, aSesion);
    }


    /**
     * Loaded conditions are appended after any added earlier, and each call returns the same list
     * object, so changes the caller makes to it reach afterSave.
     */
    public List getCondicionesFiltroVista() throws BaseException {

        if (readCondFiltroVista) {
            List listaCondFilVista = CondFiltroVista.getCondicionesFiltro(this, getSesion());
            condicionesFiltroVista.addAll(listaCondFilVista);
            readCondFiltroVista = false;
        }
        return condicionesFiltroVista;
    }

    /**
     * Sets the back-reference so each condition saved by afterSave points at this filter.
     */
    public void addCondFiltroVista(CondFiltroVista aCondFiltroVista) throws BaseException {
        aCondFiltroVista.setFiltro_vista(this);
        this.condicionesFiltroVista.add(aCondFiltroVista);
    }

    /**
     * Saves the conditions in list order; an exception from one save propagates and leaves the
     * rest unsaved.
     */
    public void afterSave() throws BaseException {
        Iterator iterCondFiltro = this.condicionesFiltroVista.iterator();
        CondFiltroVista condFiltroVista = null;
        while (iterCondFiltro.hasNext()) {
            condFiltroVista = (CondFiltroVista) iterCondFiltro.next();
            condFiltroVista.save();
            condFiltroVista = null;
        }
        iterCondFiltro = null;
    }


}
