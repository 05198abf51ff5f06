/*
 * Describes one result column: its name, source table, java.sql.Types code, display size and
 * precision, as built by DBObjetoPersistente.selectMetaData. It also maps the type code to a
 * display type name.
 */
package framework.applicarionServer.bl.Persistencia;

public class CampoTablaPersistente {


	private String campoFisico;
	
	private String nombreTabla;
	
	/**
	 * A java.sql.Types constant, for example Types.INTEGER.
	 */
	private int tipo;
	
	private int size;
	
	private int decimales;
	
	public String getCampoFisico() {
		return campoFisico;
	}
	public void setCampoFisico(String campoFisico) {
		this.campoFisico = campoFisico;
	}
	public String getNombreTabla() {
		return nombreTabla;
	}
	public void setNombreTabla(String nombreTabla) {
		this.nombreTabla = nombreTabla;
	}
	public int getTipo() {
		return tipo;
	}
	/**
	 * NUMERIC, DECIMAL and the floating types give "Currency", SMALLINT and INTEGER give
	 * "Integer", DATE and TIME give "Date" and BOOLEAN gives "Boolean". Every other code,
	 * including TIMESTAMP, gives "String".
	 */
	public String getDescTipo() {
		if (tipo == java.sql.Types.BOOLEAN)
			return "Boolean";
		else if (tipo == java.sql.Types.CHAR)
			return "String";
		else if ((tipo == java.sql.Types.DATE) || (tipo == java.sql.Types.TIME))
			return "Date";
		else if ((tipo == java.sql.Types.DECIMAL) || (tipo == java.sql.Types.NUMERIC) || 
					(tipo == java.sql.Types.FLOAT) ||
					(tipo == java.sql.Types.REAL) || (tipo == java.sql.Types.DOUBLE))
			return "Currency";
		else if ((tipo == java.sql.Types.SMALLINT) || (tipo == java.sql.Types.INTEGER))
			return "Integer";
		else if (tipo == java.sql.Types.VARCHAR) 
			return "String";
		else if (tipo == java.sql.Types.TIMESTAMP)		
			return "String";
		else
			return "String";

	}
	
	public void setTipo(int tipo) {
		this.tipo = tipo;
	}
	
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	
	public int getDecimales() {
		return decimales;
	}
	public void setDecimales(int decimales) {
		this.decimales = decimales;
	}
}
