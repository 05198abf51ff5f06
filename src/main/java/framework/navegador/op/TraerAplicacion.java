/*
 * Returns one application to the client. It reads oid from the request and looks up the Aplicacion
 * with the session. If the result has no oid, it fails with ExceptionValidation. Otherwise it
 * writes a one-row TAplicacion dataset with oid, codigo, descripcion, activo and sitio_web.
 * getDataSet builds the column layout and cargarRegistroDataSet appends the row.
 */
package framework.navegador.op;

import framework.navegador.bm.Aplicacion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

/**
 * Operación para obtener los datos de una aplicación para ser cargados en el IDataSet Local
 */
public class TraerAplicacion extends Operation {

	/**
	 * Constructor
	 */
	public TraerAplicacion() {
		super();
	}

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		Aplicacion aplicacion;
		Integer oid;
		IDataSet dataset;

		oid = mapaDatos.getInteger("oid");
		dataset = getDataSet();
		aplicacion = Aplicacion.findByOid(oid, this.getSesion());
		// The result counts as missing when its oid is null; in that case no row is built and
		// nothing is written to the client.
		if (aplicacion.getOIDInteger() == null) {
			throw new ExceptionValidation(null, "Objeto aplicaci\u00f3n inexistente");
		}
		cargarRegistroDataSet(dataset, aplicacion.getOIDInteger(), aplicacion.getCodigo(), aplicacion.getDescripcion(),
				aplicacion.isActivo(), aplicacion.getSitioWEB());
		writeCliente(dataset);
	}

	private IDataSet getDataSet() {
		IDataSet dataset;

		dataset = new TDataSet();
		dataset.create("TAplicacion");
		// These column names are the same ones SaveAplicacion reads, so a dataset in this layout
		// can be sent back and saved.
		dataset.fieldDef(new Field("oid_aplicacion", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 30));
		dataset.fieldDef(new Field("descripcion", "String", 30));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		dataset.fieldDef(new Field("sitio_web", "String", 100));
		return dataset;
	}

	private void cargarRegistroDataSet(IDataSet dataset, Integer oid, String codigo, String nombre, Boolean activo,
			String sitioWEB) {
		dataset.append();
		dataset.fieldValue("oid_aplicacion", oid);
		dataset.fieldValue("codigo", codigo);
		// The parameter named nombre fills the descripcion column.
		dataset.fieldValue("descripcion", nombre);
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("sitio_web", sitioWEB);
	}

}
