/*
 * Abstract base for web-service operations: a caller assigns the service name, class name, initial
 * parameters and session through the setters, then invokes execute. Execute reads request data
 * from one MapDatos, writes results into another and appends ErrorWS entries to the list.
 * Subclasses can call logearParams to append a CLIENTE: line to a log file. The file's folder
 * comes from the CARPETA_LOGS_WS parameter, and getNombreArchDia picks its name by ten-day band.
 * setParamIniciales must run before logearParams, because the field starts null.
 */
package framework.adminWS.core;

import framework.adminWS.soap.mapeoEsquema.ErrorWS;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

public abstract class OperationWS 
{
	
	/**
	 * Source of parameter values such as CARPETA_LOGS_WS; null until setParamIniciales is called.
	 */
	private WSParamIniciales paramIniciales;
	private String nombreServicio;
	private String nombreClase;
	
	public WSParamIniciales getParamIniciales() 
	{
		return paramIniciales;
	}
	public String getNombreServicio()
	{
		return nombreServicio;
	}
	public void setNombreServicio(String nombreServicio)
	{
		this.nombreServicio = nombreServicio;
	}
	public String getNombreClase()
	{
		return nombreClase;
	}
	public void setNombreClase(String nombreClase) 
	{
		this.nombreClase = nombreClase;
	}
	public void setParamIniciales(WSParamIniciales paramIniciales)
	{
		this.paramIniciales = paramIniciales;
	}
	/**
	 * Implementations fill mapaDatosOut and listaErrores in place; final on mapaDatos only stops
	 * the parameter from being reassigned.
	 */
	public abstract void execute(
			final MapDatos mapaDatos, 
			MapDatos mapaDatosOut,
			List<ErrorWS> listaErrores) throws BaseException;
	
	private ISesion miSesion=null;
	public ISesion getSesion()
	{
		return miSesion;
	}

	public void setMiSesion(ISesion miSesion)
	{
		this.miSesion = miSesion;
	}

	// Nombre del archivo de log por decena del mes: AAAA_MM_DDalDD.log
	private String getNombreArchDia() throws BaseException
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int dia = cal.get(Calendar.DAY_OF_MONTH);
		String formatoDia = "";
		// Day 15 falls in the second band, and month index 2 becomes 3 above, so the name ends
		// _03_11al20.log after the year padded to four digits.
		if (dia <= 10)
			formatoDia = "01al10";
		else if (dia <= 20)
			formatoDia = "11al20";
		else
			formatoDia = "21al31";
		NumberFormat anioFormat = new DecimalFormat("0000");
		NumberFormat mesFormat = new DecimalFormat("00");
		return anioFormat.format(year) + "_" + mesFormat.format(month) + "_" + formatoDia + ".log";
	}
	
	/**
	 * Synchronized per instance, and on the shared logger while the handler is attached; a new
	 * FileHandler in append mode is opened and closed on every call.
	 */
	public synchronized void logearParams(String log) throws BaseException
	{
		try
		{
			// The folder value is joined directly to the file name, so it must end with a path
			// separator for the log to land inside that folder.
			String archivo = paramIniciales.getValorParametro("CARPETA_LOGS_WS") + getNombreArchDia();
			// The logger keeps its default parent handlers, so each message also goes wherever the
			// parent loggers send output, not only to this file.
			Logger miLog = Logger.getLogger("logearWSClie");
			FileHandler fh = null;
			try {
	            fh = new FileHandler(archivo, true);
	        } catch (SecurityException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        synchronized (miLog)
	        {
	        	miLog.addHandler(fh);
	        	try
	        	{
	        		miLog.info("CLIENTE:" + log);
	        	}
	        	finally
	        	{
	        		// Removing in finally keeps the handler from staying attached and receiving
	        		// later messages if info throws.
	        		miLog.removeHandler(fh);
	        	}
	        }
	        fh.close();
		}
		catch (Exception e)
		{
			// Every Exception, including a missing parameter, is printed and swallowed here, so
			// callers get a stack trace rather than a thrown exception.
			e.printStackTrace();
		}
	}
	
}
