package framework.applicarionServer.op.Varios;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class GeneradorNroSecuencia extends Operation {

    /**
     * Operacion que permite obtener un numero de secuencia dado un parametro
     * llegado desde el cliente
     *
     * @param map - Objeto que contiene informacin de entrada o de salida
     * relacionada con la atencion de un request
     * @throws BaseException
     */
    @Override
    public void execute(MapDatos map) throws BaseException {

        // The key comes straight from the request map, so each distinct key has its own sequence,
        // and every call consumes a new number.
        int generadorNroSecuencia = this.getSesion().getNewOIDByKey(map.getString("key"));

        IDataSet dataset = this.getDataSetOID();

        // append must come before fieldValue, because values are written into the current record.
        dataset.append();

        // The field name must match the one defined in getDataSetOID, or the value has no column
        // to land in.
        dataset.fieldValue("secuencia", generadorNroSecuencia);

        this.writeCliente(dataset);
    }

    /**
     * Metodo que permite obtener un objeto del tipo IDataSet para el map de
     * salida
     *
     * @return IDataSet - El DataSet generado
     */
    private IDataSet getDataSetOID() {
        IDataSet dataset;
        dataset = new TDataSet();
        // The client reads the reply by this dataset name; renaming it breaks the consumer.
        dataset.create("TSecuenciaGenerada");
        dataset.fieldDef(new Field("secuencia", "Integer", 0));
        return dataset;
    }
    //end-method
}
