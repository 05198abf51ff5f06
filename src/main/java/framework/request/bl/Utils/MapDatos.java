/*
 * Typed read access to a map of named request values. Each getter looks up a name and returns its
 * value converted. It throws ExceptionParameterNotFound when the name is absent and
 * ExceptionValidation when the value cannot be converted. addAttribute stores plain string values
 * and addDataSet stores data sets, so both kinds share one key space.
 */
package framework.request.bl.Utils;

import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.XML.IDataSet;

import java.util.Date;
import java.util.Map;

public interface MapDatos extends Map {

	public Object getObject(String aName) throws ExceptionParameterNotFound;
	public String getString(String aName) throws ExceptionParameterNotFound;
	public Integer getInteger(String aName) throws ExceptionParameterNotFound,ExceptionValidation;
	public Long getLong(String aName) throws ExceptionParameterNotFound,ExceptionValidation;
	public Double getDouble(String aName) throws ExceptionParameterNotFound,ExceptionValidation;
	public Money getMoney(String aName) throws ExceptionParameterNotFound,ExceptionValidation;
	public Porcentaje getPorcentaje(String aName) throws ExceptionParameterNotFound,ExceptionValidation;
	public ValorCotizacion getCotizacion(String aName) throws ExceptionParameterNotFound,ExceptionValidation;
	public Date getDate(String aName) throws ExceptionParameterNotFound, ExceptionValidation;
	public Boolean getBoolean(String aName)throws ExceptionParameterNotFound,ExceptionValidation;
	/**
	 * The data set name is looked up in the same map as plain values, so a clash with an attribute
	 * name replaces one with the other.
	 */
	public IDataSet getDataSet(String aDataSetName)throws ExceptionParameterNotFound,ExceptionValidation;
	public void addAttribute(String campo, String valor);
	public void addDataSet(IDataSet ds) throws BaseException;

}
