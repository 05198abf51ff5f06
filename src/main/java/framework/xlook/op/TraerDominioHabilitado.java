/*
 * Returns an enabled-domain record to the client. The record is resolved by "oid" when that key is
 * present, otherwise by "codigo". When it is found, one row is appended with its own oid and the
 * oids of its domain, functional profile and application. The dataset is written either way, so an
 * unknown record yields a dataset with no rows.
 */
package framework.xlook.op;

import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.DominioHabilitado;
import framework.xlook.bm.DominioXLook;

public class TraerDominioHabilitado extends Operation {

    public TraerDominioHabilitado() {
	} 

    public void execute(MapDatos mapaDatos) throws BaseException {
    	
    	DominioHabilitado dominiohabilitado = null;
		
		
		if(mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			dominiohabilitado = DominioHabilitado.findByOid(oid, this.getSesion());
		}else {
			String codigo = mapaDatos.getString("codigo");
			dominiohabilitado = DominioHabilitado.findByCodigo(codigo, this.getSesion());
		}
		
		
		// The dataset is created before the null check, so the client still gets the column layout
		// when no record matched.
		IDataSet datasetDominioHabilitado = this.getDataSetDominioHabilitado();
		
		//Vamos a cargar el dataset "TDominioHabilitado"
		if (dominiohabilitado != null)
		this.cargarRegistroDominioHabilitado(datasetDominioHabilitado, dominiohabilitado.getOIDInteger(), 
										dominiohabilitado.getDominio(), dominiohabilitado.getPerfil(), 
										dominiohabilitado.getAplicacion());
		
		this.writeCliente(datasetDominioHabilitado);
		
	}
    
    private IDataSet getDataSetDominioHabilitado() {
	   	IDataSet dataset = new TDataSet();
		dataset.create("TDominioHabilitado");

		dataset.fieldDef(new Field("oid_dom_hab", "Integer", 0));
		dataset.fieldDef(new Field("oid_dominio", "Integer", 0));
		dataset.fieldDef(new Field("oid_perfil_func", "Integer", 0));
		dataset.fieldDef(new Field("oid_aplicacion", "Integer", 0));

		return dataset;
	}
    
    
	/**
	 * dominio, perfil_func and aplicacion are each dereferenced for their oid, so all three must
	 * be non-null.
	 */
	private void cargarRegistroDominioHabilitado(IDataSet dataset, Integer oid_dom_hab, DominioXLook dominio, 
			PerfilFuncional perfil_func, Aplicacion aplicacion){
		dataset.append();
		dataset.fieldValue("oid_dom_hab", oid_dom_hab);
		dataset.fieldValue("oid_dominio", dominio.getOIDInteger());
		dataset.fieldValue("oid_perfil_func", perfil_func.getOIDInteger());
		dataset.fieldValue("oid_aplicacion", aplicacion.getOIDInteger());
		
	}
	
}
