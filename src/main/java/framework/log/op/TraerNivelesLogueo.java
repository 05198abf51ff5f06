/*
 * Lists the available logging levels for the client: each key of the map from
 * Logger.getNivelesLogueo becomes a TNivelesLogueo row holding the level and its description.
 */
package framework.log.op;

import framework.log.bm.Logger;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerNivelesLogueo extends Operation {

	public TraerNivelesLogueo() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {

		// creo el dataset
		IDataSet ds = getDataSet();

		// agrega registros al dataset
		Iterator iterTipos = Logger.getNivelesLogueo().keySet().iterator();
		while (iterTipos.hasNext()) {
			Integer nivel = (Integer) iterTipos.next();
			// getNivelesLogueo is called again for each key to read its description, and rows come
			// out in the map's key iteration order.
			String descripcion = (String) Logger.getNivelesLogueo().get(nivel);
			cargarRegistro(ds, nivel, descripcion);
		}

		writeCliente(ds);
	}

	private IDataSet getDataSet() {
		// creo el dataset
		IDataSet dataset = new TDataSet();

		dataset.create("TNivelesLogueo");
		dataset.fieldDef(new Field("nivel", "Integer", 0));
		dataset.fieldDef(new Field("descripcion", "String", 100));
		
		return dataset;
	}

	/**
	 * Each call adds one row with the level and its description.
	 */
	private void cargarRegistro(IDataSet dataset, Integer nivel, String descripcion) {
		dataset.append();
		dataset.fieldValue("nivel", nivel);
		dataset.fieldValue("descripcion", descripcion);
	}
}
