package framework.ayuda.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

/**
 * Business Object de un módulo de ayuda
 */
public class ModuloAyuda extends ObjetoLogico 
{
    /**
     * Nickname de la clase en el archivo matriz
     */
    public static String NICKNAME = "hl.ModuloAyuda";


    // Atributos
    private String codigo;
    private String descripcion;
    /**
     * Nullable; beforeSave does not require it.
     */
    private Boolean activo;

    /**
     * Retorna el valor simple del atributo codigo
     *
     * @see setCodigo(String)
     */
    @Override
    public String getCodigo() throws BaseException {
        // This is the real stored code, unlike ElementoAyuda, which maps getCodigo to cod_ayuda.
        supportRefresh();
        return codigo;
    }

    /**
     * Modifica el valor del atributo codigo
     *
     * @see getCodigo()
     */
    public void setCodigo(String aCodigo)  {
        codigo = aCodigo;
    }

    /**
     * Retorna el valor simple del atributo descripcion
     *
     * @see setDescripcion(String)
     */
    @Override
    public String getDescripcion() throws BaseException {
        supportRefresh();
        return descripcion;
    }

    /**
     * Modifica el valor del atributo descripcion
     *
     * @see getDescripcion()
     */
    public void setDescripcion(String aDescripcion)  {
        descripcion = aDescripcion;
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
     * Recupera una instancia de Modulo a partir de su oid
     *
     * @param oid OID del Objeto Logico a recuperar
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOid
     */
    public static ModuloAyuda findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (ModuloAyuda)getObjectByOid(NICKNAME, oid, aSesion);
    }

    /**
     * Busca un objeto logico por su OID en modo proxy;
     * @param oid Identificador del objeto logico
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOidProxy
     */
    public static ModuloAyuda findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (ModuloAyuda)getObjectByOidProxy(NICKNAME, oid, aSesion);
    }

    /**
     * Recupera una instancia de Modulo a partir del codigo de la clase
     *
     * @param codigo Codigo identificador del BO
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByCodigo
     */
    public static ModuloAyuda findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (ModuloAyuda)getObjectByCodigo(NICKNAME, codigo, aSesion);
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
        // Only codigo and descripcion are required.
        Validar.noNulo(codigo, "Debe ingresar el Código");
        Validar.noNulo(descripcion, "Debe ingresar la Descripción");
    }

}
