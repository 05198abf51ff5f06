/*
 * Registry contract through which the server reaches its services. These are the general and
 * security database pools, the business-object, operation, program and form-template dictionaries,
 * packages, sessions and scheduling. It also returns configuration parameters by key. The ID_
 * constants are the string identifiers for these services.
 */
package framework.applicarionServer.bl.Servicios;

import framework.request.bl.Utils.BaseException;
import framework.schedule.bm.IServicioSchedule;

public interface IServicios {
    public static final String ID_SERVICIOS = "SYS_SERVICIOS";
    public static final String ID_SERV_POOL_BD = "SYS_SERV_POOL_BD";
    /**
     * The security pool has its own identifier, separate from ID_SERV_POOL_BD, although both
     * getters below return the same IServicioPoolBD type.
     */
    public static final String ID_SERV_POOL_BD_SEGU = "SYS_SERV_POOL_BD_SEGU";//usuarios del sistema
    public static final String ID_SERV_DICC_OBJ_NEG = "SYS_DICC_OBJ_NEG";
    public static final String ID_SERV_DICC_OPERACION = "SYS_DICC_OPERACION";
    
    public static final String ID_SERV_SESIONES = "SYS_SERV_SESIONES";
    public static final String ID_SERV_DICC_PROG = "SYS_DICC_PROG";
    public static final String ID_SERV_PAQUETE = "SYS_PAQUETE";
    public static final String ID_SERV_DICC_TEMPLATE_FORM = "SYS_SERV_TEMPLATE_FORM";
    public static final String ID_SERV_SCHEDULE = "SYS_SERV_SCHEDULE";  
    public static final String ID_SERV_CIP = "SYS_SERV_CIP";  
    
    /**
     * Of the two pool getters, only the general one declares BaseException, though both take a
     * key.
     */
    public IServicioPoolBD     getServPoolBD    (String key) throws BaseException;
    public IServicioPoolBD     getServPoolBDSegu(String key);
    public IServicioDicObjNeg  getServDiccObjNeg();
    /**
     * getServicioSchedule and getServSchedule both return IServicioSchedule; the contract itself
     * does not tell them apart.
     */
    public IServicioSchedule   getServicioSchedule();
    public IServicioSesiones   getServSesiones();
    public IServicioSchedule   getServSchedule();
    public IServicioDicProgramas   getServDiccProgramas();
    public IServicioDicTemplateForm getServicioDicTemplateForm();
    public IServicioPaquetes getServPaquetes();
    public IServicioDicOperacion getServDiccOperacion();
    public String getValueParameter(String key);
    /**
     * Loads the pool service from the given file path, and reports failures as BaseException.
     */
    public void cargarServicioPoolBD(String pathFile)throws BaseException;
}
