/*
 * Copies one row into a TemplateWorkFlow: cargarObjeto casts the logical object and sets its oid,
 * code, description, modulo_wf text and the activo and hab_uso flags. It looks up no related
 * object and never calls getSesion.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.TemplateWorkFlow;

public class FactoryTemplateWorkFlow extends FactoryObjetoLogico {

	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// Throws ClassCastException for any other object type.
		TemplateWorkFlow templateworkflow = (TemplateWorkFlow) objLog;
		templateworkflow.setOID(db.getInteger("oid_template"));
		templateworkflow.setCodigo(db.getString("codigo"));
		templateworkflow.setDescripcion(db.getString("descripcion"));
		templateworkflow.setModulo_wf(db.getString("modulo_wf"));
		templateworkflow.setActivo(db.getBoolean("activo"));
		templateworkflow.setHabilitarUso(db.getBoolean("hab_uso"));
	}

}
