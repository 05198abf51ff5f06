/*
 * Loads one XLook object and sends the client five datasets describing it: the object itself, its
 * operations, its presentations, the fields of each presentation, and its pre-search form entries.
 * execute finds the object by oid or by code, creates all five empty datasets up front, fills them
 * from the object's collections through the cargar methods, and writes them in a fixed order. Each
 * dataset's columns are declared in a getDataSet method, and the matching cargarRegistro method
 * must set values under the same column names. Several optional attributes that are null are
 * replaced with empty strings or zero before writing.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.CampoPresentacion;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.OperacionXLook;
import framework.xlook.bm.PreFormSearch;
import framework.xlook.bm.PresentacionXLook;
import framework.xlook.bm.Vista;

import java.util.Iterator;

public class TraerObjetoXLook extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {
		ObjetoXLook objetoxlook = null;

		// The oid key takes precedence, and codigo is read only when oid is absent.
		if (mapaDatos.containsKey("oid")) {
			Integer oid = mapaDatos.getInteger("oid");
			objetoxlook = ObjetoXLook.findByOid(oid, getSesion());
		} else {
			String codigo = mapaDatos.getString("codigo");
			objetoxlook = ObjetoXLook.findByCodigo(codigo, getSesion());
		}

		// All datasets are built before the null check, so when no object is found the client
		// still receives five datasets with their columns and no rows.
		IDataSet datasetObjetoXLook = getDataSetObjetoXLook();
		IDataSet datasetOperaciones = getDataSetOperacionXLook();
		IDataSet datasetPresenXLook = getDataSetPresentacionXLook();
		IDataSet datasetCampoPresen = getDataSetCampoPresentacionXLook();
		IDataSet datasetPreFormSear = getDataSetPreFormSearch();

		if (objetoxlook != null) {
			// Only the Vista is passed for the view, so the oid_vista, cod_vista and desc_vista
			// columns are derived inside cargarRegistroObjetoXLook.
			cargarRegistroObjetoXLook(datasetObjetoXLook, objetoxlook.getOIDInteger(), objetoxlook.getDescripcion(), objetoxlook.getTipo(), objetoxlook.getVista(), objetoxlook.isActivo(),
					objetoxlook.getArchivoIcono());
			cargarOperaciones(datasetOperaciones, objetoxlook);
			cargarPresentaciones(datasetPresenXLook, datasetCampoPresen, objetoxlook);
			cargarRegistroPreFormSearch(datasetPreFormSear, objetoxlook);
		}
		// The write order is fixed: object, operations, presentations, presentation fields, then
		// pre-search entries.
		writeCliente(datasetObjetoXLook);
		writeCliente(datasetOperaciones);
		writeCliente(datasetPresenXLook);
		writeCliente(datasetCampoPresen);
		writeCliente(datasetPreFormSear);
	}

	private IDataSet getDataSetObjetoXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TObjetoXLook");
		dataset.fieldDef(new Field("oid_obj_xlook", "Integer", 0));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		dataset.fieldDef(new Field("tipo", "String", 10));
		dataset.fieldDef(new Field("oid_vista", "Integer", 0));
		dataset.fieldDef(new Field("cod_vista", "String", 100));
		dataset.fieldDef(new Field("desc_vista", "String", 100));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		dataset.fieldDef(new Field("archivo_icono", "String", 50));
		return dataset;
	}

	private void cargarRegistroObjetoXLook(IDataSet dataset, Integer oid_obj_xlook, String descripcion, String tipo, Vista vista, Boolean activo, String archivo_icono) throws BaseException {
		dataset.append();
		dataset.fieldValue("oid_obj_xlook", oid_obj_xlook);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("tipo", tipo);
		// Without a view, oid_vista is 0 and both text columns are empty strings instead of null.
		if (vista != null) {
			dataset.fieldValue("oid_vista", vista.getOIDInteger());
			dataset.fieldValue("cod_vista", vista.getCodigo());
			dataset.fieldValue("desc_vista", vista.getDescripcion());
		} else {
			dataset.fieldValue("oid_vista", new Integer(0));
			dataset.fieldValue("cod_vista", "");
			dataset.fieldValue("desc_vista", "");
		}
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("archivo_icono", archivo_icono);
	}

	private IDataSet getDataSetOperacionXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TOperacionXLook");
		dataset.fieldDef(new Field("oid_oper_xl", "Integer", 0));
		dataset.fieldDef(new Field("orden", "Integer", 0));
		dataset.fieldDef(new Field("oid_obj_xlook", "Integer", 0));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		dataset.fieldDef(new Field("tipo_oper", "String", 10));
		dataset.fieldDef(new Field("clase_form", "String", 50));
		dataset.fieldDef(new Field("nombre_operacion", "String", 50));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	/**
	 * Appends one operation row. oid_obj_xlook is read from the object passed in, so it must not
	 * be null. A missing form class or operation name is sent as an empty string.
	 */
	private void cargarRegistroOperacionXLook(IDataSet dataset, Integer oid_oper_xl, Integer orden, ObjetoXLook objXLook, String descripcion, String tipo_oper, String clase_form,
			String nombre_operacion, Boolean activo) {
		dataset.append();
		dataset.fieldValue("oid_oper_xl", oid_oper_xl);
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("oid_obj_xlook", objXLook.getOIDInteger());
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("tipo_oper", tipo_oper);
		if (clase_form != null) {
			dataset.fieldValue("clase_form", clase_form);
		} else {
			dataset.fieldValue("clase_form", "");
		}
		if (nombre_operacion != null) {
			dataset.fieldValue("nombre_operacion", nombre_operacion);
		} else {
			dataset.fieldValue("nombre_operacion", "");
		}
		dataset.fieldValue("activo", activo);
	}

	private IDataSet getDataSetPresentacionXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TPresentacionXLook");
		dataset.fieldDef(new Field("oid_presentacion", "Integer", 0));
		dataset.fieldDef(new Field("nombre", "String", 50));
		dataset.fieldDef(new Field("oid_obj_xlook", "Integer", 0));
		dataset.fieldDef(new Field("usar_por_defecto", "Boolean", 0));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	/**
	 * The column order here only defines the schema, because values are set by name in
	 * cargarRegistroPreFormSearch.
	 */
	private IDataSet getDataSetPreFormSearch() {
		IDataSet dataset = new TDataSet();
		dataset.create("TPreFormSearch");
		dataset.fieldDef(new Field("oid_preform_search", "Integer", 0));
		dataset.fieldDef(new Field("oid_obj_xlook", "Integer", 0));
		dataset.fieldDef(new Field("oid_field", "Integer", 0));
		dataset.fieldDef(new Field("nombre_logico", "String", 50));
		dataset.fieldDef(new Field("tipo_condicion", "String", 10));
		dataset.fieldDef(new Field("cambiar_tipo_cond", "Boolean", 0));
		dataset.fieldDef(new Field("nickname", "String", 50));
		dataset.fieldDef(new Field("nro_query_help", "Integer", 0));
		dataset.fieldDef(new Field("form_help", "String", 50));
		dataset.fieldDef(new Field("carga_obligatoria", "Boolean", 0));
		dataset.fieldDef(new Field("tipo_validador", "String", 50));
		dataset.fieldDef(new Field("nro_query_val", "Integer", 0));
		dataset.fieldDef(new Field("comportamiento", "String", 20));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		dataset.fieldDef(new Field("orden", "Integer", 0));
		return dataset;
	}

	/**
	 * Appends one pre-search row. The owning object and the field are dereferenced with no null
	 * checks, so both must be set. Optional text columns fall back to an empty string and the two
	 * query numbers fall back to 0. For example, an entry with no help query and no validator is
	 * sent with nro_query_help 0 and tipo_validador as an empty string.
	 */
	private void cargarRegistroPreFormSearch(IDataSet dataset, PreFormSearch preFormSearch) throws BaseException {

		dataset.append();
		dataset.fieldValue("oid_preform_search", preFormSearch.getOIDInteger());
		dataset.fieldValue("oid_obj_xlook", preFormSearch.getObjeto_xlook().getOIDInteger());
		dataset.fieldValue("oid_field", preFormSearch.getField().getOIDInteger());
		dataset.fieldValue("nombre_logico", preFormSearch.getNombre_logico());
		dataset.fieldValue("tipo_condicion", preFormSearch.getTipo_condicion());
		dataset.fieldValue("cambiar_tipo_cond", preFormSearch.isCambiar_tipo_cond());
		if (preFormSearch.getNickname() != null) {
			dataset.fieldValue("nickname", preFormSearch.getNickname());
		} else {
			dataset.fieldValue("nickname", "");
		}
		if (preFormSearch.getNro_query_help() != null) {
			dataset.fieldValue("nro_query_help", preFormSearch.getNro_query_help());
		} else {
			dataset.fieldValue("nro_query_help", new Integer(0));
		}
		if (preFormSearch.getForm_help() != null) {
			dataset.fieldValue("form_help", preFormSearch.getForm_help());
		} else {
			dataset.fieldValue("form_help", "");
		}
		dataset.fieldValue("carga_obligatoria", preFormSearch.isCarga_obligatoria());
		if (preFormSearch.getTipo_validador() != null) {
			dataset.fieldValue("tipo_validador", preFormSearch.getTipo_validador());
		} else {
			dataset.fieldValue("tipo_validador", "");
		}
		if (preFormSearch.getNro_query_val() != null) {
			dataset.fieldValue("nro_query_val", preFormSearch.getNro_query_val());
		} else {
			dataset.fieldValue("nro_query_val", new Integer(0));
		}
		dataset.fieldValue("comportamiento", preFormSearch.getComportamiento());
		dataset.fieldValue("activo", preFormSearch.isActivo());
		dataset.fieldValue("orden", preFormSearch.getOrden());
	}

	/**
	 * The title column is declared as Titulo_Columna with capitals, and cargarRegistroCampos must
	 * use exactly that spelling.
	 */
	private IDataSet getDataSetCampoPresentacionXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TCampoPresentacion");
		dataset.fieldDef(new Field("oid_campos_presen", "Integer", 0));
		dataset.fieldDef(new Field("oid_presentacion", "Integer", 0));
		dataset.fieldDef(new Field("oid_field", "Integer", 0));
		dataset.fieldDef(new Field("Titulo_Columna", "String", 50));
		dataset.fieldDef(new Field("orden", "Integer", 0));
		dataset.fieldDef(new Field("ancho", "Integer", 0));
		dataset.fieldDef(new Field("formato", "String", 50));
		dataset.fieldDef(new Field("mostrar_total", "Boolean", 0));
		dataset.fieldDef(new Field("tipo_total", "String", 20));
		dataset.fieldDef(new Field("tipo_columna", "String", 20));
		dataset.fieldDef(new Field("visualizar", "Boolean", 0));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	/**
	 * Appends one presentation-field row linked to its presentation and its field, both of which
	 * must be set. A null orden is sent as 1, and null total and column types are sent as empty
	 * strings. The activo column is always written as true, whatever the stored field holds.
	 */
	private void cargarRegistroCampos(IDataSet dataset, CampoPresentacion campoPresentacion) throws BaseException {

		dataset.append();
		dataset.fieldValue("oid_campos_presen", campoPresentacion.getOIDInteger());
		dataset.fieldValue("oid_presentacion", campoPresentacion.getPresentacion().getOIDInteger());
		dataset.fieldValue("oid_field", campoPresentacion.getField().getOIDInteger());
		dataset.fieldValue("Titulo_Columna", campoPresentacion.getTitulo_columna());
		if (campoPresentacion.getOrden() != null) {
			dataset.fieldValue("orden", campoPresentacion.getOrden());
		} else {
			dataset.fieldValue("orden", 1);
		}
		if (campoPresentacion.getAncho() != null) {
			dataset.fieldValue("ancho", campoPresentacion.getAncho());
		} else {
			dataset.fieldValue("ancho", "");
		}
		if (campoPresentacion.getFormato() != null) {
			dataset.fieldValue("formato", campoPresentacion.getFormato());
		} else {
			dataset.fieldValue("formato", campoPresentacion.getFormato());
		}
		dataset.fieldValue("mostrar_total", campoPresentacion.isMostrar_total());
		if (campoPresentacion.getTipo_total() != null) {
			dataset.fieldValue("tipo_total", campoPresentacion.getTipo_total());
		} else {
			dataset.fieldValue("tipo_total", "");
		}
		if (campoPresentacion.getTipo_columna() != null) {
			dataset.fieldValue("tipo_columna", campoPresentacion.getTipo_columna());
		} else {
			dataset.fieldValue("tipo_columna", "");
		}
		dataset.fieldValue("visualizar", campoPresentacion.isVisualizar());
		dataset.fieldValue("activo", new Boolean(true));

	}

	/**
	 * Appends one presentation row. The object oid comes from the object that cargarPresentaciones
	 * passes in, not from the presentation.
	 */
	private void cargarRegistroPresentacionXLook(IDataSet dataset, Integer oid_presentacion, String nombre, ObjetoXLook obj_xlook, Boolean usar_por_defecto, Boolean activo) {

		dataset.append();
		dataset.fieldValue("oid_presentacion", oid_presentacion);
		dataset.fieldValue("nombre", nombre);
		dataset.fieldValue("oid_obj_xlook", obj_xlook.getOIDInteger());
		dataset.fieldValue("usar_por_defecto", usar_por_defecto);
		dataset.fieldValue("activo", activo);
	}

	/**
	 * Iterates the object's operations in the collection's own order and appends one row per
	 * operation.
	 */
	private void cargarOperaciones(IDataSet dataset, ObjetoXLook objetoxlook) throws BaseException {
		Iterator iterOperXLook = objetoxlook.getOperacionesXLook().iterator();
		while (iterOperXLook.hasNext()) {
			OperacionXLook operXLook = (OperacionXLook) iterOperXLook.next();
			cargarRegistroOperacionXLook(dataset, operXLook.getOIDInteger(), operXLook.getOrden(), operXLook.getObjeto_xlook(), operXLook.getDescripcion(), operXLook.getTipo_oper(), operXLook
					.getClase_form(), operXLook.getNombre_operacion(), operXLook.isActivo());
		}
	}

	/**
	 * Fills two datasets together: after each presentation row, the rows for that presentation's
	 * fields are appended. Field rows are therefore grouped by presentation and carry
	 * oid_presentacion to link back.
	 */
	private void cargarPresentaciones(IDataSet datasetPresenXLook, IDataSet datasetCamposPresen, ObjetoXLook objetoXLook) throws BaseException {

		Iterator iterPresentaciones = objetoXLook.getPresentaciones().iterator();
		while (iterPresentaciones.hasNext()) {
			PresentacionXLook presentacionXLook = (PresentacionXLook) iterPresentaciones.next();
			cargarRegistroPresentacionXLook(datasetPresenXLook, presentacionXLook.getOIDInteger(), presentacionXLook.getNombre(), objetoXLook, presentacionXLook.isUsar_por_defecto(),
					presentacionXLook.isActivo());
			// cargar campos de presentacion
			cargarCamposPresentacion(datasetCamposPresen, presentacionXLook);
		}
	}

	/**
	 * This overload takes the whole object and loops over its pre-search entries. The call inside
	 * resolves to the overload that takes a single PreFormSearch, which writes the row.
	 */
	private void cargarRegistroPreFormSearch(IDataSet datasetPreFormSearch, ObjetoXLook objXLook) throws BaseException {
		Iterator iterPreFormSearch = objXLook.getPreFormSearch().iterator();
		while (iterPreFormSearch.hasNext()) {
			PreFormSearch preFormSearch = (PreFormSearch) iterPreFormSearch.next();
			cargarRegistroPreFormSearch(datasetPreFormSearch, preFormSearch);
		}
	}

	/**
	 * Appends one row per field of a single presentation, in the collection's order.
	 */
	private void cargarCamposPresentacion(IDataSet datasetCamposPresen, PresentacionXLook presentacionXLook) throws BaseException {
		Iterator iterCamposPresen = presentacionXLook.getCamposPresentacion().iterator();
		while (iterCamposPresen.hasNext()) {
			CampoPresentacion campoPresentacion = (CampoPresentacion) iterCamposPresen.next();
			cargarRegistroCampos(datasetCamposPresen, campoPresentacion);
		}
	}

}
