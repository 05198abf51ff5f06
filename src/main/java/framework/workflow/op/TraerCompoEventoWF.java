/*
 * Lists the workflow event behaviours: it reads the code-to-description map from
 * ComportamientoEventoWF and writes one TCompoEventoWF row per entry to the client, with no input
 * read from the request.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.workflow.bm.ComportamientoEventoWF;

import java.util.Iterator;

public class TraerCompoEventoWF extends Operation {

	public TraerCompoEventoWF() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {

		IDataSet ds = this.getDataSetCompoEventoWF();

		// Rows follow the map's key iteration order; each description is looked up again by its
		// code and cast to String.
		Iterator iterCompoEventoWF = ComportamientoEventoWF.getComportamientos().keySet().iterator();
		while (iterCompoEventoWF.hasNext()) {
			String codigo = (String) iterCompoEventoWF.next();
			String descripcion = (String) ComportamientoEventoWF.getComportamientos().get(codigo);
			this.cargarRegistroCompoEventoWF(ds, codigo, descripcion);
		}
		this.writeCliente(ds);
	}

	/**
	 * Defines codigo with length 50 and descripcion with length 100, matching the fields filled by
	 * cargarRegistroCompoEventoWF.
	 */
	private IDataSet getDataSetCompoEventoWF() {
		IDataSet dataset = new TDataSet();
		dataset.create("TCompoEventoWF");
		dataset.fieldDef(new Field("codigo", "String", 50));
		dataset.fieldDef(new Field("descripcion", "String", 100));
		return dataset;
	}

	private void cargarRegistroCompoEventoWF(IDataSet dataset, String codigo, String descripcion) {
		dataset.append();
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
	}

}
