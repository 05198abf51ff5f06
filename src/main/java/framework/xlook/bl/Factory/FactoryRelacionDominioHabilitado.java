/*
 * Builds a RelacionDominioHabilitado linking a functional profile, a RelacionDominio and an
 * application, each resolved by its OID column through findByOidProxy and the factory's session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.RelacionDominio;
import framework.xlook.bm.RelacionDominioHabilitado;

public class FactoryRelacionDominioHabilitado extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    // Passing any other IObjetoLogico type makes this cast throw ClassCastException.
    RelacionDominioHabilitado relaciondominiohabilitado =
        (RelacionDominioHabilitado)objLog;
    relaciondominiohabilitado.setOID(db.getInteger("oid_rel_dom_hab"));
    relaciondominiohabilitado.setPerfil_funcional(
      PerfilFuncional.findByOidProxy(
        db.getInteger("oid_perfil_func"), getSesion() ) );
    // The relation is found by oid_rel_dom, the key FactoryRelacionDominio assigns, while this
    // row's own key comes from oid_rel_dom_hab.
    relaciondominiohabilitado.setRelaciondominio(
      RelacionDominio.findByOidProxy( db.getInteger("oid_rel_dom"), getSesion() ) );
    relaciondominiohabilitado.setAplicacion( Aplicacion.findByOidProxy(
      db.getInteger("oid_aplicacion"), getSesion() ) );
  }
}
