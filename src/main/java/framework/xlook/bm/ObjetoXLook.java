package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.op.IMotorInternoXLook;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * Operations, presentations and preFormSearch load from the session the first time their getter is
 * called and are cached afterwards. The add methods append to the same lists, and afterSave saves
 * whatever they hold.
 */
public class ObjetoXLook extends ObjetoLogico {
	private List operacionesXLook;
	private boolean readOperXLook;
	private List presentaciones;
	private boolean readPresentaciones;
	private List preFormSearch;
	private boolean readPreFormSearch;
	private FiltroVista filtroVista;
	private TablaXLook tablaXLook = null;
	private IMotorInternoXLook motorInternoXLook;
	/**
	 * @param aFiltroVista
	 * @throws BaseException
	 */
	public void setFiltroVista(FiltroVista aFiltroVista) throws BaseException {
		this.filtroVista = aFiltroVista;
	}

	public FiltroVista getFiltroVista() throws BaseException {
		return filtroVista;
	}

	private ListaFiltrosCampoUsuario listaFiltrosUsuario;
	/**
	 * @param aMotorInternoXLook
	 * @throws BaseException
	 */
	public void setMotorInternoXLook(IMotorInternoXLook aMotorInternoXLook) throws BaseException {
		this.motorInternoXLook = aMotorInternoXLook;
	}

	/**
	 * The code is the description; this class has no separate code field.
	 */
	public String getCodigo() throws BaseException {
		return getDescripcion();
	}

	/**
	 * PROPERTIES CONSTANTS
	 */
	public static String NICKNAME = "xl.ObjetoXlook";

	/**
	 * CONSTANTES
	 */
	public static final String TIPO_VISTA = "VISTA";

	/**
	 * ATRIBUTOS
	 */
	private String descripcion;
	private String tipo;
	private Vista vista;
	private Boolean activo;
	private String archivoIcono;


	/**
	 * CONSTRUCTORES
	 */
	public ObjetoXLook() {
		operacionesXLook = new ArrayList();
		readOperXLook = true;
		presentaciones = new ArrayList();
		readPresentaciones = true;
		preFormSearch = new ArrayList();
		readPreFormSearch = true;
	    tablaXLook = null;
	    listaFiltrosUsuario = new ListaFiltrosCampoUsuario();
	}

	/**
	 * PROPIETARIOS
	 * @throws BaseException 
	 */
	
	public String getDescripcion() throws BaseException {
		// Each persistent getter calls supportRefresh before reading its field; the setters do
		// not.
		supportRefresh();
		return descripcion;
	}
	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}
	public String getArchivoIcono() throws BaseException {
		supportRefresh();
		return archivoIcono;
	}
	public void setArchivoIcono(String aArchivoIcono) {
		archivoIcono = aArchivoIcono;
	}
	public String getTipo() throws BaseException {
		supportRefresh();
		return tipo;
	}
	public void setTipo(String aTipo) {
		tipo = aTipo;
	}
	public Vista getVista() throws BaseException {
		supportRefresh();
		return vista;
	}
	public void setVista(Vista aVista) {
		vista = aVista;
	}
	public Boolean isActivo() throws BaseException {
		supportRefresh();
		return activo;
	}
	public void setActivo(Boolean aActivo) {
		activo = aActivo;
	}
	/**
	 * Implements Object
	 * Implements ObjetoLogico
	 */
	public String getNickName() {
		return NICKNAME;
	}

	/**
	 * Métodos de negocio
	 */
	public static ObjetoXLook findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (ObjetoXLook)ObjetoLogico.getObjectByOid(NICKNAME,oid, aSesion);
	}
	public static ObjetoXLook findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (ObjetoXLook)ObjetoLogico.getObjectByOidProxy(NICKNAME,oid, aSesion);
	}
	public static ObjetoXLook findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (ObjetoXLook)ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	}
	public void beforeSave() throws BaseException {
		// Realiza las validaciones del objeto, esté o no relacionado con la interface

		Validar.noNulo(descripcion,"Debe ingresar la Descripción");
		Validar.noNulo(tipo,"Debe ingresar el Nro. de Orden");
		Validar.noNulo(archivoIcono,"Debe ingresar el Nombre de Archivo");
	}

	/** Genera un hashtable con las cadenas que pueden utilizarse como tipos de objetos xlook
	* @return
	* @throws BaseException
	 */
	public static Hashtable getTiposObjXlook() throws BaseException{
		Hashtable listas = new Hashtable();
		listas.put(ObjetoXLook.TIPO_VISTA,"Vista");
		return listas;
   }

	/** Propietario listaOperacionesXLook
	 * @return
	 * @throws BaseException
	 */
	public List getOperacionesXLook() throws BaseException {
		// The flag is cleared after the first load, so later calls return the cached list. Items
		// added before the first call stay in the list, and the loaded ones are appended after
		// them.
		if (readOperXLook){
		  List listaOperXLook = OperacionXLook.getOperacionesXLook(this, getSesion());
		  operacionesXLook.addAll(listaOperXLook);
		  readOperXLook = false;
		}
		return operacionesXLook;
	}
	/** Propietario presentaciones
	 * @return
	 * @throws BaseException
	 */
	public List getPresentaciones() throws BaseException {
		if (readPresentaciones){
		  List listaPresentaciones = PresentacionXLook.getPresentaciones(this, getSesion());
		  presentaciones.addAll(listaPresentaciones);
		  readPresentaciones = false;
		}
		return presentaciones;
	}

	/**
	 * @return Returns the preFormSearch.
	 * @throws BaseException
	 */
	public List getPreFormSearch() throws BaseException {
		if (readPreFormSearch){
		  List listaPreFormSearch = PreFormSearch.getCamposByObjXLook(this, getSesion());
		  preFormSearch.addAll(listaPreFormSearch);
		  readPreFormSearch = false;
		}
		return preFormSearch;
	}
	/**
	 * @param operacionXLook
	 * @throws BaseException
	 */
	public void addOperacionXLook(OperacionXLook operacionXLook) throws BaseException {
		// Sets the back-reference to this object. The operation is saved only when afterSave runs.
		operacionXLook.setObjeto_xlook(this);
		operacionesXLook.add(operacionXLook);
	}
	/**
	 * @param aPreFormSearch
	 * @throws BaseException 
	 */
	public void addPreFormSearch(PreFormSearch aPreFormSearch) throws BaseException {
		aPreFormSearch.setObjeto_xlook(this);
		preFormSearch.add(aPreFormSearch);
	}
	/**
	 * @param aPresentacion
	 * @throws BaseException 
	 */
	public void addPresentacion(PresentacionXLook aPresentacion) throws BaseException {
		aPresentacion.setObj_xlook(this);
		presentaciones.add(aPresentacion);
	}
	/** Propietario tablasXLook. Puede venir de una o mas tablas
	 * @return
	 * @throws BaseException
	 */
	public List getTablasXLook() throws BaseException {
		return null;
	}
	/** Retorna true si el objeto es vista
	 * 	
	 * @return
	 * @throws BaseException
	 */
	public boolean isTipoVista() throws BaseException{
		// Compares tipo with TIPO_VISTA, so tipo must not be null.
		return getTipo().equals(ObjetoXLook.TIPO_VISTA);
	}
   
	/** Retorna la lista de campos que componen el objeto xlook
	 * @return
	 * @throws BaseException
	 */
	public List getCamposXLook() throws BaseException {
		// Requires vista and its select to be set.
		return getVista().getSelect().getFields();
	}
	/**
	 * Guarda las operaciones, presentaciones y preFormSearch asociadas
	 */
	public void afterSave() throws BaseException {
		// Colgar operaciones XLook
		Iterator iterOperacionesXLook = operacionesXLook.iterator();
		// Only items already in memory are saved. A list whose getter was never called holds just
		// the items added through the add methods.
		while (iterOperacionesXLook.hasNext()){
			OperacionXLook operacionXLook = (OperacionXLook)iterOperacionesXLook.next();
		    operacionXLook.save();
		    operacionXLook = null;
		}
		iterOperacionesXLook = null;
		// Colgar presentaciones XLook
		Iterator iterPresentacionesXLook = presentaciones.iterator();
		while (iterPresentacionesXLook.hasNext()){
			PresentacionXLook presentacionXLook = (PresentacionXLook)iterPresentacionesXLook.next();
			presentacionXLook.save();
			presentacionXLook = null;
		}
		iterPresentacionesXLook = null;
		// Colgar preFormSearch
		Iterator iterPreFormSearch= preFormSearch.iterator();
		while (iterPreFormSearch.hasNext()){
			PreFormSearch preFormSearch = (PreFormSearch)iterPreFormSearch.next();
			preFormSearch.save();
			preFormSearch = null;
		}
		iterPreFormSearch = null;
	}

	/**
	 * Arma la consulta completa y la transforma en un resultset. Luego lo cuelga en la tabla
	 * @throws BaseException 
	 * 
	 */
	public int generarConsultaEnTabla(TablaXLook aTablaXLook) throws BaseException {
		// The table is stored on this object before delegating, and motorInternoXLook must have
		// been set beforehand.
		this.tablaXLook = aTablaXLook;
		return motorInternoXLook.generarConsultaEnTabla(aTablaXLook);
	}

	/**
	 * Prepara el objeto para realizar la consulta con un prepared statement
	 * @throws BaseException 
	 * 
	 */
	public IConsultaObjXLookPreparada prepararConsulta() throws BaseException {
		return motorInternoXLook.prepararConsulta();
	}

	/**
	 * @return
	 * @throws BaseException
	 */
	public ListaFiltrosCampoUsuario getListaFiltrosUsuario() throws BaseException {
		return listaFiltrosUsuario;
	}

	/** Retorna la presentación que se debe utilizar por defecto
	 * for a objeto en particular
	 * @return
	 * @throws BaseException
	 */
	public PresentacionXLook getPresentacionXLookDefault() throws BaseException{
		// Returns the first presentation flagged as default, or null if there is none. Calling
		// this triggers the lazy load of presentations.
		PresentacionXLook presentacionDefault = null;
		Iterator iterPresentaciones = getPresentaciones().iterator();
		while (iterPresentaciones.hasNext()){
			PresentacionXLook presentacionXLook = (PresentacionXLook)iterPresentaciones.next();
			if (presentacionXLook.isUsar_por_defecto()){
				presentacionDefault = presentacionXLook;
				break;
			}
		}
		return presentacionDefault; 
  } 

	public ListaFieldXLook getListaFieldXLook(TablaXLook tablaXlook) throws BaseException, SQLException {

		Select select = this.getVista().getSelect();
		return select.getListaFieldsXLook(tablaXlook.getNombreTabla(),getSesion());
	}

	public List getDataSetsConsulta(TablaXLook tablaXLook) throws BaseException {

		List listaDataSets = new ArrayList();
		IDataSet dsPrincipal;
		// ***** DataSet Principal *****
		try {
			ListaFieldXLook listaField = getListaFieldXLook(tablaXLook);
			dsPrincipal = getDataSetPrincipalXLook(listaField);
			// The list holds the same dataset object, so the rows filled in afterwards appear in
			// the returned list.
			listaDataSets.add(dsPrincipal);
			llenarDataSet(dsPrincipal,listaField,tablaXLook);
			return listaDataSets;
		} catch (Exception e) {
			throw new ExceptionValidation(null, e.getMessage());
		}


	}

	private void llenarDataSet(IDataSet dsPrincipal,ListaFieldXLook listaField, TablaXLook tablaXLook) throws BaseException{
		try{	
			// Next: know the fields returned
			int cant = listaField.getCantidad();
			 // Next: Get the required fields through prepared statement
            String sql = framework.xlook.bm.Select.getSelectAll(tablaXLook.getNombreTabla());
            PreparedStatement qSQL = getSesion().getConexionBD().prepareStatement(sql);
			// Next: Execute prepared statement
            ResultSet rs = qSQL.executeQuery();
            // Next: Move through resultset and set values to dataset
            while (rs.next()){
	            // Result set column i (1-based) is read into field i-1 of listaField, so the
	            // column order of the SELECT must match the order of the list.
	            dsPrincipal.append();
	            //Set fields values
	            for (int i = 1;i<=cant;i++){
	            	FieldXLook fieldXlook = listaField.getFieldXLook(i-1);
	            	// Integer and string fields are checked first, then TIMESTAMP and DOUBLE. A
	            	// field of any other type is left unset in the row.
	            	if (fieldXlook.isEntero()){
	            		dsPrincipal.fieldValue(fieldXlook.getFieldName(),rs.getInt(i));
	            	} else if (fieldXlook.isString()){
	            		dsPrincipal.fieldValue(fieldXlook.getFieldName(),rs.getString(i));
	            	} else if (fieldXlook.getTipoCampo() == java.sql.Types.TIMESTAMP){
	            		dsPrincipal.fieldValue(fieldXlook.getFieldName(),rs.getTimestamp(i));
	            	} else if (fieldXlook.getTipoCampo() == java.sql.Types.DOUBLE){
	            		dsPrincipal.fieldValue(fieldXlook.getFieldName(),rs.getDouble(i));
	            	}
	            }
            }
            rs.close();
            qSQL.close();
		} catch (Exception e){
			throw new ExceptionValidation(null,e.getMessage());
		}


	}

	private IDataSet getDataSetPrincipalXLook(ListaFieldXLook listaFields)
		throws BaseException, SQLException {

		//********* Creation phase begin ******************

		//Inicializar 
		IDataSet dataset;
		dataset = new TDataSet();
		dataset.create("TConsultaObjXLook");
		int i = listaFields.getCantidad();
		// Defines one dataset field per FieldXLook, in list order, with its type and length.
		for (int j = 0; j < i; j++) {
			FieldXLook fieldXLook = listaFields.getFieldXLook(j);
			dataset.fieldDef(
				new framework.request.bl.Tablas.Field(
					fieldXLook.getFieldName(),
					fieldXLook.getTipo(),
					fieldXLook.getLongitud()));
		}

		//********* Creation phase end *********************

		return dataset;
	}
}
