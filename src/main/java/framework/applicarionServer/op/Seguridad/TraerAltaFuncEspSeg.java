/*
 * Returns one special-function security record to the client. The record is looked up by oid when
 * the request has an oid key, otherwise by code. It is written as at most one row of a
 * TAltaFuncEspSeg dataset, together with its program's oid, code and description.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.AltaFuncEspSeg;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerAltaFuncEspSeg extends Operation {

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		AltaFuncEspSeg altafuncespseg = null;
		// containsKey only checks that the key is present, so an oid key takes precedence over
		// codigo when both are sent.
		if (mapaDatos.containsKey("oid")) {
			Integer oid = mapaDatos.getInteger("oid");
			altafuncespseg = AltaFuncEspSeg.findByOid(oid, getSesion());

		} else {
			String codigo = mapaDatos.getString("codigo");
			altafuncespseg = AltaFuncEspSeg.findByCodigo(codigo, getSesion());
		}
		IDataSet datasetAltaFuncEspSeg = getDataSetAltaFuncEspSeg();
		// When nothing is found, the dataset is still written, empty, so the client receives the
		// field layout with no rows.
		if (altafuncespseg != null) {
			// The code goes through Float and intValue, so a stored "12.0" is sent as "12" and
			// "7.9" as "7". A non-numeric code makes the Float constructor throw
			// NumberFormatException.
			cargarRegistroAltaFuncEspSeg(datasetAltaFuncEspSeg, altafuncespseg
					.getOIDInteger(), String.valueOf(new Float(altafuncespseg.getCodigo())
					.intValue()), altafuncespseg.getDescripcion(), altafuncespseg.isActivo(), altafuncespseg.getOrden(),
					altafuncespseg.getPrograma());
		}
		writeCliente(datasetAltaFuncEspSeg);
	}

	private IDataSet getDataSetAltaFuncEspSeg() {

		IDataSet dataset = new TDataSet();
		dataset.create("TAltaFuncEspSeg");
		dataset.fieldDef(new Field("oid_alta_func_esp", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "Integer", 0));
		dataset.fieldDef(new Field("descripcion", "String", 255));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		dataset.fieldDef(new Field("orden", "Integer", 0));
		dataset.fieldDef(new Field("oid_programa", "Integer", 0));
		dataset.fieldDef(new Field("cod_programa", "String", 50));
		dataset.fieldDef(new Field("desc_programa", "String", 100));
		return dataset;

	}

	private void cargarRegistroAltaFuncEspSeg(IDataSet dataset,
			Integer oid_alta_func_esp,
			String codigo,
			String descripcion,
			Boolean activo,
			Integer orden,
			Programa programa) throws BaseException {
		// append starts a new row and the fieldValue calls fill it; the program columns are read
		// from the Programa passed in.
		dataset.append();

		dataset.fieldValue("oid_alta_func_esp", oid_alta_func_esp);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("oid_programa", programa.getOIDInteger());
		dataset.fieldValue("cod_programa", programa.getCodigo());
		dataset.fieldValue("desc_programa", programa.getDescripcion());
	}

}
