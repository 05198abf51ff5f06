/*
 * Saves result-table records from "TTablaXLook". Code, description, number and active flag come
 * from each row, while the date and user are set on the server from the current time and the
 * logged-in session user. The table is then queued in the transaction.
 */
package framework.xlook.op;

import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.TablaXLook;

import java.util.Date;

public class SaveTablaXLook extends Operation {

	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TTablaXLook");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			TablaXLook tablaxlook = TablaXLook.findByOid( dataset.getInteger("oid_tabla_xlook"), getSesion() );
			tablaxlook.setOID( dataset.getInteger("oid_tabla_xlook") );
			tablaxlook.setCodigo( dataset.getString("codigo") );
			tablaxlook.setDescripcion( dataset.getString("descripcion") );
			tablaxlook.setNro( dataset.getInteger("nro") );
			// The date is always the server time at save; no date column of the row is read.
			tablaxlook.setFecha( new Date() );
			// The user is reloaded by the OID of the session login's user, so every row in one
			// request gets the same user.
			Usuario usuario = Usuario.findByOid( getSesion().getLogin().getUsuario().getOIDInteger(), getSesion() );
			tablaxlook.setUsuario( usuario );
			tablaxlook.setActivo( dataset.getBoolean("activo") );
			addTransaccion( tablaxlook );
			dataset.next();
		}
	} // procesarRegistros
	
}
