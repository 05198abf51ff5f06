/*
 * Tests the parameter operations over /Request.do, each with a fresh ADMIN session and a
 * nanoTime-based code, so runs do not collide with stored data. Helpers build the XML tables that
 * the Save operations take: parametro builds TParametros rows and clasificador builds tree nodes.
 * valores builds a general value row with four nested tables of per user and branch overrides, and
 * usuSuc builds those override rows. Answers of the Traer operations are read with tabla and
 * searched with fila. ok asserts the STATUS before any table is read.
 */
package framework.applicarionServer.op.Parametros;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Parameters, their classifier tree and their values (general and per user/branch), over /Request.do.
 */
public class ParametroTest {

	/**
	 * Returns the answer unchanged, so it can be passed straight to tabla.
	 */
	private static String ok(String resp) {
		assertEquals("OK", status(resp), resp);
		return resp;
	}

	/**
	 * An oid of -1 creates a parameter and an existing oid updates it. desc_abrev is always "Desc
	 * " plus the code, which later asserts rely on.
	 */
	private static String parametro(String s, String oid, String codigo, String comentario, String compo, String nickname, String activo) throws Exception {
		return request("SaveParametro", s, "sys_refresh_on_save=\"s\"", "<Tabla nombre=\"TParametros\"><Fila oid_parametro=\"" + oid + "\" codigo=\""
				+ codigo + "\" desc_abrev=\"Desc " + codigo + "\" comentario=\"" + comentario + "\" compo=\"" + compo + "\" nickname=\"" + nickname
				+ "\" activo=\"" + activo + "\"/></Tabla>");
	}

	private static String nuevoParametro(String s, String codigo, String compo) throws Exception {
		// The new oid comes from the TOidObjSave table of the save answer.
		return tabla(ok(parametro(s, "-1", codigo, "prueba", compo, "", "true")), "TOidObjSave").get(0).get("oid");
	}

	private static String clasificarParametro(String s, String oidParametro, String descripcion) throws Exception {
		// Files the parameter as a node under parent 0, with a relation id taken from the last
		// nine digits of nanoTime; for example, 5123456789012 gives 456789012.
		return request("SaveClasificadoresParametro", s, "", "<Tabla nombre=\"TClasificadorParametros\">"
				+ clasificador("-1", "" + (int) (System.nanoTime() % 1000000000L), "0", descripcion, oidParametro, "true") + "</Tabla>");
	}

	/**
	 * A negative oid creates a node; a node with no oid_parametro acts as a folder, as the tree
	 * test shows.
	 */
	private static String clasificador(String oid, String relacion, String padre, String descripcion, String oidParametro, String activo) {
		return "<Fila oid_clasif_param=\"" + oid + "\" oid_relacion=\"" + relacion + "\" secu=\"1\" descripcion=\"" + descripcion
				+ "\" oid_relacion_padre=\"" + padre + "\" oid_parametro=\"" + oidParametro + "\" activo=\"" + activo + "\"/>";
	}

	/** A general value row (TValoresParametrosClasif) with its per user/branch overrides: integer, string, decimal and object rows. */
	private static String valores(String s, String oidParametro, String oidValor, String generales, String... usuSuc) throws Exception {
		// usuSuc must hold at least four strings, in the order integer, string, decimal, object;
		// each goes inside its own nested Tabla, and an empty string leaves that table empty. The
		// general row is always sent for user 0 and branch 0.
		return request("SaveValoresParametro", s, "", "<Tabla nombre=\"TValoresParametrosClasif\"><Fila oid_parametro=\"" + oidParametro
				+ "\" oid_valor_param=\"" + oidValor + "\" " + generales + " oid_sucursal=\"0\" oid_usuario=\"0\" activo=\"true\">"
				+ "<Tabla nombre=\"TParamValEntSucUsu\">" + usuSuc[0] + "</Tabla><Tabla nombre=\"TParamValCadSucUsu\">" + usuSuc[1]
				+ "</Tabla><Tabla nombre=\"TParamValDecSucUsu\">" + usuSuc[2] + "</Tabla><Tabla nombre=\"TParamValObjSucUsu\">" + usuSuc[3] + "</Tabla></Fila></Tabla>");
	}

	private static String valores(String s, String oidParametro, String oidValor, String cadena, String cadenasUsuSuc) throws Exception {
		// Shortcut for string parameters: only valor_cadena is set in the general row, and the
		// overrides go into the string table alone.
		return valores(s, oidParametro, oidValor, "valor_cadena=\"" + cadena + "\" valor_entero=\"\" valor_decimal=\"\" oid_obj_neg=\"\"", "", cadenasUsuSuc, "", "");
	}

	private static String usuSuc(String oidParametro, String oidValor, String usuario, String sucursal, String campo, String valor, String activo) {
		// campo names the single value attribute of the row, such as valor_entero or oid_obj_neg.
		// A usuario or sucursal of 0 leaves that dimension open, as the preference test shows.
		return "<Fila oid_parametro=\"" + oidParametro + "\" oid_valor_parametro=\"" + oidValor + "\" oid_usuario=\"" + usuario + "\" oid_sucursal=\""
				+ sucursal + "\" " + campo + "=\"" + valor + "\" activo=\"" + activo + "\"/>";
	}

	private static String cadenaUsuSuc(String oidParametro, String oidValor, String usuario, String sucursal, String cadena, String activo) {
		return usuSuc(oidParametro, oidValor, usuario, sucursal, "valor_cadena", cadena, activo);
	}

	private static Map<String, String> fila(List<Map<String, String>> filas, String campo, String valor) {
		// Gives the first row whose column equals the value, or null; tests use the null to assert
		// that a row is gone.
		return filas.stream().filter(f -> valor.equals(f.get(campo))).findFirst().orElse(null);
	}

	private static String valorParametro(String s, String codigo) throws Exception {
		// The value as the given session sees it, so the answer depends on that session's user and
		// branch.
		return tabla(ok(request("TraerValorParametro", s, "codigoParametro=\"" + codigo + "\"", null)), "TValorParametro").get(0).get("valor_cadena");
	}

	@Test
	public void saveParametroThenTraerParametro() throws Exception {
		// The whole row must match, including the empty nickname and activo as the text true.
		String s = login(), cod = "PAR" + System.nanoTime();
		String oid = nuevoParametro(s, cod, "STR");
		assertEquals(Map.of("oid_parametro", oid, "codigo", cod, "desc_abrev", "Desc " + cod, "comentario", "prueba", "compo", "STR", "nickname", "", "activo", "true"),
				tabla(ok(request("TraerParametro", s, "codigo=\"" + cod + "\"", null)), "TParametros").get(0));
		// Saving under the existing oid updates the comment and compo in place; the row is then
		// fetched by oid instead of by code.
		ok(parametro(s, oid, cod, "otro", "INT", "", "true"));
		assertEquals(Map.of("oid_parametro", oid, "codigo", cod, "desc_abrev", "Desc " + cod, "comentario", "otro", "compo", "INT", "nickname", "", "activo", "true"),
				tabla(ok(request("TraerParametro", s, "oid=\"" + oid + "\"", null)), "TParametros").get(0));
		// After a save with activo false, the parameter can still be read by oid and shows activo
		// false.
		ok(parametro(s, oid, cod, "otro", "INT", "", "false"));
		assertEquals("false", tabla(ok(request("TraerParametro", s, "oid=\"" + oid + "\"", null)), "TParametros").get(0).get("activo"));
	}

	@Test
	public void saveParametroRejectsMissingValues() throws Exception {
		String s = login(), cod = "PAR" + System.nanoTime();
		// An empty comment fails validation first; with a comment, an empty compo fails next, and
		// neither attempt stores the code.
		String resp = parametro(s, "-1", cod, "", "STR", "", "true");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar un comentario", mensaje(resp));
		resp = parametro(s, "-1", cod, "prueba", "", "", "true");
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Debe ingresar el comportamiento", mensaje(resp));
		assertTrue(tabla(ok(request("TraerParametro", s, "codigo=\"" + cod + "\"", null)), "TParametros").isEmpty());
	}

	@Test
	public void saveClasificadoresParametroThenTraerClasificadoresParametro() throws Exception {
		String s = login(), cod = "PAR" + System.nanoTime();
		String oidPar = nuevoParametro(s, cod, "STR");
		// rel is the folder's relation id and rel + 1 is the leaf's, whose parent is rel; the oids
		// -1 and -2 both mean new rows.
		int rel = (int) (System.nanoTime() % 1000000000L);
		ok(request("SaveClasificadoresParametro", s, "", "<Tabla nombre=\"TClasificadorParametros\">" + clasificador("-1", "" + rel, "0", "Carpeta " + cod, "", "true")
				+ clasificador("-2", "" + (rel + 1), "" + rel, "Hoja " + cod, oidPar, "true") + "</Tabla>"));
		List<Map<String, String>> filas = tabla(ok(request("TraerClasificadoresParametro", s, "", null)), "TClasificadorParametros");
		Map<String, String> carpeta = fila(filas, "descripcion", "Carpeta " + cod), hoja = fila(filas, "descripcion", "Hoja " + cod);
		// The folder shows parameter 0, image index 0 and an empty code. The leaf shows image
		// index 1 and the parameter's code, abbreviation and active flag.
		assertEquals(rel + "|0|0|0|", carpeta.get("oid_relacion") + "|" + carpeta.get("oid_relacion_padre") + "|" + carpeta.get("oid_parametro") + "|"
				+ carpeta.get("image_index") + "|" + carpeta.get("codigo_parametro"));
		assertEquals((rel + 1) + "|" + rel + "|" + oidPar + "|1|" + cod + "|Desc " + cod + "|true", hoja.get("oid_relacion") + "|" + hoja.get("oid_relacion_padre")
				+ "|" + hoja.get("oid_parametro") + "|" + hoja.get("image_index") + "|" + hoja.get("codigo_parametro") + "|" + hoja.get("desc_abrev_parametro") + "|" + hoja.get("activo"));
		// Second save: the leaf is renamed under its existing oid, and the folder is sent with
		// activo false, after which it no longer appears in the tree.
		ok(request("SaveClasificadoresParametro", s, "", "<Tabla nombre=\"TClasificadorParametros\">"
				+ clasificador(hoja.get("oid_clasif_param"), "" + (rel + 1), "" + rel, "Hoja2 " + cod, oidPar, "true")
				+ clasificador(carpeta.get("oid_clasif_param"), "" + rel, "0", "Carpeta " + cod, "", "false") + "</Tabla>"));
		filas = tabla(ok(request("TraerClasificadoresParametro", s, "", null)), "TClasificadorParametros");
		assertEquals(hoja.get("oid_clasif_param"), fila(filas, "descripcion", "Hoja2 " + cod).get("oid_clasif_param"));
		assertNull(fila(filas, "descripcion", "Carpeta " + cod), filas.toString());
	}

	@Test
	public void saveValoresParametroThenTraerValoresParametro() throws Exception {
		String s = login(), cod = "PAR" + System.nanoTime();
		String oidPar = nuevoParametro(s, cod, "STR");
		ok(clasificarParametro(s, oidPar, "Hoja " + cod));
		// A general value plus one string override for user 1 on any branch.
		ok(valores(s, oidPar, "-1", "general", cadenaUsuSuc(oidPar, "-1", "1", "0", "del admin", "true")));
		String resp = ok(request("TraerValoresParametro", s, "", null));
		Map<String, String> hoja = fila(tabla(resp, "TValoresParametrosClasif"), "oid_parametro", oidPar);
		// The general row has user 0 and branch 0 and carries the parameter's compo.
		assertEquals("general|STR|0|0", hoja.get("valor_cadena") + "|" + hoja.get("compo") + "|" + hoja.get("oid_usuario") + "|" + hoja.get("oid_sucursal"));
		Map<String, String> usu = fila(tabla(resp, "TParamValCadSucUsu"), "oid_parametro", oidPar);
		// The override row also carries the user's display name in rs_usuario.
		assertEquals("del admin|1|Administrador, Sistema|0|true", usu.get("valor_cadena") + "|" + usu.get("oid_usuario") + "|" + usu.get("rs_usuario") + "|"
				+ usu.get("oid_sucursal") + "|" + usu.get("activo"));
		// update the general value, delete the user's one
		ok(valores(s, oidPar, hoja.get("oid_valor_param"), "cambiado", cadenaUsuSuc(oidPar, usu.get("oid_valor_parametro"), "1", "0", "del admin", "false")));
		resp = ok(request("TraerValoresParametro", s, "", null));
		assertEquals("cambiado", fila(tabla(resp, "TValoresParametrosClasif"), "oid_parametro", oidPar).get("valor_cadena"));
		// The override sent with activo false is gone from the string overrides.
		assertNull(fila(tabla(resp, "TParamValCadSucUsu"), "oid_parametro", oidPar), resp);
	}

	@Test
	public void saveValoresParametroKeepsIntegerAndDecimalValues() throws Exception {
		String s = login(), cod = "PAR" + System.nanoTime();
		// Two parameters, with codes ending in E and D, one INT and one DEC.
		String oidEnt = nuevoParametro(s, cod + "E", "INT"), oidDec = nuevoParametro(s, cod + "D", "DEC");
		ok(clasificarParametro(s, oidEnt, "Entero " + cod));
		ok(clasificarParametro(s, oidDec, "Decimal " + cod));
		ok(valores(s, oidEnt, "-1", "valor_cadena=\"\" valor_entero=\"12\" valor_decimal=\"\" oid_obj_neg=\"\"", usuSuc(oidEnt, "-1", "1", "0", "valor_entero", "34", "true"), "", "", ""));
		// The decimal is sent as 1,25 with a comma and read back as 1.25; the override
		// 3000000000.5 comes back as 3.0000000005E9.
		ok(valores(s, oidDec, "-1", "valor_cadena=\"\" valor_entero=\"\" valor_decimal=\"1,25\" oid_obj_neg=\"\"", "", "", usuSuc(oidDec, "-1", "1", "0", "valor_decimal", "3000000000.5", "true"), ""));
		String resp = ok(request("TraerValoresParametro", s, "", null));
		assertEquals("12", fila(tabla(resp, "TValoresParametrosClasif"), "oid_parametro", oidEnt).get("valor_entero"));
		assertEquals("1.25", fila(tabla(resp, "TValoresParametrosClasif"), "oid_parametro", oidDec).get("valor_decimal"));
		assertEquals("34|1", fila(tabla(resp, "TParamValEntSucUsu"), "oid_parametro", oidEnt).get("valor_entero") + "|"
				+ fila(tabla(resp, "TParamValEntSucUsu"), "oid_parametro", oidEnt).get("oid_usuario"));
		assertEquals("3.0000000005E9|1", fila(tabla(resp, "TParamValDecSucUsu"), "oid_parametro", oidDec).get("valor_decimal") + "|"
				+ fila(tabla(resp, "TParamValDecSucUsu"), "oid_parametro", oidDec).get("oid_usuario"));
		// For this session the user override 34 wins over the general 12.
		assertEquals("34", tabla(ok(request("TraerValorParametro", s, "codigoParametro=\"" + cod + "E\"", null)), "TValorParametro").get(0).get("valor_entero"));
	}

	@Test
	public void objetoNegocioValuesCarryTheObjectsCodeAndDescription() throws Exception {
		String s = login(), cod = "PAR" + System.nanoTime();
		// compo ON with a nickname, so the values hold object oids in oid_obj_neg.
		String oidPar = tabla(ok(parametro(s, "-1", cod, "prueba", "ON", "sn.Parametro", "true")), "TOidObjSave").get(0).get("oid");
		ok(clasificarParametro(s, oidPar, "Hoja " + cod));
		// General object 1, and an override for branch 7 only pointing at object 3.
		ok(valores(s, oidPar, "-1", "valor_cadena=\"\" valor_entero=\"\" valor_decimal=\"\" oid_obj_neg=\"1\"", "", "", "",
				usuSuc(oidPar, "-1", "0", "7", "oid_obj_neg", "3", "true")));
		Map<String, String> valor = tabla(ok(request("TraerValorParametro", s, "codigoParametro=\"" + cod + "\"", null)), "TValorParametro").get(0);
		// The answer adds the referenced object's code and description to its oid.
		assertEquals("1|NIVEL_LOGUEO|Nivel de logueo", valor.get("oid_obj_neg") + "|" + valor.get("cod_obj_neg") + "|" + valor.get("desc_obj_neg"));
		String resp = ok(request("TraerValoresParametro", s, "", null));
		Map<String, String> hoja = fila(tabla(resp, "TValoresParametrosClasif"), "oid_parametro", oidPar);
		assertEquals("1|NIVEL_LOGUEO|sn.Parametro|ON", hoja.get("oid_obj_neg") + "|" + hoja.get("cod_obj_neg") + "|" + hoja.get("nickname") + "|" + hoja.get("compo"));
		Map<String, String> suc = fila(tabla(resp, "TParamValObjSucUsu"), "oid_parametro", oidPar);
		// The branch override carries the code of object 3 and keeps user 0.
		assertEquals("3|PATH_DIAGRAMA_WF|7|0", suc.get("oid_obj_neg") + "|" + suc.get("cod_obj_neg") + "|" + suc.get("oid_sucursal") + "|" + suc.get("oid_usuario"));
	}

	@Test
	public void traerValorParametroPrefersUserAndBranchOverGeneral() throws Exception {
		String s = login(), cod = "PAR" + System.nanoTime();
		String oidPar = nuevoParametro(s, cod, "STR");
		// At first there is only a branch 7 override; a second login on branch 7 gives the session
		// that sees it.
		ok(valores(s, oidPar, "-1", "general", cadenaUsuSuc(oidPar, "-1", "0", "7", "sucursal 7", "true")));
		String s7 = tabla(ok(request("LoginSistema", null, "login=\"ADMIN\" password=\"admin\" host=\"localhost\" oid_sucursal=\"7\"", null)), "TLogin").get(0).get("oidSesion");
		Map<String, String> general = tabla(ok(request("TraerValorParametro", s, "codigoParametro=\"" + cod + "\"", null)), "TValorParametro").get(0);
		assertEquals("general", general.get("valor_cadena"));
		assertEquals("sucursal 7", valorParametro(s7, cod));
		// A user 1 override on any branch wins for both sessions, even over the branch 7 override.
		ok(valores(s, oidPar, general.get("oid_valor_param"), "general", cadenaUsuSuc(oidPar, "-1", "1", "0", "usuario", "true")));
		assertEquals("usuario", valorParametro(s, cod));
		assertEquals("usuario", valorParametro(s7, cod));
		// A user 1 and branch 7 override wins for the branch 7 session only; the first session
		// still sees the value of the override for the user alone.
		ok(valores(s, oidPar, general.get("oid_valor_param"), "general", cadenaUsuSuc(oidPar, "-1", "1", "7", "usuario y sucursal 7", "true")));
		assertEquals("usuario", valorParametro(s, cod));
		assertEquals("usuario y sucursal 7", valorParametro(s7, cod));
	}

	@Test
	public void traerValorParametroRejectsUnknownCodeAndMissingValue() throws Exception {
		String s = login(), cod = "PAR" + System.nanoTime();
		// An unknown code answers ERROR, with the code in parentheses.
		String resp = request("TraerValorParametro", s, "codigoParametro=\"" + cod + "\"", null);
		assertEquals("ERROR", status(resp), resp);
		assertEquals("Código de Parámetro Inexistente (" + cod + ")", mensaje(resp));
		nuevoParametro(s, cod, "STR");
		// A known code with no value yet answers ERROR_VALIDACION, naming the code and its
		// abbreviation.
		resp = request("TraerValorParametro", s, "codigoParametro=\"" + cod + "\"", null);
		assertEquals("ERROR_VALIDACION", status(resp), resp);
		assertEquals("Falta cargar el valor para el parámetro (" + cod + ") - Desc " + cod, mensaje(resp));
	}

	@Test
	public void traerCompoParametro() throws Exception {
		List<Map<String, String>> filas = tabla(ok(request("TraerCompoParametro", login(), "", null)), "TComportamientosParametros");
		// Exactly five behaviours, each code paired with its description.
		assertEquals(5, filas.size(), filas.toString());
		assertTrue(filas.containsAll(List.of(Map.of("codigo", "INT", "descripcion", "Entero"), Map.of("codigo", "STR", "descripcion", "Caracter"),
				Map.of("codigo", "FEC", "descripcion", "Fecha"), Map.of("codigo", "DEC", "descripcion", "Decimal"), Map.of("codigo", "ON", "descripcion", "Objeto Negocio"))),
				filas.toString());
	}
}
