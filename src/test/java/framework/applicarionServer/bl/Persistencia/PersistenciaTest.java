/*
 * Works below HTTP: it starts the server so the application is deployed, then drives sessions
 * directly. One test creates one object per module with ObjetoLogico.getNew and saves all of them
 * in a single transaction. It then commits, frees the connection and reads each object back by
 * code or OID in a fresh session. The other test fires forty concurrent logins over HTTP, then
 * checks that a direct save still works.
 */
package framework.applicarionServer.bl.Persistencia;

import static org.junit.jupiter.api.Assertions.*;

import framework.ServidorPrueba;
import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Servicios.Servicios;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.applicarionServer.bm.Seguridad.Dominio;
import framework.ayuda.bm.ModuloAyuda;
import framework.navegador.bm.Modulo;
import framework.workflow.bm.UnidadMedidaTiempoWF;
import framework.xlook.bm.TipoDominio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

/**
 * One business object of each module is saved through its DB class, with an OID from its
 * generator, and read back in another session.
 */
public class PersistenciaTest {

	/**
	 * iniciar comes first, so the application is deployed before its services are fetched.
	 */
	private static Sesion nuevaSesion() throws Exception {
		ServidorPrueba.iniciar();
		Sesion sesion = new Sesion();
		sesion.setServicios(Servicios.getServicios());
		return sesion;
	}

	@Test
	public void savesAndReadsBackOneObjectOfEachModule() throws Exception {
		// The last nine digits of nanoTime keep the code short and distinct per run; for example,
		// 1234567890123 gives P567890123.
		String cod = "P" + System.nanoTime() % 1000000000L;
		Sesion sesion = nuevaSesion();
		Dominio dom = (Dominio) ObjetoLogico.getNew(Dominio.NICKNAME, sesion);
		dom.setCodigo(cod); dom.setDescripcion("Dominio de año"); dom.setUrl("empresa.local"); dom.setActivo(true);
		Modulo mod = (Modulo) ObjetoLogico.getNew(Modulo.NICKNAME, sesion);
		mod.setCodigo(cod); mod.setDescripcion("Módulo"); mod.setArchivoImagen("m.png"); mod.setActivo(true);
		ModuloAyuda ayu = (ModuloAyuda) ObjetoLogico.getNew(ModuloAyuda.NICKNAME, sesion);
		ayu.setCodigo(cod); ayu.setDescripcion("Ayuda"); ayu.setActivo(true);
		UnidadMedidaTiempoWF um = (UnidadMedidaTiempoWF) ObjetoLogico.getNew(UnidadMedidaTiempoWF.NICKNAME, sesion);
		um.setCodigo(cod); um.setDescripcion("Horas"); um.setActivo(true);
		TipoDominio td = (TipoDominio) ObjetoLogico.getNew(TipoDominio.NICKNAME, sesion);
		td.setCodigo(cod); td.setDescripcion("Tipo"); td.setOrden(1); td.setActivo(true);
		Parametro par = (Parametro) ObjetoLogico.getNew(Parametro.NICKNAME, sesion);
		par.setCodigo(cod); par.setDescAbrev("Parámetro"); par.setComentario("prueba"); par.setCompo("STR"); par.setNickNameObjeto(""); par.setActivo(true);
		// Every object is saved before the single commit, so all six land in one transaction.
		for (ObjetoLogico obj : new ObjetoLogico[] { dom, mod, ayu, um, td, par })
			obj.save();
		sesion.commitTransaction();
		sesion.FreeConnection();

		// A second session reads the rows back instead of reusing the first one.
		Sesion otra = nuevaSesion();
		assertEquals("Dominio de año", Dominio.findByCodigo(cod, otra).getDescripcion());
		// Besides the round trip, the generated OID must be above 1000.
		assertTrue(Dominio.findByCodigo(cod, otra).getOID() > 1000);
		assertEquals("Módulo", Modulo.findByCodigo(cod, otra).getDescripcion());
		// These three are looked up by the OID their save assigned instead of by code.
		assertEquals("Ayuda", ModuloAyuda.findByOid(ayu.getOIDInteger(), otra).getDescripcion());
		assertEquals("Horas", UnidadMedidaTiempoWF.findByOid(um.getOIDInteger(), otra).getDescripcion());
		assertEquals("Tipo", TipoDominio.findByOid(td.getOIDInteger(), otra).getDescripcion());
		assertEquals("Parámetro", Parametro.findByCodigo(cod, otra).getDescAbrev());
		otra.FreeConnection();
	}

	@Test
	public void concurrentRequestsLeaveTheSharedConnectionUsable() throws Exception {
		ExecutorService hilos = Executors.newFixedThreadPool(8);
		List<Future<String>> respuestas = new ArrayList<Future<String>>();
		// Forty logins on eight threads, each without a session.
		for (int i = 0; i < 40; i++)
			respuestas.add(hilos.submit(() -> ServidorPrueba.request("LoginSistema", null, "login=\"ADMIN\" password=\"admin\" host=\"localhost\"", null)));
		// get waits for each call and rethrows any failure; every answer must be OK.
		for (Future<String> resp : respuestas)
			assertEquals("OK", ServidorPrueba.status(resp.get()));
		hilos.shutdown();
		// After the burst, a direct save and commit must still succeed and get a generated OID.
		Sesion sesion = nuevaSesion();
		Dominio dom = (Dominio) ObjetoLogico.getNew(Dominio.NICKNAME, sesion);
		dom.setCodigo("C" + System.nanoTime() % 1000000000L); dom.setDescripcion("Concurrente"); dom.setUrl("empresa.local"); dom.setActivo(true);
		dom.save();
		sesion.commitTransaction();
		sesion.FreeConnection();
		assertTrue(dom.getOID() > 1000);
	}
}
