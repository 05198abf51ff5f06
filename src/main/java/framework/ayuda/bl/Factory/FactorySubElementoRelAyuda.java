package framework.ayuda.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.ayuda.bm.SubElementoAyuda;
import framework.ayuda.bm.SubElementoRelAyuda;
import framework.ayuda.bm.SugerenciaAyuda;
import framework.request.bl.Utils.BaseException;

/**
 * FactorySubElementoRelAyuda
 */
public class FactorySubElementoRelAyuda extends FactoryObjetoLogico {

    /**
     * Carga el objeto de negocios con informacion de datos
     * @param db - conjunto de datos con informacion de la DB
     * @param objLog - objeto de negocios
     * @exception BaseException
     */
    @Override
    public void cargarObjeto(IObjetoLogico objLog ,IDBObjetoPersistente db) throws BaseException {
		 // The cast assumes a SubElementoRelAyuda, which links a sub-element to a suggestion with
		 // an order.
		 SubElementoRelAyuda subelementorelayuda = (SubElementoRelAyuda)objLog;
		 subelementorelayuda.setOID(db.getInteger("oid_sub_ele_rel"));
		 subelementorelayuda.setOrden(db.getInteger("orden"));
		 // Both referenced objects are resolved as proxies by oid in the current session; the row
		 // stores only their oids.
		 subelementorelayuda.setSubelemento(SubElementoAyuda.findByOidProxy(db.getInteger("oid_subelemento"), this.getSesion()));
		 subelementorelayuda.setSugerencia_ayuda(SugerenciaAyuda.findByOidProxy(db.getInteger("oid_sug_ayuda"), this.getSesion()));
		 subelementorelayuda.setActivo(db.getBoolean("activo"));
    }

}//fin fc
