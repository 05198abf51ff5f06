/*
 * Loads one workflow template, by internal id or code, together with its states, tasks, arcs and
 * the resources assigned to each task, and returns them as five separate tables. execute creates
 * all five empty tables first, then walks the template's collections, dropping inactive entries,
 * and appends one row per remaining entry through the matching cargarRegistro method. State, task
 * and arc rows carry oid_template, and resource rows carry oid_tarea, so they can be joined back
 * to the template and task rows. All five tables are passed to writeCliente whether or not the
 * template was found.
 */
package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.workflow.bm.ArcoTemplateWF;
import framework.workflow.bm.EstadoTemplate;
import framework.workflow.bm.RecursoTareaWF;
import framework.workflow.bm.TareaTemplateWF;
import framework.workflow.bm.TemplateWorkFlow;

import java.util.Iterator;

public class TraerTemplateWorkFlow extends Operation
{
	public void execute(MapDatos mapaDatos) throws BaseException 
	{
		TemplateWorkFlow  templateworkflow = null;
        // The oid key takes precedence; the template is looked up by codigo only when oid is
        // missing.
        if (mapaDatos.containsKey("oid")){
  		   Integer oid = mapaDatos.getInteger("oid");
		   templateworkflow = TemplateWorkFlow.findByOid(oid, getSesion());
        }else{
           String codigo = mapaDatos.getString("codigo");
		   templateworkflow = TemplateWorkFlow.findByCodigo(codigo, getSesion());
        }

        // The tables are built before the lookup result is checked, so an unknown template still
        // yields all five tables, just without rows.
        IDataSet datasetTemplateWorkFlow = getDataSetTemplateWorkFlow();
        IDataSet datasetEstadosTemplate  = getDataSetTemplateEstadosWorkFlow();
        IDataSet datasetTareasTemplate   = getDataSetTemplateTareasWorkFlow();
        IDataSet datasetArcosTemplate    = getDataSetTemplateArcosWorkFlow();
		IDataSet datasetRecursos         = getDataSetRecursosWorkFlow();

		if (templateworkflow != null) {
           cargarRegistroTemplateWorkFlow(datasetTemplateWorkFlow,templateworkflow.getOIDInteger(), templateworkflow.getCodigo(), templateworkflow.getDescripcion(),
                                                                  templateworkflow.getModulo_wf(), templateworkflow.isActivo(),templateworkflow.isHabilitarUso());

           // For example, a template with three states of which one is inactive produces two rows
           // in TEstadosWorkFlow, because the continue below skips the inactive one.
           Iterator iterEstadosTemplate = templateworkflow.getEstadosTemplate().iterator();
           while (iterEstadosTemplate.hasNext()) {
                EstadoTemplate estadoTemplate = (EstadoTemplate) iterEstadosTemplate.next();
                if (! estadoTemplate.isActivo()) continue;
                cargarRegistroEstadoTemplate(datasetEstadosTemplate, estadoTemplate);
			}

            Iterator iterTareasTemplate = templateworkflow.getTareasTemplate().iterator();
            while (iterTareasTemplate.hasNext()) {
                TareaTemplateWF tareaTemplate = (TareaTemplateWF) iterTareasTemplate.next();
                // Skipping an inactive task also skips its whole resource list, so active
                // resources of an inactive task never reach TRecursos.
                if (! tareaTemplate.isActivo()) continue;
                cargarRegistroTareaTemplate(datasetTareasTemplate, tareaTemplate);
				// Resources from all tasks are collected into one flat table rather than one table
				// per task; each row's oid_tarea identifies the task it belongs to.
				Iterator iterRecursos = tareaTemplate.getRecursosTarea().iterator();
    	        while (iterRecursos.hasNext()) {
	   				   RecursoTareaWF recursoTareaWF = (RecursoTareaWF) iterRecursos.next();
	   				   // Inactive resource assignments are filtered the same way as states, tasks
	   				   // and arcs.
	   				   if(! recursoTareaWF.isActivo()) continue;
					    cargarRegistroRecursoWorkFlow(datasetRecursos, recursoTareaWF);
				}
			}

             // Arcs are filtered only on their own activo flag, independently of whether the
             // states or tasks they connect were kept above.
             Iterator iterArcosTemplate = templateworkflow.getArcosTemplate().iterator();
            while (iterArcosTemplate.hasNext()) {
                ArcoTemplateWF arcoTemplate = (ArcoTemplateWF) iterArcosTemplate.next();
                if (! arcoTemplate.isActivo()) continue;
                cargarRegistroArcoTemplate(datasetArcosTemplate, arcoTemplate);
			}

		}

		// The tables are written in this order: template, states, tasks, arcs, then resources. The
		// resources table comes last even though it is filled inside the task loop.
		writeCliente(datasetTemplateWorkFlow);
        writeCliente(datasetEstadosTemplate);
        writeCliente(datasetTareasTemplate);
        writeCliente(datasetArcosTemplate);
		writeCliente(datasetRecursos);
  	}

  	/**
  	 * This header table gets at most one row, describing the template itself. Its uso_hab column
  	 * receives isHabilitarUso.
  	 */
  	private IDataSet getDataSetTemplateWorkFlow() 
  	{
        IDataSet dataset = new TDataSet();

        dataset.create("TTemplateWorkFlow");

        dataset.fieldDef(new Field("oid_template","Integer",0));
        dataset.fieldDef(new Field("codigo","String",50));
        dataset.fieldDef(new Field("descripcion","String",100));
        dataset.fieldDef(new Field("modulo_wf","String",20));
        dataset.fieldDef(new Field("activo","Boolean",0));
        dataset.fieldDef(new Field("uso_hab","Boolean",0));

        return dataset;
  	}

    /**
     * Besides oid_estado, each state row carries its own id from getId. It also has three text
     * columns, se_carga, id_evento and nickname_obj_neg, each declared with size 20.
     */
    private IDataSet getDataSetTemplateEstadosWorkFlow() 
    {
        IDataSet dataset = new TDataSet();

        dataset.create("TEstadosWorkFlow");

        dataset.fieldDef(new Field("oid_estado","Integer",0));
        dataset.fieldDef(new Field("oid_template","Integer",0));
        dataset.fieldDef(new Field("descripcion","String",100));
        dataset.fieldDef(new Field("observacion","String",255));
        dataset.fieldDef(new Field("id","Integer",0));
        dataset.fieldDef(new Field("activo","Boolean",0));
        dataset.fieldDef(new Field("es_estado_inicial","Boolean",0));
        dataset.fieldDef(new Field("es_estado_final","Boolean",0));
        dataset.fieldDef(new Field("se_carga","String",20));
        dataset.fieldDef(new Field("id_evento","String",20));
        dataset.fieldDef(new Field("nickname_obj_neg","String",20));

        return dataset;
   }

    /**
     * Task rows share the state table's key and text columns. Here se_dispara, nickname_obj_neg
     * and id_evento are declared with size 100 rather than 20, and duration, time-unit and
     * generar_caso columns are added.
     */
    private IDataSet getDataSetTemplateTareasWorkFlow() 
    {
        IDataSet dataset = new TDataSet();

        dataset.create("TTareasWorkFlow");

        dataset.fieldDef(new Field("oid_tarea","Integer",0));
        dataset.fieldDef(new Field("oid_template","Integer",0));
        dataset.fieldDef(new Field("descripcion","String",100));
        dataset.fieldDef(new Field("observacion","String",255));
        dataset.fieldDef(new Field("id","Integer",0));
        dataset.fieldDef(new Field("activo","Boolean",0));
        dataset.fieldDef(new Field("se_dispara","String",100));
        dataset.fieldDef(new Field("nickname_obj_neg","String",100));
        dataset.fieldDef(new Field("id_evento","String",100));
        dataset.fieldDef(new Field("duracion_aprox","Integer",0));
		dataset.fieldDef(new Field("oid_um_tiempo","Integer",0));
		dataset.fieldDef(new Field("generar_caso","Boolean",0));

        return dataset;
  	}

    /**
     * Each arc row records id_arco plus origin and destination ids, each paired with a text type
     * column, as returned by the ArcoTemplateWF getters.
     */
    private IDataSet getDataSetTemplateArcosWorkFlow() {
        IDataSet dataset = new TDataSet();

        dataset.create("TArcoWorkFlow");

        dataset.fieldDef(new Field("oid_arco_template","Integer",0));
        dataset.fieldDef(new Field("oid_template","Integer",0));
        dataset.fieldDef(new Field("id_arco","Integer",0));
        dataset.fieldDef(new Field("id_origen","Integer",0));
        dataset.fieldDef(new Field("id_destino","Integer",0));
        dataset.fieldDef(new Field("tipo_origen","String",20));
        dataset.fieldDef(new Field("tipo_destino","String",20));
        dataset.fieldDef(new Field("descripcion","String",100));
        dataset.fieldDef(new Field("observacion","String",255));
        dataset.fieldDef(new Field("activo","Boolean",0));

        return dataset;
  	}

    /**
     * duracion_aprox is declared as Currency here but as Integer in the task table, so the same
     * column name holds differently typed values in the two tables.
     */
    private IDataSet getDataSetRecursosWorkFlow() {
        IDataSet dataset = new TDataSet();
        dataset.create("TRecursos");
        dataset.fieldDef(new Field("oid_recurso_tarea","Integer",0));
        dataset.fieldDef(new Field("oid_tarea","Integer",0));
        dataset.fieldDef(new Field("oid_clase_recu_wf","Integer",0));
        dataset.fieldDef(new Field("cod_clase_recu_wf","String",50));
        dataset.fieldDef(new Field("desc_clase_recu_wf","String",100));
        dataset.fieldDef(new Field("duracion_aprox","Currency",0));
 		dataset.fieldDef(new Field("oid_um_tiempo","Integer",0));
        dataset.fieldDef(new Field("activo","Boolean",0));
		return dataset;
  	}

    /**
     * Fills one TRecursos row. Its oid_tarea comes from the resource's own getTarea link rather
     * than from the task loop variable in execute.
     */
    private void cargarRegistroRecursoWorkFlow(IDataSet dataset, RecursoTareaWF recurso) throws BaseException {
	    dataset.append();
    	dataset.fieldValue("oid_recurso_tarea",recurso.getOIDInteger());
    	dataset.fieldValue("oid_tarea",recurso.getTarea().getOIDInteger());
		// A resource without a class gets empty strings in its three class columns.
		if (recurso.getClase_recurso()!=null) {
		    dataset.fieldValue("oid_clase_recu_wf",recurso.getClase_recurso().getOIDInteger());
    		dataset.fieldValue("cod_clase_recu_wf",recurso.getClase_recurso().getCodigo());
    		dataset.fieldValue("desc_clase_recu_wf",recurso.getClase_recurso().getDescripcion());
		} else {
		    dataset.fieldValue("oid_clase_recu_wf","");
    		dataset.fieldValue("cod_clase_recu_wf","");
    		dataset.fieldValue("desc_clase_recu_wf","");
		}
    	dataset.fieldValue("duracion_aprox",recurso.getDuracion_aprox());
		// When getUnidad_tiempo returns null, the time-unit column falls back to an empty string
		// in the same way.
		if (recurso.getUnidad_tiempo()!=null) {
		    dataset.fieldValue("oid_um_tiempo",recurso.getUnidad_tiempo().getOIDInteger());
		} else {
		    dataset.fieldValue("oid_um_tiempo","");
		}
		dataset.fieldValue("activo",recurso.isActivo());
	}

    /**
     * Unlike the other loaders, this one takes values already extracted from the entity rather
     * than the entity itself, and it declares no BaseException.
     */
    private void cargarRegistroTemplateWorkFlow(IDataSet dataset, Integer oid_template, String codigo, String descripcion, String moduflo_wf, Boolean activo, Boolean habUso  ) {
        dataset.append();
        dataset.fieldValue("oid_template",oid_template);
        dataset.fieldValue("codigo",codigo);
        dataset.fieldValue("descripcion",descripcion);
        dataset.fieldValue("modulo_wf",moduflo_wf);
        dataset.fieldValue("activo",activo);
        dataset.fieldValue("uso_hab",habUso);
    }

    /**
     * Fills one TEstadosWorkFlow row. oid_template is read through estadoTemplate.getTemplate()
     * with no null check, so the state must be linked to a template.
     */
    private void cargarRegistroEstadoTemplate(IDataSet dataset, EstadoTemplate estadoTemplate) throws BaseException 
    {
        dataset.append();
        dataset.fieldValue("oid_estado",estadoTemplate.getOIDInteger());
        dataset.fieldValue("oid_template",estadoTemplate.getTemplate().getOIDInteger());
        dataset.fieldValue("descripcion",estadoTemplate.getDescripcion());
        dataset.fieldValue("observacion",estadoTemplate.getObservacion());
        dataset.fieldValue("id", estadoTemplate.getId());
        dataset.fieldValue("activo", estadoTemplate.isActivo());
        dataset.fieldValue("es_estado_inicial", estadoTemplate.esEstadoInicial());
        dataset.fieldValue("es_estado_final", estadoTemplate.esEstadoFinal());
	    dataset.fieldValue("se_carga", estadoTemplate.getSeCargaToken());
   	    dataset.fieldValue("id_evento", estadoTemplate.getIDEventoCarga());
        dataset.fieldValue("nickname_obj_neg", estadoTemplate.getNickNameObjNegCarga());

   }

    /**
     * Fills one TTareasWorkFlow row. Like the state loader, it dereferences getTemplate() without
     * a null check, while the time unit is optional.
     */
    private void cargarRegistroTareaTemplate(IDataSet dataset, TareaTemplateWF tarea) throws BaseException 
    {
        dataset.append();
        dataset.fieldValue("oid_tarea",tarea.getOIDInteger());
        dataset.fieldValue("oid_template",tarea.getTemplate().getOIDInteger());
        dataset.fieldValue("descripcion",tarea.getDescripcion());
        dataset.fieldValue("observacion",tarea.getObservacion());
        dataset.fieldValue("id", tarea.getId());
        dataset.fieldValue("activo", tarea.isActivo());
        dataset.fieldValue("se_dispara", tarea.getSeDispara());
        dataset.fieldValue("nickname_obj_neg",tarea.getNickNameObjNegWF());
        dataset.fieldValue("id_evento", tarea.getIDEvento());
        dataset.fieldValue("duracion_aprox", tarea.getDuracionAproximada());

        // A task with no time unit gets an empty string in oid_um_tiempo, matching the resource
        // loader's handling.
        if (tarea.getUMTimepoWF()!=null) {
          dataset.fieldValue("oid_um_tiempo",tarea.getUMTimepoWF().getOIDInteger());
        }else{
          dataset.fieldValue("oid_um_tiempo","");
	    }
		dataset.fieldValue("generar_caso", tarea.isGenerarCaso());
	}

    /**
     * Fills one TArcoWorkFlow row, copying the arc's fields unchanged; getTemplate() must return a
     * non-null template.
     */
    private void cargarRegistroArcoTemplate(IDataSet dataset, ArcoTemplateWF arco) throws BaseException 
    {
        dataset.append();
        dataset.fieldValue("oid_arco_template",arco.getOIDInteger());
        dataset.fieldValue("oid_template",arco.getTemplate().getOIDInteger());
        dataset.fieldValue("id_arco",arco.getId_arco());
        dataset.fieldValue("id_origen",arco.getId_origen());
        dataset.fieldValue("id_destino",arco.getId_destino());
        dataset.fieldValue("tipo_origen",arco.getTipo_origen());
        dataset.fieldValue("tipo_destino",arco.getTipo_destino());
        dataset.fieldValue("descripcion",arco.getDescripcion());
        dataset.fieldValue("observacion",arco.getObservacion());
        dataset.fieldValue("activo", arco.isActivo());
   }
}
