package framework.ayuda.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.ayuda.da.DBSubElementoAyuda;
import framework.ayuda.da.DBSubElementoRelAyuda;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Business Object de un subelemento de ayuda
 */
public class SubElementoAyuda extends ObjetoLogico 
{
    /**
     * A subelement has no code of its own, so findByCodigo has nothing to match on.
     */
    @Override
    public String getCodigo() throws BaseException {
        return null;
    }

    /**
     * A subelement has no description of its own.
     */
    @Override
    public String getDescripcion() throws BaseException {
        return null;
    }

    /**
     * Nickname de la clase en el archivo matriz
     */
    public static String NICKNAME = "hl.SubElementoAyuda";

    // Relaciones
    private List elementosRelacionados = new ArrayList();
    /**
     * True until the first call to getSubElementosRelacionados; after that the list is never read
     * from the base again.
     */
    private boolean readElementosRelacionados = true;

    // Atributos
    private ElementoAyuda elemento;
    private Integer orden;
    private String titulo;
    private String cuerpo;
    private Boolean activo;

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
        // addSubElemento sets this, and beforeSave requires it to be non-null.
        elemento = aElemento;
    }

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
     * Retorna el valor simple del atributo cuerpo
     *
     * @see setCuerpo(String)
     */
    public String getCuerpo() throws BaseException {
        supportRefresh();
        return cuerpo;
    }

    /**
     * Modifica el valor del atributo cuerpo
     *
     * @see getCuerpo()
     */
    public void setCuerpo(String aCuerpo)  {
        cuerpo = aCuerpo;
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
     * Recupera una instancia de SubElemento a partir de su oid
     *
     * @param oid OID del Objeto Logico a recuperar
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOid
     */
    public static SubElementoAyuda findByOid(Integer oid, ISesion aSesion) throws BaseException {
        return (SubElementoAyuda)getObjectByOid(NICKNAME, oid, aSesion);
    }

    /**
     * Busca un objeto logico por su OID en modo proxy;
     * @param oid Identificador del objeto logico
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico
     * @throws BaseException
     * @see ObjetoLogico#getObjectByOidProxy
     */
    public static SubElementoAyuda findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
        return (SubElementoAyuda)getObjectByOidProxy(NICKNAME, oid, aSesion);
    }

    /**
     * Recupera una instancia de SubElemento a partir del codigo de la clase
     *
     * @param codigo Codigo identificador del BO
     * @param aSesion Sesion donde se recupera el Objeto Logico
     * @return Objeto Logico recuperado
     * @throws BaseException
     * @see ObjetoLogico#getObjectByCodigo
     */
    public static SubElementoAyuda findByCodigo(String codigo, ISesion aSesion) throws BaseException {
        return (SubElementoAyuda)getObjectByCodigo(NICKNAME, codigo, aSesion);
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
        // cuerpo and activo are optional; element, order and title are required.
        Validar.noNulo(elemento, "Debe ingresar el elemento");
        Validar.noNulo(orden, "Debe ingresar el Orden");
        Validar.noNulo(titulo, "Debe ingresar el Título");
    }

    /**
     * Recupera los subElementos de un elemento de ayuda
     *
     */
    public static List getSubElementos(ElementoAyuda elementoAyuda, ISesion aSesion) throws BaseException {
        // This is used by ElementoAyuda.getSubElementos on its first read.
        return DBSubElementoAyuda.getSubElementos(elementoAyuda ,aSesion);
    }

    /**
     * Recupera los elementos relacionados de un subelemento de ayuda
     *
     */
    public static List getSubElementosRelacionados(framework.ayuda.bm.SubElementoAyuda elementoAyuda, ISesion aSesion) throws BaseException {
        // This delegates to the same query as SubElementoRelAyuda.getSubElementosRelacionados.
        return DBSubElementoRelAyuda.getSubElementosRelacionados(elementoAyuda ,aSesion);
    }
    
    /**
     * Agrega un item a la colección elementosRelacionados
     *
     */
    public void addElementoRelacionado(SubElementoRelAyuda aSubElementoRelAyuda) throws BaseException 
    {
        // The back reference is set so the child's beforeSave accepts it.
        aSubElementoRelAyuda.setSubelemento(this);
        elementosRelacionados.add(aSubElementoRelAyuda);
    }
    
    
    /**
     * Guarda los elementosRelacionados luego de guardar el BO
     *
     * @throws BaseException
     * @see ObjetoLogico#save
     */
    @Override
    public void afterSave() throws BaseException 
    {
        // This runs after this subelement is saved, so each relation can point to it. Every item
        // in the list is saved, including loaded ones, and an exception stops the loop.
        Iterator itersubElementosRel = elementosRelacionados.iterator();
        while (itersubElementosRel.hasNext()) {
            SubElementoRelAyuda subelementoRelAyuda = (SubElementoRelAyuda) itersubElementosRel.next();
            subelementoRelAyuda.save();
            subelementoRelAyuda = null;
        }
        itersubElementosRel = null;
    }
    
    
    /**
     * Recupera la colección de elementosRelacionados, leyéndola de la base la primera vez
     *
     * @return Lista de elementosRelacionados
     * @throws BaseException
     * @see SubElementoRelAyuda#getSubElementosRelacionados
     */
    public List getSubElementosRelacionados() throws BaseException 
    {
        // Items added before the first read are kept, and the rows from the base are appended
        // after them.
        if (readElementosRelacionados == true) {
            List listaSubEleRela = framework.ayuda.bm.SubElementoRelAyuda.getSubElementosRelacionados(this,getSesion());
            elementosRelacionados.addAll(listaSubEleRela);
            // The flag is cleared only after the read succeeds, so a failed read is retried on the
            // next call.
            readElementosRelacionados = false;
        }
        return elementosRelacionados;
    }

}
