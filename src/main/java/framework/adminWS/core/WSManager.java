/*
 * Loads every properties file from the classpath folder archivosConfigWS into a lazily created
 * singleton and answers lookups by service name. cargarArchivosConfig lists the folder and reads
 * each regular file. getObjConfigWS copies fixed keys into a WSConfigPropertyValues.
 * agregarConfigWSALista stores it in a two-level table: service name, then getID string. reload
 * only drops the instance, so the files are read again on the next getInstancia call.
 */
package framework.adminWS.core;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

public class WSManager
{
	/**
	 * Values a configuration's tipoWS may be compared with; nothing in this class reads them.
	 */
	public static final String TIPO_WS_RESTFULL = "RESTFULL";
	public static final String TIPO_WS_SOAP = "SOAP"; 
	public static final String TIPO_WS_INTERNAL = "INTERNAL"; 
	
	private static WSManager wsManager = null; 
	/**
	 * Maps service name to a HashTableDatos whose keys are getID strings and whose values are
	 * WSConfigPropertyValues.
	 */
	private HashTableDatos  listaConfigWS = new HashTableDatos();
	
	/**
	 * Lazy creation, synchronized; the first call loads the files, and an IOException is raised
	 * instead of keeping a partly filled instance.
	 */
	public static synchronized WSManager getInstancia() throws BaseException {
		if (wsManager == null) {
			WSManager instancia = new WSManager();
			try
			{
				instancia.cargarArchivosConfig();
			}
			catch (IOException e)
			{
				throw new BaseException(e, e.getMessage());
			}
			wsManager = instancia;
		}
		return wsManager;
	}
	
	/**
	 * Callers still holding an earlier instance keep using its old tables; only later getInstancia
	 * calls see the reloaded files.
	 */
	public static synchronized void reload() throws BaseException
	{
		wsManager = null;
	}
	
	private void cargarArchivosConfig() throws BaseException, IOException
	{
		ClassLoader classLoader = getClass().getClassLoader();
		// getResource returns null when the folder is absent, and listFiles returns null when the
		// folder is inside a jar rather than on the file system; then nothing is loaded.
		URL recurso = classLoader.getResource("archivosConfigWS");
		if (recurso == null)
			return;
		File file = new File(recurso.getFile());
		if (file == null)
			return;
		File[] archivos = file.listFiles();
		if (archivos == null)
			return;
		for (final File fileEntry : archivos)
		{
			// Subfolders are skipped, not descended into.
			if (!fileEntry.isDirectory())
			{
				String archivo = fileEntry.getName();
				InputStream inputStream = null;
				Properties prop = new Properties();

				// The file is opened again by resource name rather than through fileEntry, so the
				// listed name must resolve under archivosConfigWS/ on this class loader; a null
				// stream skips the file without any message.
				inputStream = this.getClass().getClassLoader().getResourceAsStream("archivosConfigWS/"+archivo);
				if (inputStream != null)
				{
					// A read error raises IOException, which getInstancia wraps in BaseException,
					// so no instance is kept.
					prop.load(inputStream);
					WSConfigPropertyValues wsConfigPropertyValues = getObjConfigWS (archivo, prop);
					agregarConfigWSALista(wsConfigPropertyValues);
				}
			}
		}
	}
	
	private void agregarConfigWSALista(WSConfigPropertyValues wsConfigPropertyValues) throws BaseException
	{
		// A file without a servicio key has no first-level key to go under, so it is dropped after
		// being read.
		if (wsConfigPropertyValues.getServicio() == null)
		{
			//No se cargara
			return;
		}
		//Si todavia no existe la lista de configuraciones del servicio, se crea
		HashTableDatos listConfigWS = (HashTableDatos)listaConfigWS.get(wsConfigPropertyValues.getServicio());
		if (listConfigWS == null)
		{
			listConfigWS = new HashTableDatos ();
			listaConfigWS.put(wsConfigPropertyValues.getServicio(), listConfigWS);
		}
		//Verificar si esta cargado la misma configuracion (ID)
		boolean existeArchConfig = false;
		// Compares against every stored ID; on a match the configuration already present is kept
		// and the new one discarded, so the file loaded first wins.
		Iterator iter = listConfigWS.values().iterator(); 
		while (iter.hasNext())
		{
			WSConfigPropertyValues wsConfigPropVaue = (WSConfigPropertyValues)iter.next(); 
			if (wsConfigPropVaue.getID().equals(wsConfigPropertyValues.getID()))
			{
				existeArchConfig = true;
				break;
			}
		}
		if (!existeArchConfig)
		{
			listConfigWS.put(wsConfigPropertyValues.getID(),wsConfigPropertyValues);
		}
	}
	
	private WSConfigPropertyValues getObjConfigWS (String archivo, Properties prop) throws BaseException
	{
		WSConfigPropertyValues wsPropertyValues = new WSConfigPropertyValues();
		
		wsPropertyValues.setArchivo(archivo);
		wsPropertyValues.setServicio(prop.getProperty("servicio"));
		wsPropertyValues.setActivarLog(prop.getProperty("activarLog"));
		wsPropertyValues.setTipoWS(prop.getProperty("tipoWS"));
		wsPropertyValues.setUsuarioWS(prop.getProperty("usuarioWS"));
		// The property key "passwordWS" fills the claveWS field.
		wsPropertyValues.setClaveWS(prop.getProperty("passwordWS"));
		wsPropertyValues.setIpServidor(prop.getProperty("ipServidor"));
		wsPropertyValues.setPuerto(prop.getProperty("puerto"));
		wsPropertyValues.setAplicacion(prop.getProperty("aplicacion"));
		wsPropertyValues.setUrl(prop.getProperty("url"));
		wsPropertyValues.setTipoRequest(prop.getProperty("tipoRequest"));
		wsPropertyValues.setContentType(prop.getProperty("contentType"));
		wsPropertyValues.setHabilitado(prop.getProperty("habilitado"));
		wsPropertyValues.setProtocolo(prop.getProperty("protocolo"));
		wsPropertyValues.setOperacion(prop.getProperty("operacion"));
		wsPropertyValues.setUsuarioAplicacion(prop.getProperty("usuarioAplicacion"));
		wsPropertyValues.setPasswordAplicacion(prop.getProperty("passwordAplicacion"));
		
		return wsPropertyValues;
	}
	
	/**
	 * Returns null when the service has no entry or its table is empty. Otherwise it returns the
	 * first value the table's iterator yields. When several files share a service name, that
	 * iteration order decides which configuration comes back.
	 */
	public WSConfigPropertyValues getWSConfig(String serviceName) throws BaseException
	{
		HashTableDatos items = (HashTableDatos)listaConfigWS.get(serviceName);
		if (items == null)
			return null;
		
		Iterator iterItems = items.values().iterator(); 
		if (iterItems.hasNext())
		{
			WSConfigPropertyValues wsConfigPropertyValues = (WSConfigPropertyValues)iterItems.next();
			return wsConfigPropertyValues;
		}
		return null;
	}

	
	
}
