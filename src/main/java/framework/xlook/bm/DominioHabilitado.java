/*
 * Records that a domain is enabled for a functional profile within an application, and all three
 * references are required before save. setHabilitarDominio switches that state: it looks up the
 * record for the domain, profile and application through DBDominioHabilitado, then deletes it or
 * creates a new one depending on the requested flag.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBDominioHabilitado;

public class DominioHabilitado extends ObjetoLogico {

    /**
     * This key is used by getObjectByOid, getObjectByCodigo and getNew to identify this type.
     */
    public static String NICKNAME = "xl.DominioHabilitado";

	private DominioXLook dominio;
	private PerfilFuncional perfil;
    private Aplicacion aplicacion;
   	private Boolean activo ;


    public void setActivo(Boolean aActivo) throws BaseException {
        this.activo = aActivo;
    }

    public Aplicacion getAplicacion() throws BaseException {
        supportRefresh() ;
        return aplicacion;
    }

    public void setAplicacion(Aplicacion aAplicacion) throws BaseException {
        aplicacion = aAplicacion;
    }

    public DominioXLook getDominio() throws BaseException {
		supportRefresh();
		return dominio;
	}

	public void setDominio(DominioXLook aDominio) {
		this.dominio = aDominio;
	}

	public PerfilFuncional getPerfil() throws BaseException {
		supportRefresh();
		return perfil;
	}

	public void setPerfil(PerfilFuncional aPerfil) {
		this.perfil = aPerfil;
	}

	public String getNickName() {
		return NICKNAME;
	}

	public static DominioHabilitado findByOid(Integer oid,ISesion aSesion) throws BaseException {
		return (DominioHabilitado) getObjectByOid(NICKNAME,oid,aSesion);
	}

	public static DominioHabilitado findByCodigo(String codigo,ISesion aSesion) throws BaseException {
		return (DominioHabilitado) getObjectByCodigo(NICKNAME,codigo,aSesion);
	}

 	public void beforeSave() throws BaseException {
		Validar.noNulo(this.dominio, "Debe ingresar un Dominio");
		Validar.noNulo(this.perfil, "Debe ingresar un Perfil Funcional");
        Validar.noNulo(this.aplicacion, "Debe ingresar la Aplicación");
    }

    public String getCodigo() throws BaseException {
        return null;
    }

    public String getDescripcion() throws BaseException {
        return null;
    }

    /**
     * Returns null whatever setActivo stored; code and description are not kept either.
     */
    public Boolean isActivo() throws BaseException {
        return null;
    }

    /**
     * Returns whatever DBDominioHabilitado finds for the three values; setHabilitarDominio treats
     * a null result as meaning no record exists.
     */
    public static DominioHabilitado getDominioHabilitado(DominioXLook dominio, PerfilFuncional perfilFuncional, Aplicacion aplicacion,ISesion aSesion)throws BaseException{
         return DBDominioHabilitado.getDominioHabilitado(dominio, perfilFuncional, aplicacion,aSesion);
    }
    
    /**
     * There are four outcomes. An existing record with enabling off is deleted. An existing record
     * with enabling on is returned unchanged. A missing record with enabling on gets a new active
     * record. A missing record with enabling off returns null.
     */
    public static DominioHabilitado setHabilitarDominio(DominioXLook dominio, PerfilFuncional perfilFuncional, Aplicacion aplicacion,boolean habilitado, ISesion aSesion) throws BaseException{
      DominioHabilitado domHab = DBDominioHabilitado.getDominioHabilitado(dominio,perfilFuncional,aplicacion,aSesion);
      if (domHab!=null){
          // The deleted object is still returned, so a non-null result does not by itself mean the
          // domain is enabled.
          if (!habilitado) domHab.delete();
      }else{
           if (habilitado){
             // getNew only creates the object; this method makes no save call on it.
             domHab = (DominioHabilitado) getNew(DominioHabilitado.NICKNAME,aSesion) ;
             domHab.setAplicacion(aplicacion);
             domHab.setDominio(dominio);
             // New records always start active.
             domHab.setActivo(new Boolean(true));
             domHab.setPerfil(perfilFuncional);
           }
        }
        return domHab;
    }


}
