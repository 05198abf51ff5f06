/*
 * Contract for a company exposing its integer OID, code and legal name.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.request.bl.Utils.BaseException;

public interface IEmpresa {
	public Integer getOIDInteger();
	public String getCodigo() throws BaseException;
	public String getRazon_social() throws BaseException;
}
