/*
 * Fills a Modulo from one persisted record: oid, code, description and active flag are copied
 * directly, while the image file column is read in its own guarded step.
 */
package framework.navegador.bl.factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.navegador.bm.Modulo;
import framework.request.bl.Utils.BaseException;

public class FactoryModulo extends FactoryObjetoLogico  {

    public void cargarObjeto(IObjetoLogico objetoLogico, IDBObjetoPersistente objetoDB) throws BaseException{
        Modulo modulo;
        modulo = (Modulo) objetoLogico;
        
        modulo.setOID(objetoDB.getInteger("oid_modulo"));
        modulo.setCodigo(objetoDB.getString("codigo"));
        modulo.setDescripcion(objetoDB.getString("descripcion"));
        modulo.setActivo(objetoDB.getBoolean("activo"));
        // Any exception from reading archivo_imagen is swallowed, so the load still succeeds and
        // archivoImagen keeps its previous value, null on a fresh object.
        try{
            modulo.setArchivoImagen(objetoDB.getString("archivo_imagen"));
		} catch(Exception e){}
    }
}
