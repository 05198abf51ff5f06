/*
 * Holds one column of a presentation: the Field it shows, its title, position, width, format,
 * total settings, column type and visibility. Each getter calls supportRefresh() before returning
 * its field, while setters only assign, so reads pass through the base class and writes do not.
 * Lookups by id or code go through the base class under the NICKNAME key. beforeSave enforces the
 * required attributes, and getCamposPresentacion hands listing to DBCampoPresentacion.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBCampoPresentacion;

import java.util.List;

public class CampoPresentacion extends ObjetoLogico {

    /**
     * This class stores no code, description or active flag; all three overrides return null.
     */
    @Override
    public String getCodigo() throws BaseException {
        return null;
    }

    @Override
    public String getDescripcion() throws BaseException {
        return null;
    }

    @Override
    public Boolean isActivo() throws BaseException {
        return null;
    }

    /**
     * This key is passed to getObjectByOid and getObjectByCodigo and returned by getNickName. It
     * is public and not final, so reassigning it changes which type those lookups ask for.
     */
    public static String NICKNAME = "xl.CampoPresentacion";

	private PresentacionXLook presentacion;
	private Field field;
	private String titulo_columna;
	private Integer orden;
	private Integer ancho;
	private String formato;
	private Boolean mostrar_total;
	private String tipo_total;
	private String tipo_columna;
	private Boolean visualizar;
	
	/**
	 * The only source of this getter's BaseException is supportRefresh(), which runs before the
	 * field is returned.
	 */
	public PresentacionXLook getPresentacion() throws BaseException {
		supportRefresh();
		return presentacion;
	}

	public void setPresentacion(PresentacionXLook aPresentacion) {
		this.presentacion = aPresentacion;
	}

	public Field getField() throws BaseException {
		supportRefresh();
		return field;
	}

	public void setField(Field aField) {
		this.field = aField;
	}

	public String getTitulo_columna() throws BaseException {
		supportRefresh();
		return titulo_columna;
	}

	public void setTitulo_columna(String aTitulo_columna) {
		this.titulo_columna = aTitulo_columna;
	}

	public Integer getOrden() throws BaseException {
		supportRefresh();
		return orden;
	}

	public void setOrden(Integer aOrden) {
		this.orden = aOrden;
	}

	public Integer getAncho() throws BaseException {
		supportRefresh();
		return ancho;
	}

	public void setAncho(Integer aAncho) {
		this.ancho = aAncho;
	}

	public String getFormato() throws BaseException {
		supportRefresh();
		return formato;
	}

	public void setFormato(String aFormato) {
		this.formato = aFormato;
	}

	public Boolean isMostrar_total() throws BaseException {
		supportRefresh();
		return mostrar_total;
	}

	public void setMostrar_total(Boolean aMostrar_total) {
		this.mostrar_total = aMostrar_total;
	}

	public String getTipo_total() throws BaseException {
		supportRefresh();
		return tipo_total;
	}

	public void setTipo_total(String aTipo_total) {
		this.tipo_total = aTipo_total;
	}

	public String getTipo_columna() throws BaseException {
		supportRefresh();
		return tipo_columna;
	}

	public void setTipo_columna(String aTipo_columna) {
		this.tipo_columna = aTipo_columna;
	}

	public Boolean isVisualizar() throws BaseException {
		supportRefresh();
		return visualizar;
	}

	public void setVisualizar(Boolean aVisualizar) {
		this.visualizar = aVisualizar;
	}

	public String getNickName() {
		return NICKNAME;
	}

	/**
	 * The base lookup's result is cast, so any object found under this nickname must be a
	 * CampoPresentacion.
	 */
	public static CampoPresentacion findByOid(Integer oid,ISesion aSesion) throws BaseException {
		return (CampoPresentacion) getObjectByOid(NICKNAME,oid,aSesion);
	}

	public static CampoPresentacion findByCodigo(String codigo,ISesion aSesion) throws BaseException {
		return (CampoPresentacion) getObjectByCodigo(NICKNAME,codigo,aSesion);
	}

 	/**
 	 * A save is rejected when presentation, field, column title, order or visibility is null;
 	 * width, format, total flag, total type and column type may stay null. The fields are read
 	 * directly rather than through the getters, so no refresh happens here.
 	 */
 	public void beforeSave() throws BaseException {
		Validar.noNulo(this.presentacion, "Debe ingresar la Presentación");
		Validar.noNulo(this.field, "Debe ingresar el Campo");
		Validar.noNulo(this.titulo_columna, "Debe ingresar el Título");
		Validar.noNulo(this.orden, "Debe ingresar el Orden");
		Validar.noNulo(this.visualizar, "Debe ingresar si se visualiza el Campo");
    }


	/**
	 * Listing is delegated to DBCampoPresentacion, and the raw List carries no element type.
	 */
	public static List getCamposPresentacion(PresentacionXLook presentacionXLook,ISesion aSesion) throws BaseException{
		return DBCampoPresentacion.getCamposPresentacion(presentacionXLook,aSesion);
	}



}
