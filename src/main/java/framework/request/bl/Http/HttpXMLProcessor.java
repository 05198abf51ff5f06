/*
 * Handles one servlet request from start to finish. XMLHandler turns the request into a parameter
 * map, and the operation name is looked up in the operation dictionary to find its class. An
 * OperationHandler is then set up with that class, the services from the servlet context and a
 * session found by oid. After the handler runs, the "XML" buffer left in the result map is wrapped
 * in a JSON-like object or an XML RESPONSE element and written, deflated when requested and large
 * enough. Validation failures and other exceptions reset the buffer and write a body that carries
 * only a status and a message.
 */
package framework.request.bl.Http;

import framework.applicarionServer.bl.Configuracion.DefOperacion;
import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Servicios.Servicios;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.op.Seguridad.LoginAutenticacionWindows;
import framework.applicarionServer.op.Seguridad.LoginSistema;
import framework.request.bl.Operaciones.OperationHandler;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.XMLHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class HttpXMLProcessor
{
  private static final String CONTENT_TYPE = "text/xml";
  private static final String COMPRESION_TEXT = "compresion/xml";
  private static final String ERROR = "ERROR";
  private static final String ERROR_VALIDACION = "ERROR_VALIDACION";
  
  private static final String OK = "OK";
  private String replyHeaderWINDOWS;
  private String replyHeaderLINUX;
  /**
   * Per-request status and message. Both are reset at the start of processRequest and read by the
   * response writers, and they are instance state shared by every call on the same object.
   */
  private String status;
  private String mensaje;
  
  public HttpXMLProcessor()
  {
    this.replyHeaderWINDOWS = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" standalone=\"yes\"?>\n";
    this.replyHeaderLINUX = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n";
  }
  
  public void processRequest(HttpServletRequest req, HttpServletResponse res, HttpServlet servlet)
    throws ServletException, IOException, Exception
  {
    StringBuffer resultXML = new StringBuffer("");
    String protocoloResp = "";
    boolean usarCompresion = false;
    MapDatos resultado = new HashTableDatos();
    this.status = "OK";
    this.mensaje = "";
    // Services are read from the servlet context attribute SYS_SERVICIOS, while the operation
    // definition below comes from the static Servicios.getServicios().
    IServicios servicios = (IServicios)servlet.getServletContext().getAttribute("SYS_SERVICIOS");
    

    OperationHandler operationHandler = null;
    try
    {
      XMLHandler handler = new XMLHandler();
      MapDatos params = handler.execute(req);
      
      String op = params.getString("sys_nombre_oper");
      
      // Optional keys default to an empty string, so the later equals checks see "" rather than
      // null.
      String tipoOp = "";
      if (params.containsKey("sys_tipo_oper")) {
        tipoOp = params.getString("sys_tipo_oper");
      }
      protocoloResp = "";
      if (params.containsKey("sys_protocolo_resp")) {
        protocoloResp = params.getString("sys_protocolo_resp");
      }
      // Compression is requested only by the exact value SI; the operation definition and the size
      // threshold are checked later.
      if ((params.containsKey("sys_compresion")) && 
        (params.getString("sys_compresion").equals("SI"))) {
        usarCompresion = true;
      }
      operationHandler = new OperationHandler();
      operationHandler.setProtocoloRespuesta(protocoloResp);
      operationHandler.setServletContext(servlet.getServletContext());
      

      operationHandler.setTipoOperacion(tipoOp);
      operationHandler.setNombreOperacion(op);
      

      // A missing definition or a missing class becomes a validation error, answered with status
      // ERROR_VALIDACION rather than ERROR.
      DefOperacion defOper = Servicios.getServicios().getServDiccOperacion().getDiccionarioOperacion().getDefOperacion(op);
      if (defOper == null) {
        throw new ExceptionValidation(null, "Falta definir la operación " + op + " en el archivo XML");
      }
      String classNameOperation = defOper.getClase();
      if (classNameOperation == null) {
        throw new ExceptionValidation(null, "Operación:" + op + " no definida en archivo de configuración");
      }
      operationHandler.setClassNameOperacion(classNameOperation);
      operationHandler.setServicios(servicios);
      // Requests carrying the NO_SESSION key skip session lookup entirely. All other requests must
      // send sys_oid_sesion, or getBuscarSesion throws a validation error.
      if (!params.containsKey("NO_SESSION"))
      {
        operationHandler.setMiSesion(getBuscarSesion(params, servicios));
        // An oid that matches no session is revived by running LoginSistema with
        // reutilizarOidSession set and then looking the session up again. The LoginSistema and
        // LoginAutenticacionWindows operations are excluded from this.
        if ((operationHandler.getMiSesion() == null) && 
          (params.containsKey("sys_oid_sesion")) && 
          (params.getString("sys_nombre_oper") != null) && 
          (!params.getString("sys_nombre_oper").equals("LoginSistema")) && 
          (!params.getString("sys_nombre_oper").equals("LoginAutenticacionWindows")))
        {


          LoginSistema loginSistema = new LoginSistema();
          loginSistema.reutilizarOidSession = true;
          loginSistema.setServicios(servicios);
          loginSistema.execute(params);
          loginSistema = null;
          
          operationHandler.setMiSesion(getBuscarSesion(params, servicios));
        }
      }
      // HashTableDatos supplies its own text form for the log; other maps fall back to toString.
      if ((params instanceof HashTableDatos)) {
        operationHandler.loguear(((HashTableDatos)params).getInfoTXT());
      } else {
        operationHandler.loguear(params.toString());
      }
      // resultado is shared with the handler, and its XML entry is read below after process
      // returns.
      operationHandler.setResult(resultado);
      operationHandler.process(params, req, res);
      // JSON-style reply: the datasets are the comma-joined JSON fragments from the result,
      // wrapped with status and message, and the content type stays text/xml.
      if ((protocoloResp != null) && (protocoloResp.equals("JSON")))
      {
        resultXML.append("{");
        resultXML.append(" status   : '" + this.status + "',");
        resultXML.append(" mensaje  : '" + this.mensaje + "', ");
        resultXML.append(" datasets : [ ");
        StringBuffer xml = (StringBuffer)resultado.get("XML");
        if (xml != null) {
          resultXML.append(xml.toString());
        }
        resultXML.append(" ] ");
        resultXML.append("}");
        
        res.setContentType("text/xml");
        res.getOutputStream().print(resultXML.toString());
      }
      else
      {
        // Only the Normal operation type gets an XML envelope here; any other type with a non-JSON
        // protocol writes nothing at this point.
        if ((tipoOp != null) && (tipoOp.equals("Normal")))
        {
          resultXML.append("<?xml version=\"1.0\" encoding=\"" + 
        		  LoginAutenticacionWindows.getEncoding() + 
        		  "\" standalone=\"yes\"?>\n");
          resultXML.append("<RESPONSE STATUS=\"" + this.status + "\"" + "\n");
          resultXML.append("  MENSAJE=\"" + this.mensaje + "\"" + " >" + "\n");
          StringBuffer xml = (StringBuffer)resultado.get("XML");
          if (xml != null) {
            resultXML.append(xml.toString());
          }
          resultXML.append("</RESPONSE>");
          //If de la comprension
          if ((usarCompresion) && (defOper.getComprimir().toUpperCase().equals("SI")) && 
            (new Integer(servicios.getValueParameter("minCantBytesCompresionResponse")).intValue() < resultXML.toString().length()))
          {
            // Reached only when the client asked for compression, the operation definition has
            // comprimir set to SI in any letter case, and the reply is longer than the
            // minCantBytesCompresionResponse parameter. For example, with a threshold of 2048 a
            // 5000-character reply is deflated and a 1500-character one is sent as plain text. The
            // length compared is in characters, not encoded bytes.
            res.setContentType("compresion/xml");
            // getBytes uses the platform default charset before deflating.
            res.getOutputStream().write(Compress(resultXML.toString().getBytes()));
          }
          else
          {
            res.setCharacterEncoding("ISO-8859-1");
            res.setContentType("text/xml");
            res.getOutputStream().write(resultXML.toString().getBytes());
          }
        }
      }
    }
    catch (ExceptionValidation e)
    {
      // Validation errors are caught first so they report ERROR_VALIDACION; every other exception
      // reports ERROR.
      tratarErrorValidacion(e, res, protocoloResp);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      tratarError(e, res, protocoloResp);
    }
    // Both the success path and the two error handlers end here with a flush and close. Exceptions
    // thrown by the handlers themselves propagate to the caller instead.
    res.getOutputStream().flush();
    res.getOutputStream().close();
  }
  
  /**
   * Deflates the whole input in one pass at best compression, draining the compressor into a
   * buffer of the input length plus 100 until it reports finished. The output is zlib-format data,
   * so the client must inflate it before parsing.
   */
  public static byte[] Compress(byte[] bytesToCompress)
    throws IOException
  {
    Deflater compressor = new Deflater(Deflater.BEST_COMPRESSION);
    
    compressor.setInput(bytesToCompress);
    compressor.finish();
    ByteArrayOutputStream bos = new ByteArrayOutputStream(bytesToCompress.length);
    
    byte[] buf = new byte[bytesToCompress.length + 100];
    while (!compressor.finished())
    {
      int byteCount = compressor.deflate(buf);
      bos.write(buf, 0, byteCount);
    }
    bos.close();
    return bos.toByteArray();
  }
  
  /**
   * Looks up the session by the sys_oid_sesion parameter. The caller treats a null result as an
   * expired session, and a missing parameter raises a validation error instead.
   */
  private ISesion getBuscarSesion(MapDatos params, IServicios servicios)
    throws BaseException
  {
    ISesion miSesion = null;
    if (params.containsKey("sys_oid_sesion"))
    {
      String oidSesion = params.getString("sys_oid_sesion");
      miSesion = servicios.getServSesiones().getSesiones().getSesion(oidSesion, servicios);
    }
    else
    {
      throw new ExceptionValidation(null, "No se pudo obtener la sesión");
    }
    return miSesion;
  }
  
  private void tratarErrorValidacion(Exception e, HttpServletResponse res, String protocolResp)
    throws IOException
  {
    // resetBuffer discards unflushed output from the failed operation so only the error body is
    // sent. If the response is already committed, the servlet API throws IllegalStateException
    // instead.
    res.resetBuffer();
    // getMessage may be null, and the escapers turn that into the text null.
    this.mensaje = e.getMessage();
    escribirHeader(res, "ERROR_VALIDACION", protocolResp);
  }
  
  /**
   * Writes a body carrying only the status and the escaped message, in the same two shapes as the
   * success path. JSON gets the object with an empty datasets list; anything else gets the XML
   * RESPONSE element with the encoding from LoginAutenticacionWindows.
   */
  private void escribirHeader(HttpServletResponse res, String aStatus, String protocolResp)
    throws IOException
  {
    if ((protocolResp != null) && (protocolResp.equals("JSON")))
    {
      res.getOutputStream().println("{");
      res.getOutputStream().println(" status   : '" + aStatus + "',");
      res.getOutputStream().println(" mensaje  : '" + escaparJSON(this.mensaje) + "', ");
      res.getOutputStream().println(" datasets : [ ");
      res.getOutputStream().println(" ] ");
      res.getOutputStream().println("}");
    }
    else
    {

      res.getOutputStream().println("<?xml version=\"1.0\" encoding=\"" + 
    		  LoginAutenticacionWindows.getEncoding() + 
    		  "\" standalone=\"yes\"?>\n");
      res.getOutputStream().println("<RESPONSE STATUS=\"" + aStatus + "\"");
      res.getOutputStream().println("  MENSAJE=\"" + escaparXML(this.mensaje) + "\"" + " >" + "\n");
      res.getOutputStream().println("  </RESPONSE> ");
    }
  }
  
  /**
   * Replaces the five XML special characters with entities so the message fits inside a
   * double-quoted attribute; for example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. Null input
   * yields the text null.
   */
  private static String escaparXML(String texto)
  {
    String s = String.valueOf(texto);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&apos;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  private static String escaparJSON(String texto)
  {
    String s = String.valueOf(texto);
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      switch (c)
      {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        default:
          if (c < 0x20 || c == '<' || c == '>' || c == '&') {
            sb.append(String.format("\\u%04x", (int)c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }
  
  private void tratarError(Exception e, HttpServletResponse res, String protocolResp)
    throws IOException
  {
    res.resetBuffer();
    // Unlike validation errors, these print a stack trace, and processRequest has already printed
    // one before calling this.
    e.printStackTrace();
    this.mensaje = e.getMessage();
    escribirHeader(res, "ERROR", protocolResp);
  }
}
