/*
 * Models one stored FROM clause fragment of a Select, with an order and an active flag. Getters
 * call supportRefresh before returning, while setters only assign, and getCodigo and
 * getDescripcion always return null. beforeSave requires select, orden and clausula_from, and
 * getFromBySelect lists a Select's fragments through DBFrom.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBFrom;

import java.util.List;

public class From extends ObjetoLogico {

    public String getCodigo() throws BaseException {
        return null;
    }

    public String getDescripcion() throws BaseException {
        return null;
    }


    public static String NICKNAME = "xl.From";
   
    private Select select;
    private Integer orden;
    /**
     * Clause text for the Select; beforeSave only passes it to Validar.noNulo, so its content is
     * not examined here.
     */
    private String clausula_from;
    private Boolean activo;


    public Select getSelect() throws BaseException {
        supportRefresh();
        return select;
    }

    public void setSelect(Select aSelect) {
        select = aSelect;
    }

    public Integer getOrden() throws BaseException {
        supportRefresh();
        return orden;
    }

    public void setOrden(Integer aOrden) {
        orden = aOrden;
    }

    public String getClausula_from() throws BaseException {
        supportRefresh();
        return clausula_from;
    }

    public void setClausula_from(String aClausula_from) {
        clausula_from = aClausula_from;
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

    /**
     * The inherited helper's result is cast to From, so NICKNAME must map to this class or the
     * cast throws ClassCastException.
     */
    public static From findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (From) getObjectByOid(From.NICKNAME, oid, aSesion);
    }

    public static From findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (From) getObjectByCodigo(From.NICKNAME, codigo, aSesion);
    }

    public void beforeSave() throws BaseException {
        Validar.noNulo(select, "Debe ingresar el Select");
        Validar.noNulo(orden, "Debe ingresar el Orden");
        Validar.noNulo(clausula_from, "Debe ingresar la Clausula From");
    }

    /**
     * Returns DBFrom's list for the given Select as is, with no filtering on activo in this
     * method.
     */
    public static List getFromBySelect(Select aSelect, ISesion aSesion) throws BaseException {
        return DBFrom.getFromBySelect(aSelect, aSesion);
    }

}
