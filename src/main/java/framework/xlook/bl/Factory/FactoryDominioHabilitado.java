/*
 * Builds a DominioHabilitado from a row by resolving three references, the domain, the functional
 * profile and the application, through their findByOidProxy lookups with the factory's session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.DominioHabilitado;
import framework.xlook.bm.DominioXLook;

public class FactoryDominioHabilitado extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    DominioHabilitado dominiohabilitado = (DominioHabilitado)objLog;
    dominiohabilitado.setOID(db.getInteger("oid_dom_hab"));
    dominiohabilitado.setDominio( DominioXLook.findByOidProxy(
      db.getInteger("oid_dominio"), getSesion() ) );
    dominiohabilitado.setPerfil( PerfilFuncional.findByOidProxy(
      db.getInteger("oid_perfil_func"), getSesion() ) );
    dominiohabilitado.setAplicacion( Aplicacion.findByOidProxy(
      db.getInteger("oid_aplicacion"), getSesion() ) );
    // No column is read for the active flag, so every instance loaded here is set active whatever
    // the row holds.
    dominiohabilitado.setActivo(new Boolean(true));
  }
}
