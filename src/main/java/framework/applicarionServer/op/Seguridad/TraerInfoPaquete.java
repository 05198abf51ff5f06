/*
 * Resolves a package name from the request against the package registry held by the services
 * singleton. It returns TInformacionPaquete, with one row naming the package, and
 * TPaquetesAuxiliares, with one row per auxiliary package. The registry fills a local list with
 * the auxiliaries, and execute turns each entry into a row. An unknown package writes nothing.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bl.Configuracion.DefObjetoPaquete;
import framework.applicarionServer.bl.Configuracion.PaqueteAuxiliar;
import framework.applicarionServer.bl.Servicios.Servicios;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TraerInfoPaquete extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{

		// The list starts empty and is passed to getListaPaquetesAux below, which is the only call
		// that can add entries before they are iterated.
		List listaPaquetesAux = new ArrayList();

		//Recuperación de los parametros recibidos
		String paquete = mapaDatos.getString("paquete");
		

		// The raw "paquete" value from the request map is the lookup key.
		DefObjetoPaquete defObjPaquete = Servicios.getServicios().getServPaquetes().getPaquetes().getDefPaquete(paquete);
		
		// Returning here sends neither dataset to the client, so an unknown package yields no
		// output rather than empty datasets.
		if (defObjPaquete == null) return;
		
		IDataSet dataSetInfoPaquete = this.getDataSetInfoPaquete();
		IDataSet DataSetPaquetesAux = this.getDataSetInfoPaquetesAux();
		// The row stores the definition's own name rather than the request string, and the
		// auxiliary lookup below uses the same name.
		cargarRegistroInfoPaquete(dataSetInfoPaquete, defObjPaquete.getNombre());

		Servicios.getServicios().getServPaquetes().getPaquetes().getListaPaquetesAux(defObjPaquete.getNombre(), listaPaquetesAux);
		
		Iterator iterPaquetesAux = listaPaquetesAux.iterator();
		
		while (iterPaquetesAux.hasNext()) {
			PaqueteAuxiliar paqueteAuxiliar = (PaqueteAuxiliar) iterPaquetesAux.next();
			// cargarRegistroPaqueteAux writes to the field "nombre", the only
			// field TPaquetesAuxiliares defines.
			cargarRegistroPaqueteAux(DataSetPaquetesAux, paqueteAuxiliar.getNombre());
		}
		
		//Se escribe todo en el cliente
		this.writeCliente(dataSetInfoPaquete);
		// If no auxiliaries were found, this dataset is written with no rows.
		this.writeCliente(DataSetPaquetesAux);
	}
	
	private IDataSet getDataSetInfoPaquete(){
		IDataSet dataset = new TDataSet();
		
		dataset.create("TInformacionPaquete");

		dataset.fieldDef(new Field("nombre", "String", 50));

		return (dataset);
	}
	
	private IDataSet getDataSetInfoPaquetesAux(){
		IDataSet dataset = new TDataSet();
		
		dataset.create("TPaquetesAuxiliares");

		dataset.fieldDef(new Field("nombre", "String", 50));

		return (dataset);
	}
	
	private void cargarRegistroInfoPaquete(IDataSet dataset, String nombre){

		dataset.append();

		dataset.fieldValue("nombre", nombre);
	}	

	private void cargarRegistroPaqueteAux(IDataSet dataset, String paquete){

		dataset.append();

		dataset.fieldValue("nombre", paquete);
	}		
}
