/*
 * Loads an OperacionXLook row (order, description, operation type, form class name, operation name
 * and active flag) together with the owning ObjetoXLook resolved from oid_obj_xlook.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.OperacionXLook;

public class FactoryOperacionXLook extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    OperacionXLook operacionxlook = (OperacionXLook)objLog;
    // The key comes from oid_oper_xl, the same column FactoryOperacionHabilitada uses to point at
    // this operation.
    operacionxlook.setOID(db.getInteger("oid_oper_xl"));
    operacionxlook.setOrden(db.getInteger("orden"));
    operacionxlook.setObjeto_xlook( ObjetoXLook.findByOidProxy(
      db.getInteger("oid_obj_xlook"), getSesion() ) );
    operacionxlook.setDescripcion(db.getString("descripcion"));
    operacionxlook.setTipo_oper(db.getString("tipo_oper"));
    // The form class is kept as a string; nothing here loads or checks that class.
    operacionxlook.setClase_form(db.getString("clase_form"));
    operacionxlook.setNombre_operacion(db.getString("nombre_operacion"));
    operacionxlook.setActivo(db.getBoolean("activo"));
  }
}
