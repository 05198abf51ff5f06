package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.xlook.op.IMotorInternoXLook;

import java.util.Iterator;

/**
 * Clase que genera el resultset de una vista
 */

public class MotorInternoVista implements IMotorInternoXLook {
	/**
	 * Must be set through setObjetoXLook before either query method is called.
	 */
	ObjetoXLook objetoXLook;

	public MotorInternoVista() {
		objetoXLook = null;
	}

	/**
	 * @param xlook
	 */
	public void setObjetoXLook(ObjetoXLook xlook) {
		objetoXLook = xlook;
	}

	/**
	 * Prepara el objeto xlook para obtener la consulta
	 * @throws BaseException 
	 */
	public IConsultaObjXLookPreparada prepararConsulta() throws BaseException {
		try {
			// Obtiene el select de la vista
			Select select = objetoXLook.getVista().getSelect();
			return select.prepararConsulta();
		} catch (Exception e) {
			// Every failure is wrapped in ExceptionValidation with the original message appended.
			throw new ExceptionValidation(null, "Error al crear tabla interna " + e.getMessage());
		}
	}
	
	/**
	 * Arma la consulta completa y la transforma en un resultset. Además
	 * cuelga el resultset a la tabla
	 * @throws BaseException 
	 * 
	 */
	public int generarConsultaEnTabla(TablaXLook tablaXLook) throws BaseException {

		try {
			// Obtiene el select de la vista
			Select select = objetoXLook.getVista().getSelect();
			// Obtiene los filtros de usuario aplicados a la consulta
			StringBuffer condAdicWhere = new StringBuffer(Select.getFiltrosUsuario(objetoXLook.getListaFiltrosUsuario()));
			// Agrega las condiciones activas del filtro de vista elegido
			if (objetoXLook.getFiltroVista() != null) {
				// User filters come first, and the active conditions of the view filter are
				// appended after them, joined by " and ".
				Iterator iterCond = objetoXLook.getFiltroVista().getCondicionesFiltroVista().iterator();
				while (iterCond.hasNext()) {
					CondFiltroVista condFiltroVista = (CondFiltroVista) iterCond.next();
					// Only an explicit FALSE skips a condition; a null isActivo keeps it.
					if (Boolean.FALSE.equals(condFiltroVista.isActivo()))
						continue;
					if (condAdicWhere.length() > 0)
						condAdicWhere.append(" and ");
					// Each condition is parenthesised so an "or" inside it cannot bind with the
					// surrounding "and"s. For example, user filter "a=1" plus condition "b=2 or
					// c=3" gives "a=1 and (b=2 or c=3)".
					condAdicWhere.append("(" + condFiltroVista.getCondicion() + ")");
				}
			}
			int cantReg = select.generarConsultaEnTabla(condAdicWhere,tablaXLook);
			return cantReg;
		} catch (Exception e) {
			throw new ExceptionValidation(null, "Error al crear tabla interna " + e.getMessage());
		}
	}

	/**
	 * @throws BaseException
	 * @return
	 */

	private String getFiltrosUsuario() throws BaseException {
		// Joins the SQL of each user filter with " and "; an empty list yields "".
		StringBuffer condFiltrosUsuario = new StringBuffer();
		ListaFiltrosCampoUsuario listaFiltrosCampoUsuario = objetoXLook.getListaFiltrosUsuario();
		int cant = listaFiltrosCampoUsuario .getCantFiltros();
		for (int i = 0; i < cant;i++){
			 FiltroCampoUsuario filtroCampoUsuario = listaFiltrosCampoUsuario.getFiltroCampoUsuario(i);
			 if (condFiltrosUsuario.length()>0)
			 	condFiltrosUsuario.append(" and ");
			 condFiltrosUsuario.append(filtroCampoUsuario.getSQLFiltroCampo());
		}
		return condFiltrosUsuario.toString();
	}
}
