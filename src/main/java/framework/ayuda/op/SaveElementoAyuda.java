/*
 * Saves help elements from the TElementoAyuda dataset, together with their sub-elements, each
 * sub-element's relations and the element's own relations. execute takes the dataset from the
 * request map, and procesarRegistros walks it row by row. For each row it loads each entity by
 * oid, copies the columns onto it and attaches it to its parent before reading the next level.
 * Rows marked inactive are passed to delete() but are still attached to their parent.
 */
package framework.ayuda.op;

import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.ElementoRelAyuda;
import framework.ayuda.bm.ModuloAyuda;
import framework.ayuda.bm.SubElementoAyuda;
import framework.ayuda.bm.SubElementoRelAyuda;
import framework.ayuda.bm.SugerenciaAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveElementoAyuda extends Operation {
    @Override
    public void execute(MapDatos mapaDatos) throws BaseException {
        IDataSet dataset = mapaDatos.getDataSet("TElementoAyuda");

        procesarRegistros(dataset);
    }

    private void procesarRegistros(IDataSet dataset) throws BaseException {
        // The loop uses the dataset's own cursor: first() resets it and EOF() ends it, so an empty
        // dataset saves nothing.
        for(dataset.first();!dataset.EOF();dataset.next()) {
            // The oid is read twice, once for the lookup and again to set it on the returned
            // object.
            ElementoAyuda elementoayuda = ElementoAyuda.findByOid(dataset.getInteger("oid_elemento"),getSesion());
            elementoayuda.setOID(dataset.getInteger("oid_elemento"));
            elementoayuda.setCod_ayuda(dataset.getString("cod_ayuda"));
            elementoayuda.setTitulo(dataset.getString("titulo"));
            elementoayuda.setModulo(ModuloAyuda.findByOidProxy(dataset.getInteger("oid_modulo"),getSesion()));
            elementoayuda.setObjetivo(dataset.getString("objetivo"));
            elementoayuda.setActivo(dataset.getBoolean("activo"));
            // An inactive element is flagged with delete() but processing goes on, so its children
            // are still read and it still reaches addTransaccion.
            if(!(elementoayuda.isActivo())){
                elementoayuda.delete();
            }
            
            // Child datasets are read from the current parent row, so each element sees only its
            // own sub-elements. For example, one element row with two sub-element rows, each
            // holding one relation row, gives two addSubElemento calls, two addElementoRelacionado
            // calls on the sub-elements and one addTransaccion.
            IDataSet dsSubElemento = dataset.getDataSet("TSubElementoAyuda");
            for(dsSubElemento.first();!dsSubElemento.EOF();dsSubElemento.next()) {
            	SubElementoAyuda subElementoAyuda = SubElementoAyuda.findByOid(dsSubElemento.getInteger("oid_subelemento"),this.getSesion());
            	subElementoAyuda.setElemento(elementoayuda);
            	subElementoAyuda.setOrden(dsSubElemento.getInteger("orden"));
            	subElementoAyuda.setTitulo(dsSubElemento.getString("titulo"));
            	subElementoAyuda.setCuerpo(dsSubElemento.getString("cuerpo"));
            	subElementoAyuda.setActivo(dsSubElemento.getBoolean("activo"));
            	if(!subElementoAyuda.isActivo()){
            		subElementoAyuda.delete();
            	}
            	elementoayuda.addSubElemento(subElementoAyuda);
            	
            	IDataSet dsSubElementoRel = dsSubElemento.getDataSet("TSubElementoRelAyuda");
            	for(dsSubElementoRel.first();!dsSubElementoRel.EOF();dsSubElementoRel.next()){
            		SubElementoRelAyuda subElementoRelAyuda = SubElementoRelAyuda.findByOid(dsSubElementoRel.getInteger("oid_sub_ele_rel"),this.getSesion());
            		subElementoRelAyuda.setSubelemento(subElementoAyuda);
            		subElementoRelAyuda.setOrden(dsSubElementoRel.getInteger("orden"));
            		subElementoRelAyuda.setSugerencia_ayuda(SugerenciaAyuda.findByOidProxy(dsSubElementoRel.getInteger("oid_sug_ayuda"),this.getSesion()));
            		subElementoRelAyuda.setActivo(dsSubElementoRel.getBoolean("activo"));
            		if(!subElementoRelAyuda.isActivo()){
            			subElementoRelAyuda.delete();
            		}
            		subElementoAyuda.addElementoRelacionado(subElementoRelAyuda);
            	}
            }
            
            IDataSet dsElementoRel = dataset.getDataSet("TElementoRelAyuda");
            for(dsElementoRel.first();!dsElementoRel.EOF();dsElementoRel.next()){
            	ElementoRelAyuda elementoRelAyuda = ElementoRelAyuda.findByOid(dsElementoRel.getInteger("oid_ele_rel"),this.getSesion());
            	elementoRelAyuda.setElemento(elementoayuda);
            	elementoRelAyuda.setOrden(dsElementoRel.getInteger("orden"));
            	elementoRelAyuda.setSugerencia_ayuda(SugerenciaAyuda.findByOidProxy(dsElementoRel.getInteger("oid_sug_ayuda"),this.getSesion()));
            	elementoRelAyuda.setActivo(dsElementoRel.getBoolean("activo"));
            	// Here the relation is attached before the delete check, the reverse of the
            	// sub-element loops. Both kinds end up attached and flagged.
            	elementoayuda.addElementoRelacionado(elementoRelAyuda);
            	if(!elementoRelAyuda.isActivo()){
            		elementoRelAyuda.delete();
            	}
            }
            // Only the top element goes to addTransaccion, once per row, after all its children
            // are attached.
            addTransaccion(elementoayuda);
        }        
    }
}
