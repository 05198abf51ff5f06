/*
 * Plain data holder for one table column: its own id, the owning table's id, position, alias,
 * logical name, type and length. It has no framework base class, no refresh on read and no
 * validation, so values are returned exactly as they were set.
 */
package framework.xlook.bm;

public class CampoTablaObjetoXLook {

	/**
	 * Every field is boxed, so any of them is null until its setter runs.
	 */
	private Integer oidCampoTabla;
	private Integer oidTabla;
	private Integer orden;
	private String aliasCampo;
	private String nombreLogico;
	private String tipoCampo;
	private Integer longitud;
	
	public String getAliasCampo() {
		return aliasCampo;
	}
	public void setAliasCampo(String aliasCampon) {
		this.aliasCampo = aliasCampon;
	}
	public Integer getLongitud() {
		return longitud;
	}
	public void setLongitud(Integer longitud) {
		this.longitud = longitud;
	}
	public String getNombreLogico() {
		return nombreLogico;
	}
	public void setNombreLogico(String nombreLogico) {
		this.nombreLogico = nombreLogico;
	}
	public Integer getOidCampoTabla() {
		return oidCampoTabla;
	}
	public void setOidCampoTabla(Integer oidCampoTabla) {
		this.oidCampoTabla = oidCampoTabla;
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
	public String getTipoCampo() {
		return tipoCampo;
	}
	public void setTipoCampo(String tipoCampo) {
		this.tipoCampo = tipoCampo;
	}
	
	
	
}
