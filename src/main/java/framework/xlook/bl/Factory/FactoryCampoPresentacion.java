/*
 * Fills a CampoPresentacion from one persistence row. It copies the row's key, column title,
 * order, width, format, total settings, column type and visibility. It resolves oid_presentacion
 * and oid_field into PresentacionXLook and Field references using the factory's session.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.CampoPresentacion;
import framework.xlook.bm.Field;
import framework.xlook.bm.PresentacionXLook;

public class FactoryCampoPresentacion extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    // The caller must pass a CampoPresentacion; any other IObjetoLogico makes this cast throw
    // ClassCastException before any field is set.
    CampoPresentacion campopresentacion = (CampoPresentacion)objLog;
    campopresentacion.setOID(db.getInteger("oid_campos_presen"));
    // Both lookups call getSesion(), so the factory must have a session when this method runs.
    campopresentacion.setPresentacion( PresentacionXLook.findByOidProxy(
      db.getInteger("oid_presentacion"), getSesion() ) );
    campopresentacion.setField( Field.findByOidProxy(
      db.getInteger("oid_field"), getSesion() ) );
    campopresentacion.setTitulo_columna(db.getString("titulo_columna"));
    campopresentacion.setOrden(db.getInteger("orden"));
    campopresentacion.setAncho(db.getInteger("ancho"));
    campopresentacion.setFormato(db.getString("formato"));
    campopresentacion.setMostrar_total(db.getBoolean("mostrar_total"));
    campopresentacion.setTipo_total(db.getString("tipo_total"));
    campopresentacion.setTipo_columna(db.getString("tipo_columna"));
    campopresentacion.setVisualizar( db.getBoolean("visualizar") );
  }
}
