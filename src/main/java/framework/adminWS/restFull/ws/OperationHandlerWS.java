/*
 * Runs one web-service call from start to finish. The call is a simulation if any input parameter
 * has the code SYS_SIMULACION; in that case a user is built locally and no session is opened.
 * Otherwise the header user and password are checked against the database and a Sesion is opened
 * with a random UUID id. The operation class is loaded by reflection, and the request parameters
 * and nested tables are turned into a HashTableDatos. The operation is then executed, and its
 * output map is written into the response. The services and the operation class name must be set
 * before procesar is called.
 */
package framework.adminWS.restFull.ws;

import framework.adminWS.core.OperationWS;
import framework.adminWS.core.WSParamIniciales;
import framework.adminWS.soap.mapeoEsquema.BodyRespondWS;
import framework.adminWS.soap.mapeoEsquema.ColWS;
import framework.adminWS.soap.mapeoEsquema.ErrorWS;
import framework.adminWS.soap.mapeoEsquema.FilaWS;
import framework.adminWS.soap.mapeoEsquema.ParametroWS;
import framework.adminWS.soap.mapeoEsquema.TablaWS;
import framework.adminWS.soap.ws.GetSOAPRequest;
import framework.adminWS.soap.ws.GetSOAPResponse;
import framework.applicarionServer.bl.Seguridad.Login;
import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Tablas.Record;
import framework.request.bl.Tablas.Table;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.IMapRequest;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OperationHandlerWS {

    public String getNombreServicio() {
        return nombreServicio;
    }
    
    public void setNombreServicio(String nombreServicio) {
        this.nombreServicio = nombreServicio;
    }
    
    public String getNombreClase() {
        return nombreClase;
    }
    
    public void setNombreClase(String nombreClase) {
        this.nombreClase = nombreClase;
    }

    public WSParamIniciales getParamIniciales() {
        return paramIniciales;
    }
    
    public void setParamIniciales(WSParamIniciales paramIniciales) {
        this.paramIniciales = paramIniciales;
    }
    
    /**
     * Passed to each new operation before execute; the call's own comment marks it as the service
     * name for the logger.
     */
    private String nombreServicio;
    private String nombreClase;
    /**
     * Handed unchanged to each new operation before execute.
     */
    private WSParamIniciales paramIniciales;
    
    /**
     * Esta operacion recibe, previa autenticacion del usuario, los parametros de entrada que seran parseados desde
     * el request a un mapa similar al que maneja el Framework, ejecuta la operacion y vuelca la salida en la respuesta
     * 
     * @param requestWS
     * @param responseWS
     * @param listaErrores
     * @throws BaseException 
     */
    public void procesar(GetSOAPRequest requestWS, GetSOAPResponse responseWS, List<ErrorWS> listaErrores) throws BaseException {
        boolean esSimulacion = false;
		Usuario usuario = null;
		Sesion sesion = null;
		Login login = new Login();
		
		// A simulated call skips the database lookup. The operation then receives a null session,
		// because only real calls create one.
		esSimulacion = esSimulacion(requestWS);
		if (esSimulacion) {
			usuario = new Usuario();
			usuario.setLogin("????");
			usuario.setClave("????");
			usuario.setAplicacionDefault(null);
		} else {
	        //Checkear en base de datos el usuario y la clave ingresados en el ws
			usuario = autenticarWS(requestWS.getRequest().getHeaderRequestWS().getSysUsuario(), requestWS.getRequest().getHeaderRequestWS().getSysClave());
			if (usuario == null) {
				throw new ExceptionValidation(null, "No se puedo encontrar usuario de aplicacion para el usuario y claves ingresados");
			}
		}
		
		// creo el login
		login.setLogin(usuario.getCodigo());
		// Encriptarlo
		login.setPassword(EncriptarCadena.getCadenaEncriptada((usuario.getClave()==null?"":usuario.getClave())));
		login.setNombreAplicion(requestWS.getRequest().getHeaderRequestWS().getSysIdSistema());
		// The desktop default application takes priority over the web one; if both are null, no
		// application is set on the login.
		if (usuario.getAplicacionDefault()!=null) {
			login.setAplicacion(usuario.getAplicacionDefault());
		}else if (usuario.getAplicacionDefaultWEB()!=null) {
			login.setAplicacion(usuario.getAplicacionDefaultWEB());
		}
		
		// Company, branch, thread and port are fixed at -1 and the host is empty, so the login
		// carries no real connection origin.
		login.setOidEmpresa(-1);
		login.setOidSucursal(-1);
		login.setHost("");
		login.setIdThread(-1);
		login.setPuerto(-1);
		login.setUsuario(usuario);
		
		// Crear nueva sesion
		if (!esSimulacion) {
			sesion = new Sesion(login);
		}
        
		
        try {
			if (sesion!=null) {
				// Uses the handler's services field, so setServicios must already have been
				// called; each real call gets a fresh UUID as its session id.
				sesion.setServicios(this.getServicios());
				sesion.setLogin(login);
				sesion.setSesionID(this.getRandomIDSession());
			}
			
			// The operation is stored in the field before any parsing, so if a later step throws,
			// the controller can still log through getOperacion.
			operacion = this.getNewOperation();
			
            //inicializo mis variables
			HashTableDatos mapaDatos = new HashTableDatos();
			HashTableDatos mapaDatosOut = new HashTableDatos();
			
            // Plain parameters are loaded before the tables, and both go into the same map.
            obtenerParamsAtributos(requestWS, mapaDatos);
            obtenerParamsTablas(requestWS, mapaDatos);

            // se setea el nombre del WS para logger
            operacion.setNombreServicio(this.getNombreServicio());
            operacion.setParamIniciales(this.getParamIniciales());

            operacion.setMiSesion(sesion);
            
            // listaErrores is the response header's own error list, so errors the operation adds
            // appear in the response without any further copying.
            operacion.execute(mapaDatos, mapaDatosOut, listaErrores);
            
            pasarParametros(mapaDatosOut, responseWS);
        } finally {
            if (sesion!=null) {
            	sesion.FreeConnection();
            }
        }
    }

    /**
     * Turns String values into response parameters and IDataSet values into response tables, one
     * row per record; values of any other type are dropped. The parameter list must already exist
     * in the response body, but the table list is created here when it is missing.
     */
    private void pasarParametros(HashTableDatos mapa, GetSOAPResponse responseWS) throws BaseException {
        Iterator iterClaves = mapa.keySet().iterator();
        while (iterClaves.hasNext()) {
            String clave = (String)iterClaves.next();
            Object objValue = mapa.get(clave);
            if (objValue instanceof String) {
                ParametroWS paramWS = new ParametroWS();
                paramWS.setCodigo(clave);
                paramWS.setValor((String)objValue);
                responseWS.getResponse().getBodyRespondWS().getParametrosWS().getParametroWS().add(paramWS);
            } else {
                if (objValue instanceof IDataSet) {
                    TablaWS tabla = new TablaWS();
                    tabla.setName(clave);
                    if (responseWS.getResponse().getBodyRespondWS().getTablasWS()==null) {
                        responseWS.getResponse().getBodyRespondWS().setTablasWS(new BodyRespondWS.TablasWS());
                    }
                    responseWS.getResponse().getBodyRespondWS().getTablasWS().getTablaWS().add(tabla);
                    
                    IDataSet ds = (IDataSet)objValue;
                    // Rewinds the dataset before reading it, so a dataset the operation left
                    // partly read is still sent whole; afterwards it is left at EOF.
                    ds.first();
                    while (!ds.EOF()) {

                        FilaWS fila = new FilaWS();
                        tabla.getFilaWS().add(fila);
                        Iterator iterCamposActivos = ds.getCamposRegActivo().entrySet().iterator();
                        while (iterCamposActivos.hasNext()) {
                            Map.Entry entry = (Map.Entry)iterCamposActivos.next();
                            String key = (String)entry.getKey();
                            Object objValor = entry.getValue();
                            // A field that holds another dataset becomes a child table inside this
                            // row. The other fields become columns whose text comes from
                            // ds.getString(key), not from the raw map value.
                            if (!(objValor instanceof IDataSet)) {

                                ColWS colWS = new ColWS();
                                fila.getColWS().add(colWS);
                                colWS.setCampo(key);
                                colWS.setValor(ds.getString(key));
                            } else {
                                explotarTabla((IDataSet)objValor, fila);
                            }
                        }
                        ds.next();
                    }
                }
            }
        }
    }

    /**
     * Copies a nested dataset into a table named by getTableName and attaches it to the parent
     * row. It recurses for further nested datasets, so the response keeps the same depth as the
     * data.
     */
    private void explotarTabla(IDataSet ds, FilaWS filaPadre) throws BaseException {
        TablaWS tabla = new TablaWS();
        tabla.setName(ds.getTableName());
        filaPadre.getTablaWS().add(tabla);

        ds.first();
        while (!ds.EOF()) {
            FilaWS fila = new FilaWS();
            tabla.getFilaWS().add(fila);
            Iterator iterCamposActivos = ds.getCamposRegActivo().entrySet().iterator();
            while (iterCamposActivos.hasNext()) {
                Map.Entry entry = (Map.Entry)iterCamposActivos.next();
                String key = (String)entry.getKey();
                Object objValor = entry.getValue();
                if (!(objValor instanceof IDataSet)) {

                    ColWS colWS = new ColWS();
                    fila.getColWS().add(colWS);
                    colWS.setCampo(key);
                    colWS.setValor(ds.getString(key));
                } else {
                    explotarTabla((IDataSet)objValor, fila);
                }
            }
            ds.next();
        }
    }
    
    private String getRandomIDSession() throws BaseException {
		// The result is the standard 36-character UUID text, with hyphens.
		UUID uuid = UUID.randomUUID(); 
		return uuid.toString();
    }
		
    /**
     * A null or empty user or password is rejected before any database access. The password is
     * encrypted with the same EncriptarCadena used for the login, wrong credentials raise
     * ExceptionValidation, and an inactive user raises BaseException, so a normal return is never
     * null. The temporary lookup session is freed in every case.
     */
    private Usuario autenticarWS(String usuario, String clave) throws BaseException {
		
		// validar datos de entrada
		if (usuario==null || usuario.isEmpty()) {
			throw new BaseException("Debe ingresar el usuario");
		}
		
		if (clave==null || clave.isEmpty()) {
			throw new BaseException("Debe ingresar la contrase\u00f1a");
		}
		
		Usuario usu;
		Sesion sesionLogin = new Sesion();
		
		try {
			sesionLogin.setServicios(this.getServicios());
			
			usu = Usuario.findByLoginyPassword(usuario, EncriptarCadena.getCadenaEncriptada(clave), sesionLogin);
			if (usu==null) {
				throw new ExceptionValidation(null, "Usuario o Clave incorrecta");
			}
	
			if (!usu.isActivo()) {
				throw new BaseException("El usuario se encuentra inactivo");
			}		
			
			return usu;
		} finally {
			sesionLogin.FreeConnection();
		}
	}

    /**
     * Each of the three keys always gets a value; it is the empty string when the header or the
     * field is missing.
     */
    private void completarParams(GetSOAPRequest requestWS, MapDatos params) throws BaseException {
        // aca se le agregan los parametros comunes a todos los pedidos
        
        if (requestWS.getRequest().getHeaderRequestWS()!=null && requestWS.getRequest().getHeaderRequestWS().getSysUsuario()!=null) {
            params.put("sys_login_name", requestWS.getRequest().getHeaderRequestWS().getSysUsuario());
        } else {
            params.put("sys_login_name", "");
        }
        if (requestWS.getRequest().getHeaderRequestWS()!=null && requestWS.getRequest().getHeaderRequestWS().getSysClave()!=null) {
            params.put("sys_password", requestWS.getRequest().getHeaderRequestWS().getSysClave());
        } else {
            params.put("sys_password", "");
        }
        if (requestWS.getRequest().getHeaderRequestWS()!=null && requestWS.getRequest().getHeaderRequestWS().getSysIdCliente()!=null) {
            params.put("sys_aplicacion", requestWS.getRequest().getHeaderRequestWS().getSysIdCliente());
        } else {
            params.put("sys_aplicacion", "");
        }
    }
    
    private void obtenerParamsAtributos(GetSOAPRequest requestWS, MapDatos mapaDatos) throws BaseException {
        // Unlike esSimulacion, there are no null checks here, so the body and its parameter list
        // must be present.
        for (int i=0; i<requestWS.getRequest().getBodyRequestWS().getParametrosWS().getParametroWS().size(); i++) {

            // obtener los atributos de los parametros de entrada
            ParametroWS parametroWS = requestWS.getRequest().getBodyRequestWS().getParametrosWS().getParametroWS().get(i);
            mapaDatos.put(parametroWS.getCodigo(), parametroWS.getValor());
        }
    }

    private void obtenerParamsTablas(GetSOAPRequest requestWS, HashTableDatos mapaDatos) throws BaseException {
        // Tables are optional; with no tables element the map holds only the plain parameters.
        if (requestWS.getRequest().getBodyRequestWS().getTablasWS()!=null && requestWS.getRequest().getBodyRequestWS().getTablasWS().getTablaWS()!=null) {
            obtenerParamsTabla(requestWS.getRequest().getBodyRequestWS().getTablasWS().getTablaWS(), mapaDatos);
        }
    }

    // procesar tablas recursivas: por si tengo tablas anidadas dentro de tablas
    private void obtenerParamsTabla(List<TablaWS> listaTablasWS, IMapRequest mapaPadre) throws BaseException {
        // The row counter is shared by all tables in this list and is not reset per table. For
        // example, sibling tables with 2 and 3 rows get row keys 1,2 and 3,4,5. Each nested call
        // starts again from 1, and tables with a null name are skipped together with their rows.
        int nroFila = 0;
        for (int z=0; z<listaTablasWS.size(); z++) {
            // genero la tabla padre
            TablaWS tablaWS = listaTablasWS.get(z);
            if (tablaWS.getName()!=null) {
                IMapRequest tableMapRequest = new Table(tablaWS.getName());
                mapaPadre.put(tablaWS.getName(), tableMapRequest);
                
                for (int i=0; i<tablaWS.getFilaWS().size(); i++) {
                    //recorro las filas
                    FilaWS filaWS = tablaWS.getFilaWS().get(i);
                    
                    // genero una fila
                    IMapRequest recordMapRequest = new Record();
                    nroFila++;
                    tableMapRequest.put(nroFila, recordMapRequest);
                    
                    for (int j=0; j<filaWS.getColWS().size(); j++) {
                        // recorro las columnas
                        ColWS colWS = filaWS.getColWS().get(j);
                        recordMapRequest.put(colWS.getCampo(), colWS.getValor());
                    }

                    // por si la fila tiene sub-tablas
                    if (filaWS.getTablaWS()!=null) {
                        // Sub-tables are stored inside the record map under their own names, so
                        // nesting is kept at any depth.
                        obtenerParamsTabla(filaWS.getTablaWS(), recordMapRequest);
                    }
                    
                }
            }
        }
    }

    public void setClassNameOperation(String classNameOperation) {
        this.classNameOperation = classNameOperation;
    }

    public String getClassNameOperation() {
        return classNameOperation;
    }

    public OperationWS getNewOperation() throws BaseException {
        // devuelve una nueva operacion cargada segun el nombre de la clase
        Class classOperation = null;

        try {
            // The class must have an accessible no-argument constructor. Reflection failures are
            // wrapped in BaseException, but a class that is not an OperationWS fails the cast with
            // an unwrapped ClassCastException.
            classOperation = Class.forName(getClassNameOperation());
        } catch (ClassNotFoundException ex) {
            throw new BaseException(ex, ex.getMessage());
        }

        try {
            return (OperationWS)classOperation.newInstance();
        } catch (IllegalAccessException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (InstantiationException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
    }

    /**
     * Holds the operation created by the latest procesar call; it stays null if loading the class
     * failed.
     */
    private OperationWS operacion;

    public OperationWS getOperacion() throws BaseException {
        return operacion;
    }
    private String classNameOperation;
    
	private IServicios servicios = null;

	public IServicios getServicios() {
		return servicios;
	}

	public void setServicios(IServicios servicios) {
		this.servicios = servicios;
	}

    private boolean esSimulacion(GetSOAPRequest requestWS) throws BaseException {
    	// Each missing level of the request counts as "not a simulation" instead of throwing.
    	if (requestWS.getRequest()==null) return false;
        if (requestWS.getRequest().getBodyRequestWS()==null) return false;
        if (requestWS.getRequest().getBodyRequestWS().getParametrosWS()==null) return false;
        
        int cantParams = requestWS.getRequest().getBodyRequestWS().getParametrosWS().getParametroWS().size();
        
        // recorrer los parametros de entrada buscando la marca de simulacion
        for (int i=0; i<cantParams; i++) {
            ParametroWS paramWS = requestWS.getRequest().getBodyRequestWS().getParametrosWS().getParametroWS().get(i);
            // The match is exact and case-sensitive, and only the code is checked: the parameter's
            // value is ignored.
            if (paramWS.getCodigo().equals("SYS_SIMULACION")) {
            	return true;
            }
        }

        return false;
    }
}
