/*
 * Exposes a single GET/POST endpoint that accepts and returns JSON or XML. It finds the operation
 * definition for the header's SysIdWs in the operation dictionary and builds an empty response
 * skeleton. It then hands the call to a fresh OperationHandlerWS. Any exception from processing
 * becomes an ERROR entry in the response header, and the error flag is set. The flag is also set
 * when the operation itself reported errors.
 */
package framework.adminWS.restFull.ws;

import framework.adminWS.core.WSParamIniciales;
import framework.adminWS.soap.mapeoEsquema.BodyRespondWS;
import framework.adminWS.soap.mapeoEsquema.ErrorWS;
import framework.adminWS.soap.mapeoEsquema.HeaderRespondWS;
import framework.adminWS.soap.mapeoEsquema.ResponseWS;
import framework.adminWS.soap.ws.GetSOAPRequest;
import framework.adminWS.soap.ws.GetSOAPResponse;
import framework.applicarionServer.bl.Configuracion.DefOperacion;
import framework.applicarionServer.bl.Servicios.Servicios;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class wsBasicRestFull {

    @RequestMapping(value = "/ws/getBasicWSRestFull", method = { RequestMethod.GET, RequestMethod.POST }, produces = {"application/json", "application/xml"})
    public @ResponseBody GetSOAPResponse getWSBasicRestFull(@RequestBody GetSOAPRequest request) throws BaseException {

        // A missing definition, or one without a class, throws out of the method instead of
        // becoming an error entry in the response.
        DefOperacion defOper = Servicios.getServicios().getServDiccOperacion().getDiccionarioOperacion().getDefOperacion(request.getRequest().getHeaderRequestWS().getSysIdWs());
        if (defOper == null) {
            throw new ExceptionValidation(null, "Falta definir la operacion " + request.getRequest().getHeaderRequestWS().getSysIdWs() + " en el archivo XML");
        }

        String classNameOperation = defOper.getClase();

        if (classNameOperation == null) {
            throw new ExceptionValidation(null, "Operacion:" + request.getRequest().getHeaderRequestWS().getSysIdWs() + " no definida en archivo de configuraci\u00c3\u00b3n");
        } else {
        	// The header, body and parameter list are created up front because the handler adds
        	// output parameters to that list without creating it.
        	GetSOAPResponse responseWS = new GetSOAPResponse();
        	ResponseWS paramOut = new ResponseWS();
        	responseWS.setResponse(paramOut);

        	HeaderRespondWS headerRespondWS = new HeaderRespondWS();
        	responseWS.getResponse().setHeaderRespondWS(headerRespondWS);
        	BodyRespondWS bodyRespondWS = new BodyRespondWS();
        	paramOut.setBodyRespondWS(bodyRespondWS);
        	
        	BodyRespondWS.ParametrosWS parametrosWS = new BodyRespondWS.ParametrosWS();
        	bodyRespondWS.setParametrosWS(parametrosWS);
        	
        	OperationHandlerWS operHandlerWS = new OperationHandlerWS();
            operHandlerWS.setParamIniciales(getParamInicial());
            operHandlerWS.setNombreServicio(request.getRequest().getHeaderRequestWS().getSysIdWs());
            operHandlerWS.setServicios(Servicios.getServicios());
            operHandlerWS.setClassNameOperation(classNameOperation);
            
            try {
    	        // The error list is created before procesar, so the list passed to the operation
    	        // is the one that is returned in the response.
    	        if (responseWS.getResponse().getHeaderRespondWS().getErroresWS()==null) {
    	        	responseWS.getResponse().getHeaderRespondWS().setErroresWS(new HeaderRespondWS.ErroresWS());
    	        }

            	operHandlerWS.procesar(request, responseWS, responseWS.getResponse().getHeaderRespondWS().getErroresWS().getErrorWS());
            } catch (Exception e) {
            	e.printStackTrace();
            	
                responseWS.getResponse().getHeaderRespondWS().setErrorRespuesta(true);
            	ErrorWS error = new ErrorWS();
            	error.setCodigo("ERROR");
            	error.setMensaje(e.getMessage());
    	        if (responseWS.getResponse().getHeaderRespondWS().getErroresWS()==null) {
    	        	responseWS.getResponse().getHeaderRespondWS().setErroresWS(new HeaderRespondWS.ErroresWS());
    	        }
            	responseWS.getResponse().getHeaderRespondWS().getErroresWS().getErrorWS().add(error);
           	
            	if (operHandlerWS.getOperacion()!=null) {
            		operHandlerWS.getOperacion().logearParams("Servicio="+request.getRequest().getHeaderRequestWS().getSysIdWs()+";"+e.getMessage());
            	}
            }
            operHandlerWS = null;
            
        	// Covers errors the operation added to the list without throwing, which the catch
        	// block never sees.
        	if ( (responseWS.getResponse().getHeaderRespondWS()!=null) && (responseWS.getResponse().getHeaderRespondWS().getErroresWS().getErrorWS()!=null) && (responseWS.getResponse().getHeaderRespondWS().getErroresWS().getErrorWS().size()>0) ) {
                responseWS.getResponse().getHeaderRespondWS().setErrorRespuesta(true);
        	}
            return responseWS;
        }    
    }
        
    /**
     * Supplies the shared WSParamIniciales instance; a subclass can override this method to supply
     * different initial parameters.
     */
    protected WSParamIniciales getParamInicial() throws BaseException {
        return WSParamIniciales.getInstancia();
    }
}
