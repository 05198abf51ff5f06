/*
 * Loads a TipoDominio from a persisted row: id, code, description, active flag and sort order, all
 * plain column copies with no references to resolve.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.TipoDominio;

public class FactoryTipoDominio extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		TipoDominio tipodominio = (TipoDominio) objLog;

		tipodominio.setOID(db.getInteger("oid_tipo_dominio"));
		tipodominio.setCodigo(db.getString("codigo"));
		tipodominio.setDescripcion(db.getString("descripcion"));
		tipodominio.setActivo(db.getBoolean("activo"));
        // This column is read under the upper-case name ORDEN, while the other columns use
        // lower-case names.
        tipodominio.setOrden(db.getInteger("ORDEN"));
    }
}
