/*
 * Reads each row of the TAplicacion request dataset, loads the Aplicacion with that row's
 * oid_aplicacion through findByOid with the operation's session, overwrites its codigo,
 * descripcion, activo and sitio web from the row, and passes it to addTransaccion. execute only
 * fetches the dataset, and procesarRegistros walks it.
 */
package framework.navegador.op;

import framework.navegador.bm.Aplicacion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

/**
 * Operación para grabar los datos de una aplicación enviados por el cliente en
 * un MapDatos.
 */
public class SaveAplicacion extends Operation {

	/** Constructor */
	public SaveAplicacion() {
		super();
	}

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset;
		dataset = mapaDatos.getDataSet("TAplicacion");
		procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		Integer oidAplicacion;
		Aplicacion aplicacion;
		// first() puts the cursor on the first row; the next() at the loop end is what moves it
		// toward EOF.
		dataset.first();
		while (!dataset.EOF()) {
			oidAplicacion = dataset.getInteger("oid_aplicacion");
			aplicacion = Aplicacion.findByOid(oidAplicacion, this.getSesion());
			aplicacion.setCodigo(dataset.getString("codigo"));
			aplicacion.setDescripcion(dataset.getString("descripcion"));
			aplicacion.setActivo(dataset.getBoolean("activo"));
			aplicacion.setSitioWEB(dataset.getString("sitio_web"));
			addTransaccion(aplicacion);
			dataset.next();
		}
	}
}
