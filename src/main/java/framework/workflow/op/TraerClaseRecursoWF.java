/*
 * Looks up one resource class, by OID when the request has an "oid" key and otherwise by "codigo",
 * and writes it to the client as a one-row TClaseRecursoWF dataset. When nothing is found the
 * dataset is still sent, with its fields defined but no rows.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.workflow.bm.ClaseRecursoWF;

public class TraerClaseRecursoWF extends Operation {

	public TraerClaseRecursoWF() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {
		ClaseRecursoWF claserecursowf = null;
		// The "oid" key takes precedence: with both keys present, codigo is never read.
		if (mapaDatos.containsKey("oid")) {
			Integer oid = mapaDatos.getInteger("oid");
			claserecursowf = ClaseRecursoWF.findByOid(oid, this.getSesion());
		} else {
			String codigo = mapaDatos.getString("codigo");
			claserecursowf = ClaseRecursoWF.findByCodigo(codigo, this.getSesion());
		}

		// creo el TDataSet
		IDataSet datasetClaseRecursoWF = this.getDataSetClaseRecursoWF();

		// Cargo los datasets
		if (claserecursowf != null)
			this.cargarRegistroClaseRecursoWF(datasetClaseRecursoWF, claserecursowf.getOIDInteger(),
					claserecursowf.getCodigo(), claserecursowf.getDescripcion(), claserecursowf.isActivo());

		// Written in every case, so the client always receives the field layout even on a failed
		// lookup.
		this.writeCliente(datasetClaseRecursoWF);
	}

	/**
	 * Field names match the columns SaveClaseRecursoWF reads, so a fetched row can be sent back
	 * unchanged for saving.
	 */
	private IDataSet getDataSetClaseRecursoWF() {
		IDataSet dataset = new TDataSet();
		dataset.create("TClaseRecursoWF");
		dataset.fieldDef(new Field("oid_clase_recu_wf", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 50));
		dataset.fieldDef(new Field("descripcion", "String", 100));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	/**
	 * append opens a new row and the fieldValue calls fill it, so they must follow append.
	 */
	private void cargarRegistroClaseRecursoWF(IDataSet dataset, Integer oid_clase_recu_wf, String codigo,
			String descripcion, Boolean activo) {
		dataset.append();
		dataset.fieldValue("oid_clase_recu_wf", oid_clase_recu_wf);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("activo", activo);
	}

}
