package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bm.Parametros.Parametro;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

/**
 * La operación que salva un dataset que contiene registros de Parametro.
 * <br> Componentes que intervienen en esta operación: SaveParametro.java
 */

public class SaveParametro extends Operation {

  /**
   * Reads the TParametros dataset and queues one Parametro per row.
   */
  public SaveParametro() {
  }

  /**
   * Recibe: MapDatos mapaDatos<br>
   * Salva un dataset con registros de Parametros.
   * <li> Recupera el dataset TParametros desde mapaDatos.
   * <li> Recorre el dataset y agrega cada parametro a la transacción.
   *@param mapaDatos Map con los datos necesarios para realizar la operación
   */
  public void execute(MapDatos mapaDatos) throws BaseException{
    //Toma el dataset desde el mapaDatos
    IDataSet dataset = mapaDatos.getDataSet("TParametros");
    //Procesa los registros del dataset.
    procesarRegistros(dataset);
  }

  //Para cada uno de los registros del dataset obtiene el objeto por su oid,
  //le asigna los valores del registro y lo agrega a la transacción
  private void procesarRegistros(IDataSet dataset) throws BaseException{
    // Rewinds so every row is processed regardless of earlier cursor movement.
    dataset.first();
    while (!dataset.EOF()) {
      // Rows are expected to refer to existing parameters; the result is used without a null
      // check.
      Parametro parametro = Parametro.findByOid(dataset.getInteger("oid_parametro"),getSesion());
      parametro.setCodigo(dataset.getString("codigo"));
      parametro.setDescAbrev(dataset.getString("desc_abrev"));
      parametro.setComentario(dataset.getString("comentario"));
      parametro.setCompo(dataset.getString("compo"));
      parametro.setNickNameObjeto(dataset.getString("nickname"));
      parametro.setActivo(dataset.getBoolean("activo"));
      // Only queued here; the write happens when the transaction runs.
      addTransaccion(parametro);
      dataset.next();
    }
  }

}
