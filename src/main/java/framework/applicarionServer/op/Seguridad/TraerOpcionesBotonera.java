/*
 * Sends the client every button-bar operation that OperacionesBotoneraPrograma lists, each row
 * holding the operation's code and description, in the TOpcionesDisponibles dataset. The request
 * map is not read.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.OperBotoneraPrograma;
import framework.applicarionServer.bm.Seguridad.OperacionesBotoneraPrograma;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerOpcionesBotonera extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{
			
		IDataSet dataSetOpcDisp = this.getDataSetOpcionesDisponibles();
		this.cargarOpcionesDisponibles(dataSetOpcDisp);
		
		//Se escribe todo en el cliente
		this.writeCliente(dataSetOpcDisp);
	}

	private IDataSet getDataSetOpcionesDisponibles(){
		IDataSet dataset = new TDataSet();
		dataset.create("TOpcionesDisponibles");

		// codigo is declared with 30 characters and descripcion with 50.
		dataset.fieldDef(new Field("codigo", "String", 30));
		dataset.fieldDef(new Field("descripcion", "String", 50));

		return (dataset);
	}

	/**
	 * A new OperacionesBotoneraPrograma is built on each call, and each entry in its operation
	 * list becomes one row in list order.
	 */
	private void cargarOpcionesDisponibles(IDataSet opcDisp) throws BaseException{
		
		OperacionesBotoneraPrograma listaOpcDisp = new OperacionesBotoneraPrograma();
		Iterator	iterOpcDisp = listaOpcDisp.getListaOperaciones().iterator();
		OperBotoneraPrograma operBotProg;
		
		while (iterOpcDisp.hasNext()) {
			operBotProg = (OperBotoneraPrograma) iterOpcDisp.next();
					
			opcDisp.append();
			 
			opcDisp.fieldValue("codigo", operBotProg.getCodigo());
			opcDisp.fieldValue("descripcion", operBotProg.getDescripcion());
		}
		iterOpcDisp = null;		
	}	 
}
