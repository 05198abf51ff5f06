/*
 * Lists every module of one application as a candidate enabled-module row for the
 * profile/function/application link given by "oidPerFuncAplic". Each row gets a temporary negative
 * id and the flag activo=false. The rows go to the client in TModulosHabilitadosAux. The instance
 * field oidNewModulosHabilitado is shared across calls to cargarRegistroModulosHabilitados and
 * produces those ids.
 */
package framework.applicarionServer.op.Seguridad;

import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerModulosAplicacionPerfF extends Operation{

	//utilizado para poder recuperar los nuevos detalles de modulos habilitados por
	//perfil/funcionalidad/aplicacion en el cliente
	private int oidNewModulosHabilitado = 0;
	
	public void execute(MapDatos mapaDatos)throws BaseException{
		
		Integer oidAplicacion = mapaDatos.getInteger("oid_aplicacion");
		Integer oidPerFuncAplic = mapaDatos.getInteger("oidPerFuncAplic");
		
		IDataSet dataSetModulosHab = this.getDataSetModulosHabilitados();
		
		// The "oid_aplicacion" value from the request selects the application whose modules are
		// listed.
		Aplicacion aplicacion = Aplicacion.findByOid(oidAplicacion, this.getSesion());
		Iterator iterModulosAplic = aplicacion.getModulosAplic().iterator();
		
		while (iterModulosAplic.hasNext()){
			ModulosAplic moduloAplc = (ModulosAplic) iterModulosAplic.next();
			
			// -1 is always passed as the id, so the negative branch in
			// cargarRegistroModulosHabilitados runs for every module, and each row starts
			// inactive.
			this.cargarRegistroModulosHabilitados(
					dataSetModulosHab, new Integer(-1), oidPerFuncAplic, 
					moduloAplc.getOIDInteger(), moduloAplc.getModulo().getDescripcion(), new Boolean(false));
		}
		
		this.writeCliente(dataSetModulosHab);
	}

	private IDataSet getDataSetModulosHabilitados(){
		IDataSet dataset = new TDataSet();
		dataset.create("TModulosHabilitadosAux");

		dataset.fieldDef(new Field("oid_moduHabPerfF", "Integer", 0));
		dataset.fieldDef(new Field("oid_PerFuncAplic", "Integer", 0));		
		dataset.fieldDef(new Field("oid_ModulosAplic", "Integer", 0));
		dataset.fieldDef(new Field("desc_modulo", "String", 30));
		dataset.fieldDef(new Field("activo", "Boolean", 0));

		return (dataset);
	}

	private void cargarRegistroModulosHabilitados(IDataSet dataset, 
			Integer oid_moduHabPerfF, 
			Integer oid_PerFuncAplic, 
			Integer oid_ModulosAplic,
			String  descModulo,
			Boolean activo){

		dataset.append();
		// The counter is decremented before use, so with three modules the rows get -1, -2 and -3
		// as distinct ids. Because the counter is an instance field, numbering would continue from
		// its last value if execute ran again on the same object. A non-negative id would be
		// copied unchanged.
		if (oid_moduHabPerfF.intValue() < 0){
			this.oidNewModulosHabilitado--;
			dataset.fieldValue("oid_moduHabPerfF", this.oidNewModulosHabilitado);
		}else
			dataset.fieldValue("oid_moduHabPerfF", oid_moduHabPerfF);
		
		dataset.fieldValue("oid_PerFuncAplic", oid_PerFuncAplic);
		dataset.fieldValue("oid_ModulosAplic", oid_ModulosAplic);
		dataset.fieldValue("desc_modulo", descModulo);
		dataset.fieldValue("activo", activo);
	}
	
}
