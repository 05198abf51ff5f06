package framework.applicarionServer.bm.Parametros;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Parametros.DBValorParametro;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.Date;
import java.util.List;

/** Clase que permite definir valores por usuario y por sucursal
 * para un determinado tipo de parámetro.
 * Cada valor tiene un parámetro definido.
 * Los valores pueden ser de tipo entero, decimal, cadena o fecha.
 */
public class ValorParametro extends ObjetoLogico {

	
	/**
	 * A new value applies by default to every branch and every user (0 in both fields).
	 */
	protected void onNew()throws BaseException{
		super.onNew();
		setOidSucursal(0);
		setOidUsuario(0);
	}

	
	public static String NICKNAME = "sn.ValorParametro";

	private Parametro parametro;

	private Integer valorEntero;

	private String valorCadena;

	private Date valorFecha;

	private Integer oidObjNeg;

	private Double valorDecimal;

	private Boolean isActivo;

	/**
	 * Kept as primitive int, so 0, not null, stands for "any".
	 */
	private int oidSucursal;

	private int oidUsuario;

	
	/**
	 * Devuelve el valor de un parámetro por una cadena.
	 * @return String
	 */
	public String getValorCadena() {
		return valorCadena;
	}
	/**
	 * Devuelve el valor de un parámetro por un número entero.
	 * @return Integer
	 */
	public Integer getValorEntero() {
		return valorEntero;
	}
	/**
	 * Devuelve el OID del objeto de negocios.
	 * @return Integer
	 */
	public Integer getOidObjNeg() {
		return oidObjNeg;
	}
	/**
	 * Devuelve el valor de un parámetro por una fecha.
	 * @return Date
	 */
	public Date getValorFecha() {
		return valorFecha;
	}
	
	/**
	 * @return Returns the oidSucursal.
	 */
	public int getOidSucursal() throws BaseException{
	    supportRefresh();
		return oidSucursal;
	}
	/**
	 * @param oidSucursal The oidSucursal to set.
	 */
	public void setOidSucursal(int oidSucursal) {
		this.oidSucursal = oidSucursal;
	}
	/**
	 * @return Returns the oidUsuario.
	 */
	public int getOidUsuario() throws BaseException{
	    supportRefresh();
		return oidUsuario;
	}
	/**
	 * @param oidUsuario The oidUsuario to set.
	 */
	public void setOidUsuario(int oidUsuario) {
		this.oidUsuario = oidUsuario;
	}
	/**
	 * Devuelve un parámetro.
	 * @return Parametro
	 * @exception BaseException
	 */
	public Parametro getParametro() throws BaseException {
		supportRefresh();
		return parametro;
	}
	/**
	 * Devuelve el valor de un parámetro por un número de coma flotante.
	 * @return Double
	 */
	public Double getValorDecimal() {
		return valorDecimal;
	}
	
	/**
	 * @param aParametro The parametro to set.
	 */
	public void setParametro(Parametro aParametro) {
		parametro = aParametro;
	}
	
	/**
	 * @param valorCadena The valorCadena to set.
	 */
	public void setValorCadena(String valorCadena) {
		this.valorCadena = valorCadena;
	}
	/**
	 * @param valorEntero The valorEntero to set.
	 */
	public void setValorEntero(Integer valorEntero) {
		this.valorEntero = valorEntero;
	}
	/**
	 * @param oidObjNeg The oidObjNeg to set.
	 */
	public void setOidObjNeg(Integer oidObjNeg) {
		this.oidObjNeg = oidObjNeg;
	}
	/**
	 * @param valorFecha The valorFecha to set.
	 */
	public void setValorFecha(Date valorFecha) {
		this.valorFecha = valorFecha;
	}
	/**
	 * @param valorDecimal The valorDecimal to set.
	 */
	public void setValorDecimal(Double valorDecimal) {
		this.valorDecimal = valorDecimal;
	}
	/**
	 * Case-insensitive: "S", "si" or "SI" give true and anything else gives false. A null
	 * valorCadena throws NullPointerException.
	 */
	public boolean getBoolean(){
		if(getValorCadena().toUpperCase().equals("S") || getValorCadena().toUpperCase().equals("SI") ){
			return true;
		}else{
			return false;
		}
		
	}

	/**
	 * Devuelve un boolean para determinar si está activo el ValorParametro.
	 * @return Boolean
	 */
	public Boolean isActivo() {
		return isActivo;
	}

	/**
	 * Actualiza el estado de activación.
	 */
	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo = isActivo;
	}

	/**
	 * Devuelve el nickname del ValorParametro.
	 * @return String
	 */
	public String getNickName() {
		return NICKNAME;
	}

	/**
	 * Devuelve un ValorParametro de una sesión y un objeto correspondiente al objid del objeto persistido
	 * en la base de datos. En caso de que no lo encuentre devuelve un objeto <b>null</b>.
	 * @param oid Id del ValorParametro que se desea recuperar.
     * @param aSesion Sesión actual.
	 * @return ValorParametro
     * @throws BaseException
	 */
	public static ValorParametro findByOid(Integer oid, ISesion aSesion)
			throws BaseException {
		return (ValorParametro) getObjectByOid(NICKNAME, oid, aSesion);
	}

	/**
	 * Devuelve un ValorParametro de una sesión y un objeto correspondiente al código usado para 
	 * su identificación en la base de datos. En caso de que no lo 
	 * encuentre devuelve un objeto <b>null</b>.
	 * @param codigo Codigo del ValorParametro que se desea recuperar.
     * @param aSesion Sesión actual.
	 * @return ValorParametro
     * @throws BaseException
	 */
	public static ValorParametro findByCodigo(String codigo, ISesion aSesion)
			throws BaseException {
		return (ValorParametro) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	/**
	 * Método que se invoca antes de guardar.
	 * Valida que se seleccione un parametro.
     * @throws BaseException
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(parametro, "Debe ingresar un parámetro");
	}

	/**
	 * Método abstracto que no se usa para esta entidad
	 * @return String
	 */
	public String getDescripcion(){
	  return "";
	}

	/**
	 * Método abstracto que no se usa para esta entidad
	 * @return String
	 */
	public String getCodigo(){
		return "";
	}

	/**
	 * Devuelve un valor de parámetro de acuerdo al parámetro pasado como argumento
     * especificando además un usuario y una sucursal respecto a la sesión actual.
	 * @param aParametro Parámetro usado para la búsqueda del valor de parámetro.
     * @param aSesion Sesión actual.
	 * @return ValorParametro
	 * @exception BaseException
	 */
	public static ValorParametro findByParametro(Parametro aParametro, ISesion aSesion)
			throws BaseException {
		
		// Without a login only the general lookup at the end is used.
		if (aSesion.getLogin() != null){
			Integer oidUsuario = aSesion.getLogin().getUsuario().getOIDInteger();
			// -1 stands for a login with no branch.
			Integer oidSucursal = new Integer(-1);
			if(aSesion.getLogin().getOidSucursal() != null){
				oidSucursal = aSesion.getLogin().getOidSucursal();
			}
			ValorParametro valParam = null;
			// Most specific first: user and branch, then user for any branch, then any user for
			// the branch, then the general value.
			valParam = getByParamUsuSuc(aParametro, oidUsuario, oidSucursal,
								aSesion);
			if(valParam != null) return valParam;
			valParam = getByParamUsuSuc(aParametro, oidUsuario, new Integer(0),
					aSesion);
			if(valParam != null) return valParam;
			valParam = getByParamUsuSuc(aParametro, 0, oidSucursal,
					aSesion);
			if(valParam != null) return valParam;
		}

		return DBValorParametro.getByParametro(aParametro, aSesion);
	}
	
	/**
	 * Devuelve un valor de parámetro de acuerdo a su código de parámetro.
	 * @param codigoParam Código del parámetro usado para la búsqueda del valor de parámetro.
     * @param aSesion Sesión actual.
	 * @return ValorParametro
	 * @exception BaseException
	 */
	public static ValorParametro findByCodigoParametro(String codigoParam, ISesion aSesion)
			throws BaseException {		
		// Unlike findByParametro, this never returns null; an unknown code or a missing value both
		// raise ExceptionValidation.
		Parametro parametro = Parametro.findByCodigo(codigoParam, aSesion);
		if (parametro == null)
			throw new ExceptionValidation(null, "Código de parámetro " + codigoParam + " desconocido");
		
		ValorParametro valParam = findByParametro(parametro, aSesion);
		// The message includes the classification path so the missing value can be found and
		// loaded.
		if (valParam == null)
			throw new ExceptionValidation(null, "Falta cargar el valor del parámetro (" + 
					parametro.getCodigo() + ") " + parametro.getDescripcion() + 
					" Ubicado en:" + parametro.getPath());
		
		return valParam;
	}


	/**
	 * Devuelve todos los valores de parámetros de tipo Entero.
	 * @param aSesion Sesión actual.
	 * @return List
	 * @exception BaseException
	 */
	public static List getByParamsEntUsuSuc(ISesion aSesion) throws BaseException {
		return DBValorParametro.getByParamsEntUsuSuc(aSesion);
	}
	
	/**
	 * Devuelve todos los valores de parámetros de tipo Cadena.
	 * @param aSesion Sesión actual.
	 * @return List
	 * @exception BaseException
	 */
	public static List getByParamsCadUsuSuc(ISesion aSesion) throws BaseException {
		return DBValorParametro.getByParamsCadUsuSuc(aSesion);
	}
	
	/**
	 * Devuelve todos los valores de parámetros de tipo Decimal.
	 * @param aSesion Sesión actual.
	 * @return List
	 * @exception BaseException
	 */
	public static List getByParamsDecUsuSuc(ISesion aSesion) throws BaseException {
		return DBValorParametro.getByParamsDecUsuSuc(aSesion);
	}
	
	/**
	 * Devuelve todos los valores de parámetros de tipo Objeto.
	 * @param aSesion Sesión actual.
	 * @return List
	 * @exception BaseException
	 */
	public static List getByParamsObjUsuSuc(ISesion aSesion) throws BaseException {
		return DBValorParametro.getByParamsObjUsuSuc(aSesion);
	}
	
	/**
	 * Devuelve un valor de parámetro dado un parámetro, un usuario y una sucursal
     * en caso de no existir ninguno se devuelve <b>null</b>.
	 * @param parametro Parámetro que se desea recuperar.
	 * @param oidUsuario OID del usuario.
	 * @param oidSucursal OID de la sucursal.
	 * @return ValorParametro
	 * @exception BaseException
	 */
	public static ValorParametro getByParamUsuSuc(Parametro parametro, Integer oidUsuario, Integer oidSucursal, 
			ISesion aSesion) throws BaseException {
		return DBValorParametro.getByParamUsuSuc(parametro, oidUsuario, oidSucursal, aSesion);
	}
	
}
