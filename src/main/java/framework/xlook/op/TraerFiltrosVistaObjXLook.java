/*
 * Sends the client the filters of an XLook object's view as a TFiltrosVistaObjXLook dataset with
 * one oid and descripcion row per filter. The object is looked up by the oid_obj_xlook key, and
 * each filter of its view is copied into the dataset through cargarRegistro.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.FiltroVista;
import framework.xlook.bm.ObjetoXLook;

import java.util.Iterator;

public class TraerFiltrosVistaObjXLook extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException {

		IDataSet ds = getDataSet();
		ObjetoXLook objXLook = ObjetoXLook.findByOid(mapaDatos.getInteger("oid_obj_xlook"), getSesion());
		// An empty filter set skips the loop, but the dataset is still written, so the client gets
		// the column layout with no rows.
		if (!objXLook.getVista().getFiltros().isEmpty()) {
			Iterator iterObjXLook = objXLook.getVista().getFiltros().iterator();
			while (iterObjXLook.hasNext()) {
				FiltroVista filtroVista = (FiltroVista) iterObjXLook.next();
				cargarRegistro(ds, filtroVista.getOIDInteger(), filtroVista.getDescripcion());
			}
			}
		writeCliente(ds);
		}

	private IDataSet getDataSet() {
		IDataSet dataset = new TDataSet();                     
		dataset.create("TFiltrosVistaObjXLook");                   
		dataset.fieldDef(new Field("oid", "Integer",0));
		dataset.fieldDef(new Field("descripcion", "String",100));
		return dataset;
	}

	private void cargarRegistro(IDataSet dataset, Integer oid, String descripcion) {
		dataset.append();
		dataset.fieldValue("oid", oid);
		dataset.fieldValue("descripcion", descripcion);
	}
}
