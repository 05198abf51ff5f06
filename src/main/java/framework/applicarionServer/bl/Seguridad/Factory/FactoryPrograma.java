/*
 * Loads a Programa that already exists from a persisted row. Text and boolean columns go straight
 * to matching setters. The classification, package and help element are resolved from their oid
 * columns into proxies through the factory's session.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.ClasifPrograma;
import framework.applicarionServer.bm.Seguridad.Paquete;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.ayuda.bm.ElementoAyuda;
import framework.request.bl.Utils.BaseException;

public class FactoryPrograma extends FactoryObjetoLogico {
    
    public FactoryPrograma() {
    }

    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        Programa programa = (Programa) objLog;
        programa.setOID(db.getInteger("oid_programa"));
        programa.setCodigo(db.getString("codigo"));
        programa.setDescAbrev(db.getString("descAbrev"));
        programa.setDescripcion(db.getString("descripcion"));
        programa.setClase(db.getString("clase"));
        programa.setAlias(db.getString("alias"));
        // Both links are looked up by oid with findByOidProxy and the inherited session, so this
        // row supplies only their keys, not their data.
        ClasifPrograma clasifPrograma = (ClasifPrograma) ClasifPrograma.findByOidProxy(db.getInteger("oid_clasif_prog"), getSesion());
        Paquete paquete = (Paquete) Paquete.findByOidProxy(db.getInteger("oid_paquete"), getSesion());
        programa.setClasifPrograma(clasifPrograma);
        programa.setPaquete(paquete);
        programa.setActivo(db.getBoolean("activo"));
        programa.setRemoto(db.getBoolean("remoto"));
        programa.setTipoPrograma(db.getString("tipo_programa"));
        programa.setMostrarEn(db.getString("mostrar_en"));
        // Here, and for controlador_web, the column name differs from the setter name, so renaming
        // a column means updating this pairing by hand.
        programa.setIsComprimido(db.getBoolean("comprimido"));
        programa.setPathHelp(db.getString("path_help"));
        programa.setControladorWEB(db.getString("controlador_web"));

        // The help element is resolved last, from oid_elemento, in the same proxy way as the
        // classification and package.
        programa.setElementoAyuda((ElementoAyuda) ElementoAyuda.findByOidProxy(db.getInteger("oid_elemento"), getSesion()));


    }
}
