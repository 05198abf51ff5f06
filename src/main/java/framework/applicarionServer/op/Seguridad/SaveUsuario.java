/*
 * Saves users from the TUsuario dataset. Each row loads a user by oid and overwrites its login,
 * password, names, default desktop and web applications, flags and email. It then attaches the
 * user's operating-system logins from TUsuSO and its functional-profile assignments from
 * TPerfilFuncional. Finally the user is queued with addTransaccion.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalUsuario;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioSO;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveUsuario extends Operation {

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TUsuario");
		procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		while (!dataset.EOF()) {
			Usuario usuario = Usuario.findByOid(dataset.getInteger("oid_usuario"), getSesion());
			usuario.setLogin(dataset.getString("login"));
			usuario.setClave(dataset.getString("clave"));
			usuario.setApellido(dataset.getString("apellido"));
			usuario.setNombre(dataset.getString("nombre"));
			// Two separate lookups: oid_aplic_default and oid_aplic_def_web can point at different
			// applications.
			usuario.setAplicacionDefault(Aplicacion.findByOid(dataset.getInteger("oid_aplic_default"), getSesion()));
			usuario.setAplicacionDefaultWEB(Aplicacion.findByOid(dataset.getInteger("oid_aplic_def_web"), getSesion()));
			usuario.setActivo(dataset.getBoolean("activo"));
			usuario.setEsUsuarioSistema(dataset.getBoolean("es_usu_sistema"));
			usuario.setEmail(dataset.getString("email"));

			// Usuario SO
			IDataSet datasetUsuSO = dataset.getDataSet("TUsuSO");
			datasetUsuSO.first();
			while (!datasetUsuSO.EOF()) {
				// Each OS-login row is loaded by oid_usu_so and tied to the user being saved.
				UsuarioSO usuarioSO = UsuarioSO.findByOid(datasetUsuSO.getInteger("oid_usu_so"), getSesion());

				// Seteo los atributos de UsuarioSO
				usuarioSO.setUsuario(usuario);
				usuarioSO.setApe_y_nom(datasetUsuSO.getString("ape_y_nom"));
				usuarioSO.setLogin(datasetUsuSO.getString("login"));
				usuarioSO.setActivo(datasetUsuSO.getBoolean("activo"));

				//Agrego la entidad
				usuario.addUsuarioSO(usuarioSO);

				datasetUsuSO.next();
			}

			//Perfiles funcionales del usuario
			IDataSet dataSetPerfilesFunc = dataset.getDataSet("TPerfilFuncional");
			dataSetPerfilesFunc.first();
			while (!dataSetPerfilesFunc.EOF()) {
				// The assignment is loaded by oid_PerfFuncUsu. Its user comes from the nested
				// row's own oid_usuario, not from the enclosing usuario object.
				PerfilFuncionalUsuario perfilFuncUsu = PerfilFuncionalUsuario.findByOid(dataSetPerfilesFunc
						.getInteger("oid_PerfFuncUsu"), getSesion());

				//Seteo los atributos 
				perfilFuncUsu.setUsuario(Usuario.findByOid(dataSetPerfilesFunc.getInteger("oid_usuario"), getSesion()));
				perfilFuncUsu.setPerfilFuncional(PerfilFuncional.findByOid(
						dataSetPerfilesFunc.getInteger("oid_perfil_func"),getSesion()));

				//los inactivos se borran
				if (!dataSetPerfilesFunc.getBoolean("activo")) {
					// Deleted assignments keep whatever activo value they had; only active rows
					// get the flag set. Both kinds are still added to the user below.
					perfilFuncUsu.delete(); 
				} else 
					//si es alta o modif lo seteo
					perfilFuncUsu.setActivo(dataSetPerfilesFunc.getBoolean("activo"));

				//Agrego la entidad
				usuario.addPerfilFuncUsu(perfilFuncUsu);

				dataSetPerfilesFunc.next();
			}
			
			// Queued once per user row, after both child lists are attached.
			addTransaccion(usuario);

			dataset.next();
		}
	}

}
