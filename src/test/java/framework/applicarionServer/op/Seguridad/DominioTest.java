/*
 * Exercises the save and fetch operations for domains and Windows groups through the shared
 * request helpers. Each test logs in, saves a new row with oid -1, and takes the oid the server
 * assigned from the TOidObjSave table of the answer. It then fetches the row by code and by oid to
 * compare every field, and saves again under the same oid to show that code and description change
 * in place. A final save with activo false must come back as inactive.
 */
package framework.applicarionServer.op.Seguridad;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Windows domains and groups, over /Request.do.
 */
public class DominioTest {

	/**
	 * Fails the test unless the status is OK, using the whole answer as the failure message, and
	 * hands the answer back so the call can feed straight into tabla.
	 */
	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	private static String dominio(String s, String oid, String codigo, String descripcion, String activo) throws Exception {
		return request("SaveDominio", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TDominio\"><Fila oid_dominio=\"" + oid + "\" codigo=\"" + codigo
				+ "\" descripcion=\"" + descripcion + "\" url=\"ldap://" + codigo + "\" activo=\"" + activo + "\"/></Tabla>");
	}

	private static String grupo(String s, String oid, String codigo, String descripcion, String dominio, String activo) throws Exception {
		return request("SaveGrupoWindows", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TGrupoWindows\"><Fila oid_grupo_windows=\"" + oid
				+ "\" descripcion=\"" + descripcion + "\" oid_dominio=\"" + dominio + "\" codigo_grupo_win=\"" + codigo + "\" activo=\"" + activo + "\"/></Tabla>");
	}

	@Test
	public void saveDominioThenTraerDominio() throws Exception {
		// System.nanoTime gives a code that differs on every run, so repeated runs against the
		// same database do not meet rows left by earlier runs.
		String s = login(), cod = "D" + System.nanoTime();
		String oid = tabla(ok(dominio(s, "-1", cod, "Dominio", "true")), "TOidObjSave").get(0).get("oid");
		// Map.of equality means the fetched row must carry exactly these five fields and no
		// others.
		assertEquals(Map.of("oid_dominio", oid, "codigo", cod, "descripcion", "Dominio", "url", "ldap://" + cod, "activo", "true"),
				tabla(ok(request("TraerDominio", s, "codigo=\"" + cod + "\"", null)), "TDominio").get(0));
		ok(dominio(s, oid, cod + "X", "Otro", "true"));
		assertEquals(Map.of("oid_dominio", oid, "codigo", cod + "X", "descripcion", "Otro", "url", "ldap://" + cod + "X", "activo", "true"),
				tabla(ok(request("TraerDominio", s, "oid=\"" + oid + "\"", null)), "TDominio").get(0));
		ok(dominio(s, oid, cod + "X", "Otro", "false"));
		assertEquals("false", tabla(ok(request("TraerDominio", s, "oid=\"" + oid + "\"", null)), "TDominio").get(0).get("activo"));
	}

	@Test
	public void saveGrupoWindowsThenTraerGrupoWindows() throws Exception {
		String s = login(), cod = "G" + System.nanoTime();
		// A group needs a domain oid, so a fresh domain is saved first; its code is the group code
		// with a D prefix, which keeps it unique as well.
		String dom = tabla(ok(dominio(s, "-1", "D" + cod, "Dominio", "true")), "TOidObjSave").get(0).get("oid");
		String oid = tabla(ok(grupo(s, "-1", cod, "Grupo", dom, "true")), "TOidObjSave").get(0).get("oid");
		assertEquals(Map.of("oid_grupo_windows", oid, "descripcion", "Grupo", "oid_dominio", dom, "codigo_grupo_win", cod, "activo", "true"),
				tabla(ok(request("TraerGrupoWindows", s, "codigo=\"" + cod + "\"", null)), "TGrupoWindows").get(0));
		ok(grupo(s, oid, cod + "X", "Otro", dom, "true"));
		assertEquals(Map.of("oid_grupo_windows", oid, "descripcion", "Otro", "oid_dominio", dom, "codigo_grupo_win", cod + "X", "activo", "true"),
				tabla(ok(request("TraerGrupoWindows", s, "oid=\"" + oid + "\"", null)), "TGrupoWindows").get(0));
		ok(grupo(s, oid, cod + "X", "Otro", dom, "false"));
		assertEquals("false", tabla(ok(request("TraerGrupoWindows", s, "oid=\"" + oid + "\"", null)), "TGrupoWindows").get(0).get("activo"));
	}
}
