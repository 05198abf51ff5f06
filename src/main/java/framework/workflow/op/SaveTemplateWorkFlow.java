/*
 * Saves whole workflow templates together with their nested parts from the TTemplateWorkFlow
 * dataset. Each template row carries child datasets for states, tasks and arcs, and each task row
 * carries its own resources dataset. Every object is loaded by OID, filled from its row, linked to
 * its parent, and attached with the parent's add method; inactive templates, states, tasks and
 * arcs also get delete called. The template, with all its children attached, is then registered as
 * one transaction.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.workflow.bm.ArcoTemplateWF;
import framework.workflow.bm.ClaseRecursoWF;
import framework.workflow.bm.EstadoTemplate;
import framework.workflow.bm.RecursoTareaWF;
import framework.workflow.bm.TareaTemplateWF;
import framework.workflow.bm.TemplateWorkFlow;
import framework.workflow.bm.UnidadMedidaTiempoWF;

public class SaveTemplateWorkFlow extends Operation {

	public SaveTemplateWorkFlow() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataset = mapaDatos.getDataSet("TTemplateWorkFlow");
		this.procesarRegistros(dataset);
	}

	private void procesarRegistros(IDataSet dataset) throws BaseException {
		dataset.first();
		while (!dataset.EOF()) {
			TemplateWorkFlow templateworkflow = TemplateWorkFlow.findByOid(dataset.getInteger("oid_template"),
					this.getSesion());
			templateworkflow.setOID(dataset.getInteger("oid_template"));
			templateworkflow.setCodigo(dataset.getString("codigo"));
			templateworkflow.setDescripcion(dataset.getString("descripcion"));
			templateworkflow.setModulo_wf(dataset.getString("modulo_wf"));
			templateworkflow.setActivo(dataset.getBoolean("activo"));
			// The enabled-for-use flag is read from the column uso_hab.
			templateworkflow.setHabilitarUso(dataset.getBoolean("uso_hab"));

			// delete is called as soon as the flag is read, yet the template keeps being filled
			// with children and is still registered as a transaction below.
			if (!templateworkflow.isActivo())
				templateworkflow.delete();

			// estados template
			IDataSet dsEstadosTemplate = dataset.getDataSet("TEstadosWorkFlow");
			// Nested datasets belong to the current template row, so they are rewound and walked
			// fully before moving to the next template.
			dsEstadosTemplate.first();
			while (!dsEstadosTemplate.EOF()) {
				EstadoTemplate estadoTemplate = EstadoTemplate.findByOid(dsEstadosTemplate.getInteger("oid_estado"),
						this.getSesion());
				// Each state is linked back to its template before being attached with
				// addEstadoTemplate, so both sides of the relation are set.
				estadoTemplate.setTemplate(templateworkflow);
				estadoTemplate.setDescripcion(dsEstadosTemplate.getString("descripcion"));
				estadoTemplate.setObservacion(dsEstadosTemplate.getString("observacion"));
				estadoTemplate.setId(dsEstadosTemplate.getInteger("id"));
				estadoTemplate.setActivo(dsEstadosTemplate.getBoolean("activo"));
				estadoTemplate.setEstadoFinal(dsEstadosTemplate.getBoolean("es_estado_final"));
				estadoTemplate.setEstadoInicial(dsEstadosTemplate.getBoolean("es_estado_inicial"));
				estadoTemplate.setSeCargaToken(dsEstadosTemplate.getString("se_carga"));
				estadoTemplate.setIDEventoCarga(dsEstadosTemplate.getString("id_evento"));
				estadoTemplate.setNickNameObjNegCarga(dsEstadosTemplate.getString("nickname_obj_neg"));

				if (!estadoTemplate.isActivo())
					estadoTemplate.delete();

				templateworkflow.addEstadoTemplate(estadoTemplate);
				dsEstadosTemplate.next();
			}

			// tareas template
			IDataSet dsTareasTemplate = dataset.getDataSet("TTareasWorkFlow");
			dsTareasTemplate.first();
			while (!dsTareasTemplate.EOF()) {
				TareaTemplateWF tareaTemplateWF = TareaTemplateWF.findByOid(dsTareasTemplate.getInteger("oid_tarea"),
						this.getSesion());
				tareaTemplateWF.setTemplate(templateworkflow);
				tareaTemplateWF.setDescripcion(dsTareasTemplate.getString("descripcion"));
				tareaTemplateWF.setObservacion(dsTareasTemplate.getString("observacion"));
				tareaTemplateWF.setId(dsTareasTemplate.getInteger("id"));
				tareaTemplateWF.setActivo(dsTareasTemplate.getBoolean("activo"));
				tareaTemplateWF.setSeDispara(dsTareasTemplate.getString("se_dispara"));
				tareaTemplateWF.setNickNameObjNegWF(dsTareasTemplate.getString("nickname_obj_neg"));
				tareaTemplateWF.setIDEvento(dsTareasTemplate.getString("id_evento"));

				tareaTemplateWF.setDuracionAproximada(dsTareasTemplate.getDouble("duracion_aprox"));
				// The time unit is linked by proxy lookup from oid_um_tiempo rather than loaded in
				// full.
				tareaTemplateWF.setUMTiempoWF(
						UnidadMedidaTiempoWF.findByOidProxy(dsTareasTemplate.getInteger("oid_um_tiempo"), getSesion()));

				tareaTemplateWF.setGenerarCaso(dsTareasTemplate.getBoolean("generar_caso"));

				if (!tareaTemplateWF.isActivo())
					tareaTemplateWF.delete();

				// RECURSOS
				IDataSet dsRecursos = dsTareasTemplate.getDataSet("TRecursos");
				dsRecursos.first();
				while (!dsRecursos.EOF()) {
					RecursoTareaWF recurso = RecursoTareaWF.findByOid(dsRecursos.getInteger("oid_recurso_tarea"),
							getSesion());
					recurso.setTarea(tareaTemplateWF);
					// Resource class and time unit are both linked by proxy lookups from their OID
					// columns.
					recurso.setClase_recurso(ClaseRecursoWF
							.findByOidProxy(dsRecursos.getInteger("oid_clase_recu_wf"), this.getSesion()));
					recurso.setDuracion_aprox(dsRecursos.getDouble("duracion_aprox"));
					recurso.setUnidad_tiempo(
							UnidadMedidaTiempoWF.findByOidProxy(dsRecursos.getInteger("oid_um_tiempo"), getSesion()));
					recurso.setActivo(dsRecursos.getBoolean("activo"));

					tareaTemplateWF.addRecursoTarea(recurso);
					dsRecursos.next();
				}

				// The task is attached only after its resources, so it reaches the template
				// already holding them.
				templateworkflow.addTareaTemplate(tareaTemplateWF);
				dsTareasTemplate.next();
			}

			// arco template
			IDataSet dsArcoWF = dataset.getDataSet("TArcoWorkFlow");
			dsArcoWF.first();
			while (!dsArcoWF.EOF()) {
				ArcoTemplateWF arcoTemplateWF = ArcoTemplateWF.findByOid(dsArcoWF.getInteger("oid_arco_template"),
						this.getSesion());
				arcoTemplateWF.setTemplate(templateworkflow);
				// Arcs join two nodes by id_origen and id_destino, with tipo_origen and
				// tipo_destino giving the kind of each end.
				arcoTemplateWF.setId_arco(dsArcoWF.getInteger("id_arco"));
				arcoTemplateWF.setId_origen(dsArcoWF.getInteger("id_origen"));
				arcoTemplateWF.setId_destino(dsArcoWF.getInteger("id_destino"));
				arcoTemplateWF.setTipo_origen(dsArcoWF.getString("tipo_origen"));
				arcoTemplateWF.setTipo_destino(dsArcoWF.getString("tipo_destino"));
				arcoTemplateWF.setDescripcion(dsArcoWF.getString("descripcion"));
				arcoTemplateWF.setObservacion(dsArcoWF.getString("observacion"));
				arcoTemplateWF.setActivo(dsArcoWF.getBoolean("activo"));

				if (!arcoTemplateWF.isActivo())
					arcoTemplateWF.delete();
				templateworkflow.addArcoTemplate(arcoTemplateWF);
				dsArcoWF.next();
			}

			// One transaction per template row carries the template together with the states,
			// tasks, resources and arcs attached above.
			this.addTransaccion(templateworkflow);
			dataset.next();
		}
	}

}
