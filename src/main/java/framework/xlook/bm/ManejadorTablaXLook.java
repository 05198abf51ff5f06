/*
 * Builds a database table at runtime from declared fields. Callers add fields by name, then
 * generarTabla saves a new TablaXLook record through the session, uses its OID to name the table
 * VX_<oid>, and executes a CREATE TABLE on the session's connection. Fields live in a Hashtable
 * keyed by name, so column order in the statement follows the Hashtable's iteration, not the order
 * of adding. The statement text is built for the "firebird" database type.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Clase responsable de crear una tabla transient dinamicamente. Debe hacerlo a
 * partir de los campos que se especifiquen. Según la BD en que se
 * mantenga debe generar el código adecuado.
 */
public class ManejadorTablaXLook {
	private String nombreTabla;
	private boolean autoName;
	private Hashtable listaCampos;
	private ISesion sesion;
	private String tipoBD;
	/**
	 * Set by generarTabla to the OID of the saved TablaXLook record; it is zero until then.
	 */
	private int oidTablaXLook;

	public ManejadorTablaXLook(ISesion aSesion, String aTipoBD) {
		autoName = false;
		listaCampos = new Hashtable();
		sesion = null;
		// These later assignments win, so a new instance has autoName true and holds the given
		// session.
		autoName = true;
		sesion = aSesion;
		tipoBD = aTipoBD;
	}

	public int getOidTablaXLook() throws BaseException{
		return oidTablaXLook;
	}
	
	
	public ISesion getSesion() {
		return sesion;
	}

	public void setNombreTabla(String aNombreTabla) {
		nombreTabla = aNombreTabla;
	}

	public String getNombreTabla() {
		return nombreTabla;
	}

	public boolean isAutoName() {
		return autoName;
	}

	public void setAutoName(boolean autoName) {
		this.autoName = autoName;
	}

	public void addFieldXLook(FieldXLook aFieldXLook) {
		// Keyed by field name, so adding a second field with the same name replaces the first.
		listaCampos.put(aFieldXLook.getFieldName(), aFieldXLook);
	}

	public void addField(String fieldName, int tipo, int longitud) {
		FieldXLook aFieldXLook = new FieldXLook(fieldName, tipo, longitud);
		addFieldXLook(aFieldXLook);
	}

	public String generarTabla() throws BaseException {
		try {
			// The record is saved first because its OID names the table; for example, OID 57
			// produces table VX_57.
			oidTablaXLook = getAltaRegistroTablaXLook();
			crearTabla(oidTablaXLook);
		} catch (Exception e) {
			// Any failure, whether from saving the record or running the DDL, is rewrapped as a
			// BaseException that carries only the original message.
			throw new BaseException(null, e.getMessage());
		}

		// Returns the name set by getNombreTabla(int) during crearTabla, such as VX_57, which
		// replaces any name given earlier through setNombreTabla.
		return getNombreTabla();
	}

	/**
	 * @throws BaseException
	 * 
	 */
	private int getAltaRegistroTablaXLook() throws BaseException {
		// Da de alta un registro consistente con la tabla para luego colgar el resultado del query
		TablaXLook tablaXLook = (TablaXLook)TablaXLook.getNew(TablaXLook.NICKNAME,getSesion());
		// Code and description both carry the current date as ddmmyyyy text formatted by Fecha.
		tablaXLook.setCodigo(Fecha.getddmmyyyy(Fecha.getFechaActual()));
		tablaXLook.setDescripcion("Generado el " + Fecha.getddmmyyyy(Fecha.getFechaActual()));
		// Loads a proxy for the logged-in user by OID, so the record is linked to whoever
		// generated the table.
		Usuario usuario = Usuario.findByOidProxy(sesion.getLogin().getUsuario().getOIDInteger(),getSesion());
		tablaXLook.setUsuario(usuario);
		tablaXLook.setFecha(Fecha.getFechaActual());
		tablaXLook.setActivo(new Boolean(true));
		// The OID is drawn from the session's DBTablaXLook key before saving, and Nro copies it,
		// so both hold the same number.
		tablaXLook.setManualOID(new Integer(getSesion().getNewOIDByKey("DBTablaXLook")));
		tablaXLook.setNro(tablaXLook.getOIDInteger());
		tablaXLook.save();
		return tablaXLook.getOID();
	}

	/**
	 * @param nroVistaXLook
	 * @throws BaseException 
	 * @throws SQLException 
	 * 
	 */
	private void crearTabla(int nroVistaXLook) throws BaseException, SQLException {
		String sqlCrearTable = null;
		if (tipoBD.equals("firebird")){
			sqlCrearTable = getSQLCreateTablaFireBird(nroVistaXLook);
		}
		dispararScriptBD(sqlCrearTable);
	}

	/**
	 * @param script
	 * @throws BaseException 
	 * @throws SQLException 
	 */
	private void dispararScriptBD(String script) throws SQLException, BaseException {
		PreparedStatement qCrearTabla = getSesion().getConexionBD().prepareStatement(script);
		qCrearTabla.executeUpdate();
		qCrearTabla.close();
	}

	/**
	 * @param nroVistaXLook
	 * @return
	 */
	private String getNombreTabla(int nroVistaXLook) {
		// This also overwrites the nombreTabla field, which is what generarTabla later returns.
		nombreTabla = "VX_" + new Integer(nroVistaXLook).toString();
		return nombreTabla;
	}

	/**
	 * @param nroVistaXLook
	 * @return
	 * @throws BaseException
	 */
	private String getSQLCreateTablaFireBird(int nroVistaXLook) throws BaseException {
		// The firstField flag places commas only between columns. For example, A INTEGER and B
		// VARCHAR(20) give CREATE TABLE VX_57(A INTEGER,B VARCHAR(20)).
		boolean firstField = true;
		StringBuffer sqlCreate = new StringBuffer();
		sqlCreate.append("CREATE TABLE " + getNombreTabla(nroVistaXLook) + "(");
		Iterator iterCampos = listaCampos.values().iterator();
		while (iterCampos.hasNext()) {
			FieldXLook fieldXLook = (FieldXLook) iterCampos.next();
			if (!firstField) {
				sqlCreate.append(",");
			}
			sqlCreate.append(fieldXLook.getFieldName() + " " + getTipoFireBird(fieldXLook));
			firstField = false;
		}
		sqlCreate.append(")");
		return sqlCreate.toString();
	}

	/**
	 * @param fieldXLook
	 * @return
	 */
	private String getTipoFireBird(FieldXLook fieldXLook) {
		// Maps java.sql.Types codes to Firebird column types: VARCHAR uses the field's length, and
		// DECIMAL becomes DOUBLE PRECISION.
		if (fieldXLook.getTipoCampo() == Types.INTEGER) {
			return "INTEGER";
		} else if (fieldXLook.getTipoCampo() == Types.SMALLINT) {
			return "SMALLINT";
		} else if (fieldXLook.getTipoCampo() == Types.VARCHAR) {
			return "VARCHAR(" + new Integer(fieldXLook.getLongitud()).toString() + ")";
		} else if (fieldXLook.getTipoCampo() == Types.TIMESTAMP) {
			return "TIMESTAMP";
		} else if (fieldXLook.getTipoCampo() == Types.DECIMAL) {
			return "DOUBLE PRECISION";
		}
		// Any other type code yields an empty string, so nothing follows the column name.
		return "";
	}

}
