/*
 * Fills a ModulosAplic, the link between one Aplicacion and one Modulo, from a persisted record.
 * Both ends are turned from their oid columns into objects through findByOidProxy with this
 * factory's session; the sequence and active flag are copied as they are.
 */
package framework.navegador.bl.factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.Modulo;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Utils.BaseException;

public class FactoryModulosAplic extends FactoryObjetoLogico
{
	public void cargarObjeto(IObjetoLogico objetoLogico, IDBObjetoPersistente objetoDB)
			throws BaseException
	{
		ModulosAplic moduloAplic;
		moduloAplic = (ModulosAplic) objetoLogico;
		
		moduloAplic.setOID(objetoDB.getInteger("oid_modulosAplic"));
		
		// Both lookups need getSesion() to return the session that owns this load.
		moduloAplic.setAplicacion(Aplicacion.findByOidProxy(objetoDB
				.getInteger("oid_aplicacion"), getSesion()));
		moduloAplic.setModulo(Modulo.findByOidProxy(objetoDB
				.getInteger("oid_modulo"), getSesion()));
		moduloAplic.setSecu(objetoDB.getInteger("secu"));
		moduloAplic.setActivo(objetoDB.getBoolean("activo"));
	}
}
