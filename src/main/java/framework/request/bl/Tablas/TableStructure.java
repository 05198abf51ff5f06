/*
 * Keeps column definitions in a Hashtable keyed by name and renders their names as a quoted
 * comma-separated line for Table.toStringBuffer or as name objects for Table.toJSONStringBuffer.
 * The output order follows Hashtable iteration, not definition order.
 */
package framework.request.bl.Tablas;

import framework.request.bl.Utils.BaseException;

import java.util.Hashtable;
import java.util.Iterator;

public class TableStructure {
	private Hashtable fields = new Hashtable();//<IField.getNombre,IField>
	
	public TableStructure(){
	}

	public Hashtable getFields() throws BaseException{
		return fields;
	}
	
	public void defField(IField field){
		// The first definition for a name wins; a later one with the same name is dropped
		// silently.
		if(fields.get(field.getNombre())== null)
			fields.put(field.getNombre(),field);
	}
	
	/**
	 * Example: fields a and b give "a","b", followed by a newline; no fields give an empty buffer.
	 */
	public StringBuffer toStringBuffer(){
		StringBuffer result = new StringBuffer();
		Iterator iterDefFields = fields.values().iterator();
		while (iterDefFields.hasNext()){
			IField field = (IField)iterDefFields.next();
			if (result.length()!=0)
				result.append(",");
			result.append("\""+field.getNombre()+"\"");
		}
		if(result.length()!=0)
			result.append(",\n");
		return result;
	}
	
	/**
	 * Example: fields a and b give {name :'a'},{name :'b'}.
	 */
	public StringBuffer toJSONStringBuffer(){
		StringBuffer result = new StringBuffer();
		boolean firstRecord = true;
		Iterator iterDefFields = fields.values().iterator();
		while (iterDefFields.hasNext()){
			IField field = (IField)iterDefFields.next();
			if (result.length()!=0)
				if (!firstRecord)
					result.append(",");
			firstRecord=false;
			result.append("{name :'"+field.getNombre()+"'}");
		}
		return result;
	}
}
