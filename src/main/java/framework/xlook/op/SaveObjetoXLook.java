/*
 * Persists view objects from "TObjetoXLook" and, for each row, three nested datasets: operations,
 * presentations (each with its own "TCampoPresentacion" columns) and pre-search form fields. Every
 * child is loaded by its oid, filled from its row and attached to the object or presentation. The
 * object is queued with addTransaccion only after all three blocks have run. Inactive presentation
 * columns and search fields are marked for deletion yet still attached.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.CampoPresentacion;
import framework.xlook.bm.Field;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.OperacionXLook;
import framework.xlook.bm.PreFormSearch;
import framework.xlook.bm.PresentacionXLook;
import framework.xlook.bm.Vista;

public class SaveObjetoXLook extends Operation {


	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TObjetoXLook");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			// As in the other save operations, the row's oid drives both the lookup and setOID.
			ObjetoXLook objetoxlook = ObjetoXLook.findByOid( dataset.getInteger("oid_obj_xlook"), getSesion() );
			objetoxlook.setOID( dataset.getInteger("oid_obj_xlook") );
			objetoxlook.setDescripcion( dataset.getString("descripcion") );
			objetoxlook.setTipo( dataset.getString("tipo") );
			objetoxlook.setVista( Vista.findByOidProxy( dataset.getInteger("oid_vista"), getSesion() ) );
			objetoxlook.setActivo( dataset.getBoolean("activo") );
			objetoxlook.setArchivoIcono( dataset.getString("archivo_icono") );
			{
				IDataSet dsOper = dataset.getDataSet("TOperacionXLook");
				dsOper.first();
				while ( ! dsOper.EOF() ) {
					OperacionXLook operXLook = OperacionXLook.findByOid( dsOper.getInteger("oid_oper_xl"), getSesion() );
					operXLook.setOrden( dsOper.getInteger("orden") );
					// The owner is resolved as a proxy from the operation row's own oid_obj_xlook,
					// unlike PreFormSearch below, which is given objetoxlook directly.
					operXLook.setObjeto_xlook( ObjetoXLook.findByOidProxy( dsOper.getInteger("oid_obj_xlook"), getSesion() ) );
					operXLook.setDescripcion( dsOper.getString("descripcion") );
					operXLook.setTipo_oper( dsOper.getString("tipo_oper") );
					operXLook.setClase_form( dsOper.getString("clase_form") );
					operXLook.setNombre_operacion( dsOper.getString("nombre_operacion") );
					operXLook.setActivo( dsOper.getBoolean("activo") );
					objetoxlook.addOperacionXLook( operXLook );
					dsOper.next();
				}	
			}
			{// armado de presentaciones
				IDataSet dsPresen = dataset.getDataSet("TPresentacionXLook");
				dsPresen.first();
				while ( ! dsPresen.EOF() ) {
					PresentacionXLook presentacionXLook = PresentacionXLook.findByOid( dsPresen.getInteger("oid_presentacion"), getSesion() );
					presentacionXLook.setNombre( dsPresen.getString("nombre") );
					presentacionXLook.setObj_xlook( ObjetoXLook.findByOidProxy( dsPresen.getInteger("oid_obj_xlook"), getSesion() ) );
					presentacionXLook.setUsar_por_defecto( dsPresen.getBoolean("usar_por_defecto") );
					presentacionXLook.setActivo( dsPresen.getBoolean("activo") );
					objetoxlook.addPresentacion(presentacionXLook);
					// The columns dataset belongs to the current presentation row, so it is read
					// before dsPresen.next.
					IDataSet dsCampos = dsPresen.getDataSet("TCampoPresentacion");
					dsCampos.first();
					while ( ! dsCampos.EOF() ) {
						CampoPresentacion campoPresentacion = CampoPresentacion.findByOid( dsCampos.getInteger("oid_campos_presen"), getSesion() );
						// Each column points at the in-memory presentacionXLook built in this
						// iteration rather than at a proxy looked up by oid.
						campoPresentacion.setPresentacion( presentacionXLook );
						campoPresentacion.setField( Field.findByOid( dsCampos.getInteger("oid_field"), getSesion() ) );
						// This column name is read as "Titulo_Columna" with capitals, unlike the
						// lower-case names around it.
						campoPresentacion.setTitulo_columna( dsCampos.getString("Titulo_Columna") );
						campoPresentacion.setTipo_columna( dsCampos.getString("tipo_columna") );
						campoPresentacion.setOrden( dsCampos.getInteger("orden") );
						campoPresentacion.setAncho( dsCampos.getInteger("ancho") );
						campoPresentacion.setFormato( dsCampos.getString("formato") );
						campoPresentacion.setMostrar_total( dsCampos.getBoolean("mostrar_total") );
						campoPresentacion.setTipo_total( dsCampos.getString("tipo_total") );
						campoPresentacion.setVisualizar( dsCampos.getBoolean("visualizar") );
						// los inactivos se borran
						if( ! dsCampos.getBoolean("activo") ) campoPresentacion.delete();
						// A column marked for deletion above is still added to the presentation.
						presentacionXLook.addCampoPresentacion(campoPresentacion);
						dsCampos.next();
					} // while campos presentacion
					dsPresen.next();
				} // Presentaciones
			} // armado de presentaciones
			{
				IDataSet dsPreFormSearch = dataset.getDataSet("TPreFormSearch");
				dsPreFormSearch.first();
				while ( ! dsPreFormSearch.EOF() ) {
					PreFormSearch preFormSearch = PreFormSearch.findByOid( dsPreFormSearch.getInteger("oid_preform_search"), getSesion() );
					// The search field is tied directly to the object being built for this row.
					preFormSearch.setObjeto_xlook( objetoxlook );
					preFormSearch.setField( Field.findByOid( dsPreFormSearch.getInteger("oid_field"), getSesion() ) );
					preFormSearch.setNombre_logico( dsPreFormSearch.getString("nombre_logico") );
					preFormSearch.setTipo_condicion( dsPreFormSearch.getString("tipo_condicion") );
					preFormSearch.setCambiar_tipo_cond( dsPreFormSearch.getBoolean("cambiar_tipo_cond") );
					preFormSearch.setNickname( dsPreFormSearch.getString("nickname") );
					preFormSearch.setNro_query_help( dsPreFormSearch.getInteger("nro_query_help") );
					preFormSearch.setForm_help( dsPreFormSearch.getString("form_help") );
					preFormSearch.setCarga_obligatoria( dsPreFormSearch.getBoolean("carga_obligatoria") );
					preFormSearch.setTipo_validador( dsPreFormSearch.getString("tipo_validador") );
					preFormSearch.setNro_query_val( dsPreFormSearch.getInteger("nro_query_val") );
					preFormSearch.setComportamiento( dsPreFormSearch.getString("comportamiento") );
					preFormSearch.setActivo( dsPreFormSearch.getBoolean("activo") );
					preFormSearch.setOrden( dsPreFormSearch.getInteger("orden") );
					// los inactivos se borran
					if( ! dsPreFormSearch.getBoolean("activo") ) preFormSearch.delete();
					// The field is added even when it was deleted above, matching the handling of
					// presentation columns.
					objetoxlook.addPreFormSearch(preFormSearch);
					dsPreFormSearch.next();
				}
				
			}
			// The object is queued once per row, after its operations, presentations and search
			// fields are attached.
			addTransaccion( objetoxlook );
			dataset.next();
		}
	} // procesarRegistros
	
}
