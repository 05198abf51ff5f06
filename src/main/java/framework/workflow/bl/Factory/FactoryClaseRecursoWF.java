/*
 * Copies one row into a ClaseRecursoWF: cargarObjeto casts the logical object and sets its oid
 * from oid_clase_recu_wf, plus its code, description and active flag. No related object is looked
 * up.
 */
package framework.workflow.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.workflow.bm.ClaseRecursoWF;

public class FactoryClaseRecursoWF extends FactoryObjetoLogico{

    @Override
    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        // Throws ClassCastException for any other object type.
        ClaseRecursoWF  claserecursowf = (ClaseRecursoWF) objLog;
        claserecursowf.setOID(db.getInteger("oid_clase_recu_wf"));
        claserecursowf.setCodigo(db.getString("codigo"));
        claserecursowf.setDescripcion(db.getString("descripcion"));
        claserecursowf.setActivo(db.getBoolean("activo"));

    }
}
