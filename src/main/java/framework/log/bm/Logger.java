/*
 * Holds one persisted log entry and offers static ways to create entries. The log and error
 * overloads build a new entry with the current date and time and return it; they never call save
 * themselves. The loguear family builds, fills and saves an entry in one step, but only when the
 * call's level is at or below the NIVEL_LOGUEO parameter. That parameter is read once and cached
 * in nivelLogueo until setNivelLogueo clears the cache.
 */
package framework.log.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.log.da.DBLogger;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;

public class Logger extends ObjetoLogico
{
 	/**
 	 * Values stored in tipo: INFO for ordinary entries and ERROR for entries that carry exception
 	 * details.
 	 */
 	private static final String INFO 				= "I";
 	private static final String ERROR 				= "E";
 	
 	/**
 	 * Values stored in nombre by the simplified loguear methods, naming the kind of event being
 	 * logged.
 	 */
 	private static final String T_LOGIN 			= "LOGIN";
	private static final String T_ABRIR_PROGRAMA 	= "ABRIR_PROGRAMA";
	private static final String T_EJECUTAR_OPER 	= "EJECUTAR_OPERACION";
	private static final String T_EJECUTAR_JOB 		= "EJECUTAR_JOB";
	private static final String T_OTROS 			= "OTROS";
	
	/**
	 * Levels: an entry of level n is saved only when n is at most the configured level, so at
	 * level 1 production entries are saved and debug entries are skipped, and at 0 nothing is
	 * saved.
	 */
	private static final Integer N_NO_LOGUEAR		= 0; 
	private static final Integer N_PRODUCCION 		= 1;
	private static final Integer N_DEBUG 			= 2;
	
	/**
	 * Cached configured level; null means it has not been read yet, and loguear loads it on first
	 * use.
	 */
	private static Integer nivelLogueo				= null;
	
	/**
	 * Type key passed to getNew, getObjectByOid and getObjectByCodigo to select this kind of
	 * object.
	 */
	public static String NICKNAME					= "se.logger";
	private String tipo;
	private String nombre;
	private Date fecha;
	private String hora;
	private String observacion;
	private Boolean activo;
	private Usuario usuario;
	private String aplicacion;
	private String ip;
	private String maquina;
	private String detalle;
	
	/**
	 * Getters of persisted fields call supportRefresh before returning their field; getAplicacion,
	 * getIp, getMaquina and getDetalle do not.
	 */
	public Usuario getUsuario() throws BaseException
	{
		this.supportRefresh();
		return this.usuario;
	}
	
	public void setUsuario(Usuario aUsuario)
	{
		this.usuario = aUsuario;
	}
	
	public String getTipo() throws BaseException
	{
		this.supportRefresh();
		return this.tipo;
	}
	
	public void setTipo(String aTipo)
	{
		this.tipo = aTipo;
	}
	
	public String getNombre() throws BaseException
	{
		this.supportRefresh();
		return this.nombre;
	}
	
	public void setNombre(String aNombre)
	{
		this.nombre = aNombre;
	}
	
	public Date getFecha() throws BaseException
	{
		this.supportRefresh();
		return this.fecha;
	}
	
	public void setFecha(Date aFecha)
	{
		this.fecha = aFecha;
	}
	
	public String getObservacion() throws BaseException
	{
		this.supportRefresh();
		return this.observacion;
	}
	
	public void setObservacion(String aObservacion)
	{
		this.observacion = aObservacion;
	}
	
	public String getNickName()
	{
		return NICKNAME;
	}
	
	/********************** CONSTRUCTORES ********************/
	
	//****************** METODOS ESTATICOS ******************
	
	public static Logger findByOid(Integer oid, ISesion aSesion) throws BaseException
	{
		return (Logger) getObjectByOid(NICKNAME, oid, aSesion);
	}
	
	public static Logger findByCodigo(String codigo, ISesion aSesion) throws BaseException
	{
		return (Logger) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	public Logger(){}
	
	//****************** FIN DE METODOS ESTATICOS ****************
	

	//Metodo que se llama antes de guardar el objeto en la DB
	public void beforeSave() throws BaseException
	{

	}
	
	/**
	 * Log entries have no code or description; both getters return null.
	 */
	public String getCodigo() throws BaseException{
		return null;
	}

	public String getDescripcion() throws BaseException{
		return null;
	}

	public Boolean isActivo() throws BaseException
	{
		this.supportRefresh();
		return activo;
	}

	public void setActivo(Boolean aActivo) {
		activo = aActivo;
	}
	
	public String getHora()throws BaseException 
	{
		this.supportRefresh();
		return hora;
	}

	public void setHora(String aHora)
	{
		this.hora = aHora;
	}
	
	
		public static Logger log(Usuario usuario, String nombre, ISesion sesion) throws BaseException{
			return log(usuario, nombre, null, sesion);
		}		
		
		public static Logger log(String nombre, ISesion sesion) throws BaseException{
			return log(null, nombre, null, sesion);
		}

		public static Logger log(String nombre, String observacion, ISesion sesion) throws BaseException{
			return log(null, nombre, observacion, sesion);
		}
		
		/**
		 * Builds an INFO entry dated with the truncated current date and timed with the
		 * hour-minute-second text of the same instant. It returns the entry without calling save.
		 */
		public static Logger log(Usuario usuario, String nombre, String observacion, ISesion sesion) throws BaseException{
			
			Logger logger = (Logger) getNew(NICKNAME, sesion);
			// A single timestamp feeds both the date and the time fields, so the two always
			// describe the same instant.
			Date fecHorBD = Fecha.getFechaHoraActualBD(sesion);
			
			logger.setUsuario(usuario);
			logger.setFecha(Fecha.getFechaTruncada(fecHorBD));
			logger.setHora(Fecha.getFormatoHoraMinSeg(fecHorBD));
			logger.setTipo(INFO);
			logger.setObservacion(observacion);
			logger.setNombre(nombre);
			logger.setActivo(true);
			
			return logger;
		}
		
		public static Logger error(String nombre, Exception e, ISesion sesion) throws BaseException{

			return error(null, nombre, null, e, sesion);

		}
		
		public static Logger error(String nombre, String observacion, Exception e, ISesion sesion) throws BaseException{

			return error(null, nombre, observacion, e, sesion);

		}
		
		public static Logger error(Usuario usuario, String nombre, String observacion, Exception e, ISesion sesion) throws BaseException{
			Logger logger = (Logger) getNew(NICKNAME, sesion);
			Date fecHorBD = Fecha.getFechaHoraActualBD(sesion);
			
			logger.setUsuario(usuario);
			logger.setFecha(Fecha.getFechaTruncada(fecHorBD));
			logger.setHora(Fecha.getFormatoHoraMinSeg(fecHorBD));
			logger.setTipo(ERROR);
			// A given observation replaces the exception details instead of adding to them. The
			// class, message and stack are written only when observacion is null, and in that case
			// e must not be null.
			logger.setObservacion(observacion != null ?
									observacion+"\n" :
									"Clase: "+e.getClass().getName()+"\n" +
									"Mensaje: "+e.getMessage()+"\n" +
									"Pila: "+getPilaEjecucion(e.getStackTrace()));
			
			logger.setNombre(nombre);
			logger.setActivo(true);
			
			return logger;
		}

		
		
		/**
		 * Formats at most the first 20 stack frames, one per line; for example, a 35-frame stack
		 * gives 20 lines and a 5-frame stack gives 5.
		 */
		private static String getPilaEjecucion(StackTraceElement[] pila)
		{
			StringBuffer bs = new StringBuffer();
			for(int i = 0; i < pila.length && i < 20; i++)
				bs.append(pila[i].toString() + "\n");
			
			return bs.toString();
		}
		
		
		/**
		 * metodo que los logger correspondientes al usuario, tipo y fecha
		 * @param fechaDesde
		 * @param fechaHasta
		 * @param tipo
		 * @param usuario
		 * @param aSesion
		 * @return
		 * @throws BaseException
		 */
		public static List getLoggers(Date fechaDesde, Date fechaHasta, String tipo, Usuario usuario, ISesion aSesion) throws BaseException{
			return DBLogger.getLoggers(fechaDesde, fechaHasta, tipo, usuario, aSesion);
		}

		public String getAplicacion() {
			return aplicacion;
		}

		public void setAplicacion(String aplicacion) {
			this.aplicacion = aplicacion;
		}

		public String getIp() {
			return ip;
		}

		public void setIp(String ip) {
			this.ip = ip;
		}

		public String getMaquina() {
			return maquina;
		}

		public void setMaquina(String maquina) {
			this.maquina = maquina;
		}
		
		/**************************** LOGUEO SIMPLIFICADO *****************************/
		
		public static void loguearLoginProd(String detalle, String observacion, ISesion sesion)
		{
			// Each simplified method fixes the type, the event name and the level, then defers to
			// loguear. The Prod variants use level 1 and are saved at levels 1 and 2, and the
			// Debug variants use level 2 and are saved only at level 2.
			loguear(INFO, T_LOGIN, detalle, observacion, sesion, N_PRODUCCION);
		}
		
		public static void loguearAbrirProgramaProd(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_ABRIR_PROGRAMA, detalle, observacion, sesion, N_PRODUCCION);
		}
		
		public static void loguearEjecutarOperacionProd(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_EJECUTAR_OPER, detalle, observacion, sesion, N_PRODUCCION);
		}
		
		public static void loguearEjecutarJobProd(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_EJECUTAR_JOB, detalle, observacion, sesion, N_PRODUCCION);
		}
		
		public static void loguearProd(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_OTROS, detalle, observacion, sesion, N_PRODUCCION);
		}
		
		public static void loguearLoginDebug(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_LOGIN, detalle, observacion, sesion, N_DEBUG);
		}
		
		public static void loguearAbrirProgramaDebug(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_ABRIR_PROGRAMA, detalle, observacion, sesion, N_DEBUG);
		}
		
		public static void loguearEjecutarOperacionDebug(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_EJECUTAR_OPER, detalle, observacion, sesion, N_DEBUG);
		}
		
		public static void loguearEjecutarJobDebug(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_EJECUTAR_JOB, detalle, observacion, sesion, N_DEBUG);
		}
		
		public static void loguearDebug(String detalle, String observacion, ISesion sesion)
		{
			loguear(INFO, T_OTROS, detalle, observacion, sesion, N_DEBUG);
		}
		
		public static void loguearExepcion(String detalle, String observacion, Exception e, ISesion sesion)
		{
			// Unlike error, this always includes the exception details, with any observation
			// placed before them. Because e is always dereferenced, it must not be null.
			String obs = (observacion != null ?
					observacion+"\n" : "") +
					"Clase: "+e.getClass().getName()+"\n" +
					"Mensaje: "+e.getMessage()+"\n" +
					"Pila: "+getPilaEjecucion(e.getStackTrace());
			
			// Exceptions are logged at production level, so they are saved whenever logging is not
			// turned off.
			loguear(ERROR, T_EJECUTAR_OPER, detalle, obs, sesion, N_PRODUCCION);
		}
		
		
		
		
		/**
		 * Shared worker of the simplified methods. It never throws, so a logging failure cannot
		 * break the caller's operation; any exception is printed to standard output with up to 20
		 * stack frames.
		 */
		private static void loguear(String tipo, String nombre, String detalle, String observacion, ISesion sesion, Integer nivel)
		{
			// A null session logs nothing and reports nothing.
			if(sesion == null)
				return;
			
			try
			{
				// The level is read from the parameter once and then reused by every later call.
				// If that read fails for any reason, the level falls back to 0 and stays there
				// until setNivelLogueo clears the cache.
				if(nivelLogueo == null)
				{
					try
					{
						nivelLogueo = ValorParametro.findByCodigoParametro("NIVEL_LOGUEO", sesion).getValorEntero();
					}
					catch(Exception e)
					{
						nivelLogueo = N_NO_LOGUEAR;
					}
				}
				
				// Example: with the configured level at 1, a debug call tests 2 <= 1, which is
				// false, so the entry is skipped; a production call tests 1 <= 1 and is saved.
				if(nivel.intValue() <= nivelLogueo.intValue())
				{	
					sesion.getServicios().getValueParameter("NIVEL_LOGUEO");
					Logger logger = (Logger) getNew(NICKNAME, sesion);
					Date fecHorBD = Fecha.getFechaHoraActualBD(sesion);
			
					if(sesion.getLogin() != null){
						logger.setUsuario(sesion.getLogin().getUsuario());
					}
					
					logger.setFecha(Fecha.getFechaTruncada(fecHorBD));
					logger.setHora(Fecha.getFormatoHoraMinSeg(fecHorBD));
					logger.setTipo(tipo);
					// Observations are cut to their first 4000 characters, so a 4500-character
					// text keeps characters 0 through 3999; shorter texts are kept whole.
					logger.setObservacion(
						observacion != null ?
							(observacion.length() < 4000 ? observacion : observacion.substring(0, 4000)) :
						null);
			
					logger.setNombre(nombre);
					
					try{			
						// Records the address of the machine running this code; if that address
						// cannot be resolved, the entry is still saved with no IP.
						InetAddress host = InetAddress.getLocalHost();
						logger.setIp(host.getHostAddress());
					}
					catch(UnknownHostException e){
						e.printStackTrace();
					}
					// The application name comes from the login when there is one, otherwise from
					// the session itself.
					String nombreAplicacion = null;
					if (sesion.getLogin() != null){
						nombreAplicacion = sesion.getLogin().getNombreAplicion();
					}else{
						nombreAplicacion = sesion.getNombreAplicacion();
					}
					logger.setMaquina(sesion.getHost());
					logger.setAplicacion(nombreAplicacion);
					logger.setDetalle(detalle);
					logger.setActivo(true);
					
					// The log row and its OID go through the shared auto-commit connection, one
					// thread at a time.
					synchronized (sesion.getAutoCommitShareConexion()) {
						logger.save();
					}
				}
			}
			catch(Exception ex)
			{
				System.out.println("Error al intentar loguear: "+ex.getMessage() + getPilaEjecucion(ex.getStackTrace()));
			}
		}

		public String getDetalle() {
			return detalle;
		}

		public void setDetalle(String detalle) {
			this.detalle = detalle;
		}
		
		/**
		 * Clearing the cache first makes the next loguear call read the stored parameter again, so
		 * the new level takes effect once save succeeds.
		 */
		public static void setNivelLogueo(Integer nivel, ISesion sesion) throws BaseException
		{
			nivelLogueo = null;
			
			ValorParametro param = ValorParametro.findByCodigoParametro("NIVEL_LOGUEO", sesion);
			param.setValorEntero(nivel);
			
			param.save();
		}
		
		/**
		 * Returns the cached level, which is null until loguear has loaded it and after
		 * setNivelLogueo has cleared it.
		 */
		public static Integer getNivelLogueo()
		{
			return nivelLogueo;
		}
		
		/**
		 * Builds a new level-to-label table for levels 0, 1 and 2; for example, 1 maps to
		 * "Producción (1)".
		 */
		public static HashTableDatos getNivelesLogueo() throws BaseException
		{
			HashTableDatos datos = new HashTableDatos();
			datos.put(N_NO_LOGUEAR, "No loguear (" + N_NO_LOGUEAR + ")");
			datos.put(N_PRODUCCION, "Producci\u00f3n (" + N_PRODUCCION + ")");
			datos.put(N_DEBUG, "Debug (" + N_DEBUG + ")");
			return datos;
		}
	}
