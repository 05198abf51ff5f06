/*
 * Base for request operations and Quartz jobs. A subclass implements execute(MapDatos), writes
 * datasets into a lazily created buffer through writeCliente and queues persistent objects through
 * addTransaccion. afterExecute saves the queued transaction, may append a dataset of saved oids or
 * a code, runs the afterSave hook and stores the buffer under XML in the result map. When run as a
 * job, a temporary session is built for the system user and execute gets a null map; the
 * transaction is then saved and committed, or rolled back on failure.
 */
package framework.request.bl.Operaciones;

import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.Transaccion;
import framework.applicarionServer.bl.Seguridad.Login;
import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Sesion.Sesion;
import framework.applicarionServer.bl.StartUP.CargarServicios;
import framework.applicarionServer.bm.Seguridad.EncriptarCadena;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.log.bm.Logger;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public abstract class Operation implements IOperation, Job
{
  private String tipoOperacion;
  private String nombreOperacion;
  private String protocoloRespuesta;
  private String classNameOperacion;
  private HttpServletRequest httpServletRequest;
  private HttpServletResponse httpServletResponse;
  private ServletContext servletContext;
  private IServicios servicios;
  
  public HttpServletRequest getHttpServletRequest()
  {
    return this.httpServletRequest;
  }
  
  public void setHttpServletRequest(HttpServletRequest httpServletRequest)
  {
    this.httpServletRequest = httpServletRequest;
  }
  
  public HttpServletResponse getHttpServletResponse()
  {
    return this.httpServletResponse;
  }
  
  public void setHttpServletResponse(HttpServletResponse httpServletResponse)
  {
    this.httpServletResponse = httpServletResponse;
  }
  
  /**
   * Map supplied by the caller. afterExecute stores the output buffer in it, so it must be set
   * before afterExecute whenever anything was written.
   */
  protected MapDatos result = null;
  private ISesion miSesion = null;
  private Transaccion transaccion = null;
  /**
   * Output buffer created on the first write. It stays null when nothing is written, and then no
   * XML entry is added.
   */
  private StringBuffer xml = null;
  /**
   * Request map remembered by beforeExecute and read by addTransaccion.
   */
  private MapDatos mapaDatos = null;
  /**
   * Optional refresh values. When set, they are reported instead of the saved objects' oids, and
   * the code takes precedence over the oid.
   */
  private Integer oidObjActu = null;
  private String codObjActu=null;
  public void setRefreshObjNeg (Integer oid) throws BaseException
  {
	  this.oidObjActu=oid;
  }
  public void setRefreshCodObjNeg (String cod) throws BaseException
  {
	  this.codObjActu=cod;
  }
  
  private StringBuffer getXML()
  {
    if (this.xml == null) {
      this.xml = new StringBuffer(1000);
    }
    return this.xml;
  }
  
  /**
   * JSON fragments are comma-separated so the processor can wrap them in a list; writing datasets
   * A then B gives A,B. XML fragments are joined with no separator.
   */
  protected void writeCliente(IDataSet dataset)
  {
    if ((getProtocoloRespuesta() != null) && (getProtocoloRespuesta().equals("JSON"))) {
      if (getXML().length() > 0) {
        getXML().append(",");
      }
      getXML().append(dataset.toJSONStringBuffer());
    } else {
      getXML().append(dataset.toStringBuffer());
    }
  }
  
  /**
   * Writes each dataset in list order. Any failure, including an element that is not an IDataSet,
   * is rethrown as a validation error carrying only the message.
   */
  protected void writeListaClientes(List listaDataSets)
    throws BaseException
  {
    try
    {
      Iterator iterDataSets = listaDataSets.iterator();
      while (iterDataSets.hasNext())
      {
        IDataSet ds = (IDataSet)iterDataSets.next();
        writeCliente(ds);
      }
    }
    catch (Exception e)
    {
      throw new ExceptionValidation(null, e.getMessage());
    }
  }
  
  public void setServletContext(ServletContext aServletContext)
    throws BaseException
  {
    this.servletContext = aServletContext;
  }
  
  public ServletContext getServletContext()
    throws BaseException
  {
    return this.servletContext;
  }
  
  public void setResult(MapDatos aResult)
  {
    this.result = aResult;
  }
  
  public MapDatos getResult()
  {
    return this.result;
  }
  
  public void setTipoOperacion(String aTipoOperacion)
    throws BaseException
  {
    this.tipoOperacion = aTipoOperacion;
  }
  
  public String getTipoOperacion()
    throws BaseException
  {
    return this.tipoOperacion;
  }
  
  public void setNombreOperacion(String aNombreOperacion)
    throws BaseException
  {
    this.nombreOperacion = aNombreOperacion;
  }
  
  public String getNombreOperacion()
    throws BaseException
  {
    return this.nombreOperacion;
  }
  
  public void setProtocoloRespuesta(String aProtocoloRespuesta)
    throws BaseException
  {
    this.protocoloRespuesta = aProtocoloRespuesta;
  }
  
  public String getProtocoloRespuesta()
  {
    return this.protocoloRespuesta;
  }
  
  public void setClassNameOperacion(String aClassNameOperacion)
    throws BaseException
  {
    this.classNameOperacion = aClassNameOperacion;
  }
  
  public void setServicios(IServicios servicios)
  {
    this.servicios = servicios;
  }
  
  public void setMiSesion(ISesion miSesion)
  {
    this.miSesion = miSesion;
  }
  
  public String getClassNameOperacion()
    throws BaseException
  {
    return this.classNameOperacion;
  }
  
  public IServicios getServicios()
  {
    return this.servicios;
  }
  
  public ISesion getSesion()
  {
    return this.miSesion;
  }
  
  public void finOperacion()
    throws BaseException
  {}
  
  /**
   * Created on first use from the session's database connection and reused for the rest of the
   * operation, so a session must be set.
   */
  private Transaccion getTransaccion()
    throws BaseException
  {
    if (this.transaccion == null)
    {
      this.transaccion = new Transaccion(getSesion().getConexionBD());
      return this.transaccion;
    }
    return this.transaccion;
  }
  
  protected void addTransaccion(IObjetoPersistente aObj)
    throws BaseException
  {
    // When the request marks the current operation as reha, each queued object is flagged with
    // setForReha before it joins the transaction. Unless beforeExecute has stored the map, no
    // object is flagged.
    if ((this.mapaDatos != null) && (this.mapaDatos.containsKey("sys_oper_actual")) && (this.mapaDatos.getString("sys_oper_actual").equals("reha"))) {
      aObj.setForReha();
    }
    getTransaccion().add(aObj);
  }
  
  public void beforeExecute(MapDatos mapaDatos)
    throws BaseException
  {
    // Stores the map for later addTransaccion calls. When a session is set, its login, user and
    // application are dereferenced directly, so the login must be present.
    this.mapaDatos = mapaDatos;
    if (getSesion() != null)
    {
      getSesion().getLogin().getUsuario().setSesion(getSesion());
      getSesion().getLogin().getAplicacion().setSesion(getSesion());
    }
  }
  
  public void validarParametros(MapDatos mapaDatos)
    throws BaseException
  {}
  
  public abstract void execute(MapDatos paramMapDatos)
    throws BaseException;
  
  /**
   * Builds the empty TOidObjSave dataset with an Integer oid column and a 100-character codigo
   * column, the shape of the refresh reply.
   */
  private IDataSet getDataSetOidObjActualizados()
  {
    IDataSet dataset = new TDataSet();
    dataset.create("TOidObjSave");
    dataset.fieldDef(new Field("oid", "Integer", 0));
    dataset.fieldDef(new Field("codigo", "String", 100));
    return dataset;
  }
  
  private void devolverOidActualizados(MapDatos mapaDatos)
    throws BaseException
  {
    // Runs only when sys_refresh_on_save is present and not n, and sys_rollback is not s.
    if (!mapaDatos.containsKey("sys_refresh_on_save")) {
      return;
    }
    if (mapaDatos.getString("sys_refresh_on_save").equals("n")) {
      return;
    }
    if (mapaDatos.containsKey("sys_rollback")) {
      if (mapaDatos.getString("sys_rollback").equals("s")) {
        return;
      }
    }
    IDataSet datasetOidObjActu = getDataSetOidObjActualizados();
    // A code from setRefreshCodObjNeg gives one row with an empty oid; otherwise a set oid gives
    // one row. Failing both, every transaction object gives a row, so saving objects with oids 5
    // and 9 yields (5, "") and (9, "").
    if (this.codObjActu != null)
    {
    	datasetOidObjActu.append();
    	datasetOidObjActu.fieldValue("oid","");
    	datasetOidObjActu.fieldValue("codigo",this.codObjActu);
    }else if (this.oidObjActu == null)
    {
      Iterator iter = this.transaccion.getListaObjetos().iterator();
      while (iter.hasNext())
      {
        IObjetoPersistente objPers = (IObjetoPersistente)iter.next();
        datasetOidObjActu.append();
        datasetOidObjActu.fieldValue("oid", objPers.getOIDInteger());
        datasetOidObjActu.fieldValue("codigo","");
      }
    }
    else
    {
      datasetOidObjActu.append();
      datasetOidObjActu.fieldValue("oid", this.oidObjActu);
      datasetOidObjActu.fieldValue("codigo","");
    }
    writeCliente(datasetOidObjActu);
  }

  protected void afterSave()
		  throws BaseException
  {}
  public void afterExecute(MapDatos mapaDatos)
    throws BaseException
  {
    // Saves only if addTransaccion created a transaction, then reports refreshed oids and calls
    // afterSave. The buffer is published last, so datasets written by devolverOidActualizados or
    // afterSave are included.
    if (this.transaccion != null)
    {
      this.transaccion.save();
      devolverOidActualizados(mapaDatos);
    }
    afterSave();
    if (this.xml != null) {
      this.result.put("XML", this.xml);
    }
  }
  
  public void validarParametros() {}
  
  public Connection getAutoCommitShareConexion()
    throws BaseException
  {
    // The pool key defaults to filePoolBD and is replaced by the login's pool file key when a
    // session with a login exists.
    String keyPoolBD = "filePoolBD";
    if ((getSesion() != null) && (getSesion().getLogin() != null)) {
      keyPoolBD = getSesion().getLogin().getArchXMLPoolBD();
    }
    return servicios.getServPoolBDSegu(keyPoolBD).getPoolBD().getAutoCommitShareConnection();
  }

  // Ejecucion como tarea programada: usa una sesion temporal con el usuario del sistema
  public void execute(JobExecutionContext context)
    throws JobExecutionException
  {
		// Services come from the servlet context held by CargarServicios. When absent, the field
		// keeps any earlier value while the temporary session gets null.
		IServicios servicios = (IServicios)CargarServicios.getServletContext().getAttribute("SYS_SERVICIOS");
		if (servicios != null) {
			setServicios(servicios);
		}
		
		Sesion sesionTemp=new Sesion();
		sesionTemp.setServicios(servicios);
		try
		{
			// Any failure while loading the system user is swallowed, leaving the temporary
			// session without a login.
			Usuario usuario=Usuario.getUsuarioSistema(sesionTemp);
			if (usuario!=null) {
				Login login = new Login();
				login.setUsuario(usuario);
				login.setAplicacion(usuario.getAplicacionDefault());
				login.setLogin(usuario.getLogin());
				login.setPassword(EncriptarCadena.getCadenaEncriptada(usuario.getClave()));
				sesionTemp.setLogin(login);
			}
		}
		catch (Throwable e) {}
		
		this.setMiSesion(sesionTemp);
		MapDatos mapaDatos = null;
		Throwable errorJob = null;
		try
		{
			loguearJob();
			// execute receives a null map here, so code run as a job cannot read request
			// parameters from it.
			execute(mapaDatos);
			try
			{
				// getTransaccion creates a transaction if none exists, so a save and commit happen
				// even when execute queued nothing. A failure rolls back and is kept as the job
				// error.
				if (getTransaccion()!=null) {
					getTransaccion().save();	
				}
				sesionTemp.commitTransaction();
			}
			catch (Throwable e) 
			{
				e.printStackTrace();
				errorJob = e;
				try
				{
					sesionTemp.rollBackTransaction();
				}
				catch (Throwable e1) 
				{
				}
			}
			try
			{
				// The connection is released whether or not the commit succeeded, and errors while
				// releasing are ignored.
				sesionTemp.FreeConnection();
			}
			catch (Throwable e)
			{
			}
			sesionTemp=null;
		}
		catch (Throwable e)
		{
			// Failures from logging or from execute skip the save and go straight to rollback and
			// release.
			e.printStackTrace();
			errorJob = e;
			try
			{
				sesionTemp.rollBackTransaction();
				sesionTemp.FreeConnection();
			}
			catch (Throwable e1) 
			{
			}
			sesionTemp=null;
		}
		// A recorded error reaches the scheduler as a JobExecutionException holding only the
		// error's text.
		if (errorJob != null) {
			throw new JobExecutionException(errorJob.toString());
		}
  }
  
  private void loguearJob()
	throws BaseException
  {
	if (getSesion()!=null)
	{
		  	  // Logs the job run under the subclass's simple name together with the current
		  	  // session.
		  	  Logger.loguearEjecutarJobProd(
					this.getClass().getSimpleName(),
					null,
					getSesion());			  
	}
  }
}
