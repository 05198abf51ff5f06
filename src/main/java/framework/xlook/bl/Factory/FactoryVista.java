/*
 * Loads a Vista from a persisted row, copying its name, view type, select-building operation and
 * active flag. It links the view to its Select through a proxy looked up by oid_select.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Select;
import framework.xlook.bm.Vista;

public class FactoryVista extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {

		Vista vista = (Vista) objLog;
		vista.setOID(db.getInteger("oid_vista"));
		vista.setNombre(db.getString("nombre"));
		vista.setTipo_vista(db.getString("tipo_vista"));
		// The Select is obtained from findByOidProxy with the factory's session and is not built
		// here from this same row.
		vista.setSelect(Select.findByOidProxy(db.getInteger("oid_select"), getSesion()));
		vista.setOper_armar_select(db.getString("oper_armar_select"));
		vista.setActivo(db.getBoolean("activo"));

	}

}
