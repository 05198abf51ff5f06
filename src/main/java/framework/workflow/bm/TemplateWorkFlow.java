package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Este es el obj de la clase TemplateWorkFlow
 *
 * */
public class TemplateWorkFlow extends ObjetoLogico {
	
	// ############ Listas
	// ########################
		// Estados
	private List estadosTemplate = new ArrayList();
	/**
	 * The three read flags work like readRecursos in TareaTemplateWF: each list is loaded from
	 * storage at most once per instance, on the first call to its getter.
	 */
	private boolean readEstadosTemplate =true;
		// Tareas
	private List tareasTemplate = new ArrayList();
	private boolean readTareasTemplate =true;
	// Arcos
	private List arcosTemplate = new ArrayList();
	private boolean readArcosTemplate =true;
	
	
	
	
	/**
	 * Primitive field, so its default is false and it is never null here. The Validar.noNulo check
	 * in beforeSave therefore sees an autoboxed value.
	 */
	private boolean habilitarUso;
	public static String NICKNAME = "wf.TemplateWorkFlow";
	private String codigo;
	private String descripcion;
	private String modulo_wf;
	private Boolean activo;
	
	/**
	 * Get el codigo
	 * @return codigo
	 * @throws BaseException
	 */
	public String getCodigo() throws BaseException {
		this.supportRefresh();
		return this.codigo;
	}

	/**
	 * Set el codigo
	 * @param aCodigo
	 */
	public void setCodigo(String aCodigo) {
		this.codigo = aCodigo;
	}
	
	
	/**
	 * Get el habilitarUso
	 * @return habilitarUso
	 * @throws BaseException
	 */
	public Boolean isHabilitarUso() throws BaseException {
		this.supportRefresh();
		// Autoboxes the primitive; the result is never null.
		return this.habilitarUso;
	}

	/**
	 * Set el habilitarUso
	 * @param aHabilitarUso
	 */
	public void setHabilitarUso(Boolean aHabilitarUso) {
		this.habilitarUso = aHabilitarUso;
	}
	

	/**
	 * Get la descripcion
	 * @return descripcion
	 * @throws BaseException
	 */
	public String getDescripcion() throws BaseException {
		this.supportRefresh();
		return this.descripcion;
	}

	/**
	 * Set la descripcion
	 * @param ADescripcion
	 */
	public void setDescripcion(String ADescripcion) {
		this.descripcion = ADescripcion;
	}

	/**
	 * Get el modulo_wf
	 * @return modulo_wf
	 * @throws BaseException
	 */
	public String getModulo_wf() throws BaseException {
		this.supportRefresh();
		return this.modulo_wf;
	}

	/**
	 * Set el modulo_wf
	 * @param AModulo_wf
	 */
	public void setModulo_wf(String AModulo_wf) {
		this.modulo_wf = AModulo_wf;
	}

	/**
	 * Get el activo
	 * @return activo
	 * @throws BaseException
	 */
	public Boolean isActivo() throws BaseException {
		this.supportRefresh();
		return this.activo;
	}

	/**
	 * Set el activo
	 * @param AActivo
	 */
	public void setActivo(Boolean AActivo) {
		this.activo = AActivo;
	}

	

	public String getNickName(){
		return NICKNAME;
	}
	
	
	/**
	 * Perform the "Find By OID" using specific this business object parameters.
	 * @param oid El OID del objeto
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static TemplateWorkFlow findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (TemplateWorkFlow)getObjectByOid(NICKNAME, oid, aSesion);
	}
	/**
	 * Perform the "Find By OID Proxy" using specific this business object parameters.
	 * @param oid El OID del objeto
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static TemplateWorkFlow findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (TemplateWorkFlow)getObjectByOidProxy(NICKNAME, oid, aSesion);
	}
	
	/**
	 * Perform the "Find By Codigo" using specific this business object parameters.
	 * @param codigo The code which will be used for finding the object.
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static TemplateWorkFlow findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return  (TemplateWorkFlow)getObjectByCodigo(NICKNAME, codigo, aSesion);
	}
	
	
	/**
	* Callback executed before the object has been saved.
	* <br>Expected implementation usages: data validation; complex business logic that needs the object to be created in database; etc.
	* @throws .BaseException All business exceptions are user-friendly ones.
	*/
	public void beforeSave() throws BaseException {
		// Required fields, checked in this order; the first null one stops the save with its
		// message.
		Validar.noNulo(this.codigo, "Debe ingresar el código");
		Validar.noNulo(this.descripcion, "Debe ingresar la descripción");
		Validar.noNulo(this.modulo_wf, "Debe ingresar el Módulo");
		Validar.noNulo(this.habilitarUso, "Debe ingresar si se habilita o no el workflow");
	}
	
	
	/**
	 * Obtiene el Path del Diagrama Gráfico del WorkflowTemplate
	 * @param aSesion
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public static String getPathDiagramaWF( ISesion aSesion) throws BaseException
	{
		// Reads the diagram path from the PATH_DIAGRAMA_WF parameter. The returned parameter value
		// is dereferenced without a check.
		ValorParametro valorPath =ValorParametro.findByCodigoParametro("PATH_DIAGRAMA_WF", aSesion);
		return valorPath.getValorCadena();
	}
	
	
	/**
	 * Get los Estados del Template
	 * @return estadoTemplate
	 * @throws BaseException
	 */
	public List getEstadosTemplate() throws BaseException {
		if (readEstadosTemplate){
			List listaEstadosTemplate = EstadoTemplate.getEstadosTemplate(this, this.getSesion());
			this.estadosTemplate.addAll(listaEstadosTemplate);
			readEstadosTemplate = false;
		}
		return estadosTemplate;
	}

	/**
	 * Get las Tareas del Template
	 * @return tareaTemplate
	 * @throws BaseException
	 */
	public List getTareasTemplate() throws BaseException {
		// As with getRecursosTarea: the first call appends the stored tasks after any already
		// added with addTareaTemplate, and later calls return the same list.
		if (readTareasTemplate){
			List listaTareasTemplate = TareaTemplateWF.getTareasTemplate(this, this.getSesion());
			this.tareasTemplate.addAll(listaTareasTemplate);
			readTareasTemplate = false;
		}
		return tareasTemplate;
	}
	
	/**
	 * Get los Arcos del Template
	 * @return arcoTemplate
	 * @throws BaseException
	 */
	public List getArcosTemplate() throws BaseException {
		if (readArcosTemplate){
			List listaArcosTemplate = ArcoTemplateWF.getArcosTemplate(this, this.getSesion());
			this.arcosTemplate.addAll(listaArcosTemplate);
			readArcosTemplate = false;
		}
		return arcosTemplate;
	}
	
	
	/**
	 * Agrega un estado Template a la lista de Estados 
	 * @param aEstadoTemplate
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public void addEstadoTemplate(EstadoTemplate aEstadoTemplate) throws BaseException {
		// Each add method sets the back-reference to this template before adding the child, so the
		// child's beforeSave check of its template passes when afterSave saves it.
		aEstadoTemplate.setTemplate(this);
		this.estadosTemplate.add(aEstadoTemplate);
	}

	
	/**
	 * Agrega un arco a la lista de Arcos 
	 * @param aArcoTemplate
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public void addArcoTemplate(ArcoTemplateWF aArcoTemplate) throws BaseException {
		aArcoTemplate.setTemplate(this);
		this.arcosTemplate.add(aArcoTemplate);
	}
	
	
	/**
	 * Agrega una tarea a la lista de Tareas 
	 * @param aTareaTemplate
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public void addTareaTemplate(TareaTemplateWF aTareaTemplate) throws BaseException {
		aTareaTemplate.setTemplate(this);
		this.tareasTemplate.add(aTareaTemplate);
	}
	
	
	
	
	/**
	* Callback executed after the object has been saved.
	* <br>Expected implementation usages: data validation; complex business logic that needs the object to be created in database; etc.
	* @throws .BaseException All business exceptions are user-friendly ones.
	*/
	public void afterSave() throws BaseException {
		
		
		//##########################################
		//Itero los estados template y los guarda
		
		Iterator iterEstadosTemplate = this.estadosTemplate.iterator();
		// Children are saved after the template itself, in the order states, tasks, arcs. Each
		// child is saved with a persisted template, and arcs come after the states and tasks. A
		// thrown BaseException stops the remaining saves.
		while (iterEstadosTemplate.hasNext()){
				EstadoTemplate estadoTemplate = (EstadoTemplate) iterEstadosTemplate.next();
				//Guarda el mismo usando el frame
				estadoTemplate.save();
				estadoTemplate = null;
		}
		iterEstadosTemplate = null;
		
		//##########################################
		//Itero las Tareas template y los guarda
		
		Iterator iterTareasTemplate = this.tareasTemplate.iterator();
		while (iterTareasTemplate.hasNext()){
				// Saving a task in turn runs its own afterSave, which saves that task's resources.
				TareaTemplateWF tareaTemplate = (TareaTemplateWF) iterTareasTemplate.next();
				//Guarda el mismo usando el frame
				tareaTemplate.save();
				tareaTemplate = null;
		}
		iterTareasTemplate = null;
		
		//##########################################
		//Itero los arcos template y los guarda
		
		Iterator iterArcosTemplate = this.arcosTemplate.iterator();
		while (iterArcosTemplate.hasNext()){
				ArcoTemplateWF arcoTemplate = (ArcoTemplateWF) iterArcosTemplate.next();
				//Guarda el mismo usando el frame
				arcoTemplate.save();
				arcoTemplate = null;
		}
		iterArcosTemplate = null;
		
		
	}
	
	
	
}
