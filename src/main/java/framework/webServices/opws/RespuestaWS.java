/*
 * Carries the outcome of CallWS.execute: an error flag with the server's ErrorWS entries, or a
 * MapDatos body of parameters and datasets.
 */
package framework.webServices.opws;

import framework.adminWS.soaprestful.mapeoEsquema.ErrorWS;
import framework.request.bl.Utils.MapDatos;

import java.util.ArrayList;
import java.util.List;

public class RespuestaWS {
	/**
	 * execute only ever sets this to true, so after a successful call it is null rather than
	 * false.
	 */
	private Boolean hayError;
	private List<ErrorWS> listaErrores = new ArrayList<ErrorWS>();
	private MapDatos body;
	
	public Boolean isHayError() {
		return hayError;
	}
	public void setHayError(Boolean hayError) {
		this.hayError = hayError;
	}
	public List<ErrorWS> getListaErrores() {
		return listaErrores;
	}
	public void setListaErrores(List<ErrorWS> listaErrores) {
		this.listaErrores = listaErrores;
	}
	public MapDatos getBody() {
		return body;
	}
	public void setBody(MapDatos body) {
		this.body = body;
	}
}
