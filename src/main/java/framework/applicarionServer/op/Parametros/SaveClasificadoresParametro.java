/*
 * Reads the TClasificadorParametros dataset from the request map and processes it row by row. For
 * each row it loads the classifier by oid_clasif_param, copies the row's relation, sequence,
 * description, parent relation, owning Parametro and active flag onto it, and adds it to the
 * operation's transaction.
 */
package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bm.Parametros.ClasifParametro;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

public class SaveClasificadoresParametro extends Operation{
    public SaveClasificadoresParametro() {
    }

    public void execute(MapDatos mapaDatos) throws BaseException {
    IDataSet dataset = mapaDatos.getDataSet("TClasificadorParametros");
    procesarRegistros(dataset);
   }
    //Para cada uno de los registros del dataset obtiene el objeto por su oid,
//le asigna los valores del registro y lo agrega a la transacción
  private void procesarRegistros(IDataSet dataset) throws BaseException{
  // Starts at the first row; the loop ends at EOF, so an empty dataset adds nothing to the
  // transaction.
  dataset.first();
  while (!dataset.EOF()) {
      ClasifParametro clasifParametro = ClasifParametro.findByOid(dataset.getInteger("oid_clasif_param"),getSesion());
    clasifParametro.setOidRelacion(dataset.getInteger("oid_relacion"));
    clasifParametro.setSecu(dataset.getInteger("secu"));
    clasifParametro.setDescripcion(dataset.getString("descripcion"));
    clasifParametro.setOidRelacionPadre(dataset.getInteger("oid_relacion_padre"));
    Integer oidParametro = dataset.getInteger("oid_parametro");
    // The owning Parametro is looked up by the row's oid_parametro, so setParametro receives a
    // loaded object rather than a bare id.
    Parametro parametro = Parametro.findByOid(oidParametro,getSesion());
    clasifParametro.setParametro(parametro);
    clasifParametro.setActivo(dataset.getBoolean("activo"));
    addTransaccion(clasifParametro);
    dataset.next();
  }
}
}
