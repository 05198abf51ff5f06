/*
 * Exercises the help operations over request: modules, elements with nested sub-elements and
 * relations to suggestions, and suggestions that belong to an element. guardar sends a save with
 * sys_refresh_on_save, asserts OK and returns the first oid of TOidObjSave; modulo and sugerencia
 * save through it. elemento and rel only build XML, so a caller can save the result with guardar
 * or send it raw to see a validation error. Each test uses a nanoTime-suffixed code and a fresh
 * session, and saves parents before children: a module, then an element, then a suggestion
 * pointing at that element, then relations to the suggestion.
 */
package framework.ayuda;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Help modules, elements with their sub-elements and related suggestions, and suggestions.
 */
public class AyudaTest {

	/**
	 * Fails on any status other than OK, so the tests send rejected saves through request
	 * directly.
	 */
	private static String guardar(String s, String oper, String tablas) throws Exception {
		String resp = request(oper, s, "sys_refresh_on_save=\"s\"", tablas);
		assertEquals("OK", status(resp), resp);
		return tabla(resp, "TOidObjSave").get(0).get("oid");
	}

	/**
	 * oid -1 inserts a module; an existing oid updates it, which the tests use to rename or
	 * deactivate it.
	 */
	private static String modulo(String s, String oid, String cod, String activo) throws Exception {
		return guardar(s, "SaveModuloAyuda", "<Tabla nombre=\"TModuloAyuda\"><Fila oid_modulo=\"" + oid + "\" codigo=\"" + cod
				+ "\" descripcion=\"Modulo " + cod + "\" activo=\"" + activo + "\"/></Tabla>");
	}

	/**
	 * subs and rels are inserted as ready-made Fila rows of the nested TSubElementoAyuda and
	 * TElementoRelAyuda tables, and empty strings send both tables empty. Title, objective and
	 * description derive from cod; for example, cod "HE1" gives titulo "Titulo HE1".
	 */
	private static String elemento(String oid, String cod, String modulo, String activo, String subs, String rels) {
		return "<Tabla nombre=\"TElementoAyuda\"><Fila oid_elemento=\"" + oid + "\" cod_ayuda=\"" + cod + "\" titulo=\"Titulo " + cod
				+ "\" oid_modulo=\"" + modulo + "\" objetivo=\"Objetivo " + cod + "\" activo=\"" + activo + "\"><Tabla nombre=\"TSubElementoAyuda\">"
				+ subs + "</Tabla><Tabla nombre=\"TElementoRelAyuda\">" + rels + "</Tabla></Fila></Tabla>";
	}

	private static String sugerencia(String s, String oid, String cod, String elemento, String activo) throws Exception {
		return guardar(s, "SaveSugerenciaAyuda", "<Tabla nombre=\"TSugerenciaAyuda\"><Fila oid_sug_ayuda=\"" + oid + "\" codigo=\"" + cod
				+ "\" descripcion=\"Sugerencia " + cod + "\" oid_elemento=\"" + elemento + "\" activo=\"" + activo + "\"/></Tabla>");
	}

	/**
	 * campo names the row's own oid attribute, since element relations use oid_ele_rel and
	 * sub-element relations use oid_sub_ele_rel. For example, rel("oid_ele_rel", "-1", "2", sug,
	 * "true") is a new relation at orden 2.
	 */
	private static String rel(String campo, String oid, String orden, String sug, String activo) {
		return "<Fila " + campo + "=\"" + oid + "\" orden=\"" + orden + "\" oid_sug_ayuda=\"" + sug + "\" activo=\"" + activo + "\"/>";
	}

	@Test
	public void saveModuloAyudaThenTraerModuloAyudaByOidAndCodigo() throws Exception {
		String s = login(), cod = "HM" + System.nanoTime();
		String oid = modulo(s, "-1", cod, "true");
		assertEquals(List.of(Map.of("oid_modulo", oid, "codigo", cod, "descripcion", "Modulo " + cod, "activo", "true")),
				tabla(request("TraerModuloAyuda", s, "oid=\"" + oid + "\"", null), "TModuloAyuda"));
		// Saving the same oid with the code cod+"X" renames the module, so the read by the new
		// code finds it.
		modulo(s, oid, cod + "X", "true");
		assertEquals("Modulo " + cod + "X", tabla(request("TraerModuloAyuda", s, "codigo=\"" + cod + "X\"", null), "TModuloAyuda").get(0).get("descripcion"));
		modulo(s, oid, cod + "X", "false");
		assertEquals("false", tabla(request("TraerModuloAyuda", s, "oid=\"" + oid + "\"", null), "TModuloAyuda").get(0).get("activo"));
	}

	@Test
	public void saveSugerenciaAyudaThenTraerSugerenciaAyudaShowsItsElement() throws Exception {
		String s = login(), cod = "HS" + System.nanoTime();
		String elem = guardar(s, "SaveElementoAyuda", elemento("-1", cod, modulo(s, "-1", cod, "true"), "true", "", ""));
		String oid = sugerencia(s, "-1", cod, elem, "true");
		// The read adds the element's code and title as cod_elemento and desc_elemento.
		assertEquals(List.of(Map.of("oid_sug_ayuda", oid, "codigo", cod, "descripcion", "Sugerencia " + cod, "oid_elemento", elem,
				"cod_elemento", cod, "desc_elemento", "Titulo " + cod, "activo", "true")),
				tabla(request("TraerSugerenciaAyuda", s, "oid=\"" + oid + "\"", null), "TSugerenciaAyuda"));
		sugerencia(s, oid, cod, elem, "false");
		assertEquals("false", tabla(request("TraerSugerenciaAyuda", s, "codigo=\"" + cod + "\"", null), "TSugerenciaAyuda").get(0).get("activo"));
	}

	@Test
	public void saveElementoAyudaThenTraerElementoAyudaShowsSubElementsAndRelations() throws Exception {
		String s = login(), cod = "HE" + System.nanoTime();
		String mod = modulo(s, "-1", cod, "true");
		// A second element owns the suggestion, so the relations below can be told apart from the
		// element that holds them: they read back with oid_elemento_ayuda equal to otro.
		String otro = guardar(s, "SaveElementoAyuda", elemento("-1", cod + "O", mod, "true", "", ""));
		String sug = sugerencia(s, "-1", cod, otro, "true");
		// The sub-element relation uses orden 3 and the element relation orden 2, so each row read
		// back shows which save it came from.
		String subs = "<Fila oid_subelemento=\"-1\" orden=\"1\" titulo=\"Sub uno\" cuerpo=\"Cuerpo uno\" activo=\"true\"><Tabla nombre=\"TSubElementoRelAyuda\">"
				+ rel("oid_sub_ele_rel", "-1", "3", sug, "true") + "</Tabla></Fila>";
		String oid = guardar(s, "SaveElementoAyuda", elemento("-1", cod, mod, "true", subs, rel("oid_ele_rel", "-1", "2", sug, "true")));

		String resp = request("TraerElementoAyuda", s, "oid=\"" + oid + "\"", null);
		assertEquals(List.of(Map.of("oid_elemento", oid, "cod_ayuda", cod, "titulo", "Titulo " + cod, "oid_modulo", mod, "cod_modulo", cod,
				"desc_modulo", "Modulo " + cod, "objetivo", "Objetivo " + cod, "activo", "true")), tabla(resp, "TElementoAyuda"));
		Map<String, String> sub = tabla(resp, "TSubElementoAyuda").get(0);
		// The sub-element row repeats its element's oid, code and title.
		assertEquals(List.of(oid, cod, "Titulo " + cod, "1", "Sub uno", "Cuerpo uno", "true"), List.of(sub.get("oid_elemento"),
				sub.get("cod_elemento"), sub.get("desc_elemento"), sub.get("orden"), sub.get("titulo"), sub.get("cuerpo"), sub.get("activo")));
		Map<String, String> er = tabla(resp, "TElementoRelAyuda").get(0);
		assertEquals(List.of("2", oid, sug, cod, "Sugerencia " + cod, "true", otro), List.of(er.get("orden"), er.get("oid_elemento"),
				er.get("oid_sug_ayuda"), er.get("cod_sug_ayuda"), er.get("desc_sug_ayuda"), er.get("activo"), er.get("oid_elemento_ayuda")));
		Map<String, String> sr = tabla(resp, "TSubElementoRelAyuda").get(0);
		assertEquals(List.of("3", sub.get("oid_subelemento"), sug, cod, "Sugerencia " + cod, "true", otro), List.of(sr.get("orden"),
				sr.get("oid_subelemento"), sr.get("oid_sug_ayuda"), sr.get("cod_sug_ayuda"), sr.get("desc_sug_ayuda"), sr.get("activo"),
				sr.get("oid_elemento_ayuda")));

		// by code: the sub-element updated, its relation and the element relation dropped
		subs = "<Fila oid_subelemento=\"" + sub.get("oid_subelemento") + "\" orden=\"4\" titulo=\"Sub bis\" cuerpo=\"Cuerpo bis\" activo=\"true\">"
				+ "<Tabla nombre=\"TSubElementoRelAyuda\">" + rel("oid_sub_ele_rel", sr.get("oid_sub_ele_rel"), "3", sug, "false") + "</Tabla></Fila>";
		// Sending the saved oids with activo false is what drops a relation. The sub-element keeps
		// its oid, so it is updated in place rather than added.
		guardar(s, "SaveElementoAyuda", elemento(oid, cod, mod, "true", subs, rel("oid_ele_rel", er.get("oid_ele_rel"), "2", sug, "false")));
		resp = request("TraerElementoAyuda", s, "codigo=\"" + cod + "\"", null);
		sub = tabla(resp, "TSubElementoAyuda").get(0);
		assertEquals(List.of("4", "Sub bis", "Cuerpo bis"), List.of(sub.get("orden"), sub.get("titulo"), sub.get("cuerpo")));
		assertTrue(tabla(resp, "TElementoRelAyuda").isEmpty(), resp);
		assertTrue(tabla(resp, "TSubElementoRelAyuda").isEmpty(), resp);

		// the sub-element deleted, then the element deactivated
		subs = "<Fila oid_subelemento=\"" + sub.get("oid_subelemento") + "\" orden=\"4\" titulo=\"Sub bis\" cuerpo=\"\" activo=\"false\"><Tabla nombre=\"TSubElementoRelAyuda\"/></Fila>";
		// A sub-element sent with activo false is removed, not returned as inactive, whereas the
		// element saved with activo false in the next step stays readable.
		guardar(s, "SaveElementoAyuda", elemento(oid, cod, mod, "true", subs, ""));
		assertTrue(tabla(request("TraerElementoAyuda", s, "oid=\"" + oid + "\"", null), "TSubElementoAyuda").isEmpty());
		guardar(s, "SaveElementoAyuda", elemento(oid, cod, mod, "false", "", ""));
		assertEquals("false", tabla(request("TraerElementoAyuda", s, "oid=\"" + oid + "\"", null), "TElementoAyuda").get(0).get("activo"));
	}

	@Test
	public void helpSavesRejectMissingValues() throws Exception {
		String s = login(), cod = "HV" + System.nanoTime();
		// Each rejected save below leaves one required value empty in an otherwise valid request.
		assertEquals("Debe ingresar la Descripción", mensaje(request("SaveModuloAyuda", s, "",
				"<Tabla nombre=\"TModuloAyuda\"><Fila oid_modulo=\"-1\" codigo=\"" + cod + "\" descripcion=\"\" activo=\"true\"/></Tabla>")));
		String mod = modulo(s, "-1", cod, "true");
		// The title is emptied by rewriting the built XML, since elemento fills it from cod.
		assertEquals("Dene ingresar el título", mensaje(request("SaveElementoAyuda", s, "",
				elemento("-1", cod, mod, "true", "", "").replace("titulo=\"Titulo " + cod + "\"", "titulo=\"\""))));
		assertEquals("Debe ingresar el Modulo", mensaje(request("SaveElementoAyuda", s, "", elemento("-1", cod, "", "true", "", ""))));
		// The sub-element rule is checked with an empty orden while the title and body are filled.
		String sub = "<Fila oid_subelemento=\"-1\" orden=\"\" titulo=\"t\" cuerpo=\"c\" activo=\"true\"><Tabla nombre=\"TSubElementoRelAyuda\"/></Fila>";
		String resp = request("SaveElementoAyuda", s, "", elemento("-1", cod, mod, "true", sub, ""));
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el Orden", mensaje(resp));
		// A relation row with no suggestion oid.
		assertEquals("Debe ingresar la Sugerencia", mensaje(request("SaveElementoAyuda", s, "",
				elemento("-1", cod, mod, "true", "", rel("oid_ele_rel", "-1", "1", "", "true")))));
		assertEquals("Debe ingresar el Elemento", mensaje(request("SaveSugerenciaAyuda", s, "", "<Tabla nombre=\"TSugerenciaAyuda\"><Fila oid_sug_ayuda=\"-1\" codigo=\""
				+ cod + "\" descripcion=\"d\" oid_elemento=\"\" activo=\"true\"/></Tabla>")));
		// nothing of the rejected element was kept
		assertTrue(tabla(request("TraerElementoAyuda", s, "codigo=\"" + cod + "\"", null), "TElementoAyuda").isEmpty());
	}
}
