/*
 * Wraps a Quartz scheduler behind plain job and trigger descriptors. addJob and addTrigerBase only
 * record descriptors by name in local tables, and programar turns a pair of them into a Quartz
 * JobDetail and Trigger and schedules them. The scheduler field must first be filled by load or
 * reiniciar, because start, programar and limpiarJobs use it without a null check. limpiarJobs
 * deletes the registered jobs from Quartz and empties all four tables; inicializar and stop both
 * go through it. SchedulerException is printed and not passed to callers.
 */
package framework.schedule.bm;

import framework.request.bl.Utils.HashTableDatos;

import java.util.Iterator;

import org.quartz.CronScheduleBuilder;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class ServicioSchedule implements IServicioSchedule {
    /**
     * Descriptors from addJob, keyed by job name; limpiarJobs walks its values to know which
     * Quartz jobs to delete.
     */
    HashTableDatos listaJobs = new HashTableDatos();

    /**
     * Descriptors from addTrigerBase, keyed by trigger name, emptied by limpiarJobs.
     */
    HashTableDatos listaTriggers = new HashTableDatos();

    /**
     * Built JobDetail objects keyed by job name, filled by getInternalJob so that repeated
     * programar calls for one job reuse the same JobDetail.
     */
    HashTableDatos listaInternaJobs = new HashTableDatos();

    HashTableDatos listaInternaTriggers = new HashTableDatos();

    /**
     * Null until load or reiniciar succeeds; stop and finalize check for null, the other methods
     * do not.
     */
    Scheduler scheduler = null;


    public void reiniciar() {
        try {
            if (scheduler != null) {
                // Passing true makes Quartz wait for jobs that are running to finish before
                // shutting down.
                scheduler.shutdown(true);
                // Clearing the field lets the block below fetch a scheduler again; if shutdown
                // throws, the field keeps the old instance and that null check skips the fetch.
                scheduler = null;
            }
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
        try {
            // The fetched scheduler is in standby, so start must still be called before triggers
            // fire.
            if (scheduler == null)
                scheduler = StdSchedulerFactory.getDefaultScheduler();
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the field without shutting down any scheduler it held; on failure the field is
     * left unchanged.
     */
    public void load() {
        try {
            scheduler = StdSchedulerFactory.getDefaultScheduler();
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shuts down without waiting for running jobs.
     */
    protected void finalize() throws Throwable {
        if (scheduler != null)
            scheduler.shutdown();
    }

    /**
     * addJob
     *
     * @param nombre String
     * @param grupo String
     * @param clase Class
     * @return JobBase
     */
    public JobBase addJob(String nombre, String grupo, Class clase) {
        // Nothing reaches Quartz here; the job is only scheduled once programar is called with
        // this descriptor.
        JobBase jobBase = new JobBase();
        jobBase.setNombre(nombre);
        jobBase.setGrupo(grupo);
        jobBase.setClase(clase);
        listaJobs.put(nombre, jobBase);
        return jobBase;
    }

    /**
     * addTrigerBase
     *
     * @param nombre String
     * @return TriggerBase
     */
    public TriggerBase addTrigerBase(String nombre) {
        // Only the name is set, so the caller must set tipo before programar: the trigger factory
        // calls getTipo().equals, and a null tipo throws NullPointerException.
        TriggerBase trigger = new TriggerBase();
        trigger.setName(nombre);
        listaTriggers.put(nombre, trigger);
        return trigger;
    }

    public void start() {
        try {
            // Throws NullPointerException if neither load nor reiniciar has set the scheduler.
            scheduler.start();
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
    }

    public void inicializar() {
        // Only clears registered jobs; it does not obtain or start a scheduler.
        limpiarJobs();
    }

    /**
     * Removes every registered job from the scheduler and clears the local lists.
     */
    public void limpiarJobs() {
        Iterator iterJobs = listaJobs.values().iterator();
        while (iterJobs.hasNext()) {
            JobBase jobBase = (JobBase) iterJobs.next();
            try {
                // Quartz identifies the job by name and group, the same key getInternalJob gives
                // it; deleting a job also removes its triggers.
                JobKey jobKey = new JobKey(jobBase.getNombre(),
                                           jobBase.getGrupo());
                scheduler.deleteJob(jobKey);
            } catch (SchedulerException e) {
                // A failed delete is printed and the loop continues, so the other jobs are still
                // deleted.
                e.printStackTrace();
            }
        }
        // The tables are emptied even when some deletes failed, so those jobs stay in Quartz but
        // are no longer tracked here.
        listaJobs.clear();
        listaTriggers.clear();
        listaInternaJobs.clear();
        listaInternaTriggers.clear();
    }

    /**
     * programar
     *
     * @param job JobBase
     * @param trigger TriggerBase
     */
    public void programar(JobBase job, TriggerBase trigger) {
        // A job already stored in Quartz only gets the new trigger attached to it; errors are
        // only printed.
        JobDetail interalJob = getInternalJob(job);
        // The Quartz trigger is built again on every call; only the JobDetail is cached.
        Trigger internalTrigger = getInternalTrigger(trigger, job);
        try {
            // Quartz rejects a trigger whose key is already stored with
            // ObjectAlreadyExistsException, which is printed below; for example a second daily
            // trigger for one job, since daily triggers take the job's name and group as key.
            if (internalTrigger != null && scheduler.checkExists(interalJob.getKey()))
                scheduler.scheduleJob(internalTrigger.getTriggerBuilder().forJob(interalJob).build());
            else
                scheduler.scheduleJob(interalJob, internalTrigger);
        } catch (SchedulerException e) {
            e.printStackTrace();
        }
    }

    /**
     * getInternalJob
     *
     * @param jobBase JobBase
     * @return JobDetail
     */
    private JobDetail getInternalJob(JobBase jobBase) {
        // The cache is keyed by name alone, so once a JobDetail exists, a later descriptor with
        // the same name but another group or class still gets the first JobDetail.
        JobDetail job = (JobDetail) listaInternaJobs.get(jobBase.getNombre());
        if (job == null) {
            // The class given to addJob must implement the Quartz Job interface for Quartz to run
            // it.
            job = JobBuilder.newJob(jobBase.getClase()).withIdentity(jobBase.getNombre(),jobBase.getGrupo()).build();
            listaInternaJobs.put(jobBase.getNombre(), job);
        }
        return job;
    }

    /**
     * getInternalTrigger
     *
     * @param triggerBase TriggerBase
     * @param jobBase JobBase
     * @return Trigger
     */
    private Trigger getInternalTrigger(TriggerBase triggerBase,
                                       JobBase jobBase) {
        // Every trigger comes from the factory below; its null result for an unknown tipo is
        // passed on unchanged.
        Trigger trigger = createNewSimpleScheduleBuilder(triggerBase, jobBase);
        return trigger;
    }

    /**
     * createNewSimpleScheduleBuilder
     *
     * @param triggerBase TriggerBase
     * @param jobBase JobBase
     * @return Trigger
     */
    private Trigger createNewSimpleScheduleBuilder(TriggerBase triggerBase,
                                                   JobBase jobBase) {

        // weekly day numbers: 1 = Sunday, 2 = Monday, ... 7 = Saturday
        Trigger trigger = null;
        // Daily triggers take the job's name and group as key; every other kind below takes the
        // trigger's own name with the job's group. Hour must be 0 to 23 and minute 0 to 59,
        // otherwise Quartz rejects them.
        if (triggerBase.getTipo().equals(TriggerBase.MAKE_DAILY_TRIGGER)) {
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(jobBase.getNombre(),jobBase.getGrupo())
                            .withSchedule(CronScheduleBuilder.dailyAtHourAndMinute(triggerBase.getHora(),
                                                                                   triggerBase.getMinutos())).build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_INTERVAL_HOUR)) {
            // hora is read here as a count of hours: with hora 6 the trigger fires now and then
            // every 6 hours. No start time is set, so every simple trigger in this method starts
            // when it is built.
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInHours(triggerBase.getHora()).repeatForever())
                            .build();
        } else if (triggerBase.getTipo().equals(TriggerBase.MAKE_EACH_MINUTE)) {
            // Fixed one-minute interval; minutos is ignored.
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInMinutes(1).repeatForever())
                            .build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_INTERVAL_MINUTE)) {
            // minutos is the interval: with minutos 15 the job runs every 15 minutes, without end.
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInMinutes(triggerBase.getMinutos()).repeatForever())
                            .build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_INTERVAL_SECOND)) {
            // segundos is read only by this kind; with segundos 30 the job runs every 30 seconds.
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInSeconds(triggerBase.getSegundos()).repeatForever())
                            .build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_EACH_SECOND)) {
            // Fixed one-second interval; segundos is ignored.
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInSeconds(1).repeatForever())
                            .build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_EACH_HOUR)) {
            // Fixed one-hour interval; hora is ignored.
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInHours(1).repeatForever())
                            .build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_EACH_HOUR)) {
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(SimpleScheduleBuilder.simpleSchedule().withIntervalInHours(1).repeatForever())
                            .build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_MONDAY_WEEKLY)) {
            // Cron trigger at hora:minutos in the scheduler's default time zone; with hora 9 and
            // minutos 30 it fires every Monday at 09:30.
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(CronScheduleBuilder.
                                                  weeklyOnDayAndHourAndMinute(2,triggerBase.getHora(),triggerBase.getMinutos())
                            ).build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_TUESDAY_WEEKLY)) {
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(CronScheduleBuilder.weeklyOnDayAndHourAndMinute(
                    3,triggerBase.getHora(),triggerBase.getMinutos())).build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_WEDNESDAY_WEEKLY)) {
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(CronScheduleBuilder.weeklyOnDayAndHourAndMinute(
                    4,triggerBase.getHora(),triggerBase.getMinutos())).build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_THURSDAY_WEEKLY)) {
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(CronScheduleBuilder.
                                                  weeklyOnDayAndHourAndMinute(5,triggerBase.getHora(),triggerBase.getMinutos())
                            ).build();
        } else if (triggerBase.getTipo().equals(TriggerBase.
                                         MAKE_FRIDAY_WEEKLY)) {
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(CronScheduleBuilder.weeklyOnDayAndHourAndMinute(6,triggerBase.getHora(),triggerBase.getMinutos())
                            ).build();
        } else if (triggerBase.getTipo().equals(TriggerBase.MAKE_SATURDAY_WEEKLY)) {
            trigger =
                    TriggerBuilder.newTrigger().withIdentity(triggerBase.getName(),jobBase.getGrupo())
                            .withSchedule(CronScheduleBuilder.
                    weeklyOnDayAndHourAndMinute(7,triggerBase.getHora(),triggerBase.getMinutos())).build();
        } else if (triggerBase.getTipo().equals(TriggerBase.MAKE_SUNDAY_WEEKLY)) {
            // Sunday is day 1, the start of the numbering used by the branches above.
            trigger = TriggerBuilder.newTrigger().withIdentity(triggerBase.
                    getName(),
                    jobBase.getGrupo())
                    .withSchedule(CronScheduleBuilder.
                    weeklyOnDayAndHourAndMinute(
                                                1,triggerBase.getHora(),triggerBase.getMinutos())).build();

        }

        // Null when tipo matches none of the codes, for example "99"; programar then takes its
        // else branch.
        return trigger;
    }

    public void stop() {
        try {
            // Any exception, including a runtime one from limpiarJobs, is swallowed here, and
            // shutdown is then skipped.
            limpiarJobs();
            // The field keeps referring to the shut-down scheduler afterward, since it is not set
            // to null.
            if (scheduler != null)
               scheduler.shutdown(true);
        } catch (Exception ex) {
        }
    }

}
