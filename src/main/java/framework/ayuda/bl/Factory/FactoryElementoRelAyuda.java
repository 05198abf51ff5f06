package framework.ayuda.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.ElementoRelAyuda;
import framework.ayuda.bm.SugerenciaAyuda;
import framework.request.bl.Utils.BaseException;

/**
 * FactoryElementoRelAyuda
 */
public class FactoryElementoRelAyuda extends FactoryObjetoLogico {

    /**
     * Carga el objeto de negocios con informacion de datos
     * @param db - conjunto de datos con informacion de la DB
     * @param objLog - objeto de negocios
     * @exception BaseException
     */
    @Override
    public void cargarObjeto(IObjetoLogico objLog ,IDBObjetoPersistente db) throws BaseException {
		 // The cast assumes an ElementoRelAyuda; this row links an element to a suggestion, in a
		 // given order.
		 ElementoRelAyuda elementorelayuda = (ElementoRelAyuda)objLog;
		 elementorelayuda.setOID(db.getInteger("oid_ele_rel"));
		 elementorelayuda.setOrden(db.getInteger("orden"));
		 // Both ends of the link are resolved as proxies by oid in the current session.
		 elementorelayuda.setElemento(ElementoAyuda.findByOidProxy(db.getInteger("oid_elemento"), this.getSesion()));
		 elementorelayuda.setSugerencia_ayuda(SugerenciaAyuda.findByOidProxy(db.getInteger("oid_sug_ayuda"), this.getSesion()));
		 elementorelayuda.setActivo(db.getBoolean("activo"));
    }

}//fin fc
