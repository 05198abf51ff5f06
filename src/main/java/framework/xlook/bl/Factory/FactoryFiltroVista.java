/*
 * Fills a FiltroVista from a row with its key, description and active flag, and links it to the
 * Vista found by oid_vista in the current session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.Vista;

public class FactoryFiltroVista extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    // The cast throws ClassCastException unless the caller passes a FiltroVista.
    FiltroVista filtrovista = (FiltroVista)objLog;
    filtrovista.setOID(db.getInteger("oid_filtro_vista"));
    filtrovista.setVista( Vista.findByOidProxy(
      db.getInteger("oid_vista"), getSesion() ) );
    filtrovista.setDescripcion(db.getString("descripcion"));
    filtrovista.setActivo(db.getBoolean("activo"));
  }
}
