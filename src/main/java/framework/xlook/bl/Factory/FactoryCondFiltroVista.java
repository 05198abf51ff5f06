/*
 * Loads a CondFiltroVista from a row, taking its key from oid_filtro_where, its order from
 * nro_orden, its condition text, and the owning FiltroVista looked up by oid_filtro_vista in the
 * current session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.CondFiltroVista;
import framework.xlook.bm.FiltroVista;

public class FactoryCondFiltroVista extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    CondFiltroVista condfiltrovista = (CondFiltroVista)objLog;
    condfiltrovista.setOID(db.getInteger("oid_filtro_where"));
    condfiltrovista.setFiltro_vista( FiltroVista.findByOidProxy(
      db.getInteger("oid_filtro_vista"), getSesion() ) );
    // The order comes from a column named nro_orden, not orden as in the sibling factories.
    condfiltrovista.setOrden( db.getInteger("nro_orden") );
    condfiltrovista.setCondicion( db.getString("condicion") );
  }
}
