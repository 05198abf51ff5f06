/*
 * Loads a UnidadMedidaTiempoWF from one row, setting its oid from oid_um_tiempo plus its code,
 * description and active flag. The task and task-resource factories reach these units by that same
 * oid through UnidadMedidaTiempoWF.findByOidProxy.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.UnidadMedidaTiempoWF;

public class FactoryUnidadMedidaTiempoWF extends FactoryObjetoLogico {
	
	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		UnidadMedidaTiempoWF um = (UnidadMedidaTiempoWF) objLog;
		um.setOID(db.getInteger("oid_um_tiempo"));
		um.setCodigo(db.getString("codigo"));
		um.setDescripcion(db.getString("descripcion"));
		um.setActivo(db.getBoolean("activo"));
	}

}
