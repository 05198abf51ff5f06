/*
 * Saves the rows of the request's TClasifPrograma dataset. Starting at the first row, each row's
 * ClasifPrograma is loaded by oid_clasif_prog, given the row's code, description and active flag,
 * and queued with addTransaccion.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.ClasifPrograma;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveClasifPrograma extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {

		IDataSet dataset = mapaDatos.getDataSet("TClasifPrograma");
		procesarRegistros(dataset);

	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		ClasifPrograma clasifprograma;
		while (!dataset.EOF()) {
			clasifprograma = ClasifPrograma.findByOid(dataset.getInteger("oid_clasif_prog"),this.getSesion());
			clasifprograma.setCodigo(dataset.getString("codigo"));
			clasifprograma.setDescripcion(dataset.getString("descripcion"));
			clasifprograma.setActivo(dataset.getBoolean("activo"));
			// Each row is queued rather than saved immediately.
			addTransaccion(clasifprograma);
			dataset.next();
		}
	}

}
