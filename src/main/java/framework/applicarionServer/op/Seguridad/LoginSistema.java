/*
 * Authenticates a user against the database and opens a session for that user. execute reads the
 * credentials and connection details from the request map and looks the user up by login and
 * encrypted password through a temporary session. It rejects unknown or inactive users, then
 * builds a Login and a new Sesion, registers that session with the session service and writes a
 * one-row TLogin dataset into the result. The reutilizarOidSession flag lets the caller keep a
 * session id that came in with the request.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bl.Seguridad.Login;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.log.bm.Logger;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class LoginSistema extends Operation {

	/* Indica si la sesion nueva debe reutilizar el id de sesion recibido en sys_oid_sesion */
	public boolean reutilizarOidSession = false;
	
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		// Login and password prefer the plain key over its sys_ form, while the application name
		// prefers sys_aplicacion over aplicacion; a missing key leaves the empty string or 0 in
		// place.
		String loginName = "";
		if (mapaDatos.containsKey("login"))
			loginName = mapaDatos.getString("login");
		else if (mapaDatos.containsKey("sys_login_name"))
			loginName = mapaDatos.getString("sys_login_name");
		
		String password = "";
		if (mapaDatos.containsKey("password"))
			password = mapaDatos.getString("password");
		else if (mapaDatos.containsKey("sys_password"))
			password = mapaDatos.getString("sys_password");
		
		String nombreAplicacion = "";
		if (mapaDatos.containsKey("sys_aplicacion"))
			nombreAplicacion = mapaDatos.getString("sys_aplicacion");
		else if (mapaDatos.containsKey("aplicacion"))
			nombreAplicacion = mapaDatos.getString("aplicacion");
		
		String host = "";
		if (mapaDatos.containsKey("host"))
			host = mapaDatos.getString("host");
		
		Integer puerto = 0;
		if (mapaDatos.containsKey("puerto"))
			puerto = mapaDatos.getInteger("puerto");
		
		Integer oidEmpresa = 0;
		if (mapaDatos.containsKey("oid_empresa"))
			oidEmpresa = mapaDatos.getInteger("oid_empresa");
		
		Integer oidSucursal = 0;
		if (mapaDatos.containsKey("oid_sucursal"))
			oidSucursal = mapaDatos.getInteger("oid_sucursal");
		
		Integer idThread = 0;
		if (mapaDatos.containsKey("sys_oid_thread"))
			idThread = mapaDatos.getInteger("sys_oid_thread");
		else if (mapaDatos.containsKey("sys_oid_thread"))
			idThread = mapaDatos.getInteger("sys_oid_thread");
						
		// This temporary session serves only the user lookup and the log entries written before
		// the real session exists; it is freed before each rejection and before the real session
		// is built.
		Sesion sesionLogin = new Sesion();
		
 		// A null or empty password is refused with a plain BaseException rather than the
 		// ExceptionValidation used for the other rejections.
 		if (password != null && (!password.isEmpty())) {
			
			sesionLogin.setServicios(this.getServicios());
			
			// The user is matched on login and the encrypted form of the password, the same
			// encrypted value that is then stored in the Login.
			Usuario usuario = Usuario.findByLoginyPassword(loginName,
							   							   EncriptarCadena.getCadenaEncriptada(password),
														   sesionLogin);
			sesionLogin.setNombreAplicacion(nombreAplicacion);
			
			Login login = new Login();
			
			login.setLogin(loginName);
			login.setPassword(EncriptarCadena.getCadenaEncriptada(password));
			
			login.setNombreAplicion(nombreAplicacion);
			login.setOidEmpresa(oidEmpresa);
			login.setOidSucursal(oidSucursal);
			login.setHost(host);
			login.setIdThread(idThread);
			login.setPuerto(puerto);
			if (usuario != null) {
				// When the request carries sys_web_app, the user's default web application is used
				// instead of the general default.
				if (mapaDatos.containsKey("sys_web_app"))
					login.setAplicacion(usuario.getAplicacionDefaultWEB());
				else
					login.setAplicacion(usuario.getAplicacionDefault());
			}
			
			// An unknown login/password pair and a disabled user are both logged against the
			// temporary session and end the login with a validation error.
			if (usuario == null) {
				Logger.loguearLoginProd(loginName,"Acceso denegado", sesionLogin);
				sesionLogin.FreeConnection();
				throw new ExceptionValidation(null,"Acceso denegado.");
			} else {
				if (usuario.isActivo() == false) {
					Logger.loguearLoginProd(loginName,"El usuario se encuentra deshabilitado", sesionLogin);
					sesionLogin.FreeConnection();
					throw new ExceptionValidation(null,"El usuario se encuentra deshabilitado.");
				}
			}

			sesionLogin.FreeConnection();
			sesionLogin = null;
			
			login.setUsuario(usuario);
			
			Sesion sesion = new Sesion(login);
			sesion.setServicios(this.getServicios());
			sesion.setLogin(login);
			
			// Flag para indicar que se debe reutilizar el ID de sesion del usuario
			if ((reutilizarOidSession) && (mapaDatos.containsKey("sys_oid_sesion"))) {
				// The id is replaced only when reutilizarOidSession is true and the request has
				// sys_oid_sesion, and this happens before addSesion, so the session is registered
				// under the reused id.
				sesion.setSesionID(mapaDatos.getString("sys_oid_sesion"));
			}
			
			getServicios().getServSesiones().getSesiones().addSesion(sesion);
			
			Logger.loguearLoginProd(loginName,"Autenticacion BD correcta", sesion);
			sesion.FreeConnection();
			
			// The dataset is written after the session is registered, so the oidSesion it returns
			// is the id the session was registered with.
			this.writeDataSet(login.getUsuario().getOID(),login.getUsuario().getLogin(),login.getUsuario().getApellido(),login.getUsuario().getNombre(),sesion.getSesionID());
			
		} else {
			throw new BaseException("Debe ingresar la contraseña");
		}
		
	}   
	 
 	/**
 	 * Chooses the encoding from the os.name property: a name containing WINDOW gives ISO-8859-1,
 	 * one containing LINUX gives UTF-8, and any other name falls back to ISO-8859-1.
 	 */
 	private String getEncoding() {
       if (System.getProperty("os.name").toUpperCase().contains("WINDOW"))
         	return "ISO-8859-1";
       else if (System.getProperty("os.name").toUpperCase().contains("LINUX"))
          	return "UTF-8";
       else
          	return "ISO-8859-1";
    }
    
	
	/**
	 * Builds a single-row TLogin dataset and stores it under the XML key of the result, as JSON
	 * when the response protocol is JSON and otherwise in the dataset's own string form.
	 */
	private void writeDataSet(int oidUsuario,String login,String apellido,String nombre, String oidSesion)
        throws BaseException { 
        IDataSet dataset = new TDataSet();
        dataset.create("TLogin");
        dataset.fieldDef(new Field("oidUsuario","Integer",0));
        dataset.fieldDef(new Field("login","String",30));
        dataset.fieldDef(new Field("apellido","String",30));
        dataset.fieldDef(new Field("nombre","String",30));
        dataset.fieldDef(new Field("oidSesion","String",50));
        dataset.fieldDef(new Field("html_help","String",255));
        dataset.fieldDef(new Field("encoding","String",255));
        dataset.append();
        dataset.fieldValue("oidUsuario",oidUsuario);
        dataset.fieldValue("login",login);
        dataset.fieldValue("apellido",apellido);
        dataset.fieldValue("nombre",nombre);
        dataset.fieldValue("oidSesion",oidSesion);
        // html_help comes from the htmlInicioHelp service parameter.
        dataset.fieldValue("html_help",getServicios().getValueParameter("htmlInicioHelp"));
        dataset.fieldValue("encoding", getEncoding());
        
		// Si el protocolo es JSON
		if (this.getProtocoloRespuesta() != null && this.getProtocoloRespuesta().equals("JSON")) {
	        this.result.put("XML",dataset.toJSONStringBuffer());
		} else {
			if (this.result != null) {
	        	this.result.put("XML",dataset.toStringBuffer());
	        }
		}
    }
	
}
