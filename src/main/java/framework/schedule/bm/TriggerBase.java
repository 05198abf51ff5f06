/*
 * Holds the settings for one schedule: a tipo code that selects one of fourteen kinds, plus hour,
 * minute, second and name values that ServicioSchedule reads according to that kind.
 * getTiposDisparadores maps each code to a Spanish display label.
 */
package framework.schedule.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

import java.util.Date;

public class TriggerBase {
    /**
     * Codes are decimal strings compared with equals, so tipo must hold exactly one of these
     * values for a trigger to be built.
     */
    public static String MAKE_DAILY_TRIGGER = "1";
    public static String MAKE_EACH_HOUR = "2";
    public static String MAKE_INTERVAL_HOUR = "3";
    public static String MAKE_EACH_MINUTE = "4";
    public static String MAKE_INTERVAL_MINUTE = "5";
    public static String MAKE_EACH_SECOND = "6";
    public static String MAKE_INTERVAL_SECOND = "7";
    public static final String MAKE_MONDAY_WEEKLY = "8";
    public static final String MAKE_TUESDAY_WEEKLY = "9";
    public static final String MAKE_WEDNESDAY_WEEKLY = "10";
    public static final String MAKE_THURSDAY_WEEKLY = "11";
    public static final String MAKE_FRIDAY_WEEKLY = "12";
    public static final String MAKE_SATURDAY_WEEKLY = "13";
    public static final String MAKE_SUNDAY_WEEKLY = "14";

    private String tipo;
    /**
     * Hour of day for the daily and weekly kinds, and the number of hours for the hour-interval
     * kind.
     */
    private int hora;
    /**
     * Minute of the hour for the daily and weekly kinds, and the interval length for the
     * minute-interval kind.
     */
    private int minutos;
    private int segundos;
    /**
     * Key name of the Quartz trigger for every kind except daily.
     */
    private String name;
    private Date startTime;

    public int getHora() {
        return hora;
    }

    public void setHora(int hora) {
        this.hora = hora;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String aTipo) {
      this.tipo = aTipo;
    }

    public int getMinutos() {
        return minutos;
    }

    public void setMinutos(int minutos) {
        this.minutos = minutos;
    }

    public int getSegundos() {
        return segundos;
    }

    public void setSegundos(int segundos) {
        this.segundos = segundos;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    /**
     * getTiposDisparadores
     *
     * @return HashTableDatos
     */
    public static HashTableDatos getTiposDisparadores()throws
            BaseException {
        // A new table is built on each call, with one entry per code, keyed by the code and
        // holding its label.
        HashTableDatos tipos = new HashTableDatos();

        tipos.put(MAKE_DAILY_TRIGGER, "Todos los días");
        tipos.put(MAKE_EACH_HOUR, "Cada Hora");
        tipos.put(MAKE_INTERVAL_HOUR, "Cada Intervalo de Horas");
        tipos.put(MAKE_EACH_MINUTE, "Cada Minuto");
        tipos.put(MAKE_INTERVAL_MINUTE, "Cada Intervalo de Minutos");
        tipos.put(MAKE_EACH_SECOND, "Cada Segundo");
        tipos.put(MAKE_INTERVAL_SECOND, "Cada Intervalo de Segundos");
        tipos.put(MAKE_MONDAY_WEEKLY, "Todos los lunes");
        tipos.put(MAKE_TUESDAY_WEEKLY, "Todos los martes");
        tipos.put(MAKE_WEDNESDAY_WEEKLY, "Todos los miércoles");
        tipos.put(MAKE_THURSDAY_WEEKLY, "Todos los jueves");
        tipos.put(MAKE_FRIDAY_WEEKLY, "Todos los viernes");
        tipos.put(MAKE_SATURDAY_WEEKLY, "Todos los sábados");
        tipos.put(MAKE_SUNDAY_WEEKLY, "Todos los domingos");

        return tipos;
    }

}
