/*
 * Fills an Aplicacion from one persisted record by overriding cargarObjeto from
 * FactoryObjetoLogico, copying the oid, code, description, active flag and web site columns onto
 * the object's setters.
 */
package framework.navegador.bl.factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;

public class FactoryAplicacion extends FactoryObjetoLogico {

	public void cargarObjeto(IObjetoLogico objetoLogico, IDBObjetoPersistente objetoDB) throws BaseException {
		Aplicacion aplicacion;
		// The cast throws ClassCastException if the caller passes any IObjetoLogico other than an
		// Aplicacion.
		aplicacion = (Aplicacion)objetoLogico;		

		aplicacion.setOID(objetoDB.getInteger("oid_aplicacion"));
		aplicacion.setCodigo(objetoDB.getString("codigo"));
		aplicacion.setDescripcion(objetoDB.getString("descripcion"));
		aplicacion.setActivo(objetoDB.getBoolean("activo"));
		aplicacion.setSitioWEB(objetoDB.getString("sitio_web"));

	}
}
