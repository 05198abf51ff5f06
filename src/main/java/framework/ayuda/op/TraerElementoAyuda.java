/*
 * Loads one help element, found by oid or by code, and returns it to the client as four flat
 * datasets: the element, its sub-elements, the relations of all those sub-elements, and the
 * element's own relations. execute builds the empty datasets first, fills them by walking the
 * element's collections, and then writes all four in a fixed order. Each getDataSet method defines
 * one dataset's columns, and the matching cargarRegistro method appends one row from an entity, so
 * a column added to one must be added to the other. When no element is found, the four datasets
 * are still written with no rows.
 */
package framework.ayuda.op;

import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.ElementoRelAyuda;
import framework.ayuda.bm.SubElementoAyuda;
import framework.ayuda.bm.SubElementoRelAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerElementoAyuda extends Operation {
    @Override
    public void execute(MapDatos mapaDatos) throws BaseException {
        ElementoAyuda elementoayuda = null;
        
        // verificar que tipo de criterio se está usando: oid o código
        if (mapaDatos.containsKey("oid")) { 
            // The oid key takes precedence: if the map holds "oid" the code is never read, and the
            // code branch runs whenever "oid" is absent.
            Integer oid = mapaDatos.getInteger("oid");
            elementoayuda = ElementoAyuda.findByOid(oid, getSesion());
        } else { // encuentra por código
            String codigo = mapaDatos.getString("codigo");
            elementoayuda = ElementoAyuda.findByCodigo(codigo, getSesion());
        }
        // crear cada uno de los dataset necesarios
        IDataSet datasetElementoAyuda = getDataSetElementoAyuda();
        // All datasets are built before the lookup result is checked, so the client always
        // receives all four, empty when nothing was found.
        IDataSet datasetSubElementoAyuda = getDataSetSubElementoAyuda();
        IDataSet datasetEleRelAyuda = getDataSetElementoRelAyuda();
        IDataSet datasetSubEleRelAyuda = getDataSetSubElementoRelAyuda();
        
        // A null result skips all loading rather than raising an error.
        if(elementoayuda != null) { // encontrado
            // cargar cada uno de los registros a su dataset correspondiente
            cargarRegistroElementoAyuda(datasetElementoAyuda,elementoayuda);
            
            // Sub-elements come in the order their collection's iterator gives them; orden is sent
            // as a column and is not used for sorting here.
            Iterator iterSubElementos = elementoayuda.getSubElementos().iterator();
            while ( iterSubElementos.hasNext()) {
            	SubElementoAyuda subElemento = (SubElementoAyuda)iterSubElementos.next();
            	cargarRegistroSubElementoAyuda(datasetSubElementoAyuda,subElemento);
            	
            	// Relations of every sub-element go into one shared dataset, and the client tells
            	// them apart by oid_subelemento. For example, two sub-elements with three and one
            	// relations give four rows in TSubElementoRelAyuda.
            	Iterator iterSubEleRel = subElemento.getSubElementosRelacionados().iterator();
            	while ( iterSubEleRel.hasNext()) {
            		SubElementoRelAyuda subEleRelAyuda = (SubElementoRelAyuda)iterSubEleRel.next();
            		cargarRegistroSubElementoRelAyuda(datasetSubEleRelAyuda,subEleRelAyuda);
            	}
            }
            
            // The element's own relations are read after all sub-elements and go into their own
            // dataset.
            Iterator iterElementosRel = elementoayuda.getElementosRelacionados().iterator();
            while ( iterElementosRel.hasNext()) {
            	ElementoRelAyuda elementoRelAyuda = (ElementoRelAyuda)iterElementosRel.next();
            	cargarRegistroElementoRelAyuda(datasetEleRelAyuda, elementoRelAyuda);
            }
            
        }   
        // The datasets are written in a fixed order: element, sub-elements, element relations,
        // sub-element relations.
        writeCliente(datasetElementoAyuda);
        writeCliente(datasetSubElementoAyuda);
        writeCliente(datasetEleRelAyuda);
        writeCliente(datasetSubEleRelAyuda);
    }
    
    /**
     * Defines TElementoAyuda with the element's columns plus the module's code and description, so
     * the client gets them without a separate module request. Integer and Boolean fields are
     * declared with size 0, and each text column carries its own size, for example 5000 for
     * objetivo.
     */
    private IDataSet getDataSetElementoAyuda() {
        IDataSet dataset = new TDataSet();
        dataset.create("TElementoAyuda");
         
        dataset.fieldDef(new Field("oid_elemento", "Integer", 0));
        dataset.fieldDef(new Field("cod_ayuda", "String", 100));
        dataset.fieldDef(new Field("titulo", "String", 255));
        dataset.fieldDef(new Field("oid_modulo", "Integer", 0));
        dataset.fieldDef(new Field("cod_modulo", "String", 50));
        dataset.fieldDef(new Field("desc_modulo", "String", 100));
        dataset.fieldDef(new Field("objetivo", "String", 5000));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
         
        return dataset;
    }
    
    /*
     * Carga el registro en el dataset según la información del elemento ayuda
     */
    private void cargarRegistroElementoAyuda(IDataSet dataset, 
                                      ElementoAyuda elementoAyuda) throws BaseException{
        // The fieldValue calls that follow write into the row just appended.
        dataset.append();
        dataset.fieldValue("oid_elemento",elementoAyuda.getOIDInteger());
        dataset.fieldValue("cod_ayuda",elementoAyuda.getCod_ayuda());
        dataset.fieldValue("titulo",elementoAyuda.getTitulo());
        // The module is read three times with no null check, so this method expects every element
        // to have a module.
        dataset.fieldValue("oid_modulo",elementoAyuda.getModulo().getOIDInteger());
        dataset.fieldValue("cod_modulo",elementoAyuda.getModulo().getCodigo());
        dataset.fieldValue("desc_modulo",elementoAyuda.getModulo().getDescripcion());
        dataset.fieldValue("objetivo",elementoAyuda.getObjetivo());
        dataset.fieldValue("activo",elementoAyuda.isActivo());
    }
    
    /**
     * Defines TSubElementoAyuda. Besides the sub-element's own fields, it repeats the parent
     * element's oid, code and title.
     */
    private IDataSet getDataSetSubElementoAyuda() {
        IDataSet dataset = new TDataSet();
        dataset.create("TSubElementoAyuda");
         
        dataset.fieldDef(new Field("oid_subelemento", "Integer", 0));
        dataset.fieldDef(new Field("oid_elemento", "Integer", 0));
        dataset.fieldDef(new Field("cod_elemento", "String", 50));
        dataset.fieldDef(new Field("desc_elemento", "String", 100));
        dataset.fieldDef(new Field("orden", "Integer", 0));
        dataset.fieldDef(new Field("titulo", "String", 255));
        dataset.fieldDef(new Field("cuerpo", "String", 8000));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
         
        return dataset;
    }
    
    /*
     * Carga el registro en el dataset según la información del subelemento ayuda
     */
    private void cargarRegistroSubElementoAyuda(IDataSet dataset, 
                                      SubElementoAyuda subElementoAyuda) throws BaseException{
        dataset.append();
        dataset.fieldValue("oid_subelemento",subElementoAyuda.getOIDInteger());
        // cod_elemento takes the element's cod_ayuda and desc_elemento takes its titulo, so the
        // column names differ from the source fields.
        dataset.fieldValue("oid_elemento",subElementoAyuda.getElemento().getOIDInteger());
        dataset.fieldValue("cod_elemento",subElementoAyuda.getElemento().getCod_ayuda());
        dataset.fieldValue("desc_elemento",subElementoAyuda.getElemento().getTitulo());
        dataset.fieldValue("orden",subElementoAyuda.getOrden());
        dataset.fieldValue("titulo",subElementoAyuda.getTitulo());
        dataset.fieldValue("cuerpo",subElementoAyuda.getCuerpo());
        dataset.fieldValue("activo",subElementoAyuda.isActivo());
    }
    
    /**
     * Defines TElementoRelAyuda. Each relation row carries the suggestion's oid, code and
     * description, and in oid_elemento_ayuda the element that suggestion points to.
     */
    private IDataSet getDataSetElementoRelAyuda() {
        IDataSet dataset = new TDataSet();
        dataset.create("TElementoRelAyuda");
         
        dataset.fieldDef(new Field("oid_ele_rel", "Integer", 0));
        dataset.fieldDef(new Field("orden", "Integer", 0));
        dataset.fieldDef(new Field("oid_elemento", "Integer", 0));
        dataset.fieldDef(new Field("oid_sug_ayuda", "Integer", 0));
        dataset.fieldDef(new Field("cod_sug_ayuda", "String", 50));
        dataset.fieldDef(new Field("desc_sug_ayuda", "String", 255));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        dataset.fieldDef(new Field("oid_elemento_ayuda", "Integer", 0));
         
        return dataset;
    }
    
    /*
     * Carga el registro en el dataset según la información del ElementoRelAyuda
     */
    private void cargarRegistroElementoRelAyuda(IDataSet dataset, 
                                      ElementoRelAyuda elementoRelAyuda) throws BaseException{
        dataset.append();
        dataset.fieldValue("oid_ele_rel",elementoRelAyuda.getOIDInteger());
        dataset.fieldValue("orden",elementoRelAyuda.getOrden());
        dataset.fieldValue("oid_elemento",elementoRelAyuda.getElemento().getOIDInteger());
        // The suggestion must be present, because its fields are read without a check; only its
        // element is optional.
        dataset.fieldValue("oid_sug_ayuda",elementoRelAyuda.getSugerencia_ayuda().getOIDInteger());
        dataset.fieldValue("cod_sug_ayuda",elementoRelAyuda.getSugerencia_ayuda().getCodigo());
        dataset.fieldValue("desc_sug_ayuda",elementoRelAyuda.getSugerencia_ayuda().getDescripcion());
        dataset.fieldValue("activo",elementoRelAyuda.isActivo());
        // A suggestion without an element writes an empty string into oid_elemento_ayuda instead
        // of leaving it unset.
        if(elementoRelAyuda.getSugerencia_ayuda().getElemento() != null){
        	dataset.fieldValue("oid_elemento_ayuda",elementoRelAyuda.getSugerencia_ayuda().getElemento().getOIDInteger());
        }else{
        	dataset.fieldValue("oid_elemento_ayuda","");
        }
    }
    
    /**
     * Defines TSubElementoRelAyuda with the same columns as TElementoRelAyuda, except that
     * oid_subelemento replaces oid_elemento.
     */
    private IDataSet getDataSetSubElementoRelAyuda() {
        IDataSet dataset = new TDataSet();
        dataset.create("TSubElementoRelAyuda");
         
        dataset.fieldDef(new Field("oid_sub_ele_rel", "Integer", 0));
        dataset.fieldDef(new Field("orden", "Integer", 0));
        dataset.fieldDef(new Field("oid_subelemento", "Integer", 0));
        dataset.fieldDef(new Field("oid_sug_ayuda", "Integer", 0));
        dataset.fieldDef(new Field("cod_sug_ayuda", "String", 50));
        dataset.fieldDef(new Field("desc_sug_ayuda", "String", 255));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        dataset.fieldDef(new Field("oid_elemento_ayuda", "Integer", 0));
         
        return dataset;
    }
    
    /*
     * Carga el registro en el dataset según la información del subElementoRelAyuda
     */
    private void cargarRegistroSubElementoRelAyuda(IDataSet dataset, 
                                      SubElementoRelAyuda subEleRelAyuda) throws BaseException{
        dataset.append();
        dataset.fieldValue("oid_sub_ele_rel",subEleRelAyuda.getOIDInteger());
        dataset.fieldValue("orden",subEleRelAyuda.getOrden());
        // Links the row to its sub-element, which is the key the client uses to group relation
        // rows.
        dataset.fieldValue("oid_subelemento",subEleRelAyuda.getSubelemento().getOIDInteger());
        dataset.fieldValue("oid_sug_ayuda",subEleRelAyuda.getSugerencia_ayuda().getOIDInteger());
        dataset.fieldValue("cod_sug_ayuda",subEleRelAyuda.getSugerencia_ayuda().getCodigo());
        dataset.fieldValue("desc_sug_ayuda",subEleRelAyuda.getSugerencia_ayuda().getDescripcion());
        dataset.fieldValue("activo",subEleRelAyuda.isActivo());
        // Same handling as for element relations: an empty string when the suggestion has no
        // element.
        if(subEleRelAyuda.getSugerencia_ayuda().getElemento() != null){
        	dataset.fieldValue("oid_elemento_ayuda",subEleRelAyuda.getSugerencia_ayuda().getElemento().getOIDInteger());
        }else{
        	dataset.fieldValue("oid_elemento_ayuda","");
        }
    }
}
