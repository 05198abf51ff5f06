package framework.ayuda.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.SubElementoAyuda;
import framework.request.bl.Utils.BaseException;

/**
 * FactorySubElementoAyuda
 */
public class FactorySubElementoAyuda extends FactoryObjetoLogico {

    /**
     * Carga el objeto de negocios con informacion de datos
     * @param db - conjunto de datos con informacion de la DB
     * @param objLog - objeto de negocios
     * @exception BaseException
     */
    @Override
    public void cargarObjeto(IObjetoLogico objLog ,IDBObjetoPersistente db) throws BaseException {
		 // The cast assumes a SubElementoAyuda; each sub-element belongs to an element and is
		 // positioned by orden.
		 SubElementoAyuda subelementoayuda = (SubElementoAyuda)objLog;
		 subelementoayuda.setOID(db.getInteger("oid_subelemento"));
		 // The parent element is resolved as a proxy by its oid, within the same session.
		 subelementoayuda.setElemento(ElementoAyuda.findByOidProxy(db.getInteger("oid_elemento"), this.getSesion()));
		 subelementoayuda.setOrden(db.getInteger("orden"));
		 subelementoayuda.setTitulo(db.getString("titulo"));
		 subelementoayuda.setCuerpo(db.getString("cuerpo"));
		 subelementoayuda.setActivo(db.getBoolean("activo"));
    }

}//fin fc
