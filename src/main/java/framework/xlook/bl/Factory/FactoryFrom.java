/*
 * Loads one From clause entry: its key, its position in the order, the clause text and the active
 * flag, plus the Select it belongs to, resolved from oid_select.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.From;
import framework.xlook.bm.Select;

public class FactoryFrom  extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    From from = (From)objLog;
    from.setOID(db.getInteger("oid_from"));
    from.setSelect( Select.findByOidProxy(
      db.getInteger("oid_select"), getSesion() ) );
    from.setOrden(db.getInteger("orden"));
    // The clause text is stored exactly as read, with no trimming or checks.
    from.setClausula_from(db.getString("clausula_from"));
    from.setActivo(db.getBoolean("activo"));
  }
}
