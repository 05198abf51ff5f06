package framework.xlook.bm;

/**
 * Interfaz de marca para los filtros de vista.
 */
public interface IFiltroVista {

}
