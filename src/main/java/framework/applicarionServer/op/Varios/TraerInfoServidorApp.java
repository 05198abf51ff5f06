package framework.applicarionServer.op.Varios;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerInfoServidorApp extends Operation {

	public TraerInfoServidorApp() {
		//contructor
	}

	/**
	 * Operacion que permite sacar al cliente informacion del sistema, el sistema operativo, el servidor web y la base de datos
	 * 
	 * @param mapaDatos -
	 *            Objeto que contiene información de entrada o de salida
	 *            relacionada con la atencion de un request
	 */
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataSet = this.getDataSet();
		// Each line is built separately and added as its own record, so the client gets one row
		// per item, in this order.
		String msg = "Versi\u00f3n JAVA ";
		// A missing system property leaves only the label, so the line is still sent instead of
		// holding the text null.
		if (System.getProperty("java.version") != null)
			msg += System.getProperty("java.version"); 
		cargarRegistro(dataSet, msg);

		msg = "Sistema operativo ";
		if (System.getProperty("os.name") != null)
			msg += System.getProperty("os.name"); 
		cargarRegistro(dataSet, msg);

		// Unlike the two lines above, this one has no null check on the server info.
		cargarRegistro(dataSet, "Servidor WEB "
				+ this.getServletContext().getServerInfo());

		// The database type is read from the pool registered under filePoolBD; any failure there
		// aborts the whole reply before anything is written.
		cargarRegistro(dataSet, "Base de Datos "
				+ this.getServicios().getServPoolBD("filePoolBD").getPoolBD()
						.getTipoBD());

		this.writeCliente(dataSet);
	}

	/**
	 * Método auxiliar para construir el IDataSet de la operacion
	 * 
	 * @return IDataSet - El DataSet generado
	 */
	private IDataSet getDataSet() {

		IDataSet dataset = new TDataSet();
		dataset.create("TInfoServidor");
		// Every line shares one field of length 255, so the labels and values together should stay
		// within that size.
		dataset.fieldDef(new Field("linea", "String", 255));
		return dataset;
	}

	/**
	 * Metodo auxiliar para cargar el registro que al final se envia al cliente
	 * 
	 * @param dataSet
	 * @param linea
	 *            - Linea con la información del sistema, el sistema operativo, el servidor web o la base de datos
	 */
	private void cargarRegistro(IDataSet dataSet, String linea) {
		dataSet.append();
		dataSet.fieldValue("linea", linea);
	}

}// end-class
