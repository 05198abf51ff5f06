/*
 * Tests the query-object services against rows this class inserts into xlPruebaConsulta, each
 * marked by a per-run lote. objeto saves a select, a view with one filter and a VISTA object in
 * three requests, each using the oid returned by the one before it. A query then takes two calls:
 * preparar gets a result table oid, llenar fills that table under the given filter rows, and filas
 * reads its rows back. sql runs statements directly on the Firebird database for setup and for
 * direct checks.
 */
package framework.xlook;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A query object defined over /Request.do (select, view, object) runs over a table of this test's
 * own rows: TraerConsultaObjXLook prepares a result table VX_n, fills it with the filtered query and
 * sends its rows back; Prueba generates a result table.
 */
public class ConsultaObjXLookTest {

	/** This run's rows of the table xlPruebaConsulta carry this lote. */
	private static String lote;

	/**
	 * Asserts status OK, showing the whole answer on failure, and returns the answer so calls can
	 * be chained.
	 */
	static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	/**
	 * Expects a validation error and returns its message for comparison.
	 */
	static String rechazo(String resp) {
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		return mensaje(resp);
	}

	/**
	 * Returns the oid given to a newly saved row, read from TOidObjSave after the OK check.
	 */
	static String oidNuevo(String resp) {
		return tabla(ok(resp), "TOidObjSave").get(0).get("oid");
	}

	/**
	 * Unlike the workflow tests' save, this one takes the session as a parameter, because each
	 * test here logs in on its own.
	 */
	static String guardar(String s, String oper, String tablas) throws Exception {
		return request(oper, s, "sys_refresh_on_save=\"s\"", tablas);
	}

	static String tbl(String nombre, String... filas) {
		return "<Tabla nombre=\"" + nombre + "\">" + String.join("", filas) + "</Tabla>";
	}

	/** A Fila whose attributes are written with single quotes. */
	static String fila(String atributos, String... tablas) {
		// Attributes are passed already written, in single quotes, and any value that may hold a
		// quote goes through esc first.
		return "<Fila " + atributos + ">" + String.join("", tablas) + "</Fila>";
	}

	static String esc(String valor) {
		// & is replaced first so that the entities added by the later replacements are not escaped
		// again; O'Hig becomes O&apos;Hig.
		return valor.replace("&", "&amp;").replace("'", "&apos;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** A TSelect row over "xlPruebaConsulta p": one field per column (alias = column), a where and a group by. */
	static String select(String oid, String descripcion, String where, String groupBy, String... columnas) {
		List<String> campos = new ArrayList<String>();
		// Field i, counting from 0, gets od_field -(i+1), orden i+1, nickname nk_ plus the column
		// name and nivel_confidencial i; in a select over id and precio, precio gets -2 and orden
		// 2.
		for (int i = 0; i < columnas.length; i++)
			campos.add(fila("od_field='-" + (i + 1) + "' orden='" + (i + 1) + "' nombre_fisico='" + columnas[i] + "' alias_campo='" + columnas[i]
					+ "' alias_tabla='p' tipo='' nickname='nk_" + columnas[i] + "' nivel_confidencial='" + i + "' activo='true'"));
		// A null where or groupBy leaves its table empty; the where is escaped but the group by is
		// not.
		return tbl("TSelect", fila("oid_select='" + oid + "' descripcion='" + descripcion + "' activo='true'",
				tbl("TField", campos.toArray(new String[0])),
				tbl("TFrom", fila("oid_from='-1' orden='1' clausula_from='xlPruebaConsulta p' activo='true'")),
				tbl("TWhere", where == null ? "" : fila("oid_where='-1' orden='1' cond_where='" + esc(where) + "' activo='true'")),
				tbl("TGroupBy", groupBy == null ? "" : fila("oid_group_by='-1' orden='1' cond_group_by='" + groupBy + "' activo='true'"))));
	}

	/** A TCondFiltroVista row. */
	static String cond(String condicion, boolean activo) {
		// The condition is escaped, and activo decides whether the view filter applies it, as the
		// active-conditions test shows.
		return fila("oid_filtro_where='-1' nro_orden='1' condicion='" + esc(condicion) + "' activo='" + activo + "'");
	}

	static String objeto(String s, String where, String groupBy, boolean porDefecto, String... columnas) throws Exception {
		// Builds the same object with no view filter conditions.
		return objeto(s, "", where, groupBy, porDefecto, columnas);
	}

	/**
	 * Saves a select over xlPruebaConsulta, its view with one filter (with the given TCondFiltroVista
	 * rows) and a VISTA query object with a presentation (default or not); gives back the oid of the object.
	 */
	static String objeto(String s, String condiciones, String where, String groupBy, boolean porDefecto, String... columnas) throws Exception {
		String cod = "X" + System.nanoTime();
		String sel = oidNuevo(guardar(s, "SaveSelect", select("-1", "Sel " + cod, where, groupBy, columnas)));
		// The filter row refers to the view by -1, the temporary oid of the view saved in this
		// same request, and -2 is the filter's own temporary oid.
		String vista = oidNuevo(guardar(s, "SaveVista", tbl("TVista", fila("oid_vista='-1' nombre='Vista " + cod
				+ "' tipo_vista='Grilla' oid_select='" + sel + "' oper_armar_select='' activo='true'", tbl("TFiltroVista",
						fila("oid_filtro_vista='-2' oid_vista='-1' descripcion='Filtro " + cod + "' activo='true'", tbl("TCondFiltroVista", condiciones)))))));
		// The presentation likewise refers to the object by -1, and porDefecto sets
		// usar_por_defecto, which a query needs, as the rejection test shows; the operation, field
		// and pre-search tables are sent empty.
		return oidNuevo(guardar(s, "SaveObjetoXLook", tbl("TObjetoXLook", fila("oid_obj_xlook='-1' descripcion='Obj " + cod
				+ "' tipo='VISTA' oid_vista='" + vista + "' activo='true' archivo_icono='obj.png'", tbl("TOperacionXLook"),
				tbl("TPresentacionXLook", fila("oid_presentacion='-2' nombre='Pres' oid_obj_xlook='-1' usar_por_defecto='" + porDefecto
						+ "' activo='true'", tbl("TCampoPresentacion"))), tbl("TPreFormSearch")))));
	}

	/** oid_field of each field of the object's select, by alias. */
	static Map<String, String> campos(String s, String obj) throws Exception {
		Map<String, String> oids = new HashMap<String, String>();
		// Keyed by alias_campo, so a repeated alias would keep only the last oid.
		for (Map<String, String> f : tabla(ok(request("TraerFieldsSelect", s, "oid_obj_xlook=\"" + obj + "\"", null)), "TFieldsSelect"))
			oids.put(f.get("alias_campo"), f.get("oid_field"));
		return oids;
	}

	static String preparar(String s, String obj) throws Exception {
		// preparar="s" asks for a result table, and its oid comes back in TPrepararCons; the first
		// test calls this twice to get two separate tables.
		return tabla(ok(request("TraerConsultaObjXLook", s, "oid_obj_xlook=\"" + obj + "\" preparar=\"s\"", null)), "TPrepararCons").get(0).get("oid_tabla");
	}

	/** Fills the result table with the query under the given TCamposFiltro rows; gives back the answer. */
	static String llenar(String s, String obj, String oidTabla, String... filtros) throws Exception {
		// Uses the first listed view filter of the object; objeto saves exactly one.
		String filtroVista = tabla(ok(request("TraerFiltrosVistaObjXLook", s, "oid_obj_xlook=\"" + obj + "\"", null)), "TFiltrosVistaObjXLook").get(0).get("oid");
		// The result table goes in the attribute oidTabla, and the filter rows, possibly none, go
		// in TCamposFiltro.
		return request("TraerConsultaObjXLook", s, "oid_obj_xlook=\"" + obj + "\" oid_filtro_vista=\"" + filtroVista + "\" oidTabla=\"" + oidTabla + "\"",
				tbl("TCamposFiltro", filtros));
	}

	static String filtro(String oidField, String tipoCondicion, String tipoValor, String valor) {
		// One field condition with a single value, and the value is escaped.
		return fila("oid_field='" + oidField + "' tipo_condicion='" + tipoCondicion + "'",
				tbl("TValoresFiltro", fila("tipo_valor='" + tipoValor + "' valor='" + esc(valor) + "'")));
	}

	static List<Map<String, String>> filas(String s, String obj, String oidTabla) throws Exception {
		// enviarDatosConsulta="s" returns the rows already held in the table, keyed by column name
		// in upper case.
		return tabla(ok(request("TraerConsultaObjXLook", s, "oid_obj_xlook=\"" + obj + "\" enviarDatosConsulta=\"s\" oidTabla=\"" + oidTabla + "\"", null)),
				"TConsultaObjXLook");
	}

	static List<String> sql(String sentencia, Object... valores) throws Exception {
		// Loads the driver and opens a new connection on every call; each value binds to its
		// placeholder by position.
		Class.forName("org.firebirdsql.jdbc.FBDriver");
		try (Connection c = DriverManager.getConnection("jdbc:firebirdsql:localhost/3050:/var/lib/firebird/3.0/data/framework.fdb", "SYSDBA", "masterkey");
				PreparedStatement ps = c.prepareStatement(sentencia)) {
			for (int i = 0; i < valores.length; i++)
				ps.setObject(i + 1, valores[i]);
			List<String> primeraColumna = new ArrayList<String>();
			// execute returns true only when there is a result set, so inserts and DDL give back
			// an empty list.
			if (ps.execute())
				try (ResultSet rs = ps.getResultSet()) {
					while (rs.next())
						primeraColumna.add(rs.getString(1) == null ? null : rs.getString(1).trim());
				}
			return primeraColumna;
		}
	}

	@BeforeAll
	public static void crearFilas() throws Exception {
		// Creates the table only when the system catalogue lacks it, running the DDL through
		// EXECUTE STATEMENT inside the block.
		sql("EXECUTE BLOCK AS BEGIN IF (NOT EXISTS(SELECT 1 FROM rdb$relations WHERE rdb$relation_name = 'XLPRUEBACONSULTA')) THEN "
				+ "EXECUTE STATEMENT 'CREATE TABLE xlPruebaConsulta (id INTEGER, lote VARCHAR(30), descripcion VARCHAR(60), importe INTEGER, fecha TIMESTAMP, precio DECIMAL(9,2))'; END");
		// Rows are added on every run and not removed here, so lote is what tells this run's rows
		// apart.
		lote = "L" + System.nanoTime();
		// Four rows, and the last description holds a single quote for the quoting test.
		String[][] filas = { { "1", "Manzana roja", "10", "2024-01-02 10:00:00", "5.5" }, { "2", "Pera verde", "20", "2024-01-03 11:00:00", "7.25" },
				{ "3", "Manzana verde", "30", "2024-01-04 12:00:00", "9" }, { "4", "Uva O'Higgins", "40", "2024-01-05 13:00:00", "12.75" } };
		// Values are bound with their column types: integer, timestamp and BigDecimal.
		for (String[] f : filas)
			sql("insert into xlPruebaConsulta (id, lote, descripcion, importe, fecha, precio) values (?, ?, ?, ?, ?, ?)", Integer.valueOf(f[0]), lote, f[1],
					Integer.valueOf(f[2]), java.sql.Timestamp.valueOf(f[3]), new java.math.BigDecimal(f[4]));
	}

	private static String delLote() {
		// Serves as the select's where; lote is L followed by digits, so it needs no quoting
		// beyond the surrounding quotes.
		return "p.lote = '" + lote + "'";
	}

	@Test
	public void traerConsultaObjXLookReturnsTheRowsNarrowedByAFilter() throws Exception {
		// The object's select lists four columns and is limited to this run's rows.
		String s = login(), obj = objeto(s, delLote(), null, true, "id", "descripcion", "importe", "fecha");
		// Two result tables for the same object, one filled without filters and one with a filter.
		String todas = preparar(s, obj), filtradas = preparar(s, obj);
		Map<String, String> tablaXLook = tabla(ok(request("TraerTablaXLook", s, "oid=\"" + todas + "\"", null)), "TTablaXLook").get(0);
		// The table's nro equals its oid, and the user is the logged-in administrator's name.
		assertEquals(todas, tablaXLook.get("nro"));
		assertEquals("Administrador Sistema", tablaXLook.get("usuario"));

		ok(llenar(s, obj, todas));
		// With no filter, all four ids come back, compared as sorted strings.
		assertEquals(List.of("1", "2", "3", "4"), filas(s, obj, todas).stream().map(f -> f.get("ID")).sorted().toList());
		// CONTIENE Manzana on descripcion keeps ids 1 and 3, and the answer also carries the
		// default presentation.
		String resp = ok(llenar(s, obj, filtradas, filtro(campos(s, obj).get("descripcion"), "CONTIENE", "TEXTO_LIBRE", "Manzana")));
		assertEquals("true", tabla(resp, "TPresentacionXLook").get(0).get("usar_por_defecto"));
		// fecha comes back as day/month/year without the time.
		assertEquals(Set.of(Map.of("ID", "1", "DESCRIPCION", "Manzana roja", "IMPORTE", "10", "FECHA", "02/01/2024"),
				Map.of("ID", "3", "DESCRIPCION", "Manzana verde", "IMPORTE", "30", "FECHA", "04/01/2024")), Set.copyOf(filas(s, obj, filtradas)));
		// Asks for the same rows with sys_protocolo_resp JSON; the answer names the dataset and
		// holds no XML tag.
		String json = request("TraerConsultaObjXLook", s, "oid_obj_xlook=\"" + obj + "\" enviarDatosConsulta=\"s\" oidTabla=\"" + filtradas
				+ "\" sys_protocolo_resp=\"JSON\"", null);
		assertTrue(json.contains("datasets : [ { datasetName : 'TConsultaObjXLook'") && !json.contains("<"), json);
	}

	@Test
	public void theResultTableTakesTheColumnTypesOfTheSelect() throws Exception {
		String s = login(), obj = objeto(s, delLote(), null, true, "id", "descripcion", "fecha");
		Set<String> columnas = new HashSet<String>();
		for (Map<String, String> f : tabla(ok(llenar(s, obj, preparar(s, obj))), "TFieldsXLook"))
			columnas.add(f.get("field_name") + " " + f.get("tipo_campo") + " " + f.get("longitud"));
		// tipo_campo is the java.sql.Types code (4 INTEGER, 12 VARCHAR, 93 TIMESTAMP), and
		// descripcion keeps its declared length of 60.
		assertEquals(Set.of("ID 4 11", "DESCRIPCION 12 60", "FECHA 93 19"), columnas);
	}

	@Test
	public void theActiveConditionsOfTheViewFilterNarrowTheQuery() throws Exception {
		String s = login();
		// The same condition, importe > 15, placed in a view filter once as active and once as
		// inactive.
		for (boolean activa : new boolean[] { true, false }) {
			String obj = objeto(s, cond("p.importe > 15", activa), delLote(), null, true, "importe"), t = preparar(s, obj);
			ok(llenar(s, obj, t));
			// When active, 10 drops out and 20, 30, 40 remain; when inactive, all four remain.
			assertEquals(activa ? List.of("20", "30", "40") : List.of("10", "20", "30", "40"),
					filas(s, obj, t).stream().map(f -> f.get("IMPORTE")).sorted().toList());
		}
	}

	@Test
	public void decimalColumnsComeBackWithTheirValues() throws Exception {
		String s = login(), obj = objeto(s, delLote(), null, true, "id", "precio"), t = preparar(s, obj);
		ok(llenar(s, obj, t));
		// DECIMAL(9,2) values come back without trailing zeros, and the whole value 9 comes back
		// as 9.0.
		assertEquals(Set.of(Map.of("ID", "1", "PRECIO", "5.5"), Map.of("ID", "2", "PRECIO", "7.25"), Map.of("ID", "3", "PRECIO", "9.0"),
				Map.of("ID", "4", "PRECIO", "12.75")), Set.copyOf(filas(s, obj, t)));
	}

	@Test
	public void filtersOnSeveralFieldsAreJoinedWithAnd() throws Exception {
		String s = login(), obj = objeto(s, delLote(), null, true, "descripcion", "importe");
		Map<String, String> campos = campos(s, obj);
		String t = preparar(s, obj);
		// verde keeps Pera verde (20) and Manzana verde (30); adding importe = 30 keeps only the
		// latter.
		ok(llenar(s, obj, t, filtro(campos.get("descripcion"), "CONTIENE", "TEXTO_LIBRE", "verde"),
				filtro(campos.get("importe"), "IGUAL", "COND_IGUAL_WHERE_INT", "30")));
		assertEquals(List.of(Map.of("DESCRIPCION", "Manzana verde", "IMPORTE", "30")), filas(s, obj, t));
	}

	@Test
	public void aQuoteInAContieneValueIsMatchedAsText() throws Exception {
		String s = login(), obj = objeto(s, delLote(), null, true, "descripcion");
		String t = preparar(s, obj);
		// esc sends the quote as &apos;, and the O'Higgins row is matched as plain text.
		ok(llenar(s, obj, t, filtro(campos(s, obj).get("descripcion"), "CONTIENE", "TEXTO_LIBRE", "O'Hig")));
		assertEquals(List.of(Map.of("DESCRIPCION", "Uva O'Higgins")), filas(s, obj, t));
	}

	@Test
	public void theGroupByOfTheSelectGroupsTheRows() throws Exception {
		// Grouping by p.lote over this run's rows leaves one row whose LOTE is the run's lote.
		String s = login(), obj = objeto(s, delLote(), "p.lote", true, "lote");
		String t = preparar(s, obj);
		ok(llenar(s, obj, t));
		assertEquals(List.of(Map.of("LOTE", lote)), filas(s, obj, t));
	}

	@Test
	public void aQueryIsRejectedForAnUnknownFilterOrWithoutADefaultPresentation() throws Exception {
		String s = login(), obj = objeto(s, delLote(), null, true, "importe");
		// MAYOR is not an accepted condition type, so the fill is refused with this message.
		assertEquals("Error al crear tabla interna Tipo de Filtro desconocido",
				rechazo(llenar(s, obj, preparar(s, obj), filtro(campos(s, obj).get("importe"), "MAYOR", "COND_IGUAL_WHERE_INT", "10"))));
		// An object whose only presentation is not the default one.
		String sinDefecto = objeto(s, delLote(), null, false, "importe");
		String desc = tabla(ok(request("TraerObjetoXLook", s, "oid=\"" + sinDefecto + "\"", null)), "TObjetoXLook").get(0).get("descripcion");
		// The message names the object by its descripcion, which is read back with
		// TraerObjetoXLook.
		assertEquals("El objeto " + desc + " no tiene presentación asignada", rechazo(llenar(s, sinDefecto, preparar(s, sinDefecto))));
	}

	@Test
	public void pruebaGeneratesAResultTableNamedByItsNro() throws Exception {
		// Runs Prueba with a fresh session; only its status is checked here.
		ok(request("Prueba", login(), "", null));
		// Takes the latest result table row whose descripcion starts with Generado el as the one
		// Prueba created.
		String oid = sql("select max(oid_tabla_xlook) from xlTablaXLook where descripcion starting with 'Generado el'").get(0);
		// Its nro equals its oid.
		assertEquals(List.of(oid), sql("select nro from xlTablaXLook where oid_tabla_xlook = ?", Integer.valueOf(oid)));
		// The columns of table VX_ plus that oid, compared after sql trims the padded system
		// names.
		assertEquals(Set.of("ACTIVO", "CODIGO", "DESCRIPCION", "FECHA", "OID", "SUELDO"),
				Set.copyOf(sql("select rdb$field_name from rdb$relation_fields where rdb$relation_name = ?", "VX_" + oid)));
	}
}
