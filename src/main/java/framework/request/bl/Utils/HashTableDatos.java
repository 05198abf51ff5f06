/*
 * Holds request parameters and data sets by name and returns them as typed values. Each typed
 * getter goes through getObject, which throws ExceptionParameterNotFound for an absent name. It
 * then treats an empty string as null, turns commas into dots, and wraps parse failures in
 * ExceptionValidation quoting the offending text. getDouble also cuts its result to four decimals
 * with DecimalRounder, and getInfoTXT dumps the entries as text.
 */
package framework.request.bl.Utils;

import framework.applicarionServer.bl.Utils.Util;
import framework.applicarionServer.bm.Varios.Decimal;
import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.Tablas.Table;
import framework.request.bl.XML.IDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

public class HashTableDatos extends Hashtable implements MapDatos,IMapRequest{
	public HashTableDatos(){
		super();
	}

	/**
	 * Hashtable cannot store null values, so a null from get means the name is absent.
	 */
	public Object getObject(String aName) throws ExceptionParameterNotFound {
		Object valor = get(aName);
		if (valor == null)
			throw new ExceptionParameterNotFound(aName);
		return valor;
	}

	public String getString(String aName) throws ExceptionParameterNotFound{
		String res =(String) getObject(aName);

		return res;
	}

	public Integer getInteger(String aName) throws ExceptionParameterNotFound,ExceptionValidation{
		Object obj = getObject(aName);
		String res =null;
		// Accepts either an Integer or a String. An Integer is turned into text so that both kinds
		// share the empty check and the parsing below.
		if ((obj instanceof Integer) && obj!=null){
			res = ((Integer)obj).toString();
		}else{
			res = (String) getObject(aName);
		}
		if (res.equals("")){
			return null;
		}
		try{
			if (res.equals(""))
				return null;
			return new Integer(res);
		}catch (ClassCastException e) {
			throw new ExceptionValidation(e,"Entero Erroneo: '" + res+"' en el parametro "+aName);
		}
		catch(NumberFormatException e){
			throw new ExceptionValidation(e,"Entero Erroneo: '" + res+"' en el parametro "+aName);
		}
	}

	public Long getLong(String aName)throws ExceptionParameterNotFound,ExceptionValidation{
		String res =(String) getObject(aName);
		// Parsed with Long's decimal rules: "42" gives 42. "4,2" and "4.2" fail with
		// ExceptionValidation, since no comma replacement happens here.
		if (res.equals("")){
			return null;
		}
		try{
			return new Long(res);
		}catch (ClassCastException e) {
			throw new ExceptionValidation(e,"Long Erroneo: '" + res+"' en el parametro "+aName);
		}
		catch(NumberFormatException e){
			throw new ExceptionValidation(e,"Long Erroneo: '" + res+"' en el parametro "+aName);
		}
	}

	public Double getDouble(String aName) throws ExceptionParameterNotFound,ExceptionValidation{
		String value = "";

		try{
			value = (String)getObject(aName);
			if (value.equals(""))
				return null;
			// Every comma becomes a dot, so "3,5" reads as 3.5. "1.234,5" becomes "1.234.5" and
			// fails to parse.
			if (value.indexOf(",")!=-1)
				value = value.replace(',', '.');

			Double dou = new Double(Double.parseDouble(value));
			DecimalRounder dr = new DecimalRounder();
			// Keeps four decimals and truncates unless the cut-off fraction rounds to ten tenths.
			// "3,14159" gives 3.1415 (fraction 0.9, round 9 < 9.9), while 0.123496 gives 0.1235
			// (fraction 0.96, round 10).
			return dr.roundToDecimal(dou,4, false,9.9);
		
		}
		catch (ClassCastException e) {
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
		catch(NumberFormatException e){
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
	}

	public Money getMoney(String aName) throws ExceptionParameterNotFound,ExceptionValidation{
		String value = "";
		try{
			value = (String)getObject(aName);
			if (value.equals(""))
				return null;
			if (value.indexOf(",")!=-1)
				value = value.replace(',', '.');

			// Money, Porcentaje, Decimal and ValorCotizacion all receive the dot-normalised
			// string. A NumberFormatException from their constructors becomes ExceptionValidation.
			Money money = new Money(value);
			return money;
		}
		catch (ClassCastException e) {
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
		catch(NumberFormatException e){
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
	}

	public Porcentaje getPorcentaje(String aName) throws ExceptionParameterNotFound,ExceptionValidation{
		String value = "";
		try{
			value = (String)getObject(aName);
			if (value.equals(""))
				return null;
			if (value.indexOf(",")!=-1)
				value = value.replace(',', '.');

			Porcentaje porcentaje = new Porcentaje(value);

			return porcentaje;
		}
		catch (ClassCastException e) {
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
		catch(NumberFormatException e){
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
	}

	public Decimal getDecimal(String aName) throws ExceptionParameterNotFound,ExceptionValidation{
		String value = "";
		try{
			value = (String)getObject(aName);
			if (value.equals(""))
				return null;
			if (value.indexOf(",")!=-1)
				value = value.replace(',', '.');

			Decimal decimal = new Decimal(value);

			return decimal;
		}
		catch (ClassCastException e) {
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
		catch(NumberFormatException e){
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
	}



	public ValorCotizacion getCotizacion(String aName) throws ExceptionParameterNotFound,ExceptionValidation{
		String value = "";
		try{
			value = (String)getObject(aName);
			if (value.equals(""))
				return null;
			if (value.indexOf(",")!=-1)
				value = value.replace(',', '.');

			ValorCotizacion valorCotizacion = new ValorCotizacion(value);

			return valorCotizacion;
		}
		catch (ClassCastException e) {
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
		catch(NumberFormatException e){
			throw new ExceptionValidation(e,"Numero Erroneo: '" + value+"' en el parametro "+aName);
		}
	}

	public Date getDate(String aName) throws ExceptionParameterNotFound, ExceptionValidation {
		// The format is day/month/four-digit year with slashes. SimpleDateFormat is lenient by
		// default, so out-of-range day or month values roll over instead of failing.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try{
			String valor = ((String)getObject(aName));
			if (valor == null)
				return null;
			if (valor.equals(""))
				return null;
			Date fecha = sdf.parse(valor);
			return fecha;
		}catch(ParseException e){
			throw new  ExceptionValidation(e,"Fecha Erronea, debe ingresar una fecha con formato DD/MM/YYYY");
		}
	}

	public Boolean getBoolean(String aName)throws ExceptionParameterNotFound,ExceptionValidation{
		// Boolean.valueOf gives TRUE only for "true" in any letter case. Every other string,
		// including "1" or "yes", gives FALSE.
		return Boolean.valueOf(getString(aName));
	}

	public IDataSet getDataSet(String aDataSetName)throws ExceptionParameterNotFound,ExceptionValidation{
		// addDataSet stores data sets under their table name. A non-IDataSet value under that name
		// fails the cast.
		IDataSet dataSet = (IDataSet)get(aDataSetName);
		if (dataSet==null)
			throw new ExceptionParameterNotFound(aDataSetName);
		return dataSet;
	}

	/**
	 * Writes one "key=value" line per entry, in Hashtable iteration order rather than insertion
	 * order. Table values are written as JSON through the no-remove variant. A non-Table entry
	 * under sys_password is left out.
	 */
	public String getInfoTXT() throws BaseException{

		StringBuffer salida = new StringBuffer();

		Iterator iterKeys = keySet().iterator();
        while(iterKeys.hasNext()) {
            String key = (String)iterKeys.next();
            Object obj = get(key);

            if (obj!=null && obj instanceof Table){
            	salida.append(key + "=" +((Table)obj).toJSONStringBufferNoRemove().toString() + Util.ENTER());
            }else{
            	if (!key.equals("sys_password")){
            		salida.append(key + "=" +obj.toString() + Util.ENTER());
            	}
            }


        }

        return salida.toString();


	}

	/**
	 * Hashtable rejects null keys and values, so a null campo or valor throws
	 * NullPointerException. An existing name is overwritten.
	 */
	public void addAttribute(String campo, String valor) {
		put(campo, valor);

	}

	public void addDataSet(IDataSet ds) throws BaseException {
		// A later data set with the same table name replaces the earlier one.
		put(ds.getTableName(), ds);
	}

}
