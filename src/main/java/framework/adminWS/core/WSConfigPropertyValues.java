/*
 * Holds one web-service configuration read from a properties file, with every value kept as the
 * raw string read, or null when its key is missing. No parsing or validation happens here.
 * WSManager fills it through the setters. It uses getID to decide whether an equal configuration
 * for the same service is already stored.
 */
package framework.adminWS.core;

import framework.request.bl.Utils.BaseException;

import java.util.Properties;

public class WSConfigPropertyValues {
	
	/**
	 * getObjConfigWS in WSManager does not fill this field, so it stays null unless a caller sets
	 * it.
	 */
	private Properties properties;
	private String archivo;
	private String protocolo;
	private String servicio;
	/**
	 * Flag values such as this and habilitado are stored as given; nothing in this class
	 * interprets them.
	 */
	private String activarLog;
	private String tipoWS;
	private String usuarioWS;
	private String claveWS;
	private String ipServidor;
	private String puerto;
	private String aplicacion;
	private String url;
	private String tipoRequest;
	private String contentType;
	private String habilitado;
	private String operacion;
	private String usuarioAplicacion;
	private String passwordAplicacion;
	
	public String getUsuarioAplicacion()
	{
		return usuarioAplicacion;
	}
	public void setUsuarioAplicacion(String usuarioAplicacion)
	{
		this.usuarioAplicacion = usuarioAplicacion;
	}
	public String getPasswordAplicacion()
	{
		return passwordAplicacion;
	}
	public void setPasswordAplicacion(String passwordAplicacion)
	{
		this.passwordAplicacion = passwordAplicacion;
	}
	public String getHabilitado()
	{
		return habilitado;
	}
	public void setHabilitado(String habilitado)
	{
		this.habilitado = habilitado;
	}
	public String getServicio()
	{
		return servicio;
	}
	public void setServicio(String servicio)
	{
		this.servicio = servicio;
	}
	public String getActivarLog()
	{
		return activarLog;
	}

	public String getOperacion()
	{
		return operacion;
	}
	public void setOperacion(String operacion)
	{
		this.operacion = operacion;
	}
	public void setActivarLog(String activarLog)
	{
		this.activarLog = activarLog;
	}
	public String getTipoWS()
	{
		return tipoWS;
	}
	public void setTipoWS(String tipoWS)
	{
		this.tipoWS = tipoWS;
	}
	public String getUsuarioWS()
	{
		return usuarioWS;
	}
	public void setUsuarioWS(String usuarioWS)
	{
		this.usuarioWS = usuarioWS;
	}
	public String getClaveWS()
	{
		return claveWS;
	}
	public void setClaveWS(String claveWS)
	{
		this.claveWS = claveWS;
	}
	public String getIpServidor()
	{
		return ipServidor;
	}
	public void setIpServidor(String ipServidor)
	{
		this.ipServidor = ipServidor;
	}
	public String getPuerto()
	{
		return puerto;
	}
	public void setPuerto(String puerto)
	{
		this.puerto = puerto;
	}
	public String getAplicacion()
	{
		return aplicacion;
	}
	public void setAplicacion(String aplicacion)
	{
		this.aplicacion = aplicacion;
	}
	public String getUrl()
	{
		return url;
	}
	public void setUrl(String url)
	{
		this.url = url;
	}
	public String getTipoRequest()
	{
		return tipoRequest;
	}
	public void setTipoRequest(String tipoRequest)
	{
		this.tipoRequest = tipoRequest;
	}
	public String getContentType()
	{
		return contentType;
	}
	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}
	public Properties getProperties()
	{
		return properties;
	}
	public void setProperties(Properties properties)
	{
		this.properties = properties;
	}
	public String getArchivo()
	{
		return archivo;
	}
	public void setArchivo(String archivo)
	{
		this.archivo = archivo;
	}
	public String getProtocolo()
	{
		return protocolo;
	}
	public void setProtocolo(String protocolo)
	{
		this.protocolo = protocolo;
	}
	
	/**
	 * Builds the key by appending ";" plus each non-null field in a fixed order, skipping nulls
	 * entirely. For example, archivo "a.properties" and servicio "S" with every other field null
	 * give ";a.properties;S". With all fields null the result is the empty string.
	 */
	public String getID() throws BaseException
	{
		String id = "";
		// protocolo, habilitado and properties are not part of the ID, so files differing only in those
		// count as duplicates.
		if (archivo != null)	id += ";"+archivo;
		// The order of these appends fixes the ID format; reordering them changes every key under
		// which WSManager stores a configuration.
		if (servicio != null)	id += ";"+servicio;
		if (activarLog != null)	id += ";"+activarLog;
		if (tipoWS != null) 	id += ";"+tipoWS;
		if (usuarioWS != null) 	id += ";"+usuarioWS;
		if (claveWS != null)	id += ";"+claveWS;
		if (ipServidor != null)	id += ";"+ipServidor;
		if (puerto != null)		id += ";"+puerto;
		if (aplicacion != null)	id += ";"+aplicacion;
		if (url != null)		id += ";"+url;
		if (tipoRequest != null)id += ";"+tipoRequest;
		if (contentType != null)id += ";"+contentType;
		if (operacion != null)	id += ";"+operacion;
		if (usuarioAplicacion != null)	id += ";"+usuarioAplicacion;
		if (passwordAplicacion != null)	id += ";"+passwordAplicacion;
		return id;
	}

}
