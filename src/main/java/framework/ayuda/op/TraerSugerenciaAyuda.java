/*
 * Loads one help suggestion by oid or by code and returns it to the client as a TSugerenciaAyuda
 * dataset, together with the oid, code and description of the element it points to. execute always
 * writes the dataset, with no rows when the lookup finds nothing.
 */
package framework.ayuda.op;

import framework.ayuda.bm.SugerenciaAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerSugerenciaAyuda extends Operation {
    @Override
    public void execute(MapDatos mapaDatos) throws BaseException {
        SugerenciaAyuda sugerenciaayuda = null;
        
        // verificar que tipo de criterio se está usando: oid o código
        if (mapaDatos.containsKey("oid")) { 
            // "oid" takes precedence when present; otherwise the lookup uses "codigo".
            Integer oid = mapaDatos.getInteger("oid");
            sugerenciaayuda = SugerenciaAyuda.findByOid(oid, getSesion());
        } else { // encuentra por código
            String codigo = mapaDatos.getString("codigo");
            sugerenciaayuda = SugerenciaAyuda.findByCodigo(codigo, getSesion());
        }
        // crea cada uno de los dataset necesarios
        IDataSet datasetSugerenciaAyuda = getDataSetSugerenciaAyuda();
        
        if(sugerenciaayuda != null) { // encontrado
            // cargar cada uno de los registros a su dataset correspondiente
            cargarRegistroSugerenciaAyuda(datasetSugerenciaAyuda,sugerenciaayuda);
        }   
        writeCliente(datasetSugerenciaAyuda);
    }
    
    private IDataSet getDataSetSugerenciaAyuda() {
        IDataSet dataset = new TDataSet();
        dataset.create("TSugerenciaAyuda");
         
        dataset.fieldDef(new Field("oid_sug_ayuda", "Integer", 0));
        dataset.fieldDef(new Field("codigo", "String", 50));
        dataset.fieldDef(new Field("descripcion", "String", 255));
        // oid_elemento is declared as String here, and the loader puts either the element's oid or
        // an empty string into it.
        dataset.fieldDef(new Field("oid_elemento", "String", 0));
        dataset.fieldDef(new Field("cod_elemento", "String", 50));
        dataset.fieldDef(new Field("desc_elemento", "String", 255));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
         
        return dataset;
    }
    
    /*
     * Carga el registro en el dataset según la información de la sugerencia ayuda
     */
    private void cargarRegistroSugerenciaAyuda(IDataSet dataset, 
                                      SugerenciaAyuda sugerenciaAyuda) throws BaseException{
        dataset.append();
        dataset.fieldValue("oid_sug_ayuda",sugerenciaAyuda.getOIDInteger());
        dataset.fieldValue("codigo",sugerenciaAyuda.getCodigo());
        dataset.fieldValue("descripcion",sugerenciaAyuda.getDescripcion());
        // With no linked element, the three element columns are set to empty strings, so the row
        // still holds a value in each.
        if(sugerenciaAyuda.getElemento() != null){
        	dataset.fieldValue("oid_elemento",sugerenciaAyuda.getElemento().getOIDInteger());
        	dataset.fieldValue("cod_elemento",sugerenciaAyuda.getElemento().getCod_ayuda());
        	// desc_elemento is filled from the element's getDescripcion, while the sub-element
        	// rows of TraerElementoAyuda fill their desc_elemento from getTitulo.
        	dataset.fieldValue("desc_elemento",sugerenciaAyuda.getElemento().getDescripcion());
        }else{
        	dataset.fieldValue("oid_elemento","");
        	dataset.fieldValue("cod_elemento","");
        	dataset.fieldValue("desc_elemento","");
        }
        dataset.fieldValue("activo",sugerenciaAyuda.isActivo());
    }
}
