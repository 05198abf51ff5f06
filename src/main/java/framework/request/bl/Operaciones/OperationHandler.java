package framework.request.bl.Operaciones;

import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.log.bm.Logger;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Se encarga de ejectuar una {@link IOperation}, validar la infomacion de entrada, crear los objetos
 * necesarios para ejecutar una operacion y liberar los recursos.
 */
public class OperationHandler{

  private String tipoOperacion;

  private String nombreOperacion;

  private String protocoloRespuesta;

  private String classNameOperation;

  private MapDatos result=null;

  private IServicios servicios=null;

  private ISesion miSesion;


  private ServletContext servletContext;

  public OperationHandler() {
  }

  public void setServletContext(ServletContext aServletContext)
    throws BaseException{
    servletContext=aServletContext;
  }

  public ServletContext getServletContext()
    throws BaseException{
    return servletContext;
  }

  public void setResult(MapDatos aResult){
    result=aResult;
  }

  public MapDatos getResult(){
    return result;
  }

  public void setTipoOperacion(String aTipoOperacion)
    throws BaseException{
    tipoOperacion=aTipoOperacion;
  }

  public String getTipoOperacion()
    throws BaseException{
    return tipoOperacion;
  }

  public void setNombreOperacion(String aNombreOperacion)
    throws BaseException{
    nombreOperacion=aNombreOperacion;
  }

  public String getNombreOperacion()
    throws BaseException{
    return nombreOperacion;
  }

  public void setProtocoloRespuesta(String aProtocoloRespuesta)
    throws BaseException{
    protocoloRespuesta=aProtocoloRespuesta;
  }

  public String getProtocoloRespuesta()
    throws BaseException{
    return protocoloRespuesta;
  }

  public void setClassNameOperacion(String aClassNameOperation)
    throws BaseException{
    classNameOperation=aClassNameOperation;
  }

  public String getClassNameOperation()
    throws BaseException{
    return classNameOperation;
  }

  public void setServicios(IServicios aServicios){
    servicios=aServicios;
  }

  /**
   * Stores the session first, then clears its connections. Any exception from the cast or the
   * clearing is ignored, so the session is kept even if it is not a Sesion.
   */
  public void setMiSesion(ISesion miSesion){
    this.miSesion=miSesion;
    try{
      ( (Sesion) miSesion).limpiarConexion();
      ( (Sesion) miSesion).limpiarConexionSegu();
    }
    catch (Exception e){}
  }

  public IServicios getServicios(){
    return servicios;
  }

  public ISesion getMiSesion(){
    return miSesion;
  }

  /**
   * Crea una {@link IOperation}, completa las propiedades necesarias para su ejecucion,
   * luego ejecuta las fases de la operacion. Captura las excepciones producidas en la aplicacion. Si no ocurre ningun error
   * hace un commit de la base de datos, o un rollback si se pidio con "sys_rollback". En caso de error hace un rollback.
   * Al final siempre libera las conexiones a las base de datos.
   * @param mapaDatos datos de entrada de la operacion.
   * @param httpServletRequest el httpServletRequest de la solicitud.
   * @param httpServletResponse el httpServletResponse de la solicitud.
   * @throws BaseException si ocurre un error al ejecutar la operacion.
   */

  public void process(MapDatos mapaDatos,
                      HttpServletRequest httpServletRequest,
                      HttpServletResponse httpServletResponse) throws
    BaseException{

    // A new operation is built on every call, so tipoOperacion and classNameOperation must be set
    // before process runs.
    FactoryOperation factOper= new FactoryOperation(getTipoOperacion());
    IOperation operacion=factOper.getNewOperation(getClassNameOperation());
    operacion.setHttpServletRequest(httpServletRequest);
    operacion.setHttpServletResponse(httpServletResponse);
    operacion.setServletContext(getServletContext());
    operacion.setNombreOperacion(getNombreOperacion());
    operacion.setClassNameOperacion(getClassNameOperation());
    operacion.setProtocoloRespuesta(getProtocoloRespuesta());
    operacion.setServicios(getServicios());
    operacion.setMiSesion(getMiSesion());
    // result is handed over as is and may still be null.
    operacion.setResult(result);
    try{
      // The phases run in this order. An exception in any of them skips the remaining phases and
      // the commit.
      operacion.beforeExecute(mapaDatos);
      operacion.validarParametros(mapaDatos);
      operacion.execute(mapaDatos);
      operacion.afterExecute(mapaDatos);
      if(getMiSesion()!=null)
      {
        // Rolls back only when sys_rollback is exactly "s". A missing key or any other value
        // commits. The key is checked first so the value is read only when it is present.
        if (mapaDatos.containsKey("sys_rollback") && mapaDatos.getString("sys_rollback").equals("s"))
          getMiSesion().rollBackTransaction();
        else
          getMiSesion().commitTransaction();
      }
    }
    catch (Exception ex){
      // On failure the error is logged, the transaction is rolled back and traerError rethrows, so
      // process never returns normally after an exception.
      Logger.loguearExepcion(operacion.getNombreOperacion(),null,ex,getMiSesion());
      if(getMiSesion()!=null) getMiSesion().rollBackTransaction();
      traerError(ex);
    }
    finally{
      // Runs on success and on failure. The session connection is freed before finOperacion is
      // called.
      if(getMiSesion()!=null) getMiSesion().FreeConnection();
      operacion.finOperacion();
    }

  }

  /**
   * Determina el tipo de una excepcion y la vuelve a lanzar como ExceptionValidation o BaseException.
   * @param e excepcion a procesar.
   * @throws BaseException siempre, con la excepcion convertida.
   */

  private void traerError(Exception e) throws
    BaseException{
    // Checked first so a validation error keeps its ExceptionValidation type and prints no stack
    // trace.
    if (e instanceof ExceptionValidation) {
      throw new ExceptionValidation(e, e.getMessage());
    }
    else if (e instanceof BaseException) {
      e.printStackTrace();
      throw new BaseException(e, e.getMessage());
    }
    else {
      e.printStackTrace();
      // Only the message is carried over; the original exception is not attached as cause.
      throw new BaseException(e.getMessage());
    }
  }


  /**
   * Without a session nothing is logged.
   */
  public void loguear(String observacion) throws BaseException {
    if (getMiSesion() != null)
    {
      Logger.loguearEjecutarOperacionProd(getNombreOperacion(), observacion,getMiSesion()  );
    }
  }

}
