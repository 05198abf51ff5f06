/*
 * Answers a client request for one user. execute resolves a Usuario by oid, or otherwise by
 * codigo, and builds the TUsuario, TPerfilFuncional and TUsuSO datasets. When the user exists, it
 * fills one TUsuario row, one TUsuSO row per UsuarioSO and one TPerfilFuncional row per profile
 * link. All three datasets are written to the client whether or not a user was found. The get*
 * helpers define each layout and the cargar* helpers fill rows by the same field names, so the two
 * must change together.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.PerfilFuncionalUsuario;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioSO;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerUsuarios extends Operation {

	/**
	 * Operacion de consulta de un registro de Usuario.
	 * Entrada:
	 * 	1) Por OID: oid Integer
	 * 	2) Por Codigo: codigo String
	 * Salida: TUsuario, TPerfilFuncional y TUsuSO.
	 * Si no lo encuentra después de la consulta, 
	 * los campos son vacios pero el dataset no. 
	 * */
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		// Stays null when the lookup finds nothing; the three datasets are then sent with
		// definitions and no rows.
		Usuario usuario = null;
		
		// consulta por oid
		if (mapaDatos.containsKey("oid")) {
			// oid wins when present. There is no further fallback, so any map without oid is
			// treated as a lookup by codigo.
			Integer oid = mapaDatos.getInteger("oid");
			usuario = Usuario.findByOid(oid, getSesion());
		} else { // consulta por codigo
			String codigo = mapaDatos.getString("codigo");
			usuario = Usuario.findByCodigo(codigo, getSesion());
		}
//		Se crean los dataset y se agregan las definiciones de campos.
		IDataSet dataSetUsuario = getDataSetUsuario();
		IDataSet dataSetPerfilFunc = getDataSetPerfilFuncional();
		IDataSet dataSetUsuarioSO = getDataSetUsuarioSO();
		//Se carga el Dataset de Usuario
		if (usuario != null){						
		
			// The default application is flattened into three columns here. The web default
			// application is passed whole so cargarRegistroUsuario can handle its null case.
			cargarRegistroUsuario(dataSetUsuario, usuario.getOIDInteger(),usuario.getLogin(),
				usuario.getClave(), usuario.getApellido(), usuario.getNombre(), 
				usuario.getAplicacionDefault().getOIDInteger(),
				usuario.getAplicacionDefault().getCodigo(), usuario.getAplicacionDefault().getDescripcion(),
				usuario.isActivo(), usuario.esUsuarioSistema(), 
				usuario.getAplicacionDefaultWEB(), usuario.getEmail());
											
			Iterator iterUsuSO = usuario.getUsuariosSO().iterator();
			while (iterUsuSO.hasNext()){
			   // The iterator is untyped, so each element is cast to UsuarioSO, and any other type
			   // would throw ClassCastException.
			   UsuarioSO usuarioSO = (UsuarioSO) iterUsuSO.next();
			   cargarRegistoUsuarioSO(dataSetUsuarioSO, usuarioSO);			   
		   }
																								
			Iterator iterPerfFunc = usuario.getPerfilesFuncionales().iterator();					
			
			while (iterPerfFunc.hasNext()){		
				
				PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfFunc.next();
				// Each profile row takes activo from the link object itself, and oid_usuario from
				// the link's own user reference.
				cargarRegistroPerfilFuncional(dataSetPerfilFunc, perfilFuncionalUsuario.getOIDInteger(), 
						perfilFuncionalUsuario.getUsuario().getOIDInteger(),
						perfilFuncionalUsuario.getPerfilFuncion().getOIDInteger(),perfilFuncionalUsuario.getPerfilFuncion().getCodigo(),
						perfilFuncionalUsuario.getPerfilFuncion().getDescripcion(),
						perfilFuncionalUsuario.isActivo());
	
			}	
		}
		//se envia el dataset al cliente.
		writeCliente(dataSetUsuario);
		// Written in the order TUsuario, TPerfilFuncional, TUsuSO, which differs from the order in
		// which TUsuSO and TPerfilFuncional were filled.
		writeCliente(dataSetPerfilFunc);
		writeCliente(dataSetUsuarioSO);		
		
	}
	
	/** USUARIO  **/
	private IDataSet getDataSetUsuario(){
		IDataSet dataset = new TDataSet();
		dataset.create("TUsuario");
		dataset.fieldDef(new Field("oid_usuario", "Integer", 0));
		dataset.fieldDef(new Field("login", "String", 30));
		dataset.fieldDef(new Field("clave", "String", 30));
		dataset.fieldDef(new Field("apellido", "String", 30));
		dataset.fieldDef(new Field("nombre", "String", 30));
		dataset.fieldDef(new Field("oid_aplic_default", "Integer", 0));
		dataset.fieldDef(new Field("codigo_aplicacion_default", "String", 30));
		dataset.fieldDef(new Field("desc_aplicacion_default", "String", 30));		 
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		dataset.fieldDef(new Field("es_usu_sistema", "Boolean", 0));
		// These three web application fields are not passed one by one; cargarRegistroUsuario
		// derives them from the Aplicacion object.
		dataset.fieldDef(new Field("oid_aplic_def_web", "Integer", 0));
		dataset.fieldDef(new Field("cod_aplic_def_web", "String", 50));
		dataset.fieldDef(new Field("desc_aplic_def_web", "String", 100));
		dataset.fieldDef(new Field("email", "String", 100));
		return dataset;
	}

	private IDataSet getDataSetPerfilFuncional(){
		IDataSet dataset = new TDataSet();
		dataset.create("TPerfilFuncional");
		dataset.fieldDef(new Field("oid_PerfFuncUsu", "Integer", 0));
		dataset.fieldDef(new Field("oid_usuario", "Integer", 0));		
		dataset.fieldDef(new Field("oid_perfil_func", "Integer", 0));
		dataset.fieldDef(new Field("codigo_perf_func", "String", 10));
		dataset.fieldDef(new Field("descripcion_perf_func", "String", 50));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	private IDataSet getDataSetUsuarioSO(){
		IDataSet dataset = new TDataSet();
		dataset.create("TUsuSO");
		dataset.fieldDef(new Field("oid_usu_so", "Integer", 0));
		dataset.fieldDef(new Field("ape_y_nom", "String", 100));
		dataset.fieldDef(new Field("login", "String", 100));
		dataset.fieldDef(new Field("oid_usuario", "Integer", 0));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}
	
	
/**
 * Reads every column straight from the UsuarioSO, including oid_usuario through its user
 * reference.
 */
private void cargarRegistoUsuarioSO(IDataSet dsUsuariosSO, UsuarioSO usuarioSO) throws BaseException{
    	
    	dsUsuariosSO.append();
    	dsUsuariosSO.fieldValue("oid_usu_so", usuarioSO.getOIDInteger());
    	dsUsuariosSO.fieldValue("ape_y_nom", usuarioSO.getApe_y_nom());
    	dsUsuariosSO.fieldValue("login", usuarioSO.getLogin());
    	dsUsuariosSO.fieldValue("oid_usuario", usuarioSO.getUsuario().getOIDInteger());
    	dsUsuariosSO.fieldValue("activo", usuarioSO.isActivo());    
		   		
	}

	/**
	 * Values are assigned by field name, so the call order need not follow the definition order,
	 * as the early email assignment shows.
	 */
	private void cargarRegistroUsuario(IDataSet dataset, Integer oid, String login, String clave, String apellido,
					String nombre, Integer oidAplicacionDefault, String codigoAplicDefault,
					String descAplicDefault, Boolean activo, Boolean esUsuSistema, Aplicacion aplicacionDefaultWEB,
					String email) throws BaseException {
		
		dataset.append();
		dataset.fieldValue("oid_usuario", oid);
		dataset.fieldValue("login", login);
		dataset.fieldValue("clave", clave);
		dataset.fieldValue("apellido", apellido);
		dataset.fieldValue("nombre", nombre);
		dataset.fieldValue("oid_aplic_default", oidAplicacionDefault);
		dataset.fieldValue("codigo_aplicacion_default", codigoAplicDefault);
		dataset.fieldValue("desc_aplicacion_default", descAplicDefault);						
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("es_usu_sistema", esUsuSistema);
		dataset.fieldValue("email", email);
		// With a web default application, its oid, code and description fill the three columns.
		// Without one, all three, including the Integer field oid_aplic_def_web, receive empty
		// text.
		if (aplicacionDefaultWEB != null) {
			dataset.fieldValue("oid_aplic_def_web", aplicacionDefaultWEB.getOIDInteger());
			dataset.fieldValue("cod_aplic_def_web", aplicacionDefaultWEB.getCodigo());
			dataset.fieldValue("desc_aplic_def_web", aplicacionDefaultWEB.getDescripcion());
			
		} else {
			dataset.fieldValue("oid_aplic_def_web", "");
			dataset.fieldValue("cod_aplic_def_web", "");
			dataset.fieldValue("desc_aplic_def_web", "");
		}
	}

	/**
	 * Appends one profile row; each parameter fills the field of the same name.
	 */
	private void cargarRegistroPerfilFuncional(IDataSet dataset, Integer oid_PerfFuncUsu, Integer oid_usuario, 
						Integer oid_perfil_func, String codigo_perf_func,  String descripcion_perf_func, 
						Boolean activo){
		dataset.append();
		dataset.fieldValue("oid_PerfFuncUsu", oid_PerfFuncUsu);
		dataset.fieldValue("oid_usuario", oid_usuario);
		dataset.fieldValue("oid_perfil_func", oid_perfil_func);
		dataset.fieldValue("codigo_perf_func", codigo_perf_func);
		dataset.fieldValue("descripcion_perf_func", descripcion_perf_func);
		dataset.fieldValue("activo", activo);
	}
}
