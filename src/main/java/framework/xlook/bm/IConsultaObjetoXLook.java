package framework.xlook.bm;

/**
 * Interfaz de marca para las consultas de objetos XLook.
 */
public interface IConsultaObjetoXLook {





}
