/*
 * Drives the application, module and module-link services through request calls, building each
 * save as a nested Tabla/Fila XML payload. A row oid of -1 or another negative number asks for a
 * new record. The saved oid comes back in TOidObjSave and feeds later saves and reads. Each test
 * logs in and suffixes its codes with System.nanoTime so that repeated runs do not reuse codes. It
 * then saves, reads the rows back with the Traer operations and compares column values; the last
 * test checks the validation messages.
 */
package framework.navegador;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Applications, modules and the modules of an application, with their main themes.
 */
public class AplicacionTest {

	/**
	 * Sends the save with sys_refresh_on_save set and returns the first oid in TOidObjSave. The
	 * status is checked first, so a failed save fails with the whole response as its message
	 * instead of on an empty table.
	 */
	private static String guardar(String sesion, String oper, String tablas) throws Exception {
		String resp = request(oper, sesion, "sys_refresh_on_save=\"s\"", tablas);
		assertEquals("OK", status(resp), resp);
		return tabla(resp, "TOidObjSave").get(0).get("oid");
	}

	static String aplicacion(String sesion, String oid, String codigo, String activo) throws Exception {
		return guardar(sesion, "SaveAplicacion", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + oid
				+ "\" codigo=\"" + codigo + "\" descripcion=\"Aplic " + codigo + "\" activo=\"" + activo
				+ "\" sitio_web=\"http://" + codigo + "\"/></Tabla>");
	}

	/**
	 * Same pattern for a module: code MO7 gives descripcion "Modulo MO7" and archivo_imagen
	 * "MO7.png".
	 */
	static String modulo(String sesion, String oid, String codigo, String activo) throws Exception {
		return guardar(sesion, "SaveModulo", "<Tabla nombre=\"TModulo\"><Fila oid_modulo=\"" + oid + "\" codigo=\""
				+ codigo + "\" descripcion=\"Modulo " + codigo + "\" activo=\"" + activo + "\" archivo_imagen=\"" + codigo
				+ ".png\"/></Tabla>");
	}

	/**
	 * Always creates a new, active theme with an empty TMenu child table.
	 */
	static String tema(String sesion, String codigo) throws Exception {
		return guardar(sesion, "SaveTema", "<Tabla nombre=\"TTema\"><Fila oid_tema=\"-1\" codigo=\"" + codigo
				+ "\" descripcion=\"Tema " + codigo + "\" activo=\"true\"><Tabla nombre=\"TMenu\"/></Fila></Tabla>");
	}

	@Test
	public void saveAplicacionThenTraerAplicacionShowsItUpdatedAndDeactivated() throws Exception {
		String s = login(), cod = "AP" + System.nanoTime();
		String oid = aplicacion(s, "-1", cod, "true");
		Map<String, String> fila = tabla(request("TraerAplicacion", s, "oid=\"" + oid + "\"", null), "TAplicacion").get(0);
		assertEquals(List.of(oid, cod, "Aplic " + cod, "true", "http://" + cod), List.of(fila.get("oid_aplicacion"),
				fila.get("codigo"), fila.get("descripcion"), fila.get("activo"), fila.get("sitio_web")));
		// Saving again under the same oid changes the code in place rather than adding a row.
		aplicacion(s, oid, cod + "X", "true");
		fila = tabla(request("TraerAplicacion", s, "oid=\"" + oid + "\"", null), "TAplicacion").get(0);
		assertEquals(cod + "X", fila.get("codigo"));
		// Deactivating an existing application is accepted, unlike creating one inactive, which
		// savesRejectMissingValuesAndNewInactiveRows shows is refused.
		aplicacion(s, oid, cod + "X", "false");
		fila = tabla(request("TraerAplicacion", s, "oid=\"" + oid + "\"", null), "TAplicacion").get(0);
		assertEquals("false", fila.get("activo"));
	}

	@Test
	public void saveModuloThenTraerModuloByOidAndCodigo() throws Exception {
		String s = login(), cod = "MO" + System.nanoTime();
		String oid = modulo(s, "-1", cod, "true");
		Map<String, String> fila = tabla(request("TraerModulo", s, "oid=\"" + oid + "\"", null), "TModulo").get(0);
		assertEquals(List.of(oid, cod, "Modulo " + cod, "true", cod + ".png"), List.of(fila.get("oid_modulo"),
				fila.get("codigo"), fila.get("descripcion"), fila.get("activo"), fila.get("archivo_imagen")));
		modulo(s, oid, cod, "false");
		// Looked up by code, the module comes back with the same oid and the new activo value.
		fila = tabla(request("TraerModulo", s, "codigo=\"" + cod + "\"", null), "TModulo").get(0);
		assertEquals(List.of(oid, "false"), List.of(fila.get("oid_modulo"), fila.get("activo")));
		// An unknown code yields an empty TModulo table, not an error status.
		assertTrue(tabla(request("TraerModulo", s, "codigo=\"NO" + cod + "\"", null), "TModulo").isEmpty());
	}

	@Test
	public void saveModulosAplicacionThenTraerModulosAplicacionShowsModulesAndThemes() throws Exception {
		String s = login(), cod = "MA" + System.nanoTime();
		String ap = aplicacion(s, "-1", cod, "true"), mo = modulo(s, "-1", cod, "true");
		String t1 = tema(s, cod + "A"), t2 = tema(s, cod + "B");
		// The theme rows take distinct negative oids and are sent in reverse order of orden: t2
		// with orden 2 comes before t1 with orden 1.
		String temas = "<Tabla nombre=\"TTemasModulo\"><Fila oid_tema_modulo=\"-2\" orden=\"2\" oid_tema=\"" + t2
				+ "\" activo=\"true\"/><Fila oid_tema_modulo=\"-3\" orden=\"1\" oid_tema=\"" + t1 + "\" activo=\"true\"/></Tabla>";
		String resp = request("SaveModulosAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + ap
				+ "\"><Tabla nombre=\"TModulosAplicacion\"><Fila oid_modulosaplic=\"-1\" oid_modulo=\"" + mo
				+ "\" secu=\"5\" activo=\"true\">" + temas + "</Fila></Tabla></Fila></Tabla>");
		assertEquals("OK", status(resp), resp);
		resp = request("TraerModulosAplicacion", s, "oid=\"" + ap + "\"", null);
		assertEquals(cod, tabla(resp, "TAplicacion").get(0).get("codigo"));
		Map<String, String> ma = tabla(resp, "TModulosAplicacion").get(0);
		assertEquals(List.of(mo, ap, cod, "Modulo " + cod, "5", "true"), List.of(ma.get("oid_modulo"),
				ma.get("oid_aplicacion"), ma.get("codigo_modulo"), ma.get("descripcion_modulo"), ma.get("secu"), ma.get("activo")));
		List<Map<String, String>> tm = tabla(resp, "TTemasModulo");
		// They come back in orden order, t1 then t2, not in the order they were sent.
		assertEquals(List.of(t1, t2), List.of(tm.get(0).get("oid_tema"), tm.get(1).get("oid_tema")));
		// The first theme row carries the theme's code and description and points back to the link
		// through oid_ModulosAplic.
		assertEquals(List.of(cod + "A", "Tema " + cod + "A", "1", ma.get("oid_modulosaplic")), List.of(
				tm.get(0).get("codigo_tema"), tm.get(0).get("desc_tema"), tm.get(0).get("orden"), tm.get(0).get("oid_ModulosAplic")));

		// the link is updated, its first theme dropped
		resp = request("SaveModulosAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + ap
				+ "\"><Tabla nombre=\"TModulosAplicacion\"><Fila oid_modulosaplic=\"" + ma.get("oid_modulosaplic")
				+ "\" oid_modulo=\"" + mo + "\" secu=\"7\" activo=\"true\"><Tabla nombre=\"TTemasModulo\"><Fila oid_tema_modulo=\""
				+ tm.get(0).get("oid_tema_modulo") + "\" orden=\"1\" oid_tema=\"" + t1 + "\" activo=\"false\"/></Tabla></Fila></Tabla></Fila></Tabla>");
		assertEquals("OK", status(resp), resp);
		resp = request("TraerModulosAplicacion", s, "oid=\"" + ap + "\"", null);
		assertEquals("7", tabla(resp, "TModulosAplicacion").get(0).get("secu"));
		tm = tabla(resp, "TTemasModulo");
		// Only the t1 row was sent, marked inactive. It disappears while the unsent t2 row
		// remains, so rows left out of a save are kept as they are.
		assertEquals(1, tm.size());
		assertEquals(t2, tm.get(0).get("oid_tema"));
	}

	@Test
	public void savesRejectMissingValuesAndNewInactiveRows() throws Exception {
		String s = login(), cod = "RV" + System.nanoTime();
		// An empty codigo is refused with ERROR_VALIDACION and a message naming the missing field.
		String resp = request("SaveAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"-1\" codigo=\"\" descripcion=\"d\" activo=\"true\" sitio_web=\"\"/></Tabla>");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el código de Aplicación", mensaje(resp));
		resp = request("SaveAplicacion", s, "", "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"-1\" codigo=\"" + cod + "\" descripcion=\"d\" activo=\"false\" sitio_web=\"\"/></Tabla>");
		assertEquals("La Aplicación se debe dar de alta como Activa", mensaje(resp));
		// A single space as descripcion counts as missing.
		resp = request("SaveModulo", s, "", "<Tabla nombre=\"TModulo\"><Fila oid_modulo=\"-1\" codigo=\"" + cod + "\" descripcion=\" \" activo=\"true\" archivo_imagen=\"\"/></Tabla>");
		assertEquals("Debe ingresar la descripción del Módulo", mensaje(resp));
		resp = request("SaveModulo", s, "", "<Tabla nombre=\"TModulo\"><Fila oid_modulo=\"-1\" codigo=\"" + cod + "\" descripcion=\"d\" activo=\"false\" archivo_imagen=\"\"/></Tabla>");
		assertEquals("El Módulo se debe dar de alta como activo", mensaje(resp));
		String ap = aplicacion(s, "-1", cod, "true"), mo = modulo(s, "-1", cod, "true");
		// This prefix stops inside the open oid_modulo value, and each request below appends the
		// rest of the link row.
		String link = "<Tabla nombre=\"TAplicacion\"><Fila oid_aplicacion=\"" + ap + "\"><Tabla nombre=\"TModulosAplicacion\"><Fila oid_modulosaplic=\"-1\" oid_modulo=\"" + mo;
		resp = request("SaveModulosAplicacion", s, "", link + "\" secu=\"1\" activo=\"false\"><Tabla nombre=\"TTemasModulo\"/></Fila></Tabla></Fila></Tabla>");
		assertEquals("El módulo se debe dar de alta como activo", mensaje(resp));
		resp = request("SaveModulosAplicacion", s, "", link + "\" secu=\"\" activo=\"true\"><Tabla nombre=\"TTemasModulo\"/></Fila></Tabla></Fila></Tabla>");
		assertEquals("Debe ingresar un número de Orden", mensaje(resp));
		resp = request("SaveModulosAplicacion", s, "", link + "\" secu=\"1\" activo=\"true\"><Tabla nombre=\"TTemasModulo\"><Fila oid_tema_modulo=\"-2\" orden=\"1\" oid_tema=\"\" activo=\"true\"/></Tabla></Fila></Tabla></Fila></Tabla>");
		assertEquals("Debe ingresar un Tema", mensaje(resp));
		// None of the refused link saves left a row behind.
		assertTrue(tabla(request("TraerModulosAplicacion", s, "oid=\"" + ap + "\"", null), "TModulosAplicacion").isEmpty());
	}
}
