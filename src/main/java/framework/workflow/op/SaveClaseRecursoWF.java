/*
 * Saves resource classes sent by the client: for each row of the TClaseRecursoWF dataset it loads
 * the ClaseRecursoWF by OID, overwrites its code, description and active flag, and registers it as
 * a transaction of this operation.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.workflow.bm.ClaseRecursoWF;

public class SaveClaseRecursoWF extends Operation {

	public SaveClaseRecursoWF() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TClaseRecursoWF");
		this.procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		// Rewinds to the first row so every record is visited; next at the end of each pass moves
		// toward EOF.
		dataset.first();
		while (!dataset.EOF()) {
			ClaseRecursoWF claserecursowf = ClaseRecursoWF.findByOid(dataset.getInteger("oid_clase_recu_wf"),
					this.getSesion());
			claserecursowf.setOID(dataset.getInteger("oid_clase_recu_wf"));
			claserecursowf.setCodigo(dataset.getString("codigo"));
			claserecursowf.setDescripcion(dataset.getString("descripcion"));
			claserecursowf.setActivo(dataset.getBoolean("activo"));

			this.addTransaccion(claserecursowf);

			dataset.next();
		}
	}

}
