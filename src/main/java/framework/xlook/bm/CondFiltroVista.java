/*
 * Holds one condition of a view filter: the FiltroVista it belongs to, its order, its condition
 * text and an active flag. The getters for filter, order and condition call supportRefresh()
 * before returning, while setters only assign. findByOid and findByCodigo go through the base
 * class under NICKNAME and cast the result. beforeSave checks the required values, and
 * getCondicionesFiltro delegates listing to DBCondFiltroVista.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBCondFiltroVista;

import java.util.List;

public class CondFiltroVista extends ObjetoLogico {

    /**
     * No code or description is stored, so both of these return null.
     */
    @Override
    public String getCodigo() throws BaseException {
        return null;
    }

    @Override
    public String getDescripcion() throws BaseException {
        return null;
    }

    /**
     * Returns the stored flag directly, without the supportRefresh() call the other getters make.
     */
    @Override
    public Boolean isActivo() throws BaseException {
        return activo;
    }

    public static String NICKNAME = "xl.CondFiltroVista";

	private FiltroVista filtro_vista;
	private Integer orden;
	private String condicion;
	private Boolean activo ;
	
	
	public FiltroVista getFiltro_vista() throws BaseException {
		supportRefresh();
		return filtro_vista;
	}

	public void setFiltro_vista(FiltroVista aFiltro_vista) {
		this.filtro_vista = aFiltro_vista;
	}
    
    public void setActivo(Boolean activo) throws BaseException {
        this.activo = activo;
    }
    
	public Integer getOrden() throws BaseException {
		supportRefresh();
		return orden;
	}

	public void setOrden(Integer aOrden) {
		this.orden = aOrden;
	}

	public String getCondicion() throws BaseException {
		supportRefresh();
		return condicion;
	}

	public void setCondicion(String aCondicion) {
		this.condicion = aCondicion;
	}

	public String getNickName() {
		return NICKNAME;
	}

	public static CondFiltroVista findByOid(Integer oid,ISesion aSesion) throws BaseException {
		return (CondFiltroVista) getObjectByOid(NICKNAME,oid,aSesion);
	}

	public static CondFiltroVista findByCodigo(String codigo,ISesion aSesion) throws BaseException {
		return (CondFiltroVista) getObjectByCodigo(NICKNAME,codigo,aSesion);
	}

 	/**
 	 * Only the owning filter and the order are required; the condition text and active flag may be
 	 * null at save time.
 	 */
 	public void beforeSave() throws BaseException {
		Validar.noNulo(this.filtro_vista, "Debe ingresar el Filtro");
		Validar.noNulo(this.orden, "Debe ingresar el Nro. de Orden");
    }


	/**
	 * Returns the raw List that DBCondFiltroVista produces for the given filter.
	 */
	public static List getCondicionesFiltro(FiltroVista filtroVista,ISesion aSesion) throws BaseException{
		return DBCondFiltroVista.getCondicionesFiltro(filtroVista,aSesion);
	}



}
