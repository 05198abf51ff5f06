package framework.ayuda.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.ayuda.bm.ModuloAyuda;
import framework.request.bl.Utils.BaseException;

/**
 * FactoryModuloAyuda
 */
public class FactoryModuloAyuda extends FactoryObjetoLogico {

    /**
     * Carga el objeto de negocios con informacion de datos
     * @param db - conjunto de datos con informacion de la DB
     * @param objLog - objeto de negocios
     * @exception BaseException
     */
    @Override
    public void cargarObjeto(IObjetoLogico objLog ,IDBObjetoPersistente db) throws BaseException {
		 // Column names must match the persisted row exactly; ModuloAyuda has no references to
		 // other objects to resolve.
		 ModuloAyuda moduloayuda = (ModuloAyuda)objLog;
		 // The oid comes from the oid_modulo column, the same column the other factories use to
		 // look up the module.
		 moduloayuda.setOID(db.getInteger("oid_modulo"));
		 moduloayuda.setCodigo(db.getString("codigo"));
		 moduloayuda.setDescripcion(db.getString("descripcion"));
		 moduloayuda.setActivo(db.getBoolean("activo"));
    }

}//fin fc
