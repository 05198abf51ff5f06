/*
 * Saves help modules from the TModuloAyuda dataset. Each row is looked up by oid_modulo,
 * overwritten with its code, description and active flag, and handed to addTransaccion. Unlike the
 * element save, an inactive module is not passed to delete(); only its flag is stored.
 */
package framework.ayuda.op;

import framework.ayuda.bm.ModuloAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveModuloAyuda extends Operation {
    @Override
    public void execute(MapDatos mapaDatos) throws BaseException {
        IDataSet dataset = mapaDatos.getDataSet("TModuloAyuda");

        procesarRegistros(dataset);
    }

    private void procesarRegistros(IDataSet dataset) throws BaseException {
        for(dataset.first();!dataset.EOF();dataset.next()) {
            ModuloAyuda moduloayuda = ModuloAyuda.findByOid(dataset.getInteger("oid_modulo"),getSesion());
            moduloayuda.setOID(dataset.getInteger("oid_modulo"));
            moduloayuda.setCodigo(dataset.getString("codigo"));
            moduloayuda.setDescripcion(dataset.getString("descripcion"));
            moduloayuda.setActivo(dataset.getBoolean("activo"));
            addTransaccion(moduloayuda);
        }        
    }
}
