/*
 * Loads a PreFormSearch, one search-form entry tied to an ObjetoXLook and a Field. It copies the
 * logical name, condition type, help form and query number, validator type and query number,
 * mandatory flag, behaviour, nickname, order and active flag.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.Field;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.PreFormSearch;

public class FactoryPreFormSearch extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {

    // Two references are resolved through the factory's session: the ObjetoXLook from
    // oid_obj_xlook and the Field from oid_field. The remaining columns are copied as read.
    PreFormSearch preformsearch = (PreFormSearch)objLog;
    preformsearch.setOID(db.getInteger("oid_preform_search"));
    preformsearch.setObjeto_xlook( ObjetoXLook.findByOidProxy(
      db.getInteger("oid_obj_xlook"), getSesion() ) );
    preformsearch.setField( Field.findByOidProxy(
      db.getInteger("oid_field"), getSesion() ) );
    preformsearch.setNombre_logico(db.getString("nombre_logico"));
    preformsearch.setTipo_condicion(db.getString("tipo_condicion"));
    preformsearch.setCambiar_tipo_cond(db.getBoolean("cambiar_tipo_cond"));
    preformsearch.setNickname(db.getString("nickname"));
    preformsearch.setForm_help( db.getString("form_help") );
    // Help and validation each pair a string with an integer query number, and each value is read
    // from its own column.
    preformsearch.setNro_query_help( db.getInteger("nro_query_help") );
    preformsearch.setTipo_validador( db.getString("tipo_validador") );
    preformsearch.setNro_query_val( db.getInteger("nro_query_val") );
    preformsearch.setCarga_obligatoria(db.getBoolean("carga_obligatoria"));
    preformsearch.setComportamiento(db.getString("comportamiento"));
    preformsearch.setActivo(db.getBoolean("activo"));
    preformsearch.setOrden(db.getInteger("orden"));
  }
}
