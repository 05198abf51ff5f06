/*
 * Saves workflow resources from the TRecursoWF dataset: each row loads the RecursoWF by OID,
 * copies code, description, source and active flag, links the user, and is registered as a
 * transaction of this operation.
 */
package framework.workflow.op;

import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.workflow.bm.RecursoWF;

public class SaveRecursoWF extends Operation {

	public SaveRecursoWF() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TRecursoWF");
		this.procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		while (!dataset.EOF()) {
			RecursoWF recursowf = RecursoWF.findByOid(dataset.getInteger("oid_recurso"), this.getSesion());
			recursowf.setOID(dataset.getInteger("oid_recurso"));
			recursowf.setCodigo(dataset.getString("codigo"));
			recursowf.setDescripcion(dataset.getString("descripcion"));
			recursowf.setFuente_recurso(dataset.getString("fuente_recurso"));
			// The user is linked through a proxy lookup by oid_usuario rather than by loading the
			// full user here.
			recursowf.setUsuario(Usuario.findByOidProxy(dataset.getInteger("oid_usuario"), this.getSesion()));
			recursowf.setActivo(dataset.getBoolean("activo"));

			this.addTransaccion(recursowf);

			dataset.next();
		}
	}
}
