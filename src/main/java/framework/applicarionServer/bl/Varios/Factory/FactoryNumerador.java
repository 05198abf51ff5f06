/*
 * Fills a Numerador from one persisted row: the logical object is cast to Numerador, and its oid,
 * argumento, nro and activo are copied from the matching columns of the database object.
 */
package framework.applicarionServer.bl.Varios.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Varios.Numerador;
import framework.request.bl.Utils.BaseException;

public class FactoryNumerador extends FactoryObjetoLogico {

	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		// Throws ClassCastException if objLog is not a Numerador.
		Numerador numerador = (Numerador) objLog;
		numerador.setOID(db.getInteger("oid_numerado"));
		numerador.setArgumento(db.getString("argumento"));
		numerador.setNro(db.getInteger("nro"));
		numerador.setActivo(db.getBoolean("activo"));
	}

}
