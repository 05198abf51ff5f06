/*
 * Models a stored column entry of a Select: its order, physical name, field and table aliases,
 * type, nickname, confidence level and active flag. Getters call supportRefresh before returning,
 * while setters only assign, and beforeSave checks the values a column needs before it is stored.
 * FiltroCampoUsuario reads alias_tabla and alias_campo to write the qualified column name into
 * filter SQL. Static helpers find entries by oid or code through the inherited helpers, list a
 * Select's entries through DBField, and build code-to-label tables for type, column and total
 * options.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBField;

import java.util.Hashtable;
import java.util.List;

public class Field extends ObjetoLogico {

    /**
     * Both getCodigo and getDescripcion always return null; this type keeps no code or description
     * of its own.
     */
    public String getCodigo() throws BaseException {
        return null;
    }

    public String getDescripcion() throws BaseException {
        return null;
    }



    public static String NICKNAME = "xl.Field";

    /**
     * Type code that getTipos maps to its business-object label.
     */
    public static final String OBJ_NEG = "OBJ_NEG";
    /**
     * Column type code listed by getTiposColCamposXLook.
     */
    public static final String TIPO_COL_AUTOMATICA = "AUTO";

    /**
     * Total type codes listed by getTiposTotalesCamposXLook, together with TIPO_TOT_PROM.
     */
    public static final String TIPO_TOT_SUMA = "SUMA";
    public static final String TIPO_TOT_PROM = "PROM";

    private Integer orden;
    private Select select;
    private String nombre_fisico;
    /**
     * Joined with alias_tabla as alias_tabla.alias_campo in filter conditions; for table alias t
     * and field alias nom the column is written as t.nom.
     */
    private String alias_campo;
    private String alias_tabla;
    private String tipo;
    private String nickname;
    private Integer nivel_confidencia;
    private Boolean activo;
    
    
    public Integer getOrden() throws BaseException {
        supportRefresh();
        return orden;
    }

    public void setOrden(Integer aOrden) {
        orden = aOrden;
    }

    public Select getSelect() throws BaseException {
        supportRefresh();
        return select;
    }

    public void setSelect(Select aSelect) {
        select = aSelect;
    }

    public String getNombre_fisico() throws BaseException {
        supportRefresh();
        return nombre_fisico;
    }

    public void setNombre_fisico(String aNombre_fisico) {
        nombre_fisico = aNombre_fisico;
    }

    public String getAlias_campo() throws BaseException {
        supportRefresh();
        return alias_campo;
    }

    public void setAlias_campo(String aAlias_campo) {
        alias_campo = aAlias_campo;
    }

    public String getAlias_tabla() throws BaseException {
        supportRefresh();
        return alias_tabla;
    }

    public void setAlias_tabla(String aAlias_tabla) {
        alias_tabla = aAlias_tabla;
    }

    public String getTipo() throws BaseException {
        supportRefresh();
        return tipo;
    }

    public void setTipo(String aTipo) {
        tipo = aTipo;
    }

    public String getNickname() throws BaseException {
        supportRefresh();
        return nickname;
    }

    public void setNickname(String aNickname) {
        nickname = aNickname;
    }

    public Integer getNivel_confidencia() throws BaseException {
        supportRefresh();
        return nivel_confidencia;
    }

    public void setNivel_confidencia(Integer aNivel_confidencia) {
        nivel_confidencia = aNivel_confidencia;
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

    public static Field findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (Field) getObjectByOid(Field.NICKNAME, oid, aSesion);
    }

    public static Field findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (Field) getObjectByOidProxy(Field.NICKNAME, oid, aSesion);
    }

    public static Field findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (Field) getObjectByCodigo(Field.NICKNAME, codigo, aSesion);
    }

    /**
     * Requires orden, select, nombre_fisico, alias_campo and alias_tabla; tipo, nickname,
     * nivel_confidencia and activo are not among the checked fields.
     */
    public void beforeSave() throws BaseException {
        Validar.noNulo(orden, "Debe ingresar el Orden");
        Validar.noNulo(select, "Debe ingresar el Select");
        Validar.noNulo(nombre_fisico, "Debe ingresar el Nombre Físico");
        Validar.noNulo(alias_campo, "Debe ingresar el alias");
        Validar.noNulo(alias_tabla, "Debe ingresar el Alias de la Tabla");
        
    }

    /*
     * Obtiene los campos que correspondan a un Select Dado
     */
    public static List getFields ( Select aSelect, ISesion aSesion )  throws BaseException {
        return DBField.getFieldsBySelect(aSelect, aSesion);
    }

    /**
     * Builds a new Hashtable on each call, so a caller may change the result without affecting
     * later calls; it holds the single entry OBJ_NEG.
     */
    public static Hashtable getTipos () throws BaseException {

        Hashtable tipos = new Hashtable();
        tipos.put(Field.OBJ_NEG, "Objeto Negocio");

        return tipos;

    }

    public static Hashtable getTiposColCamposXLook () throws BaseException {

        Hashtable tipos = new Hashtable();
        tipos.put(Field.TIPO_COL_AUTOMATICA, "Automática");

        return tipos;

    }

    /**
     * Maps PROM and SUMA to their labels; because it is a Hashtable, iterating it does not follow
     * the order of the put calls.
     */
    public static Hashtable getTiposTotalesCamposXLook () throws BaseException {

        Hashtable tipos = new Hashtable();
        tipos.put(Field.TIPO_TOT_PROM, "Promedio");
        tipos.put(Field.TIPO_TOT_SUMA, "Suma");

        return tipos;

    }

}
