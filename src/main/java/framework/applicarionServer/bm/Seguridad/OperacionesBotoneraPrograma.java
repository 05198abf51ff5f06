/*
 * Builds a fixed catalog of twelve button-bar operations when constructed and looks them up by
 * code. The constructor fills a list with OperBotoneraPrograma pairs built from that class's
 * static code and label accessors. buscarOper scans the list in insertion order and returns the
 * first exact code match.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.request.bl.Utils.BaseException;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class OperacionesBotoneraPrograma {
	
	/**
	 * Each instance gets its own list, and getListaOperaciones hands out this same object, so any
	 * change a caller makes to it affects later searches on this instance.
	 */
	List listaOperaciones=new Vector();
	
	/**
	 * Insertion order is the order callers see from getListaOperaciones: NUEVO first, rechazar
	 * last.
	 */
	public OperacionesBotoneraPrograma(){
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getNuevo(),OperBotoneraPrograma.getDescripcionNuevo()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getBuscar(),OperBotoneraPrograma.getDescripcionBuscar()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getModificar(),OperBotoneraPrograma.getDescripcionModificar()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getEjecutar(),OperBotoneraPrograma.getDescripcionEjecutar()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getEliminar(),OperBotoneraPrograma.getDescripcionEliminar()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getRehabilitar(),OperBotoneraPrograma.getDescripcionRehabilitar()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getNavegar(),OperBotoneraPrograma.getDescripcionNavegar()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getImprimir(),OperBotoneraPrograma.getDescripcionImprimir()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getAyuda(),OperBotoneraPrograma.getDescripcionAyuda()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getCodigoAnularAsiMan(),OperBotoneraPrograma.getDescAnularAsiMan()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getAutorizar(),OperBotoneraPrograma.getDescAutorizar()));
		listaOperaciones.add(new OperBotoneraPrograma(OperBotoneraPrograma.getRechazar(),OperBotoneraPrograma.getDescRechazar()));

	}
	/**
	 * Linear scan that stops at the first exact match. For example, "MODIF" stops at the third
	 * entry. A lowercase "modif" or a null oper matches nothing and yields null.
	 */
	public OperBotoneraPrograma buscarOper(String oper)throws BaseException{
		OperBotoneraPrograma operacion=null;
		
		Iterator iterOperaciones=this.getListaOperaciones().iterator();
		boolean encontrado=false;
		while (iterOperaciones.hasNext() && !encontrado){
			operacion=(OperBotoneraPrograma)iterOperaciones.next();
			if (operacion.getCodigo().equals(oper)){
				encontrado=true;
			}
		}
		// The flag is needed because, when nothing matches, operacion still holds the last element
		// visited.
		return encontrado ? operacion : null;
	}

	/**
	 * Declares BaseException although it only returns the field.
	 */
	public List getListaOperaciones() throws BaseException {
		return listaOperaciones;
	}
}
