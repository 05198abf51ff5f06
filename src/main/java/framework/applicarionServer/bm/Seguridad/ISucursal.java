/*
 * Contract for a branch exposing its integer OID, code and description.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.request.bl.Utils.BaseException;

public interface ISucursal {
	public Integer getOIDInteger();
	public String getCodigo() throws BaseException;
	public String getDescripcion() throws BaseException;
}
