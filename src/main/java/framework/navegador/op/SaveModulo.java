/*
 * Reads each row of the TModulo request dataset, loads the Modulo with that row's oid_modulo using
 * the session, overwrites codigo, descripcion, activo and archivo_imagen, and passes it to
 * addTransaccion. execute fetches the dataset and procesarRegistros walks it.
 */
package framework.navegador.op;

import framework.navegador.bm.Modulo;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

/**
 *  Operación para grabar los datos de un módulo enviado por el cliente en
 *  un MapDatos.
 */
public class SaveModulo extends Operation {
	/**  Constructor */
	public  SaveModulo() {
		super();
	}

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset;
		dataset = mapaDatos.getDataSet("TModulo");
		procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		Integer oidModulo;
		Modulo modulo;
		// The cursor starts at the first row; without the next() at the loop end the loop would
		// never reach EOF.
		dataset.first();
		while (!dataset.EOF()) {
			oidModulo = dataset.getInteger("oid_modulo");
			modulo = Modulo.findByOid(oidModulo, this.getSesion());
			modulo.setCodigo(dataset.getString("codigo"));
			modulo.setDescripcion(dataset.getString("descripcion"));
			modulo.setActivo(dataset.getBoolean("activo"));
			modulo.setArchivoImagen(dataset.getString("archivo_imagen"));
			addTransaccion(modulo);
			dataset.next();
		}
	}
}
