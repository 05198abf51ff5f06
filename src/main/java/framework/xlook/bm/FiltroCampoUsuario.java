/*
 * Builds a SQL condition for one Field from a condition type and a list of values chosen by the
 * user. Callers set the field and the condition type and add values first; getSQLFiltroCampo then
 * dispatches on the type. Each builder walks the values, keeps only those of its matching
 * ValorCampoFiltro subtype, and joins one condition per value with and, wrapping the whole in
 * parentheses.
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;

public class FiltroCampoUsuario {


    Field field;
    /**
     * Must be set through setTipoCondicion before getSQLFiltroCampo is called; a null value makes
     * the equals call there throw NullPointerException.
     */
    String tipoCondicionFiltro = null;
    ListaValoresFiltro listaValoresFiltro = new ListaValoresFiltro();

    public FiltroCampoUsuario() {
    }


    public void setField (Field aField) throws BaseException {
        this.field = aField;
    }

    public void setTipoCondicion (String aTipoCondicion) throws BaseException {
        this.tipoCondicionFiltro = aTipoCondicion;    
    }

    public void addValor (Object aValor) throws BaseException {
        listaValoresFiltro.addValorFiltro(aValor);
    }
    


    /**
     * CONTIENE yields a like condition and IGUAL an equality; the comparison is case sensitive,
     * and any other type throws ExceptionValidation.
     */
    public String getSQLFiltroCampo() throws BaseException {
        if (this.tipoCondicionFiltro.equals("CONTIENE") )
            return  getCondSQLLike();
        if( this.tipoCondicionFiltro.equals("IGUAL") ) 
            return  getCondSQLIgual ();

        throw new ExceptionValidation(null, "Tipo de Filtro desconocido");
    }

    /**
     * La condición (field.alias_tabla + "." + field.alias_campo) LIKE [VALOR1] AND (field.alias_tabla + "." + field.alias_campo) LIKE [VALOR2] AND ....
     */
    private String getCondSQLLike() throws BaseException {
        // With table alias t, field alias nom and values ab and O'K, the result is ( (t.nom like
        // '%ab%')  and  (t.nom like '%O''K%') ). Values that are not strings are skipped, and if
        // none are left only the outer parentheses remain.
        StringBuffer condValor =  new StringBuffer();
        
        int cantValores = listaValoresFiltro.getCantValores() ;
        for (int i=0; i<cantValores; i++ ) {
            String condicion = null;
            ValorCampoFiltro valorCampoFiltro = listaValoresFiltro.getValorCampoFiltro(i);
            if ( valorCampoFiltro instanceof ValorCampoFiltroString ) {
                String valor = (String) valorCampoFiltro.getValor();
                // Se duplican las comillas simples para que el valor no rompa el literal SQL
                if ( valor != null )
                    valor = valor.replace("'", "''");
                condicion = new StringBuilder(" (").
                    append(field.getAlias_tabla()).
                    append(".").append(field.getAlias_campo()).
                    append(" like '%").append(valor).
                    append("%') ").toString();

                if ( condValor.length() > 0 )
                    condValor.append(" and ");

                condValor.append(condicion);
            }
        }

        
        return new StringBuilder(" (").append(condValor.toString()).append(") ").toString();

    }

    /**
     * La condición (field.alias_tabla + "." + field.alias_campo) = [VALOR1] AND (field.alias_tabla + "." + field.alias_campo) = [VALOR2] AND ....
     */
    private String getCondSQLIgual() throws BaseException {
        // Only ValorCampoFiltroEntero values are used: with values 3 and 7 on t.id the result is (
        // (t.id=3)  and  (t.id=7) ), and a null Integer value throws NullPointerException at
        // toString.
        StringBuffer condValor =  new StringBuffer();

        int cantValores = listaValoresFiltro.getCantValores() ;
        for (int i=0; i<cantValores; i++ ) {
            String condicion = null;
            ValorCampoFiltro valorCampoFiltro = listaValoresFiltro.getValorCampoFiltro(i);
            if ( valorCampoFiltro instanceof ValorCampoFiltroEntero ) {
                Integer valor = (Integer) valorCampoFiltro.getValor();
                condicion = new StringBuilder(" (").
                    append(field.getAlias_tabla()).
                    append(".").append(field.getAlias_campo()).
                    append("=").append(valor.toString()).
                    append(") ").toString();

                if ( condValor.length() > 0 )
                    condValor.append(" and ");

                condValor.append(condicion);
            }
        }


        return new StringBuilder(" (").append(condValor.toString()).append(") ").toString();
    }
}
