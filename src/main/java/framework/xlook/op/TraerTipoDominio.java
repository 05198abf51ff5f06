/*
 * Looks up one TipoDominio, by oid when the request map has that key and by codigo otherwise, and
 * sends it to the client as a TTipoDominio dataset with at most one row. The dataset schema is
 * built first, the row is appended only when a record is found, and the dataset is written either
 * way.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.TipoDominio;

public class TraerTipoDominio  extends Operation
{

	public TraerTipoDominio()
	{
		super();
	}

	/* 
	 * @see framework.request.bl.Operaciones.Operation#execute(framework.request.bl.Utils.MapDatos)
	 */
	public void execute(MapDatos mapaDatos) throws BaseException
	{
		TipoDominio tipodominio = null;
		// When the map has an oid key, codigo is ignored even if present.
		if (mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			tipodominio = TipoDominio.findByOid(oid, getSesion());		
		} else {
			String codigo = mapaDatos.getString("codigo");
			tipodominio = TipoDominio.findByCodigo(codigo, getSesion());		
		}
		IDataSet datasetTipoDominio = getDataSetTipoDominio();

		// A missing record leaves the dataset with its columns and no rows, and it is still sent
		// below.
		if (tipodominio != null){
			cargarRegistroTipoDominio(datasetTipoDominio, 
									tipodominio.getOIDInteger(), 
									tipodominio.getCodigo(),
									tipodominio.getDescripcion(),
									tipodominio.getOrden(),
									tipodominio.isActivo());
		}
		writeCliente(datasetTipoDominio);
	}

	
	private IDataSet getDataSetTipoDominio(){
		IDataSet dataset = new TDataSet();
		dataset.create("TTipoDominio");
		dataset.fieldDef(new Field ("oid_tipo_dominio", "Integer", 0));
		dataset.fieldDef(new Field ("codigo", "String", 20));
		dataset.fieldDef(new Field ("descripcion", "String", 50));
		dataset.fieldDef(new Field ("orden", "Integer", 0));
		dataset.fieldDef(new Field ("activo", "Boolean", 0));
		return dataset;
	}
	private void cargarRegistroTipoDominio(IDataSet dataset, 
							Integer oid_tipo_dominio, 
							String codigo, 
							String descripcion, 
							Integer orden, 
							Boolean activo){
		// append must come before the fieldValue calls, which fill the newly added row.
		dataset.append();
		dataset.fieldValue("oid_tipo_dominio", oid_tipo_dominio);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("activo", activo);
	}



}
