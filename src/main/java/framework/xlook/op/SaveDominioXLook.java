/*
 * Persists domains from "TDominioXLook" together with two nested levels. Each domain row carries a
 * "TRelacionDominio" dataset of relations, and each relation carries a "TRelacionObjXLook" dataset
 * of parent/child field links. Every level is loaded by its oid, filled from its row and attached
 * to its parent with addRelacion or addRelacionObjXLook. Only the top-level domain is passed to
 * addTransaccion.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.Field;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.RelacionDominio;
import framework.xlook.bm.RelacionObjXLook;
import framework.xlook.bm.TipoDominio;

public class SaveDominioXLook extends Operation {


	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TDominioXLook");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			DominioXLook dominioxlook = DominioXLook.findByOid( dataset.getInteger("oid_dominio"), getSesion() );
			dominioxlook.setOID( dataset.getInteger("oid_dominio") );
			dominioxlook.setCodigo( dataset.getString("codigo") );
			dominioxlook.setDescripcion( dataset.getString("descripcion") );
			dominioxlook.setActivo( dataset.getBoolean("activo") );
			dominioxlook.setTipoDominio( TipoDominio.findByOidProxy( dataset.getInteger("oid_tipo_dominio"), getSesion() ) );
			{  // recopilacion Relacion Dominio.
				// The relations dataset belongs to the current domain row, so it is read before
				// dataset.next moves on.
				IDataSet dsRelaciones = dataset.getDataSet("TRelacionDominio");
				dsRelaciones.first();
				while ( ! dsRelaciones.EOF() ) {
					RelacionDominio relDom = RelacionDominio.findByOid( dsRelaciones.getInteger("oid_rel_dom"), getSesion() );
					relDom.setDescripcion( dsRelaciones.getString("descripcion") );
					relDom.setDominio( DominioXLook.findByOidProxy(dsRelaciones.getInteger("oid_dominio"), getSesion() ) );
					// The relation and parent-relation ids are stored as plain integers, not as
					// looked-up objects.
					relDom.setRelacion( dsRelaciones.getInteger("oid_relacion") );
					relDom.setRelacion_padre( dsRelaciones.getInteger("oid_relacion_padre") );
					relDom.setTipo_nodo( dsRelaciones.getString("tipo_nodo") );
					relDom.setObjeto_xlook( ObjetoXLook.findByOidProxy( dsRelaciones.getInteger("oid_obj_xlook"), getSesion() ) );
					relDom.setActivo( dsRelaciones.getBoolean("activo") );
					relDom.setSecu( dsRelaciones.getInteger("secu") );
					relDom.setUsarBuscador( dsRelaciones.getBoolean("usar_buscador") );
					relDom.setFiltroVista( FiltroVista.findByOidProxy( dsRelaciones.getInteger("oid_filtro_vista"), getSesion() ) );
					{  // recopilacion Relacion Obj XLook
						// The links dataset hangs off the current relation row and must be read
						// before dsRelaciones.next is called.
						IDataSet dsRelObjXLook = dsRelaciones.getDataSet("TRelacionObjXLook");
						dsRelObjXLook.first();
						while ( ! dsRelObjXLook.EOF() ) {
							RelacionObjXLook relObjXLook = RelacionObjXLook.findByOid( dsRelObjXLook.getInteger("oid_rel_obj_xlook"), getSesion() );
							relObjXLook.setField_padre( Field.findByOid( dsRelObjXLook.getInteger("oid_field_padre"), getSesion() ) );
							relObjXLook.setField_hijo( Field.findByOid( dsRelObjXLook.getInteger("oid_field_hijo"), getSesion() ) );
							// The condition type is fixed to "=" for every link; no column of the
							// row supplies it.
							relObjXLook.setTipo_condicion( "=" );
							// An inactive link is marked for deletion but is still added to the
							// relation below, so it reaches the transaction with its domain.
							if( ! dsRelObjXLook.getBoolean("activo") ) relObjXLook.delete();
							relDom.addRelacionObjXLook(relObjXLook);
							dsRelObjXLook.next();
						}
					}
					dominioxlook.addRelacion(relDom);
					dsRelaciones.next();
				}
			} // Recopilacion RelacionDominio
			// The domain is queued once per row, after all of its relations and their links are
			// attached.
			addTransaccion( dominioxlook );
			dataset.next();
		}
	} // procesarRegistros
}
