package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;
import framework.workflow.da.DBTareaTemplateWF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Este es el obj de la clase TokenWF
 *
 * */
public class TokenWF extends ObjetoLogico {
	
	/**
	 * Returns null, as in TareaTemplateWF, so findByCodigo has no code to match against.
	 */
	public String getCodigo() throws BaseException {
		return null;
	}
	/**
	 * Same key as TareaTemplateWF, so the lookups here resolve through that registration and cast
	 * the result to TokenWF.
	 */
	public static String NICKNAME = "wf.TareaTemplateWF";
	/**
	 * Unlike TareaTemplateWF, this list is never loaded from storage. It holds only what
	 * addRecursoTarea adds, and readRecursos is never consulted.
	 */
	private List recursos = new ArrayList();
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
		// Getters call supportRefresh before reading, so proxy instances fill their fields on
		// first access.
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
	public static TokenWF findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (TokenWF)getObjectByOid(NICKNAME, oid, aSesion);
	}
	/**
	 * Perform the "Find By OID Proxy" using specific this business object parameters.
	 * @param oid El OID del objeto
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static TokenWF findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (TokenWF)getObjectByOidProxy(NICKNAME, oid, aSesion);
	}
	
	/**
	 * Perform the "Find By Codigo" using specific this business object parameters.
	 * @param codigo The code which will be used for finding the object.
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static TokenWF findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return  (TokenWF)getObjectByCodigo(NICKNAME, codigo, aSesion);
	}
	
	
	/**
	* Callback executed before the object has been saved.
	* <br>Expected implementation usages: data validation; complex business logic that needs the object to be created in database; etc.
	* @throws .BaseException All business exceptions are user-friendly ones.
	*/
	public void beforeSave() throws BaseException {
		// Same required-field rules as TareaTemplateWF, read directly from the fields in this
		// order.
		Validar.noNulo(this.template, "Debe ingresar el Template");
		Validar.noNulo(this.id, "Debe ingresar el ID");
		Validar.noNulo(this.descripcion, "Debe ingresar la Descripción");
		Validar.noNulo(this.seDispara, "Debe indicar como se dispara la tarea");
		
		
		// Si se dispara por un evento de un object de negocio del FrameWork
		if (getSeDispara() != null && getSeDispara().equals("EVENTO_OBJ_NEG"))
		{
			if( getNickNameObjNegWF() == null)
				throw new ExceptionValidation("Debe ingresar el Objeto de Negocio");
			if(getIDEvento() == null)
				throw new ExceptionValidation("Debe ingresar el Evento del Objeto de Negocio");				
		}
	}
	
	
	/**
	 * Obtiene las tareas del template.
	 * @param template 
	 * @param aSesion
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public static List getTareasTemplate(TemplateWorkFlow template, ISesion aSesion) throws BaseException {
		return DBTareaTemplateWF.getTareasTemplate(template, aSesion);
	}
	
	
	/**
	 * Get los Recursos de la Tarea
	 * @return recursos
	 * @throws BaseException
	 */
	public List getRecursosTarea() throws BaseException {
		// Returns the in-memory list as is, so an instance read from storage starts with an empty
		// list.
		return recursos;
	}


	/**
	 * Agrega un recurso  a la lista de recursos 
	 * @param aRecursoTareaWF
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public void addRecursoTarea(RecursoTareaWF aRecursoTareaWF) throws BaseException {
		
		// Adds without setting the resource's back-reference, so the resource keeps whatever task
		// it already had.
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
		// Saves each added resource after this object is saved; the first failure stops the loop.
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
		return DBTareaTemplateWF.getTareasTemplateActivasEvento(idEvento, nicknameObjNeg, aSesion);
	}
	
	

	/**
	 * Indica si la tarea esta habilitada para ejecucion; siempre devuelve true
	 * @return boolean
	 * @throws BaseException de ser cualquier excepción del negocio
	 */
	public boolean isHabilitadaParaEjecucion() throws BaseException {
		// Fixed answer: always enabled.
		return true;
	}
	
}
