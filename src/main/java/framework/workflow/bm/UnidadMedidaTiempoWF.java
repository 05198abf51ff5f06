package framework.workflow.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

/**
 * Este es el obj de la clase UnidadMedidaTiempoWF
 *
 * */
public class UnidadMedidaTiempoWF extends ObjetoLogico {
	
	/**
	 * Key the persistence layer uses for this class in the find methods.
	 */
	public static String NICKNAME = "wf.UnidadMedidaTiempoWF";
	private String codigo;
	private String descripcion;
	private Boolean activo;
	
	/**
	 * Get el codigo
	 * @return codigo
	 * @throws BaseException
	 */
	public String getCodigo() throws BaseException {
		// supportRefresh lets a proxy from findByOidProxy load its fields before the value is
		// returned.
		this.supportRefresh();
		return this.codigo;
	}

	/**
	 * Set el codigo
	 * @param aCodigo
	 */
	public void setCodigo(String aCodigo) {
		this.codigo = aCodigo;
	}
	
	/**
	 * Get la descripcion
	 * @return descripcion
	 * @throws BaseException
	 */
	public String getDescripcion() throws BaseException {
		this.supportRefresh();
		return this.descripcion;
	}

	/**
	 * Set la descripcion
	 * @param ADescripcion
	 */
	public void setDescripcion(String ADescripcion) {
		this.descripcion = ADescripcion;
	}

	/**
	 * Get el activo
	 * @return activo
	 * @throws BaseException
	 */
	public Boolean isActivo() throws BaseException {
		this.supportRefresh();
		return this.activo;
	}

	/**
	 * Set el activo
	 * @param AActivo
	 */
	public void setActivo(Boolean AActivo) {
		this.activo = AActivo;
	}

	

	public String getNickName(){
		return NICKNAME;
	}
	
	
	/**
	 * Perform the "Find By OID" using specific this business object parameters.
	 * @param oid El OID del objeto
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static UnidadMedidaTiempoWF findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (UnidadMedidaTiempoWF)getObjectByOid(NICKNAME, oid, aSesion);
	}
	/**
	 * Perform the "Find By OID Proxy" using specific this business object parameters.
	 * @param oid El OID del objeto
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static UnidadMedidaTiempoWF findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (UnidadMedidaTiempoWF)getObjectByOidProxy(NICKNAME, oid, aSesion);
	}
	
	/**
	 * Perform the "Find By Codigo" using specific this business object parameters.
	 * @param codigo The code which will be used for finding the object.
	 * @throws BaseException
	 * @return  Optional object if found
	*/
	public static UnidadMedidaTiempoWF findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return  (UnidadMedidaTiempoWF)getObjectByCodigo(NICKNAME, codigo, aSesion);
	}
	
	
	/**
	* Callback executed before the object has been saved.
	* <br>Expected implementation usages: data validation; complex business logic that needs the object to be created in database; etc.
	* @throws .BaseException All business exceptions are user-friendly ones.
	*/
	public void beforeSave() throws BaseException {
		// Both codigo and descripcion must be set before saving; activo may be left null.
		Validar.noNulo(this.codigo, "Debe ingresar el código");
		Validar.noNulo(this.descripcion, "Debe ingresar la Descripción");
	}
}
