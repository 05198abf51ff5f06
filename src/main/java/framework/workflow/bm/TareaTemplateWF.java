package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.workflow.da.DBTareaTemplateWF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Este es el obj de la clase TareaTemplateWF
 *
 * */
public class TareaTemplateWF extends ObjetoLogico {
	
	/**
	 * Always returns null, so findByCodigo has no code of its own to match this task against;
	 * tasks are found by OID, by template or by event instead.
	 */
	public String getCodigo() throws BaseException {
		return null;
	}
	/**
	 * Key the persistence layer uses to resolve this class; findByOid, findByOidProxy and
	 * findByCodigo all pass it to the lookup.
	 */
	public static String NICKNAME = "wf.TareaTemplateWF";
	/**
	 * In-memory resource list. It holds resources added through addRecursoTarea and, after the
	 * first call to getRecursosTarea, the ones read from storage. afterSave saves everything in
	 * it.
	 */
	private List recursos = new ArrayList();
	/**
	 * True until getRecursosTarea has loaded from storage once; after that the list is never read
	 * again for this instance.
	 */
	private boolean readRecursos =true;
	//template
	private TemplateWorkFlow template;
	
	private Integer id;
	private String descripcion;
	private String observacion;
	private Boolean activo;
	private String seDispara;
	private String idEvento;
	private String nicknameObjNeg;
	private Double duracionAproximada;
	private UnidadMedidaTiempoWF umTiempoWF;
	private Boolean generarCaso;
	
	/**
	 * Get el template
	 * @return template
	 * @throws BaseException
	 */
	public TemplateWorkFlow getTemplate() throws BaseException {
		// Each getter calls supportRefresh before reading its field, so a proxy loaded by
		// findByOidProxy can fill its fields on first access. Setters skip this and write the
		// field directly.
		this.supportRefresh();
		return this.template;
	}

	/**
	 * Set el template
	 * @param ATemplate
	 */
	public void setTemplate(TemplateWorkFlow ATemplate) {
		this.template = ATemplate;
	}

	
	/**
	 * Get el UM del Tiempo
	 * @return umTiempoWF
	 * @throws BaseException
	 */
	public UnidadMedidaTiempoWF getUMTimepoWF() throws BaseException {
		this.supportRefresh();
		return this.umTiempoWF;
	}

	/**
	 * Set el UM del Tiempo
	 * @param AUMTiempoWF
	 */
	public void setUMTiempoWF(UnidadMedidaTiempoWF AUMTiempoWF) {
		this.umTiempoWF = AUMTiempoWF;
	}
	
	/**
	 * Get la Duracion Aproximada
	 * @return duracionAproximada
	 * @throws BaseException
	 */
	public Double getDuracionAproximada() throws BaseException {
		this.supportRefresh();
		return this.duracionAproximada;
	}

	/**
	 * Set la Duracion Aproximada
	 * @param ADuracionAproximada
	 */
	public void setDuracionAproximada(Double ADuracionAproximada) {
		this.duracionAproximada = ADuracionAproximada;
	}
	
	
	/**
	 * Get la si se genera el caso si se ejecutó la tarea
	 * @return generarCaso
	 * @throws BaseException
	 */
	public Boolean isGenerarCaso() throws BaseException {
		this.supportRefresh();
		return this.generarCaso;
	}

	/**
	 * Set si se genera el caso si se ejecutó la tarea
	 * @param AGenerarCaso
	 */
	public void setGenerarCaso(Boolean AGenerarCaso) {
		this.generarCaso = AGenerarCaso;
	}

	
	/**
	 * Get como se disparar la tarea
	 * @return seDispara
	 * @throws BaseException
	 */
	public String getSeDispara() throws BaseException {
		this.supportRefresh();
		return this.seDispara;
	}

	/**
	 * Set como se dispar la tarea
	 * @param ASeDispara
	 */
	public void setSeDispara(String ASeDispara) {
		this.seDispara = ASeDispara;
	}
	
	
	/**
	 * Get NickName del Obj de Neg
	 * @return nicknameObjNeg
	 * @throws BaseException
	 */
	public String getNickNameObjNegWF() throws BaseException {
		this.supportRefresh();
		return this.nicknameObjNeg;
	}

	/**
	 * Set NickName del Obj de Neg
	 * @param ANickNameObjNeg
	 */
	public void setNickNameObjNegWF(String ANickNameObjNeg) {
		this.nicknameObjNeg = ANickNameObjNeg;
	}
	

	/**
	 * Get el id Evento
	 * @return idEvento
	 * @throws BaseException
	 */
	public String getIDEvento() throws BaseException {
		this.supportRefresh();
		return this.idEvento;
	}

	/**
	 * Set el id Evento
	 * @param AIDEvento
	 */
	public void setIDEvento(String AIDEvento) {
		this.idEvento = AIDEvento;
	}
	

	/**
	 * Get el id
	 * @return id
	 * @throws BaseException
	 */
	public Integer getId() throws BaseException {
		this.supportRefresh();
		return this.id;
	}

	/**
	 * Set el id
	 * @param AId
	 */
	public void setId(Integer AId) {
		this.id = AId;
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
	 * Get la observacion
	 * @return observacion
	 * @throws BaseException
	 */
	public String getObservacion() throws BaseException {
		this.supportRefresh();
		return this.observacion;
	}

	/**
	 * Set la observacion
	 * @param AObservacion
	 */
	public void setObservacion(String AObservacion) {
		this.observacion = AObservacion;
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
	public static TareaTemplateWF findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (TareaTemplateWF)getObjectByOid(NICKNAME, oid, aSesion);
	}
	/**
	 * Perform the "Find By OID Proxy" using specific this business object parameters.
	 * @param oid El OID del objeto
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static TareaTemplateWF findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (TareaTemplateWF)getObjectByOidProxy(NICKNAME, oid, aSesion);
	}
	
	/**
	 * Perform the "Find By Codigo" using specific this business object parameters.
	 * @param codigo The code which will be used for finding the object.
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static TareaTemplateWF findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return  (TareaTemplateWF)getObjectByCodigo(NICKNAME, codigo, aSesion);
	}
	
	
	/**
	* Callback executed before the object has been saved.
	* <br>Expected implementation usages: data validation; complex business logic that needs the object to be created in database; etc.
	* @throws .BaseException All business exceptions are user-friendly ones.
	*/
	public void beforeSave() throws BaseException {
		// Fields are read directly here, without supportRefresh, so a proxy that has not been
		// refreshed fails on null fields. The checks run in this order and the first missing value
		// decides the message.
		Validar.noNulo(this.template, "Debe ingresar el Template");
		Validar.noNulo(this.id, "Debe ingresar el ID");
		Validar.noNulo(this.descripcion, "Debe ingresar la Descripción");
		Validar.noNulo(this.seDispara, "Debe indicar como se dispara la tarea");
		
		
		// Si se dispara por un evento de un object de negocio del FrameWork
		if (getSeDispara() != null && getSeDispara().equals("EVENTO_OBJ_NEG"))
		{
			Validar.noNulo(getNickNameObjNegWF(), "Debe ingresar el Objeto de Negocio");
			Validar.noNulo(getIDEvento(), "Debe ingresar el Evento del Objeto de Negocio");
		}
	}
	
	
	/**
	 * Obtiene las tareas del template.
	 * @param template 
	 * @param aSesion
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public static List getTareasTemplate(TemplateWorkFlow template, ISesion aSesion) throws BaseException {
		// Delegates to the data-access layer; the result is what callers such as
		// TemplateWorkFlow.getTareasTemplate append to their own lists.
		return DBTareaTemplateWF.getTareasTemplate(template, aSesion);
	}
	
	
	/**
	 * Get los Recursos de la Tarea
	 * @return recursos
	 * @throws BaseException
	 */
	public List getRecursosTarea() throws BaseException {
		// Lazy load on first call only. The stored resources are appended after any already added
		// with addRecursoTarea, so both end up in one list. Later calls return the same list
		// object, and changes to it are what afterSave persists.
		if (readRecursos){
			List listaRecursos = RecursoTareaWF.getRecursosTarea(this, this.getSesion());
			this.recursos.addAll(listaRecursos);
			readRecursos = false;
		}
		return recursos;
	}


	/**
	 * Agrega un recurso  a la lista de recursos 
	 * @param aRecursoTareaWF
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public void addRecursoTarea(RecursoTareaWF aRecursoTareaWF) throws BaseException {
		// Sets the back-reference before adding, so the resource points at this task when
		// afterSave saves it.
		aRecursoTareaWF.setTarea(this);
		this.recursos.add(aRecursoTareaWF);
	}
	
	/**
	* Callback executed after the object has been saved.
	* <br>Expected implementation usages: data validation; complex business logic that needs the object to be created in database; etc.
	* @throws .BaseException All business exceptions are user-friendly ones.
	*/
	public void afterSave() throws BaseException {
		
		
		//##########################################
		//Itero los recursos de la tarea
		
		Iterator iterRecursosTarea = this.recursos.iterator();
		// Runs after this task is saved, so each resource is saved with a persisted task. A
		// failing save throws BaseException and leaves the remaining resources unsaved.
		while (iterRecursosTarea.hasNext()){
				RecursoTareaWF recursoTarea = (RecursoTareaWF) iterRecursosTarea.next();
				//Guarda el mismo usando el frame
				recursoTarea.save();
				recursoTarea = null;
		}
		iterRecursosTarea = null;
		
	}
	
	
	
	/**
	 * Obtiene las tareas template activas para el evento y el objeto de negocio.
	 * @param idEvento
	 * @param nicknameObjNeg
	 * @param aSesion
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public static List getTareasTemplateActivasEvento(String idEvento, String nicknameObjNeg, ISesion aSesion) throws BaseException {
		// Lookup by event id and business-object nickname; which tasks count as active is decided
		// in the data-access layer.
		return DBTareaTemplateWF.getTareasTemplateActivasEvento(idEvento, nicknameObjNeg, aSesion);
	}
	
	

	/**
	 * Indica si la tarea esta habilitada para ejecucion; siempre devuelve true
	 * @return boolean
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public boolean isHabilitadaParaEjecucion() throws BaseException {
		// Fixed answer: every task is enabled regardless of its fields.
		return true;
	}
	
}
