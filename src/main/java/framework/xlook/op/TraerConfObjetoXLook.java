/*
 * Answers a request for an XLook object's configuration. The object is resolved by "oid" when
 * present, otherwise by "codigo". Two datasets are then built and written to the client, first the
 * tables dataset and then the table-fields dataset. Each dataset's columns are declared by its
 * getDataSet method, and the matching cargarRegistro method appends one row with values in that
 * column order.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.ObjetoXLook;

public class TraerConfObjetoXLook extends Operation {

	public TraerConfObjetoXLook() {

	}

	public void execute(MapDatos mapaDatos) throws BaseException {

		ObjetoXLook objetoxlook = null;
		
		if(mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			objetoxlook = ObjetoXLook.findByOid(oid, this.getSesion());
		}else {
			String codigo = mapaDatos.getString("codigo");
			objetoxlook = ObjetoXLook.findByCodigo(codigo, this.getSesion());
		}
		
		IDataSet  datasetObjTablaXLook = this.getDataSetTablasObjetoXLook();
		IDataSet  datasetCamposTablasObjXLook = this.getDataSetCamposTablaObjXLook();
		
		this.writeCliente(datasetObjTablaXLook);
		this.writeCliente(datasetCamposTablasObjXLook);

	}

	private IDataSet getDataSetTablasObjetoXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TTablasObjXLook");

		dataset.fieldDef(new Field("oid_tabla", "Integer", 0));
		dataset.fieldDef(new Field("tabla", "String", 50));
		dataset.fieldDef(new Field("orden", "Integer", 0));
		dataset.fieldDef(new Field("oid_relacion", "Integer", 0));
		dataset.fieldDef(new Field("oid_relacion_padre", "Integer", 0));
		dataset.fieldDef(new Field("titulo", "String", 100));

		return dataset;
	}

	
	/**
	 * Appends one row to a dataset built by getDataSetTablasObjetoXLook; the six arguments map
	 * one-to-one onto its six columns, each set on the row just appended.
	 */
	private void cargarRegistroTableObjetoXLook(IDataSet dataset, Integer oidTabla, String tabla, Integer orden, 
											Integer oidRelacion, Integer oidRelacionPadre, String titulo) throws BaseException{
		dataset.append();
		dataset.fieldValue("oid_tabla", oidTabla);
		dataset.fieldValue("tabla", tabla);
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("oid_relacion", oidRelacion);
		dataset.fieldValue("oid_relacion_padre", oidRelacionPadre);
		dataset.fieldValue("titulo", titulo);
		
	}
	
	
	private IDataSet getDataSetCamposTablaObjXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TCamposTablasObjXLook");
	
		dataset.fieldDef(new Field("oid_campo_tabla", "Integer", 0));
		// Repeats the oid_tabla column of TTablasObjXLook, so a field row can be matched to a
		// table row by that value.
		dataset.fieldDef(new Field("oid_tabla", "Integer", 0));
		dataset.fieldDef(new Field("orden", "Integer", 0));
		dataset.fieldDef(new Field("alias_campo", "String", 50));
		dataset.fieldDef(new Field("nombre_logico", "String", 50));
		dataset.fieldDef(new Field("tipo_campo", "String", 50));
		dataset.fieldDef(new Field("longitud", "Integer", 0));
	
		return dataset;
	}
	
	
	/**
	 * The nombreFisico argument is stored in the "alias_campo" column, not in a column of its own
	 * name; the dataset must come from getDataSetCamposTablaObjXLook, since the column names are
	 * fixed there.
	 */
	private void cargarRegistroCampoTablaObjXLook(IDataSet dataset, Integer oidCampoTabla, Integer oidTabla, Integer orden, String nombreFisico, 
			String nombreLogico, String tipoCampo, Integer longitud) throws BaseException{
		
		dataset.append();
		dataset.fieldValue("oid_campo_tabla", oidCampoTabla);
		dataset.fieldValue("oid_tabla", oidTabla);
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("alias_campo", nombreFisico);
		dataset.fieldValue("nombre_logico", nombreLogico);
		dataset.fieldValue("tipo_campo", tipoCampo);
		dataset.fieldValue("longitud", longitud);
		
	}
	
}
