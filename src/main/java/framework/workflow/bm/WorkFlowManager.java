package framework.workflow.bm;

import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

import java.util.Iterator;
import java.util.List;

public class WorkFlowManager {
	
	private ISesion sesion;
	
    /**
     * The session given here is the one every lookup and new case uses.
     */
    public WorkFlowManager(ISesion aSesion) throws BaseException {
    	this.sesion = aSesion;
    }
    
    public ISesion getSesion() throws BaseException {
		return this.sesion;
	}
    
	/**
	 * @param tipoEventoWF   
	 * @param nombreNickName
	 * @param objNeg
	 * @throws BaseException
	 */
	public void disparaEvento(String tipoEventoWF, String nombreNickName , IObjetoPersistente objNeg) throws BaseException
	{
		// Only "NUEVO" is handled, and the match is case-sensitive; any other type does nothing. A
		// null type throws NullPointerException.
		if (tipoEventoWF.equals("NUEVO"))
		{
			// -> Nuevo 
			dispararEventoNuevo(nombreNickName, objNeg);
		}
	}
	
	private void dispararEventoNuevo(String nombreNickName, IObjetoPersistente objPer) throws BaseException
	{
		//Obtiene los Estados de inicio habilitados en el sistema
		List estadosIniciales = EstadoTemplate.getEstadosInicialesActivos(TipoCargaEstadoWF.EVENTO_OBJ_NEG, "NUEVO" , nombreNickName, this.getSesion());
		
		//Recorre los resultados para validar si se genera caso
		Iterator iterEstadosIniciales = estadosIniciales.iterator();
		while (iterEstadosIniciales.hasNext()){
			EstadoTemplate estado = (EstadoTemplate) iterEstadosIniciales.next();
			//Verifica que sea estado inicial
			if (estado.esEstadoInicial())
			{
				generarNuevoCaso(estado);
			}
		}		
	}
	
	private void generarNuevoCaso(EstadoTemplate estado) throws BaseException
	{
		// ->Genera el caso en el WF
		CaseWF caseWF = this.generarNuevoCase(estado.getTemplate());
		// The case is saved at once. A failure throws and leaves later states without a case.
		caseWF.save();
	}

	private void verificarTarea(TareaTemplateWF tareaTemplateWF) throws BaseException
	{
		// The value is read and discarded. A null generarCaso throws NullPointerException.
		tareaTemplateWF.isGenerarCaso().booleanValue();
	}
	
	

	/**
	 * Generate a new master Case with all needed params.
	 * 
	 * @param template
	 * @throws BaseException
	 * @return
	 */
	public CaseWF generarNuevoCase(TemplateWorkFlow template) throws BaseException {
		// --- Create a new Caso
		CaseWF caseWF =(CaseWF) CaseWF.getNew(CaseWF.NICKNAME, this.getSesion());
		// ---
		caseWF.setTemplate(template);
		// A new case starts open and active with both counters at zero; it is not saved here, and
		// the caller must call save.
		caseWF.setAbierto(new Boolean(true));
		caseWF.setActivo(new Boolean(true));
		// ---
		caseWF.setNro_int_actividad(new Integer(0));
		caseWF.setNro_int_work_item(new Integer(0));
		return caseWF;
	}

	
}
