/*
 * Sends every form display type known to Programa to the client, one row per code with its
 * description, in the TFormasVerForm dataset. Nothing is read from the request map.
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

public class TraerFormasVerForm extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{

		IDataSet ds = this.getDSFormasVerForm();

		// Rows follow the key iteration order of the map that getTiposMostrarForm returns. Each
		// key is looked up again to get its description, and the casts require both keys and
		// values to be Strings.
		Iterator iterCodFormasVer = Programa.getTiposMostrarForm().keySet().iterator();
		
		while (iterCodFormasVer.hasNext()){
			String codigo = (String) iterCodFormasVer.next();
			String descripcion = (String) Programa.getTiposMostrarForm().get(codigo);
			
			this.cargarRegistro(ds, codigo, descripcion);
		}
		
		//Se escribe todo en el cliente
		this.writeCliente(ds);
		
	}

	private IDataSet getDSFormasVerForm(){
		IDataSet dataset = new TDataSet();
		dataset.create("TFormasVerForm");

		// codigo is declared with 15 characters and descripcion with 50.
		dataset.fieldDef(new Field("codigo", "String", 15));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		
		return (dataset);
	}

	private void cargarRegistro(IDataSet dataset, String codigo, String descripcion){

		dataset.append();

		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
	}	

}
