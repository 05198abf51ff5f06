/*
 * Loads an ObjetoXLook from a row: its key, description, type, view, active flag and icon file. It
 * then attaches the internal engine that FactoryMotorInternoXLook chooses for that object.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.Vista;

public class FactoryObjetoXLook extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    ObjetoXLook objetoxlook = (ObjetoXLook)objLog;
    objetoxlook.setOID(db.getInteger("oid_obj_xlook"));
    objetoxlook.setDescripcion(db.getString("descripcion"));
    objetoxlook.setTipo(db.getString("tipo"));
    objetoxlook.setVista( Vista.findByOidProxy(
      db.getInteger("oid_vista"), getSesion() ) );
    objetoxlook.setActivo(db.getBoolean("activo"));
    objetoxlook.setArchivoIcono( db.getString("archivo_icono") );

    // The engine is chosen only after every column is copied, so isTipoVista is asked of a fully
    // loaded object. For objects that are not views, the engine set here is null.
    FactoryMotorInternoXLook factMotorInternoXLook = new FactoryMotorInternoXLook(getSesion());
    objetoxlook.setMotorInternoXLook( factMotorInternoXLook.getNewMotorInterno( objetoxlook ) );
  }
}
