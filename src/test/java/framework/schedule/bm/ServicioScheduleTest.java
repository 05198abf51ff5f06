/*
 * Schedules CerrarSesionesInactivas through the scheduler service under a unique job name and
 * waits for a Quartz job listener to report the run. The run's effect is read from the logger: the
 * latest EJECUTAR_JOB row for that operation must be newer than before and belong to user oid 1.
 * alTerminar is shared with ServicioCIPTest.
 */
package framework.schedule.bm;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.JobKey;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.impl.matchers.KeyMatcher;
import org.quartz.listeners.JobListenerSupport;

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
		// Baseline: the oid_log of today's matching run, or 0 if there is none.
		int ultimo = ultimoLogDeJob(sesion, 0);
		IServicioSchedule schedule = Servicios.getServicios().getServSchedule();
		String nombre = "cierre" + System.nanoTime();
		JobBase job = schedule.addJob(nombre, "PRUEBA", CerrarSesionesInactivas.class);
		TriggerBase trigger = schedule.addTrigerBase(nombre);
		// The trigger repeats hourly, and the test relies on the first run coming within the
		// 20-second wait.
		trigger.setTipo(TriggerBase.MAKE_INTERVAL_HOUR);
		trigger.setHora(1);
		// Registered before programar so that an immediate first run is still counted.
		CountDownLatch fin = alTerminar(new JobKey(nombre, "PRUEBA"));
		schedule.programar(job, trigger);
		schedule.start();
		try {
			assertTrue(fin.await(20, TimeUnit.SECONDS), "El job no se ejecuto");
		} finally {
			schedule.inicializar();
		}
		assertTrue(ultimoLogDeJob(sesion, ultimo) > ultimo, "El job no se ejecuto");
	}

	/** Counts down when the job has run to its end, log row included. */
	public static CountDownLatch alTerminar(JobKey job) throws Exception {
		CountDownLatch fin = new CountDownLatch(1);
		StdSchedulerFactory.getDefaultScheduler().getListenerManager().addJobListener(new JobListenerSupport() {
			public String getName() {
				// Named after the job key, so listeners for different jobs get different names.
				return "fin." + job;
			}

			// Counts down whether or not the job threw; the error is not examined.
			public void jobWasExecuted(JobExecutionContext contexto, JobExecutionException error) {
				fin.countDown();
			}
		}, KeyMatcher.keyEquals(job));
		return fin;
	}

	/** The newest log row of today of a CerrarSesionesInactivas run as the system user (the seeded ADMIN, oid 1). */
	private static int ultimoLogDeJob(String sesion, int ultimo) throws Exception {
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		String resp = request("TraerDetalleLogger", sesion, "FECHA_DESDE=\"" + hoy + "\" FECHA_HASTA=\"" + hoy + "\"", null);
		assertEquals("OK", status(resp), resp);
		// Only the first matching row is examined: its oid_log is returned if oid_usuario is 1,
		// and ultimo otherwise. No match also returns ultimo.
		for (Map<String, String> fila : tabla(resp, "TLogger"))
			if ("EJECUTAR_JOB".equals(fila.get("nombre")) && "CerrarSesionesInactivas".equals(fila.get("detalle")))
				return "1".equals(fila.get("oid_usuario")) ? Integer.parseInt(fila.get("oid_log")) : ultimo;
		return ultimo;
	}
}
