/*
 * Fills a RelacionObjXLook from one persisted row. It casts the generic logical object, then
 * copies the relation's own id and its condition type. It turns the oid_rel_dom, oid_field_padre
 * and oid_field_hijo columns into a RelacionDominio and two Field references through
 * findByOidProxy, using the factory's current session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Field;
import framework.xlook.bm.RelacionDominio;
import framework.xlook.bm.RelacionObjXLook;

public class FactoryRelacionObjXLook extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {

		// The cast requires a RelacionObjXLook; any other object passed in throws
		// ClassCastException here.
		RelacionObjXLook relacionobjxlook = (RelacionObjXLook) objLog;

		relacionobjxlook.setOID(db.getInteger("oid_rel_obj_xlook"));
		relacionobjxlook.setRelacion_dominio(RelacionDominio.findByOidProxy(db.getInteger("oid_rel_dom"), getSesion()));
		relacionobjxlook.setTipo_condicion(db.getString("tipo_condicion"));
		relacionobjxlook.setField_padre(Field.findByOidProxy(db.getInteger("oid_field_padre"), getSesion()));
		relacionobjxlook.setField_hijo(Field.findByOidProxy(db.getInteger("oid_field_hijo"), getSesion()));
	}

}
