/*
 * Finds one Windows group for the session, by "oid" when the request has that key and otherwise by
 * "codigo", and sends it to the client as the TGrupoWindows dataset. The dataset schema is built
 * before the lookup result is checked, and it is written whether or not a row was added. As a
 * result, a missing group reaches the client as an empty dataset. A found group fills one row with
 * its oid, description, domain oid, group code and active flag.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.GrupoWindows;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerGrupoWindows extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{

		//Recuperación de los parametros recibidos
		GrupoWindows grupowindows = null;

		// "oid" wins whenever it is present, even if "codigo" is also supplied.
		if (mapaDatos.containsKey("oid")) {
			Integer oid = mapaDatos.getInteger("oid");
			grupowindows = GrupoWindows.findByOid(oid, this.getSesion());
		} else {			
			String codigo = mapaDatos.getString("codigo");
			grupowindows = GrupoWindows.findByCodigo(codigo, this.getSesion());
		}	
		
		IDataSet datasetGrupoWindows = this.getDataSetGrupoWindows();

		//Carga del dataset con los datos de la grupowindows
		if (grupowindows != null) {
			// getDominio supplies the Integer written to oid_dominio and getCodigogrupo supplies
			// codigo_grupo_win. The argument order must match the parameter order of
			// cargarRegistroGrupoWindows.
			this.cargarRegistroGrupoWindows(
					datasetGrupoWindows,
					grupowindows.getOIDInteger(),
					grupowindows.getDescripcion(),
					grupowindows.getDominio(),
					grupowindows.getCodigogrupo(),
					grupowindows.isActivo());
		}
	
		//Se escribe todo en el cliente
		this.writeCliente(datasetGrupoWindows);

	}

	/**
	 * Every column is declared with length 0, and the names must match the keys used in
	 * cargarRegistroGrupoWindows.
	 */
	private IDataSet getDataSetGrupoWindows(){
		IDataSet dataset = new TDataSet();
		dataset.create("TGrupoWindows");

		dataset.fieldDef(new Field("oid_grupo_windows", "Integer", 0));
		dataset.fieldDef(new Field("descripcion", "String", 0));
		dataset.fieldDef(new Field("oid_dominio", "Integer", 0));
		dataset.fieldDef(new Field("codigo_grupo_win", "String", 0));
		dataset.fieldDef(new Field("activo", "Boolean", 0));

		return (dataset);
	}

	private void cargarRegistroGrupoWindows(IDataSet dataset,
			Integer oid_grupo_windows,
			String descripcion,
			Integer oid_dominio,
			String codigo_grupo_win,
			Boolean activo) {

		dataset.append();

		dataset.fieldValue("oid_grupo_windows", oid_grupo_windows);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("oid_dominio", oid_dominio);
		dataset.fieldValue("codigo_grupo_win", codigo_grupo_win);
		dataset.fieldValue("activo", activo);
	}	

}
