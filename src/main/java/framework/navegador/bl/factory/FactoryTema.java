/*
 * Fills a Tema from one persisted record by copying its oid, code, description and active flag
 * onto the object.
 */
package framework.navegador.bl.factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.navegador.bm.Tema;
import framework.request.bl.Utils.BaseException;

//Implementa solo el metodo cargar objeto. con los campos de la interface
public class FactoryTema extends FactoryObjetoLogico  {

	
	public void cargarObjeto(IObjetoLogico objetoLogico, IDBObjetoPersistente objetoDB) throws BaseException{
    	Tema tema;
		// A non-Tema argument makes this cast throw ClassCastException before any field is set.
		tema = (Tema) objetoLogico;

		tema.setOID(objetoDB.getInteger("oid_tema"));
		tema.setCodigo(objetoDB.getString("codigo"));
		tema.setDescripcion(objetoDB.getString("descripcion"));
		tema.setActivo(objetoDB.getBoolean("activo"));
		
	}
}
