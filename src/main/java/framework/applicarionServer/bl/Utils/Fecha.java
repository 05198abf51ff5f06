/*
 * Reads the current timestamp from the database server with SQL chosen by the configured database
 * type, and formats, truncates and subtracts java.util.Date values locally. Only
 * getFechaHoraActualBD touches the database, through the session's shared auto-commit connection,
 * which it locks while the query runs.
 */
package framework.applicarionServer.bl.Utils;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers: the database clock, formats and differences.
 */
public class Fecha {

	/**
	 * Date and time of the database server.
	 */
	public static Date getFechaHoraActualBD(ISesion aSesion) throws BaseException {
		// The type comes from the pool registered as filePoolBD; any value other than oracle or
		// sqlserver keeps the default query against snDummy.
		String tipoBD = aSesion.getServicios().getServPoolBD("filePoolBD").getPoolBD().getTipoBD();
		String sql = "select current_timestamp from snDummy";
		if ("oracle".equals(tipoBD))
			sql = "select sysdate from sys.dual";
		else if ("sqlserver".equals(tipoBD))
			sql = "select getdate()";
		Connection conexion = aSesion.getAutoCommitShareConexion();
		// The shared connection serves every thread: one statement at a time.
		synchronized (conexion) {
			try {
				PreparedStatement ps = conexion.prepareStatement(sql);
				ResultSet rs = ps.executeQuery();
				Date fecha = null;
				// With no row the method returns null; the Timestamp is copied into a plain Date,
				// which keeps milliseconds but drops any finer nanoseconds.
				if (rs.next())
					fecha = new Date(rs.getTimestamp(1).getTime());
				rs.close();
				ps.close();
				return fecha;
			} catch (SQLException e) {
				// SQL failures come back as BaseException carrying the driver's message.
				throw new BaseException(e, e.getMessage());
			}
		}
	}

	/**
	 * Clears hour, minute, second and millisecond in the JVM's default time zone, so 14:35:10.250
	 * on a day becomes 00:00:00.000 on that same day.
	 */
	public static Date getFechaTruncada(Date aFecha) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(aFecha);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTime();
	}

	public static String getFormatoHoraMinSeg(Date aFecha) {
		// A fresh SimpleDateFormat per call means concurrent callers never share one, as that
		// class is not thread-safe; hours run 00 to 23.
		return new SimpleDateFormat("HH:mm:ss").format(aFecha);
	}

	public static String getddmmyyyy(Date aFecha) {
		// Null gives the empty string, the same text FECHA_NULA returns.
		if (aFecha == null)
			return "";
		return new SimpleDateFormat("dd/MM/yyyy").format(aFecha);
	}

	/**
	 * What a null date is written as.
	 */
	public static String FECHA_NULA() {
		return "";
	}

	public static Date getFechaActual() {
		return new Date();
	}

	/**
	 * Whole minutes from aFechaAnterior to aFecha.
	 */
	public static long getDifEnMinutosEntreFechas(Date aFecha, Date aFechaAnterior) {
		// Integer division truncates toward zero: a gap of 119999 ms gives 1, and a later
		// aFechaAnterior gives a negative count, so -90000 ms gives -1.
		return (aFecha.getTime() - aFechaAnterior.getTime()) / 60000;
	}
}
