package framework.applicarionServer.op.Varios;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerHelpInicioAyudaAplicacion extends Operation {

	public TraerHelpInicioAyudaAplicacion() {
		//contructor
	}
	
	
    /**
     * Operacion que permite traer el valor del parametro con la ayuda inicial de la aplicacion
     * @param map - Objeto que contiene información de entrada o de salida relacionada con
     * la atencion de un request 
     */
    @Override
    public void execute(MapDatos map) throws BaseException {
        IDataSet dataset = this.getDataSetHelp();
        // The help content is the stored value of the htmlInicioHelp parameter, so changing it
        // needs no code change.
        this.cargarRegistroHelp(dataset, this.getServicios().getValueParameter("htmlInicioHelp"));
        this.writeCliente(dataset);

    }
    //end-method

    /**
     * Metodo que permite obtener un objeto del tipo IDataSet para el map de salida
     * @return IDataSet - El DataSet generado
     */
    private IDataSet getDataSetHelp() {
        IDataSet dataset;
        dataset = new TDataSet();
        dataset.create("TAyudaAplicacion");
        // The declared length is 10 even though the field holds HTML; the value is loaded as it
        // comes from the parameter.
        dataset.fieldDef(new Field("html_help","String",10));
        return (dataset);
    }
    //end-method

    /**
     * Métodos para cargar el registro que se enviara al cliente
     * @param dataset - El DataSet en el cual se deja la informacion
     * @param nombreHTML - El valor de la ayuda inicial
     */
    private void cargarRegistroHelp(IDataSet dataset, String nombreHTML) {
        // append opens the only record before the value is set, because fieldValue writes into the
        // current record.
        dataset.append();
        dataset.fieldValue("html_help", nombreHTML);
    }
    //end-method

}//end-class
