/*
 * Fills an existing PerfilFuncionalAplic from one persisted row: it sets the oid and activo flag
 * directly, and links the Aplicacion and PerfilFuncional whose oids the row holds. Those two are
 * looked up as proxies with the factory's session.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;

public class FactoryPerfilFuncionalAplic extends FactoryObjetoLogico {

    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        // The cast throws ClassCastException if the caller passes any other kind of logical
        // object.
        PerfilFuncionalAplic perfilFuncionalAplic = (PerfilFuncionalAplic) objLog;
        perfilFuncionalAplic.setOID(db.getInteger("oid_perFuncAplic"));
        // Only the application's oid is read from this row; findByOidProxy supplies the object,
        // using the session inherited from FactoryObjetoLogico.
        Aplicacion aplicacion = (Aplicacion) Aplicacion.findByOidProxy(db.getInteger("oid_aplicacion"), getSesion());
        perfilFuncionalAplic.setAplicacion(aplicacion);
        PerfilFuncional perfilFuncional = (PerfilFuncional) PerfilFuncional.findByOidProxy(db.getInteger("oid_perfil_func"), getSesion());
        perfilFuncionalAplic.setPerfilFuncional(perfilFuncional);
        perfilFuncionalAplic.setActivo(db.getBoolean("activo"));
    }
}
