package framework.schedule.bm;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

import framework.applicarionServer.bl.Servicios.Servicios;
import framework.applicarionServer.op.Seguridad.CerrarSesionesInactivas;

/**
 * An operation scheduled through the application's scheduler service runs on its trigger as the
 * system user, and its run is logged.
 */
public class ServicioScheduleTest {

	@Test
	public void aScheduledOperationRunsAsTheSystemUser() throws Exception {
		String sesion = login();
		int ultimo = ultimoLogDeJob(sesion, 0);
		IServicioSchedule schedule = Servicios.getServicios().getServSchedule();
		String nombre = "cierre" + System.nanoTime();
		JobBase job = schedule.addJob(nombre, "PRUEBA", CerrarSesionesInactivas.class);
		TriggerBase trigger = schedule.addTrigerBase(nombre);
		trigger.setTipo(TriggerBase.MAKE_INTERVAL_SECOND);
		trigger.setSegundos(2);
		schedule.programar(job, trigger);
		schedule.start();
		try {
			int nuevo = ultimo;
			for (int i = 0; i < 10 && nuevo == ultimo; i++) {
				Thread.sleep(2000);
				nuevo = ultimoLogDeJob(sesion, ultimo);
			}
			assertTrue(nuevo > ultimo, "El job no se ejecuto");
		} finally {
			schedule.inicializar();
		}
	}

	/** The newest log row of today of a CerrarSesionesInactivas run as the system user (the seeded ADMIN, oid 1). */
	private static int ultimoLogDeJob(String sesion, int ultimo) throws Exception {
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		String resp = request("TraerDetalleLogger", sesion, "FECHA_DESDE=\"" + hoy + "\" FECHA_HASTA=\"" + hoy + "\"", null);
		assertEquals("OK", status(resp), resp);
		for (Map<String, String> fila : tabla(resp, "TLogger"))
			if ("EJECUTAR_JOB".equals(fila.get("nombre")) && "CerrarSesionesInactivas".equals(fila.get("detalle")))
				return "1".equals(fila.get("oid_usuario")) ? Integer.parseInt(fila.get("oid_log")) : ultimo;
		return ultimo;
	}
}
