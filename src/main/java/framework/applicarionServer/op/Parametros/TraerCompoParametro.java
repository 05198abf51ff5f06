/*
 * Lists the code/description pairs held by a new CompoParametros object as rows of a two-column
 * TComportamientosParametros dataset and passes it to writeCliente. execute builds the empty
 * dataset, then walks the keys of the Hashtable from getListaCompo and appends one row per key,
 * using the mapped value as the description. mapaDatos is not read, and Hashtable key order is not
 * fixed, so row order is not guaranteed.
 */
package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bl.Parametros.CompoParametros;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Hashtable;
import java.util.Iterator;

public class TraerCompoParametro extends Operation{

	public TraerCompoParametro() {
		super();
	}

	
	public void execute(MapDatos mapaDatos) throws BaseException {

		//dataset.
		IDataSet dataSetCompo = this.getDataSetCompo();
		
		//Objeto compo.
		CompoParametros compo = new CompoParametros();
		
		//Lista de Compo
		Hashtable listaCompo = compo.getListaCompo();
		//Iterator de Keys.
		Iterator iterKeyCompo =  listaCompo.keySet().iterator();
		while(iterKeyCompo.hasNext()){
			String codigo = (String)iterKeyCompo.next();
			// Keys and values are cast to String, so the map must hold only Strings or a
			// ClassCastException stops the operation before writeCliente.
			String descripcion = (String)listaCompo.get(codigo);
			this.cargarRegistroCompo(dataSetCompo, codigo, descripcion);
		}
		
		//writeCliente
		this.writeCliente(dataSetCompo);
		
	}

	private IDataSet getDataSetCompo() {
		
		IDataSet dataset = new TDataSet();
		dataset.create("TComportamientosParametros");
		dataset.fieldDef(new Field("codigo","String",50));
		dataset.fieldDef(new Field("descripcion","String",50));
		
		return dataset;
	}

	
	private void cargarRegistroCompo(
							IDataSet dataset, 
							String compo, 
							String desc
	){
		dataset.append();	
		dataset.fieldValue("codigo",compo);
		dataset.fieldValue("descripcion",desc);
	}
	
	
}
