/*
 * Saves the rows of the request's TGrupoWindows dataset. Starting at the first row, each
 * GrupoWindows is loaded by oid_grupo_windows, has that OID set again along with its description,
 * domain, group code and active flag, and is queued with addTransaccion.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.GrupoWindows;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveGrupoWindows extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {

		IDataSet dataset = mapaDatos.getDataSet("TGrupoWindows");
		procesarRegistros(dataset);

	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		GrupoWindows grupowindows;
		while (!dataset.EOF()) {
			grupowindows = GrupoWindows.findByOid(dataset.getInteger("oid_grupo_windows"),this.getSesion());
			grupowindows.setOID(dataset.getInteger("oid_grupo_windows"));
			grupowindows.setDescripcion(dataset.getString("descripcion"));
			// The domain is stored as the raw oid_dominio integer, not as a looked-up object.
			grupowindows.setDominio(dataset.getInteger("oid_dominio"));
			grupowindows.setCodigogrupo(dataset.getString("codigo_grupo_win"));
			grupowindows.setActivo(dataset.getBoolean("activo"));
			addTransaccion(grupowindows);
			dataset.next();
		}
	}

}
