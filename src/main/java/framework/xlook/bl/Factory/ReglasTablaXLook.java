/*
 * Loads a TipoDominio from a persisted row, copying id, code, description and active flag; unlike
 * FactoryTipoDominio, it does not read the order column.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.TipoDominio;

public class ReglasTablaXLook extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// The cast requires a TipoDominio instance.
		TipoDominio tipodominio = (TipoDominio) objLog;
		tipodominio.setOID(db.getInteger("oid_tipo_dominio"));
		tipodominio.setCodigo(db.getString("codigo"));
		tipodominio.setDescripcion(db.getString("descripcion"));
		tipodominio.setActivo(db.getBoolean("activo"));

	}

}
