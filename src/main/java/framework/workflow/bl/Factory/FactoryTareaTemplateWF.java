/*
 * Fills a TareaTemplateWF from a persisted row: cargarObjeto casts the logical object and copies
 * its oid, id, texts and flags. It resolves two related objects by oid, the owning template and
 * the time unit, through their findByOidProxy calls with the factory's session.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.TareaTemplateWF;
import framework.workflow.bm.TemplateWorkFlow;
import framework.workflow.bm.UnidadMedidaTiempoWF;

public class FactoryTareaTemplateWF extends FactoryObjetoLogico {

	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// objLog must be a TareaTemplateWF; otherwise the cast throws.
		TareaTemplateWF tareatemplatewf = (TareaTemplateWF) objLog;
		tareatemplatewf.setOID(db.getInteger("oid_tarea"));
		tareatemplatewf.setTemplate(TemplateWorkFlow.findByOidProxy(db.getInteger("oid_template"), this.getSesion()));
		tareatemplatewf.setId(db.getInteger("id"));
		tareatemplatewf.setDescripcion(db.getString("descripcion"));
		tareatemplatewf.setObservacion(db.getString("observacion"));
		tareatemplatewf.setActivo(db.getBoolean("activo"));
		// id_evento, se_dispara and nickname_obj_neg are kept as raw strings; nothing is resolved
		// or triggered while loading.
		tareatemplatewf.setIDEvento(db.getString("id_evento"));
		tareatemplatewf.setSeDispara(db.getString("se_dispara"));
		tareatemplatewf.setNickNameObjNegWF(db.getString("nickname_obj_neg"));
		tareatemplatewf.setDuracionAproximada(db.getDouble("duracion_aprox"));
		tareatemplatewf.setUMTiempoWF(UnidadMedidaTiempoWF.findByOidProxy(db.getInteger("oid_um_tiempo"), this.getSesion()));
		tareatemplatewf.setGenerarCaso(db.getBoolean("generar_caso"));
	}

}
