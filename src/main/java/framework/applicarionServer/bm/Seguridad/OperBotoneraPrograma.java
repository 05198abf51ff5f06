/*
 * Pairs an operation code with a display label for a program's button bar. The class is a plain
 * value holder and is not persisted. Static accessors supply fixed code and label strings.
 * OperacionesBotoneraPrograma builds one instance for each pair.
 */
package framework.applicarionServer.bm.Seguridad;

public class OperBotoneraPrograma {
	 private String codigo;
	 private String descripcion;
	 
	 /**
	  * Stores both values without checks; a null codigo would make buscarOper throw when it calls
	  * equals on it.
	  */
	 public OperBotoneraPrograma(String codigo,String descripcion){
	 	this.codigo=codigo;
	 	this.descripcion=descripcion;
	 }
	 
	 
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String aCodigo) {
		this.codigo = aCodigo;
	}
	
	
	public void setDescripcion(String aDescripcion) {
		this.descripcion = aDescripcion;
	}
	
	public String getDescripcion() {
		return descripcion;
	}
	
	/**
	 * Codes are compared with case-sensitive equals, so "NUEVO" matches but "nuevo" does not.
	 */
	public static String getNuevo(){
		return "NUEVO";
	}
	public static String getDescripcionNuevo(){
		return "Nuevo";
	}
	public static String getBuscar(){
		return "BUSCA";
	}
	public static String getDescripcionBuscar(){
		return "Buscar";
	}
	public static String getModificar(){
		return "MODIF";
	}
	public static String getDescripcionModificar(){
		return "Modificar";
	}
	public static String getEjecutar(){
		return "EJECU";
	}
	public static String getDescripcionEjecutar(){
		return "Ejecutar";
	}
	public static String getEliminar(){
		return "ELIMI";
	}
	public static String getDescripcionEliminar(){
		return "Eliminar";
	}
	public static String getRehabilitar(){
		return "REHAB";
	}
	public static String getDescripcionRehabilitar(){
		return "Rehabilitar";
	}
	public static String getNavegar(){
		return "NAVEG";
	}
	public static String getDescripcionNavegar(){
		return "Navegar";
	}
	public static String getImprimir(){
		return "IMPRI";
	}
	public static String getDescripcionImprimir(){
		return "Imprimir";
	}
	public static String getAyuda(){
		return "AYUDA";
	}
	public static String getDescripcionAyuda(){
		return "Ayuda";
	}
	/**
	 * Its label comes from getDescAnularAsiMan, further down, rather than from a getDescripcion
	 * accessor.
	 */
	public static String getCodigoAnularAsiMan(){
		return "CO001";
	}
	/**
	 * Unlike the five-letter uppercase codes above, this code and the one for rechazar are
	 * lowercase words, and any caller must pass them exactly as written.
	 */
	public static String getAutorizar(){
		return "autorizar";
	}
	public static String getDescAutorizar(){
		return "Autorizar";
	}
	public static String getRechazar(){
		return "rechazar";
	}
	public static String getDescRechazar(){
		return "Rechazar";
	}
	public static String getDescAnularAsiMan(){
		return "Anular Asientos Manuales";
	}
}
