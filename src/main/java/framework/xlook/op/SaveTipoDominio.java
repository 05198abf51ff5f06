/*
 * Saves domain types from "TTipoDominio": each row loads its TipoDominio by oid, copies code,
 * description, order and active flag, and queues it in the operation's transaction.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.TipoDominio;

public class SaveTipoDominio extends Operation {


	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TTipoDominio");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			// Rows are handled one at a time until EOF, so an empty dataset queues nothing.
			TipoDominio tipodominio = TipoDominio.findByOid( dataset.getInteger("oid_tipo_dominio"), getSesion() );
			tipodominio.setOID( dataset.getInteger("oid_tipo_dominio") );
			tipodominio.setCodigo( dataset.getString("codigo") );
			tipodominio.setDescripcion( dataset.getString("descripcion") );
			tipodominio.setOrden( dataset.getInteger("orden") );
			tipodominio.setActivo( dataset.getBoolean("activo") );
			addTransaccion( tipodominio );
			dataset.next();
		}
	} // procesarRegistros
	
}
