/*
 * Fetches one Parametro, by oid when the request has one and by code otherwise, and returns it
 * through writeCliente as a TParametros dataset. When no parameter matches, the dataset is still
 * sent but with no rows, so the caller gets an empty result rather than an error.
 * getDataSetParametro and cargarRegistroParametro share the seven column names and must change
 * together.
 */
package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerParametro extends Operation{

	public TraerParametro() {
		super();
	}

	
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		//Parametro.
		Parametro parametro = null;
		
		// The presence of the key decides the lookup: an oid wins even when codigo is also sent;
		// e.g. {oid: 5, codigo: "X"} searches by oid 5 only.
		if(mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			parametro = Parametro.findByOid(oid, this.getSesion());
		}else{
			String codigo = mapaDatos.getString("codigo");
			parametro = Parametro.findByCodigo(codigo, this.getSesion());
		}
		
		//DataSet de parametro.
		IDataSet dataSetParametro = this.getDataSetParametro();
		
		//Si el parametro es diferente de null.
		if(parametro != null){
			this.cargarRegistroParametro(
						dataSetParametro,
						parametro.getOIDInteger(),
						parametro.getCodigo(),
						parametro.getDescAbrev(),
						parametro.getComentario(),
						parametro.getCompo(),
						parametro.getNickNameObjeto(),
						parametro.isActivo()
			);
			
		}
		
		//writeCliente
		this.writeCliente(dataSetParametro);
	}

	
	
	/**
	 * Columns are declared in the same order as they are filled; compo is limited to 10 characters
	 * and comentario to 255.
	 */
	private IDataSet getDataSetParametro() {
		
		IDataSet dataset = new TDataSet();
		dataset.create("TParametros");
		dataset.fieldDef(new Field("oid_parametro","Integer",0));
		dataset.fieldDef(new Field("codigo","String",50));
		dataset.fieldDef(new Field("desc_abrev","String",50));
		dataset.fieldDef(new Field("comentario","String",255));
		dataset.fieldDef(new Field("compo","String",10));
		dataset.fieldDef(new Field("nickname","String",50));
		dataset.fieldDef(new Field("activo","Boolean",0));
		
		return dataset;
	}
	
	
	/**
	 * Receives values positionally and several are Strings, so the caller must keep the order oid,
	 * code, short description, comment, compo, nickname, active.
	 */
	private void cargarRegistroParametro(
							IDataSet dataset,
							Integer oidParametro,
							String codigo,
							String descAbrev,
							String comentario,
							String compo,
							String nickname,
							Boolean activo
	){
		dataset.append();		
		dataset.fieldValue("oid_parametro",oidParametro);
		dataset.fieldValue("codigo",codigo);
		dataset.fieldValue("desc_abrev",descAbrev);
		dataset.fieldValue("comentario",comentario);
		dataset.fieldValue("compo",compo);
		dataset.fieldValue("nickname",nickname);
		dataset.fieldValue("activo",activo);
		
	}
	
}
