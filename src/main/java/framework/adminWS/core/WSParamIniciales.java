/*
 * Holds the initial parameters as a lazily created singleton read from the classpath file
 * configuracion/WSConfiguracionInicial.properties. getValorParametro looks up values by name and
 * returns null for absent keys. reloadParamIniciales drops the instance, so the next getInstancia
 * call reads the file again.
 */
package framework.adminWS.core;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

public class WSParamIniciales
{
	private static WSParamIniciales wsParamIniciales = null;
	private HashTableDatos  listaParamIniciales = new HashTableDatos();
	Properties prop = new Properties();
	
	public static synchronized void reloadParamIniciales() throws BaseException
	{
		wsParamIniciales = null;
	}
	
	/**
	 * Like WSManager, lazy and synchronized; a missing file leaves an empty Properties object.
	 */
	public static synchronized WSParamIniciales getInstancia() throws BaseException 
	{
		if (wsParamIniciales == null) 
		{
			WSParamIniciales instancia = new WSParamIniciales();
			try
			{
				instancia.cargarArchivosConfig();
			}
			catch (IOException e)
			{
				throw new BaseException(e, e.getMessage());
			}
			wsParamIniciales = instancia;
		}
		return wsParamIniciales;
	}

	
	private void cargarArchivosConfig() throws BaseException, IOException
	{
		ClassLoader classLoader = getClass().getClassLoader();
		// The folder resource must resolve even though the file is then opened separately by path;
		// if either is missing, loading stops and every lookup returns null.
		URL url = classLoader.getResource("configuracion");
		
		if (url == null)
			return;
		
		File file = new File(url.getFile());
		
		if (file == null)
			return;
		
		InputStream inputStream = null;

		inputStream = this.getClass().getClassLoader().getResourceAsStream("configuracion/WSConfiguracionInicial.properties");
		if (inputStream == null)
			return;
		
		// loadFromXML expects the java.util.Properties XML format, not key=value lines, and closes
		// the stream after reading.
		prop.loadFromXML(inputStream);
		
	}
	public String getValorParametro(String parametro) throws BaseException
	{
		return prop.getProperty(parametro);
	}
	
}
