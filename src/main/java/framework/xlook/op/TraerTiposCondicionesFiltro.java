/*
 * Sends the client a TTiposCondFiltro dataset listing each entry of
 * TiposCondicionesFiltro.getTipos as codigo and descripcion, together with a generated oid. The
 * request map is ignored. Rows follow the map's key iteration order, and with an empty map only
 * the schema is sent.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.TiposCondicionesFiltro;

import java.util.Iterator;

public class TraerTiposCondicionesFiltro extends Operation {

	/* (non-Javadoc)
	 * @see framework.request.bl.Operaciones.Operation#execute(framework.request.bl.Utils.MapDatos)
	 */
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet datasetTipos = getDataSet();
		Iterator iterTiposField = TiposCondicionesFiltro.getTipos().keySet().iterator();		
		int oid = 0;
		while (iterTiposField.hasNext()) {
			// Incrementing before the row is added numbers the rows from 1; for example, two keys
			// yield oids 1 and 2.
			oid ++;
			String codigo = (String) iterTiposField.next();
			// descripcion is the map value stored under codigo.
			String descripcion = (String)TiposCondicionesFiltro.getTipos().get(codigo);
			cargarRegistro(datasetTipos, 
								new Integer(oid), 
								codigo,
								descripcion);
		}
		writeCliente(datasetTipos);	}

	private IDataSet getDataSet(){
		IDataSet dataset = new TDataSet();
		dataset.create("TTiposCondFiltro");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("codigo", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("descripcion", "String", 100));
		return dataset;
	}
	private void cargarRegistro (IDataSet dataset, 
									Integer oid, 
									String codigo, 
									String descripcion){
		dataset.append();
		dataset.fieldValue("oid", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
	}
}
