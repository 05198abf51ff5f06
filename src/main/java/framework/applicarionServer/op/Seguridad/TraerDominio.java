/*
 * Finds one domain for the session, by "oid" when that key is present and otherwise by "codigo",
 * and returns it to the client in the TDominio dataset. The dataset is created before the lookup
 * result is checked, so a missing domain is sent as a dataset with no rows. A found domain adds
 * one row that includes its url.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.Dominio;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerDominio extends Operation {

	public void execute(MapDatos mapaDatos) throws BaseException{

		//Recuperación de los parametros recibidos
		Dominio dominio = null;
		
		// Key presence decides the lookup: a request with both "oid" and "codigo" is looked up by
		// oid only.
		if (mapaDatos.containsKey("oid")) {
			Integer oid = mapaDatos.getInteger("oid");
			dominio = Dominio.findByOid(oid, this.getSesion());
		} else {			
			String codigo = mapaDatos.getString("codigo");
			dominio = Dominio.findByCodigo(codigo, this.getSesion());			
		}

		IDataSet datasetDominio = this.getDataSetDominio();
		
		//Carga del dataset con los datos del dominio
		if (dominio != null) { 
			// The arguments are positional, so they must stay in the same order as the parameters
			// of cargarRegistroDominio.
			this.cargarRegistroDominio(
					datasetDominio,
					dominio.getOIDInteger(),
					dominio.getCodigo(),
					dominio.getDescripcion(),
					dominio.getUrl(),
					dominio.isActivo());
		}
		//Se escribe todo en el cliente
		this.writeCliente(datasetDominio);
	}

	private IDataSet getDataSetDominio() {

		IDataSet dataset = new TDataSet();
		dataset.create("TDominio");
		// Unlike TClasifPrograma, every column here is declared with length 0.
		dataset.fieldDef(new Field("oid_dominio", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 0));
		dataset.fieldDef(new Field("descripcion", "String", 0));
		dataset.fieldDef(new Field("url", "String", 0));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	/**
	 * codigo, descripcion and url are all Strings, so swapping two of them still compiles but
	 * sends each value under the wrong column.
	 */
	private void cargarRegistroDominio(IDataSet dataset, 
			Integer oid_dominio,
			String codigo,
			String descripcion,
			String url,
			Boolean activo) {

		dataset.append();
		
		dataset.fieldValue("oid_dominio", oid_dominio);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("url", url);
		dataset.fieldValue("activo", activo);
	}

}
