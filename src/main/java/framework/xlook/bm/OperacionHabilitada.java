package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBOperacionHabilitada;

/**
 *         Guarda las operaciones habilitadas por perfil funcional sobre un
 *         objeto XLook para una aplicación dada.
 */
public class OperacionHabilitada extends ObjetoLogico {
	/**
	 * PROPERTIES CONSTANTS
	 */
	public static String NICKNAME = "xl.OperacionHabilitada";

	/**
	 * ATRIBUTOS
	 */
	private PerfilFuncional perfil_funcional;
	/**
	 * A stored record means the operation is enabled for that profile and application. Disabling
	 * deletes the record instead of flagging it.
	 */
	private OperacionXLook operacion;

	private Aplicacion aplicacion;

	/**
	 * CONSTRUCTORES
	 */
	public OperacionHabilitada() {
	}

	/**
	 * PROPIETARIOS DEL OBJETO DE NEGOCIO
	 */

	/** Propietario perfil_funcional
	 * @return
	 * @throws BaseException
	 */
	public PerfilFuncional getPerfil_funcional() throws BaseException {
		supportRefresh();
		return perfil_funcional;
	}
	/** Propietario perfil_funcional
	 * @param aPerfil_funcional
	 */
	public void setPerfil_funcional(PerfilFuncional aPerfil_funcional) {
		perfil_funcional = aPerfil_funcional;
	}
	/** Propeitario aplicacion
	 * @return
	 * @throws BaseException
	 */
	public Aplicacion getAplicacion() throws BaseException {
		supportRefresh();
		return aplicacion;
	}
	/** Propeitario aplicacion
	 * @param aAplicacion
	 */
	public void setAplicacion(Aplicacion aAplicacion) {
		aplicacion = aAplicacion;
	}

	/** Propietario operacion
	 * @return
	 * @throws BaseException
	 */
	public OperacionXLook getOperacion() throws BaseException {
		supportRefresh();
		return operacion;
	}
	/** Propietario operacion
	 * @param aOperacion
	 */
	public void setOperacion(OperacionXLook aOperacion) {
		operacion = aOperacion;
	}
	/**
	 * Implements Object Implements ObjetoLogico
	 */
	public String getNickName() {
		return NICKNAME;
	}
	/**
	 * Métodos de negocio
	 */
	public static OperacionHabilitada findByOid(Integer oid, ISesion aSesion)
		throws BaseException {
		return (OperacionHabilitada) ObjetoLogico.getObjectByOid(
			NICKNAME,
			oid,
			aSesion);
	}
	public static OperacionHabilitada findByCodigo(String codigo, ISesion aSesion)
		throws BaseException {
		return (OperacionHabilitada) ObjetoLogico.getObjectByCodigo(
			NICKNAME,
			codigo,
			aSesion);
	}
	public void beforeSave() throws BaseException {
		// Only the profile and the operation are validated; aplicacion may be null.
		Validar.noNulo(perfil_funcional, "Debe ingresar el Perfil Funcional");
		Validar.noNulo(operacion, "Debe ingresar la Operación");
		}
	public Boolean isActivo() throws BaseException {
		// isActivo, getCodigo and getDescripcion always return null because this object has no
		// such fields.
		return null;
	}
	public String getCodigo() throws BaseException {
		return null;
	}
	public String getDescripcion() throws BaseException {
		return null;
	}
	/* 
	 * @param aplicacion
	 * @param perfilFuncional
	 * @param operacionXLook
	 * @return
	 * @throws BaseException
	 */
	public static OperacionHabilitada getOperacionHabilitada(Aplicacion aplicacion, PerfilFuncional perfilFuncional, OperacionXLook operacionXLook, ISesion aSesion) throws BaseException{
		return DBOperacionHabilitada.getOperacionHabilitada(aplicacion, perfilFuncional, operacionXLook,aSesion);
	}
	public static OperacionHabilitada setOperacionHabilitada(Aplicacion aplicacion, PerfilFuncional perfilFuncional, OperacionXLook operXLook, boolean habilitado, ISesion aSesion) throws BaseException{
		// If a record exists and habilitado is false, it is deleted. If no record exists and
		// habilitado is true, one is created. In every other case nothing changes.
		OperacionHabilitada operHab = getOperacionHabilitada(aplicacion, perfilFuncional, operXLook,aSesion);
		if (operHab != null){
            // Si no esta habilitado debe dar de baja el registro
			if (!habilitado){
			  operHab.delete();
			}
		} else {
		  if (habilitado){
		  	// Si no lo encuentra existente y esta habilitado debe crearlo
			operHab = (OperacionHabilitada)OperacionHabilitada.getNew(NICKNAME,aSesion);
			operHab.setAplicacion(aplicacion);
			operHab.setPerfil_funcional(perfilFuncional);
			operHab.setOperacion(operXLook);
		  }
		}
		// Returns the record that was found (even when it was just deleted), the new unsaved
		// record, or null when neither applies.
		return operHab;
	}

}
