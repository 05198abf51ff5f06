/*
 * Sends the current logging level, as returned by Logger.getNivelLogueo, to the client as a
 * single-row TNivelLogueo dataset with one Integer field, valor.
 */
package framework.log.op;

import framework.log.bm.Logger;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerNivelLogueo extends Operation {

	public TraerNivelLogueo() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {

		// creo el dataset
		IDataSet ds = getDataSet();

		// agrega registros al dataset
		cargarRegistro(ds, Logger.getNivelLogueo());
	

		writeCliente(ds);
	}

	private IDataSet getDataSet() {
		// creo el dataset
		IDataSet dataset = new TDataSet();

		dataset.create("TNivelLogueo");
		dataset.fieldDef(new Field("valor", "Integer", 0));
		
		return dataset;
	}

	/**
	 * Adds exactly one row holding the level, with no check on its value.
	 */
	private void cargarRegistro(IDataSet dataset, Integer nivel) {
		dataset.append();
		dataset.fieldValue("valor", nivel);
	}
}
