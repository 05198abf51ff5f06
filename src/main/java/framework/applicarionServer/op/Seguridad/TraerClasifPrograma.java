/*
 * Looks up one program classification for the session, by "oid" when the request map has that key
 * and otherwise by "codigo", and sends it to the client as the TClasifPrograma dataset. execute
 * builds the empty dataset first and then fills at most one row through
 * cargarRegistroClasifPrograma. It always writes the dataset, so a failed lookup reaches the
 * client as a dataset with columns but no rows.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.ClasifPrograma;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerClasifPrograma extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{

		//Recuperaci√≥n de los parametros recibidos
		ClasifPrograma clasifPrograma = null;
		
		// Only the key's presence decides the lookup, so a request carrying both "oid" and
		// "codigo" is resolved by oid alone and the code is ignored.
		if (mapaDatos.containsKey("oid")) {
			Integer oid = mapaDatos.getInteger("oid");
			clasifPrograma = ClasifPrograma.findByOid(oid, this.getSesion());
		} else {			
			String codigo = mapaDatos.getString("codigo");
			clasifPrograma = ClasifPrograma.findByCodigo(codigo, this.getSesion());			
		}

		IDataSet dataSetClasifPrograma = this.getDataSetClasifPrograma();
		
		//Carga del dataSet con los datos de la clasifPrograma
		if (clasifPrograma != null) {
			this.cargarRegistroClasifPrograma(dataSetClasifPrograma,
					clasifPrograma.getOIDInteger(),
					clasifPrograma.getCodigo(),
					clasifPrograma.getDescripcion(),
					clasifPrograma.isActivo());
		}		
		
		//Se escribe todo en el cliente
		this.writeCliente(dataSetClasifPrograma);

	}

	/**
	 * Column names here must match the keys written in cargarRegistroClasifPrograma; codigo is
	 * declared with 10 characters and descripcion with 30.
	 */
	private IDataSet getDataSetClasifPrograma(){
		IDataSet dataset = new TDataSet();
		dataset.create("TClasifPrograma");

		dataset.fieldDef(new Field("oid_clasif_prog", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 10));
		dataset.fieldDef(new Field("descripcion", "String", 30));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		
		return (dataset);
	}

	private void cargarRegistroClasifPrograma(IDataSet dataset,
			Integer oid,
			String codigo,
			String descripcion,
			Boolean activo){

		dataset.append();

		dataset.fieldValue("oid_clasif_prog", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("activo", activo);
	}	

}
