package framework.schedule.bm;

/**
 * Lifecycle of a job scheduler: load or restart it, register jobs and triggers, schedule them,
 * start and stop.
 */
public interface IServicioSchedule {

    void load();

    /**
     * addJob
     *
     * @param nombre String
     * @param grupo String
     * @param clase Class
     * @return JobBase
     */
    JobBase addJob(String nombre, String grupo, Class clase);

    /**
     * addTrigerBase
     *
     * @param nombre String
     * @return TriggerBase
     */
    TriggerBase addTrigerBase(String nombre);

    void start();

    void inicializar();

    /**
     * programar
     *
     * @param job JobBase
     * @param trigger TriggerBase
     */
    void programar(JobBase job, TriggerBase trigger);

    /**
     * Shuts down any running scheduler and obtains a new default one.
     */
    void reiniciar();

    void stop();

}
