/*
 * Loads one XLook Field by oid, or by codigo when there is no "oid" key, and sends it as a
 * single-row "TField" dataset, or as a table with no rows when nothing is found. Two types share
 * the simple name Field here: the imported framework.xlook.bm.Field being read, and the fully
 * qualified framework.request.bl.Tablas.Field used for column definitions.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.Field;
import framework.xlook.bm.Select;

public class TraerField extends Operation{

	public TraerField(){
		super();
	}
	
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		Field field = null;
		// Whether the "oid" key is present, not its value, picks the lookup; when it is present,
		// codigo is never read.
		if(mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			field = Field.findByOid(oid,getSesion());
		}else{
			String codigo = mapaDatos.getString("codigo");
			field = Field.findByCodigo(codigo,getSesion());
		}
		
		IDataSet datasetField = this.getDataSetField();
		
		// When the lookup returns null, no row is appended, yet the empty dataset is still written
		// below.
		if(field != null){
		
			this.cargarRegistroField(datasetField,field.getOIDInteger(),
					 field.getOrden(),
					 field.getSelect(),
					 field.getNombre_fisico(),
					 field.getAlias_campo(),
					 field.getAlias_tabla(),
					 field.getTipo(),
					 field.getNickname(),
					 field.getNivel_confidencia(),
					 field.isActivo());
			
		}
		// Runs in both branches, so the caller always receives a TField table.
		this.writeCliente(datasetField);
	}

	/**
	 * Column definitions use the fully qualified Field because the simple name refers to the
	 * imported XLook class.
	 */
	private IDataSet getDataSetField() {
		IDataSet dataset = new TDataSet();
		dataset.create("TField");
		dataset.fieldDef(new framework.request.bl.Tablas.Field("od_field","Integer",0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("orden","Integer",0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_select","Integer",0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("nombre_fisico","String",100));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("alias_campo","String",50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("alias_tabla","String",50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("tipo","String",10));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("nickname","String",50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("nivel_confidencial","Integer",0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("activo","Boolean",0));
		return dataset;
	}
	
	/**
	 * The column names here must match those defined in getDataSetField exactly, for example
	 * od_field and nivel_confidencial. Only the Select's oid is stored, and oid_select is
	 * dereferenced without a check, so every Field loaded must have a Select.
	 */
	private void cargarRegistroField(IDataSet dataset, Integer od_field,
										    Integer orden, Select oid_select,
										    String nombre_fisico, String alias_campo, String alias_tabla,
										    String tipo, String nickname,
										    Integer nivek_confidencial,
										    Boolean activo) {
		dataset.append();
		dataset.fieldValue("od_field",od_field);
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("oid_select", oid_select.getOIDInteger());
		dataset.fieldValue("nombre_fisico", nombre_fisico);
		dataset.fieldValue("alias_campo", alias_campo);
		dataset.fieldValue("alias_tabla",alias_tabla);
		dataset.fieldValue("tipo", tipo);
		dataset.fieldValue("nickname", nickname);
		dataset.fieldValue("nivel_confidencial", nivek_confidencial);
		dataset.fieldValue("activo", activo);
	}
}
