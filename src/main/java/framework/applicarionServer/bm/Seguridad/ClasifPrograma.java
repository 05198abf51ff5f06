/*
 * Persistent program classifier holding a code, a description and an active flag, looked up by
 * oid, proxy or code through ObjetoLogico under the se.ClasifPrograma nickname. Getters pass
 * through supportRefresh before reading a field, while setters only assign; beforeSave validates
 * the fields before a save.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.Validar;

public class ClasifPrograma extends ObjetoLogico {

	public static String NICKNAME = "se.ClasifPrograma";
	
	private String codigo;
	private String descripcion;
	private Boolean isActivo;

	public String getCodigo() throws BaseException {
		supportRefresh();
		return codigo;
	}

	public void setCodigo(String aCodigo) {
		codigo = aCodigo;
	}

	public String getDescripcion() throws BaseException {
		supportRefresh();
		return descripcion;
	}

	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}

	public Boolean isActivo() throws BaseException {
		supportRefresh();
		return isActivo;
	}

	public void setActivo(Boolean isActivo) throws ExceptionValidation {
		this.isActivo = isActivo;
	}

	public String getNickName() {
		return this.NICKNAME;
	}

	public static ClasifPrograma findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (ClasifPrograma) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static ClasifPrograma findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (ClasifPrograma) ObjetoLogico.getObjectByOidProxy(NICKNAME, oid, aSesion);
	}

	public static ClasifPrograma findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (ClasifPrograma) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	/**
	 * Rejects a missing code, description or active flag, and refuses to create a classifier that
	 * starts inactive; an existing one may be saved inactive, since the last rule applies only
	 * while isNew() is true.
	 */
	public void beforeSave() throws BaseException {
		Validar.noNulo(codigo, "Debe ingresar el c\u00f3digo del Clasificador");
		Validar.noNulo(descripcion, "Debe ingresar la descripci\u00f3n del Clasificador");
		Validar.noNulo(isActivo, "Valor activo del Clasificador no definido.");
		// Unboxes isActivo, so it depends on the null check above having rejected a null flag.
		if (isNew() && !isActivo) {
			Validar.mensajeValidacion("El clasificador debe darse de alta en estado activo");
		}
	}
	
}
