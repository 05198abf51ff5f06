package framework.xlook.bm;

/**
 * Interfaz de marca para los filtros de objetos XLook.
 */
public interface IFiltroObjetoXLook {

}
