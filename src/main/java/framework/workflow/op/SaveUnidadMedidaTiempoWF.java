/*
 * Saves time units for workflow tasks: for each row of the TUnidadMedidaTiempoWF dataset it loads
 * the UnidadMedidaTiempoWF by OID, overwrites its code, description and active flag, and registers
 * it as a transaction of this operation.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.workflow.bm.UnidadMedidaTiempoWF;

public class SaveUnidadMedidaTiempoWF extends Operation {

	public SaveUnidadMedidaTiempoWF() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TUnidadMedidaTiempoWF");
		this.procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		// Starts from the first row; the loop ends when next reaches EOF, so an empty dataset
		// registers nothing.
		dataset.first();
		while (!dataset.EOF()) {
			UnidadMedidaTiempoWF unidadmedidatiempowf = UnidadMedidaTiempoWF
					.findByOid(dataset.getInteger("oid_um_tiempo"), this.getSesion());
			unidadmedidatiempowf.setOID(dataset.getInteger("oid_um_tiempo"));
			unidadmedidatiempowf.setCodigo(dataset.getString("codigo"));
			unidadmedidatiempowf.setDescripcion(dataset.getString("descripcion"));
			unidadmedidatiempowf.setActivo(dataset.getBoolean("activo"));

			this.addTransaccion(unidadmedidatiempowf);

			dataset.next();
		}
	}

}
