/*
 * Lists every entry of the map returned by Field.getTipos as rows of a TTiposField dataset with
 * codigo, descripcion and a generated oid. The request map is not read. Keys appear in the map's
 * iteration order, and an empty map yields a dataset with no rows.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.Field;

import java.util.Iterator;

public class TraerTiposCampo  extends Operation{

	/**
	 * @throws BaseException 
	 * @see framework.request.bl.Operaciones.Operation#execute(framework.request.bl.Utils.MapDatos)
	 */
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet datasetTipos = getDataSetTiposField();
		Iterator iterTiposField = Field.getTipos().keySet().iterator();		
		// The counter is incremented before each row, so oids start at 1: a map with three keys
		// gives rows with oid 1, 2 and 3.
		int oid = 0;
		while (iterTiposField.hasNext()) {
			oid ++;
			String codigo = (String) iterTiposField.next();
			// The description is the map value stored under the current key.
			String descripcion = (String)Field.getTipos().get(codigo);
			cargarRegistroField(datasetTipos, 
								new Integer(oid), 
								codigo,
								descripcion);
		}
		writeCliente(datasetTipos);
	}

	private IDataSet getDataSetTiposField(){
		IDataSet dataset = new TDataSet();
		dataset.create("TTiposField");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("codigo", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("descripcion", "String", 100));
		return dataset;
	}
	private void cargarRegistroField (IDataSet dataset, 
									Integer oid, 
									String codigo, 
									String descripcion){
		dataset.append();
		dataset.fieldValue("oid", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
	}

}
