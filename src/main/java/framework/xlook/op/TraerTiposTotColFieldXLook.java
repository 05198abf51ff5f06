/*
 * Writes the map from Field.getTiposTotalesCamposXLook to the client as a dataset named
 * TTiposColTotFieldXLook, one row per key with codigo, descripcion and a running oid. The request
 * map is not read. Keys are taken in the map's iteration order, and an empty map produces a
 * dataset with no rows.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.Field;

import java.util.Iterator;

public class TraerTiposTotColFieldXLook extends Operation
{

	/* (non-Javadoc)
	 * @see framework.request.bl.Operaciones.Operation#execute(framework.request.bl.Utils.MapDatos)
	 */
	public void execute(MapDatos mapaDatos) throws BaseException
	{
		int oid = 0;
		IDataSet datasetTipoCol = getDataSetTipoTotColFieldXLook();
		Iterator iterTipos = Field.getTiposTotalesCamposXLook().keySet().iterator();		
		while (iterTipos.hasNext()) {
			// Because the increment comes first, numbering starts at 1: with four keys the rows
			// get oid 1 through 4.
			oid ++ ;
			Integer oidTipo = new Integer(oid);
			String codigo = (String) iterTipos.next();
			// The value for the current key is fetched from a fresh call to
			// getTiposTotalesCamposXLook rather than from the iterator.
			String descripcion = (String)Field.getTiposTotalesCamposXLook().get(codigo);
			cargarRegistroTipoTotCol (datasetTipoCol, 
									oidTipo, 
									  	codigo, 
									  	descripcion);
		}
		writeCliente(datasetTipoCol);
	}	
	private IDataSet getDataSetTipoTotColFieldXLook(){
		IDataSet dataset = new TDataSet();
		dataset.create("TTiposColTotFieldXLook");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("codigo", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("descripcion", "String", 100));
		return dataset;
	}
	private void cargarRegistroTipoTotCol (IDataSet dataset, 
									Integer oid, 
									String codigo, 
									String descripcion){
		dataset.append();
		dataset.fieldValue("oid", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
	}
}
