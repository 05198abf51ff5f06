/*
 * Loads a TablaXLook from one persisted row, copying its code, description, number, date and
 * active flag, and resolving the user named by oid_usuario through Usuario.findByOidProxy in the
 * current session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.TablaXLook;

public class FactoryTablaXLook extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {

		TablaXLook tablaxlook = (TablaXLook) objLog;

		tablaxlook.setOID(db.getInteger("oid_tabla_xlook"));
		tablaxlook.setCodigo(db.getString("codigo"));
		tablaxlook.setDescripcion(db.getString("descripcion"));
		tablaxlook.setNro(db.getInteger("nro"));
		tablaxlook.setFecha(db.getDate("fecha"));
		// The user reference is resolved through the session from getSesion(), the same session
		// every proxy lookup in these factories uses.
		tablaxlook.setUsuario(Usuario.findByOidProxy(db.getInteger("oid_usuario"), getSesion()));
		tablaxlook.setActivo(db.getBoolean("activo"));
	}

}
