/*
 * Fills a PresentacionXLook with its key, name, default-use flag and active flag, and links it to
 * the ObjetoXLook found by oid_obj_xlook.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.PresentacionXLook;

public class FactoryPresentacionXLook extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    PresentacionXLook presentacionxlook = (PresentacionXLook)objLog;
    presentacionxlook.setOID(db.getInteger("oid_presentacion"));
    presentacionxlook.setNombre(db.getString("nombre"));
    presentacionxlook.setObj_xlook( ObjetoXLook.findByOidProxy(
      db.getInteger("oid_obj_xlook"), getSesion() ) );
    // The default flag is copied row by row; nothing here enforces that only one presentation of
    // an object is the default.
    presentacionxlook.setUsar_por_defecto(db.getBoolean("usar_por_defecto"));
    presentacionxlook.setActivo(db.getBoolean("activo"));
  }
}
