/*
 * Builds, through saves, the chain a menu needs: a classification, a package and a program with
 * one button option. It adds a theme whose TMenu tree points at programs and a module linked to an
 * application with that theme. It adds functional profiles that enable the option and a user
 * holding those profiles. The menu test then logs in as that user and checks which items
 * TraerMenuAplicacion returns. The other tests look up a program's help path by form class and
 * read a form template by template name, class name or program oid, including the fallback and
 * error cases.
 */
package framework.navegador;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * The menu of the logged-in user, built from the themes, modules and functional profiles saved
 * before; the help path and the form template of a program.
 */
public class MenuAplicacionTest {

	/**
	 * Asserts an OK status, showing the full response otherwise, and returns the oid of the first
	 * saved object.
	 */
	static String oidGuardado(String resp) {
		assertEquals("OK", status(resp), resp);
		return tabla(resp, "TOidObjSave").get(0).get("oid");
	}

	/** Saves a program with one button option; gives back {oid_programa, oidOpcBotProg}. */
	static String[] programa(String s, String cod, String clase, String pathHelp) throws Exception {
		// No help element, so oid_elemento is sent empty.
		return programa(s, cod, clase, pathHelp, "");
	}

	static String[] programa(String s, String cod, String clase, String pathHelp, String elemento) throws Exception {
		// The classification and the package reuse the program code as their own code, so each
		// program gets its own pair.
		String clasif = oidGuardado(request("SaveClasifPrograma", s, "sys_refresh_on_save=\"s\"",
				"<Tabla nombre=\"TClasifPrograma\"><Fila oid_clasif_prog=\"-1\" codigo=\"" + cod + "\" descripcion=\"Clasif\" activo=\"true\"/></Tabla>"));
		String paquete = oidGuardado(request("SavePaquete", s, "sys_refresh_on_save=\"s\"",
				"<Tabla nombre=\"TPaquete\"><Fila oid_paquete=\"-1\" codigo=\"" + cod + "\" descripcion=\"Paquete\" archivo=\"p.jar\" activo=\"true\"/></Tabla>"));
		// The program's clase becomes the claseForm of menu items and is the key that
		// TraerPathHelp and TraerTemplateForm look up.
		String oid = oidGuardado(request("SavePrograma", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TPrograma\"><Fila oid_programa=\"-1\" codigo=\""
				+ cod + "\" descAbrev=\"P\" descripcion=\"Programa " + cod + "\" clase=\"" + clase + "\" alias=\"" + cod
				+ "\" oid_clasif_prog=\"" + clasif + "\" oid_paquete=\"" + paquete + "\" activo=\"true\" remoto=\"false\" tipo_programa=\"ABM\""
				+ " mostrar_en=\"SOLAPA\" comprimido=\"false\" path_help=\"" + pathHelp + "\" oid_elemento=\"" + elemento + "\" controlador_web=\"\">"
				+ "<Tabla nombre=\"TOpcionesBotonera\"><Fila oidOpcBotProg=\"-1\" secu=\"1\" compo=\"nuevo\" descripcion=\"Nuevo\" activo=\"true\"/></Tabla></Fila></Tabla>"));
		// Read back to learn the oid given to the single button option, which the profiles enable.
		String resp = request("TraerPrograma", s, "oid=\"" + oid + "\"", null);
		return new String[] { oid, tabla(resp, "TOpcionesBotonera").get(0).get("oidOpcBotProg") };
	}

	/**
	 * Builds one TMenu row for relation rel: oid_menu_tema is "-"+rel, a new-row oid, and codigo
	 * is "M"+rel, so rel 3 gives -3 and M3. Children name their parent's rel in
	 * oid_relacion_padre, and "-1" puts an item at the top.
	 */
	private static String menu(String rel, String padre, String desc, String programa, String secu) {
		return "<Fila oid_menu_tema=\"-" + rel + "\" oid_relacion=\"" + rel + "\" codigo=\"M" + rel + "\" descripcion=\"" + desc
				+ "\" oid_relacion_padre=\"" + padre + "\" oid_programa=\"" + programa + "\" secu=\"" + secu + "\" activo=\"true\"/>";
	}

	@Test
	public void traerMenuAplicacionShowsWhatTheUsersProfileEnables() throws Exception {
		String s = login(), cod = "MN" + System.nanoTime();
		String[] permitido = programa(s, cod + "A", "FormA" + cod, ""), ajeno = programa(s, cod + "B", "FormB" + cod, "");
		String ap = AplicacionTest.aplicacion(s, "-1", cod, "true"), mo = AplicacionTest.modulo(s, "-1", cod, "true");
		// Tree: folder 1 holds Permitido (2) and Ajeno (3), and folder 4 holds only Ajeno2 (5).
		// Only Permitido's program is enabled, so the expected menu is folder 1 and Permitido;
		// folder 4 is left out because nothing under it is enabled.
		String tema = oidGuardado(request("SaveTema", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TTema\"><Fila oid_tema=\"-1\" codigo=\""
				+ cod + "\" descripcion=\"Tema " + cod + "\" activo=\"true\"><Tabla nombre=\"TMenu\">" + menu("1", "-1", "Carpeta", "", "1")
				+ menu("2", "1", "Permitido", permitido[0], "1") + menu("3", "1", "Ajeno", ajeno[0], "2")
				+ menu("4", "-1", "Otra", "", "2") + menu("5", "4", "Ajeno2", ajeno[0], "1") + "</Tabla></Fila></Tabla>"));
		String resp = request("SaveModulosAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + ap
				+ "\"><Tabla nombre=\"TModulosAplicacion\"><Fila oid_modulosaplic=\"-1\" oid_modulo=\"" + mo + "\" secu=\"1\" activo=\"true\">"
				+ "<Tabla nombre=\"TTemasModulo\"><Fila oid_tema_modulo=\"-1\" orden=\"1\" oid_tema=\"" + tema + "\" activo=\"true\"/></Tabla></Fila></Tabla></Fila></Tabla>");
		assertEquals("OK", status(resp), resp);
		// Oid of the application-module link; profiles enable modules through this oid, not
		// through the module's own oid.
		String moduloAplic = tabla(request("TraerModulosAplicacion", s, "oid=\"" + ap + "\"", null), "TModulosAplicacion").get(0).get("oid_modulosaplic");
		// two profiles that both enable the program: it is listed once
		String perfiles = "";
		for (String c : List.of(cod, cod + "B")) {
			String perfil = oidGuardado(request("SavePerfilFuncional", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TPerfilFuncional\"><Fila oid_perfil_func=\"-1\" codigo=\""
					+ c + "\" descripcion=\"Perfil " + cod + "\" activo=\"true\"><Tabla nombre=\"TPerfFuncGruWin\"/><Tabla nombre=\"TAplicacionesPerfFunc\">"
					+ "<Fila oid_PerFuncAplic=\"-1\" oid_aplicacion=\"" + ap + "\" activo=\"true\"><Tabla nombre=\"TDominioXLookHabilitado\"/>"
					+ "<Tabla nombre=\"TModulosHabilitados\"><Fila oid_moduHabPerfF=\"-1\" oid_PerFuncAplic=\"-1\" oid_ModulosAplic=\"" + moduloAplic + "\" activo=\"true\">"
					+ "<Tabla nombre=\"TMenuModulo\"><Fila tipo_elemento=\"OPCPR\" oid_ProgHabPerfF=\"-1\" oid_opcBotonProg=\"" + permitido[1]
					+ "\" image_index=\"1\" oid_alta_func_esp=\"\"/></Tabla></Fila></Tabla></Fila></Tabla></Fila></Tabla>"));
			// Each profile row gets a distinct negative oid from the length of the text built so
			// far: -1 for the first row, then the first row's length plus one. oid_usuario -1
			// refers to the user created in the same save.
			perfiles += "<Fila oid_PerfFuncUsu=\"-" + (perfiles.length() + 1) + "\" oid_usuario=\"-1\" oid_perfil_func=\"" + perfil + "\" activo=\"true\"/>";
		}
		// The user's default desktop and web applications are both ap, so the menu and the
		// presentation come from this application.
		oidGuardado(request("SaveUsuario", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TUsuario\"><Fila oid_usuario=\"-1\" login=\"" + cod
				+ "\" clave=\"clave\" apellido=\"Ape\" nombre=\"Nom\" oid_aplic_default=\"" + ap + "\" oid_aplic_def_web=\"" + ap
				+ "\" activo=\"true\" es_usu_sistema=\"false\" email=\"\"><Tabla nombre=\"TUsuSO\"/><Tabla nombre=\"TPerfilFuncional\">"
				+ perfiles + "</Tabla></Fila></Tabla>"));

		// Logs in as the new user, without a session. The menu must be fetched with this session
		// because it is built from the logged-in user's profiles.
		String usuario = tabla(request("LoginSistema", null, "login=\"" + cod + "\" password=\"clave\" host=\"localhost\"", null), "TLogin").get(0).get("oidSesion");
		resp = request("TraerMenuAplicacion", usuario, "", null);
		assertEquals("OK", status(resp), resp);
		// The module row holds only the link oid and the module description.
		assertEquals(List.of(Map.of("oid_modulo_aplic", moduloAplic, "desc_modulo_aplic", "Modulo " + cod)), tabla(resp, "TModulosAplicacion"));
		Map<String, String> t = tabla(resp, "TTemasPrincipales").get(0);
		assertEquals(List.of(moduloAplic, tema, "Tema " + cod, "Modulo " + cod), List.of(t.get("oid_modulo_aplic"), t.get("oid_tema"),
				t.get("desc_tema"), t.get("desc_modulo")));
		List<Map<String, String>> items = tabla(resp, "TItemMenu");
		assertEquals(2, items.size(), resp);
		Map<String, String> carpeta = items.get(0), prog = items.get(1);
		// The folder is typed MENU and has oid_programa 0, though it was saved with an empty
		// program.
		assertEquals(List.of("1", "Carpeta", "-1", "MENU", "0"), List.of(carpeta.get("oid_item_menu"), carpeta.get("descripcion"),
				carpeta.get("oid_relacion_padre"), carpeta.get("tipo_elemento"), carpeta.get("oid_programa")));
		// The program item takes claseForm, tipo_programa and mostrar_en from the program, and its
		// titulo from the parent folder's description.
		assertEquals(List.of("2", "Permitido", "2", "1", "PROG", permitido[0], "FormA" + cod, "ABM", "SOLAPA", "Carpeta"), List.of(
				prog.get("oid_item_menu"), prog.get("descripcion"), prog.get("oid_relacion"), prog.get("oid_relacion_padre"),
				prog.get("tipo_elemento"), prog.get("oid_programa"), prog.get("claseForm"), prog.get("tipo_programa"), prog.get("mostrar_en"), prog.get("titulo")));
		// The presentation takes the application's description and web site.
		assertEquals(List.of(Map.of("sistema", "Aplic " + cod, "pagina_web", "http://" + cod)), tabla(resp, "TPresentacion"));

		// once the module is deactivated in the application, the menu is empty
		assertEquals("OK", status(request("SaveModulosAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + ap
				+ "\"><Tabla nombre=\"TModulosAplicacion\"><Fila oid_modulosaplic=\"" + moduloAplic + "\" oid_modulo=\"" + mo
				+ "\" secu=\"1\" activo=\"false\"><Tabla nombre=\"TTemasModulo\"/></Fila></Tabla></Fila></Tabla>")));
		// Deactivating an existing link is accepted.
		assertEquals("false", tabla(request("TraerModulosAplicacion", s, "oid=\"" + ap + "\"", null), "TModulosAplicacion").get(0).get("activo"));
		resp = request("TraerMenuAplicacion", usuario, "", null);
		// With the link inactive, neither modules nor items are returned for the same user.
		assertTrue(tabla(resp, "TModulosAplicacion").isEmpty() && tabla(resp, "TItemMenu").isEmpty(), resp);
	}

	@Test
	public void traerPathHelpGivesTheProgramsPathOrTheStartPage() throws Exception {
		String s = login(), cod = "PH" + System.nanoTime();
		String modulo = oidGuardado(request("SaveModuloAyuda", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TModuloAyuda\"><Fila oid_modulo=\"-1\" codigo=\""
				+ cod + "\" descripcion=\"Ayuda\" activo=\"true\"/></Tabla>"));
		String elemento = oidGuardado(request("SaveElementoAyuda", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TElementoAyuda\"><Fila oid_elemento=\"-1\" cod_ayuda=\""
				+ cod + "\" titulo=\"Ayuda\" oid_modulo=\"" + modulo + "\" objetivo=\"\" activo=\"true\"><Tabla nombre=\"TSubElementoAyuda\"/>"
				+ "<Tabla nombre=\"TElementoRelAyuda\"/></Fila></Tabla>"));
		String oid = programa(s, cod, "Form" + cod, "/ayuda/" + cod + ".html", elemento)[0];
		// Looked up by form class, the row carries the program's oid, code, description, path and
		// help element.
		assertEquals(List.of(Map.of("oid_programa", oid, "cod_programa", cod, "desc_programa", "Programa " + cod, "path_help",
				"/ayuda/" + cod + ".html", "oid_elemento", elemento)), tabla(request("TraerPathHelp", s, "programa=\"Form" + cod + "\"", null), "TPathHelp"));
		// An unknown class gives one default row: oid -1, empty code and description, and the
		// start page path.
		assertEquals(List.of(Map.of("oid_programa", "-1", "cod_programa", "", "desc_programa", "", "path_help", "/ayuda/inicio.html",
				"oid_elemento", "")), tabla(request("TraerPathHelp", s, "programa=\"NoHay" + cod + "\"", null), "TPathHelp"));
	}

	@Test
	public void traerTemplateFormReadsTheTemplateByNameClassOrProgram() throws Exception {
		String s = login(), cod = "TF" + System.nanoTime();
		// The file is read from the working directory, so the test must run from the project root.
		// Quotes are turned into spaces because the assertion expects the template text in that
		// form, between double quotes after the key tagsTemplate.
		String contenido = new String(Files.readAllBytes(Paths.get("src/main/webapp/templates/FormUsuarios.xml")), StandardCharsets.UTF_8).replace('"', ' ');
		String oid = programa(s, cod, "FormUsuarios", "")[0];
		// The same template is reached by its name, by the form class, or by the oid of a program
		// whose clase is FormUsuarios.
		for (String param : List.of("template=\"FormUsuarios\"", "nombre_clase_form=\"FormUsuarios\"", "oid_programa=\"" + oid + "\"")) {
			String resp = request("TraerTemplateForm", s, param, null);
			assertEquals("OK", status(resp), resp);
			assertTrue(resp.contains("\"tagsTemplate\",\n\"" + contenido + "\","), resp);
		}
		// An unknown class yields an empty TTemplateForm table, while an unknown template name is
		// a validation error.
		assertTrue(tabla(request("TraerTemplateForm", s, "nombre_clase_form=\"NoHay" + cod + "\"", null), "TTemplateForm").isEmpty());
		String resp = request("TraerTemplateForm", s, "template=\"NoHay" + cod + "\"", null);
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("No se encontró TEMPLATE en el archivo DiccionarioTemplatesForm.xml. Nombre NoHay" + cod, mensaje(resp));
		// With no parameter at all, a separate message is returned.
		assertEquals("No se ingreso un parámetro para el template", mensaje(request("TraerTemplateForm", s, "", null)));
	}
}
