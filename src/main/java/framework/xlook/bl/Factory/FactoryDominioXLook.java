/*
 * Copies a DominioXLook row (key, code, description and active flag), then resolves
 * oid_tipo_dominio to a TipoDominio using this factory's session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.TipoDominio;

public class FactoryDominioXLook extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    DominioXLook dominioxlook = (DominioXLook)objLog;
    dominioxlook.setOID(db.getInteger("oid_dominio"));
    dominioxlook.setCodigo(db.getString("codigo"));
    dominioxlook.setDescripcion(db.getString("descripcion"));
    dominioxlook.setActivo(db.getBoolean("activo"));
    // The domain type is set last, so a BaseException from this lookup leaves the other fields
    // already assigned on the passed object.
    dominioxlook.setTipoDominio( TipoDominio.findByOidProxy(
      db.getInteger("oid_tipo_dominio"), getSesion() ) );
  }
}
