/*
 * Fills a ClasifParametro from the current row of a persistence reader. It copies the columns into
 * the object and resolves the linked Parametro as a proxy through the session.
 */
package framework.applicarionServer.bl.Parametros.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Parametros.ClasifParametro;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Utils.BaseException;

public class FactoryClasifParametro extends FactoryObjetoLogico {

	public FactoryClasifParametro() {
		super();
	}
	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		
		ClasifParametro clasifParametro = (ClasifParametro)objLog;

		clasifParametro.setOID(db.getInteger("oid_clasif_param"));
		clasifParametro.setOidRelacion(db.getInteger("oid_relacion"));
		clasifParametro.setSecu(db.getInteger("secu"));
		clasifParametro.setDescripcion(db.getString("descripcion"));
		clasifParametro.setOidRelacionPadre(db.getInteger("oid_relacion_padre"));

		Integer oidParametro = db.getInteger("oid_parametro");

		// DBObjetoPersistente.getInteger reads SQL NULL as 0, so 0 means no linked parameter and
		// the Parametro stays unset. For example, oid_parametro 7 loads the proxy for OID 7.
		if (oidParametro.intValue() != 0) {
			Parametro parametro = Parametro.findByOidProxy(oidParametro, getSesion());
			clasifParametro.setParametro(parametro);
		}
		
		clasifParametro.setActivo(db.getBoolean("activo"));

		
	}
	
}
