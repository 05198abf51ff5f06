/*
 * Populates a CaseWF from a persisted row, copying its oid, work item and activity numbers, and
 * its abierto and activo flags. Its template is resolved by oid through
 * TemplateWorkFlow.findByOidProxy with the factory's session.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.CaseWF;
import framework.workflow.bm.TemplateWorkFlow;

public class FactoryCaseWF extends FactoryObjetoLogico {

	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// objLog must be a CaseWF; any other type makes the cast throw.
		CaseWF casewf = (CaseWF) objLog;
		casewf.setOID(db.getInteger("oid_instance_case"));
		casewf.setTemplate(TemplateWorkFlow.findByOidProxy(db.getInteger("oid_template"), this.getSesion()));
		casewf.setNro_int_work_item(db.getInteger("nro_int_work_item"));
		casewf.setNro_int_actividad(db.getInteger("nro_int_actividad"));
		casewf.setAbierto(db.getBoolean("abierto"));
		casewf.setActivo(db.getBoolean("activo"));
	}

}
