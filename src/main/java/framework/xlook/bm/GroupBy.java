/*
 * Models one stored GROUP BY fragment of a Select, held in cond_group_by with an order and an
 * active flag. Getters call supportRefresh before returning, while setters only assign, and
 * getCodigo and getDescripcion always return null. beforeSave requires orden, cond_group_by and
 * select, and getGroupByBySelect lists a Select's fragments through DBGroupBy.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBGroupBy;

import java.util.List;

public class GroupBy extends ObjetoLogico {

    public String getCodigo() throws BaseException {
        return null;
    }

    public String getDescripcion() throws BaseException {
        return null;
    }


    public static String NICKNAME = "xl.GroupBy";

    private Integer orden;
    /**
     * Group-by text for the Select; beforeSave only passes it to Validar.noNulo, so its content is
     * not examined here.
     */
    private String cond_group_by;
    private Boolean activo;
    private Select select;


    public Integer getOrden() throws BaseException {
        supportRefresh();
        return orden;
    }

    public void setOrden(Integer aOrden) {
        orden = aOrden;
    }

    public String getCond_group_by() throws BaseException {
        supportRefresh();
        return cond_group_by;
    }

    public void setCond_group_by(String aCond_group_by) {
        cond_group_by = aCond_group_by;
    }

    public Boolean isActivo() throws BaseException {
        supportRefresh();
        return activo;
    }

    public void setActivo(Boolean aActivo) {
        activo = aActivo;
    }

    public Select getSelect() throws BaseException {
        supportRefresh();
        return select;
    }

    public void setSelect(Select aSelect) {
        select = aSelect;
    }

    public String getNickName() {
        return NICKNAME;
    }

    /**
     * The inherited helper's result is cast to GroupBy, so NICKNAME must map to this class or the
     * cast throws ClassCastException.
     */
    public static GroupBy findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (GroupBy) getObjectByOid(GroupBy.NICKNAME, oid, aSesion);
    }

    public static GroupBy findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (GroupBy) getObjectByCodigo(GroupBy.NICKNAME, codigo, aSesion);
    }

    public void beforeSave() throws BaseException {
        Validar.noNulo(orden, "Debe ingresar el Orden");
        Validar.noNulo(cond_group_by, "Debe ingresar la condición Group BY");
        Validar.noNulo(select, "Debe ingresar el Select");
    }

    /**
     * Returns DBGroupBy's list for the given Select, with no filtering on activo in this method.
     */
    public static List getGroupByBySelect(Select aSelect, ISesion aSesion) throws BaseException {
        return DBGroupBy.getGroupByBySelect(aSelect, aSesion);
    }

}
