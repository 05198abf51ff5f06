/*
 * Returns one domain-type record, chosen by a number in the request, as the single-row dataset
 * TNroTipoDominio. execute maps the nro key to a TipoDominio through getTipoDominio. It rejects
 * numbers that have no mapping by throwing ExceptionValidation, and otherwise appends one row and
 * writes it to the client.
 */
package framework.xlook.op;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.TipoDominio;

public class TraerNroTipoDominio extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {

		TipoDominio tipodominio = null;

		Integer nroTipoDominio = mapaDatos.getInteger("nro");
		tipodominio = getTipoDominio(nroTipoDominio.intValue(),getSesion());
		// Unmapped numbers come back as null. For example, nro 2 ends here with a message ending
		// in ":2", and nothing is written to the client.
		if (tipodominio == null) {
			throw new ExceptionValidation(null, "Nro de Tipo de Dominio no definido :" + nroTipoDominio.toString());
		}
		IDataSet datasetTipoDominio = getDataSetTipoDominio();

		if (tipodominio != null) {
			cargarRegistroTipoDominio(datasetTipoDominio, tipodominio.getOIDInteger(), tipodominio.getCodigo(), tipodominio.getDescripcion(), tipodominio.getOrden(), tipodominio.isActivo());
		}
		writeCliente(datasetTipoDominio);

	}
	
	private TipoDominio getTipoDominio(int nro, ISesion aSesion) throws BaseException{
		// Only the number 1 is mapped, to TipoDominio.getTipoDominio01. Every other value returns
		// null so that execute can reject it.
		if(nro == 1){
			return TipoDominio.getTipoDominio01(aSesion);
		}else{
			return null;
		}
	}

	private IDataSet getDataSetTipoDominio() {

		IDataSet dataset = new TDataSet();
		dataset.create("TNroTipoDominio");
		dataset.fieldDef(new Field("oid_tipo_dominio", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 20));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		dataset.fieldDef(new Field("orden", "Integer", 0));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	private void cargarRegistroTipoDominio(IDataSet dataset, Integer oid_tipo_dominio, String codigo, String descripcion, Integer orden, Boolean activo) {

		dataset.append();
		dataset.fieldValue("oid_tipo_dominio", oid_tipo_dominio);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("activo", activo);
	}
}
