/*
 * Models a stored domain record with a code, description, active flag and TipoDominio, plus a list
 * of RelacionDominio children; the inherited lookup helpers find it by the NICKNAME key. Getters
 * call supportRefresh before returning a field, while setters only assign. Relations are loaded on
 * the first getRelaciones call and merged with any added through addRelacion, and afterSave then
 * saves whatever the in-memory list holds. Static finders and list queries delegate to the
 * inherited helpers or to DBDominioXLook.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBDominioXLook;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DominioXLook extends ObjetoLogico {

    /**
     * Holds both relations read from the store and relations added in memory; afterSave saves this
     * list, so a relation that was neither loaded nor added is not saved again.
     */
    private List relaciones = new ArrayList();
    /**
     * True until the first getRelaciones call loads the stored relations; nothing sets it back to
     * true, so the stored relations are read at most once per instance.
     */
    private boolean readRelaciones = true;

    public static String NICKNAME = "xl.DominioXLook";
    private String codigo;
    private String descripcion;
    private Boolean activo;
    private TipoDominio tipoDominio;

    public TipoDominio getTipoDominio() throws BaseException {
        supportRefresh();
        return tipoDominio;
    }

    public void setTipoDominio(TipoDominio aTipoDominio) {
        tipoDominio = aTipoDominio;
    }

    public String getCodigo() throws BaseException {
        supportRefresh();
        return codigo;
    }

    public void setCodigo(String aCodigo) {
        codigo = aCodigo;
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

    public static DominioXLook findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (DominioXLook) getObjectByOid(DominioXLook.NICKNAME, oid, aSesion);
    }

    public static DominioXLook findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (DominioXLook) getObjectByOidProxy(DominioXLook.NICKNAME, oid, aSesion);
    }

    public static DominioXLook findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (DominioXLook) getObjectByCodigo(DominioXLook.NICKNAME, codigo, aSesion);
    }

    /**
     * Requires codigo, descripcion and tipoDominio through Validar.noNulo, each with its own
     * message; activo is not among the checked fields.
     */
    public void beforeSave() throws BaseException {

        Validar.noNulo(codigo, "Debe ingresar el Código");
        Validar.noNulo(descripcion, "Debe ingresar la Descripción");
        Validar.noNulo(tipoDominio, "Debe ingresar el Tipo de Dominio");

    }

    /**
     * On the first call, appends the result of RelacionDominio.getRelaciones after any relations
     * already added through addRelacion, then clears the flag. Later calls return the same list
     * object, so changes the caller makes to it reach afterSave.
     */
    public List getRelaciones() throws BaseException {
        if (readRelaciones) {
            List listaRelaciones = RelacionDominio.getRelaciones(this, getSesion());
            relaciones.addAll(listaRelaciones);
            readRelaciones = false;
        }
        return this.relaciones;
    }

    /**
     * Sets the back-reference to this domain before adding, so each relation saved by afterSave
     * points at its owner; adding before the first getRelaciones call does not prevent the later
     * load.
     */
    public void addRelacion(RelacionDominio relacionDominio) throws BaseException {
        relacionDominio.setDominio(this);
        this.relaciones.add(relacionDominio);
    }

    /**
     * Calls save on each relation in list order once this object has been saved; an exception from
     * one save propagates and leaves the remaining relations unsaved.
     */
    public void afterSave() throws BaseException {
        Iterator iterRelaciones = this.relaciones.iterator();
        RelacionDominio relacionDominio = null;
        while (iterRelaciones.hasNext()) {
            relacionDominio = (RelacionDominio) iterRelaciones.next();
            relacionDominio.save();
            relacionDominio = null;
        }
        iterRelaciones = null;
    }

    public static List getAllDominios(ISesion aSesion) throws BaseException {
        return DBDominioXLook.getAllDominios(aSesion);
    }

    /**
     * True only when DominioHabilitado finds a record for this domain, the given profile and
     * application in the current session; a null lookup result means not enabled.
     */
    public boolean isHabilitado(Aplicacion aplicacion, PerfilFuncional perfilFuncional) throws BaseException {
        DominioHabilitado domHab = DominioHabilitado.getDominioHabilitado (
                this, perfilFuncional, aplicacion, getSesion() );
        if (domHab == null) return false;

        return true;
    }

    public static List getDominiosXLookByTipo(TipoDominio tipoDominio, ISesion aSesion) throws BaseException {
        return DBDominioXLook.getDominiosXLook(tipoDominio, aSesion);
    }

}
