/*
 * Builds the menu for the logged-in user of the current application and sends it as four datasets:
 * modules, main themes, menu items and a presentation row. execute takes the application and user
 * from the session login and gets the modules enabled for that user. It then walks module, theme
 * and each root menu node. recorrerMenu flattens each root's subtree into a list and keeps program
 * nodes only when one of the user's functional profiles grants access. Module and theme rows are
 * written only when at least one item under them is emitted.
 */
package framework.navegador.op;

import framework.applicarionServer.bm.Seguridad.PerfilFuncionalUsuario;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.MenuTema;
import framework.navegador.bm.ModulosAplic;
import framework.navegador.bm.TemaModulo;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Operaci&oacute;n para obtener los datos de los temas ppales y el menu
 * asociado a una aplicaci&oacute;n.
 */
public class TraerMenuAplicacion extends Operation {

	/** Constructor */
	public TraerMenuAplicacion() {
		super();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet datasetModulos;
		IDataSet datasetTemas;
		IDataSet dataSetItemMenu;
		IDataSet dataSetPresentacion;
		Aplicacion aplicacion;
		Usuario usuario;
		Integer oidAplicacion;
		Integer oidUsuario;
		boolean cargaModulo;
		boolean cargaTemaModulo;
		ModulosAplic moduloAplicacion;
		TemaModulo temaModulo;
		Iterator iterModulosAplic;
		Iterator iterTemasModulo;
		Iterator iterNodosRaiz;
		// Holds the flattened subtree of the current root node; it is cleared before each root is
		// walked.
		List listaItemsMenu = new ArrayList();
		List listaPerfilesFuncionalesUsuarios;
		Iterator itemsMenu;
		String tipoElemento;
		Integer oidPrograma;
		// Collects the program nodes the user may open. It is cleared per theme, not per root, so
		// once one root of a theme adds a program, later roots of that theme also pass the size
		// check below.
		List programasAsignados = new ArrayList();
		// Numbers emitted items 1, 2, 3 and so on across the whole response, not per theme; the
		// pre-increment gives the first item 1.
		int contador = 0;

		datasetModulos = getDataSetModulosAplicacion();
		datasetTemas = getDataSetTemasPrincipales();
		dataSetItemMenu = getDataSetItemMenu();
		dataSetPresentacion = getDataSetPresentacion();
		cargaModulo = true;
		cargaTemaModulo = true;
		// The application and user come from the session login; mapaDatos is never read by this
		// operation.
		oidAplicacion = new Integer(this.getSesion().getLogin().getAplicacion().getOID());
		aplicacion = Aplicacion.findByOid(oidAplicacion, this.getSesion());
		oidUsuario = new Integer(this.getSesion().getLogin().getUsuario().getOID());
		usuario = Usuario.findByOid(oidUsuario, this.getSesion());
		listaPerfilesFuncionalesUsuarios = usuario.getPerfilesFuncionales();
		// Consigo los modulos que tiene la aplicación que se conectó
		List modulosAplicacion = ModulosAplic.getModulosAplicHabUsuario(aplicacion, usuario, this.getSesion());
		iterModulosAplic = modulosAplicacion.iterator();
		while (iterModulosAplic.hasNext()) {
			moduloAplicacion = (ModulosAplic) iterModulosAplic.next();
			// Reset per module, so the module row is written once, on that module's first emitted
			// item.
			cargaModulo = true;
			iterTemasModulo = moduloAplicacion.getTemasModulo().iterator();
			while (iterTemasModulo.hasNext()) {
				temaModulo = (TemaModulo) iterTemasModulo.next();
				// Reset per theme, following the same rule as cargaModulo.
				cargaTemaModulo = true;
				iterNodosRaiz = temaModulo.getTema().getListaNodosRaiz().iterator();
				programasAsignados.clear();
				listaItemsMenu.clear();
				while (iterNodosRaiz.hasNext()) {
					listaItemsMenu.clear();
					recorrerMenu((MenuTema) iterNodosRaiz.next(), moduloAplicacion, listaPerfilesFuncionalesUsuarios,
							listaItemsMenu, programasAsignados);
					// A root yields no items while no accessible program has been found in this
					// theme; if no item is ever emitted, no module or theme row is written either.
					if (programasAsignados.size() > 0) {
						itemsMenu = listaItemsMenu.iterator();
						tipoElemento = null;
						oidPrograma = null;
						String tipoPrograma = "";
						while (itemsMenu.hasNext()) {
							tipoPrograma = "";
							MenuTema menuTema = (MenuTema) itemsMenu.next();
							// Only nodes whose getAccesoOK is true are emitted. recorrerMenu sets
							// the flag to true on programs that pass the profile check and sets
							// nothing on menu nodes.
							if (!menuTema.getAccesoOK()) {
								continue;
							}

							String mostrarEn = "";

							boolean isRemote = false;
							// Program nodes are typed PROG and carry their program's oid, remote
							// flag, type and display target. Other nodes are typed MENU with
							// oid_programa 0; their class, type and display target stay empty
							// strings and their flags stay false.
							if (menuTema.getPrograma() != null) {
								tipoElemento = "PROG";
								oidPrograma = menuTema.getPrograma().getOIDInteger();
								isRemote = menuTema.getPrograma().isRemoto();
								if (menuTema.getPrograma().getTipoPrograma() != null) {
									tipoPrograma = menuTema.getPrograma().getTipoPrograma();
								}
								mostrarEn = menuTema.getPrograma().getMostrarEn();
							} else {
								tipoElemento = "MENU";
								oidPrograma = new Integer(0);
							}
							String nombreClaseForm = "";
							if (menuTema.getPrograma() != null) {
								nombreClaseForm = menuTema.getPrograma().getClase();
							}
							Boolean comprimido = new Boolean(false);
							if (menuTema.getPrograma() != null) {
								comprimido = menuTema.getPrograma().isComprimido();
							}
							// titulo is the parent's description and tituloTop the grandparent's;
							// each stays empty when that ancestor is absent. For example, root R
							// holding submenu S holding program P gives P a titulo of S's
							// description and a tituloTop of R's, through the links recorrerMenu
							// set.
							String titulo = "";
							if (menuTema.getMenuTemaPadre() != null) {
								titulo = menuTema.getMenuTemaPadre().getDescripcion();
							}
							String tituloTop = "";
							if (menuTema.getMenuTemaPadre() != null
									&& menuTema.getMenuTemaPadre().getMenuTemaPadre() != null) {
								tituloTop = menuTema.getMenuTemaPadre().getMenuTemaPadre().getDescripcion();
							}
							cargarItemsMenu(dataSetItemMenu, new Integer(++contador), menuTema.getTema()
									.getOIDInteger(), menuTema.getOidRelacion(), menuTema.getDescripcion(), menuTema
									.getOidRelacionPadre(), tipoElemento, oidPrograma, menuTema.getSecu(),
									nombreClaseForm, new Boolean(isRemote), tipoPrograma, mostrarEn, comprimido,
									titulo, tituloTop);
							// Checked after the item is appended, so a module with no emitted item
							// never gets a row.
							if (cargaModulo) {
								// El módulo se carga una sola vez
								cargarRegistroModulosAplicacion(datasetModulos, moduloAplicacion.getOIDInteger(),
										moduloAplicacion.getModulo().getDescripcion());
								cargaModulo = false;
							}
							// The theme row repeats its module's description, reached through
							// temaModulo's ModulosAplic.
							if (cargaTemaModulo) {
								// Los temas ...
								cargarTemasModulo(datasetTemas, temaModulo.getOIDInteger(), moduloAplicacion
										.getOIDInteger(), temaModulo.getTema().getOIDInteger(), temaModulo.getTema()
										.getDescripcion(), temaModulo.getModuloAplic().getModulo().getDescripcion());
								cargaTemaModulo = false;
							}
						}
					}
				}
			}
		}
		// The presentation row is written even when no menu item was emitted.
		cargarPresentacion(dataSetPresentacion, aplicacion.getDescripcion(), aplicacion.getSitioWEB());

		// The datasets go out in this order: modules, themes, items, presentation.
		writeCliente(datasetModulos);
		writeCliente(datasetTemas);
		writeCliente(dataSetItemMenu);
		writeCliente(dataSetPresentacion);

	}

	/**
	 * carga el tema principal y los menues secundarios, verifica los perfiles funcionales
	 */
	private void recorrerMenu(MenuTema menuTemaPadre, ModulosAplic moduloAplic, List perfilesFuncUsu,
			List listaItemsMenu, List programasAsignados) throws BaseException {
		MenuTema menuTemaHijo;

		// A program node ends the walk on its branch whether or not access is granted; its
		// children are never visited.
		if (menuTemaPadre.getPrograma() != null) {
			// Es un programa , lo agrego si pertenece a alguno
			// de los perfiles del usuario conectado..
			Iterator iterPerfFunc = perfilesFuncUsu.iterator();
			while (iterPerfFunc.hasNext()) {
				PerfilFuncionalUsuario perfilFuncionalUsuario = (PerfilFuncionalUsuario) iterPerfFunc.next();
				// The first profile that grants access is enough; the break keeps the node from
				// being added twice when several profiles match.
				if (menuTemaPadre.getPrograma().tieneAcceso(perfilFuncionalUsuario.getPerfilFuncion(), moduloAplic)) {
					menuTemaPadre.setAccesoOK(true);
					listaItemsMenu.add(menuTemaPadre);
					programasAsignados.add(menuTemaPadre);
					break;
				}
			}
			return;
		}
		// Menu nodes are added before their children, so the list is in pre-order and a submenu
		// precedes its items.
		listaItemsMenu.add(menuTemaPadre);
		Iterator menuHijos = menuTemaPadre.getHijos().iterator();
		while (menuHijos.hasNext()) {
			menuTemaHijo = (MenuTema) menuHijos.next();
			// The parent link is set before recursing, so execute can read titulo and tituloTop up
			// to two levels above a node.
			menuTemaHijo.setMenuTemaPadre(menuTemaPadre);
			recorrerMenu(menuTemaHijo, moduloAplic, perfilesFuncUsu, listaItemsMenu, programasAsignados);
		}
	}

	private IDataSet getDataSetModulosAplicacion() {
		IDataSet dataset;
		dataset = new TDataSet();
		dataset.create("TModulosAplicacion");
		dataset.fieldDef(new Field("oid_modulo_aplic", "Integer", 0));
		dataset.fieldDef(new Field("desc_modulo_aplic", "String", 50));
		return dataset;
	}

	private IDataSet getDataSetTemasPrincipales() {
		IDataSet dataset;
		dataset = new TDataSet();
		dataset.create("TTemasPrincipales");
		dataset.fieldDef(new Field("oid_tema_modulo", "Integer", 0));
		dataset.fieldDef(new Field("oid_modulo_aplic", "Integer", 0));
		dataset.fieldDef(new Field("oid_tema", "Integer", 0));
		dataset.fieldDef(new Field("desc_tema", "String", 50));
		dataset.fieldDef(new Field("desc_modulo", "String", 50));
		return dataset;
	}

	private IDataSet getDataSetPresentacion() {
		IDataSet dataset;
		dataset = new TDataSet();
		dataset.create("TPresentacion");
		dataset.fieldDef(new Field("sistema", "String", 100));
		dataset.fieldDef(new Field("pagina_web", "String", 100));
		return dataset;
	}

	private void cargarPresentacion(IDataSet ds, String sistema, String paginaWEB) {
		ds.append();
		ds.fieldValue("sistema", sistema);
		ds.fieldValue("pagina_web", paginaWEB);
	}

	private IDataSet getDataSetItemMenu() {
		IDataSet dataset;
		dataset = new TDataSet();
		dataset.create("TItemMenu");
		// Filled with the per-response counter from execute, not with a stored oid.
		dataset.fieldDef(new Field("oid_item_menu", "Integer", 0));
		dataset.fieldDef(new Field("oid_tema", "Integer", 0));
		dataset.fieldDef(new Field("oid_relacion", "Integer", 0));
		dataset.fieldDef(new Field("descripcion", "String", 50));
		dataset.fieldDef(new Field("oid_relacion_padre", "Integer", 0));
		// A width of 5 fits both values written to this column, PROG and MENU.
		dataset.fieldDef(new Field("tipo_elemento", "String", 5));
		dataset.fieldDef(new Field("oid_programa", "Integer", 0));
		dataset.fieldDef(new Field("secu", "Integer", 0));
		dataset.fieldDef(new Field("claseForm", "String", 50));
		dataset.fieldDef(new Field("isRemote", "Boolean", 0));
		dataset.fieldDef(new Field("tipo_programa", "String", 30));
		dataset.fieldDef(new Field("mostrar_en", "String", 50));
		dataset.fieldDef(new Field("comprimido", "Boolean", 0));
		dataset.fieldDef(new Field("titulo", "String", 100));
		dataset.fieldDef(new Field("titulo_padre", "String", 100));
		return dataset;
	}

	private void cargarRegistroModulosAplicacion(IDataSet dataset, Integer oidModuloAplic, String descModuloAplic) {
		dataset.append();
		dataset.fieldValue("oid_modulo_aplic", oidModuloAplic);
		dataset.fieldValue("desc_modulo_aplic", descModuloAplic);
	}

	private void cargarTemasModulo(IDataSet dataset, Integer oidTemaModulo, Integer oidModuloAplic, Integer oidTema,
			String descTema, String modulo) {
		dataset.append();
		dataset.fieldValue("oid_tema_modulo", oidTemaModulo);
		dataset.fieldValue("oid_modulo_aplic", oidModuloAplic);
		dataset.fieldValue("oid_tema", oidTema);
		dataset.fieldValue("desc_tema", descTema);
		dataset.fieldValue("desc_modulo", modulo);
	}

	private void cargarItemsMenu(IDataSet dataset, Integer oidItemMenu, Integer oidTema, Integer oidRelacion,
			String descripcion, Integer oidRelacionPadre, String tipoElemento, Integer oidPrograma, Integer aSecu,
			String aClaseForm, Boolean aIsRemote, String tipoPrograma, String mostrarEn, Boolean comprimido,
			String titulo, String tituloPadre) {
		dataset.append();
		dataset.fieldValue("oid_item_menu", oidItemMenu);
		dataset.fieldValue("oid_tema", oidTema);
		dataset.fieldValue("oid_relacion", oidRelacion);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("oid_relacion_padre", oidRelacionPadre);
		dataset.fieldValue("tipo_elemento", tipoElemento);
		dataset.fieldValue("oid_programa", oidPrograma);
		dataset.fieldValue("secu", aSecu);
		dataset.fieldValue("claseForm", aClaseForm);
		dataset.fieldValue("isRemote", aIsRemote);
		dataset.fieldValue("tipo_programa", tipoPrograma);
		dataset.fieldValue("mostrar_en", mostrarEn);
		dataset.fieldValue("comprimido", comprimido);
		dataset.fieldValue("titulo", titulo);
		dataset.fieldValue("titulo_padre", tituloPadre);
	}
}
