package framework.request.bl.Operaciones;

import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Interfaz que deben implementar todas los clases que
 * se utilizan como controlador de las operaciones.
 *
 */

public abstract interface IOperation
{
  /**
   * Establece el tipo de operacion ( Normal, Impresion)
   * @param aTipoOperacion
   * @throws BaseException
   */
  public abstract void setTipoOperacion(String aTipoOperacion)
    throws BaseException;
  
  /**
   * Establece el nombre de la operacion
   * @param aNombreOperacion
   * @throws BaseException
   */
  public abstract void setNombreOperacion(String aNombreOperacion)
    throws BaseException;
  
  /**
   * Establece el protocolo de respuesta
   * @param aProtocoloRespuesta
   * @throws BaseException
   */
  public abstract void setProtocoloRespuesta(String aProtocoloRespuesta)
    throws BaseException;
  
  /**
   * Establece el nombre de la clase que se corresponde con la operacion
   * @param aClassNameOperacion
   * @throws BaseException
   */
  public abstract void setClassNameOperacion(String aClassNameOperacion)
    throws BaseException;


  /**
   * The map the operation fills. HttpXMLProcessor reads its "XML" entry as a StringBuffer once
   * processing ends.
   */
  public abstract void setResult(MapDatos aResult);


  /**
   * HttpXMLProcessor passes the services stored in the servlet context under SYS_SERVICIOS.
   */
  public abstract void setServicios(IServicios sys);
  /**
   * Devuelve el tipo de operacion ( Normal, Impresion)
   * @throws BaseException
   * @return
   */
  public abstract String getTipoOperacion()
    throws BaseException;
  
  /**
   * Devuelve el nombre de la operacion
   * @throws BaseException
   * @return
   */
  public abstract String getNombreOperacion()
    throws BaseException;
  
  /**
   * Devuelve el protocolo de respuesta
   * @throws BaseException
   * @return
   */
  public abstract String getProtocoloRespuesta()
    throws BaseException;
  
  /**
   * Devuelve el nombre de la clase relacionada con la operacion
   * @throws BaseException
   * @return
   */
  public abstract String getClassNameOperacion()
    throws BaseException;
  
  /**
   * Devuelve el request de la solicitud Http. Cuando la operacion
   * se utilizar en modo JSP debe contar con este dato
   * @return
   */
  public abstract HttpServletRequest getHttpServletRequest();
  
  /**
   * Establece el request de la solicitud Http. Cuando la operacion
   * se utilizar en modo JSP debe contar con este dato
   * @param httpServletRequest
   */
  public abstract void setHttpServletRequest(HttpServletRequest httpServletRequest);
  
  /**
   * Devuelve el response de la solicitud Http. Cuando la operacion
   * se utilizar en modo JSP debe contar con este dato
   * @return
   */
  public abstract HttpServletResponse getHttpServletResponse();
  
  /**
   * Establece el response de la solicitud Http. Cuando la operacion
   * se utilizar en modo JSP debe contar con este dato
   * @param httpServletResponse
   */
  public abstract void setHttpServletResponse(HttpServletResponse httpServletResponse);
  
  /**
   * Devuelve el mapa de datos resultantes de la ejecucion
   * @return
   */
  public abstract MapDatos getResult();
  
  /**
   * Devuelve el objeto que contiene la posicion de memoria de los servicios
   * @return
   */
  public abstract IServicios getServicios();
  
  /**
   * Finaliza el proceso de la operacion
   * @throws BaseException
   */
  public abstract void finOperacion()
    throws BaseException;

  
  /**
   * May be null when the request carries NO_SESSION or its oid maps to no session.
   */
  public abstract void setMiSesion(ISesion miSesion);

  /**
   * Counterpart of setMiSesion; callers must allow for null.
   */
  public abstract ISesion getSesion();
  
  /**
   * Valida los parametros
   * @param mapaDatos
   * @throws BaseException
   */
  public abstract void validarParametros(MapDatos mapaDatos)
    throws BaseException;

  
  /**
   * Receives the same request map as execute; Operation keeps it and links the session to the user
   * and application.
   */
  public abstract void beforeExecute(MapDatos mapaDatos)
    throws BaseException;

  
  /**
   * Does the operation's own work. Output reaches the client through the result map. When run as a
   * scheduled job, Operation passes null here.
   */
  public abstract void execute(MapDatos mapaDatos)
    throws BaseException;

  /**
   * Luego de ejecutar es utilizado para realizar WriteXML
   * y par personalizar los metodos para cada operacion
   * @param mapaDatos
   * @throws BaseException
   */
  public abstract void afterExecute(MapDatos mapaDatos)
    throws BaseException;
  

  /**
   * Needed by operations that read servlet context attributes.
   */
  public abstract void setServletContext(ServletContext paramServletContext)
    throws BaseException;
}
