/*
 * Finds one package for the session, by "oid" when the request has that key and otherwise by
 * "codigo", and sends it to the client as the TPaquete dataset. The dataset is created before the
 * result is checked and is always written, so a missing package reaches the client as a dataset
 * with no rows. A found package fills one row with its oid, code, description, file and active
 * flag.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.Paquete;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerPaquete extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{
				
		//Recuperación de los parametros recibidos
		Paquete paquete = null;
		
		// A request carrying both keys is looked up by oid only, and its code is ignored.
		if (mapaDatos.containsKey("oid")) {
			Integer oid = mapaDatos.getInteger("oid");
			paquete = Paquete.findByOid(oid, this.getSesion());
		} else {			
			String codigo = mapaDatos.getString("codigo");
			paquete = Paquete.findByCodigo(codigo, this.getSesion());
		}
		
		IDataSet datasetPaquete = this.getDataSetPaquete();
		
		//Carga del dataset con los datos del paquete
		if (paquete != null) {
			this.cargarRegistroPaquete(
					datasetPaquete,
					paquete.getOIDInteger(),
					paquete.getCodigo(),
					paquete.getDescripcion(),
					paquete.getArchivo(),
					paquete.isActivo());
		}
				
		//Se escribe todo en el cliente
		this.writeCliente(datasetPaquete);
		
	}

	/**
	 * codigo is declared with 15 characters, descripcion with 50 and archivo with 30.
	 */
	private IDataSet getDataSetPaquete(){
		IDataSet dataset = new TDataSet();
		dataset.create("TPaquete");

		dataset.fieldDef(new Field("oid_paquete", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 15));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		dataset.fieldDef(new Field("archivo", "String", 30));
		dataset.fieldDef(new Field("activo", "Boolean", 0));

		return (dataset);
	}

	/**
	 * codigo, descripcion and archivo are all Strings, so a swapped argument at the call site
	 * compiles but writes the value to the wrong column.
	 */
	private void cargarRegistroPaquete(IDataSet dataset, 
			Integer oid_paquete,
			String codigo,
			String descripcion,
			String archivo,
			Boolean activo) {

		dataset.append();

		dataset.fieldValue("oid_paquete", oid_paquete);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("archivo", archivo);
		dataset.fieldValue("activo", activo);
	}	

}
