package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bl.Seguridad.Login;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioSO;
import framework.log.bm.Logger;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * Valida que los datos ingresados en el login de la aplicación sean los mismos
 * que los que ingresa el usuario al iniciar Windows
 */

public class LoginAutenticacionWindows extends Operation {

	private String loginName = "";
	private String password = "";
	private String nombreAplicacion = "";
	private String host = "";
	private Integer puerto = 0;
	private Integer oidEmpresa = 0;
	private Integer oidSucursal = 0;
	private Integer idThread = 0;
	

	/**
	 * Only step "1" does anything; without "paso" or with another value the operation ends with no
	 * result and no session.
	 */
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		//Bindeo de variables
		if (mapaDatos.containsKey("login"))
			this.loginName = mapaDatos.getString("login");
		else if (mapaDatos.containsKey("sys_login_name"))
			this.loginName = mapaDatos.getString("sys_login_name");
		
		// Each field is reset before it is read, so a value from an earlier call on this instance
		// is not kept.
		this.password = "";
		if (mapaDatos.containsKey("password"))
			this.password = mapaDatos.getString("password");
		else if (mapaDatos.containsKey("sys_password"))
			this.password = mapaDatos.getString("sys_password");
		
		this.nombreAplicacion = "";
		if (mapaDatos.containsKey("sys_aplicacion"))
			this.nombreAplicacion = mapaDatos.getString("sys_aplicacion");
		else if (mapaDatos.containsKey("aplicacion"))
			this.nombreAplicacion = mapaDatos.getString("aplicacion");
		
		
		this.host = "";
		if (mapaDatos.containsKey("host"))
			this.host = mapaDatos.getString("host");
		
		this.puerto = 0;
		if (mapaDatos.containsKey("puerto"))
			this.puerto = mapaDatos.getInteger("puerto");
		
		this.oidEmpresa = 0;
		if (mapaDatos.containsKey("oid_empresa"))
			this.oidEmpresa = mapaDatos.getInteger("oid_empresa");
		
		this.oidSucursal = 0;
		if (mapaDatos.containsKey("oid_sucursal"))
			this.oidSucursal = mapaDatos.getInteger("oid_sucursal");
		
		this.idThread = 0;
		if (mapaDatos.containsKey("sys_oid_thread"))
			this.idThread = mapaDatos.getInteger("sys_oid_thread");
		else if (mapaDatos.containsKey("sys_oid_thread"))
			this.idThread = mapaDatos.getInteger("sys_oid_thread");
			
		if (mapaDatos.containsKey("paso")) {
			String nroPaso = mapaDatos.getString("paso");
		
			//Paso 1: Valido en SO y busco el usuario por el login
			if (nroPaso.equals("1")) {
				
				// Bare session used only for the lookups and logging during authentication; its
				// connection is released in the finally block.
				Sesion sesionLogin = new Sesion();
				sesionLogin.setServicios(this.getServicios());
				
				try {
				
					//1- valido contra el SO
					if (!this.enviarInfoAutenticacionWindows(this.loginName,this.password)) {
						Logger.loguearLoginProd(this.loginName,"No se pudo autenticar contra WINDOWS.", sesionLogin);
						throw new ExceptionValidation(null,"No se pudo autenticar contra WINDOWS.");
					}
					
					//El login es case sensitive
					//aca se obtiene el usuario del SO asociado con el usuario de la aplicación
					//y esto devuelve el usuario de la aplicación con el cual se puede continuar.
					UsuarioSO usuarioSO = UsuarioSO.getUsuarioSO(this.loginName.toLowerCase(),sesionLogin);
					//si no lo encontro busco con loginName en mayusculas
					if (usuarioSO==null) {
						// Only the all-lowercase and all-uppercase forms are tried; a login stored
						// in mixed case is found by neither.
						usuarioSO = UsuarioSO.getUsuarioSO(this.loginName.toUpperCase(),sesionLogin);
					}
					
					// Si el usuario de SO es nulo, entonces se informa 
					//que no se encuentra registrado en la aplicación, aunque en
					//el SO Windows exista
					if (usuarioSO == null) {
						Logger.loguearLoginProd(this.loginName,"Se validó el usuario del S.O. correctamente, pero no se encuentra asociado a ningún usuario de la aplicación", sesionLogin);
						throw new ExceptionValidation(null,"Se validó el usuario del S.O. correctamente, pero no se encuentra asociado a ningún usuario de la aplicación");
					}
						
					if (usuarioSO != null) {
						
						Usuario usuario = usuarioSO.getUsuario();
						
						Login login = new Login();
						login.setLogin(this.loginName);
						// The password kept in the login is the encrypted form of the Windows
						// password.
						login.setPassword(EncriptarCadena.getCadenaEncriptada(this.password));
						login.setNombreAplicion(this.nombreAplicacion);
						login.setOidEmpresa(this.oidEmpresa);
						login.setOidSucursal(this.oidSucursal);
						login.setHost(this.host);
						login.setIdThread(this.idThread);
						login.setPuerto(this.puerto);
						// This login always uses the user's default application, never the WEB
						// one.
						login.setAplicacion(usuario.getAplicacionDefault());
						login.setUsuario(usuario);
						
						Sesion sesion = new Sesion(login);
						sesion.setServicios(this.getServicios());
						sesion.setLogin(login);
				
						// The session is registered before the response is written, so the session
						// ID sent back is already usable.
						getServicios().getServSesiones().getSesiones().addSesion(sesion);
						this.writeDataSet(login.getUsuario().getOID(),login.getUsuario().getLogin(),login.getUsuario().getApellido(),login.getUsuario().getNombre(),sesion.getSesionID());
					
						Logger.loguearLoginProd(this.loginName,"Autenticacion SO correcta", sesion);
						// Frees only the connection; the session stays registered.
						sesion.FreeConnection();
					}
				
				} finally{
					//Libero la sesion en un finally siempre que haya entrado
					//a controlar usuario y password del SO.
					sesionLogin.FreeConnection();
					sesionLogin = null;
				}
			
			}
		}

	}
	
	/**
	 * Verifica en el directorio activo de Windows
	 * Si el usuario y contraseña son correctos para iniciar sesión
	 * en Windows
	 * @param username
	 * @param password
	 * @return
	 */
	
	private boolean enviarInfoAutenticacionWindows(String username,String password) 
    	throws BaseException{
		// An empty password is refused before binding, because an LDAP simple bind with empty
		// credentials is unauthenticated and servers may accept it.
		if (password == null || password.length() == 0)
			return false;
		Hashtable env = new Hashtable();
		env.put(Context.INITIAL_CONTEXT_FACTORY,"com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL,getServicios().getValueParameter("LDAP_URL_AUTENTICACION"));
		env.put(Context.SECURITY_AUTHENTICATION,"simple");
		// Principal is the uppercased user name plus the configured suffix, e.g. "user" with
		// suffix "@X" becomes "USER@X".
		env.put(Context.SECURITY_PRINCIPAL,username.toUpperCase() +  getServicios().getValueParameter("LDAP_SEGURIDAD_PRINCIPAL"));
		env.put(Context.SECURITY_CREDENTIALS, password);

		 
		try {
			// Creating the context performs the bind; getting here means the directory accepted
			// the credentials.
			new InitialDirContext(env); 
			return true;
			
		} catch (NamingException ex) {
			// Every naming error, including an unreachable server, is reported as failed
			// credentials.
			return false;
		}
	}
	
	/**
	 * Builds the one-row TLogin dataset; it goes under the "XML" key whether the response is JSON
	 * or XML.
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
	
	/**
	 * A missing os.name gives UTF-8; Linux gives UTF-8; Windows and any other system give
	 * ISO-8859-1.
	 */
	public static String getEncoding() {
        if (System.getProperty("os.name") == null) return "UTF-8";
        
        if (System.getProperty("os.name").toUpperCase().contains("WINDOW"))
        	return "ISO-8859-1";
        else if (System.getProperty("os.name").toUpperCase().contains("LINUX"))
        	return "UTF-8";
        else
        	return "ISO-8859-1";
    }
}
