package framework.xlook.op;

import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.IConsultaObjXLookPreparada;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.TablaXLook;

public interface IMotorInternoXLook {

	/**
	 * El motor ejecuta la consulta y deja los resultados en la tabla indicada.
	 */
	public int generarConsultaEnTabla( TablaXLook nombResultado ) throws BaseException;

	/**
	 * Devuelve un objeto con la consulta preparada.
	 * 
	 * @throws BaseException
	 */
	public IConsultaObjXLookPreparada prepararConsulta() throws BaseException;

	/**
	 * The engine's query runs against this object; set it before calling generarConsultaEnTabla or
	 * prepararConsulta.
	 */
	public void setObjetoXLook(ObjetoXLook obj);
}
