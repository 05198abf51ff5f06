/*
 * Exercises the functional-profile and special-security-function operations end to end, sending
 * nested Tabla/Fila XML through request and checking what the server stores. preparar runs once
 * per class and builds a chain of rows keeping their oids in static fields: an application, a
 * module, a program with one toolbar option, a special function tied to that program, a theme
 * whose menu points at the program, the module-to-application link, a Windows group, and an XLook
 * domain with one relation and one operation. Tests assemble profile XML with perfil, acceso,
 * modulo and menu, which splice those oids in, save it, then read it back with traer. Negative
 * oids are sent for rows to be created, and ok and oidNuevo fail the test on any non-OK status.
 */
package framework.applicarionServer.op.Seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Functional profiles (Windows groups, application accesses, XLook enablement, modules and their
 * menus) and the special security functions they enable, over /Request.do.
 */
public class PerfilFuncionalTest {

	/**
	 * Sent with the Save calls whose answers oidNuevo reads; the calls made with an empty
	 * attribute string only have their status checked.
	 */
	private static final String R = "sys_refresh_on_save=\"s\"";
	/** An application with one module whose theme holds a menu of a program with one option and one special function. */
	private static String s, n, app, modAplic, programa, opcion, alta, altaCodigo, grupo, dominioX, relacion, operX;

	/**
	 * Every request shares the one login session s, and the order of saves is forced by their
	 * references: the program needs clasif and paquete, the special function and the theme menu
	 * need programa, the module link needs app, modulo and tema, the Windows group needs the
	 * domain, and the XLook relation needs the XLook object.
	 */
	@BeforeAll
	public static void preparar() throws Exception {
		s = login();
		// The nanoTime suffix makes codes such as "AP"+n and "MO"+n differ on every run, and tests
		// later compare against "AP"+n and "Modulo "+n.
		n = "" + System.nanoTime();
		app = oidNuevo(request("SaveAplicacion", s, R, "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"-1\" codigo=\"AP" + n
				+ "\" descripcion=\"App\" activo=\"true\" sitio_web=\"\"/></Tabla>"));
		String modulo = oidNuevo(request("SaveModulo", s, R, "<Tabla nombre=\"TModulo\"><Fila oid_modulo=\"-1\" codigo=\"MO" + n
				+ "\" descripcion=\"Modulo " + n + "\" activo=\"true\" archivo_imagen=\"\"/></Tabla>"));
		String clasif = oidNuevo(request("SaveClasifPrograma", s, R, "<Tabla nombre=\"TClasifPrograma\"><Fila oid_clasif_prog=\"-1\" codigo=\"CP"
				+ n + "\" descripcion=\"Clasif\" activo=\"true\"/></Tabla>"));
		String paquete = oidNuevo(request("SavePaquete", s, R, "<Tabla nombre=\"TPaquete\"><Fila oid_paquete=\"-1\" codigo=\"PQ" + n
				+ "\" descripcion=\"Paquete\" archivo=\"p.jar\" activo=\"true\"/></Tabla>"));
		// The program is saved with one toolbar option under the placeholder oid -2; its real oid
		// is only known after reading the program back.
		programa = oidNuevo(request("SavePrograma", s, R, "<Tabla nombre=\"TPrograma\"><Fila oid_programa=\"-1\" codigo=\"PR" + n
				+ "\" descAbrev=\"Prog\" descripcion=\"Programa\" clase=\"Form" + n + "\" alias=\"A" + n + "\" oid_clasif_prog=\"" + clasif
				+ "\" oid_paquete=\"" + paquete + "\" activo=\"true\" remoto=\"false\" tipo_programa=\"ABM\" mostrar_en=\"\" comprimido=\"false\""
				+ " path_help=\"\" oid_elemento=\"\" controlador_web=\"\"><Tabla nombre=\"TOpcionesBotonera\"><Fila oidOpcBotProg=\"-2\" secu=\"1\""
				+ " compo=\"nuevo\" descripcion=\"Nuevo\" activo=\"true\"/></Tabla></Fila></Tabla>"));
		// The first TOpcionesBotonera row is the single option saved just above.
		opcion = tabla(ok(request("TraerPrograma", s, "oid=\"" + programa + "\"", null)), "TOpcionesBotonera").get(0).get("oidOpcBotProg");
		altaCodigo = codigoNumerico();
		// altaCodigo is kept so TraerFuncEspSegHabilitada can later be asked for this function by
		// code.
		alta = oidNuevo(altaFuncEspSeg("-1", altaCodigo, "Funcion", "1", programa, "true"));
		// The theme carries one menu row pointing at programa; this menu is what later shows up in
		// a profile's TMenuModulo.
		String tema = oidNuevo(request("SaveTema", s, R, "<Tabla nombre=\"TTema\"><Fila oid_tema=\"-1\" codigo=\"TM" + n
				+ "\" descripcion=\"Tema\" activo=\"true\"><Tabla nombre=\"TMenu\"><Fila oid_menu_tema=\"-2\" oid_relacion=\"1\" codigo=\"M1\""
				+ " descripcion=\"Menu\" oid_relacion_padre=\"-1\" oid_programa=\"" + programa + "\" secu=\"1\" activo=\"true\"/></Tabla></Fila></Tabla>"));
		// The module-to-application link is saved as a child of the existing application, with the
		// theme nested under the module row.
		ok(request("SaveModulosAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + app + "\"><Tabla nombre=\"TModulosAplicacion\">"
				+ "<Fila oid_modulosaplic=\"-1\" oid_modulo=\"" + modulo + "\" secu=\"1\" activo=\"true\"><Tabla nombre=\"TTemasModulo\"><Fila oid_tema_modulo=\"-2\""
				+ " orden=\"1\" oid_tema=\"" + tema + "\" activo=\"true\"/></Tabla></Fila></Tabla></Fila></Tabla>"));
		// The link row's oid is read back because this save's answer is only status-checked.
		modAplic = tabla(ok(request("TraerModulosAplicacion", s, "oid=\"" + app + "\"", null)), "TModulosAplicacion").get(0).get("oid_modulosaplic");
		String dominio = oidNuevo(request("SaveDominio", s, R, "<Tabla nombre=\"TDominio\"><Fila oid_dominio=\"-1\" codigo=\"DO" + n
				+ "\" descripcion=\"Dominio\" url=\"\" activo=\"true\"/></Tabla>"));
		grupo = oidNuevo(request("SaveGrupoWindows", s, R, "<Tabla nombre=\"TGrupoWindows\"><Fila oid_grupo_windows=\"-1\" descripcion=\"Grupo\""
				+ " oid_dominio=\"" + dominio + "\" codigo_grupo_win=\"GW" + n + "\" activo=\"true\"/></Tabla>"));
		String tipo = oidNuevo(request("SaveTipoDominio", s, R, "<Tabla nombre=\"TTipoDominio\"><Fila oid_tipo_dominio=\"-1\" codigo=\"TD" + n
				+ "\" descripcion=\"Tipo\" orden=\"1\" activo=\"true\"/></Tabla>"));
		// The XLook object is saved with one operation plus empty presentation and form-search
		// tables.
		String objeto = oidNuevo(request("SaveObjetoXLook", s, R, "<Tabla nombre=\"TObjetoXLook\"><Fila oid_obj_xlook=\"-1\" descripcion=\"Obj" + n
				+ "\" tipo=\"1\" oid_vista=\"\" activo=\"true\" archivo_icono=\"o.png\"><Tabla nombre=\"TOperacionXLook\"><Fila oid_oper_xl=\"-2\" orden=\"1\""
				+ " oid_obj_xlook=\"-1\" descripcion=\"Op\" tipo_oper=\"F\" clase_form=\"x.Y\" nombre_operacion=\"Op\" activo=\"true\"/></Tabla>"
				+ "<Tabla nombre=\"TPresentacionXLook\"/><Tabla nombre=\"TPreFormSearch\"/></Fila></Tabla>"));
		operX = tabla(ok(request("TraerObjetoXLook", s, "oid=\"" + objeto + "\"", null)), "TOperacionXLook").get(0).get("oid_oper_xl");
		// The domain holds one relation that points at the XLook object; acceso enables or
		// disables this relation and the operation together.
		dominioX = oidNuevo(request("SaveDominioXLook", s, R, "<Tabla nombre=\"TDominioXLook\"><Fila oid_dominio=\"-1\" codigo=\"DX" + n
				+ "\" descripcion=\"DomX\" activo=\"true\" oid_tipo_dominio=\"" + tipo + "\"><Tabla nombre=\"TRelacionDominio\"><Fila oid_rel_dom=\"-2\""
				+ " descripcion=\"Rel\" oid_dominio=\"-1\" oid_relacion=\"1\" oid_relacion_padre=\"0\" tipo_nodo=\"N\" oid_obj_xlook=\"" + objeto
				+ "\" activo=\"true\" secu=\"1\" usar_buscador=\"false\" oid_filtro_vista=\"\"><Tabla nombre=\"TRelacionObjXLook\"/></Fila></Tabla></Fila></Tabla>"));
		// relacion is the single relation row saved above.
		relacion = tabla(ok(request("TraerDominioXLook", s, "oid=\"" + dominioX + "\"", null)), "TRelacionDominio").get(0).get("oid_rel_dom");
	}

	/**
	 * Returns the answer unchanged so calls chain as tabla(ok(...)); on failure the whole answer
	 * becomes the assertion message.
	 */
	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	/**
	 * Oid of the first TOidObjSave row, read only after the OK check passes.
	 */
	private static String oidNuevo(String resp) {
		return tabla(ok(resp), "TOidObjSave").get(0).get("oid");
	}

	/** TraerAltaFuncEspSeg reads the code back through a Float, exact below 2^24. */
	private static String codigoNumerico() {
		// nanoTime/1000 gives microseconds; abs and % 16000000 bound it to 0..15999999, and adding
		// 100000 gives 100000..16099999, all below 2^24 = 16777216, so every digit survives the
		// Float round trip.
		return "" + (100000 + Math.abs(System.nanoTime() / 1000 % 16000000));
	}

	/**
	 * valor.equals handles rows lacking campo; with no match the whole answer is the failure
	 * message.
	 */
	private static Map<String, String> fila(String resp, String nombre, String campo, String valor) {
		return tabla(resp, nombre).stream().filter(f -> valor.equals(f.get(campo))).findFirst().orElseThrow(() -> new AssertionError(resp));
	}

	/**
	 * oid "-1" creates the function and an existing oid updates it; the raw answer is returned so
	 * rejection tests can read its status and message.
	 */
	private static String altaFuncEspSeg(String oid, String codigo, String descripcion, String orden, String programa, String activo) throws Exception {
		return request("SaveAltaFuncEspSeg", s, R, "<Tabla nombre=\"TAltaFuncEspSeg\"><Fila oid_alta_func_esp=\"" + oid + "\" codigo=\"" + codigo
				+ "\" descripcion=\"" + descripcion + "\" activo=\"" + activo + "\" orden=\"" + orden + "\" oid_programa=\"" + programa + "\"/></Tabla>");
	}

	/**
	 * grupos and accesos are ready-made Fila fragments placed in TPerfFuncGruWin and
	 * TAplicacionesPerfFunc; empty strings send both child tables empty.
	 */
	private static String perfil(String oid, String codigo, String descripcion, String activo, String grupos, String accesos) throws Exception {
		return request("SavePerfilFuncional", s, R, "<Tabla nombre=\"TPerfilFuncional\"><Fila oid_perfil_func=\"" + oid + "\" codigo=\"" + codigo
				+ "\" descripcion=\"" + descripcion + "\" activo=\"" + activo + "\"><Tabla nombre=\"TPerfFuncGruWin\">" + grupos
				+ "</Tabla><Tabla nombre=\"TAplicacionesPerfFunc\">" + accesos + "</Tabla></Fila></Tabla>");
	}

	/** An access to the application; xlook "true"/"false" enables/disables the domain, its relation and operation, null sends none. */
	private static String acceso(String oid, String xlook, String modulos) {
		// Domain, relation and operation rows all carry the same habilitado value.
		return "<Fila oid_PerFuncAplic=\"" + oid + "\" oid_aplicacion=\"" + app + "\" activo=\"true\"><Tabla nombre=\"TDominioXLookHabilitado\">"
				+ (xlook == null ? "" : "<Fila oid_dominio=\"" + dominioX + "\" habilitado=\"" + xlook + "\"><Tabla nombre=\"TRelacionDominio\"><Fila oid_rel_dom=\""
						+ relacion + "\" habilitado=\"" + xlook + "\"><Tabla nombre=\"TOperHab\"><Fila oid_oper_xl=\"" + operX + "\" habilitado=\"" + xlook
						+ "\"/></Tabla></Fila></Tabla></Fila>")
				+ "</Tabla><Tabla nombre=\"TModulosHabilitados\">" + modulos + "</Tabla></Fila>";
	}

	private static String modulo(String oid, String oidAcceso, String menu) {
		// oidAcceso ties the module row to its parent access and may be the access's placeholder
		// oid when both are created in one request.
		return "<Fila oid_moduHabPerfF=\"" + oid + "\" oid_PerFuncAplic=\"" + oidAcceso + "\" oid_ModulosAplic=\"" + modAplic
				+ "\" activo=\"true\"><Tabla nombre=\"TMenuModulo\">" + menu + "</Tabla></Fila>";
	}

	/** The program option and the special function of the menu, on (image_index 1) or off (4). */
	private static String menu(String oidProgHab, String imagen) {
		// The OPCPR row carries the option and oidProgHab with oid_alta_func_esp 0, the FES row
		// carries the function with the other oids 0; tests pass "0" on first enable and the
		// server-assigned oid_ProgHabPerfF afterwards.
		return "<Fila tipo_elemento=\"OPCPR\" oid_ProgHabPerfF=\"" + oidProgHab + "\" oid_opcBotonProg=\"" + opcion + "\" image_index=\"" + imagen
				+ "\" oid_alta_func_esp=\"0\"/><Fila tipo_elemento=\"FES\" oid_ProgHabPerfF=\"0\" oid_opcBotonProg=\"0\" image_index=\"" + imagen
				+ "\" oid_alta_func_esp=\"" + alta + "\"/>";
	}

	private static String traer(String oid) throws Exception {
		return ok(request("TraerPerfilFuncional", s, "oid=\"" + oid + "\"", null));
	}

	/** Saves a profile with the access and the module (no menu yet) and gives back {profile, access, module} oids. */
	private static String[] perfilConModulo(String codigo) throws Exception {
		// The module's parent reference "-2" matches the placeholder oid of the access saved in
		// the same request.
		String oid = oidNuevo(perfil("-1", codigo, "Perfil", "true", "", acceso("-2", null, modulo("-3", "-2", ""))));
		String resp = traer(oid);
		// Reads the first access and module rows, the only ones this profile holds.
		return new String[] { oid, tabla(resp, "TAplicacionesPerfFunc").get(0).get("oid_PerFuncAplic"),
				tabla(resp, "TModulosHabilitados").get(0).get("oid_moduHabPerfF") };
	}

	@Test
	public void savePerfilFuncionalThenTraerPerfilFuncional() throws Exception {
		String cod = "PF" + System.nanoTime();
		// One Windows group row, and an access with XLook enabled and a module whose menu is
		// empty.
		String oid = oidNuevo(perfil("-1", cod, "Perfil " + cod, "true", "<Fila oid_perf_gru_win=\"-2\" oid_grupo_windows=\"" + grupo + "\" activo=\"true\"/>",
				acceso("-3", "true", modulo("-4", "-3", ""))));
		// Read back by code rather than oid, so the code lookup is checked too.
		String resp = ok(request("TraerPerfilFuncional", s, "codigo=\"" + cod + "\"", null));
		// Map equality requires the profile row to hold exactly these four fields.
		assertEquals(Map.of("oid_perfil_func", oid, "codigo", cod, "descripcion", "Perfil " + cod, "activo", "true"), tabla(resp, "TPerfilFuncional").get(0));
		Map<String, String> gw = tabla(resp, "TPerfFuncGruWin").get(0), acc = tabla(resp, "TAplicacionesPerfFunc").get(0),
				mod = tabla(resp, "TModulosHabilitados").get(0);
		assertEquals(List.of(oid, grupo, "true"), List.of(gw.get("oid_perfil_func"), gw.get("oid_grupo_windows"), gw.get("activo")));
		assertEquals(List.of(app, "AP" + n, oid, "true"), List.of(acc.get("oid_aplicacion"), acc.get("codigo_aplicacion"), acc.get("oid_perfil_func"), acc.get("activo")));
		assertEquals(List.of(acc.get("oid_PerFuncAplic"), modAplic, "Modulo " + n, "true"),
				List.of(mod.get("oid_PerFuncAplic"), mod.get("oid_ModulosAplic"), mod.get("desc_modulo"), mod.get("activo")));
		// Each of the three XLook rows must be enabled and tagged with app.
		for (Map<String, String> f : List.of(fila(resp, "TDominioXLookHabilitado", "oid_dominio", dominioX),
				fila(resp, "TRelacionDominio", "oid_rel_dom", relacion), fila(resp, "TOperHab", "oid_oper_xl", operX)))
			assertEquals("true " + app, f.get("habilitado") + " " + f.get("oid_aplicacion"), resp);
		// Although no menu was sent, the module's menu is filled from the theme saved in preparar,
		// starting theme, menu, option, function in this order.
		assertEquals(List.of("TEMA", "MENU", "OPCPR", "FES"), tabla(resp, "TMenuModulo").stream().map(f -> f.get("tipo_elemento")).toList().subList(0, 4));
		// With nothing enabled, the special function comes back off.
		assertEquals("4", fila(resp, "TMenuModulo", "oid_alta_func_esp", alta).get("image_index"));
	}

	@Test
	public void savePerfilFuncionalUpdatesMenuAndXLookThenDeactivates() throws Exception {
		String cod = "PF" + System.nanoTime();
		String[] p = perfilConModulo(cod);
		// First update: changes the description and enables both menu elements, with "0" as
		// oid_ProgHabPerfF.
		ok(perfil(p[0], cod, "Otro", "true", "", acceso(p[1], "true", modulo(p[2], p[1], menu("0", "1")))));
		String resp = traer(p[0]);
		assertEquals("Otro", tabla(resp, "TPerfilFuncional").get(0).get("descripcion"));
		Map<String, String> opc = fila(resp, "TMenuModulo", "tipo_elemento", "OPCPR"), fes = fila(resp, "TMenuModulo", "oid_alta_func_esp", alta);
		assertEquals(List.of("1", opcion), List.of(opc.get("image_index"), opc.get("oid_opcBotonProg")));
		// A positive oid shows the server created the program-enable row.
		assertTrue(Integer.parseInt(opc.get("oid_ProgHabPerfF")) > 0, resp);
		// The FES row also carries the function's code, here altaCodigo.
		assertEquals(List.of("1", alta, altaCodigo), List.of(fes.get("image_index"), fes.get("oid_alta_func_esp"), fes.get("codigo")));
		// Second update passes the oid_ProgHabPerfF just assigned, with image 4, and disables
		// XLook.
		ok(perfil(p[0], cod, "Otro", "true", "", acceso(p[1], "false", modulo(p[2], p[1], menu(opc.get("oid_ProgHabPerfF"), "4")))));
		resp = traer(p[0]);
		assertEquals(List.of("4", "4"), List.of(fila(resp, "TMenuModulo", "tipo_elemento", "OPCPR").get("image_index"),
				fila(resp, "TMenuModulo", "oid_alta_func_esp", alta).get("image_index")));
		assertEquals("false", fila(resp, "TDominioXLookHabilitado", "oid_dominio", dominioX).get("habilitado"));
		assertEquals("false", fila(resp, "TRelacionDominio", "oid_rel_dom", relacion).get("habilitado"));
		assertEquals("false", fila(resp, "TOperHab", "oid_oper_xl", operX).get("habilitado"));
		// Deactivating the profile sends no access rows at all.
		ok(perfil(p[0], cod, "Otro", "false", "", ""));
		assertEquals("false", tabla(traer(p[0]), "TPerfilFuncional").get(0).get("activo"));
	}

	@Test
	public void savePerfilFuncionalRejectsMissingValues() throws Exception {
		// Two validation rules: an empty code, then a new profile saved inactive.
		String resp = perfil("-1", "", "Perfil", "true", "", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el código", mensaje(resp));
		resp = perfil("-1", "PF" + System.nanoTime(), "Perfil", "false", "", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("El Perfil se debe dar de alta como activo", mensaje(resp));
	}

	@Test
	public void traerModulosAplicacionPerfFGivesTheModulesAsNewRows() throws Exception {
		// The -7 access oid is echoed back; each module of the application comes as a new row with
		// oid -1 and activo false.
		String resp = ok(request("TraerModulosAplicacionPerfF", s, "oid_aplicacion=\"" + app + "\" oidPerFuncAplic=\"-7\"", null));
		assertEquals(List.of(Map.of("oid_moduHabPerfF", "-1", "oid_PerFuncAplic", "-7", "oid_ModulosAplic", modAplic, "desc_modulo", "Modulo " + n,
				"activo", "false")), tabla(resp, "TModulosHabilitadosAux"));
	}

	@Test
	public void traerHabPerfXLookAnswersOkWithoutData() throws Exception {
		String resp = ok(request("TraerHabPerfXLook", s, "", null));
		// Only the OK status and the absence of any upper-case TABLA tag are checked.
		assertFalse(resp.contains("<TABLA"), resp);
	}

	@Test
	public void traerFuncEspSegHabilitadaFollowsTheProfilesOfTheUser() throws Exception {
		String cod = "PF" + System.nanoTime();
		String[] p = perfilConModulo(cod);
		// Enables the menu without touching XLook (null sends no domain row).
		ok(perfil(p[0], cod, "Perfil", "true", "", acceso(p[1], null, modulo(p[2], p[1], menu("0", "1")))));
		String usu = "U" + System.nanoTime();
		// A new user whose only profile is p[0], so its session sees exactly this profile's
		// functions.
		ok(request("SaveUsuario", s, "", "<Tabla nombre=\"TUsuario\"><Fila oid_usuario=\"-1\" login=\"" + usu + "\" clave=\"c\" apellido=\"A\" nombre=\"N\""
				+ " oid_aplic_default=\"" + app + "\" oid_aplic_def_web=\"\" activo=\"true\" es_usu_sistema=\"false\" email=\"\"><Tabla nombre=\"TUsuSO\"/>"
				+ "<Tabla nombre=\"TPerfilFuncional\"><Fila oid_PerfFuncUsu=\"-2\" oid_usuario=\"-1\" oid_perfil_func=\"" + p[0] + "\" activo=\"true\"/></Tabla></Fila></Tabla>"));
		// LoginSistema is called without a session; its TLogin row gives the user's session su.
		String su = tabla(ok(request("LoginSistema", null, "login=\"" + usu + "\" password=\"c\" host=\"pc\"", null)), "TLogin").get(0).get("oidSesion");
		String otro = codigoNumerico();
		// The enabled code answers true, an unrelated code false, and with disparar "Si" the
		// unrelated code raises the given message instead.
		assertEquals("true", habilitada(su, altaCodigo, "No"));
		assertEquals("false", habilitada(su, otro, "No"));
		assertEquals("Funcion no habilitada", habilitada(su, otro, "Si"));
		// Reuses the stored oid_ProgHabPerfF so the enabled row is switched off (image 4);
		// afterwards the function is no longer enabled for su.
		String progHab = fila(traer(p[0]), "TMenuModulo", "tipo_elemento", "OPCPR").get("oid_ProgHabPerfF");
		ok(perfil(p[0], cod, "Perfil", "true", "", acceso(p[1], null, modulo(p[2], p[1], menu(progHab, "4")))));
		assertEquals("false", habilitada(su, altaCodigo, "No"));
		assertEquals("Funcion no habilitada", habilitada(su, altaCodigo, "Si"));
	}

	/** The habilitada flag, or the message of the ERROR_VALIDACION answer. */
	private static String habilitada(String sesion, String codigo, String disparar) throws Exception {
		String resp = request("TraerFuncEspSegHabilitada", sesion, "codigo=\"" + codigo + "\" mensaje=\"Funcion no habilitada\" disparar_exception=\""
				+ disparar + "\"", null);
		// A validation error returns its message instead of the flag, so callers compare either
		// outcome with one assertEquals.
		if ("ERROR_VALIDACION".equals(status(resp)))
			return mensaje(resp);
		return tabla(ok(resp), "TFuncEspSegHab").get(0).get("habilitada");
	}

	@Test
	public void saveAltaFuncEspSegThenTraerAltaFuncEspSeg() throws Exception {
		String cod = codigoNumerico();
		String oid = oidNuevo(altaFuncEspSeg("-1", cod, "Alta " + cod, "3", programa, "true"));
		// Map equality also checks the program's code and description returned with the function.
		assertEquals(Map.of("oid_alta_func_esp", oid, "codigo", cod, "descripcion", "Alta " + cod, "activo", "true", "orden", "3", "oid_programa", programa,
				"cod_programa", "PR" + n, "desc_programa", "Programa"), tabla(ok(request("TraerAltaFuncEspSeg", s, "codigo=\"" + cod + "\"", null)), "TAltaFuncEspSeg").get(0));
		// Same oid and code: an update of description and orden, then a deactivation.
		ok(altaFuncEspSeg(oid, cod, "Otra", "4", programa, "true"));
		Map<String, String> f = tabla(ok(request("TraerAltaFuncEspSeg", s, "oid=\"" + oid + "\"", null)), "TAltaFuncEspSeg").get(0);
		assertEquals(List.of("Otra", "4"), List.of(f.get("descripcion"), f.get("orden")));
		ok(altaFuncEspSeg(oid, cod, "Otra", "4", programa, "false"));
		assertEquals("false", tabla(ok(request("TraerAltaFuncEspSeg", s, "oid=\"" + oid + "\"", null)), "TAltaFuncEspSeg").get(0).get("activo"));
	}

	@Test
	public void saveAltaFuncEspSegRejectsMissingValues() throws Exception {
		// Two validation rules: an empty code, then an empty program.
		String resp = altaFuncEspSeg("-1", "", "Alta", "1", programa, "true");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el Código", mensaje(resp));
		resp = altaFuncEspSeg("-1", codigoNumerico(), "Alta", "1", "", "true");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el Programa", mensaje(resp));
	}
}
