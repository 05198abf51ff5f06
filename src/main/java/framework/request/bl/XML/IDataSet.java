/*
 * Declares the contract for a set of named tables whose rows are filled and read field by field
 * through an active table and an active row. A writer activates a table with create, adds a row
 * with append and then sets fields on that row with the fieldValue family. A reader calls first,
 * tests EOF and calls next while reading fields with the typed getters. Rows can hold nested
 * datasets, reached through getDataSet, addDataSet and getListaDataSets, and the whole set can be
 * rendered as text or JSON.
 */
package framework.request.bl.XML;

import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bm.Varios.Decimal;
import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.Tablas.IField;
import framework.request.bl.Tablas.TableStructure;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionParameterNotFound;
import framework.request.bl.Utils.HashTableDatos;

import java.util.Date;
import java.util.List;

import javax.servlet.ServletOutputStream;

public interface IDataSet {
    /**
     * Every fieldValue overload writes to the row made active by the last append, first or next;
     * in TDataSet each one dereferences that row, so one of those calls must come first.
     */
    public void fieldValue(String name, String valor);
    public void fieldValue(String name, int valor);
    public void fieldValue(String name, Integer valor);
    public void fieldValue(String name, double valor);
    public void fieldValue(String name, Double valor);
    public void fieldValue(String name, Object valor);  
    public void fieldValue(String name, Boolean valor);
    public void fieldValue(String name, Money valor);
    public void fieldValue(String name, ValorCotizacion valor);
    public void fieldValue(String name, Porcentaje valor);
    public void fieldValue(String name, Decimal valor);
    public void fieldValue(String name, Date valor);
    
    /**
     * Differs from fieldValue(String, String) only in keeping double quotes, which TDataSet's
     * fieldValue turns into spaces.
     */
    public void fieldValueSinReplace(String name, String valor);
    /**
     * The three IObjetoLogico setters store the object's code, description or OID under the given
     * column.
     */
    public void fieldValueCodigo(String name, IObjetoLogico valor);
    public void fieldValueDescripcion(String name, IObjetoLogico valor);
    public void fieldValueOID(String name, IObjetoLogico valor);   
    
	/**
	 * Adds a field definition to the active table, so create must have run first.
	 */
	public void fieldDef(IField field);

    public void create(String aTableName);
    
    public void append();
    /**
     * In TDataSet both renderers empty the dataset as they write it, so each one yields the
     * content only once per fill.
     */
    public StringBuffer toStringBuffer();
    public StringBuffer toJSONStringBuffer();
	public void setStream(ServletOutputStream stream);

	/**
	 * first, EOF and next move the active table's cursor; a loop of first, then while not EOF read
	 * and call next, visits every row.
	 */
	public void first();
	public boolean EOF();
	public void next();
	
	/**
	 * The typed getters read from the active table's current row; TDataSet returns "" from
	 * getString and null from the others when there is no active table or the field is missing.
	 */
	public String  getString(String fieldName) throws ExceptionParameterNotFound;
	public Integer getInteger(String fieldName) throws ExceptionParameterNotFound, BaseException;
	public Boolean getBoolean(String fieldName) throws ExceptionParameterNotFound, BaseException;
	public Double  getDouble(String fieldName) throws ExceptionParameterNotFound, BaseException;
	public Money   getMoney(String fieldName) throws ExceptionParameterNotFound, BaseException;
	public Porcentaje getPorcentaje(String fieldName) throws ExceptionParameterNotFound, BaseException;
	public Decimal getDecimal(String fieldName) throws ExceptionParameterNotFound, BaseException;
	public ValorCotizacion getCotizacion(String fieldName) throws ExceptionParameterNotFound, BaseException;
	public Date getDate(String fieldName) throws ExceptionParameterNotFound, BaseException; 
	
	
	public void close();
	/**
	 * Looks in the active row, not among the top-level tables.
	 */
	public IDataSet getDataSet(String dataSetName) throws ExceptionParameterNotFound;

	/**
	 * TDataSet always answers false.
	 */
	public boolean containstAttribute(String nombreAtributo);
	
	public int getCount();

	/**Devuelve TableStructure de DataSet.
	 */
	public TableStructure getTableStructure() throws BaseException;
	/**Devuelve el nombre del dataset.
	 */
	public String getTableName() throws BaseException;
	/**Si ya se encuentra cargado un registro. Agrega un dataset al registro. Si no existe dicho registro devuelve NULL.
	 * @param ds
	 * @throws BaseException
	 */
	public IDataSet addDataSet(IDataSet ds) throws BaseException;	
	
	/**Devuelve una lista de datasets al cual esta asociado el reg.activo 
	 * @throws BaseException
	 */
	public List getListaDataSets() throws BaseException;	
	/**Devuelve los campos del registro activo
	 */
	public HashTableDatos getCamposRegActivo() throws BaseException;
	
	  /**Devuelve true si en el registros serectuo el fieldvalue para el campo expecificado
	   * @param aFieldName
	   */
	  public boolean getContains(String aFieldName) throws BaseException;
	
	
}
