package framework.navegador.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.navegador.da.DBTemaModulo;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.List;

/**
 * Clase que vincula un tema y un modulo.
 * Esta clase representa uno de los temas que un Modulo puede tener como temas principales.
 */
public class TemaModulo extends ObjetoLogico {
	
	public static String NICKNAME= "na.TemaModulo";
	private ModulosAplic moduloAplic;
	private Tema tema;
	private Integer orden;
	private Boolean isActivo;
	
	public TemaModulo()
	{
		
	}
	
	/**
	 * Devuelve el modulo vinculado
	 * @return ModulosAplic
	 */
	public ModulosAplic getModuloAplic() throws BaseException
	{
		supportRefresh();
		return moduloAplic;
	}
	
	/**
	 * Setea el modulo vinculado
	 */
	public void setModuloAplic(ModulosAplic aModuloAplic)
	{
		this.moduloAplic= aModuloAplic;
	}
	
	/**
	 * Devuelve el tema vinculado
	 * @return Tema
	 */
	public Tema getTema() throws BaseException
	{
		supportRefresh();
		return tema;
	}
	
	
	/**
	 * Setea el tema vinculado
	 */
	public void setTema(Tema aTema)
	{
		this.tema= aTema;
	}

	
	/**
	 * devuelve el numero de orden del tema
	 * @return Integer
	 */
	public Integer getOrden() throws BaseException
	{
		supportRefresh();
		return orden;
	}
	
	/**
	 * Setea el orden del tema
	 */
	public void setOrden(Integer aOrden)
	{
		this.orden= aOrden;
	}
	
	
	/**
	 * retorna si el Tema esta activo o no
	 * @return Boolean
	 */
	public Boolean isActivo()
	{
		return isActivo;
	}
	
	/**
	 * Setea si el tema esta activo o no; si queda inactivo se elimina.
	 */
	public void setActivo(Boolean isActivo) throws ExceptionValidation, BaseException
	{
		this.isActivo= isActivo;
		// Setting a link inactive deletes it instead of keeping an inactive record. Passing false
		// removes the topic from the module. Passing null fails when it is unboxed.
		if (!isActivo.booleanValue())
		{
			delete();
		}
	}

	
	public String getNickName()
	{
		return NICKNAME;
	}
	
	public static TemaModulo findByOid(Integer oid,ISesion aSesion) throws BaseException
	{
		return (TemaModulo)getObjectByOid( NICKNAME, oid, aSesion );
	}
	
	public static TemaModulo findByCodigo(String codigo,ISesion aSesion) throws BaseException
	{
		return (TemaModulo)getObjectByCodigo( NICKNAME, codigo, aSesion );
	}

	public void beforeSave()
		throws BaseException {
			// The fields are checked directly rather than through the getters, so no refresh
			// happens during validation.
			Validar.noNulo(moduloAplic, "Debe ingresar un M\u00F3dulo");
			Validar.noNulo(tema, "Debe ingresar un Tema");
	}
	
	public String getDescripcion()
	{
		// This link has no description or code of its own. Both values are always empty strings.
		return "";
	}
	
	public String getCodigo()
	{
		return "";
	}
	
	public static List getTemasModuloByModuloAplic( ModulosAplic moduloAplic, ISesion aSesion)
			throws BaseException
	{
		// This runs the same query that ModulosAplic uses to load its main topics. The result is
		// not cached here.
		return DBTemaModulo.getTemasPrincipales(moduloAplic, aSesion);
	}
	
}
