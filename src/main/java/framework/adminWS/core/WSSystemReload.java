/*
 * Operation that invalidates the cached initial parameters and returns a confirmation under the
 * key Mensaje. It also logs the confirmation when LOGS_WS_RELOAD is S in either letter case. Only
 * WSParamIniciales is reset; WSManager keeps its loaded configurations.
 */
package framework.adminWS.core;

import framework.adminWS.soap.mapeoEsquema.ErrorWS;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;

import java.util.List;

public class WSSystemReload extends OperationWS
{
	public WSSystemReload(){}

	@Override
	public void execute(
			final MapDatos mapaDatos, 
			MapDatos mapaDatosOut,
			List<ErrorWS> listaErrores) throws BaseException
	{
		WSParamIniciales.reloadParamIniciales();
		// getParamIniciales still returns the instance set before the reset, so the name comes
		// from the old parameters.
		String mensaje = "Se activo la recarga de parametros para el proximo llamado a la aplicacion "+ getParamIniciales().getValorParametro("NOMBRE_APLICACION") ;
		mapaDatosOut.addAttribute("Mensaje", mensaje);
		if (getParamIniciales().getValorParametro("LOGS_WS_RELOAD") != null && getParamIniciales().getValorParametro("LOGS_WS_RELOAD").toUpperCase().equals("S"))
		{
			logParamsSalida(mensaje);
		}
	}

	private void logParamsSalida(String mensaje) throws BaseException
	{
		StringBuffer log = new StringBuffer("");
		// The line reads Servicio=<name>;<mensaje>, and logearParams prefixes it with CLIENTE:.
		log.append("Servicio="+getNombreServicio()+";"+mensaje);
		logearParams(log.toString());
	}
}
