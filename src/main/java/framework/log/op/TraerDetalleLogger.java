/*
 * Answers a request for log entries between two dates, optionally limited to one user. It
 * validates FECHA_DESDE and FECHA_HASTA from the request map and resolves oid_usuario into a
 * Usuario when that key is present. It then fetches matching entries through Logger.getLoggers and
 * adds one TLogger dataset row per entry before writing the dataset to the client. No type is
 * passed, so entries are not filtered by type.
 */
package framework.log.op;

import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.log.bm.Logger;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Date;
import java.util.Iterator;

public class TraerDetalleLogger extends Operation {

	public TraerDetalleLogger() {
		super();
	}

	public void execute(MapDatos mapaDatos) throws BaseException {

		Date fechaDesde = mapaDatos.getDate("FECHA_DESDE");
		Date fechaHasta = mapaDatos.getDate("FECHA_HASTA");

		// Dates are checked here so the request fails with a validation message before any query
		// runs.
		if (fechaDesde == null) {
			throw new ExceptionValidation(null, "Debe ingresar la fecha desde");
		}

		if (fechaHasta == null) {
			throw new ExceptionValidation(null, "Debe ingresar la fecha hasta");
		}

		// tipo is never assigned, so getLoggers always receives null for it.
		String tipo = null;
		Usuario usuario = null;
		// Only the presence of the key is tested; the user is then looked up from its oid with
		// findByOidProxy.
		if (mapaDatos.containsKey("oid_usuario")) {
			Integer oidUsuario = mapaDatos.getInteger("oid_usuario");
			usuario = Usuario.findByOidProxy(oidUsuario, getSesion());
		}

		// creo el dataset
		IDataSet ds = getDataSetLogger();

		// agrega registros al dataset
		Iterator iterLoggers = Logger.getLoggers(fechaDesde, fechaHasta, tipo, usuario, getSesion()).iterator();
		while (iterLoggers.hasNext()) {
			Logger logger = (Logger) iterLoggers.next();
			cargarRegistroLogger(ds, logger);
		}

		writeCliente(ds);
	}

	/**
	 * Field names defined here must match the ones written in cargarRegistroLogger.
	 */
	private IDataSet getDataSetLogger() {
		// creo el dataset
		IDataSet dataset = new TDataSet();

		dataset.create("TLogger");
		dataset.fieldDef(new Field("oid_log", "Integer", 0));
		dataset.fieldDef(new Field("oid_usuario", "Integer", 0));
		dataset.fieldDef(new Field("cod_usuario", "String", 50));
		dataset.fieldDef(new Field("nombre_usuario", "String", 100));
		
		dataset.fieldDef(new Field("tipo", "String", 50));
		dataset.fieldDef(new Field("nombre", "String", 100));
		dataset.fieldDef(new Field("fecha", "Date", 0));
		dataset.fieldDef(new Field("hora", "String", 5));
		dataset.fieldDef(new Field("observacion", "Memo", 0));
		dataset.fieldDef(new Field("activo", "Boolean", 0));
		
		dataset.fieldDef(new Field("aplicacion", "String", 50));
		dataset.fieldDef(new Field("ip", "String", 20));
		dataset.fieldDef(new Field("maquina", "String", 50));
		dataset.fieldDef(new Field("detalle", "String", 255));

		return dataset;
	}

	private void cargarRegistroLogger(IDataSet dataset, Logger logger) throws BaseException {
		// append starts a new row, and the fieldValue calls that follow fill that row.
		dataset.append();
		dataset.fieldValue("oid_log", logger.getOIDInteger());
		
		if (logger.getUsuario() != null) {
			dataset.fieldValue("oid_usuario", logger.getUsuario().getOIDInteger());
			dataset.fieldValue("cod_usuario", logger.getUsuario().getCodigo());
			dataset.fieldValue("nombre_usuario", logger.getUsuario().getApellidoyNombre());
		} else {
			dataset.fieldValue("oid_usuario", "");
			dataset.fieldValue("cod_usuario", "");
			dataset.fieldValue("nombre_usuario", "");
		}
		
		dataset.fieldValue("tipo", logger.getTipo());
		dataset.fieldValue("nombre", logger.getNombre());
		dataset.fieldValue("fecha", logger.getFecha());
		dataset.fieldValue("hora", logger.getHora());
		
		String observacion = logger.getObservacion();
		// Line feeds become the marker string shown, and carriage returns and tabs are dropped, so
		// the memo value carries no raw control characters. A null observacion is passed on as
		// null.
		if (observacion!=null) {
			observacion = observacion.replaceAll("\n", "\u00acc");
			observacion = observacion.replaceAll("\r", "");
			observacion = observacion.replaceAll("\t", "");
		}
		if (logger.getOIDInteger().intValue()==10999) {
			System.out.println(observacion);
		}
		dataset.fieldValue("observacion", observacion);
		dataset.fieldValue("activo", logger.isActivo());
		dataset.fieldValue("aplicacion", logger.getAplicacion());
		dataset.fieldValue("ip", logger.getIp());
		dataset.fieldValue("maquina", logger.getMaquina());
		dataset.fieldValue("detalle", logger.getDetalle());

	}
}
