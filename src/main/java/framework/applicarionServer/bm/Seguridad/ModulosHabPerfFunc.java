/*
 * A business object that links an application module to a functional profile of an application,
 * and builds the flat list of menu nodes used to configure that module for the profile. Options
 * and special-function assignments queued by the add methods are saved only in afterSave, after
 * beforeSave has checked that the profile, module and active flag are set. getItemsMenuConf walks
 * the module's active main themes and then each theme's root menus recursively. It adds one node
 * per theme, menu, program option and special security function, and each node refers to its
 * parent by a string key. Node numbers and option keys come from counters on the instance, so they
 * keep growing across repeated calls on the same object.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBModulosHabPerfFunc;
import framework.navegador.bm.MenuTema;
import framework.navegador.bm.ModulosAplic;
import framework.navegador.bm.TemaModulo;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Modulos de aplicacion habilitados para el perfil funcional.
 */

public class ModulosHabPerfFunc extends ObjetoLogico {

  /**
   * The nickname passed by the three generic finders below to locate objects of this type.
   */
  public static String NICKNAME = "se.ModulosHabPerfFunc";

  /**
   * A counter appended to OP_ keys, so the same option shown under different menus still gets
   * distinct keys. It is never reset.
   */
  private int oidUnico = 0;
  /**
   * Options queued by addOpcionProgHabPerfF, to be saved in afterSave.
   */
  private List listaOpcProgHabPerfF = new ArrayList();
  
  /**
   * Special-function assignments queued by addPerfilFuncEspSeg, saved in afterSave after the
   * options.
   */
  private List funcEspSegu = new ArrayList();

  /**
   * The last node number handed out. Each node pre-increments it, so the first node on a fresh
   * instance gets 1.
   */
  private int oidItemMenu = 0;

  /**
   * Icon indexes set on nodes: 3 for a theme; 2 for a menu without a program and 6 for one with a
   * program; 1 for an enabled option or special function and 4 for a disabled one.
   */
  private Integer IMAGEN_TEMA_PRINCIPAL = new Integer(3);
  private Integer IMAGEN_CARPETA = new Integer(2);
  private Integer IMAGEN_HABILITADO = new Integer(1);
  private Integer IMAGEN_INHABILITADO = new Integer(4);
  private Integer IMAGEN_FORM = new Integer(6);

  private PerfilFuncionalAplic perfilFuncionalAplic;
  private ModulosAplic moduloAplicacion;
  private Boolean isActivo;

  public ModulosHabPerfFunc() {
  }

  public PerfilFuncionalAplic getPerfilFuncionalAplic()
      throws BaseException {
    supportRefresh();
    return perfilFuncionalAplic;
  }

  public void setPerfilFuncionalAplic(PerfilFuncionalAplic aperfilFuncionalAplic) {
    perfilFuncionalAplic = aperfilFuncionalAplic;
  }

  public ModulosAplic getModuloAplic()
      throws BaseException {
    supportRefresh();
    return moduloAplicacion;
  }

  public void setModuloAplic(ModulosAplic moduloAplic) {
    moduloAplicacion = moduloAplic;
  }

  public Boolean isActivo() {
    return isActivo;
  }

  /**
   * Stores the value as given. A null value is accepted here and is rejected only by beforeSave.
   */
  public void setActivo(Boolean isActivo)
      throws ExceptionValidation {
    this.isActivo = isActivo;
  }

  public String getNickName() {
    return NICKNAME;
  }

  public static ModulosHabPerfFunc findByOid(Integer oid, ISesion aSesion)
          throws BaseException {
      return (ModulosHabPerfFunc) getObjectByOid(NICKNAME, oid, aSesion);
  }

  public static ModulosHabPerfFunc findByOidProxy(Integer oid, ISesion aSesion)
          throws BaseException {
      return (ModulosHabPerfFunc) getObjectByOidProxy(NICKNAME, oid, aSesion);
  }

  public static ModulosHabPerfFunc findByCodigo(String codigo, ISesion aSesion)
          throws BaseException {
      return (ModulosHabPerfFunc) getObjectByCodigo(NICKNAME, codigo, aSesion);
  }

  public void beforeSave()
      throws BaseException {
    Validar.noNulo(perfilFuncionalAplic, "Debe ingresar un perfil funcional");
    Validar.noNulo(moduloAplicacion, "Debe ingresar un módulo");
    Validar.noNulo(isActivo, "Valor activo del Módulo no definido.");
  }

  /**
   * This type has no code or description of its own; both getters always return an empty string.
   */
  public String getDescripcion() {
    return "";
  }

  public String getCodigo() {
    return "";
  }

  /**
   * Sets the back-reference on the option before queueing it, so the option refers to this module
   * when afterSave saves it.
   */
  public void addOpcionProgHabPerfF(OpcionProgHabPerfFunc aOpcionProgHabPerfFunc) {
    aOpcionProgHabPerfFunc.setModuloHabPerfFunc(this);
    listaOpcProgHabPerfF.add(aOpcionProgHabPerfFunc);
  }
  
  /**
   * Unlike addOpcionProgHabPerfF, this does not set a back-reference on the queued assignment.
   */
  public void addPerfilFuncEspSeg(PerfilFuncEspSeg perfilFuncEspSeg) {
    funcEspSegu.add(perfilFuncEspSeg);
  }

  /**
   * Saves the queued options first, then the queued assignments, each in insertion order. The
   * lists are not cleared, so every later afterSave calls save on them again.
   */
  public void afterSave()
      throws BaseException {

    Iterator iterOpcProgHabPerfF = listaOpcProgHabPerfF.iterator();
    while (iterOpcProgHabPerfF.hasNext()) {
      OpcionProgHabPerfFunc opcionProgHabPerfFunc = (OpcionProgHabPerfFunc) iterOpcProgHabPerfF.next();
      opcionProgHabPerfFunc.save();
      opcionProgHabPerfFunc = null;
    }
    iterOpcProgHabPerfF = null;
    
    Iterator iterFuncEspSeg = funcEspSegu.iterator();
    while (iterFuncEspSeg.hasNext()) {
      PerfilFuncEspSeg perfilFuncEspSeg = (PerfilFuncEspSeg) iterFuncEspSeg.next();
      perfilFuncEspSeg.save();
      perfilFuncEspSeg = null;
    }
    iterFuncEspSeg = null;

  }

  /**
   * Devuelve una lista con todos los items para el menu de los Programas
   * configurados para el modulo
   */
  public List getItemsMenuConf()
      throws BaseException {
    // An inactive theme is skipped together with all its menus. The result is in depth-first
    // order, with each parent before its children.
    supportRefresh();
    List listaItemsMenu = new ArrayList();

    /***** recorro los temas principales ACTIVOS del modulo *****/
    Iterator iterTermasPrincipales = getModuloAplic().getTemasPrincipales().iterator();
    while (iterTermasPrincipales.hasNext()) {
      TemaModulo temaModulo = (TemaModulo) iterTermasPrincipales.next();
      if (!temaModulo.isActivo()) {
        continue;
      }
      cargarTemaPrincipalModulo(temaModulo, listaItemsMenu);
    }
    return listaItemsMenu;
  }

  /**
   * Agrega a la lista el nodo del Tema Principal del Modulo
   * y los nodos de sus menus raiz
   */
  private void cargarTemaPrincipalModulo(TemaModulo temaModulo, List listaItemsMenu)
      throws BaseException {

    // Theme node with key TP_ plus the theme's identifier and parent raiz. Example: theme 12 gives
    // TP_12, which its root menus then use as their parent key.
    ItemMenuConfModuPerfF itemMenu = new ItemMenuConfModuPerfF();
    itemMenu.setOidMenu(new Integer(++oidItemMenu));
    itemMenu.setOidProgHabPerfF(new Integer(0));
    itemMenu.setOidModuloHabPerfF(getOIDInteger());
    itemMenu.setOidOpcBotonProg(new Integer(0));
    itemMenu.setOidRelacion("TP_" + temaModulo.getTema().getOIDInteger());
    itemMenu.setOidRelacionPadre("raiz");
    itemMenu.setCodigo(temaModulo.getTema().getCodigo());
    itemMenu.setDescripcion(temaModulo.getTema().getDescripcion());
    itemMenu.setTipoElemento("TEMA");
    itemMenu.setImageSelected(IMAGEN_TEMA_PRINCIPAL);
    itemMenu.setImageIndex(IMAGEN_TEMA_PRINCIPAL);
    itemMenu.setActivo(temaModulo.isActivo());

    listaItemsMenu.add(itemMenu);

    /*** recorro los nodos raiz del Tema y traigo información de cada uno ***/
    Iterator nodosRaiz = temaModulo.getTema().getListaNodosRaiz().iterator();
    while (nodosRaiz.hasNext()) {
      MenuTema menuTema = (MenuTema) nodosRaiz.next();
      cargarItemsMenu(menuTema, "TP_" + temaModulo.getTema().getOIDInteger(), true, listaItemsMenu);
    }
  }

  /**
   * Agrega a la lista el nodo del Menu, los de sus Opciones de Programa
   * y Funciones Especiales de Seguridad, y los de sus hijos
   */
  private void cargarItemsMenu(MenuTema menuTema, String codigoRaizTema, boolean firstTime, List listaItemsMenu)
      throws BaseException {

    // Deeper menus build M_, their stored parent relation, an underscore and the theme id, which
    // has the same form as the key each menu node builds for itself below. Example: a menu with
    // parent relation 7 in theme 12 gets parent M_7_12.
    String oidRelacionPadre = "";
    if (firstTime) {
      oidRelacionPadre = codigoRaizTema;
      firstTime = false;
    } 
    else {
      oidRelacionPadre = new StringBuilder("M_").append(menuTema.getOidRelacionPadre()).append("_").append(menuTema.getTema().getOIDInteger()).toString();
    }

    ItemMenuConfModuPerfF itemMenu = new ItemMenuConfModuPerfF();
    itemMenu.setOidMenu(new Integer(++oidItemMenu));
    itemMenu.setOidProgHabPerfF(new Integer(0));
    itemMenu.setOidModuloHabPerfF(getOIDInteger());
    itemMenu.setOidOpcBotonProg(new Integer(0));
    // Key of this menu node in the form M_relation_themeId. Option and special-function nodes
    // under this menu use the same string as their parent key.
    itemMenu.setOidRelacion(new StringBuilder("M_").append(menuTema.getOidRelacion()).append("_").append(menuTema.getTema().getOIDInteger()).toString());
    itemMenu.setOidRelacionPadre(oidRelacionPadre);
    itemMenu.setCodigo(menuTema.getCodigo());
    itemMenu.setDescripcion(menuTema.getDescripcion());
    itemMenu.setTipoElemento("MENU");

    // Determino el icono que debe aparecer, dependiendo si es
    // Item de Menu o un Programa
    if (menuTema.getPrograma() != null) {
      itemMenu.setImageSelected(IMAGEN_FORM);
      itemMenu.setImageIndex(IMAGEN_FORM);
    } 
    else {
      itemMenu.setImageSelected(IMAGEN_CARPETA);
      itemMenu.setImageIndex(IMAGEN_CARPETA);
    }
    itemMenu.setActivo(menuTema.isActivo());
    listaItemsMenu.add(itemMenu);

    /* recorro las Opciones del Programa */
    if (menuTema.getPrograma() != null) {
      traerOpcionesPrograma(menuTema, menuTema.getPrograma(), listaItemsMenu);

      /* recorro las Funciones Especiales de Seguridad del Programa */
      Iterator iterFuncEspSeg = menuTema.getPrograma().getFuncionesEspSeg().iterator();
      while (iterFuncEspSeg.hasNext()) {
        AltaFuncEspSeg altaFuncEspSeg = (AltaFuncEspSeg) iterFuncEspSeg.next();
        // A non-null assignment for this record's application and profile gives the node the
        // enabled icon; otherwise it gets the disabled one.
        PerfilFuncEspSeg perfilFuncEspSeg = altaFuncEspSeg.getPerfilFuncEspSeg(getPerfilFuncionalAplic().getAplicacion(), getPerfilFuncionalAplic().getPerfilFuncional());
        
        itemMenu = new ItemMenuConfModuPerfF();
        itemMenu.setOidMenu(new Integer(++oidItemMenu));
        itemMenu.setOidProgHabPerfF(new Integer(0));
        itemMenu.setOidModuloHabPerfF(getOIDInteger());
        itemMenu.setOidOpcBotonProg(new Integer(0));
        // Example: function 30 under a menu of theme 12 gets the key FES_30_12.
        itemMenu.setOidRelacion(new StringBuilder("FES_").append(altaFuncEspSeg.getOIDInteger()).append("_").append(menuTema.getTema().getOIDInteger()).toString());
        itemMenu.setOidRelacionPadre("M_" + menuTema.getOidRelacion() + "_" + menuTema.getTema().getOIDInteger());
        itemMenu.setCodigo(altaFuncEspSeg.getCodigo());
        itemMenu.setDescripcion(altaFuncEspSeg.getDescripcion());
        itemMenu.setTipoElemento("FES");
        itemMenu.setOidAltaFuncEsp(altaFuncEspSeg.getOIDInteger());
        
        if (perfilFuncEspSeg != null) {
          itemMenu.setImageSelected(IMAGEN_HABILITADO);
          itemMenu.setImageIndex(IMAGEN_HABILITADO);
        } 
        else {
          itemMenu.setImageSelected(IMAGEN_INHABILITADO);
          itemMenu.setImageIndex(IMAGEN_INHABILITADO);
        }
        // The node's active flag follows the menu, not whether the function is assigned.
        itemMenu.setActivo(menuTema.isActivo());
        listaItemsMenu.add(itemMenu);
      }
    }

    /* cargo los Items del Menu del Hijo */
    Iterator iterMenuTemas = menuTema.getHijos().iterator();
    while (iterMenuTemas.hasNext()) {
      MenuTema menuHijo = (MenuTema) iterMenuTemas.next();
      cargarItemsMenu(menuHijo, "", false, listaItemsMenu);
    }
  }

  /**
   * Trae la informacion de las Opciones de Boton del Programa
   */
  private void traerOpcionesPrograma(MenuTema menuTema, Programa programa, List listaItemsMenu)
      throws BaseException {

    Integer icono = null;
    /* recorro las opciones del programa configuradas para el modulo del perfil ***/
    Iterator iterOpcBot = programa.getOpcionesProgHabPerfF(this).iterator();
    while (iterOpcBot.hasNext()) {
      OpcionProgHabPerfFunc opcionProgHabPerfFunc = (OpcionProgHabPerfFunc) iterOpcBot.next();

      if (opcionProgHabPerfFunc.isActivo()) {
        icono = IMAGEN_HABILITADO;
      } 
      else {
        icono = IMAGEN_INHABILITADO;
      }

      ItemMenuConfModuPerfF itemMenu = new ItemMenuConfModuPerfF();
      itemMenu.setOidMenu(new Integer(++oidItemMenu));
      itemMenu.setOidProgHabPerfF(opcionProgHabPerfFunc.getOIDInteger());
      itemMenu.setOidModuloHabPerfF(getOIDInteger());
      itemMenu.setOidOpcBotonProg(opcionProgHabPerfFunc.getOpcionBotonPrograma().getOIDInteger());

      // Example: option 5, built when the counter reaches 3, gets the key OP_5_3.
      oidUnico++;
      itemMenu.setOidRelacion("OP_" + opcionProgHabPerfFunc.getOIDInteger() + "_" + new Integer(oidUnico));
      itemMenu.setOidRelacionPadre("M_" + menuTema.getOidRelacion() + "_" + menuTema.getTema().getOIDInteger());
      itemMenu.setCodigo(opcionProgHabPerfFunc.getOpcionBotonPrograma().getCompo());
      itemMenu.setDescripcion(opcionProgHabPerfFunc.getOpcionBotonPrograma().getDescripcion());
      itemMenu.setTipoElemento("OPCPR");
      itemMenu.setImageSelected(icono);
      itemMenu.setImageIndex(icono);
      // Option nodes are always active; their enabled state shows only in the icon.
      itemMenu.setActivo(new Boolean(true));
      listaItemsMenu.add(itemMenu);
    }
  }

  /**
   * Lists the module records configured for a profile of an application, delegating to the
   * data-access class.
   */
  public static List getModulosConfigurados( PerfilFuncionalAplic perfilFuncionalAplic, ISesion aSesion)
      throws BaseException {
    return DBModulosHabPerfFunc.getModulosConfigurados(perfilFuncionalAplic, aSesion);
  }

  public List getOpcHabPrograma( Programa programa)
      throws BaseException {
    // Uses this record's own session for the lookup.
    return OpcionProgHabPerfFunc.getOpcHabProgByModuHabPerfFyPrograma(this, programa, getSesion());
  }
  
  /**
   * Finds the record for one profile-application and module pair through the data-access class.
   */
  public static ModulosHabPerfFunc getModuloHabPerfFByPerfFuncAplicyModuloAplic( PerfilFuncionalAplic perfilFuncionalAplic, ModulosAplic moduloAplic, ISesion aSesion)
      throws BaseException {
    return DBModulosHabPerfFunc.getModuloHabPerfFByPerfFuncAplicyModuloAplic(perfilFuncionalAplic, moduloAplic, aSesion);
  }

}
