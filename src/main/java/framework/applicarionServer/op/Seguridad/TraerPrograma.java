/*
 * Answers a client request for one program record. execute resolves a Programa from the request
 * map and builds two empty datasets, TPrograma and TOpcionesBotonera, from their definition
 * helpers. When a program is found it logs the opening, fills one TPrograma row and adds one
 * TOpcionesBotonera row per button option. Both datasets are then written to the client. The get*
 * helpers and the cargarRegistro* helpers are linked only by field names, so renaming a field in
 * one place requires the same change in the other.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.ayuda.bm.ElementoAyuda;
import framework.log.bm.Logger;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

/**
 * The framework calls execute with the request parameters; getSesion and writeCliente are
 * inherited from Operation.
 */
public class TraerPrograma extends Operation {

	/**
	 * Operacion de consulta de un registro de Programa.
	 * Entrada:
	 * 	1) Por OID: oid Integer
	 * 	2) Por Codigo: codigo String
	 * 	3) Por Clase: clase String
	 * Salida: TPrograma y TOpcionesBotonera.
	 * Si no lo encuentra después de la consulta, 
	 * los campos son vacios pero el dataset no. 
	 * */
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		
		// Stays null when the map holds none of oid, codigo or clase, or when the lookup finds
		// nothing. Both cases give the same output: two datasets with field definitions and no
		// rows.
		Programa programa = null;

		// consulta por oid
		if (mapaDatos.containsKey("oid")) {

			// oid takes precedence, so any codigo or clase in the same map is ignored. For
			// example, oid=5 together with a clase value looks up only by 5.
			Integer oid = mapaDatos.getInteger("oid");
			programa = Programa.findByOid(oid, getSesion());
		} else {
			// consulta por codigo
			if (mapaDatos.containsKey("codigo")) {

				String codigo = mapaDatos.getString("codigo");
				// codigo is consulted only when oid is absent.
				programa = Programa.findByCodigo(codigo, getSesion());
			} else {

				// consulta por clase
				if (mapaDatos.containsKey("clase")) {

					// clase is the last fallback, used only when neither oid nor codigo is
					// present.
					programa = Programa.findByClase(mapaDatos.getString("clase"), getSesion());

				}
			}
		}
		//		Se crean los dataset y se agregan las definiciones de campos.
		IDataSet dataSetPrograma = getDataSetPrograma();
		// Both datasets are created before the null check, so the client always receives them and
		// gets rows only when a program was found.
		IDataSet dataSetOpcBotonera = getDataSetOpcionBotonera();

		//		Se carga el Dataset de Programa
		if (programa != null) {
			
			//		se loguea el inicio del programa
			Logger.loguearAbrirProgramaProd(programa.getDescripcion(), null, getSesion());			
			
			// Flattens the program, its classification and its package into scalar columns. The
			// help element is passed as an object so cargarRegistroPrograma can substitute
			// defaults when it is null.
			cargarRegistroPrograma(dataSetPrograma,
					programa.getOIDInteger(), programa.getCodigo(), programa.getDescAbrev(), programa.getDescripcion(),
					programa.getClase(), programa.getAlias(), programa.getClasifPrograma().getOIDInteger(),
					programa.getClasifPrograma().getCodigo(), programa.getClasifPrograma().getDescripcion(),
					programa.getPaquete().getOIDInteger(),
					programa.getPaquete().getCodigo(), programa.getPaquete().getDescripcion(),
					programa.isActivo(),programa.getTipoPrograma(),
					new Boolean(programa.isRemoto()), programa.getMostrarEn(),
					programa.isComprimido(), programa.getPathHelp(),
					programa.getElementoAyuda(),
					programa.getControladorWEB());

			Iterator opcBotonera = programa.getOpcionesBotonera().iterator();
			while(opcBotonera.hasNext()) {
				// The iterator is untyped, so each element is cast, and an element of any other
				// type would throw ClassCastException.
				OpcionBotonPrograma opcion = (OpcionBotonPrograma) opcBotonera.next();
				// Every option row is sent with activo true, whatever the option's own state.
				// oid_programa is read from the option's own program reference.
				cargarRegistroOpcion(dataSetOpcBotonera, opcion.getOIDInteger(),opcion.getPrograma().getOIDInteger(), 
								opcion.getSecu(), opcion.getCompo(), opcion.getDescripcion(), new Boolean(true));
			}

		}
		//		se envia el dataset al cliente.
		writeCliente(dataSetOpcBotonera);
		// TOpcionesBotonera is written before TPrograma.
		writeCliente(dataSetPrograma);
	
	}
	
	/** OPCIONES DE BOTONERA **/
	private IDataSet getDataSetOpcionBotonera(){
		IDataSet dataset = new TDataSet();
		dataset.create("TOpcionesBotonera");
		// Integer and Boolean fields take 0 as the third argument, while String fields carry a
		// positive size.
		dataset.fieldDef(new Field("oidOpcBotProg", "Integer", 0));
		dataset.fieldDef(new Field("oid_programa", "Integer", 0));
		dataset.fieldDef(new Field("secu", "Integer", 0));
		dataset.fieldDef(new Field("compo", "String", 30));
		dataset.fieldDef(new Field("descripcion", "String", 30));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		return dataset;
	}

	/**
	 * Appends one row and fills it by field name, so these names must match those declared in
	 * getDataSetOpcionBotonera.
	 */
	private void cargarRegistroOpcion(IDataSet dataset, Integer oidOpcBotProg, Integer oidPrograma, Integer secu,
					String compo, String descripcion,	Boolean activo){
		dataset.append();
		dataset.fieldValue("oidOpcBotProg", oidOpcBotProg);
		dataset.fieldValue("oid_programa", oidPrograma);
		dataset.fieldValue("secu", secu);
		dataset.fieldValue("compo", compo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("activo", activo);
	}
	
	/** PROGRAMA  **/
	private IDataSet getDataSetPrograma(){
	
		IDataSet dataset = new TDataSet();
		dataset.create("TPrograma");
		dataset.fieldDef(new Field("oid_programa", "Integer", 0));
		dataset.fieldDef(new Field("codigo", "String", 30));
		dataset.fieldDef(new Field("descAbrev", "String", 30));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		dataset.fieldDef(new Field("clase", "String", 20));
		dataset.fieldDef(new Field("alias", "String", 30));
		dataset.fieldDef(new Field("oid_clasif_prog", "Integer", 0));
		dataset.fieldDef(new Field("codigo_clasif_prog", "String", 10));
		dataset.fieldDef(new Field("desc_clasif_prog", "String", 30));
		dataset.fieldDef(new Field("oid_paquete", "Integer", 0));
		dataset.fieldDef(new Field("codigo_paquete", "String", 15));
		dataset.fieldDef(new Field("desc_paquete", "String", 50));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		dataset.fieldDef(new Field("tipo_programa", "String", 30));
		dataset.fieldDef(new Field("remoto", "Boolean", 0));
		dataset.fieldDef(new Field("mostrar_en", "String", 50));
		dataset.fieldDef(new Field("comprimido", "Boolean", 0));
		dataset.fieldDef(new Field("path_help", "String", 255));
		dataset.fieldDef(new Field("oid_elemento", "Integer", 0));
		dataset.fieldDef(new Field("cod_elemento", "String", 50));
		dataset.fieldDef(new Field("desc_elemento", "String", 100));
		dataset.fieldDef(new Field("controlador_web", "String", 100));
		return dataset;
	}

	/**
	 * Receives every value already extracted by execute, except the help element, which it unpacks
	 * itself.
	 */
	private void cargarRegistroPrograma(IDataSet dataset, Integer oid, String codigo, String descAbrev, String descripcion,
					String clase, String alias, Integer oidClasifProg, String codigoClasifProg, String descClasifProg,
					Integer oidPaquete, String codPaquete, String descPaquete, Boolean activo, String tipoPrograma,
					Boolean remoto, String mostrarEn, Boolean comprimido, String pathHelp, ElementoAyuda elementoAyuda,
					String controladorWEB) throws BaseException {
		
		dataset.append();
		dataset.fieldValue("oid_programa", oid);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descAbrev", descAbrev);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("clase", clase);
		dataset.fieldValue("alias", alias);
		dataset.fieldValue("oid_clasif_prog", oidClasifProg);
		dataset.fieldValue("codigo_clasif_prog", codigoClasifProg);
		dataset.fieldValue("desc_clasif_prog", descClasifProg);
		dataset.fieldValue("oid_paquete", oidPaquete);
		dataset.fieldValue("codigo_paquete", codPaquete);
		dataset.fieldValue("desc_paquete", descPaquete);
		dataset.fieldValue("activo", activo);
		dataset.fieldValue("tipo_programa", tipoPrograma);
		dataset.fieldValue("remoto", remoto);
		dataset.fieldValue("mostrar_en", mostrarEn);
		dataset.fieldValue("comprimido", comprimido);
		dataset.fieldValue("path_help", pathHelp);
		// With a help element, the three elemento columns come from it. Without one, oid_elemento
		// is 0 and the code and description are empty text, so every declared field still receives
		// a value.
		if (elementoAyuda != null) {
			dataset.fieldValue("oid_elemento", elementoAyuda.getOIDInteger());
			dataset.fieldValue("cod_elemento", elementoAyuda.getCodigo());
			dataset.fieldValue("desc_elemento", elementoAyuda.getDescripcion());
		} else {			
			dataset.fieldValue("oid_elemento",0);
			dataset.fieldValue("cod_elemento","");
			dataset.fieldValue("desc_elemento","");
		}
		dataset.fieldValue("controlador_web", controladorWEB);
		
	}
}
