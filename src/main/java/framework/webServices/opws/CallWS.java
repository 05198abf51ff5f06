/*
 * Builds a JSON request envelope with a header, parameters and tables, posts it over HTTP and
 * turns the JSON reply into a RespuestaWS. Callers set ws, url, user and password, add data with
 * addParametro and addTabla, then call execute. All of these share the one GetSOAPRequest built in
 * the constructor, so anything added stays in it for later execute calls. On a reply without
 * errors, parameters become attributes, and tables become datasets built by getDataSet (fields)
 * and cargarDataSet (rows and nested detail tables, filled recursively).
 */
package framework.webServices.opws;

import com.google.gson.Gson;

import framework.adminWS.soaprestful.mapeoEsquema.BodyRequestWS;
import framework.adminWS.soaprestful.mapeoEsquema.ColWS;
import framework.adminWS.soaprestful.mapeoEsquema.ErrorWS;
import framework.adminWS.soaprestful.mapeoEsquema.FilaWS;
import framework.adminWS.soaprestful.mapeoEsquema.HeaderRequestWS;
import framework.adminWS.soaprestful.mapeoEsquema.ParametroWS;
import framework.adminWS.soaprestful.mapeoEsquema.RequestWS;
import framework.adminWS.soaprestful.mapeoEsquema.TablaWS;
import framework.adminWS.soaprestful.ws.GetSOAPRequest;
import framework.adminWS.soaprestful.ws.GetSOAPResponse;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

import org.codehaus.jackson.map.ObjectMapper;

public class CallWS {
	private String         ws;
	private String         url;
	private String         user;
	private String         password;
	/**
	 * Request envelope shared by addParametro, addTabla and execute; it is created once and never
	 * reset, so its contents accumulate.
	 */
	private GetSOAPRequest soapRequest;
	
	public CallWS() {
		super();
		
		// The header, body and parameter container are created up front so that addParametro can
		// reach the parameter list directly; the tables container is left for addTabla to create
		// on first use.
		soapRequest = new GetSOAPRequest();
		soapRequest.setRequest(new RequestWS());
		soapRequest.getRequest().setHeaderRequestWS(new HeaderRequestWS());
		soapRequest.getRequest().setBodyRequestWS(new BodyRequestWS());
		soapRequest.getRequest().getBodyRequestWS().setParametrosWS(new BodyRequestWS.ParametrosWS());
	}
	
	public String getWs() {
		return ws;
	}
	
	public void setWs(String ws) {
		this.ws = ws;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getUser() {
		return user;
	}
	
	public void setUser(String user) {
		this.user = user;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public RespuestaWS execute() throws Exception {
		RespuestaWS respuesta = new RespuestaWS();
		MapDatos body = new HashTableDatos();
		
		// The header is filled at call time from the current ws, user and password; the other
		// identification fields are sent as the literal "1".
		soapRequest.getRequest().getHeaderRequestWS().setSysIdWs(this.getWs());
		soapRequest.getRequest().getHeaderRequestWS().setSysIdSistema("1");
		soapRequest.getRequest().getHeaderRequestWS().setSysIdCliente("1");
		soapRequest.getRequest().getHeaderRequestWS().setSysMachineName("1");
		soapRequest.getRequest().getHeaderRequestWS().setSysIp("1");
		soapRequest.getRequest().getHeaderRequestWS().setSysToken("1");
		soapRequest.getRequest().getHeaderRequestWS().setSysUsuario(this.getUser());
		soapRequest.getRequest().getHeaderRequestWS().setSysClave(this.getPassword());

		Gson gson = new Gson();
		
		// Gson serializes the whole envelope, including every parameter and table added before
		// this call.
		String jsonRequest = gson.toJson(soapRequest);
		
		// A null url fails with BaseException before any connection is opened.
		if (this.getUrl() == null) 
			throw new BaseException("Debe especificarse una url");
		URL url = new URL(this.getUrl());
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// setDoOutput must be set before getOutputStream so that the JSON can be written as the
		// POST body.
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");

		conn.setRequestProperty("Content-Type", "application/json");

		OutputStream os = conn.getOutputStream();
		// The body is written as UTF-8 bytes, and the reply is read back as UTF-8 below.
		os.write(jsonRequest.getBytes("UTF-8"));
		os.flush();

		// Any status other than 200 raises a RuntimeException carrying that code, and the reply
		// body is not read.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new RuntimeException("Failed : HTTP error code : "
				+ conn.getResponseCode());
		}

		BufferedReader br = new BufferedReader(new InputStreamReader(
			(conn.getInputStream()), "UTF-8"));

		String output = "";
		StringBuffer jsonStringBuffer = new StringBuffer("");
		// readLine strips line terminators, so the lines are joined without them; JSON is
		// unaffected because whitespace between tokens carries no meaning.
		while ((output = br.readLine()) != null) {
			jsonStringBuffer.append(output);
		}

		conn.disconnect();
		
		ObjectMapper mapper = new ObjectMapper();
		// The reply is parsed with Jackson into GetSOAPResponse, while the request was built with
		// Gson.
		GetSOAPResponse getSOAPResponse = mapper.readValue(jsonStringBuffer.toString(), GetSOAPResponse.class);
		
		// When the reply header flags an error, its errors are copied and the body is ignored, so
		// the returned body is the empty map created above.
		if (getSOAPResponse.getResponse().getHeaderRespondWS().isErrorRespuesta() ) {
			respuesta.setHayError(true);
			if (getSOAPResponse.getResponse().getHeaderRespondWS().getErroresWS()!=null) {
				Iterator<ErrorWS> itErrores = getSOAPResponse.getResponse().getHeaderRespondWS().getErroresWS().getErrorWS().iterator();
				while (itErrores.hasNext()) {
					ErrorWS error = itErrores.next();
					respuesta.getListaErrores().add(error);
				}
			}
		} else {
			// parsear todo
			if (getSOAPResponse.getResponse().getBodyRespondWS().getParametrosWS()!=null &&
				getSOAPResponse.getResponse().getBodyRespondWS().getParametrosWS().getParametroWS()!=null) {
				// Each returned parameter becomes an attribute of body, keyed by its codigo.
				Iterator<ParametroWS> itParam = getSOAPResponse.getResponse().getBodyRespondWS().getParametrosWS().getParametroWS().iterator();
				while (itParam.hasNext()) {
					ParametroWS param = itParam.next();
					body.addAttribute(param.getCodigo(), param.getValor());					
				}
			}
			
			if (getSOAPResponse.getResponse().getBodyRespondWS().getTablasWS()!=null &&
				getSOAPResponse.getResponse().getBodyRespondWS().getTablasWS().getTablaWS()!=null) {
				Iterator<TablaWS> itTabla = getSOAPResponse.getResponse().getBodyRespondWS().getTablasWS().getTablaWS().iterator();
				while (itTabla.hasNext()) {
					TablaWS tabla = itTabla.next();
					// The dataset's fields are defined first and the rows are loaded afterwards;
					// the filled dataset is then added to the body.
					IDataSet ds = getDataSet(tabla);
					cargarDataSet(ds, tabla);
					body.addDataSet(ds);
				}							
			}
		}

		// The raw reply text is printed to standard output on every call that gets a 200 status,
		// whether or not it carries errors.
		System.out.println(jsonStringBuffer.toString());
		
		respuesta.setBody(body);
		return respuesta;
	}
	
	/**
	 * Creates a TDataSet named after the table with one String field per column of the first row.
	 * Columns that appear only in later rows are not defined here. No rows, or a first row without
	 * columns, gives a dataset with no fields.
	 */
	private IDataSet getDataSet(TablaWS tabla) {
		IDataSet dataset = new TDataSet();
		dataset.create(tabla.getName());
		
		if (tabla.getFilaWS()!=null && !tabla.getFilaWS().isEmpty() &&
			tabla.getFilaWS().get(0).getColWS()!=null) {
			Iterator<ColWS> itCols = tabla.getFilaWS().get(0).getColWS().iterator();
			while (itCols.hasNext()) {
				ColWS col = itCols.next();
				dataset.fieldDef(new Field(col.getCampo(), "String", 0));
			}
			return dataset;
		} else {
			return dataset;			
		}
	}
	
	/**
	 * Appends one record per row and sets each column by name. Then, for each nested table in that
	 * row, it builds a child through getDataSet, registers it with addDataSet and fills it by
	 * recursion, so the depth follows the reply. A null or empty row list leaves the dataset
	 * untouched.
	 */
	private void cargarDataSet(IDataSet dataset, TablaWS tabla) throws BaseException {
		if (tabla.getFilaWS()!=null && !tabla.getFilaWS().isEmpty()) {
			Iterator<FilaWS> itFilas = tabla.getFilaWS().iterator();
			while (itFilas.hasNext()) {
				FilaWS fila = itFilas.next();
				dataset.append();
				if (fila.getColWS()!=null && !fila.getColWS().isEmpty()) {
					Iterator<ColWS> itCols = fila.getColWS().iterator();
					while (itCols.hasNext()) {
						ColWS col = itCols.next();
						dataset.fieldValue(col.getCampo(), col.getValor());
					}
				}	
				
				if (fila.getTablaWS()!=null && !fila.getTablaWS().isEmpty()) {
					Iterator<TablaWS> itTablas = fila.getTablaWS().iterator();
					while (itTablas.hasNext()) {
						TablaWS tablaDet = itTablas.next();
						IDataSet ds = getDataSet(tablaDet);
						// Filling goes through the handle returned by addDataSet.
						IDataSet dsDet = dataset.addDataSet(ds);
						cargarDataSet(dsDet, tablaDet);
					}
				}
			}
		} else
			return;			
	}
	
	/**
	 * Appends a codigo/valor pair to the request parameters, in call order; it remains there for
	 * every later execute.
	 */
	public void addParametro(String codigo, String valor) {
		ParametroWS parametro = new ParametroWS();
		parametro.setCodigo(codigo);
		parametro.setValor(valor);
		soapRequest.getRequest().getBodyRequestWS().getParametrosWS().getParametroWS().add(parametro);
	}
	
	/**
	 * Converts each child dataset of dataset into a TablaWS inside filaWS, with one FilaWS per
	 * record and one ColWS per field of the active record. Only one level of children is walked
	 * here.
	 */
	private void recorrerDataSet(IDataSet dataset, FilaWS filaWS) throws BaseException {
		Iterator<IDataSet> itDs = dataset.getListaDataSets().iterator();
		while (itDs.hasNext()) {
			IDataSet ds = itDs.next();
			TablaWS tablaDet = null;
			
			for (ds.first(); !ds.EOF(); ds.next()) {
				// The table is created on the first record, so a child with no records adds no
				// table to the row.
				if (tablaDet==null) {
					tablaDet = new TablaWS();
					tablaDet.setName(ds.getTableName());
					filaWS.getTablaWS().add(tablaDet);
				} 
				FilaWS filaWSDet = new FilaWS();
				tablaDet.getFilaWS().add(filaWSDet);
				Iterator<String> itKeysDet = ds.getCamposRegActivo().keySet().iterator();
				while (itKeysDet.hasNext()) {
					String campo = itKeysDet.next();
					ColWS colWS = new ColWS();
					colWS.setCampo(campo);
					// A null field value leaves valor unset instead of storing the text "null".
					if (ds.getCamposRegActivo().get(campo)!=null)
						colWS.setValor(ds.getCamposRegActivo().get(campo).toString());
					
					filaWSDet.getColWS().add(colWS);
				}									
			}
		}
	}
	
	/**
	 * Adds the dataset as a new request table, creating the tables container on first use. Each
	 * record becomes a row with one column per field of the table structure, read as a string. The
	 * cursor ends at EOF afterwards.
	 */
	public void addTabla(IDataSet dataset) throws BaseException {
		TablaWS tabla = new TablaWS();
		tabla.setName(dataset.getTableName());
		if (soapRequest.getRequest().getBodyRequestWS().getTablasWS() == null) {
			soapRequest.getRequest().getBodyRequestWS().setTablasWS(new BodyRequestWS.TablasWS());
		}
		soapRequest.getRequest().getBodyRequestWS().getTablasWS().getTablaWS().add(tabla);
		

		for (dataset.first(); !dataset.EOF(); dataset.next()) {
			
			FilaWS filaWS = new FilaWS();
			tabla.getFilaWS().add(filaWS);
			Iterator<String> itKeys = dataset.getTableStructure().getFields().keySet().iterator();
			while (itKeys.hasNext()) {
				String key = itKeys.next();
				
				ColWS colWS = new ColWS();
				colWS.setCampo(key);
				colWS.setValor(dataset.getString(key));
				filaWS.getColWS().add(colWS);		
			}
			
			// recorrerDataSet walks the full child datasets again for every parent row it is
			// given.
			if (dataset.getListaDataSets()!=null) {
				recorrerDataSet(dataset, filaWS);
			}
		}
	}
}
