/*
 * Sends the client the field list of a view. The view is looked up by "oid" when the request has
 * that key, otherwise by "codigo". Each field of its select becomes one row of a two-column
 * dataset, which is written back in a single call.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.Field;
import framework.xlook.bm.Vista;

import java.util.Iterator;

public class TraerCamposObjetoXLook extends Operation {

    public TraerCamposObjetoXLook() {
	} 

    public void execute(MapDatos mapaDatos) throws BaseException {
    	
    	Vista vista = null;
		
		// An "oid" key takes precedence, and "codigo" is read only when "oid" is absent.
		if(mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			vista = Vista.findByOid(oid, this.getSesion());
		}else {
			String codigo = mapaDatos.getString("codigo");
			vista = Vista.findByCodigo(codigo, this.getSesion());
		}

		IDataSet datasetCamposObjetoXLook = this.getDataSetCamposObjXLook();
		
		this.cargarCamposObjXLook(datasetCamposObjetoXLook, vista);
		
		this.writeCliente(datasetCamposObjetoXLook);
		
	
	}
    
    private void cargarCamposObjXLook(IDataSet dataset, Vista vista) throws BaseException{
		
    	// vista is dereferenced directly, so the lookup must have found a view; rows follow the
    	// iteration order of the select's fields.
    	Iterator iterCamposXLook = vista.getSelect().getFields().iterator(); 
		
		while(iterCamposXLook.hasNext()){
			Field field = (Field) iterCamposXLook.next();
			
			this.cargarRegistroCampo(dataset, field);
		}
	}
    
    private IDataSet getDataSetCamposObjXLook() {
		IDataSet dataset = new TDataSet();
		dataset.create("TFieldObjXLook");

		dataset.fieldDef(new framework.request.bl.Tablas.Field("oid_field", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field("alias_campo", "String", 100));

		return dataset;
	}
    
    private void cargarRegistroCampo(IDataSet dataset, Field field) throws BaseException{
		dataset.append();
		dataset.fieldValue("oid_field", field.getOIDInteger());
		dataset.fieldValue("alias_campo", field.getAlias_campo());
		
	}
    
}
