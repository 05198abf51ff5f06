/*
 * Fills an ArcoTemplateWF from one persisted row: cargarObjeto casts the given logical object and
 * copies the row's columns into it. The owning template is resolved by its oid through
 * TemplateWorkFlow.findByOidProxy, using this factory's session.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.ArcoTemplateWF;
import framework.workflow.bm.TemplateWorkFlow;

public class FactoryArcoTemplateWF extends FactoryObjetoLogico {

	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// objLog must already be an ArcoTemplateWF; any other type makes this cast throw
		// ClassCastException.
		ArcoTemplateWF arcotemplatewf = (ArcoTemplateWF) objLog;
		arcotemplatewf.setOID(db.getInteger("oid_arco_template"));
		arcotemplatewf.setTemplate(TemplateWorkFlow.findByOidProxy(db.getInteger("oid_template"), this.getSesion()));
		arcotemplatewf.setId_arco(db.getInteger("id_arco"));
		// Origin and destination stay as raw ids plus type strings; no object is resolved for them
		// here.
		arcotemplatewf.setId_origen(db.getInteger("id_origen"));
		arcotemplatewf.setId_destino(db.getInteger("id_destino"));
		arcotemplatewf.setTipo_origen(db.getString("tipo_origen"));
		arcotemplatewf.setTipo_destino(db.getString("tipo_destino"));
		arcotemplatewf.setDescripcion(db.getString("descripcion"));
		arcotemplatewf.setObservacion(db.getString("observacion"));
		arcotemplatewf.setActivo(db.getBoolean("activo"));
	}
}
