/*
 * Represents an operating-system account (a full name, a login, an active flag and a link to a
 * Usuario), kept as a persistent object under the nickname se.UsuarioSO. Single records come from
 * the inherited oid or code lookups, while DBUsuarioSO supplies lookups by login and all accounts
 * tied to a given Usuario. The stored fields are read after supportRefresh, whereas the list of
 * functional profiles is returned without that call.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBUsuarioSO;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.List;

public class UsuarioSO extends ObjetoLogico implements IUsuario
{
	public static String NICKNAME="se.UsuarioSO";
	private String ape_y_nom;
	private String login;
	private Usuario usuario;
	private Boolean activo;
    /**
     * Starts as an empty list, so the getter yields null only after setPerfilesFuncionales(null);
     * the setter keeps the caller's list reference, so later changes to that list show here.
     */
    private List<PerfilFuncional> perfilesFuncionales = new ArrayList<>();

	public String getApe_y_nom() throws BaseException {supportRefresh(); return ape_y_nom;}
	public void setApe_y_nom(String aApe_y_nom) {ape_y_nom=aApe_y_nom;}

	public String getLogin() throws BaseException {supportRefresh(); return login;}
	public void setLogin(String aLogin) {login=aLogin;}
	
	public Usuario getUsuario() throws BaseException {supportRefresh(); return usuario;}
	public void setUsuario(Usuario aUsuario) {usuario=aUsuario; }

	public String getCodigo() throws BaseException {return null;}
	
	public String getDescripcion() throws BaseException {return null;}
	
	public Boolean isActivo() throws BaseException{supportRefresh(); return activo;}	
	public void setActivo(Boolean aActivo) {activo=aActivo;}
	
	public String getNickName() {return NICKNAME;}

	public static UsuarioSO findByOid(Integer oid, ISesion aSesion) throws BaseException
	{
		return (UsuarioSO) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}
	public static UsuarioSO findByCodigo(String codigo, ISesion aSesion) throws BaseException
	{
		return (UsuarioSO) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	/**
	 * Both the name and the login must be non-null before a save goes through.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(ape_y_nom,"Debe ingresar Apellido y Nombre");
		Validar.noNulo(login,"Debe ingresar el Login");
	}

	public static UsuarioSO getUsuarioSO(String login, ISesion aSesion) throws BaseException {
		return DBUsuarioSO.getUsuarioSO(login,aSesion);		
	}
	
	public static List getUsuariosSO(Usuario usuario, ISesion aSesion) throws BaseException {
		return DBUsuarioSO.getUsuariosSO(usuario,aSesion);
	}

    public List<PerfilFuncional> getPerfilesFuncionales() throws BaseException {
        return perfilesFuncionales;
    }

    public void setPerfilesFuncionales(List<PerfilFuncional> perfiles) throws BaseException {
        this.perfilesFuncionales = perfiles;
    }
}
