package framework.request.bl.Tablas;

import framework.applicarionServer.bm.Varios.Decimal;
import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.Utils.ExceptionParameterNotFound;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.IMapRequest;
import framework.request.bl.XML.IDataSet;

import java.util.Date;
import java.util.Iterator;

/**
 * Es un registro de una Tabla.
 */
public class Record implements IMapRequest {
	/**
	 * Hashtable<Object FieldName ,Object FieldValue>
	 */
	private HashTableDatos campos = new HashTableDatos();

	public Record() {
	}

	/**
	 * Retorna el valor de la Propiedad como String. Si no se encuentra lanza
	 * una excepcion.
	 * 
	 * @param aCampo
	 * @return datos del objeto
	 * @throws ExceptionParameterNotFound
	 */
	public String getString(String aCampo) throws ExceptionParameterNotFound {
		return campos.getString(aCampo);
	}

	/**
	 * Retorna el valor de la Propiedad como Double. Si no se encuentra lanza
	 * una excepcion.
	 * 
	 * @param aCampo
	 * @return datos del objeto
	 * @throws ExceptionValidation 
	 * @throws ExceptionParameterNotFound
	 */
	public Double getDouble(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getDouble(aCampo);
	}

	/**
	 * Retorna el valor de la Propiedad como Money. Si no se encuentra lanza
	 * una excepcion.
	 * 
	 * @param aCampo
	 * @return Datos del objeto
	 * @throws ExceptionParameterNotFound
	 * @throws ExceptionValidation 
	 */
	public Money getMoney(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getMoney(aCampo);
	}
	public Porcentaje getPorcentaje(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getPorcentaje(aCampo);
	}
	public Decimal getDecimal(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getDecimal(aCampo);
	}
	public ValorCotizacion getCotizacion(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getCotizacion(aCampo);
	}

	/**
	 * Retorna el valor de la Propiedad como Integer. Si no se encuentra
	 * lanza una excepcion.
	 * 
	 * @param aCampo
	 * @return Datos del objeto
	 * @throws ExceptionParameterNotFound
	 * @throws ExceptionValidation 
	 */
	public Integer getInteger(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getInteger(aCampo);
	}

	/**
	 * Retorna el valor de la Propiedad como Object. Si no se encuentra lanza
	 * una excepcion.
	 * 
	 * @param aCampo
	 * @return Datos del objeto
	 * @throws ExceptionParameterNotFound
	 */
	public Object getObject(String aCampo) throws ExceptionParameterNotFound {
		return campos.getObject(aCampo);
	}

	/**
	 * Retorna el valor de la Propiedad como Boolean. Si no se encuentra lanza
	 * una excepcion.
	 * 
	 * @param aCampo
	 * @return Datos del objeto
	 * @throws ExceptionParameterNotFound
	 * @throws ExceptionValidation 
	 */
	public Boolean getBoolean(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getBoolean(aCampo);
	}

	/**
	 * Retorna el valor de la Propiedad como Date. Si no se encuentra lanza
	 * una excepcion.
	 * 
	 * @param aCampo
	 * @return Datos del objeto
	 * @throws ExceptionParameterNotFound
	 * @throws ExceptionValidation 
	 */
	public Date getDate(String aCampo) throws ExceptionParameterNotFound, ExceptionValidation {
		return campos.getDate(aCampo);
	}

	public IDataSet getTabla(String aCampo) throws ExceptionParameterNotFound {
		return (IDataSet) campos.getObject(aCampo);
	}

	public Object put(Object key, Object value) {
		return campos.put(key, value);
	}
	
	public boolean containsKey(String aKey){
		return campos.containsKey(aKey);
	}

	public String toString() {
		StringBuffer str = new StringBuffer("");

		// Column order follows the key order of HashTableDatos, not the table structure, so values
		// may not line up with the header printed by TableStructure.
		Iterator itKeys = campos.keySet().iterator();
		while (itKeys.hasNext()) {
			String key = (String) itKeys.next();
			Object value = campos.get(key);
			// Every value is quoted and followed by a comma, including the last one; a null value
			// prints as "null".
			str.append("\"" + value + "\",");
		}
		str.append("\n");
		return str.toString();
	}
	/**
	 * Joins the values with commas and no trailing comma, each value in single quotes with no
	 * escaping of quotes inside it.
	 */
	public String toJSONString(){
		StringBuffer str = new StringBuffer("");
		Iterator itKeys = campos.keySet().iterator();
		boolean firstRecord = true;
		while (itKeys.hasNext()) {
			String key = (String) itKeys.next();
			Object value = campos.get(key);
			if (!firstRecord) 
				str.append(",");
			else
				firstRecord = false;
			str.append("'" + value + "'");
		}
		return str.toString();
	}
	public String toJSONStringHeader(){
		StringBuffer str = new StringBuffer("");
		Iterator itKeys = campos.keySet().iterator();

		while (itKeys.hasNext()) {
			String key = (String) itKeys.next();
			if (str.length() > 0)
				str.append(",");
			str.append("'" + key + "'");
		}
		return str.toString();
	}

	/**
	 * Returns the live map; changes made through it are seen by the record.
	 */
	public HashTableDatos getCampos() {
		return campos;
	}
}
