/*
 * Lists the pre-search field behaviours as a dataset. Each code and its description from
 * ComportaCamposPreFormSearch's map become one row, numbered with a running oid, and the whole set
 * is written to the client once the loop ends.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.ComportaCamposPreFormSearch;

import java.util.Iterator;

/**
 * Implementación de la operación para traerse los tipos de comportamiento para los campos de un presearch
 */
public class TraerCompoCamposPreFormSearch extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {
		
		int oid = 0;
		IDataSet dataset = this.getDataSet();
		
		Iterator iterCompo = ComportaCamposPreFormSearch.getComportamientos().keySet().iterator();
		 
		while (iterCompo.hasNext()){
			// The oid is a counter, not a stored id: it is incremented before use, so the first
			// key gets 1, the second 2, and so on in the key set's iteration order.
			oid++;
			String codigo = (String) iterCompo.next();
			// The description is fetched by key from the same map again rather than read from an
			// entry.
			String descripcion = (String) ComportaCamposPreFormSearch.getComportamientos().get(codigo);
			
			this.cargarRegistro(dataset, new Integer(oid), codigo, descripcion);
			
		}  
		
		this.writeCliente(dataset);
				
	}

	/**
	 * Crea el DataSet de los comportamientos
	 */
	private IDataSet getDataSet() {
		IDataSet dataset = new TDataSet();
		dataset.create("TCompoCamposPreFormSearch");
		
		dataset.fieldDef(new Field("oid", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 50));
		dataset.fieldDef(new Field("descripcion", "String", 100));
		
		return dataset;

	}
	
	private void cargarRegistro(IDataSet dataset, Integer oid, String codigo, String descripcion) throws BaseException{
		dataset.append();
		dataset.fieldValue("oid", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		
	}
}
