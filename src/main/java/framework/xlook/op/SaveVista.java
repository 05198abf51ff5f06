/*
 * Saves views from "TVista" with two nested levels: each view row carries "TFiltroVista" filters,
 * and each filter carries "TCondFiltroVista" conditions. Views take their Select as a proxy by
 * oid. Filters are attached with addFiltroVista and conditions with addCondFiltroVista, and the
 * view is queued once all of them are in place.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.CondFiltroVista;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.Select;
import framework.xlook.bm.Vista;

public class SaveVista extends Operation {


	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TVista");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			Vista vista = Vista.findByOid( dataset.getInteger("oid_vista"), getSesion() );
			vista.setOID( dataset.getInteger("oid_vista") );
			vista.setNombre( dataset.getString("nombre") );
			vista.setTipo_vista( dataset.getString("tipo_vista") );
			vista.setSelect( Select.findByOidProxy( dataset.getInteger("oid_select"), getSesion() ) );
			vista.setOper_armar_select( dataset.getString("oper_armar_select") );
			vista.setActivo( dataset.getBoolean("activo") );
			{ // armo filtros de vista.
				IDataSet dsFiltros = dataset.getDataSet("TFiltroVista");
				dsFiltros.first();
				while ( ! dsFiltros.EOF() ) {
					FiltroVista filtroVista = FiltroVista.findByOid( dsFiltros.getInteger("oid_filtro_vista"), getSesion() );
					// The filter's view is a proxy from the filter row's own oid_vista rather than
					// the vista instance built above.
					filtroVista.setVista( Vista.findByOidProxy( dsFiltros.getInteger("oid_vista"), getSesion() ) );
					filtroVista.setDescripcion(dsFiltros.getString("descripcion"));
					filtroVista.setActivo( dsFiltros.getBoolean("activo") );
					vista.addFiltroVista(filtroVista);
					// laburo con cond filtro vista
					IDataSet dsCond = dsFiltros.getDataSet("TCondFiltroVista");
					dsCond.first();
					while ( ! dsCond.EOF() ) {
						// Conditions are keyed by the "oid_filtro_where" column, and their order
						// comes from "nro_orden".
						CondFiltroVista condFiltroVista = CondFiltroVista.findByOid( dsCond.getInteger("oid_filtro_where"), getSesion() );
						condFiltroVista.setFiltro_vista( filtroVista );
						condFiltroVista.setOrden( dsCond.getInteger("nro_orden") );
						condFiltroVista.setCondicion( dsCond.getString("condicion") );
						condFiltroVista.setActivo( dsCond.getBoolean("activo") );
						// An inactive condition keeps its flag, is marked for deletion and is
						// still attached to the filter; inactive filters are not deleted.
						if( ! dsCond.getBoolean("activo") ) condFiltroVista.delete();
						filtroVista.addCondFiltroVista(condFiltroVista);
						dsCond.next();
					}
					dsFiltros.next();
				}
			}
			// The view is queued after all of its filters and conditions are attached.
			addTransaccion( vista );
			dataset.next();
		}
	} // procesarRegistros
	
}
