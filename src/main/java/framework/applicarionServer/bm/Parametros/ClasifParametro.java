package framework.applicarionServer.bm.Parametros;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Parametros.DBClasifParametro;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.List;

/** 
 * Clase que permite clasificar tipos de parámetros.
 * La clasificación se realiza como una lista de tipo padre-hijo.
 */
public class ClasifParametro extends ObjetoLogico {

	/**
	 * The key this type is registered and looked up under in getObjectByOid and getObjectByCodigo.
	 */
	public static String 	NICKNAME = "sn.ClasifParametro";
	/**
	 * Rebuilt from scratch on every getPath() call, so it never carries over an older path.
	 */
	private StringBuffer pathCompleto = null;

	private Integer	oidRelacion;
	private String	descripcion;
	private Integer oidRelacionPadre; 
	private Parametro parametro;
	private Boolean isActivo;
	private Integer  secu; 
	

	/**
	 * @param aSecu The secu to set.
	 */
	public void setSecu(Integer aSecu) {
		secu = aSecu;
	}
	/**
	 * @return Returns the secu.
	 */
	public Integer getSecu() {
		return secu;
	}
	/**
	 * @param aOidRelacion The oidRelacion to set.
	 */
	public void setOidRelacion(Integer aOidRelacion) {
		oidRelacion = aOidRelacion;
	}
	/**
	 * @return Returns the oidRelacion.
	 */
	public Integer getOidRelacion() {
		return oidRelacion;
	}
	/**
	 * @param aDescripcion The descripcion to set.
	 */
	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}
	/**
	 * @return Returns the descripcion.
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param aOidRelacionPadre The oidRelacionPadre to set.
	 */
	public void setOidRelacionPadre(Integer aOidRelacionPadre) {
		oidRelacionPadre = aOidRelacionPadre;
	}
	/**
	 * @return Returns the oidRelacionPadre.
	 */
	public Integer getOidRelacionPadre() {
		return oidRelacionPadre;
	}
	/**
	 * @param aParametro The parametro to set.
	 */
	public void setParametro(Parametro aParametro) {
		parametro = aParametro;
	}
	/**
	 * @return Returns the parametro.
	 */
	public Parametro getParametro() {
		return parametro;
	}
	

	public Boolean isActivo() throws BaseException {
		return isActivo;
	}
	
	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo = isActivo;
	}


	public String getNickName() {
		return NICKNAME;
	}

	/**
	* Devuelve un 'ClasifParametro' dado un 'oid'
	* en caso de no existir ninguno se devuelve <b>null</b>.
	* @param   oid     Id del ClasifParametro que se desea recuperar.
	* @return ClasifParametro
	* @exception BaseException
	*/
	public static ClasifParametro findByOid(Integer oid , ISesion aSesion) throws BaseException {
	 return (ClasifParametro)getObjectByOid(NICKNAME,oid,aSesion);
	}

	/**
	* Devuelve un 'ClasifParametro' dado un 'codigo'
	* en caso de no existir ninguno se devuelve <b>null</b>.
	* @param   codigo Codigo del ClasifParametro que se desea recuperar.
	* @return ClasifParametro
	* @exception BaseException
	*/
	public static ClasifParametro findByCodigo(String codigo , ISesion aSesion) throws BaseException {
	 return (ClasifParametro)getObjectByCodigo(NICKNAME,codigo,aSesion);
	}

	/**
	* Metodo que se invoca antes de guardar.
	* Valida la descripcion.
	* @exception BaseException
	*/
	public void beforeSave() throws BaseException {
		// Only the description is required; the message mentions a code although the check is on
		// descripcion.
		Validar.noNulo(descripcion , "Debe ingresar el código");
	}

	/**
	* Método abstracto que no se usa para esta entidad
	* @return String
	*/
	public String getCodigo(){
		// Always "", so findByCodigo has no real code to match for this type.
		return "";
	}

	/**
	* Devuelve una lista de todos los clasificadores de parámetro.
	* @return List
	* @exception BaseException
	*/
	public static List getClasificadores(ISesion aSesion) throws BaseException {
		return DBClasifParametro.getClasificadores(aSesion);
	}

	/**
	* Devuelve un 'ClasifParametro' dado un Parametro
	* en caso de no existir ninguno se devuelve <b>null</b>.
	* @param   parametro Parametro cuyo ClasifParametro se desea recuperar.
	* @return ClasifParametro
	* @exception BaseException
	*/
	public static ClasifParametro getClasifParametro(Parametro parametro , ISesion aSesion) throws BaseException {
		return DBClasifParametro.getClasifParametro(parametro , aSesion);
	}

	/**
	* Devuelve un 'ClasifParametro' dado un OID
	* en caso de no existir ninguno se devuelve <b>null</b>.
	* @param   oidRelacion OID del ClasiParametro que se desea recuperar.
	* @return ClasifParametro
	* @exception BaseException
	*/
	public static ClasifParametro getClasifParametro(Integer oidRelacion, ISesion aSesion) throws BaseException {
		return DBClasifParametro.getClasifParametro(oidRelacion , aSesion);
	}

	/**
	* Devuelve un 'ClasifParametro' padre.
	* @return ClasifParametro
	* @exception BaseException
	*/
	public ClasifParametro getClasificadorPadre() throws BaseException {
		// A null parent OID is passed straight to the lookup; armarPath stops when this returns
		// null.
		return getClasifParametro(getOidRelacionPadre() , getSesion());
	}

	/**
	* Devuelve el 'path' completo que permite ubicar al clasificador.
	* @return String
	* @exception BaseException
	*/
	public String getPath() throws BaseException {
        // Example: a "Ventas" node under "General" yields "/General/Ventas".
        pathCompleto = new StringBuffer("");
        armarPath(this , pathCompleto);
        return pathCompleto.toString();
	}

	/**
	 * Works up from the node to the root, inserting each description at the front so the root ends
	 * up first. A cycle in the parent links would never end.
	 */
	private void armarPath(ClasifParametro clasif, StringBuffer path) throws BaseException {
		path.insert(0, "/" + clasif.getDescripcion());
		ClasifParametro clasif1 = clasif.getClasificadorPadre();
		if(clasif1 == null) {			
			return;
		}
		armarPath(clasif1, path);
	}
}
