/*
 * Checks that ServicioCIP.load reads SERVICIO_CIP from its services and starts the class it names.
 * Afterwards the job must exist in Quartz's default scheduler, the scheduler must be started, and
 * the job must have run once.
 */
package framework.cip.bm;

import static framework.ServidorPrueba.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Servicios.Servicios;
import framework.schedule.bm.ServicioScheduleTest;

/**
 * ServicioCIP starts the class that SERVICIO_CIP names, here one that schedules an operation.
 */
public class ServicioCIPTest {

	@Test
	public void startsTheClassNamedBySERVICIO_CIP() throws Exception {
		iniciar();
		// The proxy answers only getValueParameter("SERVICIO_CIP"), with the class name, and
		// returns null for every other call; the method name is checked first, so a[0] is read
		// only for that method.
		IServicios servicios = (IServicios) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IServicios.class },
				(p, m, a) -> "getValueParameter".equals(m.getName()) && "SERVICIO_CIP".equals(a[0]) ? ProgramarCierreSesiones.class.getName() : null);
		ServicioCIP cip = new ServicioCIP();
		cip.setServicios(servicios);
		// The listener is added before load so that the first run cannot be missed.
		CountDownLatch fin = ServicioScheduleTest.alTerminar(new JobKey("CerrarSesionesInactivas", "FRAMEWORK"));
		try {
			cip.load();
			Scheduler quartz = StdSchedulerFactory.getDefaultScheduler();
			assertTrue(quartz.checkExists(new JobKey("CerrarSesionesInactivas", "FRAMEWORK")));
			assertTrue(quartz.isStarted());
			assertTrue(fin.await(20, TimeUnit.SECONDS));
		} finally {
			// inicializar is called in finally, so the shared schedule is reset whether or not an
			// assertion fails.
			Servicios.getServicios().getServSchedule().inicializar();
		}
	}
}
