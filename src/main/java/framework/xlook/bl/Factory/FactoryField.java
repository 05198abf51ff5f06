/*
 * Loads a Field that describes one selected column: its order, physical name, field and table
 * aliases, type, nickname, confidentiality level and active flag. It also sets the Select the
 * field belongs to, found by oid_select.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Field;
import framework.xlook.bm.Select;

public class FactoryField extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    Field field = (Field)objLog;
    field.setOID(db.getInteger("oid_field"));
    field.setOrden(db.getInteger("orden"));
    // The Select reference is resolved with the factory's session before any of the text columns
    // are copied.
    field.setSelect(Select.findByOidProxy(
      db.getInteger("oid_select"), getSesion() ) );
    field.setNombre_fisico(db.getString("nombre_fisico"));
    field.setAlias_campo(db.getString("alias_campo"));
    field.setAlias_tabla(db.getString("alias_tabla"));
    field.setTipo(db.getString("tipo"));
    field.setNickname(db.getString("nickname"));
    // The confidentiality level is read from the column nivel_confidencial.
    field.setNivel_confidencia(db.getInteger("nivel_confidencial"));
    field.setActivo(db.getBoolean("activo"));
  }
}
