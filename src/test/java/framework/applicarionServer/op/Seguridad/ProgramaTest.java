/*
 * Covers the security catalog of programs. Classifiers, packages and programs with their
 * button-bar options are saved with negative oids for new rows and read back by code, oid or
 * class, and the fixed lists of program types, bar options and form display modes are compared
 * against known contents. Builders turn parameters into the XML each Save operation takes;
 * programa, opcion and clasifYPaquete are package-visible statics. One test links a new
 * application, module, profile and user to check which options a user is granted, and the last
 * tests read the program and package dictionaries.
 */
package framework.applicarionServer.op.Seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Programs, their classifiers and packages, and the program and package dictionaries, over /Request.do.
 */
public class ProgramaTest {

	/**
	 * Fails the test with the full answer as the message unless the status is OK, then returns the
	 * answer for chaining.
	 */
	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	private static String campos(Map<String, String> fila, String... nombres) {
		// Joins the named fields in the order given with '|', so one string comparison checks many
		// fields; a field the row lacks appears as the text null.
		return String.join("|", java.util.Arrays.stream(nombres).map(fila::get).toList());
	}

	private static Map<String, String> fila(List<Map<String, String>> filas, String campo, String valor) {
		// Returns the first row whose field equals valor; calling equals on valor means rows
		// without the field are simply skipped, and a miss fails with the value and every row in
		// the message.
		return filas.stream().filter(f -> valor.equals(f.get(campo))).findFirst().orElseThrow(() -> new AssertionError(valor + " no está en " + filas));
	}

	private static String oidNuevo(String resp) {
		// The oid the server assigned to a newly saved row, read from TOidObjSave after checking
		// for OK.
		return tabla(ok(resp), "TOidObjSave").get(0).get("oid");
	}

	private static String clasif(String s, String oid, String codigo, String activo) throws Exception {
		// The description is always "Clasif " plus the code, so a code change also changes the
		// description, as the update test expects.
		return request("SaveClasifPrograma", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TClasifPrograma\"><Fila oid_clasif_prog=\"" + oid
				+ "\" codigo=\"" + codigo + "\" descripcion=\"Clasif " + codigo + "\" activo=\"" + activo + "\"/></Tabla>");
	}

	private static String paquete(String s, String oid, String codigo, String archivo, String activo) throws Exception {
		// The description is derived as "Paquete " plus the code; archivo is passed through so
		// tests can send an empty file name.
		return request("SavePaquete", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TPaquete\"><Fila oid_paquete=\"" + oid + "\" codigo=\""
				+ codigo + "\" descripcion=\"Paquete " + codigo + "\" archivo=\"" + archivo + "\" activo=\"" + activo + "\"/></Tabla>");
	}

	/** A TPrograma row with the given button-bar options (TOpcionesBotonera rows). */
	static String programa(String s, String oid, String codigo, String oidClasif, String oidPaquete, String activo, String opciones) throws Exception {
		// Most fields are fixed or derived from the code: for code X the class is FormX, the alias
		// AX, the help path /ayuda/X.html and the controller ctlX. opciones is nested unchanged as
		// the TOpcionesBotonera child table, so an empty string sends an empty table.
		return request("SavePrograma", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TPrograma\"><Fila oid_programa=\"" + oid + "\" codigo=\""
				+ codigo + "\" descAbrev=\"Prog\" descripcion=\"Programa " + codigo + "\" clase=\"Form" + codigo + "\" alias=\"A" + codigo
				+ "\" oid_clasif_prog=\"" + oidClasif + "\" oid_paquete=\"" + oidPaquete + "\" activo=\"" + activo
				+ "\" remoto=\"true\" tipo_programa=\"ABM\" mostrar_en=\"ME_SOL_MENU\" comprimido=\"false\" path_help=\"/ayuda/" + codigo
				+ ".html\" oid_elemento=\"\" controlador_web=\"ctl" + codigo + "\"><Tabla nombre=\"TOpcionesBotonera\">" + opciones
				+ "</Tabla></Fila></Tabla>");
	}

	static String opcion(String oid, String secu, String compo, String activo) {
		// A negative oid marks a new option and a server-assigned oid updates an existing one; the
		// description is "Op " plus the component.
		return "<Fila oidOpcBotProg=\"" + oid + "\" secu=\"" + secu + "\" compo=\"" + compo + "\" descripcion=\"Op " + compo + "\" activo=\"" + activo + "\"/>";
	}

	/** Saves a classifier and a package and gives back their oids. */
	static String[] clasifYPaquete(String s, String codigo) throws Exception {
		// The codes are C and P plus the given code, and saveProgramaThenTraerPrograma expects
		// them back as codigo_clasif_prog and codigo_paquete.
		return new String[] { oidNuevo(clasif(s, "-1", "C" + codigo, "true")), oidNuevo(paquete(s, "-1", "P" + codigo, "p.jar", "true")) };
	}

	@Test
	public void saveClasifProgramaThenTraerClasifPrograma() throws Exception {
		String s = login(), cod = "C" + System.nanoTime();
		String oid = oidNuevo(clasif(s, "-1", cod, "true"));
		// Map.of equality requires the fetched classifier to have exactly these four fields.
		assertEquals(Map.of("oid_clasif_prog", oid, "codigo", cod, "descripcion", "Clasif " + cod, "activo", "true"),
				tabla(ok(request("TraerClasifPrograma", s, "codigo=\"" + cod + "\"", null)), "TClasifPrograma").get(0));
		// The update changes the code, so the derived description changes with it.
		ok(clasif(s, oid, cod + "X", "true"));
		assertEquals(Map.of("oid_clasif_prog", oid, "codigo", cod + "X", "descripcion", "Clasif " + cod + "X", "activo", "true"),
				tabla(ok(request("TraerClasifPrograma", s, "oid=\"" + oid + "\"", null)), "TClasifPrograma").get(0));
		ok(clasif(s, oid, cod + "X", "false"));
		assertEquals("false", tabla(ok(request("TraerClasifPrograma", s, "oid=\"" + oid + "\"", null)), "TClasifPrograma").get(0).get("activo"));
	}

	@Test
	public void saveClasifProgramaRejectsMissingValues() throws Exception {
		String s = login();
		// An empty code is refused first; the second case is valid except that a new classifier is
		// sent as inactive.
		String resp = clasif(s, "-1", "", "true");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el código del Clasificador", mensaje(resp));
		resp = clasif(s, "-1", "C" + System.nanoTime(), "false");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("El clasificador debe darse de alta en estado activo", mensaje(resp));
	}

	@Test
	public void savePaqueteThenTraerPaquete() throws Exception {
		String s = login(), cod = "P" + System.nanoTime();
		String oid = oidNuevo(paquete(s, "-1", cod, "a.jar", "true"));
		assertEquals(Map.of("oid_paquete", oid, "codigo", cod, "descripcion", "Paquete " + cod, "archivo", "a.jar", "activo", "true"),
				tabla(ok(request("TraerPaquete", s, "codigo=\"" + cod + "\"", null)), "TPaquete").get(0));
		// Same oid and code with another file name, so only archivo and nothing else must change.
		ok(paquete(s, oid, cod, "b.jar", "true"));
		assertEquals(Map.of("oid_paquete", oid, "codigo", cod, "descripcion", "Paquete " + cod, "archivo", "b.jar", "activo", "true"),
				tabla(ok(request("TraerPaquete", s, "oid=\"" + oid + "\"", null)), "TPaquete").get(0));
		ok(paquete(s, oid, cod, "b.jar", "false"));
		assertEquals("false", tabla(ok(request("TraerPaquete", s, "oid=\"" + oid + "\"", null)), "TPaquete").get(0).get("activo"));
	}

	@Test
	public void savePaqueteRejectsMissingFileAndInactiveNew() throws Exception {
		String s = login(), cod = "P" + System.nanoTime();
		// An empty file name is refused, and a new package must be active even when every other
		// field is valid.
		String resp = paquete(s, "-1", cod, "", "true");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar un nombre de archivo", mensaje(resp));
		resp = paquete(s, "-1", cod, "a.jar", "false");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("El paquete debe estar activo", mensaje(resp));
	}

	@Test
	public void saveProgramaThenTraerPrograma() throws Exception {
		String s = login(), cod = "G" + System.nanoTime();
		String[] cp = clasifYPaquete(s, cod);
		String oid = oidNuevo(programa(s, "-1", cod, cp[0], cp[1], "true", opcion("-1", "1", "NUEVO", "true") + opcion("-2", "2", "BUSCA", "true")));
		String resp = ok(request("TraerPrograma", s, "codigo=\"" + cod + "\"", null));
		// The expected values follow from programa and clasifYPaquete; remoto true, comprimido
		// false and ABM are the fixed values the builder sends, and the empty oid_elemento comes
		// back as 0.
		assertEquals(String.join("|", oid, cod, "Prog", "Programa " + cod, "Form" + cod, "A" + cod, cp[0], "C" + cod, cp[1], "P" + cod, "true", "ABM", "true",
				"ME_SOL_MENU", "false", "/ayuda/" + cod + ".html", "0", "ctl" + cod), campos(tabla(resp, "TPrograma").get(0), "oid_programa", "codigo", "descAbrev",
				"descripcion", "clase", "alias", "oid_clasif_prog", "codigo_clasif_prog", "oid_paquete", "codigo_paquete", "activo", "tipo_programa", "remoto",
				"mostrar_en", "comprimido", "path_help", "oid_elemento", "controlador_web"));
		// Sorting the joined strings makes the comparison independent of row order; both rows
		// start with the same program oid, so the sequence decides and 1 comes before 2.
		List<String> ops = tabla(resp, "TOpcionesBotonera").stream().map(f -> campos(f, "oid_programa", "secu", "compo", "descripcion", "activo")).sorted().toList();
		assertEquals(List.of(oid + "|1|NUEVO|Op NUEVO|true", oid + "|2|BUSCA|Op BUSCA|true"), ops);
	}

	@Test
	public void saveProgramaUpdatesDeletesInactiveOptionsAndDeactivates() throws Exception {
		String s = login(), cod = "G" + System.nanoTime();
		String[] cp = clasifYPaquete(s, cod);
		String oid = oidNuevo(programa(s, "-1", cod, cp[0], cp[1], "true", opcion("-1", "1", "NUEVO", "true") + opcion("-2", "2", "BUSCA", "true")));
		List<Map<String, String>> ops = tabla(ok(request("TraerPrograma", s, "oid=\"" + oid + "\"", null)), "TOpcionesBotonera");
		// The option oids the server assigned are looked up by component, since the negative oids
		// sent only marked the rows as new.
		String nuevo = fila(ops, "compo", "NUEVO").get("oidOpcBotProg"), busca = fila(ops, "compo", "BUSCA").get("oidOpcBotProg");
		// The program's code changes and NUEVO is sent inactive while BUSCA moves to sequence 5;
		// the read that follows shows NUEVO removed altogether rather than kept as inactive.
		ok(programa(s, oid, cod + "B", cp[0], cp[1], "true", opcion(nuevo, "1", "NUEVO", "false") + opcion(busca, "5", "BUSCA", "true")));
		// Reading by class needs FormXB, because the class follows the new code.
		String resp = ok(request("TraerPrograma", s, "clase=\"Form" + cod + "B\"", null));
		assertEquals(String.join("|", oid, cod + "B", "A" + cod + "B", "ctl" + cod + "B"), campos(tabla(resp, "TPrograma").get(0), "oid_programa", "codigo", "alias", "controlador_web"));
		assertEquals(List.of(busca + "|5|BUSCA"), tabla(resp, "TOpcionesBotonera").stream().map(f -> campos(f, "oidOpcBotProg", "secu", "compo")).toList());
		// An empty option list with activo false deactivates the program itself.
		ok(programa(s, oid, cod, cp[0], cp[1], "false", ""));
		assertEquals("false", tabla(ok(request("TraerPrograma", s, "oid=\"" + oid + "\"", null)), "TPrograma").get(0).get("activo"));
	}

	@Test
	public void saveProgramaRejectsMissingValues() throws Exception {
		String s = login(), cod = "G" + System.nanoTime();
		String[] cp = clasifYPaquete(s, cod);
		// Each case breaks one rule at a time: no classifier, no package, a new program sent as
		// inactive, and finally an otherwise valid program with one option that lacks a sequence.
		String resp = programa(s, "-1", cod, "", cp[1], "true", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar un módulo de Programa", mensaje(resp));
		resp = programa(s, "-1", cod, cp[0], "", "true", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar un Paquete", mensaje(resp));
		resp = programa(s, "-1", cod, cp[0], cp[1], "false", "");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("El programa se debe dar de alta como activo", mensaje(resp));
		resp = programa(s, "-1", cod, cp[0], cp[1], "true", opcion("-1", "", "NUEVO", "true"));
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar la secuencia", mensaje(resp));
	}

	@Test
	public void traerSeguProgramaAnswersTheOptionsEnabledForTheUser() throws Exception {
		String s = login(), cod = "G" + System.nanoTime();
		String[] cp = clasifYPaquete(s, cod);
		oidNuevo(programa(s, "-1", cod, cp[0], cp[1], "true", opcion("-1", "1", "NUEVO", "true") + opcion("-2", "2", "BUSCA", "true")));
		// A profile grants individual options rather than whole programs, so the oid of the NUEVO
		// option is what the grant needs.
		String nuevo = fila(tabla(ok(request("TraerPrograma", s, "codigo=\"" + cod + "\"", null)), "TOpcionesBotonera"), "compo", "NUEVO").get("oidOpcBotProg");
		// an application with one module, a profile enabling NUEVO in that module, and a user of both
		String aplic = oidNuevo(request("SaveAplicacion", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"-1\" codigo=\"A"
				+ cod + "\" descripcion=\"Aplic\" activo=\"true\" sitio_web=\"\"/></Tabla>"));
		String modulo = oidNuevo(request("SaveModulo", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TModulo\"><Fila oid_modulo=\"-1\" codigo=\"M" + cod
				+ "\" descripcion=\"Modulo\" activo=\"true\" archivo_imagen=\"\"/></Tabla>"));
		// The module is added to the application with an empty topic table, and the link row's oid
		// is then fetched, because the profile's module grant refers to oid_modulosaplic.
		ok(request("SaveModulosAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + aplic + "\"><Tabla nombre=\"TModulosAplicacion\">"
				+ "<Fila oid_modulosaplic=\"-1\" oid_modulo=\"" + modulo + "\" secu=\"1\" activo=\"true\"><Tabla nombre=\"TTemasModulo\"/></Fila></Tabla></Fila></Tabla>"));
		String moduAplic = tabla(ok(request("TraerModulosAplicacion", s, "oid=\"" + aplic + "\"", null)), "TModulosAplicacion").get(0).get("oid_modulosaplic");
		// The profile enables the application, inside it the module link, and under that one menu
		// element of type OPCPR pointing at the NUEVO option only; the negative oids mark every
		// nested row as new.
		String perfil = oidNuevo(request("SavePerfilFuncional", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TPerfilFuncional\"><Fila oid_perfil_func=\"-1\" codigo=\"F"
				+ cod + "\" descripcion=\"Perfil\" activo=\"true\"><Tabla nombre=\"TPerfFuncGruWin\"/><Tabla nombre=\"TAplicacionesPerfFunc\">"
				+ "<Fila oid_PerFuncAplic=\"-1\" oid_aplicacion=\"" + aplic + "\" activo=\"true\"><Tabla nombre=\"TDominioXLookHabilitado\"/>"
				+ "<Tabla nombre=\"TModulosHabilitados\"><Fila oid_moduHabPerfF=\"-1\" oid_PerFuncAplic=\"-1\" oid_ModulosAplic=\"" + moduAplic + "\" activo=\"true\">"
				+ "<Tabla nombre=\"TMenuModulo\"><Fila tipo_elemento=\"OPCPR\" oid_ProgHabPerfF=\"-1\" oid_opcBotonProg=\"" + nuevo
				+ "\" image_index=\"1\" oid_alta_func_esp=\"\"/></Tabla></Fila></Tabla></Fila></Tabla></Fila></Tabla>"));
		// The user is created active with password clave, the new application as default and the
		// new profile as the only one.
		ok(request("SaveUsuario", s, "", "<Tabla nombre=\"TUsuario\"><Fila oid_usuario=\"-1\" login=\"U" + cod + "\" clave=\"clave\" apellido=\"Ape\" nombre=\"Nom\""
				+ " oid_aplic_default=\"" + aplic + "\" oid_aplic_def_web=\"\" activo=\"true\" es_usu_sistema=\"false\" email=\"\"><Tabla nombre=\"TUsuSO\"/>"
				+ "<Tabla nombre=\"TPerfilFuncional\"><Fila oid_PerfFuncUsu=\"-1\" oid_usuario=\"-1\" oid_perfil_func=\"" + perfil + "\" activo=\"true\"/></Tabla></Fila></Tabla>"));
		String sesionUsu = tabla(ok(request("LoginSistema", null, "login=\"U" + cod + "\" password=\"clave\" host=\"localhost\"", null)), "TLogin").get(0).get("oidSesion");
		// The user's session sees exactly NUEVO; BUSCA exists on the program but was never
		// granted.
		assertEquals(List.of(Map.of("compo", "NUEVO", "descripcion", "Op NUEVO")),
				tabla(ok(request("TraerSeguPrograma", sesionUsu, "clase=\"Form" + cod + "\"", null)), "TOpcHabProg"));
		// The session from login() is not linked to the new profile, so it gets no options for
		// this program.
		assertTrue(tabla(ok(request("TraerSeguPrograma", s, "clase=\"Form" + cod + "\"", null)), "TOpcHabProg").isEmpty());
	}

	@Test
	public void traerProgramaUnknownAnswersNoRows() throws Exception {
		String resp = ok(request("TraerPrograma", login(), "codigo=\"NO_EXISTE_" + System.nanoTime() + "\"", null));
		// An unknown code still answers OK, with both tables present but empty rather than an
		// error.
		assertTrue(tabla(resp, "TPrograma").isEmpty(), resp);
		assertTrue(tabla(resp, "TOpcionesBotonera").isEmpty(), resp);
	}

	@Test
	public void traerTiposPrograma() throws Exception {
		List<Map<String, String>> filas = tabla(ok(request("TraerTiposPrograma", login(), "", null)), "TTiposPrograma");
		// Rows are compared as sorted codigo|descripcion|activo strings, and the six oids are
		// checked separately, also sorted, so the answer's row order is not part of the test.
		assertEquals(List.of("ABM|ABM|true", "CUBO_BASE|Cubo base|true", "CUSTOM_HELP|Custom Help|true", "CUSTOM_IMPRESOR|Impresor|true", "FORM_BASICO|Form Basico|true",
				"PAGINA_WEB|Página WEB|true"), filas.stream().map(f -> campos(f, "codigo", "descripcion", "activo")).sorted().toList());
		assertEquals(List.of("1", "2", "3", "4", "5", "6"), filas.stream().map(f -> f.get("oid")).sorted().toList());
	}

	@Test
	public void traerOpcionesBotonera() throws Exception {
		List<Map<String, String>> filas = tabla(ok(request("TraerOpcionesBotonera", login(), "", null)), "TOpcionesDisponibles");
		// Only the count and the first row, NUEVO, are checked, so this depends on the order in
		// which the answer lists the options.
		assertEquals(12, filas.size(), filas.toString());
		assertEquals(Map.of("codigo", "NUEVO", "descripcion", "Nuevo"), filas.get(0));
	}

	@Test
	public void traerFormasVerForm() throws Exception {
		List<Map<String, String>> filas = tabla(ok(request("TraerFormasVerForm", login(), "", null)), "TFormasVerForm");
		// Of the four display modes, only two are checked by content.
		assertEquals(4, filas.size(), filas.toString());
		assertTrue(filas.contains(Map.of("codigo", "ME_SOL_MENU", "descripcion", "Solapa Menu")), filas.toString());
		assertTrue(filas.contains(Map.of("codigo", "ME_FORM_INDE", "descripcion", "Formulario Independiente")), filas.toString());
	}

	@Test
	public void traerInfoDiccProgReadsTheProgramDictionary() throws Exception {
		String s = login();
		String resp = ok(request("TraerInfoDiccProg", s, "classForm=\"FormUsuarios\"", null));
		// FormUsuarios belongs to package seguridad and has exactly one auxiliary package, comun.
		assertEquals(List.of(Map.of("classForm", "FormUsuarios", "paquete", "seguridad")), tabla(resp, "TInfoDiccProg"));
		assertEquals(List.of(Map.of("paquete", "comun")), tabla(resp, "TInfoPaquetesAuxiliares"));
		resp = ok(request("TraerInfoDiccProg", s, "classForm=\"FormNoDefinido\"", null));
		// An undefined form still answers OK but carries no table at all, which the missing <TABLA
		// tag shows.
		assertFalse(resp.contains("<TABLA"), resp);
	}

	@Test
	public void traerInfoPaqueteReadsThePackageDictionary() throws Exception {
		String s = login();
		String resp = ok(request("TraerInfoPaquete", s, "paquete=\"seguridad\"", null));
		assertEquals(List.of(Map.of("nombre", "seguridad")), tabla(resp, "TInformacionPaquete"));
		assertEquals(List.of(Map.of("nombre", "comun")), tabla(resp, "TPaquetesAuxiliares"));
		resp = ok(request("TraerInfoPaquete", s, "paquete=\"comun\"", null));
		// comun has no auxiliary packages of its own, and an undefined package, like an undefined
		// form, returns no table.
		assertTrue(tabla(resp, "TPaquetesAuxiliares").isEmpty(), resp);
		assertFalse(ok(request("TraerInfoPaquete", s, "paquete=\"noDefinido\"", null)).contains("<TABLA"));
	}
}
