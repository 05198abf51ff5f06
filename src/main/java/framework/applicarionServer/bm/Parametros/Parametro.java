package framework.applicarionServer.bm.Parametros;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

/**
 * Clase que permite crear Parámetros.
 * Cada parámetro tiene un código y una clasificación o path.
 * Tiene definida una descripción abreviada, un
 * comportamiento y un objeto asociado.
 */
public class Parametro extends ObjetoLogico {

	/**
	 * Key used for generic lookup and persistence of parameters.
	 */
	public static String NICKNAME = "sn.Parametro";

	/**
	 * Value of compo for a parameter whose value refers to a business object through oidObjNeg.
	 */
	public static final String COMPO_OBJ_NEG = "ON";

	private String codigo;

	private String descAbrev;

	private String comentario;

	private String compo;

	private String nicknameObjeto;

	private Boolean isActivo;

	/**
	 * Devuelve el código del parámetro.
	 * 
	 * @return String código de parámetro
	 * @exception BaseException
	 */
	@Override
	public String getCodigo() throws BaseException {
		// Loads any pending persisted state before the field is read.
		supportRefresh();
		return codigo;
	}

	public void setCodigo(String aCodigo) {
		codigo = aCodigo;
	}

	/**
	 * Devuelve la descripción Abreviada del parámetro.
	 * 
	 * @return String 
	 * @exception BaseException
	 */
	public String getDescAbrev() throws BaseException {
		supportRefresh();
		return descAbrev;
	}
	
	public void setDescAbrev(String descAbrev) {
		this.descAbrev = descAbrev;
	}
	
	/**
	 * @param aComentario
	 *            The comentario to set.
	 */
	public void setComentario(String aComentario) {
		comentario = aComentario;
	}

	/**
	 * Devuelve un comentario referente al parámetro.
	 * @return String Comentario
	 * @exception BaseException
	 */
	public String getComentario() throws BaseException {
		supportRefresh();
		return comentario;
	}

	/**
	 * @param aCompo
	 *            The compo to set.
	 */
	public void setCompo(String aCompo) {
		compo = aCompo;
	}

	/**
	 * Devuelve el comportamiento del parámetro.
	 * @return String comportamiento
	 * @exception BaseException
	 */
	public String getCompo() throws BaseException {
		supportRefresh();
		return compo;
	}

	/**
	 * @param aNickName
	 *            The nickNameObjeto to set.
	 */
	public void setNickNameObjeto(String aNickName) {
		nicknameObjeto = aNickName;
	}

	/**
	 * Devuelve el nickname del objeto asociado al parámetro.
	 * @return String nickname del objeto
	 * @exception BaseException
	 */
	public String getNickNameObjeto() throws BaseException {
		supportRefresh();
		return nicknameObjeto;
	}


	/**
	 * Unlike the other getters, this one does not call supportRefresh().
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
	 * Devuelve el nickname del parámetro.
	 * @return String nickname del parametro
	 */
	public String getNickName() {
		return NICKNAME;
	}

	/**
	 * Devuelve un objeto tipo Parametro de una sesión y un objeto correspondiente al objid del objeto persistido
	 * en la base de datos. En caso de que no lo encuentre devuelve un objeto Null.
	 * 
	 * @param oid Id del Parametro que se desea recuperar.
     * @param aSesion Sesión actual.
	 * @return Parametro
	 * @exception BaseException
	 */
	public static Parametro findByOid(Integer oid, ISesion aSesion)
			throws BaseException {
		return (Parametro) getObjectByOid(NICKNAME, oid, aSesion);
	}
	
	/**
	 * Uses getObjectByOidProxy instead of getObjectByOid.
	 */
	public static Parametro findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
 		return (Parametro) getObjectByOidProxy(NICKNAME, oid, aSesion);
	} 

	/**
	 * Devuelve un objeto tipo Parametro de una sesión y un objeto correspondiente al código usado para 
	 * su identificación en la base de datos. En caso de que no lo 
	 * encuentre devuelve un objeto <b>null</b>.
	 * 
	 * @param codigo Codigo del parametro que se desea recuperar.
     * @param aSesion Sesión actual.
	 * @return Paramtro
	 * @exception BaseException
	 */
	public static Parametro findByCodigo(String codigo, ISesion aSesion)
			throws BaseException {
		return (Parametro) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	/**
	 * Método que se invoca antes de guardar.
	 * Valida el código, descripción abreviada, comentario y comportamiento.
     * @throws BaseException
	 */
	public void beforeSave() throws BaseException {
		// All four fields must be non-null before saving; the first null one stops the save with
		// its message.
		Validar.noNulo(codigo, "Debe ingresar el código");
		Validar.noNulo(descAbrev, "Debe ingresar la descripción Abreviada");
		Validar.noNulo(comentario, "Debe ingresar un comentario");
		Validar.noNulo(compo, "Debe ingresar el comportamiento");
	}

	 /*
	   * Devuelve la descripción abreviada.
	   */
	public String getDescripcion(){
		return descAbrev;
	}
    
    /**
     * Returns "" when the parameter has no classification, never null.
     */
    public String getPath() throws BaseException{
    	ClasifParametro clasifParam = ClasifParametro.getClasifParametro(this, getSesion());
    	if (clasifParam == null) return "";
    	return clasifParam.getPath();
    }
    
}
