/*
 * Loads a RelacionDominio node: description, node type, sequence, search-use flag and active flag.
 * It also resolves three references with the factory's session: the domain, an ObjetoXLook and a
 * FiltroVista.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.RelacionDominio;

public class FactoryRelacionDominio extends FactoryObjetoLogico {

  public void cargarObjeto(IObjetoLogico objLog,
                           IDBObjetoPersistente db) throws BaseException {
    RelacionDominio relaciondominio = (RelacionDominio)objLog;
    relaciondominio.setOID(db.getInteger("oid_rel_dom"));
    relaciondominio.setDescripcion(db.getString("descripcion"));
    relaciondominio.setDominio( DominioXLook.findByOidProxy(
      db.getInteger("oid_dominio"), getSesion() ) );
    // Unlike the other references, oid_relacion and oid_relacion_padre are stored as raw integers,
    // so finding the related and parent nodes is left to code that reads these values.
    relaciondominio.setRelacion(db.getInteger("oid_relacion"));
    relaciondominio.setRelacion_padre(db.getInteger("oid_relacion_padre"));
    relaciondominio.setTipo_nodo(db.getString("tipo_nodo"));
    relaciondominio.setObjeto_xlook( ObjetoXLook.findByOidProxy(
      db.getInteger("oid_obj_xlook"), getSesion() ) );
    relaciondominio.setActivo(db.getBoolean("activo"));
    // The sequence is read from the column secu.
    relaciondominio.setSecu(db.getInteger("secu"));
    relaciondominio.setUsarBuscador(db.getBoolean("usar_buscador"));
    relaciondominio.setFiltroVista( FiltroVista.findByOidProxy(
      db.getInteger("oid_filtro_vista"), getSesion()) );
  }
}
