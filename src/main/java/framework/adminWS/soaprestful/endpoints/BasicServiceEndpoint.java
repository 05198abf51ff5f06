/*
 * Takes one request wrapper, either from a Spring MVC HTTP call (JSON or XML) or as a Spring WS
 * SOAP payload, and finds the service configuration keyed by the header's sysIdWs. The request
 * must pass two checks before anything is dispatched: the enabled flag and the configured
 * credentials. Type RESTFULL forwards the request as JSON over HTTP and maps the JSON reply back.
 * Type INTERNAL either triggers a parameter reload or forwards when a server address is
 * configured. The header is rewritten before forwarding. When the activarLog setting is "S",
 * traffic is appended to a log file named for the current day, through a shared, synchronized
 * logger.
 */
package framework.adminWS.soaprestful.endpoints;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import framework.adminWS.core.WSConfigPropertyValues;
import framework.adminWS.core.WSManager;
import framework.adminWS.core.WSParamIniciales;
import framework.adminWS.soaprestful.mapeoEsquema.BodyRespondWS;
import framework.adminWS.soaprestful.mapeoEsquema.HeaderRespondWS;
import framework.adminWS.soaprestful.mapeoEsquema.ParametroWS;
import framework.adminWS.soaprestful.mapeoEsquema.ResponseWS;
import framework.adminWS.soaprestful.ws.GetSOAPRequest;
import framework.adminWS.soaprestful.ws.GetSOAPResponse;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;

/**
 * Endpoint que recibe el request (SOAP o JSON) y lo deriva segun la configuracion del servicio.
 */
@Controller
@Endpoint
public class BasicServiceEndpoint{
	private static int nroArchivo=0;	
	/**
	 * Spring WS sends a SOAP message here only when its root element is GetSOAPRequest in exactly
	 * this namespace.
	 */
	private static final String TARGET_NAMESPACE = "http://framework/adminWS/soap/ws"; 	/*A nivel general, se controla desde el target nameSpace de los request/response payload*/		

	
	@RequestMapping(value = "/ws/callWSRestFul", method = {RequestMethod.GET,RequestMethod.POST}, produces={"application/json","application/xml"})
	@PayloadRoot(localPart="GetSOAPRequest", namespace=TARGET_NAMESPACE)
	@ResponseBody
	@ResponsePayload
	public GetSOAPResponse  getResponseSOAP(@RequestBody @RequestPayload GetSOAPRequest request) throws BaseException {  
		WSManager.getInstancia();
		// The request, its RequestWS and its header must all be present, because sysIdWs is read
		// from the header to select the configuration.
		WSConfigPropertyValues wsConfigPropertyValues=WSManager.getInstancia().getWSConfig(request.getRequest().getHeaderRequestWS().getSysIdWs());
		
		if(wsConfigPropertyValues==null){
			throw new ExceptionValidation(null, "No se encontro archivo de configuracion para el servicio "+request.getRequest().getHeaderRequestWS().getSysIdWs()); 
		}	
		
		/*Antes de enviar lo validamos*/
		if (!wsConfigPropertyValues.getHabilitado().toUpperCase().equals("S")) {
				// Reached for any habilitado value other than "S" in either case. For example, "N"
				// and "SI" are both rejected.
				throw new ExceptionValidation(null, "EL WS "+request.getRequest().getHeaderRequestWS().getSysIdWs()+" se encuentra deshabilitado."); 
		}
		// Credentials are checked before dispatch, so a rejected caller never causes an outbound
		// call or a reload.
		controlarUsuyPass(request,wsConfigPropertyValues);
		
		GetSOAPResponse respuesta=null;
		// The type is matched exactly and is case-sensitive. Any value other than "RESTFULL" or
		// "INTERNAL" leaves respuesta null, and null is returned.
		if (wsConfigPropertyValues.getTipoWS().equals("RESTFULL")){
			respuesta=callWSRestFul(request,wsConfigPropertyValues);
			
		}else	
		if(wsConfigPropertyValues.getTipoWS().equals("INTERNAL")){
			respuesta=callInternalOperation(request,wsConfigPropertyValues);
		}

		
		return respuesta;
	
	}

	
	/**
	 * Builds a file name in the form YYYY_MM_DD.log. Calendar.MONTH counts from zero, so index 2
	 * becomes 3 and is padded to "03". Day 7 becomes "07".
	 */
	private String getNombreArchDia() throws BaseException{
	      Calendar cal= Calendar.getInstance();
	      Date fecha = new Date();
	      cal.setTime(fecha);
		   int anio=cal.get(Calendar.YEAR);
		   int mes= cal.get(Calendar.MONTH)+1;	
		   int dia= cal.get(Calendar.DAY_OF_MONTH);
		   NumberFormat formatterAn = new DecimalFormat("0000");
		   NumberFormat formatterMe = new DecimalFormat("00");	   
		   NumberFormat formatterDi = new DecimalFormat("00");
		   return formatterAn.format(anio)+"_"+formatterMe.format(mes)+"_"+formatterDi.format(dia)+".log";   
		   
	}
	
	/**
	 * Synchronized on the shared named Logger, because every call attaches a FileHandler to it, then
	 * closes and removes it; the Spring MVC and Spring WS contexts each hold an instance. Without
	 * the lock, concurrent calls would write to each other's handlers. Any failure is only printed
	 * and never propagated.
	 */
	private synchronized void logearParams(String log) throws BaseException{
		try{		
			/*Identificar a que archivo insertar - la carpeta es un parametro en WS_PARAMETROS_INICIALES*/
			WSParamIniciales wsParamInicial = WSParamIniciales.getInstancia();
			// Nothing is inserted between the folder value and the file name, so the folder
			// parameter must end with its own path separator.
			String archivo=wsParamInicial.getValorParametro("CARPETA_LOGS_WS")+getNombreArchDia();
						
			Logger miLog = Logger.getLogger("logearWSManager");
	        FileHandler fh = null;
	        try {
	        	// Append mode lets every call on the same day add to one file. If construction
	        	// fails, fh stays null, and the exception from addHandler is caught by the outer
	        	// catch.
	        	fh = new FileHandler( archivo, true);
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        synchronized (miLog)
	        {
	        	miLog.addHandler(fh);
	        	miLog.info("MANAGER:"+log);
	        	// Closing after each entry flushes the file and releases its lock before the
	        	// handler is detached, so the next call can reopen the same file.
	        	fh.close();
	        	miLog.removeHandler(fh);
	        }
		}catch(Exception e){
			e.printStackTrace();
		}		

	}	
			
	
	private GetSOAPResponse callInternalOperation(GetSOAPRequest request,WSConfigPropertyValues wsConfigPropertyValues) throws BaseException{
		// Builds an empty skeleton with header, body and parameter list, so that systemReload can
		// append to the list directly.
		GetSOAPResponse getSOAPResponse=new GetSOAPResponse();
		getSOAPResponse.setResponse(new ResponseWS());
		getSOAPResponse.getResponse().setHeaderRespondWS(new HeaderRespondWS());
		getSOAPResponse.getResponse().setBodyRespondWS(new BodyRespondWS());
		getSOAPResponse.getResponse().getBodyRespondWS().setParametrosWS(new BodyRespondWS.ParametrosWS());
		
		/*El sistema solo puede hacer un systemreload, si el ws de operacion es WS_SYSTEM_RELOAD_..*/
		if(request.getRequest().getHeaderRequestWS().getSysIdWs().startsWith("WS_SYSTEM_RELOAD")){
			// The reload prefix takes precedence: such ids never forward, even when a server
			// address is configured.
			systemReload(getSOAPResponse);
		} else
		if(wsConfigPropertyValues.getIpServidor()!=null && wsConfigPropertyValues.getIpServidor().length()>0){
			/*Hay un servidor http configurado*/
			getSOAPResponse=callWSRestFul(request,wsConfigPropertyValues);
		}
		// When neither branch applies, the empty skeleton is returned. When the request is
		// forwarded, the remote reply replaces the skeleton entirely.
		return getSOAPResponse;
	
	}
	
	private void systemReload(GetSOAPResponse response) throws BaseException{
		// WSManager is reloaded first. The RECARGA parameter below only reports that the new
		// parameters apply from the next call.
		WSManager.reload();
		WSParamIniciales wsParamInicial = WSParamIniciales.getInstancia();
		String nombreAplicacion=wsParamInicial.getValorParametro("NOMBRE_APLICACION");
		ParametroWS param=new ParametroWS();
		param.setCodigo("RECARGA");
		param.setValor("Se activo la recarga de parametros para el proximo llamado a la aplicacion "+nombreAplicacion);
		// Appends to the list created in callInternalOperation, which must run first.
		response.getResponse().getBodyRespondWS().getParametrosWS().getParametroWS().add(param);
	}
	
	
	/**
	 * Raises a BaseException when the URL is malformed or I/O fails; an HTTP status other than 200
	 * raises a RuntimeException instead.
	 */
	private GetSOAPResponse callWSRestFul(GetSOAPRequest request,WSConfigPropertyValues wsConfigPropertyValues) throws BaseException{
		Gson gson = new Gson();
		// A non-empty operacion replaces sysIdWs, so the remote service sees the configured
		// operation name and not the caller's id.
		if(wsConfigPropertyValues.getOperacion()!=null && wsConfigPropertyValues.getOperacion().length()>0){
			request.getRequest().getHeaderRequestWS().setSysIdWs(wsConfigPropertyValues.getOperacion());	
		}
		// The caller's user is always replaced by the configured application user before
		// forwarding.
		request.getRequest().getHeaderRequestWS().setSysUsuario(wsConfigPropertyValues.getUsuarioAplicacion());		
		
		if(wsConfigPropertyValues.getActivarLog().toUpperCase().equals("S")){
			/*La clave no se registra en el log*/
			request.getRequest().getHeaderRequestWS().setSysClave(null);
			logearParams(gson.toJson(request));
		}
		// The password is set only after logging, so the log entry carries a null clave while the
		// outgoing JSON carries the configured one.
		request.getRequest().getHeaderRequestWS().setSysClave(wsConfigPropertyValues.getPasswordAplicacion());
		String jsonRequest = gson.toJson(request);
		try{
			URL url = new URL(wsConfigPropertyValues.getProtocolo()+"://"+wsConfigPropertyValues.getIpServidor()+":"+wsConfigPropertyValues.getPuerto()+"/"+wsConfigPropertyValues.getAplicacion()+"/"+wsConfigPropertyValues.getUrl());
			
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Output must be enabled before the body is written. The HTTP method and
					// Content-Type come from the configuration, while the body is always Gson
					// JSON.
					conn.setDoOutput(true);
					conn.setRequestMethod(wsConfigPropertyValues.getTipoRequest());
					conn.setRequestProperty("Content-Type", wsConfigPropertyValues.getContentType());
					OutputStream os = conn.getOutputStream();
					os.write(jsonRequest.getBytes("UTF-8"));
					os.flush();
		
					// Non-200 statuses are logged whether or not activarLog is set.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						logearParams("Error al llamar al WS "+url.getPath()+" Error code:"+conn.getResponseCode());
						throw new RuntimeException("Failed : HTTP error code : "+ conn.getResponseCode());
					}
		
					BufferedReader br = new BufferedReader(new InputStreamReader(
						(conn.getInputStream()), "UTF-8"));
		
					String output = "";
					String nombreServicio="";
					// The service name is read after the sysIdWs override above, so it shows the
					// forwarded operation.
					if(wsConfigPropertyValues.getActivarLog().toUpperCase().equals("S")){
						nombreServicio=request.getRequest().getHeaderRequestWS().getSysIdWs();	
					}	
					StringBuffer jsonStringBuffer= new StringBuffer("");
					boolean firstTime=true;
					// readLine drops line terminators, so a reply spread over several lines is
					// joined into one string before parsing. Only the first logged line gets the
					// "Servicio=id;" prefix, and each line becomes a separate log entry.
					while ((output = br.readLine()) != null) {
						jsonStringBuffer.append(output);
						if(wsConfigPropertyValues.getActivarLog().toUpperCase().equals("S")){
							if(firstTime){
								firstTime=false;
								output="Servicio="+nombreServicio+";"+output;
							}	
							logearParams(output);
						}	
					}
					// The request was written with Gson and the reply is read with Jackson, so
					// both must map the same field names.
					ObjectMapper mapper= new ObjectMapper();
		
					// The whole body is already buffered, so the connection can be dropped before
					// parsing.
					conn.disconnect();
					GetSOAPResponse getSOAPResponse=mapper.readValue(jsonStringBuffer.toString(),GetSOAPResponse.class);
					/*Si el servicio devolvio errores, se marca la respuesta como erronea*/
					if(getSOAPResponse.getResponse().getHeaderRespondWS()!=null && 
					   getSOAPResponse.getResponse().getHeaderRespondWS().getErroresWS().getErrorWS()!=null && 	
					   getSOAPResponse.getResponse().getHeaderRespondWS().getErroresWS().getErrorWS().size()>0){
						// errorRespuesta is set when the header is present and its error list is
						// non-empty. That check reads getErroresWS without a null test, so a
						// present header needs an error container.
						getSOAPResponse.getResponse().getHeaderRespondWS().setErrorRespuesta(true);
					}		
					return getSOAPResponse;
		}catch (MalformedURLException e){
			e.printStackTrace();
			throw new BaseException("URL del WS mal formada: "+e.getMessage());
		}catch (IOException e){
			e.printStackTrace();
			throw new BaseException("Error al llamar al WS: "+e.getMessage());
		}
	}
	
	/**
	 * Each check runs only when its configured value is non-empty, and each comparison is exact
	 * and case-sensitive. For example, with usuarioWS "u" and an empty claveWS, only the user is
	 * compared. Any request sysClave then passes.
	 */
	private void controlarUsuyPass(GetSOAPRequest request,WSConfigPropertyValues wsConfigPropertyValues) throws BaseException{
		boolean errorEnAut=false;
		/*Si el servicio tiene usuario y/o clave configurados, deben coincidir con los del request*/
		if(wsConfigPropertyValues.getUsuarioWS()!=null && wsConfigPropertyValues.getUsuarioWS().length()>0){	
			if(request==null || request.getRequest()==null || request.getRequest().getHeaderRequestWS()==null){
				errorEnAut=true;
			}
			if(!wsConfigPropertyValues.getUsuarioWS().equals(request.getRequest().getHeaderRequestWS().getSysUsuario())){
				errorEnAut=true;
			}
		}
		
		if(wsConfigPropertyValues.getClaveWS()!=null && wsConfigPropertyValues.getClaveWS().length()>0){	
			if(request==null || request.getRequest()==null || request.getRequest().getHeaderRequestWS()==null){
				errorEnAut=true;
			}	
			if(!wsConfigPropertyValues.getClaveWS().equals(request.getRequest().getHeaderRequestWS().getSysClave())){
				errorEnAut=true;
			}
		}
		
		if(errorEnAut){
			// User and password failures are collected into one flag, so a single message is
			// raised whichever check failed.
			throw new BaseException("Error de autenticaci\u00f3n. Usuario y clave pasados al WS incorrectos."); 
		}
	}
}
