/*
 * Exercises the xlook definition requests end to end: each test logs in, sends rows built by the
 * small string helpers through guardar or request, then reads them back with a Traer operation and
 * compares the answered rows. Rows sent with a negative oid are created and the oid read back
 * through oidNuevo is then sent again to update the same row, so most tests run create, read,
 * update and deactivate in that order. Codes and names carry System.nanoTime() so repeated runs
 * against the same database do not match earlier rows. Child rows point at their parent with the
 * parent's negative oid within one save, and the read-back asserts check that the link was
 * resolved to the real oid.
 */
package framework.xlook;

import static framework.ServidorPrueba.*;
import static framework.xlook.ConsultaObjXLookTest.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The xlook definitions over /Request.do: domain types, domains and their enabling, selects and
 * fields, views with filters, query objects, result tables and the fixed lists.
 */
public class DefinicionXLookTest {

	/**
	 * Checks the response with ok, takes the rows of the dataset named nombre and fails unless
	 * there is exactly one, with the whole response as the failure message so a wrong answer shows
	 * its content.
	 */
	private static Map<String, String> uno(String resp, String nombre) {
		List<Map<String, String>> filas = tabla(ok(resp), nombre);
		assertEquals(1, filas.size(), resp);
		return filas.get(0);
	}

	/**
	 * Read requests send only the session and the attribute string, with a null body; save
	 * requests go through guardar or request with a table instead.
	 */
	private static String traer(String s, String oper, String atributos) throws Exception {
		return request(oper, s, atributos, null);
	}

	/**
	 * Builds a one-row TTipoDominio table; the description is derived from the code, so a type
	 * coded T1 reads back as descripcion 'Tipo T1'.
	 */
	private static String tipoDominio(String oid, String codigo, String orden, String activo) {
		return tbl("TTipoDominio", fila("oid_tipo_dominio='" + oid + "' codigo='" + codigo + "' descripcion='Tipo " + codigo + "' orden='" + orden
				+ "' activo='" + activo + "'"));
	}

	/**
	 * Wraps the relation rows in a TRelacionDominio table nested inside the domain row; an empty
	 * string gives a domain with an empty relation table.
	 */
	private static String dominio(String oid, String codigo, String oidTipo, String activo, String relaciones) {
		return tbl("TDominioXLook", fila("oid_dominio='" + oid + "' codigo='" + codigo + "' descripcion='Dominio " + codigo + "' activo='" + activo
				+ "' oid_tipo_dominio='" + oidTipo + "'", tbl("TRelacionDominio", relaciones)));
	}

	/**
	 * Fixes oid_relacion at 1, its parent at 0 and the node type at OBJ, so only the object, the
	 * sequence and the links vary between tests.
	 */
	private static String relacion(String oid, String oidDominio, String oidObj, String secu, String enlaces) {
		return fila("oid_rel_dom='" + oid + "' descripcion='Rel " + secu + "' oid_dominio='" + oidDominio + "' oid_relacion='1' oid_relacion_padre='0'"
				+ " tipo_nodo='OBJ' oid_obj_xlook='" + oidObj + "' activo='true' secu='" + secu + "' usar_buscador='false' oid_filtro_vista=''",
				tbl("TRelacionObjXLook", enlaces));
	}

	/**
	 * Makes a fresh, active domain type with a unique code and returns its oid, for tests that
	 * only need some type to point at.
	 */
	private static String nuevoTipoDominio(String s) throws Exception {
		return oidNuevo(guardar(s, "SaveTipoDominio", tipoDominio("-1", "T" + System.nanoTime(), "1", "true")));
	}

	@Test
	public void saveTipoDominioThenTraerTipoDominio() throws Exception {
		// The code is unique per run, so the later reads by code can expect exactly one row.
		String s = login(), cod = "T" + System.nanoTime();
		String oid = oidNuevo(guardar(s, "SaveTipoDominio", tipoDominio("-1", cod, "3", "true")));
		assertEquals(Map.of("oid_tipo_dominio", oid, "codigo", cod, "descripcion", "Tipo " + cod, "orden", "3", "activo", "true"),
				uno(traer(s, "TraerTipoDominio", "codigo=\"" + cod + "\""), "TTipoDominio"));
		// Same oid with a new code and order updates the row in place; the read by oid below
		// confirms all five columns changed together.
		ok(guardar(s, "SaveTipoDominio", tipoDominio(oid, cod + "X", "4", "true")));
		assertEquals(Map.of("oid_tipo_dominio", oid, "codigo", cod + "X", "descripcion", "Tipo " + cod + "X", "orden", "4", "activo", "true"),
				uno(traer(s, "TraerTipoDominio", "oid=\"" + oid + "\""), "TTipoDominio"));
		// Deactivating keeps the type readable by oid; only the activo column changes to false.
		ok(guardar(s, "SaveTipoDominio", tipoDominio(oid, cod + "X", "4", "false")));
		assertEquals("false", uno(traer(s, "TraerTipoDominio", "oid=\"" + oid + "\""), "TTipoDominio").get("activo"));
	}

	@Test
	public void traerNroTipoDominioGivesTheTypeOfItsParameter() throws Exception {
		String s = login(), oid = nuevoTipoDominio(s), param = "TIPO_DOMINIO_XLOOK_01";
		// Creates the parameter only when it is missing, so the test can rerun on a database where
		// an earlier run already inserted it.
		if (sql("select oid_parametro from snParametros where codigo = ?", param).isEmpty())
			sql("insert into snParametros (oid_parametro, codigo, desc_abrev, comentario, compo, nickname, activo) "
					+ "values (gen_id(DBParametro, 1), ?, 'Tipo de dominio XLook 1', 'xlook', 'ON', 'xl.TipoDominio', 1)", param);
		// Clears all values of the parameter first, so after the insert below it holds exactly the
		// one value pointing at this run's type.
		sql("delete from snValorParam where oid_parametro = (select oid_parametro from snParametros where codigo = ?)", param);
		// oid_obj_neg gets the new type's oid as an Integer; user and branch are 0 for this value
		// row.
		sql("insert into snValorParam (oid_valor_param, oid_parametro, oid_obj_neg, activo, oid_usuario, oid_sucursal) "
				+ "select gen_id(DBValorParametro, 1), oid_parametro, ?, 1, 0, 0 from snParametros where codigo = ?", Integer.valueOf(oid), param);
		// Number 1 resolves through the parameter coded with suffix 01 to the type just stored;
		// the rejection test asks for number 2, which this class never sets up.
		assertEquals(oid, uno(traer(s, "TraerNroTipoDominio", "nro=\"1\""), "TNroTipoDominio").get("oid_tipo_dominio"));
	}

	@Test
	public void saveDominioXLookThenTraerDominioXLook() throws Exception {
		// The query object carries the fields id and lote, and campos maps each field name to its
		// field oid for the link below.
		String s = login(), cod = "D" + System.nanoTime(), tipo = nuevoTipoDominio(s), obj = objeto(s, "p.id > 0", null, true, "id", "lote");
		Map<String, String> campos = campos(s, obj);
		// The link joins the id field as parent to the lote field as child; its negative oid makes
		// it a new row.
		String enlace = fila("oid_rel_obj_xlook='-3' oid_field_padre='" + campos.get("id") + "' oid_field_hijo='" + campos.get("lote") + "' activo='true'");
		// The relation names the domain as -1, the same negative oid the domain row carries, so
		// both are saved together and linked.
		String oid = oidNuevo(guardar(s, "SaveDominioXLook", dominio("-1", cod, tipo, "true", relacion("-2", "-1", obj, "1", enlace))));
		String resp = traer(s, "TraerDominioXLook", "codigo=\"" + cod + "\"");
		assertEquals(Map.of("oid_dominio", oid, "codigo", cod, "descripcion", "Dominio " + cod, "activo", "true", "oid_tipo_dominio", tipo),
				uno(resp, "TDominioXLook"));
		Map<String, String> rel = uno(resp, "TRelacionDominio");
		assertEquals(List.of(oid, obj, "Rel 1", "OBJ", "1"), List.of(rel.get("oid_dominio"), rel.get("oid_obj_xlook"), rel.get("descripcion"),
				rel.get("tipo_nodo"), rel.get("secu")));
		Map<String, String> enl = uno(resp, "TRelacionObjXLook");
		// tipo_condicion is not sent in the link row yet reads back as "=", so the save fills it
		// in.
		assertEquals(List.of(rel.get("oid_rel_dom"), campos.get("id"), campos.get("lote"), "="),
				List.of(enl.get("oid_rel_dom"), enl.get("oid_field_padre"), enl.get("oid_field_hijo"), enl.get("tipo_condicion")));

		// Resends the stored link by its real oid with activo false; this is how a link is removed
		// from a domain.
		String baja = fila("oid_rel_obj_xlook='" + enl.get("oid_rel_obj_xlook") + "' oid_field_padre='" + campos.get("id") + "' oid_field_hijo='"
				+ campos.get("lote") + "' activo='false'");
		ok(guardar(s, "SaveDominioXLook", dominio(oid, cod, tipo, "true", relacion(rel.get("oid_rel_dom"), oid, obj, "2", baja))));
		resp = traer(s, "TraerDominioXLook", "oid=\"" + oid + "\"");
		// The relation keeps its oid and takes the new sequence 2, while the inactive link no
		// longer appears in the read.
		assertEquals("2", uno(resp, "TRelacionDominio").get("secu"));
		assertEquals(List.of(), tabla(resp, "TRelacionObjXLook"));
		// An empty relation table with the domain inactive still leaves the domain readable by
		// oid, with activo false.
		ok(guardar(s, "SaveDominioXLook", dominio(oid, cod, tipo, "false", "")));
		assertEquals("false", uno(traer(s, "TraerDominioXLook", "oid=\"" + oid + "\""), "TDominioXLook").get("activo"));
	}

	@Test
	public void traerDominioXLookPorTipoGivesTheDomainsOfTheType() throws Exception {
		String s = login(), tipo = nuevoTipoDominio(s), obj = objeto(s, "p.id > 0", null, true, "id");
		// The relation carries no links, so only the domain and its object are asserted.
		String oid = oidNuevo(guardar(s, "SaveDominioXLook", dominio("-1", "D" + System.nanoTime(), tipo, "true", relacion("-2", "-1", obj, "1", ""))));
		String resp = traer(s, "TraerDominioXLookPorTipo", "oid_tipo_dominio=\"" + tipo + "\"");
		// The type filter answers the domain in TDominioXLookPorTipo with its relations in
		// TRelacionDominio; since the type is new, exactly one domain matches.
		assertEquals(oid, uno(resp, "TDominioXLookPorTipo").get("oid_dominio"));
		assertEquals(obj, uno(resp, "TRelacionDominio").get("oid_obj_xlook"));
	}

	@Test
	public void saveDominioHabilitadoThenTraerDominioHabilitado() throws Exception {
		String s = login(), dom = oidNuevo(guardar(s, "SaveDominioXLook", dominio("-1", "D" + System.nanoTime(), nuevoTipoDominio(s), "true", "")));
		// Enables the new domain for functional profile 7 in application 1.
		String oid = oidNuevo(guardar(s, "SaveDominioHabilitado", tbl("TDominioHabilitado",
				fila("oid_dom_hab='-1' oid_dominio='" + dom + "' oid_perfil_func='7' oid_aplicacion='1'"))));
		assertEquals(Map.of("oid_dom_hab", oid, "oid_dominio", dom, "oid_perfil_func", "7", "oid_aplicacion", "1"),
				uno(traer(s, "TraerDominioHabilitado", "oid=\"" + oid + "\""), "TDominioHabilitado"));
		// Resaving by oid moves the enabling to profile 8 without creating a second row.
		ok(guardar(s, "SaveDominioHabilitado", tbl("TDominioHabilitado",
				fila("oid_dom_hab='" + oid + "' oid_dominio='" + dom + "' oid_perfil_func='8' oid_aplicacion='1'"))));
		assertEquals("8", uno(traer(s, "TraerDominioHabilitado", "oid=\"" + oid + "\""), "TDominioHabilitado").get("oid_perfil_func"));
	}

	@Test
	public void saveSelectThenTraerSelect() throws Exception {
		String s = login(), desc = "Sel " + System.nanoTime();
		// The select has a where clause, a group by clause and a single field lote.
		String oid = oidNuevo(guardar(s, "SaveSelect", select("-1", desc, "p.id > 0", "p.lote", "lote")));
		String resp = traer(s, "TraerSelect", "oid=\"" + oid + "\"");
		assertEquals(Map.of("oid_select", oid, "descripcion", desc, "activo", "true"), uno(resp, "TSelect"));
		Map<String, String> campo = uno(resp, "TField");
		// Compares the whole field row, so any added or renamed column fails here; od_field is
		// taken from the row itself because its value is assigned on save.
		assertEquals(Map.of("od_field", campo.get("od_field"), "orden", "1", "oid_select", oid, "nombre_fisico", "lote", "alias_campo", "lote",
				"alias_tabla", "p", "tipo", "", "nickname", "nk_lote", "nivel_confidencial", "0", "activo", "true"), campo);
		assertEquals("xlPruebaConsulta p", uno(resp, "TFrom").get("clausula_from"));
		Map<String, String> where = uno(resp, "TWhere");
		assertEquals("p.id > 0", where.get("cond_where"));
		assertEquals("p.lote", uno(resp, "TGroupBy").get("cond_group_by"));

		// Empty TField, TFrom and TGroupBy tables leave those rows as they were; the where row is
		// updated by its oid. The greater-than sign is escaped as &gt; because it sits inside a
		// quoted attribute, and reads back unescaped.
		ok(guardar(s, "SaveSelect", tbl("TSelect", fila("oid_select='" + oid + "' descripcion='" + desc + "X' activo='true'", tbl("TField"), tbl("TFrom"),
				tbl("TWhere", fila("oid_where='" + where.get("oid_where") + "' orden='1' cond_where='p.id &gt; 1' activo='true'")), tbl("TGroupBy")))));
		// The codigo filter of TraerSelect matches the description, since the select has no
		// separate code.
		resp = traer(s, "TraerSelect", "codigo=\"" + desc + "X\"");
		assertEquals(oid, uno(resp, "TSelect").get("oid_select"));
		assertEquals("p.id > 1", uno(resp, "TWhere").get("cond_where"));
		// With all child tables empty only the select's own activo flag changes.
		ok(guardar(s, "SaveSelect", tbl("TSelect", fila("oid_select='" + oid + "' descripcion='" + desc + "X' activo='false'", tbl("TField"), tbl("TFrom"),
				tbl("TWhere"), tbl("TGroupBy")))));
		assertEquals("false", uno(traer(s, "TraerSelect", "oid=\"" + oid + "\""), "TSelect").get("activo"));
	}

	@Test
	public void traerFieldsSelectGivesTheFieldsOfTheObjectsSelect() throws Exception {
		String s = login(), obj = objeto(s, "p.id > 0", null, true, "id", "descripcion");
		List<Map<String, String>> campos = tabla(ok(traer(s, "TraerFieldsSelect", "oid_obj_xlook=\"" + obj + "\"")), "TFieldsSelect");
		// Sorted before comparing because the row order of the answer is not asserted.
		assertEquals(List.of("descripcion", "id"), campos.stream().map(c -> c.get("nombre_fisico")).sorted().toList());
		// Asking by the oid_select of the first row gives the same rows in the same order as
		// asking by the object.
		assertEquals(campos, tabla(ok(traer(s, "TraerFieldsSelect", "oid_select=\"" + campos.get(0).get("oid_select") + "\"")), "TFieldsSelect"));
	}

	@Test
	public void traerFieldThenSaveFieldSendsTheRowBack() throws Exception {
		String s = login(), obj = objeto(s, "p.id > 0", null, true, "id", "descripcion");
		String oid = campos(s, obj).get("descripcion");
		Map<String, String> campo = uno(traer(s, "TraerField", "oid=\"" + oid + "\""), "TField");
		// The descripcion field comes back with confidentiality level 1.
		assertEquals("1", campo.get("nivel_confidencial"));
		StringBuilder atributos = new StringBuilder();
		// Copies every column the read answered, replacing only nickname, so the save receives the
		// complete row; a column missing from the read would be missing from the save too.
		for (Map.Entry<String, String> e : campo.entrySet())
			atributos.append(e.getKey()).append("='").append(e.getKey().equals("nickname") ? "nk_nuevo" : e.getValue()).append("' ");
		// Sent through request with an empty attribute string and the TField table as body.
		ok(request("SaveField", s, "", tbl("TField", fila(atributos.toString()))));
		Map<String, String> guardado = uno(traer(s, "TraerField", "oid=\"" + oid + "\""), "TField");
		// After changing the expected nickname, the saved row must equal the read row in every
		// other column.
		campo.put("nickname", "nk_nuevo");
		assertEquals(campo, guardado);
		// Saving the field keeps it under the same select the object uses.
		assertEquals(campo.get("oid_select"), tabla(traer(s, "TraerFieldsSelect", "oid_obj_xlook=\"" + obj + "\""), "TFieldsSelect").get(0).get("oid_select"));
	}

	/**
	 * Nests one filter with one condition under the view; activoCond set to false on an existing
	 * condition is how the update below removes it.
	 */
	private static String vista(String oid, String nombre, String oidSelect, String oidFiltro, String oidCond, String condicion, String activoCond) {
		return tbl("TVista", fila("oid_vista='" + oid + "' nombre='" + nombre + "' tipo_vista='Grilla' oid_select='" + oidSelect
				+ "' oper_armar_select='armar' activo='true'", tbl("TFiltroVista", fila("oid_filtro_vista='" + oidFiltro + "' oid_vista='" + oid
						+ "' descripcion='Filtro " + nombre + "' activo='true'", tbl("TCondFiltroVista", fila("oid_filtro_where='" + oidCond
								+ "' nro_orden='1' condicion='" + condicion + "' activo='" + activoCond + "'"))))));
	}

	@Test
	public void saveVistaThenTraerVista() throws Exception {
		// The select has no where or group by clause and one field id.
		String s = login(), nombre = "V" + System.nanoTime(), sel = oidNuevo(guardar(s, "SaveSelect", select("-1", "Sel " + nombre, null, null, "id")));
		String oid = oidNuevo(guardar(s, "SaveVista", vista("-1", nombre, sel, "-2", "-3", "p.id = 1", "true")));
		String resp = traer(s, "TraerVista", "codigo=\"" + nombre + "\"");
		// TVista also answers cod_select and desc_select, both taken from the select's
		// description.
		assertEquals(Map.of("oid_vista", oid, "nombre", nombre, "tipo_vista", "Grilla", "oid_select", sel, "cod_select", "Sel " + nombre, "desc_select",
				"Sel " + nombre, "oper_armar_select", "armar", "activo", "true"), uno(resp, "TVista"));
		Map<String, String> filtro = uno(resp, "TFiltroVista");
		assertEquals(List.of(oid, "Filtro " + nombre), List.of(filtro.get("oid_vista"), filtro.get("descripcion")));
		Map<String, String> cond = uno(resp, "TCondFiltroVista");
		assertEquals(List.of(filtro.get("oid_filtro_vista"), "1", "p.id = 1"), List.of(cond.get("oid_filtro_vista"), cond.get("nro_orden"), cond.get("condicion")));

		// Renames the view and sends the existing filter and condition by their real oids with the
		// condition inactive.
		ok(guardar(s, "SaveVista", vista(oid, nombre + "X", sel, filtro.get("oid_filtro_vista"), cond.get("oid_filtro_where"), "p.id = 1", "false")));
		resp = traer(s, "TraerVista", "oid=\"" + oid + "\"");
		assertEquals(nombre + "X", uno(resp, "TVista").get("nombre"));
		// The inactive condition is left out of the read while the view itself stays.
		assertEquals(List.of(), tabla(resp, "TCondFiltroVista"));
	}

	/**
	 * Each child table takes a ready-made row string; an empty string sends that table with no
	 * rows.
	 */
	private static String objetoXLook(String oid, String desc, String oidVista, String activo, String operaciones, String presentaciones, String preForm) {
		return tbl("TObjetoXLook", fila("oid_obj_xlook='" + oid + "' descripcion='" + desc + "' tipo='VISTA' oid_vista='" + oidVista + "' activo='" + activo
				+ "' archivo_icono='obj.png'", tbl("TOperacionXLook", operaciones), tbl("TPresentacionXLook", presentaciones), tbl("TPreFormSearch", preForm)));
	}

	/**
	 * One presentation with one column showing oidField; activoCampo false on an existing column
	 * removes it.
	 */
	private static String presentacion(String oid, String oidObj, String oidCampo, String oidField, String activoCampo) {
		return fila("oid_presentacion='" + oid + "' nombre='Pres' oid_obj_xlook='" + oidObj + "' usar_por_defecto='true' activo='true'",
				tbl("TCampoPresentacion", fila("oid_campos_presen='" + oidCampo + "' oid_field='" + oidField + "' Titulo_Columna='Codigo' tipo_columna='AUTO'"
						+ " orden='1' ancho='80' formato='#' mostrar_total='true' tipo_total='SUMA' visualizar='true' activo='" + activoCampo + "'")));
	}

	@Test
	public void saveObjetoXLookThenTraerObjetoXLook() throws Exception {
		String s = login(), desc = "O" + System.nanoTime(), base = objeto(s, "p.id > 0", null, true, "lote");
		// The new object reuses the view of a base object and the lote field of that view.
		String vista = uno(traer(s, "TraerObjetoXLook", "oid=\"" + base + "\""), "TObjetoXLook").get("oid_vista"), field = campos(s, base).get("lote");
		// oid_obj_xlook -1 points the operation at the object saved in the same request; the
		// assert below checks it reads back as the new oid.
		String oper = fila("oid_oper_xl='-2' orden='1' oid_obj_xlook='-1' descripcion='Abrir' tipo_oper='FORM' clase_form='FormAbrir' nombre_operacion='Abrir' activo='true'");
		String busqueda = fila("oid_preform_search='-5' oid_field='" + field + "' nombre_logico='Codigo' tipo_condicion='CONTIENE' cambiar_tipo_cond='true'"
				+ " nickname='' nro_query_help='0' form_help='' carga_obligatoria='false' tipo_validador='' nro_query_val='0' comportamiento='TEXTO_LIBRE' activo='true' orden='1'");
		String oid = oidNuevo(guardar(s, "SaveObjetoXLook", objetoXLook("-1", desc, vista, "true", oper, presentacion("-3", "-1", "-4", field, "true"), busqueda)));
		String resp = traer(s, "TraerObjetoXLook", "codigo=\"" + desc + "\"");
		Map<String, String> o = uno(resp, "TObjetoXLook"), op = uno(resp, "TOperacionXLook"), pres = uno(resp, "TPresentacionXLook");
		Map<String, String> campo = uno(resp, "TCampoPresentacion"), pre = uno(resp, "TPreFormSearch");
		assertEquals(List.of(oid, desc, "VISTA", vista, "obj.png", "true"),
				List.of(o.get("oid_obj_xlook"), o.get("descripcion"), o.get("tipo"), o.get("oid_vista"), o.get("archivo_icono"), o.get("activo")));
		assertEquals(List.of(oid, "Abrir", "FORM", "FormAbrir"), List.of(op.get("oid_obj_xlook"), op.get("descripcion"), op.get("tipo_oper"), op.get("clase_form")));
		assertEquals(List.of(oid, "true"), List.of(pres.get("oid_obj_xlook"), pres.get("usar_por_defecto")));
		assertEquals(List.of(pres.get("oid_presentacion"), field, "Codigo", "80", "SUMA", "true"), List.of(campo.get("oid_presentacion"),
				campo.get("oid_field"), campo.get("Titulo_Columna"), campo.get("ancho"), campo.get("tipo_total"), campo.get("visualizar")));
		assertEquals(List.of(oid, field, "CONTIENE", "TEXTO_LIBRE"),
				List.of(pre.get("oid_obj_xlook"), pre.get("oid_field"), pre.get("tipo_condicion"), pre.get("comportamiento")));

		// Resends the stored presentation and column by their real oids with the column inactive,
		// while operations and searches go empty.
		String sinCampo = presentacion(pres.get("oid_presentacion"), oid, campo.get("oid_campos_presen"), field, "false");
		ok(guardar(s, "SaveObjetoXLook", objetoXLook(oid, desc + "X", vista, "true", "", sinCampo, "")));
		resp = traer(s, "TraerObjetoXLook", "oid=\"" + oid + "\"");
		assertEquals(desc + "X", uno(resp, "TObjetoXLook").get("descripcion"));
		// The inactive column is gone from the read.
		assertEquals(List.of(), tabla(resp, "TCampoPresentacion"));
		ok(guardar(s, "SaveObjetoXLook", objetoXLook(oid, desc + "X", vista, "false", "", "", "")));
		assertEquals("false", uno(traer(s, "TraerObjetoXLook", "oid=\"" + oid + "\""), "TObjetoXLook").get("activo"));
	}

	@Test
	public void traerPresentacionObjetoXLookAddsTheAliasOfEachColumn() throws Exception {
		String s = login(), base = objeto(s, "p.id > 0", null, true, "lote"), field = campos(s, base).get("lote");
		String vista = uno(traer(s, "TraerObjetoXLook", "oid=\"" + base + "\""), "TObjetoXLook").get("oid_vista");
		String oid = oidNuevo(guardar(s, "SaveObjetoXLook", objetoXLook("-1", "O" + System.nanoTime(), vista, "true", "", presentacion("-3", "-1", "-4", field, "true"), "")));
		// Unlike TraerObjetoXLook, this read also answers the field's alias, here lote.
		Map<String, String> campo = uno(traer(s, "TraerPresentacionObjetoXLook", "oid=\"" + oid + "\""), "TCampoPresentacion");
		assertEquals(List.of(field, "lote"), List.of(campo.get("oid_field"), campo.get("alias_campo")));
	}

	@Test
	public void traerCamposObjetoXLookGivesTheFieldsOfTheView() throws Exception {
		String s = login(), obj = objeto(s, "p.id > 0", null, true, "id", "lote");
		String vista = uno(traer(s, "TraerObjetoXLook", "oid=\"" + obj + "\""), "TObjetoXLook").get("oid_vista");
		Map<String, String> campos = campos(s, obj);
		// Compared as sets because the order of the two field rows is not asserted.
		assertEquals(Set.of(Map.of("oid_field", campos.get("id"), "alias_campo", "id"), Map.of("oid_field", campos.get("lote"), "alias_campo", "lote")),
				Set.copyOf(tabla(ok(traer(s, "TraerCamposObjetoXLook", "oid=\"" + vista + "\"")), "TFieldObjXLook")));
	}

	@Test
	public void traerFiltrosVistaObjXLookGivesTheFiltersOfTheObjectsView() throws Exception {
		String s = login(), obj = objeto(s, "p.id > 0", null, true, "id");
		String vista = uno(traer(s, "TraerObjetoXLook", "oid=\"" + obj + "\""), "TObjetoXLook").get("oid_vista");
		Map<String, String> filtro = uno(traer(s, "TraerVista", "oid=\"" + vista + "\""), "TFiltroVista");
		// The answer renames oid_filtro_vista to oid and keeps only the description.
		assertEquals(Map.of("oid", filtro.get("oid_filtro_vista"), "descripcion", filtro.get("descripcion")),
				uno(traer(s, "TraerFiltrosVistaObjXLook", "oid_obj_xlook=\"" + obj + "\""), "TFiltrosVistaObjXLook"));
	}

	@Test
	public void traerConfObjetoXLookAnswersItsTwoDatasetsEmpty() throws Exception {
		// Even for a valid object both datasets come back with no rows.
		String s = login(), resp = ok(traer(s, "TraerConfObjetoXLook", "oid=\"" + objeto(s, "p.id > 0", null, true, "id") + "\""));
		assertEquals(List.of(), tabla(resp, "TTablasObjXLook"));
		assertEquals(List.of(), tabla(resp, "TCamposTablasObjXLook"));
	}

	private static String tablaXLook(String oid, String codigo, String nro, String activo) {
		return tbl("TTablaXLook", fila("oid_tabla_xlook='" + oid + "' codigo='" + codigo + "' descripcion='Tabla " + codigo + "' nro='" + nro + "' activo='" + activo + "'"));
	}

	@Test
	public void saveTablaXLookThenTraerTablaXLook() throws Exception {
		// The stored date is compared in dd/MM/yyyy form with the test machine's current day.
		String s = login(), cod = "TX" + System.nanoTime(), hoy = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date());
		String oid = oidNuevo(guardar(s, "SaveTablaXLook", tablaXLook("-1", cod, "7", "true")));
		// fecha and usuario are not sent; the save fills them with the date and with the name of
		// the logged-in user.
		assertEquals(Map.of("oid_tabla_xlook", oid, "codigo", cod, "descripcion", "Tabla " + cod, "nro", "7", "fecha", hoy, "usuario",
				"Administrador Sistema", "activo", "true"), uno(traer(s, "TraerTablaXLook", "codigo=\"" + cod + "\""), "TTablaXLook"));
		ok(guardar(s, "SaveTablaXLook", tablaXLook(oid, cod, "8", "true")));
		assertEquals("8", uno(traer(s, "TraerTablaXLook", "oid=\"" + oid + "\""), "TTablaXLook").get("nro"));
		ok(guardar(s, "SaveTablaXLook", tablaXLook(oid, cod, "8", "false")));
		// Unlike the other definitions, an inactive table is no longer answered when read by code.
		assertEquals(List.of(), tabla(ok(traer(s, "TraerTablaXLook", "codigo=\"" + cod + "\"")), "TTablaXLook"));
	}

	@Test
	public void theFixedListsAnswerTheirCodes() throws Exception {
		String s = login();
		// Maps each list request to its dataset name and the expected codes, sorted and joined
		// with commas.
		Map<String, String[]> listas = Map.of("TraerTiposCampo", new String[] { "TTiposField", "OBJ_NEG" },
				"TraerTiposColFieldXLoook", new String[] { "TTiposColFieldXLook", "AUTO" },
				"TraerTiposTotColFieldXLook", new String[] { "TTiposColTotFieldXLook", "PROM,SUMA" },
				"TraerTiposCondicionesFiltro", new String[] { "TTiposCondFiltro", "CONTIENE,DIST,FECHA_ENTRE,IGUAL,IN,MAYOR,MAYOR_O_IGUAL,MENOR,MENOR_O_IGUAL,NOT_IN" },
				"TraerCompoCamposPreFormSearch", new String[] { "TCompoCamposPreFormSearch",
						"CODIGO_DESC,COMPO_LISTA,COND_IGUAL_WHERE_INT,COND_IGUAL_WHERE_STR,DECIMAL_LIBRE,ENTERO_LIBRE,FECHA_LIBRE,FEC_DESDE_HASTA,TEXTO_LIBRE" });
		// The codes are sorted before joining so the answered order does not matter; the request
		// name is the failure message.
		for (Map.Entry<String, String[]> lista : listas.entrySet())
			assertEquals(lista.getValue()[1], String.join(",", tabla(ok(traer(s, lista.getKey(), "")), lista.getValue()[0]).stream()
					.map(f -> f.get("codigo")).sorted().toList()), lista.getKey());
	}

	@Test
	public void requestsTheCodeRejectsAnswerItsMessage() throws Exception {
		String s = login();
		// Each save leaves one required value empty and must be refused with the message that
		// names it; rechazo yields that message.
		assertEquals("Debe ingresar el Código", rechazo(guardar(s, "SaveTipoDominio", tipoDominio("-1", "", "1", "true"))));
		assertEquals("Debe ingresar el Tipo de Dominio", rechazo(guardar(s, "SaveDominioXLook", dominio("-1", "D" + System.nanoTime(), "", "true", ""))));
		assertEquals("Debe ingresar un Perfil Funcional", rechazo(guardar(s, "SaveDominioHabilitado",
				tbl("TDominioHabilitado", fila("oid_dom_hab='-1' oid_dominio='1' oid_perfil_func='' oid_aplicacion='1'")))));
		assertEquals("Debe ingresar el Nombre Físico", rechazo(guardar(s, "SaveSelect", select("-1", "Sel", null, null, ""))));
		assertEquals("Debe ingresar el Nombre", rechazo(guardar(s, "SaveVista", vista("-1", "", "", "-2", "-3", "p.id = 1", "true"))));
		// The icon file name is blanked after building the row, since the helper always sets it.
		assertEquals("Debe ingresar el Nombre de Archivo", rechazo(guardar(s, "SaveObjetoXLook",
				objetoXLook("-1", "O", "", "true", "", "", "").replace("archivo_icono='obj.png'", "archivo_icono=''"))));
		assertEquals("Debe ingresar la Descripción", rechazo(guardar(s, "SaveTablaXLook", tbl("TTablaXLook",
				fila("oid_tabla_xlook='-1' codigo='TX' descripcion='' nro='1' activo='true'")))));
		// Number 2 was never given a parameter value, so the read is refused with the number at
		// the end of the message.
		assertEquals("Nro de Tipo de Dominio no definido :2", rechazo(traer(s, "TraerNroTipoDominio", "nro=\"2\"")));
	}
}
