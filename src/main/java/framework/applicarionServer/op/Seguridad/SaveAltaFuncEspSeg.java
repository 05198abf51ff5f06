/*
 * Saves the rows of the request's TAltaFuncEspSeg dataset as AltaFuncEspSeg objects. execute hands
 * the dataset to procesarRegistros, which walks it from the first row. For each row it loads the
 * object by oid_alta_func_esp, copies the row's fields onto it and queues it with addTransaccion.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.AltaFuncEspSeg;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveAltaFuncEspSeg extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {

		IDataSet dataset = mapaDatos.getDataSet("TAltaFuncEspSeg");
		procesarRegistros(dataset);

	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		AltaFuncEspSeg altafuncespseg;
		while (!dataset.EOF()) {
			altafuncespseg = AltaFuncEspSeg.findByOid(dataset.getInteger("oid_alta_func_esp"),this.getSesion());
			altafuncespseg.setOID(dataset.getInteger("oid_alta_func_esp"));
			altafuncespseg.setCodigo(dataset.getString("codigo"));
			altafuncespseg.setDescripcion(dataset.getString("descripcion"));
			altafuncespseg.setActivo(dataset.getBoolean("activo"));
			altafuncespseg.setOrden(dataset.getInteger("orden"));
            // The program reference is set from oid_programa through findByOidProxy.
            altafuncespseg.setPrograma(Programa.findByOidProxy(dataset.getInteger("oid_programa"),this.getSesion()));
			// Objects are only queued here; nothing is saved inside the loop.
			addTransaccion(altafuncespseg);
			dataset.next();
		}
	}

}
