/*
 * Lists the program types known to Programa as a TTiposPrograma dataset. execute walks the keys of
 * Programa.getTiposProgramas(), looks up each key's description in that same map, and appends one
 * row per type before writing the dataset to the client. The request map is not read.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerTiposPrograma extends Operation {

	/**
	 * Operacion de consulta de los Tipos de Programas.
	 * Salida: Dataset con los tipos de programas
	 * */
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		//Se crean los dataset y se agregan las definiciones de campos.
		IDataSet dataSetTiposPrograma = getDataSetTiposPrograma();
		// Counter for the generated oid column. Because it is pre-incremented, three types get
		// oids 1, 2 and 3, in the map's key iteration order.
		int oid = 0;
		String tipoPrograma;
		String descTipoPrograma;
			
		Iterator iterTiposProgramas = Programa.getTiposProgramas().keySet().iterator();
		while (iterTiposProgramas.hasNext()) {
			tipoPrograma = (String) iterTiposProgramas.next();
			// The key fills the codigo column and its mapped text fills descripcion.
			descTipoPrograma = Programa.getTiposProgramas().getString(tipoPrograma);
				
			// Every type row is marked active.
			cargarRegistroTipoPrograma(dataSetTiposPrograma, new Integer(++oid), tipoPrograma, descTipoPrograma,
					new Boolean(true));
		}
		
		//se envia el dataset al cliente.
		writeCliente(dataSetTiposPrograma);

	}
	
	/** TIPO PROGRAMA  **/
	private IDataSet getDataSetTiposPrograma(){
		IDataSet dataset = new TDataSet();
		dataset.create("TTiposPrograma");
		dataset.fieldDef(new Field("oid", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 30));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	private void cargarRegistroTipoPrograma(IDataSet dataset, Integer oid, String codigo, String descripcion,
					Boolean activo){
		dataset.append();
		dataset.fieldValue("oid", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("activo", activo);
	}
}
