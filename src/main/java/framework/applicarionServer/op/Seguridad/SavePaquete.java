/*
 * Saves packages from the TPaquete dataset: each row loads a package by its oid, overwrites its
 * code, description, file and active flag from the row, and queues it with addTransaccion, one
 * entry per row.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.Paquete;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SavePaquete extends Operation {

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TPaquete");
		procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		while (!dataset.EOF()) {
			Paquete paquete = Paquete.findByOid(dataset.getInteger("oid_paquete"), getSesion());
			// The OID is set again from the same oid_paquete value used for the lookup, so the
			// object carries the row's key whatever findByOid returned.
			paquete.setOID(dataset.getInteger("oid_paquete"));
			paquete.setCodigo(dataset.getString("codigo"));
			paquete.setDescripcion(dataset.getString("descripcion"));
			paquete.setArchivo(dataset.getString("archivo"));
			paquete.setActivo(dataset.getBoolean("activo"));
			
			addTransaccion(paquete);
			
			dataset.next();
		}
	}

}
