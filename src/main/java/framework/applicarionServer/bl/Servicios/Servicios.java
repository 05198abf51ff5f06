/*
 * Builds the application's shared services at startup and keeps each one as a ServletContext
 * attribute under a fixed key, so code holding the context or the static instance can look them
 * up. The constructor registers the instance under SYS_SERVICIOS and in a static field. load then
 * sets the default locale, optionally loads the default database pool, and loads the dictionaries,
 * packages, sessions, schedule and CIP services in a fixed order. Getters cast the stored
 * attribute and give null for a service that was never stored.
 */
package framework.applicarionServer.bl.Servicios;

import framework.cip.bm.IServicioCIP;
import framework.cip.bm.ServicioCIP;
import framework.request.bl.Utils.BaseException;
import framework.schedule.bm.IServicioSchedule;
import framework.schedule.bm.ServicioSchedule;

import java.util.Locale;

import javax.servlet.ServletContext;

 public class Servicios implements IServicios {
     /**
      * Set by the most recent constructor call, so the last instance built wins; getServicios
      * returns null before any instance exists.
      */
     private static Servicios servicios=null;
     public static final String TIPO_FILE="FILE";
     public static final String TIPO_RESOURCE="RESOURCE";
     /**
      * Name of the init parameter whose value every file-based loader receives as its load mode.
      */
     public static final String TIPO_CARGA_ARCHIVO="TIPO_CARGA_ARCHIVO";

     private ServletContext sc=null;

     public Servicios(ServletContext aSc) {
         sc=aSc ;
         servicios=this;
         sc.setAttribute("SYS_SERVICIOS", this);
     }

     public ServletContext getServletContext() {
         return sc;
     }

  /**
   * ServletContext.getInitParameter returns null when the parameter is not declared, so callers
   * may receive null.
   */
  public String  getValueParameter(String	 paramName){
    return sc.getInitParameter(paramName);
  }

  public void load ()throws BaseException {
    setLocale();
    // The pool loads unless START_UP_DB equals NO ignoring case: "no" skips it, while null,
    // "false" or any other value loads it.
    String startUpDataBase = sc.getInitParameter("START_UP_DB");
    if ( (startUpDataBase == null) || (!startUpDataBase.toUpperCase().equals(
        "NO"))) {
      // The first call always builds and stores the pool under this key, so the second call finds
      // the attribute present and returns without loading again.
      this.cargarServicioPoolBDSegu(getKeyPoolBDDefault());
      this.cargarServicioPoolBD(getKeyPoolBDDefault());
    }
    cargarServicioDiccionarioObjNeg();
    cargarServicioDiccionarioProgramas();
    cargarServicioPaquetes();
    cargarServicioSesiones();
    cargarServicioDiccionarioOperaciones();
    cargarServicioDiccionarioTemplateForm();
    cargarServicioSchedule();
    // CIP is loaded last and receives this instance, by which point every other service has
    // already been stored in the context.
    cargarServicioCIP();

  }


  /**
   * setLocale
   */
  private void setLocale() throws BaseException {
    String locale = sc.getInitParameter("Locale");
    // Only the exact value ENGLISH changes the JVM default locale; any other value, or none,
    // leaves the default unchanged.
    if ( (locale != null) && (locale.equals("ENGLISH"))) {
      Locale.setDefault(Locale.ENGLISH);
    }
  }

  /**
    * getKeyPoolBDDefault
    */

  private String  getKeyPoolBDDefault ()throws BaseException{
    // This key serves both as the context attribute name and as the init parameter name holding
    // the pool configuration.
    return "filePoolBD";
  }

  public void cargarServicioPoolBD(String keyPoolBD)throws BaseException {

    // Reuses an existing pool, so repeated calls for the same key load it only once.
    if (sc.getAttribute(keyPoolBD) == null){
      ServicioPoolBD servicioPoolBD = new ServicioPoolBD();
      servicioPoolBD.setKeyPoolBD(keyPoolBD,getValueParameter(keyPoolBD),getValueParameter(TIPO_CARGA_ARCHIVO));
      servicioPoolBD.load ();
      sc.setAttribute(keyPoolBD, servicioPoolBD);
    }
  }

  /**
   * Unlike cargarServicioPoolBD, this always builds a new pool and replaces whatever was stored
   * under the key.
   */
  public void cargarServicioPoolBDSegu(String keyPoolBD)throws BaseException {
    ServicioPoolBD servicioPoolBD = new ServicioPoolBD();
    servicioPoolBD.setKeyPoolBD(keyPoolBD,getValueParameter(keyPoolBD),getValueParameter(TIPO_CARGA_ARCHIVO));
    servicioPoolBD.load ();
    sc.setAttribute(keyPoolBD, servicioPoolBD);
  }


  public void cargarServicioDiccionarioOperaciones() throws BaseException{
    ServicioDicOperacion servicioDicOperacion=new ServicioDicOperacion();
    // A null file name is passed to the loader unchanged if the parameter is not declared.
    String xmlConfigDiccOperacion=sc.getInitParameter("fileDicOperacion");
    servicioDicOperacion.load(xmlConfigDiccOperacion,getValueParameter(TIPO_CARGA_ARCHIVO));
    // The attribute key must match the one read by getServDiccOperacion, or that getter returns
    // null.
    sc.setAttribute("SYS_DICC_OPERACION", servicioDicOperacion);

  }

  public void cargarServicioSchedule() throws BaseException{
    IServicioSchedule servicioSchedule=new ServicioSchedule();
    servicioSchedule.load();
    sc.setAttribute("SYS_SERV_SCHEDULE", servicioSchedule);

  }

  public void cargarServicioCIP() throws BaseException{
    IServicioCIP servicioCIP=new ServicioCIP();
    servicioCIP.setServicios(this);
    servicioCIP.load();
    sc.setAttribute("SYS_SERV_CIP", servicioCIP);

  }



  public void cargarServicioDiccionarioObjNeg() throws BaseException{
    ServicioDicObjNeg servicioDicObjNeg=new ServicioDicObjNeg();
    String xmlConfigDiccObjNeg=sc.getInitParameter("fileDicObjNeg");
    servicioDicObjNeg.load(xmlConfigDiccObjNeg,getValueParameter(TIPO_CARGA_ARCHIVO));
    sc.setAttribute("SYS_DICC_OBJ_NEG", servicioDicObjNeg);
  }

  public void cargarServicioDiccionarioTemplateForm() throws BaseException{
    ServicioDicTemplateForm servicioDicTemplateForm=new ServicioDicTemplateForm();
    String xmlConfigDiccTemplateForm=sc.getInitParameter("fileDicTemplateForm");
    servicioDicTemplateForm.load(xmlConfigDiccTemplateForm,getValueParameter(TIPO_CARGA_ARCHIVO));
    sc.setAttribute("SYS_SERV_TEMPLATE_FORM", servicioDicTemplateForm);
  }

  public void cargarServicioDiccionarioProgramas() throws BaseException {
    ServicioDicProgramas servicioDicProgramas=new ServicioDicProgramas();
    String xmlConfigDiccProgramas=sc.getInitParameter("fileDicPrograma");
    servicioDicProgramas.load(xmlConfigDiccProgramas,getValueParameter(TIPO_CARGA_ARCHIVO));
    sc.setAttribute("SYS_DICC_PROG" , servicioDicProgramas);
  }

  public void cargarServicioPaquetes () throws BaseException {
    ServicioPaquetes servicioPaquetes=new ServicioPaquetes();
    String xmlConfigPaquetes=sc.getInitParameter("fileDicPaquete");
    servicioPaquetes.load(xmlConfigPaquetes,getValueParameter(TIPO_CARGA_ARCHIVO));
    sc.setAttribute("SYS_PAQUETE", servicioPaquetes);
  }

  public void cargarServicioSesiones() throws BaseException {
    ServicioSesiones servicioSesiones=new ServicioSesiones();
    // No configuration is read; the sessions service is only constructed and stored.
    sc.setAttribute("SYS_SERV_SESIONES" , servicioSesiones);
  }
  /**
   * Loads the pool lazily: if nothing is stored under the key, it loads it through
   * cargarServicioPoolBD and then reads the attribute again.
   */
  public IServicioPoolBD getServPoolBD(String keyPoolBD)throws BaseException{
    IServicioPoolBD servPoolBD=(IServicioPoolBD)sc.getAttribute(keyPoolBD);
      if (servPoolBD == null){
        this.cargarServicioPoolBD(keyPoolBD);
      }
      return (IServicioPoolBD)sc.getAttribute(keyPoolBD);
  }

  /**
   * Does no lazy loading, so it returns null for a key whose pool was never stored.
   */
  public IServicioPoolBD getServPoolBDSegu(String keyPoolBD){
    return (IServicioPoolBD)sc.getAttribute(keyPoolBD);
  }

  public IServicioDicObjNeg getServDiccObjNeg(){
    return (IServicioDicObjNeg)sc.getAttribute("SYS_DICC_OBJ_NEG");
  }

  public IServicioDicOperacion getServDiccOperacion(){
    return (IServicioDicOperacion)sc.getAttribute("SYS_DICC_OPERACION");
  }

  public IServicioDicProgramas getServDiccProgramas(){
    return (IServicioDicProgramas)sc.getAttribute("SYS_DICC_PROG");
  }

  public IServicioPaquetes getServPaquetes() {
    return (IServicioPaquetes)sc.getAttribute("SYS_PAQUETE");
  }

  public IServicioSchedule getServicioSchedule() {
    return (IServicioSchedule)sc.getAttribute("SYS_SERV_SCHEDULE");
  }

  public IServicioSesiones getServSesiones(){
    return (IServicioSesiones)sc.getAttribute("SYS_SERV_SESIONES");
  }
   public static IServicios getServicios() {
     return servicios;
  }

  public IServicioDicTemplateForm getServicioDicTemplateForm(){
    return (IServicioDicTemplateForm)sc.getAttribute("SYS_SERV_TEMPLATE_FORM");
  }

  /**
   * Reads the same attribute as getServicioSchedule.
   */
  public IServicioSchedule getServSchedule(){
    return (IServicioSchedule)sc.getAttribute("SYS_SERV_SCHEDULE");
  }


}
