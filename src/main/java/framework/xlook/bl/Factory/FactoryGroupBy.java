/*
 * Reads a GroupBy row into the passed object: key, order, grouping condition text and active flag,
 * then the owning Select looked up by oid_select.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.GroupBy;
import framework.xlook.bm.Select;

public class FactoryGroupBy extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    GroupBy groupby = (GroupBy)objLog;
    groupby.setOID(db.getInteger("oid_group_by"));
    groupby.setOrden(db.getInteger("orden"));
    groupby.setCond_group_by(db.getString("cond_group_by"));
    groupby.setActivo(db.getBoolean("activo"));
    // Resolving the Select is the last step, so a failing lookup leaves the scalar columns already
    // copied.
    groupby.setSelect( Select.findByOidProxy( db.getInteger("oid_select"),
        getSesion() ) );
  }
}
