/*
 * Turns the map from Field.getTiposColCamposXLook into a TTiposColFieldXLook dataset, one row per
 * key with codigo, descripcion and a sequential oid, and writes it to the client. The request map
 * is not used. Row order follows the map's key iteration, and an empty map produces a dataset with
 * no rows.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.Field;

import java.util.Iterator;

public class TraerTiposColFieldXLoook extends Operation {

	/* (non-Javadoc)
	 * @see framework.request.bl.Operaciones.Operation#execute(framework.request.bl.Utils.MapDatos)
	 */
	public void execute(MapDatos mapaDatos) throws BaseException {
		int oid = 0;
		IDataSet datasetTipoCol = getDataSetTipoColFieldXLook();
		Iterator iterTipos = Field.getTiposColCamposXLook().keySet().iterator();

		while (iterTipos.hasNext()) {
			// oid is bumped before use, so the first key gets 1 and the n-th key gets n.
			oid ++ ;
			Integer oidTipo = new Integer(oid);
			String codigo = (String) iterTipos.next();
			// The description is looked up again in the map under the same key that was just taken
			// from its key set.
			String descripcion = (String)Field.getTiposColCamposXLook().get(codigo);
			cargarRegistroTipoCol (datasetTipoCol, 
								oidTipo, 
				    		  	codigo, 
				    		  	descripcion);
		}
		writeCliente(datasetTipoCol);
	}	

	private IDataSet getDataSetTipoColFieldXLook(){
		IDataSet dataset = new TDataSet();
		dataset.create("TTiposColFieldXLook");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("codigo", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("descripcion", "String", 100));
		return dataset;
	}
	private void cargarRegistroTipoCol (IDataSet dataset, 
									Integer oid, 
									String codigo, 
									String descripcion){
		dataset.append();
		dataset.fieldValue("oid", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
	}
}
