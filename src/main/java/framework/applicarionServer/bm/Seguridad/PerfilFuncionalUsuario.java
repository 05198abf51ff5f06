package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBPerfilFuncionalUsuario;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

import java.util.List;

/**
 * The assignment of a functional profile to a user, with its own active flag.
 */
public class PerfilFuncionalUsuario extends ObjetoLogico  {

	public static String NICKNAME="se.PerfilFuncionalUsuario";

	private Usuario usuario;
	private PerfilFuncional perfilFuncional;
	private Boolean isActivo;

	public PerfilFuncionalUsuario() {
	}

	/**
	 * Get the value of Usuario
	 * @return value of Usuario
	 */
	public Usuario getUsuario() throws BaseException {
		this.supportRefresh();
		return usuario;
	}

	/**
	 * Set the value of Usuario
	 * @param aUsuario  Value to assign to Usuario
	 */
	public void setUsuario(Usuario aUsuario) {
		usuario = aUsuario;
	}

	/**
	 * Get the value of PerfFuncional
	 * @return value of PerfFuncional
	 */
	public PerfilFuncional getPerfilFuncion() throws BaseException {
		this.supportRefresh();
		return perfilFuncional;
	}

	/**
	 * Set the value of PerfFuncional
	 * @param aPerfilFuncional  Value to assign to PerfFuncional
	 */
	public void setPerfilFuncional(PerfilFuncional aPerfilFuncional) {
		perfilFuncional = aPerfilFuncional;
	}

	@Override
	public Boolean isActivo() {
		return this.isActivo;
	}
	/**
	 * @param isActivo
	 */
	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo = isActivo;
	}

	@Override
	public String getNickName() {
		return NICKNAME;
	}

	public static PerfilFuncionalUsuario findByOid(Integer oid,ISesion aSesion) throws BaseException 
	{
		return (PerfilFuncionalUsuario)getObjectByOid( PerfilFuncionalUsuario.NICKNAME,oid,aSesion);
	}

	public static PerfilFuncionalUsuario findByCodigo(String codigo,ISesion aSesion) throws BaseException 
	{
		return (PerfilFuncionalUsuario)getObjectByCodigo( PerfilFuncionalUsuario.NICKNAME,codigo,aSesion);
	}
	
	@Override
	public void beforeSave() throws BaseException{
		Validar.noNulo(usuario,"Debe ingresar un usuario");
		Validar.noNulo(perfilFuncional,"Debe ingresar un perfil funcional ");
		Validar.noNulo(isActivo,"Valor activo del Perfil no definido.");
		
		// The null check above guarantees isActivo is set before it is unboxed here. A new
		// assignment must start out active, while an existing one may be deactivated.
		if (this.isNew() && !this.isActivo) Validar.mensajeValidacion("El Perfil se debe dar de alta como activo");
	}

	@Override
	public String getDescripcion() throws BaseException {
		this.supportRefresh();
		return perfilFuncional.getDescripcion();
	}

	@Override
	public String getCodigo() throws BaseException {
		this.supportRefresh();
		return perfilFuncional.getCodigo();
	}
	
	/**
	dado un perfil funcional y un usuario obtengo el perfil funcional-usuario
	 * @param usuario
	 * @param perfil
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static PerfilFuncionalUsuario getPerfilFuncionalUsuario( Usuario usuario, PerfilFuncional perfil, ISesion aSesion ) throws BaseException
	{
		return DBPerfilFuncionalUsuario.getPerfilFuncionalUsuario( usuario, perfil, aSesion );
	}
	
	/**
recupera un listado de perfiles funciones usuario
	 * @param perfilFuncional
	 * @param aSesion
	 * @return
	 * @throws BaseException
	 */
	public static List getPerfilesFuncUsuario (PerfilFuncional perfilFuncional, ISesion aSesion) throws BaseException 
	{
		return DBPerfilFuncionalUsuario.getPerfilesFuncUsuario( perfilFuncional, aSesion );
	}	

}
