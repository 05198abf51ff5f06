package framework.ayuda.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.SugerenciaAyuda;
import framework.request.bl.Utils.BaseException;

/**
 * FactorySugerenciaAyuda
 */
public class FactorySugerenciaAyuda extends FactoryObjetoLogico {

    /**
     * Carga el objeto de negocios con informacion de datos
     * @param db - conjunto de datos con informacion de la DB
     * @param objLog - objeto de negocios
     * @exception BaseException
     */
    @Override
    public void cargarObjeto(IObjetoLogico objLog ,IDBObjetoPersistente db) throws BaseException {
		 // The cast assumes a SugerenciaAyuda; its own oid column oid_sug_ayuda is the one the
		 // relation factories look it up by.
		 SugerenciaAyuda sugerenciaayuda = (SugerenciaAyuda)objLog;
		 sugerenciaayuda.setOID(db.getInteger("oid_sug_ayuda"));
		 sugerenciaayuda.setCodigo(db.getString("codigo"));
		 sugerenciaayuda.setDescripcion(db.getString("descripcion"));
		 // The owning element is resolved as a proxy by oid in the current session.
		 sugerenciaayuda.setElemento(ElementoAyuda.findByOidProxy(db.getInteger("oid_elemento"), this.getSesion()));
		 sugerenciaayuda.setActivo(db.getBoolean("activo"));
    }

}//fin fc
