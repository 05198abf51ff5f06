/*
 * Copies one persistent row into a Dominio, mapping oid_dominio to the OID and copying codigo,
 * descripcion, url and activo unchanged.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Dominio;
import framework.request.bl.Utils.BaseException;

public class FactoryDominio  extends FactoryObjetoLogico
{

    public FactoryDominio()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        // The row must supply all five columns read below, and objLog must be a Dominio or the
        // cast throws ClassCastException.
        Dominio dominio = (Dominio)objLog;
        dominio.setOID(db.getInteger("oid_dominio"));
        dominio.setCodigo(db.getString("codigo"));
        dominio.setDescripcion(db.getString("descripcion"));
        dominio.setUrl(db.getString("url"));
        dominio.setActivo(db.getBoolean("activo"));
    }

}
