/*
 * Serves an XLook object's query to the client in one of three modes chosen by the request keys.
 * With "preparar" it prepares a query on the object and returns the query's oid. With
 * "enviarDatosConsulta" it sends the datasets the object builds for a given table. Otherwise it
 * loads the user's filter values from the request onto the object, generates the query for a
 * table, and sends the default presentation, its column settings and the resulting field list. The
 * same ObjetoXLook carries the filters, presentation and fields between these steps.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.CampoPresentacion;
import framework.xlook.bm.Field;
import framework.xlook.bm.FieldXLook;
import framework.xlook.bm.FiltroCampoUsuario;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.IConsultaObjXLookPreparada;
import framework.xlook.bm.ListaFieldXLook;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.PresentacionXLook;
import framework.xlook.bm.TablaXLook;

import java.util.Iterator;

public class TraerConsultaObjXLook extends Operation {

    public TraerConsultaObjXLook() {
	}

	public void execute(MapDatos mapaDatos) throws BaseException {
		
		ObjetoXLook objetoXLook = ObjetoXLook.findByOid(mapaDatos.getInteger("oid_obj_xlook"), this.getSesion());
		boolean preparar = mapaDatos.containsKey("preparar");
		boolean enviarDatosConsulta = mapaDatos.containsKey("enviarDatosConsulta");
		
		// Only the presence of the keys matters, not their values, and "preparar" wins when both
		// are sent; with neither, the request must carry "oid_filtro_vista", "oidTabla" and a
		// "TCamposFiltro" dataset.
		if (preparar)
			this.prepararConsulta(objetoXLook);
		else if (enviarDatosConsulta) {
			TablaXLook tablaXLook = TablaXLook.findByOid(mapaDatos.getInteger("oidTabla"), this.getSesion());
			enviarDatosConsulta(objetoXLook, tablaXLook);
		} else {
			FiltroVista filtroVista = FiltroVista.findByOid(mapaDatos.getInteger("oid_filtro_vista"), this.getSesion());
			TablaXLook tablaXLook = TablaXLook.findByOid(mapaDatos.getInteger("oidTabla"), this.getSesion());
			ejecutarConsulta(objetoXLook, filtroVista, tablaXLook, mapaDatos);
		}
	}

	private void enviarDatosConsulta(ObjetoXLook objetoXLook, TablaXLook tablaXLook) throws BaseException {
		// writeListaClientes sends, as a group, the list of datasets the object returns for this
		// table.
		this.writeListaClientes(objetoXLook.getDataSetsConsulta(tablaXLook));
	}

	/**
	 * Rebuilds the object's user filters from the request. Clearing the list first keeps filters
	 * from an earlier call from mixing with the new ones. Each TCamposFiltro row yields one
	 * FiltroCampoUsuario for the field with that oid and its condition type, holding the values of
	 * its nested TValoresFiltro rows.
	 */
	private void cargarFiltrosCamposUsuario(ObjetoXLook objXLook, FiltroVista filtroVista, MapDatos mapaDatos) throws BaseException {
		objXLook.setFiltroVista(filtroVista);
		objXLook.getListaFiltrosUsuario().clear();
		IDataSet dsCamposFiltro = mapaDatos.getDataSet("TCamposFiltro");
		// first() puts the cursor on the first row so the EOF loop walks every row.
		dsCamposFiltro.first();
		while (!dsCamposFiltro.EOF()) {
			Field field = Field.findByOid(dsCamposFiltro.getInteger("oid_field"), this.getSesion());
			String tipoCondicion = dsCamposFiltro.getString("tipo_condicion");
			FiltroCampoUsuario filtroCampoUsuario = new FiltroCampoUsuario();
			filtroCampoUsuario.setField(field);
			filtroCampoUsuario.setTipoCondicion(tipoCondicion);

			IDataSet dsValoresFiltro = dsCamposFiltro.getDataSet("TValoresFiltro");
			dsValoresFiltro.first();
			while (!dsValoresFiltro.EOF()) {
				// Values are typed by tipo_valor: TEXTO_LIBRE adds the text and
				// COND_IGUAL_WHERE_INT adds an Integer, while any other type is skipped, so a
				// filter can end up with no values.
				if (dsValoresFiltro.getString("tipo_valor").equals("TEXTO_LIBRE")) {
					filtroCampoUsuario.addValor(dsValoresFiltro.getString("valor"));
				} else if (dsValoresFiltro.getString("tipo_valor").equals("COND_IGUAL_WHERE_INT")) {
					filtroCampoUsuario.addValor(dsValoresFiltro.getInteger("valor"));
				}
				dsValoresFiltro.next();
			}
			// The filter is added only after all its values are collected, then the outer cursor
			// advances to the next field.
			objXLook.getListaFiltrosUsuario().addFiltroCampoUsuario(filtroCampoUsuario);
			dsCamposFiltro.next();
		}
	}

	/**
	 * Order matters: the filter view and user filters are set on objXLook before
	 * generarConsultaEnTabla runs. The presentation datasets are written before the field list, so
	 * the client receives TPresentacionXLook, TCampoPresentacion, then TFieldsXLook.
	 */
	private void ejecutarConsulta(ObjetoXLook objXLook, FiltroVista filtroVista, TablaXLook tablaXLook, MapDatos mapaDatos) throws BaseException {
		this.cargarFiltrosCamposUsuario(objXLook, filtroVista, mapaDatos);
		objXLook.generarConsultaEnTabla(tablaXLook);
		enviarDatosPresentacion(objXLook);
		enviarDatosCampos(objXLook, tablaXLook);		
	}
	
	private void enviarDatosCampos(ObjetoXLook objetoXLook, TablaXLook tablaXLook) throws BaseException {
		// Any exception raised while listing or writing the fields, including a BaseException, is
		// rethrown as an ExceptionValidation carrying only the exception's toString text.
		try {
			int oid = 0;
			IDataSet ds = this.getDataSetFieldsXLook();
			ListaFieldXLook listaFields =  objetoXLook.getListaFieldXLook(tablaXLook);
			int cant = listaFields.getCantidad();
			for(int j= 0; j < cant; j++) {
				FieldXLook fieldXLook = listaFields.getFieldXLook(j);
				// Pre-increment numbers rows from 1: with three fields the oids are 1, 2 and 3,
				// independent of any stored id.
				this.cargarFieldXLook(ds, new Integer(++oid), fieldXLook);
			}
			this.writeCliente(ds);
			
		} catch (Exception e) {
			throw new ExceptionValidation(null,e.toString());
		}
	}
	
	private void enviarDatosPresentacion(ObjetoXLook aObjetoXLook)throws BaseException {
		 
		PresentacionXLook presentacion = aObjetoXLook.getPresentacionXLookDefault();
		
		// A missing default presentation is reported using the object's description, and nothing
		// is written to the client in that case.
		if (presentacion == null)
			throw new ExceptionValidation(null,"El objeto "+aObjetoXLook.getDescripcion()+" no tiene presentación asignada");
		
		IDataSet dsPresentacion = this.getDataSetPresentacionXLook();
		IDataSet dsCampoPresentacion = this.getDataSetCampoPresentacionXLook();
		
		// The presentation dataset holds exactly one row, while the column dataset gets one row
		// per CampoPresentacion in iteration order.
		this.cargarRegistroPresentacionXLook(dsPresentacion,presentacion);
		
		Iterator iterCamposPresentacion = presentacion.getCamposPresentacion().iterator();
		
		while(iterCamposPresentacion.hasNext()){
			CampoPresentacion campoPresentacion = (CampoPresentacion) iterCamposPresentacion.next();
			
			this.cargarRegistroCampos(dsCampoPresentacion, campoPresentacion);
		}	
		
		//Envio los dos dataset al cliente
		this.writeCliente(dsPresentacion);
		this.writeCliente(dsCampoPresentacion);		
		
	}
	
	private IDataSet getDSPrepararCons() {
		IDataSet dataset = new TDataSet();
		dataset.create("TPrepararCons");

		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_tabla", "Integer", 0));

		return dataset;
	}

	/**
	 * The oid_tabla column here receives whatever int the caller passes; prepararConsulta passes
	 * the prepared query's oid.
	 */
	private void cargarRegistroCondPrep(IDataSet dataset, int oid){
		dataset.append();
		dataset.fieldValue("oid_tabla", new Integer(oid));
	}
	
	/**
	 * The client gets a single TPrepararCons row holding the oid of the query the object prepared.
	 */
	private void prepararConsulta(ObjetoXLook objetoXLook) throws BaseException{
		IConsultaObjXLookPreparada consPrep = objetoXLook.prepararConsulta();
		IDataSet ds = getDSPrepararCons();
		cargarRegistroCondPrep(ds,consPrep.getOid());
		this.writeCliente(ds);
	}
	
	
	private IDataSet getDataSetCampoPresentacionXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TCampoPresentacion");

		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_campos_presen", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_presentacion", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_field", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("Titulo_Columna", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("orden", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("ancho", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("formato", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("mostrar_total", "Boolean", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("tipo_total", "String", 20));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("tipo_columna", "String", 20));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("visualizar", "Boolean", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("activo", "Boolean", 0));

		return dataset;
	}

	private IDataSet getDataSetPresentacionXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TPresentacionXLook");

		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_presentacion", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("nombre", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_obj_xlook", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("usar_por_defecto", "Boolean", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("activo", "Boolean", 0));

		return dataset;
	}
	
	private IDataSet getDataSetFieldsXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TFieldsXLook");

		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("field_name", "String", 50));
		// tipo_campo is an Integer column here, unlike the String tipo_campo of
		// TCamposTablasObjXLook.
		dataset.fieldDef(new framework.request.bl.Tablas.Field("tipo_campo", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("longitud", "Integer", 0));

		return dataset;
	}
	
	private void cargarFieldXLook(IDataSet ds, Integer oid, FieldXLook fieldXLook) throws BaseException {
		ds.append();
		ds.fieldValue("oid", oid);
		ds.fieldValue("field_name", fieldXLook.getFieldName());
		ds.fieldValue("tipo_campo", fieldXLook.getTipoCampo());
		ds.fieldValue("longitud", fieldXLook.getLongitud());
	}
	
	/**
	 * Fills one TCampoPresentacion row. Nullable attributes get defaults: a null orden becomes 1,
	 * and a null tipo_total or tipo_columna becomes an empty string. activo is set to true for
	 * every row. The presentation and field oids are read through the related objects, which must
	 * be set.
	 */
	private void cargarRegistroCampos(IDataSet dataset, CampoPresentacion campoPresentacion) throws BaseException{
		
			dataset.append();
			dataset.fieldValue("oid_campos_presen", campoPresentacion.getOIDInteger());
			dataset.fieldValue("oid_presentacion", campoPresentacion.getPresentacion().getOIDInteger());
			dataset.fieldValue("oid_field", campoPresentacion.getField().getOIDInteger());
			dataset.fieldValue("Titulo_Columna", campoPresentacion.getTitulo_columna());
			//Si el atributo orden no tiene valor
			if (campoPresentacion.getOrden() != null)
				dataset.fieldValue("orden", campoPresentacion.getOrden());
			else 
				dataset.fieldValue("orden", 1);
			
			//Si el atributo ancho no tiene valor
			if (campoPresentacion.getAncho() != null)
				dataset.fieldValue("ancho", campoPresentacion.getAncho());
			else
				dataset.fieldValue("ancho","");
			
			//Si el atributo formato no tiene valor
			if (campoPresentacion.getFormato() != null)
				dataset.fieldValue("formato", campoPresentacion.getFormato());
			else
				dataset.fieldValue("formato", campoPresentacion.getFormato());
			
			dataset.fieldValue("mostrar_total",campoPresentacion.isMostrar_total());
			
			//Si el atributo tipo total no tiene valor
			if (campoPresentacion.getTipo_total() != null)
				dataset.fieldValue("tipo_total",campoPresentacion.getTipo_total());
			else
				dataset.fieldValue("tipo_total","");
			
			//Si el atributo tipo columna no tiene valor
			if (campoPresentacion.getTipo_columna() != null)
				dataset.fieldValue("tipo_columna", campoPresentacion.getTipo_columna());
			else
				dataset.fieldValue("tipo_columna", "");
			
			dataset.fieldValue("visualizar", campoPresentacion.isVisualizar());
			dataset.fieldValue("activo", new Boolean(true));
	}
	
	/**
	 * Writes one TPresentacionXLook row; oid_obj_xlook comes from the presentation's owning
	 * object, which must be set.
	 */
	private void cargarRegistroPresentacionXLook(IDataSet dataset, PresentacionXLook presentacion) throws BaseException{
		dataset.append();
		dataset.fieldValue("oid_presentacion", presentacion.getOIDInteger());
		dataset.fieldValue("nombre", presentacion.getNombre());
		dataset.fieldValue("oid_obj_xlook", presentacion.getObj_xlook().getOIDInteger());
		dataset.fieldValue("usar_por_defecto", presentacion.isUsar_por_defecto());
		dataset.fieldValue("activo", presentacion.isActivo());
	}

}
