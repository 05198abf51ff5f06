/*
 * Lists the trigger behaviours for workflow tasks: it reads the code-to-description map from
 * DispararTareaCompor and writes one TCompoDispararTarea row per entry to the client, with no
 * input read from the request.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.workflow.bm.DispararTareaCompor;

import java.util.Iterator;

public class TraerCompoDispararTarea extends Operation {
	public TraerCompoDispararTarea() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {

		IDataSet ds = this.getDataSetCompoDispTarea();

		// Rows come out in the map's key iteration order, and each description is fetched again
		// from the map by its code.
		Iterator iterCompoDispTareas = DispararTareaCompor.getComportamientos().keySet().iterator();
		while (iterCompoDispTareas.hasNext()) {
			String codigo = (String) iterCompoDispTareas.next();
			String descripcion = (String) DispararTareaCompor.getComportamientos().get(codigo);
			this.cargarRegistroCompoDispTarea(ds, codigo, descripcion);
		}
		this.writeCliente(ds);
	}

	/**
	 * Two text columns, codigo up to 50 and descripcion up to 100; the same layout as the workflow
	 * event behaviours list.
	 */
	private IDataSet getDataSetCompoDispTarea() {
		IDataSet dataset = new TDataSet();
		dataset.create("TCompoDispararTarea");
		dataset.fieldDef(new Field("codigo", "String", 50));
		dataset.fieldDef(new Field("descripcion", "String", 100));
		return dataset;
	}

	private void cargarRegistroCompoDispTarea(IDataSet dataset, String codigo, String descripcion) {
		dataset.append();
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
	}

}
