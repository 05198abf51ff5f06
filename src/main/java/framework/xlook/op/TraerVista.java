/*
 * Loads one view, looked up by oid or by code, and sends it to the client as three flat datasets:
 * the view itself, its filters, and the conditions of every filter. The three datasets are built
 * before the lookup, so if no view is found the client still receives all three, just empty. Rows
 * are linked by oid columns: filter rows carry oid_vista and condition rows carry
 * oid_filtro_vista, so the client can rebuild the tree.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.CondFiltroVista;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.Select;
import framework.xlook.bm.Vista;

import java.util.Iterator;

public class TraerVista extends Operation{
	@Override
	public void execute (MapDatos mapaDatos) throws BaseException
	{
	   Vista vista = null;
	   // An "oid" key takes precedence; "codigo" is only read when "oid" is absent.
	   if (mapaDatos.containsKey("oid"))
	   {
	      Integer oid = mapaDatos.getInteger("oid");
	      vista = Vista.findByOid(oid, this.getSesion());
	   }
	   else
	   {
	      String codigo = mapaDatos.getString("codigo");
	      vista = Vista.findByCodigo(codigo, this.getSesion());
	   }
	   
	   // Built before the null check so that empty datasets are still written when the lookup
	   // finds nothing.
	   IDataSet datasetVista = this.getDataSetVista();
	   IDataSet datasetFiltroVista = this.getDataSetFiltroVista();
	   IDataSet datasetCondFiltroVista = this.getDataSetCondFiltroVista();
	   
	   if (vista != null)
	   {
	      // At most one TVista row is appended, since a single view is loaded.
	      this.cargarRegistroVista(
	            datasetVista,
	            vista.getOIDInteger(), vista.getNombre(), 
	            vista.getTipo_vista(), vista.getSelect(), 
	            vista.getOper_armar_select(), vista.isActivo());
	      // Each filter yields one TFiltroVista row, followed by the rows for its conditions.
	      Iterator iterFiltros = vista.getFiltros().iterator();
	      while (iterFiltros.hasNext()) 
	      {
	         FiltroVista filtroVista = (FiltroVista) iterFiltros.next();
	         
	         this.cargarRegistroFiltroVista(
	               datasetFiltroVista, 
	               filtroVista.getOIDInteger(), 
	               filtroVista.getVista(), 
	               filtroVista.getDescripcion(), 
	               filtroVista.isActivo());
	         
	         // Conditions go into a single shared dataset across all filters; their owning filter
	         // is recorded in oid_filtro_vista rather than by grouping.
	         Iterator iterCondFiltroVista = filtroVista.getCondicionesFiltroVista().iterator();
	         while (iterCondFiltroVista.hasNext()) 
	         {
	            CondFiltroVista condFiltroVista = (CondFiltroVista) iterCondFiltroVista.next();
	            
	            // Every condition row gets activo set to true, whatever the condition holds.
	            this.cargarRegistroCondFiltroVista(
	                  datasetCondFiltroVista, 
	                  condFiltroVista.getOIDInteger(), 
	                  condFiltroVista.getFiltro_vista(), 
	                  condFiltroVista.getOrden(), 
	                  condFiltroVista.getCondicion(),
	                  new Boolean(true));
	         }
	      }
	   }
	   
	   // Datasets are sent in parent-to-child order: view, then filters, then conditions.
	   this.writeCliente(datasetVista);
	   this.writeCliente(datasetFiltroVista);
	   this.writeCliente(datasetCondFiltroVista);
	}
	
	/**
	 * Defines the TVista columns; the select is flattened into oid_select, cod_select and
	 * desc_select rather than nested.
	 */
	private IDataSet getDataSetVista()
	{
	   IDataSet dataset = new TDataSet();
	   dataset.create("TVista");
	   dataset.fieldDef(new Field("oid_vista", "Integer", 0));
	   dataset.fieldDef(new Field("nombre", "String", 50));
	   dataset.fieldDef(new Field("tipo_vista", "String", 10));
	   dataset.fieldDef(new Field("oid_select", "Integer", 0));
      dataset.fieldDef(new Field("cod_select", "String", 100));
	   dataset.fieldDef(new Field("desc_select", "String", 100));
	   dataset.fieldDef(new Field("oper_armar_select", "String", 50));
	   dataset.fieldDef(new Field("activo", "Boolean", 0));
	   return dataset;
	}
	
	/**
	 * Appends one row and fills each column. It expects a non-null select, since its oid, code and
	 * description are read directly.
	 */
	private void cargarRegistroVista(IDataSet dataset, Integer oid_vista, 
	      String nombre, String tipo_vista, Select select,
	      String oper_armar_select, Boolean activo) throws BaseException
	{
       dataset.append();
       dataset.fieldValue("oid_vista", oid_vista);
       dataset.fieldValue("nombre", nombre);
       dataset.fieldValue("tipo_vista", tipo_vista);
       dataset.fieldValue("oid_select", select.getOIDInteger());
       dataset.fieldValue("cod_select", select.getCodigo());
       dataset.fieldValue("desc_select", select.getDescripcion());
       dataset.fieldValue("oper_armar_select", oper_armar_select);
       dataset.fieldValue("activo", activo);
	}
	
	/**
	 * Defines the TFiltroVista columns, one row per filter of the view.
	 */
	private IDataSet getDataSetFiltroVista()
	{
	   IDataSet dataset = new TDataSet();
	   dataset.create("TFiltroVista");
	   dataset.fieldDef(new Field("oid_filtro_vista", "Integer", 0));
	   dataset.fieldDef(new Field("oid_vista", "Integer", 0));
	   dataset.fieldDef(new Field("descripcion", "String", 50));
	   dataset.fieldDef(new Field("activo", "Boolean", 0));
	   return dataset;
	}
	
	/**
	 * Takes the owning Vista object rather than its oid and reads getOID() from it to fill
	 * oid_vista.
	 */
	private void cargarRegistroFiltroVista(IDataSet dataset, Integer oid_filtro_vista, 
	      Vista vista, String descripcion, Boolean activo)
	{
       dataset.append();
       dataset.fieldValue("oid_filtro_vista", oid_filtro_vista);
       dataset.fieldValue("oid_vista", vista.getOID());
       dataset.fieldValue("descripcion", descripcion);
       dataset.fieldValue("activo", activo);
	}

	/**
	 * Defines the TCondFiltroVista columns; nro_orden holds each condition's order value as
	 * returned by getOrden().
	 */
	private IDataSet getDataSetCondFiltroVista()
	{
	   IDataSet dataset = new TDataSet();
	   dataset.create("TCondFiltroVista");
	   dataset.fieldDef(new Field("oid_filtro_where", "Integer", 0));
	   dataset.fieldDef(new Field("oid_filtro_vista", "Integer", 0));
	   dataset.fieldDef(new Field("nro_orden", "Integer", 0));
	   dataset.fieldDef(new Field("condicion", "String", 255));
	   dataset.fieldDef(new Field("activo", "Boolean", 0));
	   return dataset;
	}
	
	/**
	 * Appends one condition row, taking the parent filter's oid from the FiltroVista passed in.
	 */
	private void cargarRegistroCondFiltroVista(IDataSet dataset, Integer filtro_where, 
	      FiltroVista filtro_vista, Integer nro_orden, String condicion, Boolean activo)
	{
       dataset.append();
       dataset.fieldValue("oid_filtro_where", filtro_where);
       dataset.fieldValue("oid_filtro_vista", filtro_vista.getOIDInteger());
       dataset.fieldValue("nro_orden", nro_orden);
       dataset.fieldValue("condicion", condicion);
       dataset.fieldValue("activo", activo);
	}
}
