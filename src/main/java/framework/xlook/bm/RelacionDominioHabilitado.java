/*
 * Business object for a permission record that links an Aplicacion, a PerfilFuncional and a
 * RelacionDominio; RelacionDominio.isHabilitado treats the record's existence as enabled.
 * getRelacionDominioHabilitado looks a record up through DBRelacionDominioHabilitado, and
 * setRelacionDominioHabilitado creates or deletes one to match a boolean. The record carries no
 * code, description or active flag of its own.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBRelacionDominioHabilitado;

public class RelacionDominioHabilitado extends ObjetoLogico {
    public static String NICKNAME = "xl.RelacionDominioHabilitado";

    private PerfilFuncional perfil_funcional;
    private RelacionDominio relacionDominio;
    private Aplicacion aplicacion;
    
    /**
     * Getters call supportRefresh before reading; setters only assign.
     */
    public Aplicacion getAplicacion() throws BaseException{
        supportRefresh();
        return this.aplicacion; 
    }
    
    public void setAplicacion(Aplicacion aAplicacion) {
        this.aplicacion = aAplicacion;
    }

    public PerfilFuncional getPerfil_funcional() throws BaseException{
        supportRefresh();
        return this.perfil_funcional; 
    }
    
    public void setPerfil_funcional(PerfilFuncional aPerfil_funcional) {
        this.perfil_funcional = aPerfil_funcional;
    }
    
    public RelacionDominio getRelaciondominio() throws BaseException{
        supportRefresh();
        return this.relacionDominio; 
    }
    
    public void setRelaciondominio(RelacionDominio aRelaciondominio) {
        this.relacionDominio = aRelaciondominio;
    }
    
    public String getNickName() {
        return RelacionDominioHabilitado.NICKNAME;
    }
        
	public static RelacionDominioHabilitado findByOid(Integer oid, ISesion aSesion) throws BaseException{
		return (RelacionDominioHabilitado) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}
	
    public static RelacionDominioHabilitado findByCodigo(String codigo, ISesion aSesion) throws BaseException{
        return (RelacionDominioHabilitado) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
    }
	
	/**
	 * Checks only perfil_funcional and relacionDominio; aplicacion is not passed to Validar.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(this.perfil_funcional, "Debe ingresar el Perfil Funcional");
		Validar.noNulo(this.relacionDominio, "Debe ingresar la RelacionDominio");
	}
	
    public String getCodigo() throws BaseException {
        return null;
    }
	
	public String getDescripcion() throws BaseException {
		return null;
	}
	  
    /**
     * Always null; these records have no active flag.
     */
    public Boolean isActivo() throws BaseException {
        return null;
    }
	
	public static RelacionDominioHabilitado getRelacionDominioHabilitado(Aplicacion aplicacion, PerfilFuncional perfilFuncional, RelacionDominio relacionDominio, ISesion aSesion) throws BaseException {
		return DBRelacionDominioHabilitado.getRelacionDominioHabilitado(aplicacion, perfilFuncional, relacionDominio, aSesion);
	}
	
	/**
	 * Handles four cases. Found and enabled returns the record unchanged. Found and disabled calls
	 * delete but still returns the object. Absent and enabled returns a new object from getNew
	 * with all three references set, which this method does not save. Absent and disabled returns
	 * null.
	 */
	public static RelacionDominioHabilitado setRelacionDominioHabilitado(Aplicacion aplicacion, PerfilFuncional perfilFuncional, RelacionDominio relacionDominio, boolean habilitado, ISesion aSesion) throws BaseException {
		RelacionDominioHabilitado relDomHab = getRelacionDominioHabilitado(aplicacion, perfilFuncional, relacionDominio, aSesion);
		
		if (relDomHab != null) {
			if (!habilitado) {
				relDomHab.delete();
			}
		} else {
			if (habilitado) {
				relDomHab = (RelacionDominioHabilitado) RelacionDominioHabilitado.getNew(NICKNAME, aSesion);
				relDomHab.setAplicacion(aplicacion);
				relDomHab.setPerfil_funcional(perfilFuncional);
				relDomHab.setRelaciondominio(relacionDominio);
			}
		}
		
		return relDomHab;
	}

}
