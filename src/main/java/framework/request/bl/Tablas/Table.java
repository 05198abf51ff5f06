/*
 * Holds an ordered list of Record rows with a cursor, a map of nested values, an attribute map
 * that also carries the table name, and a TableStructure of column definitions. first and next
 * move currentIndexRecord and the EOF/BOF flags, and the typed getters read from the row at that
 * index, so they need a positioned cursor. put sends Record values to the row list and any other
 * value to the nested map, while the fieldValue overloads write only to the attribute map. The
 * serializers render rows as CDATA text inside a TABLA element or as JSON-like text;
 * toStringBuffer and toJSONStringBuffer empty the row list while writing.
 */
package framework.request.bl.Tablas;

import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bl.Utils.Util;
import framework.applicarionServer.bm.Varios.Decimal;
import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionParameterNotFound;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.IMapRequest;
import framework.request.bl.XML.IDataSet;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.ServletOutputStream;

/**
 * Se usa para retornar los datos definidos por una tabla con sus respectivos valores.
 * 
 * - Administra los datos y el movimiento entre registros. 
 * - Puede ser convertida a XML y JSON.
 * - Soporta considerar una tabla como campo de un registro.
 */
public class Table implements IMapRequest, IDataSet , Cloneable{

	/**
	 * Both flags start true, so a new table reports EOF() before any navigation; only first, next
	 * and close change them.
	 */
	private boolean fEOF = true;
	private boolean fBOF = true;

	public String getTableName() throws BaseException {
		return (String)this.getAtribute("nombre");
	}	
	
	/**
	 * Cursor value meaning no current row; the cursor starts here, first on an empty table and
	 * close return to it, and getCurrentRecord maps it to null.
	 */
	private int POSICION_NO_DEFINIDA = -1;
	private TableStructure tableStructure = new TableStructure();
	private int currentIndexRecord = POSICION_NO_DEFINIDA;
	
	/**
	 * Delegates to the structure, where a later field with an already defined name is ignored.
	 */
	public void defField(IField field){
		tableStructure.defField(field);
	}

	public Table(){
	}
	
	public TableStructure getTableStructure() throws BaseException{
		return tableStructure;
	}
		
	
	/**
	 * atributos holds the table name under "nombre" plus every fieldValue write; tablas holds the
	 * non-Record values added through put, under their keys.
	 */
	private HashTableDatos atributos = new HashTableDatos();
	private HashTableDatos tablas = new HashTableDatos();
	//registros del tipo Record
	private List registros = new Vector();
	
	//********* MÉTODOS DE NAVEGACIÓN *******************
	
	public void first(){
		// An empty table leaves the cursor undefined with both flags true, so a loop guarded by
		// EOF() ends at once.
		if(registros.isEmpty()){
			fEOF= true;
			fBOF = true;
			currentIndexRecord = POSICION_NO_DEFINIDA;
		}else{
			fEOF=false;
			fBOF=false;
			currentIndexRecord = 0;
		}
	}
	
	/**
	 * Example: with 3 rows at index 2, the next index 3 exceeds size-1, so EOF becomes true and
	 * the cursor stays on the last row. From the undefined position -1 it moves to 0, so on a
	 * non-empty table a loop may start with next() instead of first().
	 */
	public void next(){
		int proxCurrentIndexRecord = currentIndexRecord + 1;
		
		if(proxCurrentIndexRecord >=0 && 
		   proxCurrentIndexRecord<= (registros.size()-1)){
			currentIndexRecord = proxCurrentIndexRecord;
			fEOF = false;
			fBOF = false;
		}else
			fEOF = true;
	}
	
	//***** Métodos de obtener el valor del Field *********

	public String getString(String aFieldName ) throws ExceptionParameterNotFound{
			// Precondition for every typed getter below: the cursor must be on a row; at -1 (new,
			// empty or closed table) List.get throws IndexOutOfBoundsException instead of
			// returning null.
			return ((Record)registros.get(currentIndexRecord)).getString(aFieldName);
	}
	
	public boolean getContains(String aFieldName) throws BaseException{
		// Index -1 throws here instead of returning false.
		Record registro = (Record) registros.get(currentIndexRecord); 
		if (registro==null)
			return false;
		else
			return registro.containsKey(aFieldName);
	}

	public Boolean getBoolean(String aFieldName) throws ExceptionParameterNotFound, BaseException{
		return ((Record)registros.get(currentIndexRecord)).getBoolean(aFieldName);
	}

	public Date getDate(String aFieldName) throws ExceptionParameterNotFound, BaseException{
			return ((Record)registros.get(currentIndexRecord)).getDate(aFieldName);
	}

	public Integer getInteger(String aFieldName) throws ExceptionParameterNotFound, BaseException{
			return ((Record)registros.get(currentIndexRecord)).getInteger(aFieldName);
	}
	
	/**
	 * Unlike the typed getters, this checks for the undefined position and returns null instead of
	 * throwing.
	 */
	public Record getCurrentRecord() throws BaseException{
		if(currentIndexRecord<0)
			return null;
		else
			return (Record)registros.get(currentIndexRecord);
	}
	
	public Double getDouble(String aFieldName) throws ExceptionParameterNotFound, BaseException{
		return ((Record)registros.get(currentIndexRecord)).getDouble(aFieldName);
	}

	public Money getMoney(String aFieldName) throws ExceptionParameterNotFound, BaseException{
		return ((Record)registros.get(currentIndexRecord)).getMoney(aFieldName);
	}

	public Porcentaje getPorcentaje(String aFieldName) throws ExceptionParameterNotFound, BaseException{
		return ((Record)registros.get(currentIndexRecord)).getPorcentaje(aFieldName);
	}

	public Decimal getDecimal(String aFieldName) throws ExceptionParameterNotFound, BaseException{
		return ((Record)registros.get(currentIndexRecord)).getDecimal(aFieldName);
	}

	public ValorCotizacion getCotizacion(String aFieldName) throws ExceptionParameterNotFound, BaseException{
		return ((Record)registros.get(currentIndexRecord)).getCotizacion(aFieldName);
	}
	/************* Métodos de edición **************/
	
	public void close(){
		// Drops all rows but keeps the structure, the attributes and the nested tables.
		registros.clear();
		fEOF= true;
		fBOF = true;
		currentIndexRecord = POSICION_NO_DEFINIDA;
	}
	
	//METODOS QUE ACCEDEN A LOS DATOS EN SI 

	public IDataSet getDataSet(String aDataSetName) throws ExceptionParameterNotFound {
		// The stored value is cast to IDataSet, so a field holding another type throws
		// ClassCastException.
		return ((Record)registros.get(currentIndexRecord)).getTabla(aDataSetName);
	}
	
	public boolean EOF(){
		return fEOF;	
	}
	
	/**
	 * Stores the name as the "nombre" attribute read by getNombre and getTableName; a later
	 * fieldValue("nombre", ...) overwrites it.
	 */
	public Table(String aName) {
		atributos.put("nombre",aName);
	}
	
	/**
	 * Returns the live list, so changes made by callers affect navigation, getCount and
	 * serialization.
	 */
	public List getRegitros(){
		return registros;
	}
	
	/**
	 * Returns tablas.values(), the same map getTabla reads by name.
	 */
	public Collection getTablas(){
		return tablas.values();
	}
	
	/**
	 * Solo remover la tabla o registro que exista para key dada.
	 */
	public void removeRow(Object aKey){
		// Rows are matched with List.remove(Object); the cursor index is not adjusted, so removing
		// a row at or before it shifts which row the cursor reads.
		if (aKey instanceof Record)
			registros.remove(aKey);
		else
			tablas.remove(aKey);
	}
	
	/**
	 * Si value es un Record se agrega a los registros; si no, se guarda en las
	 * tablas para key dado, sustituyendo el existente.
	 */
	public Object put(Object key, Object value) {
		// A Record ignores key and is appended at the end, so the result is the boolean from
		// List.add wrapped as a Boolean.
		if (value instanceof Record)
			return new Boolean(registros.add(value));
		else
			return tablas.put(key, value);
	
	}
	public void addAtribute(Object aKey,Object aValue){
		atributos.put(aKey,aValue);
	}
	public Object getAtribute(Object aKey){
		return atributos.get(aKey);
	}
	
	/**
	 * Checks the keys of the current row, not atributos, and has the same cursor precondition as
	 * the typed getters.
	 */
	public boolean containstAttribute(String aNombreAtributo) {
		return ((Record)registros.get(currentIndexRecord)).containsKey(aNombreAtributo);
	}
	/**
	 * Example: rows with values 1,2 and 3,4 and fields a,b give {data: [ ['1','2' ], ['3','4'
	 * ]],fields : [{name :'a'},{name :'b'}]}.
	 */
	public StringBuffer toJSONStringBuffer(){
		StringBuffer result = new StringBuffer();
		result.append("{");
		result.append("data: [");
		boolean fr = true;
		Iterator it = registros.iterator();
		while(it.hasNext()){
			Record next = (Record)it.next();
			if (!fr)
				result.append(",");
			result.append(" [");
			result.append(next.toJSONString());
			result.append(" ]");
			fr = false;
			// Each row is removed right after it is written, so afterwards getCount() is 0 while
			// the cursor keeps its old index.
			it.remove();
			next=null;
		}
		result.append("],");
		result.append("fields : [");
		result.append(tableStructure.toJSONStringBuffer());
		result.append("]");
		result.append("}");
		return result;
	}
	
	public StringBuffer toStringBuffer(){
		StringBuffer result = new StringBuffer();
		
		// A null name is rendered as the text null by string concatenation.
		result.append("<TABLA nombre=\""+getNombre()+"\">"+"\n");
		result.append("<![CDATA[");
		// The header line lists the defined field names before the row lines.
		result.append(tableStructure.toStringBuffer());
		Iterator it = registros.iterator();
		while(it.hasNext()){
			Record next = (Record)it.next();
			result.append(next.toString());
			// As in toJSONStringBuffer, each row is removed once written.
			it.remove();
			next=null;
		}
		it=null;
		result.append("]]>\n");
		result.append("</TABLA>\n");
		
		return result;
	}

	public String getNombre() {
		return (String)atributos.get("nombre");
	}
	
	/**
	 * An absent key throws BaseException; a non-Table value stored under aName through put throws
	 * ClassCastException at the cast.
	 */
	public Table getTabla(String aName) throws BaseException{
		Table result = (Table) tablas.get(aName);
		if (result==null)
			throw new BaseException("No se encontro la tabla: "+aName);
		return result;
	}
	
	/**
	 * Para fijar un campo dado un String.
	 */
	public void fieldValue(String aColName,String aStr){
		// Writes go to the table's attribute map, not to any row; a null string is stored as an
		// empty string.
		if (aStr!=null)
			atributos.put(aColName,aStr);
		else
			atributos.put(aColName,"");
	}
	public void fieldValue(String aColName,int aInt){
		atributos.put(aColName,new Integer(aInt));
	}
	
	public void fieldValue(String aColName,Integer aInt){
		if(aInt==null)	
			atributos.put(aColName,new Integer(0));
		else
			atributos.put(aColName,aInt);
	}
	public void fieldValue(String aColName,Double aDouble){
		if(aDouble==null){
			// A null Double is stored as Integer 0, so a reader of this attribute receives an
			// Integer rather than a Double.
			atributos.put(aColName,new Integer(0));
		}else{
			atributos.put(aColName,aDouble);
		}
	}
	public void fieldValue(String aColName,Date fecha){
		if(fecha!=null){
			// Dates are stored as the text from Fecha.getddmmyyyy, not as Date objects.
			atributos.put(aColName,Fecha.getddmmyyyy(fecha));
		}else{
			try {
				// If FECHA_NULA throws, the exception is swallowed and the attribute keeps
				// whatever value it had before.
				atributos.put(aColName,Fecha.FECHA_NULA());
			} catch (Exception e) {
			}
		}
	}
	
	public void fieldValue(String aColName,double aDou){
		atributos.put(aColName,new Double(aDou));
	}
	
	/**
	 * Para fijar un campo o una tabla dado un objeto.
	 */
	public void fieldValue(String aColName,Object aObj){
		atributos.put(aColName,aObj);
	}
	
	/**
	 * Define un campo en la estructura de la tabla.
	 */
	public void fieldDef(IField field){
		defField(field);
	}
	
	public void create(String aTableName){
	}

	public void append(){
	}
	

	public void setStream(ServletOutputStream aStream){
	
	}
	
	public void fieldValue(String aColName,Boolean aBool){
		// A null Boolean is stored as false.
		if (aBool!=null) 
			atributos.put(aColName,aBool);
		else
			atributos.put(aColName,new Boolean(false));
	}
	/**
	 * The Money, Porcentaje and Decimal overloads replace null with a zero-valued instance of the
	 * same type.
	 */
	public void fieldValue(String aColName,Money aObj){
		if(aObj != null){
			atributos.put(aColName,aObj);
		}else{
			atributos.put(aColName, new Money(0.0));
		}
	}
	public void fieldValue(String aColName,Porcentaje aObj){
		if(aObj != null){
			atributos.put(aColName,aObj);
		}else{
			atributos.put(aColName, new Porcentaje(0.0));
		}
	}
	public void fieldValue(String aColName,ValorCotizacion aObj){
		if(aObj != null){
			atributos.put(aColName,aObj);
		}else{
			atributos.put(aColName, new Porcentaje(0.0));
		}
	}
	public void fieldValue(String aColName,Decimal aObj){
		if(aObj != null){
			atributos.put(aColName,aObj);
		}else{
			atributos.put(aColName, new Decimal(0.0));
		}
	}
	
	/**
	 * Agregar el código del objeto lógico
	 */
	public void fieldValueCodigo(String aColName, IObjetoLogico objetoLogico){
		// If getCodigo throws, the exception is swallowed and nothing is written; a null object
		// writes Integer 0.
		if(objetoLogico != null){
			try{
				atributos.put(aColName,objetoLogico.getCodigo());
			}catch(Exception e){
			}
		}else{
			atributos.put(aColName, new Integer(0));
		}
	}
	
	/**
	 * Agregar la descripcion del objeto logico
	 */
	public void fieldValueDescripcion(String aColName, IObjetoLogico objetoLogico){
		if(objetoLogico != null){
			try{
				atributos.put(aColName,objetoLogico.getDescripcion());
			}catch(Exception e){
			}
		}else{
			atributos.put(aColName, "");
		}
	}
	/**
	 * Agregar el OID del objeto logico
	 */
	public void fieldValueOID(String aColName, IObjetoLogico objetoLogico){
		if(objetoLogico != null){
			try{
				atributos.put(aColName,objetoLogico.getOIDInteger());
			}catch(Exception e){
			}
		}else{
			// A null object writes an empty string here, while fieldValueCodigo writes Integer 0
			// for the same case.
			atributos.put(aColName, "");
		}
	}
	/**
	 * Cantidad de Registros
	 */
	
	public int getCount(){
		// Counts rows only, not nested tables or attributes.
		return registros.size();
	}
	
	  
	/**
	 * Example: rows {a=1,b=2} and {a=3,b=4} give {fields : ['a','b'], data: [ ['1','2']E,
	 * ['3','4']E]}, where E is the Util.ENTER() text; headers come only from the first row's keys
	 * and no row is removed. An empty table yields {data: []} with no fields entry.
	 */
	public StringBuffer toJSONStringBufferNoRemove(){
		StringBuffer result = new StringBuffer();
		result.append("{");
		result.append("data: [");
		boolean fr = true;
		Iterator it = registros.iterator();
		while(it.hasNext()){
			Record next = (Record)it.next();
			if (!fr)
				result.append(",");
			else{
				// The fields entry goes before the data array.
				result.insert(1, "fields : [" + next.toJSONStringHeader() + "], ");
				fr=false;				
			}
			result.append(" [");
			result.append(next.toJSONString()+']'+Util.ENTER());
			next=null;
		}
		result.append("]}");
		return result;
	}

	/**
	 * Genera una nueva instancia de this
	 */
	public Object clone() {
		Object obj = null;
		try{
			// Object.clone is shallow: the copy shares the row list, attribute map, nested tables
			// and structure, so adding or removing rows in one shows in the other, while the
			// cursor and flags are copied by value.
			obj =  super.clone();
		}catch(CloneNotSupportedException ex){
			System.out.println(" no se puede duplicar");
		}
		return obj;
	}

	/**@see framework.request.bl.XML.IDataSet#getListaDataSets()
	 * 
	 */
	public List getListaDataSets() throws BaseException {
		return null;
	}

	public void fieldValueSinReplace(String aColName, String aStr) {
		// Delegates to the String overload, so null still becomes an empty string and an existing
		// value under aColName is overwritten.
		fieldValue(aColName, aStr);		
	}

	public HashTableDatos getCamposRegActivo() throws BaseException {
		return null;
	}

	public IDataSet addDataSet(IDataSet ds) throws BaseException {
		return null;
	}

}
