/*
 * Saves the rows of the request's TDominio dataset. Starting at the first row, each row's Dominio
 * is loaded by oid_dominio, has that OID set again along with its code, description, URL and
 * active flag, and is queued with addTransaccion.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.Dominio;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveDominio extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {

		IDataSet dataset = mapaDatos.getDataSet("TDominio");
		procesarRegistros(dataset);

	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		Dominio dominio;
		while (!dataset.EOF()) {
			dominio = Dominio.findByOid(dataset.getInteger("oid_dominio"),this.getSesion());
			dominio.setOID(dataset.getInteger("oid_dominio"));
			dominio.setCodigo(dataset.getString("codigo"));
			dominio.setDescripcion(dataset.getString("descripcion"));
			dominio.setUrl(dataset.getString("url"));
			dominio.setActivo(dataset.getBoolean("activo"));
			// Each row is queued rather than saved immediately.
			addTransaccion(dominio);
			dataset.next();
		}
	}

}
