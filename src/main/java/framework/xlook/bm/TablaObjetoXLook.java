/*
 * Plain in-memory holder for a table's oid, name, order, title and two relation oids, with no
 * persistence, validation or refresh calls; every value may stay null.
 */
package framework.xlook.bm;

public class TablaObjetoXLook {
	private Integer oidTabla;
	private String tabla;
	private Integer orden;
	private Integer oidRelacion;
	private Integer oidRelacionPadre;
	private String titulo;

	
	public TablaObjetoXLook(){
		super();
	}


	public Integer getOidRelacion() {
		return oidRelacion;
	}

	public void setOidRelacion(Integer oidRelacion) {
		this.oidRelacion = oidRelacion;
	}

	public Integer getOidRelacionPadre() {
		return oidRelacionPadre;
	}

	public void setOidRelacionPadre(Integer oidRelacionPadre) {
		this.oidRelacionPadre = oidRelacionPadre;
	}

	public Integer getOidTabla() {
		return oidTabla;
	}

	public void setOidTabla(Integer oidTabla) {
		this.oidTabla = oidTabla;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public String getTabla() {
		return tabla;
	}

	public void setTabla(String tabla) {
		this.tabla = tabla;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}
}
