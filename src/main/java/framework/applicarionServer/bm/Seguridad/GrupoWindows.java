/*
 * Represents a Windows group with a description, a domain number, a group code and an active flag.
 * Each getter calls supportRefresh before returning its field, and setters only assign. The static
 * finders look up by OID, by codigo, or by OID through a proxy, all via ObjetoLogico under
 * NICKNAME. The group code is read with getCodigogrupo, because getCodigo always returns null.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;

public class GrupoWindows extends ObjetoLogico  {

    public static String NICKNAME = "se.gruposWindows";

    private String descripcion;
    /**
     * The domain is kept as an Integer value, not as a Dominio object.
     */
    private Integer dominio;
    private String codigoGrupo;
    private Boolean activo;

    public String getDescripcion() throws BaseException{supportRefresh();return descripcion;}
	public void setDescripcion(String aDescripcion){descripcion=aDescripcion;}

	public Integer getDominio() throws BaseException{supportRefresh();return dominio;}
	public void setDominio(Integer aDominio){dominio=aDominio;}

	public String getCodigogrupo() throws BaseException{supportRefresh();return codigoGrupo;}
	public void setCodigogrupo(String aCodigogrupo){codigoGrupo=aCodigogrupo;}

	public Boolean isActivo() throws BaseException{supportRefresh();return activo;}
	public void setActivo(Boolean aActivo){activo=aActivo;}

    public String getNickName(){return NICKNAME;}

	public static GrupoWindows findByOid(Integer oid,ISesion aSesion) throws BaseException {
	    return (GrupoWindows) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
    }

	public static GrupoWindows findByCodigo(String codigo,ISesion aSesion) throws BaseException{
        return (GrupoWindows) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

    /**
     * Same OID lookup as findByOid, but through ObjetoLogico.getObjectByOidProxy.
     */
    public static GrupoWindows findByOidProxy(Integer oid,ISesion aSesion) throws BaseException {
	     return (GrupoWindows) ObjetoLogico.getObjectByOidProxy(NICKNAME, oid, aSesion);
 	}

    public void beforeSave() throws BaseException{
    }

	/**
	 * Returns null rather than codigoGrupo, so codigo-based display shows nothing for this type.
	 */
	public String getCodigo() throws BaseException {
		return null;
	}

}
