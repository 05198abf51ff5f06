/*
 * Exercises the workflow operations end to end through request, with one session opened before all
 * tests and shared through sesion. Builder methods write the XML datasets, and save or saveOid
 * send them with a refresh flag. traer and catalogo read tables back as lists of attribute maps,
 * checking OK first. New rows carry negative oids, and codes get a nanoTime suffix so each run
 * works on rows of its own. The case test queries the Firebird database directly over JDBC, and
 * the upload test builds its multipart body by hand.
 */
package framework.workflow;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Workflow operations over /Request.do: catalogues (time units, resource classes, resources),
 * templates with their states, tasks, task resources and arcs, the case a template opens on the
 * NUEVO event of a business object, and the diagram upload.
 */
public class WorkFlowTest {

	/** Seeded value of the parameter PATH_DIAGRAMA_WF. */
	private static final Path DIAGRAMAS = Paths.get("/tmp/framework/diagramas/");
	/**
	 * Session oid from the single login in iniciar; every request of this class sends it, the
	 * multipart upload included.
	 */
	private static String sesion;

	/**
	 * Runs once before the tests: it logs in, then loads the Firebird JDBC driver class that the
	 * case test needs for DriverManager.
	 */
	@BeforeAll
	public static void iniciar() throws Exception {
		sesion = login();
		Class.forName("org.firebirdsql.jdbc.FBDriver");
	}

	@Test
	public void unidadMedidaTiempoIsSavedUpdatedDeactivatedAndRehabilitated() throws Exception {
		// The nanoTime suffix gives each run a code of its own, so a lookup by codigo finds only
		// this run's row.
		String cod = "UM" + System.nanoTime();
		// oid -1 marks a new row; saveOid asserts OK and returns the oid the server assigned,
		// which the later updates reuse.
		String oid = saveOid("SaveUnidadMedidaTiempoWF", "", um("-1", cod, "Horas", "true"));
		// Map.of equality means the row read back must have exactly these four attributes and no
		// others.
		assertEquals(Map.of("oid_um_tiempo", oid, "codigo", cod, "descripcion", "Horas", "activo", "true"),
				traer("TraerUnidadMedidaTiempoWF", "codigo=\"" + cod + "\"", "TUnidadMedidaTiempoWF").get(0));
		// Sending the same oid with a new code and description updates the row in place instead of
		// adding one.
		assertEquals("OK", status(save("SaveUnidadMedidaTiempoWF", "", um(oid, cod + "B", "Minutos", "true"))));
		assertEquals(Map.of("oid_um_tiempo", oid, "codigo", cod + "B", "descripcion", "Minutos", "activo", "true"),
				traer("TraerUnidadMedidaTiempoWF", "oid=\"" + oid + "\"", "TUnidadMedidaTiempoWF").get(0));
		// A plain save with activo false deactivates the row, yet it is still found by oid
		// afterwards.
		assertEquals("OK", status(save("SaveUnidadMedidaTiempoWF", "", um(oid, cod + "B", "Minutos", "false"))));
		assertEquals("false", traer("TraerUnidadMedidaTiempoWF", "oid=\"" + oid + "\"", "TUnidadMedidaTiempoWF").get(0).get("activo"));
		// Rehabilitation is asked for with sys_oper_actual="reha" among the request attributes,
		// and the row then reads back as active.
		assertEquals("OK", status(save("SaveUnidadMedidaTiempoWF", "sys_oper_actual=\"reha\"", um(oid, cod + "B", "Minutos", "true"))));
		assertEquals("true", traer("TraerUnidadMedidaTiempoWF", "oid=\"" + oid + "\"", "TUnidadMedidaTiempoWF").get(0).get("activo"));
	}

	@Test
	public void claseRecursoIsSavedUpdatedAndDeactivated() throws Exception {
		String cod = "CR" + System.nanoTime();
		String oid = saveOid("SaveClaseRecursoWF", "", clase("-1", cod, "Analista", "true"));
		assertEquals(Map.of("oid_clase_recu_wf", oid, "codigo", cod, "descripcion", "Analista", "activo", "true"),
				traer("TraerClaseRecursoWF", "codigo=\"" + cod + "\"", "TClaseRecursoWF").get(0));
		// Unlike the time unit test, the code stays the same and only the description changes.
		assertEquals("OK", status(save("SaveClaseRecursoWF", "", clase(oid, cod, "Programador", "true"))));
		assertEquals(Map.of("oid_clase_recu_wf", oid, "codigo", cod, "descripcion", "Programador", "activo", "true"),
				traer("TraerClaseRecursoWF", "oid=\"" + oid + "\"", "TClaseRecursoWF").get(0));
		assertEquals("OK", status(save("SaveClaseRecursoWF", "", clase(oid, cod, "Programador", "false"))));
		assertEquals("false", traer("TraerClaseRecursoWF", "oid=\"" + oid + "\"", "TClaseRecursoWF").get(0).get("activo"));
	}

	@Test
	public void recursoIsSavedWithItsUserAndUpdatedToAnotherSource() throws Exception {
		String cod = "RE" + System.nanoTime();
		// USUARIOS source with oid_usuario 1; the row read back also carries that user's code and
		// description.
		String oid = saveOid("SaveRecursoWF", "", recurso("-1", cod, "USUARIOS", "1"));
		assertEquals(Map.of("oid_recurso", oid, "codigo", cod, "descripcion", "Recurso", "fuente_recurso", "USUARIOS",
				"oid_usuario", "1", "cod_usuario", "ADMIN", "desc_usuario", "Administrador, Sistema", "activo", "true"),
				traer("TraerRecursoWF", "codigo=\"" + cod + "\"", "TRecursoWF").get(0));
		// Switching to source OTRA with an empty user clears the user columns, which come back
		// empty, so the joined check is OTRA followed by two empty fields.
		assertEquals("OK", status(save("SaveRecursoWF", "", recurso(oid, cod, "OTRA", ""))));
		Map<String, String> f = traer("TraerRecursoWF", "oid=\"" + oid + "\"", "TRecursoWF").get(0);
		assertEquals("OTRA||", f.get("fuente_recurso") + "|" + f.get("oid_usuario") + "|" + f.get("cod_usuario"));
	}

	@Test
	public void catalogsListTheTriggersEventsAndResourceSources() throws Exception {
		// catalogo maps codigo to descripcion, so each assertion compares a whole catalogue with
		// order ignored.
		assertEquals(Map.of("EVENTO_OBJ_NEG", "ante Evento del Objeto de Negocio", "EVENTO_SISTEMA", "ante Evento externo del sistema",
				"MANUAL", "manualmente por un usuario", "AUTOMATICA", "automáticamente cuando esta habilitada"),
				catalogo("TraerCompoDispararTarea", "TCompoDispararTarea"));
		assertEquals(Map.of("NUEVO", "Nuevo", "MODIFICAR", "Modificar", "BAJA", "Baja", "REHABILITAR", "Rehabilitar"),
				catalogo("TraerCompoEventoWF", "TCompoEventoWF"));
		// USUARIOS is the only resource source listed.
		assertEquals(Map.of("USUARIOS", "Usuario"), catalogo("TraerTiposRecursosWF", "TTipoRecursoWF"));
	}

	@Test
	public void templateIsSavedAndBroughtWithItsStatesTasksArcsAndResources() throws Exception {
		String cod = "TP" + System.nanoTime();
		// The test creates its own time unit and resource class first, so the task and its
		// resource refer to oids from this run.
		String um = saveOid("SaveUnidadMedidaTiempoWF", "", um("-1", "U" + cod, "Horas", "true"));
		String clase = saveOid("SaveClaseRecursoWF", "", clase("-1", "C" + cod, "Analista", "true"));
		// The child rows use the distinct temporary oids -2 to -6 within one save. The arc joins
		// state id 1 to task id 2, and the task duration is sent with a decimal comma.
		String oid = saveOid("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true",
				estado("-2", "Inicio", "1", "true", "true", "EVE_OBJ_NEG", "NUEVO", "prueba.ObjNeg")
						+ estado("-3", "Fin", "9", "true", "false", "MANUAL", "", ""),
				tarea("-4", "Revisar", "2", "true", "MANUAL", "", "2,5", um, recursoTarea("-5", clase, "1.5", um, "true")),
				arco("-6", "3", "1", "2", "true")));
		// One answer carries the template and all its child tables, and each table is read from it
		// with tabla.
		String resp = request("TraerTemplateWorkFlow", sesion, "codigo=\"" + cod + "\"", null);
		assertEquals(List.of(Map.of("oid_template", oid, "codigo", cod, "descripcion", "Plantilla", "modulo_wf", "0001", "activo", "true",
				"uso_hab", "true")), tabla(resp, "TTemplateWorkFlow"));
		List<Map<String, String>> estados = tabla(resp, "TEstadosWorkFlow");
		assertEquals(2, estados.size(), resp);
		// Picks the state with id 1 at whichever of the two positions it comes back.
		Map<String, String> e = estados.get(estados.get(0).get("id").equals("1") ? 0 : 1);
		// es_estado_final reads false because estado writes it as the negation of
		// es_estado_inicial; each state also carries the template's oid.
		assertEquals("Inicio|obs Inicio|1|true|true|false|EVE_OBJ_NEG|NUEVO|prueba.ObjNeg|" + oid, e.get("descripcion") + "|"
				+ e.get("observacion") + "|" + e.get("id") + "|" + e.get("activo") + "|" + e.get("es_estado_inicial") + "|"
				+ e.get("es_estado_final") + "|" + e.get("se_carga") + "|" + e.get("id_evento") + "|" + e.get("nickname_obj_neg") + "|"
				+ e.get("oid_template"));
		Map<String, String> t = tabla(resp, "TTareasWorkFlow").get(0);
		// The duration sent as 2,5 comes back as 2.5, and the task links to the time unit and the
		// template.
		assertEquals("Revisar|obs Revisar|2|true|MANUAL|2.5|" + um + "|true|" + oid, t.get("descripcion") + "|" + t.get("observacion")
				+ "|" + t.get("id") + "|" + t.get("activo") + "|" + t.get("se_dispara") + "|" + t.get("duracion_aprox")
				+ "|" + t.get("oid_um_tiempo") + "|" + t.get("generar_caso") + "|" + t.get("oid_template"));
		Map<String, String> a = tabla(resp, "TArcoWorkFlow").get(0);
		// tipo_origen and tipo_destino are fixed by arco to ESTADO and TAREA.
		assertEquals("3|1|2|ESTADO|TAREA|Arco|obs Arco|true|" + oid, a.get("id_arco") + "|" + a.get("id_origen") + "|" + a.get("id_destino")
				+ "|" + a.get("tipo_origen") + "|" + a.get("tipo_destino") + "|" + a.get("descripcion") + "|" + a.get("observacion")
				+ "|" + a.get("activo") + "|" + a.get("oid_template"));
		Map<String, String> r = tabla(resp, "TRecursos").get(0);
		// The resource row points at the saved task and brings the class code and description from
		// the class it references.
		assertEquals(t.get("oid_tarea") + "|" + clase + "|C" + cod + "|Analista|1.5|" + um + "|true", r.get("oid_tarea") + "|"
				+ r.get("oid_clase_recu_wf") + "|" + r.get("cod_clase_recu_wf") + "|" + r.get("desc_clase_recu_wf") + "|"
				+ r.get("duracion_aprox") + "|" + r.get("oid_um_tiempo") + "|" + r.get("activo"));
	}

	@Test
	public void templateUpdateChangesItsChildrenAndDeactivationKeepsTheRow() throws Exception {
		String cod = "TU" + System.nanoTime();
		String clase = saveOid("SaveClaseRecursoWF", "", clase("-1", "C" + cod, "Analista", "true"));
		// Saves one state, one task with one resource, and one arc, so their server oids can be
		// read back and updated.
		String oid = saveOid("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true",
				estado("-2", "Inicio", "1", "true", "true", "MANUAL", "", ""),
				tarea("-3", "Revisar", "2", "true", "MANUAL", "", "1", "", recursoTarea("-4", clase, "1", "", "true")),
				arco("-5", "3", "1", "2", "true")));
		String resp = request("TraerTemplateWorkFlow", sesion, "oid=\"" + oid + "\"", null);
		// The saved children's oids are reused below so that the update touches these rows instead
		// of adding new ones.
		String est = tabla(resp, "TEstadosWorkFlow").get(0).get("oid_estado"), tar = tabla(resp, "TTareasWorkFlow").get(0).get("oid_tarea");
		String rec = tabla(resp, "TRecursos").get(0).get("oid_recurso_tarea"), arc = tabla(resp, "TArcoWorkFlow").get(0).get("oid_arco_template");
		// Update: uso_hab false, the start state deactivated plus a new Fin state, the task
		// renamed and set to fire on a business object, the resource duration changed, and the arc
		// deactivated.
		assertEquals("OK", status(save("SaveTemplateWorkFlow", "", template(oid, cod, "true", "false",
				estado(est, "Inicio", "1", "false", "true", "MANUAL", "", "") + estado("-6", "Fin", "9", "true", "false", "MANUAL", "", ""),
				tarea(tar, "Aprobar", "2", "true", "EVENTO_OBJ_NEG", "prueba.ObjNeg", "4", "", recursoTarea(rec, clase, "7.25", "", "true")),
				arco(arc, "3", "1", "2", "false")))));
		resp = request("TraerTemplateWorkFlow", sesion, "oid=\"" + oid + "\"", null);
		assertEquals("false", tabla(resp, "TTemplateWorkFlow").get(0).get("uso_hab"));
		// Only Fin is read back, so the deactivated start state is not listed.
		assertEquals(1, tabla(resp, "TEstadosWorkFlow").size(), resp);
		assertEquals("Fin", tabla(resp, "TEstadosWorkFlow").get(0).get("descripcion"));
		Map<String, String> t = tabla(resp, "TTareasWorkFlow").get(0);
		// id_evento NUEVO comes from tarea, which sets it whenever a nickname is given; the
		// duration sent as 4 reads back as 4.0.
		assertEquals("Aprobar|EVENTO_OBJ_NEG|prueba.ObjNeg|NUEVO|4.0", t.get("descripcion") + "|" + t.get("se_dispara") + "|"
				+ t.get("nickname_obj_neg") + "|" + t.get("id_evento") + "|" + t.get("duracion_aprox"));
		assertEquals("7.25", tabla(resp, "TRecursos").get(0).get("duracion_aprox"));
		// The deactivated arc is not listed either.
		assertEquals(0, tabla(resp, "TArcoWorkFlow").size(), resp);
		// Deactivates the template while sending empty child tables; the next read shows the
		// template inactive with the Fin state still present.
		assertEquals("OK", status(save("SaveTemplateWorkFlow", "", template(oid, cod, "false", "false", "", "", ""))));
		resp = request("TraerTemplateWorkFlow", sesion, "oid=\"" + oid + "\"", null);
		assertEquals("false", tabla(resp, "TTemplateWorkFlow").get(0).get("activo"));
		assertEquals("Fin", tabla(resp, "TEstadosWorkFlow").get(0).get("descripcion"));
	}

	@Test
	public void aNewObjectOpensACaseOfTheTemplateEnabledForItsNickname() throws Exception {
		String cod = "TE" + System.nanoTime();
		// A template enabled for use (uso_hab true) whose start state reacts to the NUEVO event of
		// nickname wf.RecursoWF.
		String oid = saveOid("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true",
				estado("-2", "Inicio", "1", "true", "true", "EVE_OBJ_NEG", "NUEVO", "wf.RecursoWF"), "", ""));
		// Saving a new resource is that NUEVO event; the query below expects exactly one case of
		// the template.
		assertEquals("OK", status(save("SaveRecursoWF", "", recurso("-1", "R" + cod, "OTRA", ""))));
		try (Connection bd = DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:/var/lib/firebird/3.0/data/framework.fdb",
				"SYSDBA", "masterkey");
				PreparedStatement ps = bd.prepareStatement("select count(*), min(abierto), min(activo), max(nro_int_work_item)"
						+ " from wfInstanceCase where oid_template = ?")) {
			ps.setInt(1, Integer.parseInt(oid));
			// One case, open and active, at work item number 0: count 1, min abierto 1, min activo
			// 1, max nro_int_work_item 0.
			assertEquals("1|1|1|0", fila(ps));
			// The state oid is read back so that the resave updates the existing state.
			String est = tabla(request("TraerTemplateWorkFlow", sesion, "oid=\"" + oid + "\"", null), "TEstadosWorkFlow").get(0).get("oid_estado");
			// Resaves the template with uso_hab false and the same start state.
			assertEquals("OK", status(save("SaveTemplateWorkFlow", "", template(oid, cod, "true", "false",
					estado(est, "Inicio", "1", "true", "true", "EVE_OBJ_NEG", "NUEVO", "wf.RecursoWF"), "", ""))));
			assertEquals("OK", status(save("SaveRecursoWF", "", recurso("-1", "S" + cod, "OTRA", ""))));
			// A second new resource leaves the count at 1, so a template not enabled for use opens
			// no further case.
			assertEquals("1|1|1|0", fila(ps));
		}
	}

	@Test
	public void uploadDiagramaFlujoWritesReplacesAndDeletesTheFile() throws Exception {
		// Creating the directory first lets the upload write into it even on a fresh machine.
		Files.createDirectories(DIAGRAMAS);
		String nombre = "diag" + System.nanoTime() + ".svg";
		Path archivo = DIAGRAMAS.resolve(nombre);
		// nuevo_nombre carries a directory part, yet the file is expected directly under DIAGRAMAS
		// with just its bare name.
		assertEquals("OK", status(upload("../otra/" + nombre, "<svg>estado 1</svg>")));
		assertEquals("<svg>estado 1</svg>", Files.readString(archivo, StandardCharsets.UTF_8));
		// A second upload under the same name replaces the content.
		assertEquals("OK", status(upload(nombre, "<svg>estado 2</svg>")));
		assertEquals("<svg>estado 2</svg>", Files.readString(archivo, StandardCharsets.UTF_8));
		// With no file part, the request deletes the named file.
		assertEquals("OK", status(upload(nombre, null)));
		assertFalse(Files.exists(archivo));
		// The name "." cannot be written as a file, so the upload answers with a validation error.
		assertRechaza("Se produjo un error al querer grabar el archivo", upload(".", "x"));
	}

	@Test
	public void catalogSavesRejectMissingData() throws Exception {
		// Empty and blank values are both refused: a description of a single space fails in the
		// same way as an empty one.
		assertRechaza("Debe ingresar el código", save("SaveUnidadMedidaTiempoWF", "", um("-1", "", "Horas", "true")));
		assertRechaza("Debe ingresar la Descripción", save("SaveUnidadMedidaTiempoWF", "", um("-1", "U", " ", "true")));
		assertRechaza("Debe ingresar el código", save("SaveClaseRecursoWF", "", clase("-1", "", "Analista", "true")));
		assertRechaza("Debe ingresar la Descripción", save("SaveClaseRecursoWF", "", clase("-1", "C", "", "true")));
		// A USUARIOS resource needs a user, and an empty source is refused even when a user is
		// given.
		assertRechaza("Debe seleccionar un usuario", save("SaveRecursoWF", "", recurso("-1", "R", "USUARIOS", "")));
		assertRechaza("Debe ingresar la fuente", save("SaveRecursoWF", "", recurso("-1", "R", "", "1")));
		// A lookup with no match answers OK with an empty table, not an error.
		assertEquals(0, traer("TraerRecursoWF", "codigo=\"NO-EXISTE-" + System.nanoTime() + "\"", "TRecursoWF").size());
	}

	@Test
	public void templateSaveRejectsAnInvalidChildAndKeepsNothing() throws Exception {
		// The valid class is created first, so in each case below only the field that case blanks
		// makes the save invalid.
		String cod = "TX" + System.nanoTime(), clase = saveOid("SaveClaseRecursoWF", "", clase("-1", "C" + cod, "Analista", "true"));
		// replace blanks the module value that template always writes as 0001.
		assertRechaza("Debe ingresar el Módulo",
				save("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true", "", "", "").replace("\"0001\"", "\"\"")));
		assertRechaza("Debe ingresar la descripción", save("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true",
				estado("-2", "", "1", "true", "true", "MANUAL", "", ""), "", "")));
		// A task fired by a business object but given an empty nickname is refused for the missing
		// object.
		assertRechaza("Debe ingresar el Objeto de Negocio", save("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true", "",
				tarea("-3", "Revisar", "2", "true", "EVENTO_OBJ_NEG", "", "1", "", ""), "")));
		assertRechaza("Debe ingresar la clase de Recurso", save("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true", "",
				tarea("-3", "Revisar", "2", "true", "MANUAL", "", "1", "", recursoTarea("-4", "", "1", "", "true")), "")));
		// An arc without an origin, next to a state, task and resource that are otherwise valid.
		assertRechaza("Debe ingresar el Nodo Origen", save("SaveTemplateWorkFlow", "", template("-1", cod, "true", "true",
				estado("-2", "Inicio", "1", "true", "true", "MANUAL", "", ""),
				tarea("-3", "Revisar", "2", "true", "MANUAL", "", "1", "", recursoTarea("-4", clase, "1", "", "true")),
				arco("-5", "3", "", "2", "true"))));
		// No rejected save kept anything, neither the template row nor its valid children, so all
		// five tables are empty for this code.
		String resp = request("TraerTemplateWorkFlow", sesion, "codigo=\"" + cod + "\"", null);
		assertEquals("0|0|0|0|0", tabla(resp, "TTemplateWorkFlow").size() + "|" + tabla(resp, "TEstadosWorkFlow").size() + "|"
				+ tabla(resp, "TTareasWorkFlow").size() + "|" + tabla(resp, "TArcoWorkFlow").size() + "|" + tabla(resp, "TRecursos").size());
	}

	// ---- requests

	private static String save(String oper, String atributos, String tablas) throws Exception {
		// Every save puts sys_refresh_on_save="s" before the caller's attributes, separated by a
		// space; saveOid reads TOidObjSave from the answer of such a save.
		return request(oper, sesion, "sys_refresh_on_save=\"s\" " + atributos, tablas);
	}

	/** Saves one new row and gives back the oid it got. */
	private static String saveOid(String oper, String atributos, String tablas) throws Exception {
		String resp = save(oper, atributos, tablas);
		assertEquals("OK", status(resp), resp);
		// The status is checked first so that a failed save shows the whole answer; the first
		// TOidObjSave row then holds the new row's oid.
		return tabla(resp, "TOidObjSave").get(0).get("oid");
	}

	private static List<Map<String, String>> traer(String oper, String atributos, String nombre) throws Exception {
		String resp = request(oper, sesion, atributos, null);
		// Asserting OK before reading makes a failure show the whole answer rather than just an
		// empty table.
		assertEquals("OK", status(resp), resp);
		return tabla(resp, nombre);
	}

	private static Map<String, String> catalogo(String oper, String nombre) throws Exception {
		// Keyed by codigo, so a repeated codigo would keep only the last description.
		Map<String, String> valores = new HashMap<String, String>();
		for (Map<String, String> f : traer(oper, "", nombre))
			valores.put(f.get("codigo"), f.get("descripcion"));
		return valores;
	}

	private static void assertRechaza(String mensaje, String resp) {
		// Both the status and the exact message text must match.
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals(mensaje, mensaje(resp), resp);
	}

	/** Posts UploadDiagramaFlujo as multipart/form-data; without contenido no file part is sent. */
	private static String upload(String nuevoNombre, String contenido) throws Exception {
		// The boundary gets a nanoTime suffix, and each form field becomes one part opened by that
		// delimiter.
		String b = "----wf" + System.nanoTime(), cuerpo = "";
		String[][] campos = { { "sys_nombre_oper", "UploadDiagramaFlujo" }, { "sys_tipo_oper", "Normal" }, { "sys_oid_sesion", sesion },
				{ "nuevo_nombre", nuevoNombre } };
		for (String[] c : campos)
			cuerpo += "--" + b + "\r\nContent-Disposition: form-data; name=\"" + c[0] + "\"\r\n\r\n" + c[1] + "\r\n";
		// With a null contenido the archivo part is left out, which the upload test relies on to
		// delete the file.
		if (contenido != null)
			cuerpo += "--" + b + "\r\nContent-Disposition: form-data; name=\"archivo\"; filename=\"diagrama.svg\"\r\n"
					+ "Content-Type: image/svg+xml\r\n\r\n" + contenido + "\r\n";
		// The closing delimiter is the boundary followed by two dashes.
		return post("/Request.do", "multipart/form-data; boundary=" + b, cuerpo + "--" + b + "--\r\n");
	}

	private static String fila(PreparedStatement ps) throws Exception {
		// Reads only the first row; the aggregate query it is used with, having no group by,
		// always yields exactly one row.
		try (ResultSet rs = ps.executeQuery()) {
			rs.next();
			// The four columns are joined with a bar, for example 1|1|1|0; a SQL null would show
			// as the text null.
			return rs.getString(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4);
		}
	}

	// ---- datasets

	private static String um(String oid, String codigo, String descripcion, String activo) {
		// Values go into double-quoted attributes exactly as given, so they must not contain a
		// double quote, < or &; the same holds for every builder below.
		return "<Tabla nombre=\"TUnidadMedidaTiempoWF\"><Fila oid_um_tiempo=\"" + oid + "\" codigo=\"" + codigo + "\" descripcion=\""
				+ descripcion + "\" activo=\"" + activo + "\"/></Tabla>";
	}

	private static String clase(String oid, String codigo, String descripcion, String activo) {
		return "<Tabla nombre=\"TClaseRecursoWF\"><Fila oid_clase_recu_wf=\"" + oid + "\" codigo=\"" + codigo + "\" descripcion=\""
				+ descripcion + "\" activo=\"" + activo + "\"/></Tabla>";
	}

	/**
	 * descripcion is always Recurso and activo always true; usuario fills oid_usuario and may be
	 * empty.
	 */
	private static String recurso(String oid, String codigo, String fuente, String usuario) {
		return "<Tabla nombre=\"TRecursoWF\"><Fila oid_recurso=\"" + oid + "\" codigo=\"" + codigo + "\" descripcion=\"Recurso\" fuente_recurso=\""
				+ fuente + "\" oid_usuario=\"" + usuario + "\" activo=\"true\"/></Tabla>";
	}

	/**
	 * The three child tables are always written, and each is empty when its argument is an empty
	 * string.
	 */
	private static String template(String oid, String codigo, String activo, String usoHab, String estados, String tareas, String arcos) {
		return "<Tabla nombre=\"TTemplateWorkFlow\"><Fila oid_template=\"" + oid + "\" codigo=\"" + codigo + "\" descripcion=\"Plantilla\""
				+ " modulo_wf=\"0001\" activo=\"" + activo + "\" uso_hab=\"" + usoHab + "\"><Tabla nombre=\"TEstadosWorkFlow\">" + estados
				+ "</Tabla><Tabla nombre=\"TTareasWorkFlow\">" + tareas + "</Tabla><Tabla nombre=\"TArcoWorkFlow\">" + arcos + "</Tabla></Fila></Tabla>";
	}

	private static String estado(String oid, String descripcion, String id, String activo, String inicial, String seCarga, String evento,
			String nickname) {
		// observacion is obs plus the description, and es_estado_final is the negation of inicial:
		// true gives a final value of false.
		return "<Fila oid_estado=\"" + oid + "\" descripcion=\"" + descripcion + "\" observacion=\"obs " + descripcion + "\" id=\"" + id
				+ "\" activo=\"" + activo + "\" es_estado_final=\"" + !Boolean.parseBoolean(inicial) + "\" es_estado_inicial=\"" + inicial
				+ "\" se_carga=\"" + seCarga + "\" id_evento=\"" + evento + "\" nickname_obj_neg=\"" + nickname + "\"/>";
	}

	/** A task triggered by a business object (nickname not empty) waits for its NUEVO event. */
	private static String tarea(String oid, String descripcion, String id, String activo, String seDispara, String nickname,
			String duracion, String um, String recursos) {
		// id_evento is NUEVO exactly when a nickname is given and empty otherwise; generar_caso is
		// always true, and recursos goes inside a TRecursos table.
		return "<Fila oid_tarea=\"" + oid + "\" descripcion=\"" + descripcion + "\" observacion=\"obs " + descripcion + "\" id=\"" + id
				+ "\" activo=\"" + activo + "\" se_dispara=\"" + seDispara + "\" nickname_obj_neg=\"" + nickname + "\" id_evento=\""
				+ (nickname.isEmpty() ? "" : "NUEVO") + "\" duracion_aprox=\"" + duracion + "\" oid_um_tiempo=\"" + um
				+ "\" generar_caso=\"true\"><Tabla nombre=\"TRecursos\">" + recursos + "</Tabla></Fila>";
	}

	private static String recursoTarea(String oid, String clase, String duracion, String um, String activo) {
		return "<Fila oid_recurso_tarea=\"" + oid + "\" oid_clase_recu_wf=\"" + clase + "\" duracion_aprox=\"" + duracion
				+ "\" oid_um_tiempo=\"" + um + "\" activo=\"" + activo + "\"/>";
	}

	private static String arco(String oid, String id, String origen, String destino, String activo) {
		// Each arc runs from a state to a task and has a fixed description and observation.
		return "<Fila oid_arco_template=\"" + oid + "\" id_arco=\"" + id + "\" id_origen=\"" + origen + "\" id_destino=\"" + destino
				+ "\" tipo_origen=\"ESTADO\" tipo_destino=\"TAREA\" descripcion=\"Arco\" observacion=\"obs Arco\" activo=\"" + activo + "\"/>";
	}
}
