/*
 * Saves themes with a TMenu tree through SaveTema and reads them back with TraerTema, by oid or by
 * code. The first test checks the order and columns of the tree read back, and how a later save
 * renames, drops and deactivates. The second checks refused saves and that a new inactive item is
 * silently left out.
 */
package framework.navegador;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A theme with its menu tree.
 */
public class TemaTest {

	/**
	 * Unlike MenuAplicacionTest's helper, this takes the row oid and activo explicitly, so
	 * existing items can be sent again by their oid or deactivated.
	 */
	private static String menu(String oid, String rel, String padre, String desc, String programa, String secu, String activo) {
		return "<Fila oid_menu_tema=\"" + oid + "\" oid_relacion=\"" + rel + "\" codigo=\"M" + rel + "\" descripcion=\"" + desc
				+ "\" oid_relacion_padre=\"" + padre + "\" oid_programa=\"" + programa + "\" secu=\"" + secu + "\" activo=\"" + activo + "\"/>";
	}

	private static String saveTema(String s, String oid, String cod, String activo, String menus) throws Exception {
		return request("SaveTema", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TTema\"><Fila oid_tema=\"" + oid + "\" codigo=\""
				+ cod + "\" descripcion=\"Tema " + cod + "\" activo=\"" + activo + "\"><Tabla nombre=\"TMenu\">" + menus + "</Tabla></Fila></Tabla>");
	}

	/**
	 * Collects one column of the rows in order, with null for any row lacking it.
	 */
	private static List<String> columna(List<Map<String, String>> filas, String campo) {
		List<String> valores = new ArrayList<String>();
		for (Map<String, String> fila : filas)
			valores.add(fila.get(campo));
		return valores;
	}

	@Test
	public void saveTemaThenTraerTemaShowsTheMenuTreeInPreOrder() throws Exception {
		String s = login(), cod = "TE" + System.nanoTime();
		String prog = MenuAplicacionTest.programa(s, cod, "Form" + cod, "")[0];
		// Tree: Raiz (rel 1, secu 2) with children Hoja (secu 1) and Sub (secu 0), plus a
		// top-level Primera (secu 1). It is read in pre-order with siblings sorted by secu:
		// Primera, Raiz, then Sub before Hoja.
		String oid = MenuAplicacionTest.oidGuardado(saveTema(s, "-1", cod, "true", menu("-1", "1", "-1", "Raiz", "", "2", "true")
				+ menu("-2", "2", "1", "Hoja", prog, "1", "true") + menu("-3", "3", "-1", "Primera", "", "1", "true")
				+ menu("-4", "4", "1", "Sub", "", "0", "true")));
		String resp = request("TraerTema", s, "oid=\"" + oid + "\"", null);
		assertEquals(List.of(Map.of("oid_tema", oid, "codigo", cod, "descripcion", "Tema " + cod, "activo", "true")), tabla(resp, "TTema"));
		List<Map<String, String>> menus = tabla(resp, "TMenu");
		assertEquals(List.of("Primera", "Raiz", "Sub", "Hoja"), columna(menus, "descripcion"));
		Map<String, String> hoja = menus.get(3);
		assertEquals(List.of(oid, "2", "M2", "1", prog, "1", "true", cod, "Programa " + cod, "1", "1"), List.of(hoja.get("oid_tema"),
				hoja.get("oid_relacion"), hoja.get("codigo"), hoja.get("oid_relacion_padre"), hoja.get("oid_programa"), hoja.get("secu"),
				hoja.get("activo"), hoja.get("codigo_programa"), hoja.get("desc_programa"), hoja.get("image_index"), hoja.get("image_selected")));
		// A folder item shows oid_programa 0, an empty program code and image_index 0, against 1
		// for Hoja, which has a program.
		assertEquals(List.of("0", "", "0"), List.of(menus.get(0).get("oid_programa"), menus.get(0).get("codigo_programa"), menus.get(0).get("image_index")));

		// by code: the theme renamed, one item renamed and one dropped
		Map<String, String> primera = menus.get(0), sub = menus.get(2);
		// Only Primera, renamed, and Sub, now inactive, are sent. Sub is dropped while the unsent
		// Raiz and Hoja stay.
		assertEquals("OK", status(saveTema(s, oid, cod, "true", menu(primera.get("oid_menu_tema"), "3", "-1", "Primera bis", "", "1", "true")
				+ menu(sub.get("oid_menu_tema"), "4", "1", "Sub", "", "0", "false"))));
		menus = tabla(request("TraerTema", s, "codigo=\"" + cod + "\"", null), "TMenu");
		assertEquals(List.of("Primera bis", "Raiz", "Hoja"), columna(menus, "descripcion"));
		// The rename keeps the item's oid_menu_tema.
		assertEquals(primera.get("oid_menu_tema"), menus.get(0).get("oid_menu_tema"));

		// Deactivating the existing theme with no items sent is accepted.
		assertEquals("OK", status(saveTema(s, oid, cod, "false", "")));
		assertEquals("false", tabla(request("TraerTema", s, "oid=\"" + oid + "\"", null), "TTema").get(0).get("activo"));
	}

	@Test
	public void saveTemaRejectsMissingValuesAndNewInactiveThemesAndDropsNewInactiveItems() throws Exception {
		String s = login(), cod = "TV" + System.nanoTime();
		assertEquals("Debe ingresar el código del Tema", mensaje(saveTema(s, "-1", "", "true", "")));
		assertEquals("El Tema se debe dar de alta como activo", mensaje(saveTema(s, "-1", cod, "false", "")));
		// The refused saves created no theme under the code.
		assertTrue(tabla(request("TraerTema", s, "codigo=\"" + cod + "\"", null), "TTema").isEmpty());
		// a new inactive item is marked for deletion, so it is dropped rather than rejected
		String oid = MenuAplicacionTest.oidGuardado(saveTema(s, "-1", cod, "true", menu("-1", "1", "-1", "Raiz", "", "1", "false")));
		assertTrue(tabla(request("TraerTema", s, "oid=\"" + oid + "\"", null), "TMenu").isEmpty());
	}
}
