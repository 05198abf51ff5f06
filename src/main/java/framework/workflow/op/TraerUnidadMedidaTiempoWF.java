/*
 * Fetches one workflow time unit by internal id or by code and returns it as a
 * TUnidadMedidaTiempoWF table with at most one row of oid, code, description and active flag. The
 * table is built empty, filled only if the lookup succeeds, and passed to writeCliente either way.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.workflow.bm.UnidadMedidaTiempoWF;

public class TraerUnidadMedidaTiempoWF extends Operation
{
	public void execute(MapDatos mapaDatos) throws BaseException 
	{
		UnidadMedidaTiempoWF  unidadmedidatiempowf = null;
        // An oid key in the request wins; without it, the unit is looked up by codigo.
        if (mapaDatos.containsKey("oid")){
  		   Integer oid = mapaDatos.getInteger("oid");
		   unidadmedidatiempowf = UnidadMedidaTiempoWF.findByOid(oid, getSesion());
        }else{
           String codigo = mapaDatos.getString("codigo");
		   unidadmedidatiempowf = UnidadMedidaTiempoWF.findByCodigo(codigo, getSesion());
        }

        IDataSet datasetUnidadMedidaTiempoWF = getDataSetUnidadMedidaTiempoWF();

		// When nothing matches, the table passed on below has its columns but zero rows.
		if (unidadmedidatiempowf != null) {
           cargarRegistroUnidadMedidaTiempoWF(datasetUnidadMedidaTiempoWF, unidadmedidatiempowf.getOIDInteger(), unidadmedidatiempowf.getCodigo(), unidadmedidatiempowf.getDescripcion(),
                        				  unidadmedidatiempowf.isActivo());
		}

		writeCliente(datasetUnidadMedidaTiempoWF);
  	}

  	private IDataSet getDataSetUnidadMedidaTiempoWF() 
  	{
        IDataSet dataset = new TDataSet();

        // codigo is declared with size 20 and descripcion with 50, narrower than the 50 and 100
        // used by the resource and template tables.
        dataset.create("TUnidadMedidaTiempoWF");

        dataset.fieldDef(new Field("oid_um_tiempo","Integer",0));
        dataset.fieldDef(new Field("codigo","String",20));
        dataset.fieldDef(new Field("descripcion","String",50));
        dataset.fieldDef(new Field("activo","Boolean",0));

        return dataset;
  	}

    private void cargarRegistroUnidadMedidaTiempoWF(IDataSet dataset, Integer oid_um_tiempo, String codigo, String descripcion, Boolean activo ) 
    {
        dataset.append();
        dataset.fieldValue("oid_um_tiempo",oid_um_tiempo);
        dataset.fieldValue("codigo",codigo);
        dataset.fieldValue("descripcion",descripcion);
        dataset.fieldValue("activo",activo);
   }
}
