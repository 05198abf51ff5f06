/*
 * Holds one persisted link inside a domain relation, pairing a parent field with a child field
 * under a condition type; it is built on the `ObjetoLogico` persistence base. The getters call
 * `supportRefresh()` before returning their field, while the setters only assign. `beforeSave`
 * requires all four links before a save can go through. Lookups by oid or code go through the base
 * class under `NICKNAME`, and listing by relation goes to `DBRelacionObjXLook`.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;
import framework.xlook.da.DBRelacionObjXLook;

import java.util.List;

public class RelacionObjXLook extends ObjetoLogico {
	/**
	 * Key passed to the base-class lookups so they resolve objects of this type.
	 */
	public static String NICKNAME = "xl.RelacionObjXLook";
	
	private RelacionDominio relacion_dominio;
	private String tipo_condicion;
	private Field field_padre;
	private Field field_hijo;
	public RelacionDominio getRelacion_dominio() throws BaseException {
		this.supportRefresh();
		return relacion_dominio;
	}
	public void setRelacion_dominio(RelacionDominio aRelacion_dominio) {
		relacion_dominio = aRelacion_dominio;
	}
	public String getTipo_condicion() throws BaseException {
		this.supportRefresh();
		return tipo_condicion;
	}
	public void setTipo_condicion(String aTipo_condicion) {
		tipo_condicion = aTipo_condicion;
	}
	public Field getField_padre() throws BaseException {
		this.supportRefresh();
		return field_padre;
	}
	public void setField_padre(Field aField_padre) {
		field_padre = aField_padre;
	}
	public Field getField_hijo() throws BaseException {
		this.supportRefresh();
		return field_hijo;
	}
	public void setField_hijo(Field aField_hijo) {
		field_hijo = aField_hijo;
	}
	@Override
	public String getNickName() {
		return NICKNAME ;
	}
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
	public static RelacionObjXLook findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (RelacionObjXLook) getObjectByOid(NICKNAME, oid, aSesion);
	}
	public static RelacionObjXLook findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (RelacionObjXLook) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	@Override
	public void beforeSave() throws BaseException {
		// Each missing value stops the save with its own message, checked in field order, so only
		// the first missing one is reported.
		Validar.noNulo(relacion_dominio, "Debe ingresar la Relacion Dominio");
		Validar.noNulo(tipo_condicion, "Debe ingresar el Tipo de Condición");
		Validar.noNulo(field_padre, "Debe ingresar el Campo Padre");
		Validar.noNulo(field_hijo, "Dene ingresar el Campo Hijo");
	}

	/**
	 * Returns the rows that `DBRelacionObjXLook` yields for the given relation; the list is raw,
	 * so its element type rests on that class.
	 */
	public static List getRelacionObjXLook(RelacionDominio relacionDominio, ISesion aSesion) throws BaseException {
		return DBRelacionObjXLook.getRelacionObjXLook(relacionDominio, aSesion);
	}
}
