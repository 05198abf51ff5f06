package framework.xlook.bm;

/**
 * Interfaz de marca para la configuración de consultas XLook.
 */
public interface IConfConsultaObjXLook {



}
