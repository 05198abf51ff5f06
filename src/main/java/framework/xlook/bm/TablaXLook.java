/*
 * Persisted record for one generated lookup table, holding its code, description, number, date,
 * user and active flag. Each getter calls `supportRefresh()` before returning its value.
 * `getNombreTabla` derives the physical table name from the number, and `Select.getSQLIntoTable`
 * builds the same name to insert into it.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.Date;

public class TablaXLook extends ObjetoLogico {
	/**
	 * Key that the base-class finders use to resolve objects of this type.
	 */
	public static String NICKNAME = "xl.TablaXLook";

	private String codigo;
	private String descripcion;
	private Integer nro;
	private Date fecha;
	private Usuario usuario;
	private Boolean activo;

	public String getCodigo() throws BaseException {
		this.supportRefresh();
		return codigo;
	}

	public void setCodigo(String aCodigo) {
		codigo = aCodigo;
	}

	public String getDescripcion() throws BaseException {
		this.supportRefresh();
		return descripcion;
	}

	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}

	public Integer getNro() throws BaseException {
		this.supportRefresh();
		return nro;
	}

	public void setNro(Integer aNro) {
		nro = aNro;
	}

	public Date getFecha() throws BaseException {
		this.supportRefresh();
		return fecha;
	}

	public void setFecha(Date aFecha) {
		fecha = aFecha;
	}

	public Usuario getUsuario() throws BaseException {
		this.supportRefresh();
		return usuario;
	}

	public void setUsuario(Usuario aUsuario) {
		usuario = aUsuario;
	}

	public Boolean isActivo() throws BaseException {
		this.supportRefresh();
		return activo;
	}

	public void setActivo(Boolean aActivo) {
		activo = aActivo;
	}

	public String getNickName() {

		return NICKNAME;
	}

	public String getNombreTabla() throws BaseException{
		// With number 12 this returns "VX_12". The number is not checked in `beforeSave`, so a
		// record saved without one throws `NullPointerException` here.
		return new StringBuilder("VX_").append(getNro().toString()).toString();
	}
    
	public static TablaXLook findByOid(Integer oid, ISesion aSesion)
	throws BaseException {
		return (TablaXLook) getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static TablaXLook findByCodigo(String codigo, ISesion aSesion)
	throws BaseException {

		return (TablaXLook) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	/**
	 * Only the code and description are required; the number, date, user and active flag may be
	 * saved null.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(codigo, "Debe ingresar el Código");
		Validar.noNulo(descripcion, "Debe ingresar la Descripción");
	}


}
