/*
 * Resolves a form class name from the request against the program dictionary held by the services
 * singleton. It returns two datasets: TInfoDiccProg, with one row holding the class and its
 * package, and TInfoPaquetesAuxiliares, with one row per auxiliary package of that program. Both
 * datasets are built in full before either is written.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bl.Configuracion.DefObjetoPrograma;
import framework.applicarionServer.bl.Configuracion.PaqueteAuxiliar;
import framework.applicarionServer.bl.Servicios.Servicios;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerInfoDiccProg extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{

		//Recuperaci√≥n de los parametros recibidos		
		String classForm = mapaDatos.getString("classForm");

		// The "classForm" value from the request map is the lookup key into the dictionary of
		// program definitions.
		DefObjetoPrograma defObjProg = Servicios.getServicios().getServDiccProgramas().getDiccionarioProgramas().getDefPrograma(classForm);
		
		// Returning here writes neither dataset, so an unknown class name produces no output at
		// all rather than empty datasets.
		if (defObjProg == null) return;
		
		IDataSet dataSetInfoDiccProg = this.getDataSetInfoDiccProg();
		cargarRegistroInfoDiccProg(dataSetInfoDiccProg, defObjProg.getClassForm(), defObjProg.getPaquete());

		IDataSet DataSetPaquetesAux = this.getDataSetInfoPaquetesAux();
		// An empty auxiliary list still sends TInfoPaquetesAuxiliares to the client, but with no
		// rows.
		Iterator iterPaquetesAux = defObjProg.getListaPaquetesAuxiliares().iterator();		

		while (iterPaquetesAux.hasNext()) {
			PaqueteAuxiliar paqueteAuxiliar = (PaqueteAuxiliar) iterPaquetesAux.next();
			cargarRegistroPaqueteAux(DataSetPaquetesAux, paqueteAuxiliar.getNombre());
		}	

		//Se escribe todo en el cliente
		this.writeCliente(dataSetInfoDiccProg);
		this.writeCliente(DataSetPaquetesAux);
	}
	
	private IDataSet getDataSetInfoDiccProg(){
		IDataSet dataset = new TDataSet();
		dataset.create("TInfoDiccProg");

		// Both datasets use a column named "paquete"; only their table names tell them apart.
		dataset.fieldDef(new Field("classForm", "String", 50));
		dataset.fieldDef(new Field("paquete", "String", 50));

		return (dataset);
	}
	
	private IDataSet getDataSetInfoPaquetesAux(){
		IDataSet dataset = new TDataSet();
		dataset.create("TInfoPaquetesAuxiliares");

		dataset.fieldDef(new Field("paquete", "String", 50));

		return (dataset);
	}
	
	private void cargarRegistroInfoDiccProg(IDataSet dataset, String classForm, String paquete){

		dataset.append();

		dataset.fieldValue("classForm", classForm);
		dataset.fieldValue("paquete", paquete);
	}	

	private void cargarRegistroPaqueteAux(IDataSet dataset, String paquete){

		dataset.append();

		dataset.fieldValue("paquete", paquete);
	}		
}
