package framework.ayuda.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

/**
 * Business Object de una sugerencia de ayuda
 */
public class SugerenciaAyuda extends ObjetoLogico 
{
    /**
     * Nickname de la clase en el archivo matriz
     */
    public static String NICKNAME = "hl.SugerenciaAyuda";


    // Atributos
    private String codigo;
    private String descripcion;
    /**
     * This is required on save, unlike in the relation objects, which point to the suggestion
     * instead.
     */
    private ElementoAyuda elemento;
    private Boolean activo;



    /**
     * Retorna el valor simple del atributo descripcion
     *
     * @see setDescripcion(String)
     */
    @Override
    public String getDescripcion() throws BaseException {
        // The description doubles as the descriptive text shown for the suggestion; it refreshes a
        // proxy first.
        supportRefresh();
        return descripcion;
    }

    /**
     * Modifica el valor del atributo descripcion
     *
     * @see getDescripcion()
     */
    public void setDescripcion(String aDescripcion) {
        descripcion = aDescripcion;
    }

    /**
     * Modifica el valor del atributo codigo
     *
     * @see getCodigo()
     */
    public void setCodigo(String aCodigo) {
        // There is no refresh here; like every setter, it only stores the value.
        codigo = aCodigo;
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
     * Recupera una instancia de Sugerencia a partir de su oid
     *
     * @param oid OID del Objeto Logico a recuperar
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOid
     */
    public static SugerenciaAyuda findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (SugerenciaAyuda)getObjectByOid(NICKNAME, oid, aSesion);
    }

    /**
     * Busca un objeto logico por su OID en modo proxy;
     * @param oid Identificador del objeto logico
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOidProxy
     */
    public static SugerenciaAyuda findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (SugerenciaAyuda)getObjectByOidProxy(NICKNAME, oid, aSesion);
    }

    /**
     * Recupera una instancia de Sugerencia a partir del codigo de la clase
     *
     * @param codigo Codigo identificador del BO
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByCodigo
     */
    public static SugerenciaAyuda findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (SugerenciaAyuda)getObjectByCodigo(NICKNAME, codigo, aSesion);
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
        // Code, description and element are required; activo may be null.
        Validar.noNulo(codigo, "Debe ingresar el Código");
        Validar.noNulo(descripcion, "Debe ingresar la Descripción");
        Validar.noNulo(elemento, "Debe ingresar el Elemento");
    }

    /**
     * Retorna el codigo de la sugerencia
     *
     * @throws BaseException
     */
    @Override
    public String getCodigo() throws BaseException {
        // This refreshes a proxy before returning the stored code that findByCodigo matches on.
        supportRefresh();
        return codigo;
    }
}
