/*
 * Database-wide configuration record with a base oid number and the allow_prog_cc flag, plus a
 * list of EmpSucHabBD entries that it loads lazily and saves after itself. getConfiguracionBD
 * picks the first row DBConfiguracionBD returns; getEmpSucHabBD fills the list once from
 * EmpSucHabBD.getTodasEmpSucHabBD, and afterSave persists every entry in it.
 */
package framework.applicarionServer.bm.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.da.Seguridad.DBConfiguracionBD;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ConfiguracionBD extends ObjetoLogico {
	
	public static String NICKNAME = "se.ConfiguracionBD";
	
	private Integer oid_nro_base;
	private Boolean allow_prog_cc;
	private List empSucHabBD = new ArrayList();

	/**
	 * True until the first getEmpSucHabBD call loads the list; after that the list is served from
	 * memory for the life of this object.
	 */
	private boolean readEmpSucHabBD = true;
	
		
	public ConfiguracionBD() {
		super();
	}
	
	public Integer getOid_nro_base() throws BaseException {
		supportRefresh();
		return oid_nro_base;
	}

	public void setOid_nro_base(Integer aOid_nro_base) {
		oid_nro_base = aOid_nro_base;
	}

	public Boolean isAllow_prog_cc() throws BaseException {
		supportRefresh();
		return allow_prog_cc;
	}

	public void setAllow_prog_cc(Boolean aAllow_prog_cc) {
		allow_prog_cc = aAllow_prog_cc;
	}

	public String getNickName() {
		return ConfiguracionBD.NICKNAME;
	}

	public static ConfiguracionBD findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (ConfiguracionBD) ObjetoLogico.getObjectByOid(NICKNAME, oid, aSesion);
	}

	public static ConfiguracionBD findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (ConfiguracionBD) ObjetoLogico.getObjectByCodigo(NICKNAME, codigo, aSesion);
	}

	public void beforeSave() throws BaseException {
		Validar.noNulo(oid_nro_base, "Debe ingresar el OID Base");
		Validar.noNulo(allow_prog_cc, "Debe ingresar si se permita Carga programas C.");
	}
	
	/**
	 * Returns the first configuration in the list, or null when the list is empty; any further
	 * rows are ignored.
	 */
	public static ConfiguracionBD getConfiguracionBD(ISesion aSesion) throws BaseException {
		
		List list = DBConfiguracionBD.getConfiguracionesBD(aSesion);
		
		// devuelve la primera configuracion encontrada
		Iterator iterConfBD = list.iterator();
		while (iterConfBD.hasNext()) {
			return (ConfiguracionBD) iterConfBD.next();
		} 
		
		return null;
	}
	
	public List getEmpSucHabBD() throws BaseException {
		// Loaded entries are appended after any added earlier through addEmpSucHabBD, so those
		// stay in the list.
		if (readEmpSucHabBD) {
			List listaEmpSucHabBD = EmpSucHabBD.getTodasEmpSucHabBD(this.getSesion());
			empSucHabBD.addAll(listaEmpSucHabBD);
			readEmpSucHabBD = false;
		}
		return empSucHabBD;
	}

	public void addEmpSucHabBD(EmpSucHabBD aEmpSucHabBD) throws BaseException {
		empSucHabBD.add(aEmpSucHabBD);
	}

	/**
	 * Saves each entry held in memory, both loaded and added; if the list was never read, only the
	 * added entries are saved.
	 */
	public void afterSave() throws BaseException {
		Iterator iterEmpSucHabBD = empSucHabBD.iterator();
		while (iterEmpSucHabBD.hasNext()) {
			EmpSucHabBD empSucHabBD = (EmpSucHabBD) iterEmpSucHabBD.next();
			empSucHabBD.save();
			empSucHabBD = null;
		}
		iterEmpSucHabBD = null;
	}


	public Boolean isActivo() {
		return null;
	}

	public String getDescripcion() {
		return "";
	}


	public String getCodigo() {
		return "";
	}

	
	
}
