package framework.ayuda.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.ayuda.da.DBElementoRelAyuda;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.List;

/**
 * Business Object de la relación entre un elemento de ayuda y una sugerencia
 */
public class ElementoRelAyuda extends ObjetoLogico 
{
    /**
     * This relation has no code of its own.
     */
    @Override
    public String getCodigo() throws BaseException {
        return null;
    }

    /**
     * This relation has no description of its own.
     */
    @Override
    public String getDescripcion() throws BaseException {
        return null;
    }

    /**
     * Nickname de la clase en el archivo matriz
     */
    public static String NICKNAME = "hl.ElementoRelAyuda";

    // Atributos
    private Integer orden;
    private ElementoAyuda elemento;
    /**
     * This must be set before saving; beforeSave rejects a null suggestion.
     */
    private SugerenciaAyuda sugerencia_ayuda;
    private Boolean activo;

    /**
     * Retorna el valor simple del atributo orden
     *
     * @see setOrden(Integer)
     */
    public Integer getOrden() throws BaseException {
        supportRefresh();
        return orden;
    }

    /**
     * Modifica el valor del atributo orden
     *
     * @see getOrden()
     */
    public void setOrden(Integer aOrden)  {
        orden = aOrden;
    }

    /**
     * Retorna el valor de la asociación elemento
     *
     * @see setElemento(ElementoAyuda)
     */
    public ElementoAyuda getElemento() throws BaseException {
        supportRefresh();
        return elemento;
    }

    /**
     * Modifica el valor de la asociación elemento
     *
     * @see getElemento()
     */
    public void setElemento(ElementoAyuda aElemento)  {
        elemento = aElemento;
    }

    /**
     * Retorna el valor de la asociación sugerencia_ayuda
     *
     * @see setSugerencia_ayuda(SugerenciaAyuda)
     */
    public SugerenciaAyuda getSugerencia_ayuda() throws BaseException {
        supportRefresh();
        return sugerencia_ayuda;
    }

    /**
     * Modifica el valor de la asociación sugerencia_ayuda
     *
     * @see getSugerencia_ayuda()
     */
    public void setSugerencia_ayuda(SugerenciaAyuda aSugerencia_ayuda)  {
        sugerencia_ayuda = aSugerencia_ayuda;
    }

    /**
     * Retorna el valor simple del atributo activo
     *
     * @see setActivo(Boolean)
     */
    @Override
    public Boolean isActivo() throws BaseException {
        supportRefresh();
        return activo;
    }

    /**
     * Modifica el valor del atributo activo
     *
     * @see isActivo()
     */
    public void setActivo(Boolean aActivo)  {
        activo = aActivo;
    }

    /**
     * Retorna el NICKNAME de la clase
     */
    @Override
    public String getNickName() {
        return NICKNAME;
    }

    /**
     * Recupera una instancia de ElementoRel a partir de su oid
     *
     * @param oid OID del Objeto Logico a recuperar
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOid
     */
    public static ElementoRelAyuda findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (ElementoRelAyuda)getObjectByOid(NICKNAME, oid, aSesion);
    }

    /**
     * Recupera una instancia de ElementoRel a partir del codigo de la clase
     *
     * @param codigo Codigo identificador del BO
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByCodigo
     */
    public static ElementoRelAyuda findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (ElementoRelAyuda)getObjectByCodigo(NICKNAME, codigo, aSesion);
    }

    /**
     * Valida los atributos obligatorios antes de guardar el BO
     *
     * @throws BaseException
     * @see Utils.Validar
     */
    @Override
    public void beforeSave() throws BaseException 
    {
        // All three fields are required. The first null one in this order decides the error
        // message.
        Validar.noNulo(orden, "Debe ingresar el orden");
        Validar.noNulo(elemento, "Debe ingresar el elemento");
        Validar.noNulo(sugerencia_ayuda, "Debe ingresar la Sugerencia");
    }
    
    /**
     * Recupera los elementos relacionados de un elemento de ayuda
     *
     */
    public static List getElementosReleacionados(ElementoAyuda elementoAyuda, ISesion aSesion) throws BaseException {
        // This is used by ElementoAyuda.getElementosRelacionados on its first read.
        return DBElementoRelAyuda.getElementosReleacionados(elementoAyuda ,aSesion);
    }
}
