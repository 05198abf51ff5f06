/*
 * Holds named tables of rows in memory and keeps a cursor on one table and one row so callers can
 * fill and read them step by step. create, addTabla and addTablaEnFila choose the active table;
 * append, first and next choose the active row. The fieldValue setters write into that row,
 * converting most typed values to strings, while the typed getters read through the table's own
 * cursor. Rows may hold nested tables, added with addTablaEnFila or addDataSet and listed with
 * getListaDataSets. toStringBuffer and toJSONStringBuffer render every top-level table and then
 * remove it, leaving the dataset empty.
 */
package framework.request.bl.XML;

import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bm.Varios.Decimal;
import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.Tablas.IField;
import framework.request.bl.Tablas.Record;
import framework.request.bl.Tablas.Table;
import framework.request.bl.Tablas.TableStructure;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionParameterNotFound;
import framework.request.bl.Utils.HashTableDatos;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletOutputStream;

public class TDataSet implements IDataSet, Cloneable {


	/**
	 * Top-level tables keyed by name; tables nested inside rows are not kept here.
	 */
	private HashTableDatos tablas = new HashTableDatos();
	/**
	 * Active table, target of fieldDef, append and every getter; null until create, addTabla or
	 * addTablaEnFila runs.
	 */
	private Table tabla;
	/**
	 * Active row, target of every fieldValue setter; null until append, first or next sets it, and
	 * cleared by removeFila and by both renderers.
	 */
	private Record registro;
	
	/**
	 * Returns the active row's fields, or null when no row is active.
	 */
	public HashTableDatos getCamposRegActivo() throws BaseException {
		if(registro==null) return null;
		return registro.getCampos();
	}
	
	/**
	 * Reads the table's "nombre" attribute; "" when no table is active.
	 */
	public String getTableName() throws BaseException {
		if (this.tabla==null) return "";
		return (String) this.tabla.getAtribute("nombre");
	}
	
	/**
	 * Renders each top-level table as an object and joins them with commas, with no surrounding
	 * brackets: tables A and B give "{ datasetName : 'A', dataset : ...},{ datasetName : 'B',
	 * dataset : ...}", in the map's iteration order.
	 */
	public StringBuffer toJSONStringBuffer(){
		StringBuffer result = new StringBuffer();
		boolean firstTabla = true;
		Iterator itTablas = tablas.values().iterator();
		while (itTablas.hasNext())
		{
			Table tabla = (Table) itTablas.next();
			
			if (!firstTabla) result.append(",");
			firstTabla =false;
			
			result.append("{");
			result.append(" datasetName : '"+tabla.getNombre()+"',");
			result.append(" dataset : ");
			result.append(tabla.toJSONStringBuffer());
			result.append("}");
			
			// Removing through the iterator empties the map as it is rendered, so a second call
			// returns an empty buffer.
			itTablas.remove();
			tabla = null;
		}

		// Also drops the cursor, so after rendering, create and append are needed before any field
		// can be set again.
		if (this.tabla!=null)
		{
			this.tabla= null;
		}
		if (this.registro!=null)
		{
			this.registro = null;
		}
		return result;
	}	
	// Constructor principal de un Dataset
	public TDataSet() {
		
	}
	
	public void create() {
		
	}
	
	// **************************************
	// Constructor de un Dataset
	public TDataSet(String aStr)
	// **************************************
	{
		// Activates the table at once, so fieldDef and append can follow without a separate
		// create.
		this.create(aStr);
	}
	// **************************************

	// Metodos para el manejo de tablas
	// **************************************
	// retorna el hash de las tablas
	public HashTableDatos getTablas() {
		return this.tablas;
	}
	// **************************************
	
	public boolean getContains(String aFieldName) throws BaseException {
		// Asks only whether the active row holds the key; it needs a row set by append, first or
		// next.
		return this.registro.containsKey(aFieldName);
	}
	
	// **************************************
	// retorna la tabla con el nombre aKey
	public Table getTabla(String aKey) {
		return (Table) this.tablas.get(aKey);
	}
	// **************************************
	// Activa la tabla aTableName, creandola si no existe.
	public void create(String aTableName) {
		// Reuses an existing table of that name, so calling create again switches back to it and
		// keeps its rows.
		this.tabla =  this.getTabla(aTableName);
		if(this.tabla == null)
		{
			this.tabla = new Table(aTableName);
			this.tablas.put(aTableName, this.tabla);
		};
		// fin create
	}
	// **************************************
	// agrega una tabla al hash de tablas.
	public void addTabla(Table aTabla) {
		// Replaces any table already stored under the same name and makes the given one active.
		this.tabla = aTabla;
		this.tablas.put(this.tabla.getNombre(), this.tabla);
	}
	// **************************************
	// agrega una fila a la tabla activa 
	public void append() {
		// Crea el registro y lo agrega al hash de la tabla 
		this.registro = new Record();
		// The row is both key and value in the table, and stays active so the following fieldValue
		// calls fill it.
		this.tabla.put(this.registro, this.registro);
	}
	// **************************************
	// Remueve la fila activa de la tabla
	public void removeFila() {
		this.tabla.removeRow(this.registro);
		// With no active row, fieldValue calls must wait for the next append, first or next.
		this.registro = null;
	}
	// **************************************
	// Agrega una tabla con el nombre aName a la fila activa
	public void addTablaEnFila(String aName) {
		// The nested table becomes active but is not put in tablas; create with the parent's name
		// switches back to the top-level table, though it does not change the active row.
		this.tabla = new Table(aName);
		this.registro.put(aName, this.tabla);
	}
	
	
	
	// Metodos para asignar valor a los campos de la tabla activa
	// Si el campo no existe sera incorporado a la tabla.
	// **************************************
	// Setea el campo del registro actual, sin cambiar las comillas
	public void fieldValueSinReplace(String aColName, String aStr) {

		// Stores the text as is; null becomes "".
		if(aStr != null) {
			this.registro.put(aColName, aStr);
		}
		else {
			this.registro.put(aColName, "");
		}
	}

	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, String aStr) {
		if(aStr != null) {
			// Each double quote becomes a space, so say "hi" is stored as say  hi with spaces in
			// place of the quotes; null becomes "".
			this.registro.put(aColName, aStr.replace('"', ' '));
		}
		else {
			this.registro.put(aColName, "");
		}
	}
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, Boolean aBool) {
		if(aBool != null) {
			this.registro.put(aColName, aBool.toString());
		}
		else {
			// Null is stored as "false".
			this.registro.put(aColName, new Boolean(false).toString());
		}
	}
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, double aDou) {
		// Uses Double.toString, so 1 becomes "1.0" and 10000000 becomes "1.0E7".
		this.registro.put(aColName, new Double(aDou).toString());
	}

	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, int aInt) {
		this.registro.put(aColName, new Integer(aInt).toString());
	}

	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, Integer aInt) {
		if (aInt == null) {
			// Null is stored as "0", whereas the Money, ValorCotizacion, Porcentaje and Decimal
			// setters store "0.0".
			this.registro.put(aColName, "0");
		}
		else {
			this.registro.put(aColName, aInt.toString());
		};
	}
	
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, Double aDouble) {
		if (aDouble == null) {
			this.registro.put(aColName, "0");
		}
		else {
			this.registro.put(aColName, aDouble.toString());
		};
	}
	
	
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, Object aObj) {
		// The object is stored without conversion, null included; storing an IDataSet here makes
		// it a nested dataset that getDataSet and getListaDataSets can find.
		this.registro.put(aColName, aObj);
	}
	
	
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, Money aObj) {
		if (aObj != null) {
			// The amount goes through doubleValue, so only double precision is kept; the next
			// three setters follow the same pattern.
			this.registro.put(aColName, new Double(aObj.doubleValue()).toString());
		}
		else {
			this.registro.put(aColName, new Double(0.0).toString());
		};
	}
	
	
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, ValorCotizacion aObj) {
		if (aObj != null) {
			this.registro.put(aColName, new Double(aObj.doubleValue()).toString());
		}
		else {
			this.registro.put(aColName, new Double(0.0).toString());
		};
	}
	
	
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, Porcentaje aObj) {
		if (aObj != null) {
			this.registro.put(aColName, new Double(aObj.doubleValue()).toString());
		}
		else {
			this.registro.put(aColName, new Double(0.0).toString());
		};
	}
	
	
	// **************************************
	// Setea el campo del registro actual
	public void fieldValue(String aColName, Decimal aObj) {
		if (aObj != null) {
			this.registro.put(aColName, new Double(aObj.doubleValue()).toString());
		}
		else {
			this.registro.put(aColName, new Double(0.0).toString());
		};
	}
	
	
	

	// **************************************
	// Pasa el Dataset a un StringBuffer
	public StringBuffer toStringBuffer() {

		StringBuffer result = new StringBuffer();
		// Same draining walk as toJSONStringBuffer: each table's text is appended in the map's
		// order and the table removed, then the cursor is cleared.
		Iterator itTablas = this.tablas.values().iterator();
		while (itTablas.hasNext())
		{
			Table tabla = (Table) itTablas.next();
			result.append(tabla.toStringBuffer());
			itTablas.remove();
			tabla = null;
		}

		if (this.tabla!=null)
		{
			this.tabla= null;
		}
		if (this.registro!=null)
		{
			this.registro = null;
		}
		return result;
	}

	// **************************************
	// Sin implementacion
	public void setStream(ServletOutputStream aStream)
	// **************************************
	{
	}

	// **************************************
	// Definir campo a la tabla activa
	public void fieldDef(IField field) {
		// Needs an active table.
		this.tabla.defField(field);
	}

	// **************************************
	// Posiciona la tabla activa en su primer registro
	
	public void first()
	// **************************************
	{
		// With no active table there is nothing to move, and registro is left as it is.
		if (this.tabla == null) {return;};
		this.tabla.first();
		try {
			// Syncs the active row with the table's cursor so setters and getters agree; if the
			// lookup fails the trace is printed and the previous row stays active.
			this.registro = tabla.getCurrentRecord();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}
	
	public boolean EOF()
	// **************************************
	{
		// No active table counts as end of data, so a first, while not EOF, next loop runs zero
		// times.
		if (this.tabla == null) {return true;};
		return this.tabla.EOF();
	}
	
	public void next() 
	// **************************************
	{
		if (this.tabla == null) {return;};
		this.tabla.next();
		try {
			this.registro = tabla.getCurrentRecord();
		} catch (BaseException e) {
			e.printStackTrace();
		}
	}

	
	public String  getString(String fieldName) 
	{
		// A missing table or field both give "", never null.
		if (this.tabla == null) {return "";};
		try {
			return this.tabla.getString(fieldName);
		} catch (ExceptionParameterNotFound e) {return "";}
	}
	
	public void close()
	// **************************************
	{
		return;
	}

	public IDataSet getDataSet(String aDataSetName) {
		// Looks the name up among the active row's fields, so nested datasets of other rows are
		// not found; null when absent.
		if (this.registro==null) return null;
		try {
			return this.registro.getTabla(aDataSetName);
		} catch (ExceptionParameterNotFound e2) {
			return null;
		}
	}

	public Integer getInteger(String fieldName) throws BaseException {
		// The typed getters below share one pattern: null when no table is active or the field is
		// missing, while any other BaseException from the table reaches the caller.
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getInteger(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}

	public Boolean getBoolean(String fieldName) throws BaseException {
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getBoolean(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}

	public Double getDouble(String fieldName) throws BaseException {
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getDouble(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}

	public Money getMoney(String fieldName) throws BaseException {
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getMoney(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}

	public Porcentaje getPorcentaje(String fieldName) throws BaseException {
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getPorcentaje(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}

	public Decimal getDecimal(String fieldName) throws BaseException {
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getDecimal(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}

	public ValorCotizacion getCotizacion(String fieldName) throws BaseException {
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getCotizacion(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}

	public Date getDate(String fieldName) throws BaseException {
		if (this.tabla == null) {return null;};
		try {
			return this.tabla.getDate(fieldName);
		} catch (ExceptionParameterNotFound e) {return null;}
	}
	
	public void fieldValue(String aColName, Date fecha){
		if(fecha != null) {
   		// Dates are stored as text formatted by Fecha.getddmmyyyy.
   		this.registro.put(aColName, Fecha.getddmmyyyy(fecha));
		}
		else {
			try {
				// Null stores Fecha.FECHA_NULA(); if that throws, the column is left unset.
				this.registro.put(aColName, Fecha.FECHA_NULA());
			} catch (Exception e) {
			}
		}
	}
	
	public void fieldValueCodigo(String aColName, IObjetoLogico objetoLogico){
		if(objetoLogico != null) {
			try {
				// If getCodigo throws, the exception is swallowed and the column is not written;
				// the same holds in the two setters below.
				this.registro.put(aColName, objetoLogico.getCodigo());
			} catch (Exception e) {
			}
		}
		else {
			// A null object stores the Integer 0, while fieldValueDescripcion and fieldValueOID
			// store "" for null.
			this.registro.put(aColName, new Integer(0));
		}
	}
	
	public void fieldValueDescripcion(String aColName, IObjetoLogico objetoLogico){
		if(objetoLogico != null) {
			try {
				this.registro.put(aColName, objetoLogico.getDescripcion());
			} catch (Exception e) {
			}
		}
		else {
			this.registro.put(aColName, "");
		}
	}
	
	public void fieldValueOID(String aColName, IObjetoLogico objetoLogico){
		if(objetoLogico != null) {
			try {
				this.registro.put(aColName, objetoLogico.getOIDInteger());
			} catch (Exception e) {
			}
		}
		else {       
			this.registro.put(aColName, "");
		}
	}
	
	
	
	


	public boolean containstAttribute(String nombreAtributo) {
		// No attribute is ever reported, whatever the name.
		return false;
	}

	public int getCount() {
	
		// Counts the active table's rows and needs an active table.
		return this.tabla.getCount();
	}



	public TableStructure getTableStructure() throws BaseException {

		return this.tabla.getTableStructure();
	}
	
	
	public IDataSet addDataSet(IDataSet ds) throws BaseException{
		if (this.registro== null) return null;
		// Adds an empty dataset of the same kind and name as ds; none of its rows are copied, and
		// the caller fills the returned one.
		IDataSet dsClonado = null;
		if (ds instanceof TDataSet) {
			dsClonado =  new TDataSet(ds.getTableName());
		}
		else if (ds instanceof Table) {
			dsClonado = new Table(ds.getTableName());
		};
		// The new dataset is stored in the active row under ds's table name; for an implementation
		// that is neither TDataSet nor Table, null is stored and returned.
		this.registro.put(ds.getTableName(), dsClonado);
		return dsClonado;
	}
	
	
	/**
	 * Object.clone is shallow, so the copy shares the table map, the active table and the active
	 * row with this dataset.
	 */
	public Object clone() {
		Object obj = null;
		try {
			obj = super.clone();
		} catch (CloneNotSupportedException ex) {
			System.out.println(" no se puede duplicar");
		}
		return obj;
		
	}


	public List getListaDataSets() throws BaseException{
		List listaDataSets=null;
		// Returns null, not an empty list, when no row is active or the row holds no dataset.
		if (this.registro==null) return null;
		
		Iterator iterKeyCampos = this.registro.getCampos().keySet().iterator();
		while (iterKeyCampos.hasNext())
        {
			String clave = (String) iterKeyCampos.next();
        	// Only values that are IDataSet instances are collected, in the order of the row's key
        	// set.
        	if (this.registro.getObject(clave) instanceof IDataSet) {
        		if (listaDataSets==null) {
        			listaDataSets = new ArrayList();
        		};
				listaDataSets.add((IDataSet)this.registro.getObject(clave));
        	};
        }
		return listaDataSets;
	}	
	
	
	
	
}
