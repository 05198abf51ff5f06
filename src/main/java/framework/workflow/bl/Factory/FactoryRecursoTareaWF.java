/*
 * Builds a RecursoTareaWF from a persisted row and links three related objects: the task, the
 * resource class and the time unit. Each is resolved from its oid column through its own
 * findByOidProxy with the factory's session. The approximate duration and the active flag are
 * copied directly.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.ClaseRecursoWF;
import framework.workflow.bm.RecursoTareaWF;
import framework.workflow.bm.TareaTemplateWF;
import framework.workflow.bm.UnidadMedidaTiempoWF;

public class FactoryRecursoTareaWF extends FactoryObjetoLogico {

	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// objLog must be a RecursoTareaWF or the cast throws.
		RecursoTareaWF recursotareawf = (RecursoTareaWF) objLog;
		recursotareawf.setOID(db.getInteger("oid_recurso_tarea"));
		recursotareawf.setTarea(TareaTemplateWF.findByOidProxy(db.getInteger("oid_tarea"), this.getSesion()));
		recursotareawf.setClase_recurso(ClaseRecursoWF.findByOidProxy(db.getInteger("oid_clase_recu_wf"), this.getSesion()));
		recursotareawf.setDuracion_aprox(db.getDouble("duracion_aprox"));
		recursotareawf.setUnidad_tiempo(UnidadMedidaTiempoWF.findByOidProxy(db.getInteger("oid_um_tiempo"), this.getSesion()));
		recursotareawf.setActivo(db.getBoolean("activo"));
	}
}
