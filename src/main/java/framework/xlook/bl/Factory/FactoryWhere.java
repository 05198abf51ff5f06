/*
 * Loads a Where from a persisted row: its id, sort order, condition text and active flag, plus its
 * owning Select, resolved by oid_select through Select.findByOidProxy and the factory's session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Select;
import framework.xlook.bm.Where;

public class FactoryWhere extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// objLog must be a Where; anything else fails this cast.
		Where where = (Where) objLog;

		where.setOID(db.getInteger("oid_where"));
		where.setSelect(Select.findByOidProxy(db.getInteger("oid_select"), getSesion()));
		where.setOrden(db.getInteger("orden"));
		where.setCond_where(db.getString("cond_where"));
		where.setActivo(db.getBoolean("activo"));

	}

}
