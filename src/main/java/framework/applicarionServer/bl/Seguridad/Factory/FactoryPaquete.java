/*
 * Copies one persistent row into a Paquete, mapping oid_paquete to the OID and copying codigo,
 * descripcion, archivo and activo as read.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Paquete;
import framework.request.bl.Utils.BaseException;

public class FactoryPaquete  extends FactoryObjetoLogico
{

    public FactoryPaquete()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        // No related object is looked up, so loading touches only the current row; the cast
        // requires a Paquete instance.
        Paquete paquete = (Paquete)objLog;
        paquete.setOID(db.getInteger("oid_paquete"));
        paquete.setCodigo(db.getString("codigo"));
        paquete.setDescripcion(db.getString("descripcion"));
        paquete.setArchivo(db.getString("archivo"));
        paquete.setActivo(db.getBoolean("activo"));
    }
}
