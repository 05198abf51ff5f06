/*
 * Loads an EstadoTemplate from a persisted row: cargarObjeto casts the logical object and copies
 * its oid, id, texts and flags. The owning template is resolved through
 * TemplateWorkFlow.findByOidProxy using the factory's session.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.EstadoTemplate;
import framework.workflow.bm.TemplateWorkFlow;

public class FactoryEstadoTemplate extends FactoryObjetoLogico{

    @Override
    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        EstadoTemplate estadotemplate = (EstadoTemplate) objLog;
        estadotemplate.setOID(db.getInteger("oid_estado"));
        // The state keeps both the oid_estado key and a separate id column.
        estadotemplate.setId(db.getInteger("id"));
        estadotemplate.setTemplate(TemplateWorkFlow.findByOidProxy(db.getInteger("oid_template"), this.getSesion()));
        estadotemplate.setDescripcion(db.getString("descripcion"));
        estadotemplate.setObservacion(db.getString("observacion"));
        estadotemplate.setActivo(db.getBoolean("activo"));
        estadotemplate.setEstadoInicial(db.getBoolean("es_estado_inicial"));
        estadotemplate.setEstadoFinal(db.getBoolean("es_estado_final"));
        // The se_carga, id_evento and nickname_obj_neg columns are copied as plain strings; no
        // object or event is resolved from them here.
        estadotemplate.setSeCargaToken(db.getString("se_carga"));
        estadotemplate.setIDEventoCarga(db.getString("id_evento"));
        estadotemplate.setNickNameObjNegCarga(db.getString("nickname_obj_neg"));
    }
}
