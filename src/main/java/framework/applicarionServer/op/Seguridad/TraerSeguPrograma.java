package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;
import java.util.List;

/**
 * Returns only the button-bar options of a program that the session user has enabled, as
 * TOpcHabProg.
 */
public class TraerSeguPrograma extends Operation {

	/**
	 * Operacion de consulta de las opciones de un Programa
	 * habilitadas para el usuario de la sesion.
	 * Entrada: clase String
	 * Salida: TOpcHabProg.
	 * */
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		// clase is the only lookup key here; there is no oid or codigo alternative.
		String clase = mapaDatos.getString("clase");
		Programa programa = Programa.findByClase(clase, getSesion());
		// The user always comes from the session login, never from the request.
		Usuario usuario = getSesion().getLogin().getUsuario();
		
		//		Se crean los dataset y se agregan las definiciones de campos.
		IDataSet dataSetOpcHabProg = getDataSetOpcHabProg();

		//		Se carga el Dataset de opciones habilitadas
			List listaOpcionesHabProg = usuario.getOpcionesProgramaHabilitadas(programa);
				
			Iterator iterOpcHabProg = listaOpcionesHabProg.iterator();
				
			// One row per enabled option, carrying just compo and descripcion. An empty list gives
			// a dataset with no rows.
			while (iterOpcHabProg.hasNext()){
				OpcionBotonPrograma opcionBotonPrograma = (OpcionBotonPrograma) iterOpcHabProg.next();
				cargarRegistroOpcHabProg(dataSetOpcHabProg, opcionBotonPrograma.getCompo(), 
					opcionBotonPrograma.getDescripcion());
			}
		
		//		se envia el dataset al cliente.
		writeCliente(dataSetOpcHabProg);
		
	}
	
	
	/** OPCIONES HABILITADAS DE PROGRAMA PARA EL USUARIO**/
	private IDataSet getDataSetOpcHabProg(){
		IDataSet dataset = new TDataSet();
		dataset.create("TOpcHabProg");
		dataset.fieldDef(new Field("compo", "String", 50));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		return dataset;
	}

	private void cargarRegistroOpcHabProg(IDataSet dataset, String compo, String descripcion){
		dataset.append();
		dataset.fieldValue("compo", compo);
		dataset.fieldValue("descripcion", descripcion);
	}
}
