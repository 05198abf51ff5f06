package framework.ayuda.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Business Object de un elemento de ayuda
 */
public class ElementoAyuda extends ObjetoLogico 
{
    /**
     * The framework's code for this object is cod_ayuda, so findByCodigo and listings key on it.
     */
    @Override
    public String getCodigo() throws BaseException {
        return getCod_ayuda();
    }

    /**
     * The title is used as the description of this object.
     */
    @Override
    public String getDescripcion() throws BaseException {
        return getTitulo();
    }

    /**
     * Nickname de la clase en el archivo matriz
     */
    public static String NICKNAME = "hl.ElementoAyuda";

    // Relaciones
    private List subElementos = new ArrayList();
    /**
     * True until the first call to getSubElementos; after that the list is never read from the
     * base again.
     */
    private boolean readSubElementos = true;
    private List elementosRelacionados = new ArrayList();
    /**
     * Same rule as readSubElementos, applied to elementosRelacionados.
     */
    private boolean readElementosRelacionados = true;

    // Atributos
    private String cod_ayuda;
    private String titulo;
    private ModuloAyuda modulo;
    private String objetivo;
    private Boolean activo;

    /**
     * Retorna el valor simple del atributo cod_ayuda
     *
     * @see setCod_ayuda(String)
     */
    public String getCod_ayuda() throws BaseException {
        // Every getter calls supportRefresh before reading its field, so a proxy loaded by
        // findByOidProxy can fill its attributes before the value is returned.
        supportRefresh();
        return cod_ayuda;
    }

    /**
     * Modifica el valor del atributo cod_ayuda
     *
     * @see getCod_ayuda()
     */
    public void setCod_ayuda(String aCod_ayuda)  {
        // Setters do not refresh or validate; the required fields are only checked in beforeSave.
        cod_ayuda = aCod_ayuda;
    }

    /**
     * Retorna el valor simple del atributo titulo
     *
     * @see setTitulo(String)
     */
    public String getTitulo() throws BaseException {
        supportRefresh();
        return titulo;
    }

    /**
     * Modifica el valor del atributo titulo
     *
     * @see getTitulo()
     */
    public void setTitulo(String aTitulo)  {
        titulo = aTitulo;
    }

    /**
     * Retorna el valor de la asociación modulo
     *
     * @see setModulo(ModuloAyuda)
     */
    public ModuloAyuda getModulo() throws BaseException {
        supportRefresh();
        return modulo;
    }

    /**
     * Modifica el valor de la asociación modulo
     *
     * @see getModulo()
     */
    public void setModulo(ModuloAyuda aModulo)  {
        modulo = aModulo;
    }

    /**
     * Retorna el valor simple del atributo objetivo
     *
     * @see setObjetivo(String)
     */
    public String getObjetivo() throws BaseException {
        supportRefresh();
        return objetivo;
    }

    /**
     * Modifica el valor del atributo objetivo
     *
     * @see getObjetivo()
     */
    public void setObjetivo(String aObjetivo)  {
        objetivo = aObjetivo;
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
     * Recupera una instancia de Elemento a partir de su oid
     *
     * @param oid OID del Objeto Logico a recuperar
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOid
     */
    public static ElementoAyuda findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (ElementoAyuda)getObjectByOid(NICKNAME, oid, aSesion);
    }

    /**
     * Busca un objeto logico por su OID en modo proxy;
     * @param oid Identificador del objeto logico
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOidProxy
     */
    public static ElementoAyuda findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (ElementoAyuda)getObjectByOidProxy(NICKNAME, oid, aSesion);
    }

    /**
     * Recupera una instancia de Elemento a partir del codigo de la clase
     *
     * @param codigo Codigo identificador del BO
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByCodigo
     */
    public static ElementoAyuda findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (ElementoAyuda)getObjectByCodigo(NICKNAME, codigo, aSesion);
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
        Validar.noNulo(cod_ayuda, "Debe ingresar el Código");
        Validar.noNulo(titulo, "Dene ingresar el título");
        // Only code, title and module are required; objetivo and activo may stay null.
        Validar.noNulo(modulo, "Debe ingresar el Modulo");
    }

    /**
     * Recupera la colección de subElementos, leyéndola de la base la primera vez
     *
     * @return Lista de subElementos
     * @throws BaseException
     * @see SubElementoAyuda#getSubElementos
     */
    public List getSubElementos() throws BaseException 
    {
        // Anything added through addSubElemento before the first read stays in the list, and the
        // rows read from the base are appended after it.
        if (readSubElementos == true) {
            java.util.List listaSubElementos = framework.ayuda.bm.SubElementoAyuda.getSubElementos(this,getSesion());
            // The rows are added into the same list object, so callers that keep the returned list
            // see later additions.
            subElementos.addAll(listaSubElementos);
            readSubElementos = false;
        }
        // The returned list is the internal one, and changes to it are saved by afterSave.
        return subElementos;
    }

    /**
     * Recupera la colección de elementosRelacionados, leyéndola de la base la primera vez
     *
     * @return Lista de elementosRelacionados
     * @throws BaseException
     * @see ElementoRelAyuda#getElementosReleacionados
     */
    public List getElementosRelacionados() throws BaseException 
    {
        // This is the same lazy read as getSubElementos, using a separate flag.
        if (readElementosRelacionados == true) {
            List listaEleRela = framework.ayuda.bm.ElementoRelAyuda.getElementosReleacionados(this,getSesion());
            elementosRelacionados.addAll(listaEleRela);
            readElementosRelacionados = false;
        }
        return elementosRelacionados;
    }

    /**
     * Agrega un item a la colección subElementos
     *
     */
    public void addSubElemento(SubElementoAyuda aSubElementoAyuda) throws BaseException 
    {
        // The back reference is set first because the child's beforeSave rejects a null elemento.
        aSubElementoAyuda.setElemento(this);
        subElementos.add(aSubElementoAyuda);
    }

    /**
     * Agrega un item a la colección elementosRelacionados
     *
     */
    public void addElementoRelacionado(ElementoRelAyuda aElementoRelAyuda) throws BaseException 
    {
        // This sets the owner the related item's beforeSave requires.
        aElementoRelAyuda.setElemento(this); 
        elementosRelacionados.add(aElementoRelAyuda);
    }

    /**
     * Guarda los subElementos y elementosRelacionados luego de guardar el BO
     *
     * @throws BaseException
     * @see ObjetoLogico#save
     */
    @Override
    public void afterSave() throws BaseException 
    {
        // This runs after the element is saved, so the children can reference it. It saves every
        // item held in memory, including those loaded and unchanged. If one save throws, the
        // remaining items are not saved.
        Iterator iterSubElementos = subElementos.iterator();
        while (iterSubElementos.hasNext()) {
            framework.ayuda.bm.SubElementoAyuda subElementoAyuda = (framework.ayuda.bm.SubElementoAyuda) iterSubElementos.next();
            subElementoAyuda.save();
            subElementoAyuda = null;
        }
        iterSubElementos = null;
        // Related items are saved after the subelements, in list order.
        Iterator iterElementosRel = elementosRelacionados.iterator();
        while (iterElementosRel.hasNext()) {
            framework.ayuda.bm.ElementoRelAyuda  elementoRelAyuda  = (framework.ayuda.bm.ElementoRelAyuda) iterElementosRel.next();
            elementoRelAyuda.save();
            elementoRelAyuda = null;
        }
        iterElementosRel = null;
    }

}
