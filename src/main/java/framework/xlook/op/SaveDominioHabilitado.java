/*
 * Saves enabled-domain records from the "TDominioHabilitado" dataset. Each row is loaded by its
 * oid, and its domain, functional profile and application are set as proxies looked up by oid. The
 * object is then queued in the operation's transaction.
 */
package framework.xlook.op;

import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.DominioHabilitado;
import framework.xlook.bm.DominioXLook;

public class SaveDominioHabilitado extends Operation {

	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TDominioHabilitado");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			// The row's oid is used both for the lookup and, on the next line, for setOID, so the
			// object ends up keyed by the dataset value.
			DominioHabilitado dominiohabilitado = DominioHabilitado.findByOid( dataset.getInteger("oid_dom_hab"), getSesion() );
			dominiohabilitado.setOID( dataset.getInteger("oid_dom_hab") );
			dominiohabilitado.setDominio( DominioXLook.findByOidProxy( dataset.getInteger("oid_dominio"), getSesion() ) );
			dominiohabilitado.setPerfil( PerfilFuncional.findByOidProxy( dataset.getInteger("oid_perfil_func"), getSesion() ) );
			dominiohabilitado.setAplicacion( Aplicacion.findByOidProxy( dataset.getInteger("oid_aplicacion"), getSesion() ) );
			addTransaccion( dominiohabilitado );
			// Advancing only after the object is queued is what ends the loop at EOF; without this
			// call the first row would repeat forever.
			dataset.next();
		}
	} // procesarRegistros
	
}
