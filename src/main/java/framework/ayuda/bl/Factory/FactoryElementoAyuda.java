package framework.ayuda.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.ModuloAyuda;
import framework.request.bl.Utils.BaseException;

/**
 * FactoryElementoAyuda
 */
public class FactoryElementoAyuda extends FactoryObjetoLogico {

    /**
     * Carga el objeto de negocios con informacion de datos
     * @param db - conjunto de datos con informacion de la DB
     * @param objLog - objeto de negocios
     * @exception BaseException
     */
    @Override
    public void cargarObjeto(IObjetoLogico objLog ,IDBObjetoPersistente db) throws BaseException {
		 // The cast assumes this factory is only given ElementoAyuda objects; any other type
		 // throws ClassCastException.
		 ElementoAyuda elementoayuda = (ElementoAyuda)objLog;
		 elementoayuda.setOID(db.getInteger("oid_elemento"));
		 elementoayuda.setCod_ayuda(db.getString("cod_ayuda"));
		 elementoayuda.setTitulo(db.getString("titulo"));
		 // The module is resolved as a proxy from its oid in the same session, instead of being
		 // loaded from this row.
		 elementoayuda.setModulo(ModuloAyuda.findByOidProxy(db.getInteger("oid_modulo"), this.getSesion()));
		 elementoayuda.setObjetivo(db.getString("objetivo"));
		 elementoayuda.setActivo(db.getBoolean("activo"));
    }

}//fin fc
