/*
 * Lists the resource source types exposed by RecursoWF.getTiposFuentes as a TTipoRecursoWF table
 * of codigo and descripcion pairs; the request data is not read.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.workflow.bm.RecursoWF;

import java.util.Iterator;

public class TraerTiposRecursosWF extends Operation
{
	public void execute(MapDatos mapaDatos) throws BaseException 
	{
            IDataSet ds = getDataSetTipoRecursoWF();

            // Each map key becomes one row, and its description is looked up in the same map, so
            // row order follows the map's key iteration order. Keys and values must be Strings, or
            // the casts below throw ClassCastException.
            Iterator iterTiposRecursosWF = RecursoWF.getTiposFuentes().keySet().iterator();

            while ( iterTiposRecursosWF.hasNext())
            {
              String codigo = (String)iterTiposRecursosWF.next();
              String descripcion = (String)RecursoWF.getTiposFuentes().get(codigo);
              cargarRegistro(ds,codigo, descripcion );
            }

    	    writeCliente(ds);
  	}

  	private IDataSet getDataSetTipoRecursoWF() {
        IDataSet dataset = new TDataSet();
        dataset.create("TTipoRecursoWF");
        dataset.fieldDef(new Field("codigo","String",50));
        dataset.fieldDef(new Field("descripcion","String",100));
        return dataset;
  	}

	private void cargarRegistro(IDataSet dataset, String codigo,String descripcion) {
    dataset.append();
		dataset.fieldValue("codigo",codigo);
	    dataset.fieldValue("descripcion",descripcion);
	}
}
