/*
 * Copies one persistent row into a ClasifPrograma, reading oid_clasif_prog as its OID plus codigo,
 * descripcion and activo, all passed through unchanged.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.ClasifPrograma;
import framework.request.bl.Utils.BaseException;

public class FactoryClasifPrograma  extends FactoryObjetoLogico
{

    public FactoryClasifPrograma()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        // The cast throws ClassCastException if the caller passes any other object type, before
        // any setter runs, so nothing is half filled.
        ClasifPrograma clasifPrograma = (ClasifPrograma)objLog;
        clasifPrograma.setOID(db.getInteger("oid_clasif_prog"));
        clasifPrograma.setCodigo(db.getString("codigo"));
        clasifPrograma.setDescripcion(db.getString("descripcion"));
        clasifPrograma.setActivo(db.getBoolean("activo"));
    }

}
