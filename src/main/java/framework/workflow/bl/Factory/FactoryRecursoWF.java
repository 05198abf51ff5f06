/*
 * Loads a RecursoWF from a persisted row, copying its code, description and fuente_recurso text.
 * It links the Usuario found by oid_usuario through Usuario.findByOidProxy with the factory's
 * session.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.RecursoWF;

public class FactoryRecursoWF extends FactoryObjetoLogico{

    @Override
    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
    	// Any object other than a RecursoWF makes this cast throw ClassCastException.
    	RecursoWF recursowf = (RecursoWF) objLog;
    	recursowf.setOID(db.getInteger("oid_recurso"));
    	recursowf.setCodigo(db.getString("codigo"));
    	recursowf.setDescripcion(db.getString("descripcion"));
    	// fuente_recurso is stored as a string, not resolved.
    	recursowf.setFuente_recurso(db.getString("fuente_recurso"));
    	recursowf.setUsuario(Usuario.findByOidProxy(db.getInteger("oid_usuario"), getSesion()));
    	recursowf.setActivo(db.getBoolean("activo"));
        
    }
}
