/*
 * Loads every XLook domain for the session and passes each one in turn to notificarDominio. No
 * dataset is built, and nothing is written to the client.
 */
package framework.applicarionServer.op.Seguridad;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.xlook.bm.DominioXLook;

import java.util.Iterator;

public class TraerHabPerfXLook extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {
		
		// The full list comes from getAllDominios, and the request map is not read.
		Iterator iterDominio = DominioXLook.getAllDominios(this.getSesion()).iterator();
		while (iterDominio.hasNext()) {
			DominioXLook dominioXLook = (DominioXLook) iterDominio.next();
			notificarDominio(dominioXLook);
		}

	}

	public void notificarDominio(DominioXLook dominioXLook) throws BaseException {
	
	}

}
