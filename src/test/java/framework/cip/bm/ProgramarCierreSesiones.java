/*
 * At start-up, adds a job that runs CerrarSesionesInactivas in the FRAMEWORK group, pairs it with
 * a trigger named CadaMinuto that fires each minute, and starts the shared scheduler service.
 */
package framework.cip.bm;

import framework.applicarionServer.bl.Servicios.Servicios;
import framework.applicarionServer.op.Seguridad.CerrarSesionesInactivas;
import framework.request.bl.Utils.BaseException;
import framework.schedule.bm.IServicioSchedule;
import framework.schedule.bm.JobBase;
import framework.schedule.bm.TriggerBase;

/**
 * An application's start-up class, as named by SERVICIO_CIP: closes idle web sessions every minute.
 */
public class ProgramarCierreSesiones implements IStartServCIP {
	public void start() throws BaseException {
		IServicioSchedule schedule = Servicios.getServicios().getServSchedule();
		JobBase job = schedule.addJob("CerrarSesionesInactivas", "FRAMEWORK", CerrarSesionesInactivas.class);
		TriggerBase trigger = schedule.addTrigerBase("CadaMinuto");
		// The trigger type is set before programar binds the trigger to the job, and start comes
		// last.
		trigger.setTipo(TriggerBase.MAKE_EACH_MINUTE);
		schedule.programar(job, trigger);
		schedule.start();
	}
}
