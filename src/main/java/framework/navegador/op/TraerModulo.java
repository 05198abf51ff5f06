/*
 * Returns one module to the client, looked up by oid when the request has that key and by codigo
 * otherwise. The TModulo dataset is written in both cases. It holds one row when a Modulo was
 * found and no rows when the lookup returned null.
 */
package framework.navegador.op;

import framework.navegador.bm.Modulo;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

/**
 * Operación para obtener los datos de un módulo, por oid o por código, para
 * ser cargados en el IDataSet Local
 */
public class TraerModulo extends Operation {

	/** Constructor */
	public TraerModulo() {
		super();
	}

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		Modulo modulo = null;
		Integer oid;
		String codigo;
		IDataSet datasetModulo;

		// containsKey picks the path, so a request carrying both oid and codigo is looked up by
		// oid only.
		if (mapaDatos.containsKey("oid")) {
			oid = mapaDatos.getInteger("oid");
			modulo = Modulo.findByOid(oid, this.getSesion());
		}else{
			codigo= mapaDatos.getString("codigo");
			modulo = Modulo.findByCodigo(codigo, this.getSesion());
		}

		datasetModulo = getDataSetModulo();

		// Only a null result skips the row; no exception is thrown, so the client then receives an
		// empty dataset.
		if (modulo!=null) {
			// Encontró!
			cargarRegistroModulo(
				datasetModulo,
				modulo.getOIDInteger(),
				modulo.getCodigo(),
				modulo.getDescripcion(),
				modulo.isActivo(),
				modulo.getArchivoImagen());
		}
		writeCliente(datasetModulo);
	}

	private IDataSet getDataSetModulo() {
		IDataSet dataset;
		dataset = new TDataSet();
		dataset.create("TModulo");
		// These column names match the ones SaveModulo reads back from the TModulo dataset.
		dataset.fieldDef(new Field("oid_modulo", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 30));
		dataset.fieldDef(new Field("descripcion", "String", 30));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		dataset.fieldDef(new Field("archivo_imagen", "String", 100));
		return dataset;
	}

	/**
	 * The parameter named nombre fills the descripcion column.
	 */
	private void cargarRegistroModulo(IDataSet dataset, Integer oid, String codigo, String nombre, Boolean activo,String archivoImagen) {
		dataset.append();
		dataset.fieldValue("oid_modulo", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", nombre);
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("archivo_imagen", archivoImagen);
	}
}
