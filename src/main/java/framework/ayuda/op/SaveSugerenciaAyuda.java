/*
 * Saves help suggestions from the TSugerenciaAyuda dataset. Each row is looked up by
 * oid_sug_ayuda, given its code, description, active flag and the element named by oid_elemento,
 * and then handed to addTransaccion.
 */
package framework.ayuda.op;

import framework.ayuda.bm.ElementoAyuda;
import framework.ayuda.bm.SugerenciaAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveSugerenciaAyuda extends Operation {
    @Override
    public void execute(MapDatos mapaDatos) throws BaseException {
        IDataSet dataset = mapaDatos.getDataSet("TSugerenciaAyuda");

        procesarRegistros(dataset);
    }

    private void procesarRegistros(IDataSet dataset) throws BaseException {
        for(dataset.first();!dataset.EOF();dataset.next()) {
            SugerenciaAyuda sugerenciaayuda = SugerenciaAyuda.findByOid(dataset.getInteger("oid_sug_ayuda"),getSesion());
            sugerenciaayuda.setOID(dataset.getInteger("oid_sug_ayuda"));
            sugerenciaayuda.setCodigo(dataset.getString("codigo"));
            sugerenciaayuda.setDescripcion(dataset.getString("descripcion"));
            // The element is linked as a proxy fetched by oid. Inactive rows are only flagged and
            // never passed to delete().
            sugerenciaayuda.setElemento(ElementoAyuda.findByOidProxy(dataset.getInteger("oid_elemento"), getSesion()));
            sugerenciaayuda.setActivo(dataset.getBoolean("activo"));
            addTransaccion(sugerenciaayuda);
        }        
    }
}
