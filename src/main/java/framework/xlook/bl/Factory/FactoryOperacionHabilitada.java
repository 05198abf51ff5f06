/*
 * Builds an OperacionHabilitada, which links a functional profile, an OperacionXLook and an
 * application, by resolving oid_perfil_func, oid_oper_xl and oid_aplicacion with the factory's
 * session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.OperacionHabilitada;
import framework.xlook.bm.OperacionXLook;

public class FactoryOperacionHabilitada  extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    OperacionHabilitada operacionhabilitada = (OperacionHabilitada)objLog;
    // Only the key is read as a plain value; every other property is an object reference looked up
    // by its OID, so each row needs three lookups.
    operacionhabilitada.setOID(db.getInteger("oid_oper_hab"));
    operacionhabilitada.setPerfil_funcional(
      PerfilFuncional.findByOidProxy(
        db.getInteger("oid_perfil_func"), getSesion() ) );
    operacionhabilitada.setOperacion(
      OperacionXLook.findByOidProxy( db.getInteger("oid_oper_xl"), getSesion() ) );
    operacionhabilitada.setAplicacion( Aplicacion.findByOidProxy(
      db.getInteger("oid_aplicacion"), getSesion() ) );
  }
}
