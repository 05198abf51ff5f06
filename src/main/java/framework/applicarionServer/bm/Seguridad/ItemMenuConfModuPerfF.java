/*
 * Holds one node of the flat menu list that ModulosHabPerfFunc builds for a module enabled on a
 * functional profile. Each node links to its parent by matching its oidRelacionPadre string to the
 * parent's oidRelacion. The numeric oid fields hold the identifiers of the records a node stands
 * for, and are zero where the node has no such record. The two image fields choose the icon shown
 * for the node.
 */
package framework.applicarionServer.bm.Seguridad;

public class ItemMenuConfModuPerfF {
  
  /**
   * Sequence number of the node within one build, handed out from a counter held by the
   * ModulosHabPerfFunc instance.
   */
  private Integer oidMenu; 
  private Integer oidProgHabPerfF;
  private Integer oidModuloHabPerfF;
  private Integer oidOpcBotonProg;
  /**
   * Key of this node: a TP_, M_, FES_ or OP_ prefix followed by identifiers joined with
   * underscores. Child nodes point to it through oidRelacionPadre.
   */
  private String oidRelacion;
  /**
   * Key of the parent node. Main theme nodes use the literal raiz here.
   */
  private String oidRelacionPadre;
  private String codigo;
  private String descripcion;
  /**
   * Kind of node as set by ModulosHabPerfFunc: TEMA, MENU, FES or OPCPR.
   */
  private String tipoElemento;
  private Integer imageSelected;
  private Integer imageIndex;
  private Boolean activo;
  /**
   * Set only on FES nodes, to the identifier of the special security function. It stays null on
   * all other nodes.
   */
  private Integer oidAltaFuncEsp;
  
  public Integer getOidAltaFuncEsp() {
    return oidAltaFuncEsp;
  }
  public void setOidAltaFuncEsp(Integer oidAltaFuncEsp) {
    this.oidAltaFuncEsp = oidAltaFuncEsp;
  }
  public String getCodigo() {
    return codigo;
  }
  public Integer getImageSelected() {
    return imageSelected;
  }
  public String getOidRelacionPadre() {
    return oidRelacionPadre;
  }
  public Integer getOidProgHabPerfF() {
    return oidProgHabPerfF;
  }
  public Integer getImageIndex() {
    return imageIndex;
  }
  public Boolean getActivo() {
    return activo;
  }
  public String getDescripcion() {
    return descripcion;
  }
  public String getOidRelacion() {
    return oidRelacion;
  }
  public Integer getOidModuloHabPerfF() {
    return oidModuloHabPerfF;
  }
  public String getTipoElemento() {
    return tipoElemento;
  }
  public Integer getOidMenu() {
    return oidMenu;
  }
  public void setOidOpcBotonProg(Integer oidOpcBotonProg) {
    this.oidOpcBotonProg = oidOpcBotonProg;
  }
  public void setCodigo(String codigo) {
    this.codigo = codigo;
  }
  public void setImageSelected(Integer imageSelected) {
    this.imageSelected = imageSelected;
  }
  public void setOidRelacionPadre(String oidRelacionPadre) {
    this.oidRelacionPadre = oidRelacionPadre;
  }
  public void setOidProgHabPerfF(Integer oidProgHabPerfF) {
    this.oidProgHabPerfF = oidProgHabPerfF;
  }
  public void setImageIndex(Integer imageIndex) {
    this.imageIndex = imageIndex;
  }
  public void setActivo(Boolean activo) {
    this.activo = activo;
  }
  public void setDescripcion(String descripcion) {
    this.descripcion = descripcion;
  }
  public void setOidRelacion(String oidRelacion) {
    this.oidRelacion = oidRelacion;
  }
  public void setOidModuloHabPerfF(Integer oidModuloHabPerfF) {
    this.oidModuloHabPerfF = oidModuloHabPerfF;
  }
  public void setTipoElemento(String tipoElemento) {
    this.tipoElemento = tipoElemento;
  }
  public void setOidMenu(Integer oidMenu) {
    this.oidMenu = oidMenu;
  }
  public Integer getOidOpcBotonProg() {
    return oidOpcBotonProg;
  }

}
