/*
 * Saves programs from the TPrograma dataset. validarParametros checks rows for a classification
 * oid. execute loads each program by oid, copies its fields and references from the row, attaches
 * its button options from the nested TOpcionesBotonera dataset and queues the program with
 * addTransaccion.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.ClasifPrograma;
import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.Paquete;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.ayuda.bm.ElementoAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SavePrograma extends Operation {

	@Override
	public void validarParametros(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TPrograma");
		dataset.first();
		while (!dataset.EOF()) {
			// Throws at the first row with a null oid_clasif_prog; later rows are not checked, and
			// the cursor is left on the failing row.
			if (dataset.getInteger("oid_clasif_prog") == null)
			{
				throw new ExceptionValidation(
						null,
						"Debe ingresar un módulo de Programa");
			}
			dataset.next();
		}
	}

	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TPrograma");
		procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		while (!dataset.EOF()) {
			// The row's oid_programa decides which program is loaded; each column below then
			// overwrites the matching property.
			Programa programa = Programa.findByOid(dataset.getInteger("oid_programa"), getSesion());
			programa.setCodigo(dataset.getString("codigo"));
			programa.setDescAbrev(dataset.getString("descAbrev"));
			programa.setDescripcion(dataset.getString("descripcion"));
			programa.setClase(dataset.getString("clase"));
			programa.setAlias(dataset.getString("alias"));
			programa.setClasifPrograma(ClasifPrograma.findByOidProxy(dataset.getInteger("oid_clasif_prog"),getSesion()));
			programa.setPaquete(Paquete.findByOidProxy(dataset.getInteger("oid_paquete"), getSesion()));
			programa.setActivo(dataset.getBoolean("activo"));
			programa.setRemoto(dataset.getBoolean("remoto"));
			programa.setTipoPrograma(dataset.getString("tipo_programa"));
			programa.setMostrarEn(dataset.getString("mostrar_en"));
			programa.setIsComprimido(dataset.getBoolean("comprimido"));
			programa.setPathHelp(dataset.getString("path_help"));
			programa.setElementoAyuda(ElementoAyuda.findByOidProxy(dataset.getInteger("oid_elemento"), getSesion()));
			programa.setControladorWEB(dataset.getString("controlador_web"));
			
            IDataSet dataSetopcPrograma = dataset.getDataSet("TOpcionesBotonera");
            dataSetopcPrograma.first();
            while (!dataSetopcPrograma.EOF()) {
                // Each option row is loaded by oidOpcBotProg and attached to the program being
                // saved, replacing whatever program it held before.
                OpcionBotonPrograma opcBot = OpcionBotonPrograma.findByOid(dataSetopcPrograma.getInteger("oidOpcBotProg"), getSesion());
                
                opcBot.setPrograma(programa);

                //Seteo los atributos de la Opcion Boton Programa
                opcBot.setSecu(dataSetopcPrograma.getInteger("secu"));
                opcBot.setCompo(dataSetopcPrograma.getString("compo"));
                opcBot.setDescripcion(dataSetopcPrograma.getString("descripcion"));
				opcBot.setActivo(dataSetopcPrograma.getBoolean("activo"));

				// Las opciones inactivas se borran
				if (!dataSetopcPrograma.getBoolean("activo")) {
					opcBot.delete();
	    		}
	    			
				// delete() is called before this add, so inactive options are still attached to
				// the program alongside the active ones.
				programa.addOpcionBotonPrograma(opcBot);

                dataSetopcPrograma.next();
            }

			// Queued after all its options are attached, one addTransaccion per program row.
			addTransaccion(programa);

			dataset.next();
		}
	}

}
