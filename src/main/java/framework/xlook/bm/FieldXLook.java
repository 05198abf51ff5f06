/*
 * Holds a field name, a JDBC type code from java.sql.Types and a length, and answers simple type
 * questions from the stored code.
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;

import java.sql.Types;

public class FieldXLook {

    /**
     * Type codes that isEntero and isString compare against tipoCampo.
     */
    public static final int TIPO_INTEGER = Types.INTEGER;
    public static final int TIPO_STRING = Types.VARCHAR;
    public static final int TIPO_DOUBLE = 3;
    public static final int TIPO_DATE = Types.INTEGER;
    public static final int TIPO_BOOLEAN = 5;
    
    private String fieldName;
    private int tipoCampo;
    private int longitud = 0;

    /**
     * Stores the three values as given; neither the type code nor the length is checked.
     */
    public FieldXLook(String fieldName, int tipoCampo, int longitud) {
        this.fieldName = fieldName;
        this.tipoCampo = tipoCampo;
        this.longitud = longitud;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public int getLongitud() {
        return longitud;
    }

    public void setLongitud(int longitud) {
        this.longitud = longitud;
    }

    public int getTipoCampo() {
        return tipoCampo;
    }


    public void setTipoCampo(int tipoCampo) {
        this.tipoCampo = tipoCampo;
    }

    /**
     * Maps Types.INTEGER to Integer and Types.VARCHAR to String, and returns null for any other
     * code, so callers must handle a null result.
     */
    public String getTipo() throws BaseException {
        if (getTipoCampo() == Types.INTEGER) return "Integer";
        if (getTipoCampo() == Types.VARCHAR) return "String";
        return null;
    }


    public boolean isEntero() throws BaseException {
        if ( this.tipoCampo == TIPO_INTEGER ) return true;
        return false;
    }

    public boolean isString() throws BaseException {
        if ( this.tipoCampo == TIPO_STRING ) return true;
        return false;
    }


}
