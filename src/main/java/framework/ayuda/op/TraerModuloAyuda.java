package framework.ayuda.op;

import framework.ayuda.bm.ModuloAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

/**
 * Returns one help module as the "TModuloAyuda" dataset, looked up by oid or by code.
 */
public class TraerModuloAyuda extends Operation {
    @Override
    public void execute(MapDatos mapaDatos) throws BaseException {
        ModuloAyuda moduloayuda = null;
        
        // verificar que tipo de criterio se está usando: oid o código
        if (mapaDatos.containsKey("oid")) { 
            Integer oid = mapaDatos.getInteger("oid");
            moduloayuda = ModuloAyuda.findByOid(oid, getSesion());
        } else { // encuentra por código
            String codigo = mapaDatos.getString("codigo");
            moduloayuda = ModuloAyuda.findByCodigo(codigo, getSesion());
        }
        // crea cada uno de los dataset necesarios
        IDataSet datasetModuloAyuda = getDataSetModuloAyuda();
        
        // When no module is found, the dataset is still written, with no rows.
        if(moduloayuda != null) { // encontrado
            // cargar cada uno de los registros a su dataset correspondiente
            cargarRegistroModuloAyuda(datasetModuloAyuda,moduloayuda);
        }   
        writeCliente(datasetModuloAyuda);
    }
    
    private IDataSet getDataSetModuloAyuda() {
        IDataSet dataset = new TDataSet();
        dataset.create("TModuloAyuda");
         
        dataset.fieldDef(new Field("oid_modulo", "Integer", 0));
        // The code field is declared 20 characters long here.
        dataset.fieldDef(new Field("codigo", "String", 20));
        dataset.fieldDef(new Field("descripcion", "String", 100));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
         
        return dataset;
    }
    
    /*
     * Carga el registro en el dataset según la información del modulo ayuda
     */
    private void cargarRegistroModuloAyuda(IDataSet dataset, 
                                      ModuloAyuda moduloAyuda) throws BaseException{
        dataset.append();
        dataset.fieldValue("oid_modulo",moduloAyuda.getOIDInteger());
        dataset.fieldValue("codigo",moduloAyuda.getCodigo());
        dataset.fieldValue("descripcion",moduloAyuda.getDescripcion());
        dataset.fieldValue("activo",moduloAyuda.isActivo());
    }
}
