/*
 * Returns to the client the fields of one select definition as a single dataset, with one row per
 * field. execute resolves the select from the request map by one of three keys, builds an empty
 * TFieldsSelect dataset with getDataSetField, appends a row per field through cargarRegistroField,
 * and sends the result with writeCliente. The columns must be defined before any row is appended,
 * because each row sets its values by column name.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.Field;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.Select;

import java.util.Iterator;

public class TraerFieldsSelect extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {
		Select select = null;
		// Keys are checked in priority order: oid_select wins over oid_obj_xlook, and
		// codigo_select is read only when neither of the other two is present.
		if (mapaDatos.containsKey("oid_select")) {
			Integer oid = mapaDatos.getInteger("oid_select");
			select = Select.findByOid(oid, this.getSesion());
		// carga por oid_obj_xlook
		} else if (mapaDatos.containsKey("oid_obj_xlook")) {
			Integer oidObjXLook = mapaDatos.getInteger("oid_obj_xlook");
			ObjetoXLook objXLook = ObjetoXLook.findByOid(oidObjXLook,this.getSesion());
			// In this branch the select is reached through the object's view, and the view is
			// dereferenced with no null check, so the object must have a view.
			select = objXLook.getVista().getSelect();
		} else {
			String codigo = mapaDatos.getString("codigo_select");
			select = Select.findByCodigo(codigo, this.getSesion());
		}

		IDataSet datasetField = getDataSetField();

		Iterator iterFields = select.getFields().iterator();
		while (iterFields.hasNext()) {
			Field field = (Field) iterFields.next();
			// Rows are appended in the iteration order of the select's field collection.
			cargarRegistroField(datasetField, field.getOIDInteger(), field.getOrden(), field.getSelect(), field.getNombre_fisico(), field.getAlias_campo(), field.getAlias_tabla(), field.getTipo(), field.getNickname(), field.getNivel_confidencia(), field.isActivo());
		}

		writeCliente(datasetField);
	}

	private IDataSet getDataSetField() {
		IDataSet dataset = new TDataSet();
		dataset.create("TFieldsSelect");
		// The Tablas Field class is written fully qualified because the imported name Field
		// already refers to the xlook model class that execute iterates over.
		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_field", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("orden", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_select", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("nombre_fisico", "String", 100));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("alias_campo", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("alias_tabla", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("tipo", "String", 10));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("nickname", "String", 50));
        dataset.fieldDef(new framework.request.bl.Tablas.Field("nivel_confidencial","Integer", 0));
        dataset.fieldDef(new framework.request.bl.Tablas.Field("activo","Boolean", 0));
		return dataset;
	}

	private void cargarRegistroField(IDataSet dataset, Integer oid_field, Integer orden, Select select, String nombre_fisico, String alias_campo, String alias_tabla, String tipo, String nickname, Integer nivek_confidencial, Boolean activo) {

		dataset.append();
		dataset.fieldValue("oid_field", oid_field);
		dataset.fieldValue("orden", orden);
		// Only the owning select's oid goes into the row, so the select passed in must not be
		// null.
		dataset.fieldValue("oid_select", select.getOIDInteger());
		dataset.fieldValue("nombre_fisico", nombre_fisico);
		dataset.fieldValue("alias_campo", alias_campo);
		dataset.fieldValue("alias_tabla", alias_tabla);
		dataset.fieldValue("tipo", tipo);
		dataset.fieldValue("nickname", nickname);
        dataset.fieldValue("nivel_confidencial",nivek_confidencial);
        dataset.fieldValue("activo",activo);
	
	}

}
