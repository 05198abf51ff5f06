/*
 * Declares a component that is handed an IServicios through setServicios and is then started by
 * calling load.
 */
package framework.cip.bm;

import framework.applicarionServer.bl.Servicios.IServicios;
import framework.request.bl.Utils.BaseException;

public interface IServicioCIP 
{
	public void load() throws BaseException;
	public void setServicios(IServicios aServicios) throws BaseException;
	public IServicios getServicios() throws BaseException;			
}
