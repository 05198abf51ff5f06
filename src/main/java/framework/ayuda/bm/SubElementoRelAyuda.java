package framework.ayuda.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.ayuda.da.DBSubElementoRelAyuda;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.List;

/**
 * Business Object de la relación entre un subelemento de ayuda y una sugerencia
 */
public class SubElementoRelAyuda extends ObjetoLogico 
{

    /**
     * Nickname de la clase en el archivo matriz
     */
    public static String NICKNAME = "hl.SubElementoRelAyuda";

    // Atributos
    private Integer orden;
    /**
     * addElementoRelacionado on SubElementoAyuda sets this; beforeSave requires it.
     */
    private SubElementoAyuda subelemento;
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
     * Retorna el valor de la asociación subelemento
     *
     * @see setSubelemento(SubElementoAyuda)
     */
    public SubElementoAyuda getSubelemento() throws BaseException {
        supportRefresh();
        return subelemento;
    }

    /**
     * Modifica el valor de la asociación subelemento
     *
     * @see getSubelemento()
     */
    public void setSubelemento(SubElementoAyuda aSubelemento)  {
        subelemento = aSubelemento;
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
     * Recupera una instancia de SubElementoRel a partir de su oid
     *
     * @param oid OID del Objeto Logico a recuperar
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOid
     */
    public static SubElementoRelAyuda findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (SubElementoRelAyuda)getObjectByOid(NICKNAME, oid, aSesion);
    }

    /**
     * Recupera una instancia de SubElementoRel a partir del codigo de la clase
     *
     * @param codigo Codigo identificador del BO
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByCodigo
     */
    public static SubElementoRelAyuda findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (SubElementoRelAyuda)getObjectByCodigo(NICKNAME, codigo, aSesion);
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
        // Order, subelement and suggestion are all required; the first null one in this order
        // decides the message.
        Validar.noNulo(orden, "Debe ingresar el orden");
        Validar.noNulo(subelemento, "Debe ingresar el subelemento");
        Validar.noNulo(sugerencia_ayuda, "Debe ingresar la Sugerencia");
    }


    /**
     * Este BO no tiene código; retorna null.
     *
     * @throws BaseException
     */
    @Override
    public String getCodigo() throws BaseException 
    {
        // There is no code, so findByCodigo cannot find this object by one.
        return null;
    }


    /**
     * Este BO no tiene descripción; retorna null.
     *
     * @throws BaseException
     */
    @Override
    public String getDescripcion() throws BaseException 
    {
        // There is no description; callers must handle null.
        return null;
    }
 
    /**
     * This is read lazily by SubElementoAyuda.getSubElementosRelacionados.
     */
    public static List getSubElementosRelacionados(framework.ayuda.bm.SubElementoAyuda elementoAyuda, ISesion aSesion) throws BaseException {
        return DBSubElementoRelAyuda.getSubElementosRelacionados(elementoAyuda ,aSesion);
    }
}
