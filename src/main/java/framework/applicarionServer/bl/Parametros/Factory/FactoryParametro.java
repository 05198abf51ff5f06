/*
 * Fills a Parametro from the current row of a persistence reader, copying code, descriptions,
 * field kind, nickname and active flag column by column.
 */
package framework.applicarionServer.bl.Parametros.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Utils.BaseException;

public class FactoryParametro extends FactoryObjetoLogico {

	public FactoryParametro() {
		super();
	}
	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		
		Parametro parametro = (Parametro)objLog;

		// Each getter reads by column name from the reader's current row. With
		// DBObjetoPersistente, a missing column surfaces as a BaseException naming it.
		parametro.setOID(db.getInteger("oid_parametro"));
		parametro.setCodigo(db.getString("codigo"));
		parametro.setDescAbrev(db.getString("desc_abrev"));
		parametro.setComentario(db.getString("comentario"));
		parametro.setCompo(db.getString("compo"));
		parametro.setNickNameObjeto(db.getString("nickname"));
		parametro.setActivo(db.getBoolean("activo"));

		
	}
	
}
