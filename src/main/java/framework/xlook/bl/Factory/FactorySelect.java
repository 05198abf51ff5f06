/*
 * Copies a Select's id, description and active flag from a persisted row into the object passed
 * in, with no references to other objects to resolve.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Select;

public class FactorySelect extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// objLog must be a Select; any other class fails this cast with ClassCastException.
		Select select = (Select) objLog;

		select.setOID(db.getInteger("oid_select"));
		select.setDescripcion(db.getString("descripcion"));
		select.setActivo(db.getBoolean("activo"));
	}

}
