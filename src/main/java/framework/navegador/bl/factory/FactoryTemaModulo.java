/*
 * Fills a TemaModulo from one persisted record, which places a theme inside a module-application
 * link. The ModulosAplic and Tema ends are resolved from their oid columns through findByOidProxy
 * with this factory's session; orden and activo are copied directly.
 */
package framework.navegador.bl.factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.navegador.bm.ModulosAplic;
import framework.navegador.bm.Tema;
import framework.navegador.bm.TemaModulo;
import framework.request.bl.Utils.BaseException;

public class FactoryTemaModulo extends FactoryObjetoLogico  {
	
	public void cargarObjeto(IObjetoLogico objetoLogico, IDBObjetoPersistente objetoDB) throws BaseException{
    	TemaModulo temaModulo;
		temaModulo = (TemaModulo) objetoLogico;

		temaModulo.setOID(objetoDB.getInteger("oid_tema_modulo"));
		
		// The ModulosAplic end is resolved first, then orden, then the Tema; each setter is
		// independent, so the order carries no dependency.
		temaModulo.setModuloAplic(ModulosAplic.findByOidProxy(objetoDB.getInteger("oid_ModulosAplic"),getSesion()));
		temaModulo.setOrden(objetoDB.getInteger("orden"));
		temaModulo.setTema(Tema.findByOidProxy(objetoDB.getInteger("oid_tema"),getSesion()));
		temaModulo.setActivo(objetoDB.getBoolean("activo"));
	
	}
}
