package framework.request.bl.Tablas;

/**
 * Column contract; TableStructure keys its fields by getNombre(), so that name must stay fixed
 * once the field is defined.
 */
public interface IField {
	/*
	Estructura XML
	<FIELD nombre="nombre de la columna" < tipo="Integer"
		| ...
		| tipo="String" longitud="fijo"
		| tipo="Bytes" longitud="fijo"
		| tipo="Date"
		| tipo="Boolean"
		| tpo="Memo"
	 	| tipo="Currency" longitud="precision, decimales"
	>
	*/
	public final static String INTEGER = "Integer";
	public final static String STRING = "String";
	public final static String BYTES = "Bytes";
	public final static String DATE = "Date";
	public final static String BOOLEAN = "Boolean";
	public final static String MEMO = "Memo";
	public final static String CURRENCY = "Currency";
	public final static String TIME_STAMP= "TimeStamp";
	public final static String DOUBLE= "Double";
	/**
	 * Numeric length constant, kept apart from the type names above it.
	 */
	public final static int LONG_INTEGER = 10;
	public String getNombre();
}
