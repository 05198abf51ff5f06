/*
 * Fills a MenuTema from one persisted record. It copies the plain columns onto setters and turns
 * the theme and program foreign keys into objects through findByOidProxy, using this factory's
 * session. The parent relation stays a raw integer and menuTemaPadre is not set here.
 */
package framework.navegador.bl.factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.navegador.bm.MenuTema;
import framework.navegador.bm.Tema;
import framework.request.bl.Utils.BaseException;

public class FactoryMenuTema extends FactoryObjetoLogico  {

	public void cargarObjeto(IObjetoLogico objetoLogico, IDBObjetoPersistente objetoDB) throws BaseException{
    	MenuTema menuTema;
		menuTema = (MenuTema) objetoLogico;
		
		menuTema.setOID(objetoDB.getInteger("oid_menu_tema"));
		
		// Tema and Programa are looked up with getSesion(), so the factory must already have a
		// session when cargarObjeto runs.
		menuTema.setTema(Tema.findByOidProxy(objetoDB.getInteger("oid_tema"),getSesion())); 	
		menuTema.setOidRelacion(objetoDB.getInteger("oid_relacion"));
		menuTema.setCodigo(objetoDB.getString("codigo"));
		menuTema.setDescripcion(objetoDB.getString("descripcion"));
		// Only the parent relation number is stored; the linked MenuTema object must be attached
		// later with setMenuTemaPadre.
		menuTema.setOidRelacionPadre(objetoDB.getInteger("oid_relacion_padre"));
		menuTema.setPrograma(Programa.findByOidProxy(objetoDB.getInteger("oid_programa"),getSesion())); 	
		menuTema.setSecu(objetoDB.getInteger("secu"));
		menuTema.setActivo(objetoDB.getBoolean("activo"));
	
	}
}
