package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.AltaFuncEspSeg;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

/**
 * 
 * La operación recibe un codigo de operación especial, un mensaje y un parametro
 * que indica si se debe o no disparar una excepcion, de ser necesario. Devuelve
 * un dataset indicando si la funcionalidad esta habilitada o no
 * 
 *
 */
public class TraerFuncEspSegHabilitada extends Operation {

	/**
	 * Reports whether a special security function is enabled, as a single-row TFuncEspSegHab
	 * dataset.
	 */
	public void execute(MapDatos mapaDatos) throws BaseException{
		
		Integer codigo = mapaDatos.getInteger("codigo");
		String mensaje = mapaDatos.getString("mensaje");
		
		// Only the exact value "Si" turns on raising the exception; any other value leaves it off.
		Boolean dispararException = false;
		// A missing disparar_exception parameter would make equals run on null.
		if (mapaDatos.getString("disparar_exception").equals("Si"))
			dispararException = true;
		
		// With dispararException set, the check itself may throw instead of returning false, so no
		// dataset is written.
		boolean habilitada = AltaFuncEspSeg.isFuncEspSegHabilitada(codigo, mensaje, dispararException.booleanValue(), this.getSesion());
		
		IDataSet ds = getDataSet();
		cargarRegistro(ds, habilitada);
		
		writeCliente(ds);
	}

	private IDataSet getDataSet(){
		
		IDataSet dataset = new TDataSet();
		
		dataset.create("TFuncEspSegHab");
		
		dataset.fieldDef(new Field("habilitada", "Boolean", 0));
		
		return dataset;
	}

	private void cargarRegistro(IDataSet dataset, boolean habilitada){
	
		dataset.append();
		
		dataset.fieldValue("habilitada", Boolean.valueOf(habilitada));
	}
	
}
