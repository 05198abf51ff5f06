package framework.applicarionServer.op.Varios;

import framework.applicarionServer.bl.Utils.Fecha;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

/**
 * Clase correspondiente a la operacion que saca al cliente la fecha actual del
 * sistema
 * 
 */
public class TraerFechaActual extends Operation {
	public TraerFechaActual(){
		//constructor
	}
	/**
	 * Operacion que permite obtener la fecha con el formato "dd/mm/yyyy"
	 * 
	 * @param mapaDatos -
	 *            Objeto que contiene informacin de entrada o de salida
	 *            relacionada con la atencion de un request
	 * @throws BaseException
	 */
	@Override
	public void execute(MapDatos mapaDatos) throws BaseException {
		IDataSet dataSetCompo = getDataSetFechaActual();
		// The date is formatted as text before being loaded, so the client gets a fixed
		// ten-character string and not a date type.
		this.cargarRegistroCompo(dataSetCompo, Fecha
				.getddmmyyyy(Fecha.getFechaActual()));
		this.writeCliente(dataSetCompo);
	}

	/**
	 * Metodo auxiliar para crear el idataset de la opeacion
	 * 
	 * @return IDataSet - El DataSet generado
	 */
	private IDataSet getDataSetFechaActual() {
		IDataSet dataset = new TDataSet();
		dataset.create("TFechaActualSistema");
		// Length 10 fits exactly the dd/mm/yyyy format, for example 05/03/2024; a longer format
		// would not fit this field.
		dataset.fieldDef(new Field("fechaActual", "String", 10));
		return dataset;
	}

	/**
	 * Metodo auxiliar para cargar el registro que se enviara al cliente
	 * 
	 * @param dataSetCompo
	 * @param fechaActualString
	 */
	private void cargarRegistroCompo(IDataSet dataSetCompo,
			String fechaActualString) {
		// Each call adds one record, so the operation always returns exactly one row.
		dataSetCompo.append();
		dataSetCompo.fieldValue("fechaActual", fechaActualString);
	}
}
