/*
 * Reads the SERVICIO_CIP parameter through the held services and, when it names a class, loads
 * that class by reflection, creates it with its no-argument constructor and calls its start
 * method. setServicios must run before load, because load reads the parameter through
 * getServicios.
 */
package framework.cip.bm;

import framework.applicarionServer.bl.Servicios.IServicios;
import framework.request.bl.Utils.BaseException;

public class ServicioCIP implements IServicioCIP {

	private IServicios servicios;			

	public void load() throws BaseException
	{
		String claseServCIP = this.getServicios().getValueParameter("SERVICIO_CIP");		
		// A missing or empty parameter means there is nothing to start, so load returns without
		// doing anything.
		if(claseServCIP == null){
			return;
		}
		if(claseServCIP.equals("")){
			return;
		}
		Class classServCIP = null;
		IStartServCIP startServCIP = null;
		try {
			classServCIP = Class.forName(claseServCIP);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		try {
			// The class must have a public no-argument constructor and implement IStartServCIP for
			// this cast to succeed.
			startServCIP = (IStartServCIP) classServCIP.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		startServCIP.start();
	}
	
	public void setServicios(IServicios aServicios) throws BaseException{
		this.servicios = aServicios;	
	}
	
	public IServicios getServicios() throws BaseException{
		return servicios;
	}
}
