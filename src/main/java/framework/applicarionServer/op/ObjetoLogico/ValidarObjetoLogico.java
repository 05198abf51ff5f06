package framework.applicarionServer.op.ObjetoLogico;

import framework.applicarionServer.bl.Configuracion.DefObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.Utils.ObjetoObservado;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

/**
 * La operación que valida un Objeto Lógico y envía al cliente sus valores si lo encuentra.
 * <br> Componentes que intervienen en esta operación: ValidarObjetoLogico.java
 */

public class ValidarObjetoLogico extends Operation {

 /**
   * Parametros utilizados por esta operacion:
   * <li> <b>nickName:</b> nickname del objeto lógico a validar.
   * <li> <b>buscarPor:</b> tipo de búsqueda a utilizar: codigo, oid, customQuery por nroQuery.
   * <li> <b>codigo:</b> código del objeto lógico a obtener en caso de que buscarPor <i>es</i> igual a codigo.
   * <li> <b>oid:</b> oid del objeto lógico a obtener en caso de que buscarPor es igual a oid.
   * <li> <b>tableName:</b> nombre único que representa al dataset a mandar al lado cliente.
   * <li> <b>nroQuery:</b> nro de query para el objeto lógico a obtener en caso de que buscarPor es igual a customQuery.
   */
  public ValidarObjetoLogico() {
  }

  /**
   * Recibe: MapDatos mapaDatos<br>
   * Ejecuta la operación de ValidarObjetoLogico.
   * <li> Obtiene parametros (nickName, tableName, buscarPor).
   * <li> Obtiene nombre de la clase del objeto lógico (clase del objeto lógico a obtener).
   * <li> Busca el objeto lógico en la base de datos segun el parámetro de busqueda.
   * <li> Establece la estructura del dataset.
   * <li> Carga el registro del dataset con valores del objeto obtenido.
   * <li> Envía dataset al cliente.
   *@param mapaDatos Map con los datos necesarios para realizar la operación
   */
  public void execute(MapDatos mapaDatos) throws BaseException{
  //Obtiene el nickname del objeto lógico desde el mapaDatos.
  String nickName = (mapaDatos.getString("nickName"));
  String tableName = (mapaDatos.getString("tableName"));
  String buscarPor = (mapaDatos.getString("buscarPor"));
  //Obtiene del diccionario de objetos la clase que representa al objeto a validar.
  DefObjetoLogico defObjetoLogico = getServicios().getServDiccObjNeg().getDiccionarioObjNeg().getDefObjLog(nickName);
  // Stops before any class loading when the nickname is not defined in the dictionary.
  if (defObjetoLogico == null) throw new ExceptionValidation(null,"No en encontró el Objeto " + nickName);
  //Obtiene el nombre de la clase del objeto.
  String className = "";
  // The class name comes from the dictionary definition and must name a public class with a
  // no-argument constructor, or newInstance fails and is rethrown as BaseException.
  className = defObjetoLogico.getClase();
  Class classObjLog = null;
  IObjetoLogico objLog = null;
  // The instance is created only to prove the class can be loaded and built; it is not used for
  // the search.
  try {
      //Obtiene el type de la clase.
      classObjLog = Class.forName(className);
      //creo instancia de el objeto a buscar
      objLog = (ObjetoLogico)classObjLog.newInstance();
  } catch (ClassNotFoundException ex) {
      //NO encontró clase
      throw new BaseException(ex,ex.getMessage());
  } catch (IllegalAccessException ex){
      //Error al crear la instancia al objeto.
      throw new BaseException(ex,ex.getMessage());
  } catch (InstantiationException ex){
      //Error al crear la instancia al objeto.
      throw new BaseException(ex,ex.getMessage());
  }
  IObjetoLogico objLogEncontrado = null;
  // buscarPor must not be null, or equals throws. An unknown value leaves objLogEncontrado null,
  // and the client gets an empty dataset.
  if (buscarPor.equals("codigo")){
    //Se busco por codigo.
    String codigo = (mapaDatos.getString("codigo"));
    //Obtiene el objeto lógico por el código especificado.
    objLogEncontrado = ObjetoLogico.getObjectByCodigo(defObjetoLogico.getNickName(),codigo,getSesion());
  } else if (buscarPor.equals("oid")){
    //Se busco por oid
    Integer oid = (mapaDatos.getInteger("oid"));
    // getInteger may return null when oid is absent; that value is passed on unchanged.
    objLogEncontrado = ObjetoLogico.getObjectByOid(defObjetoLogico.getNickName(),oid,getSesion());
  }
  else if (buscarPor.equals("customQuery")){
    //Se busca utilizando query customizada
    Integer nroQuery = (mapaDatos.getInteger("nroQuery"));
    // nroQuery is unboxed, so a missing nroQuery throws. The result of getObjects is cast straight
    // to ObjetoLogico.
    objLogEncontrado = (ObjetoLogico)ObjetoLogico.getObjects(defObjetoLogico.getNickName(),nroQuery.intValue(),mapaDatos, new ObjetoObservado(), getSesion());
   }
  
  //Obtiene la estructura del dataset a enviar al usuario
  IDataSet dataset = getDataSet(tableName);
  // When nothing is found the dataset keeps its structure with no rows; the client tells not found
  // from found by the row count.
  if (objLogEncontrado != null) {
      //Carga del registro del dataset con el objeto lógico encontrado.
      cargarRegistroDataSet(dataset,objLogEncontrado.getOIDInteger(),objLogEncontrado.getCodigo(),objLogEncontrado.getDescripcion(),objLogEncontrado.isActivo());
  }
      //Envia dataset al cliente
  writeCliente(dataset);
  // Clearing the locals has no effect beyond the end of the method.
  objLog = null;
  defObjetoLogico = null;
  }

  /**
   * Devuelve: IDataSet
   * Obtiene la estructura del dataset utilizado para esta operación.
   *@param tableName nombre del dataset.
   */
  private IDataSet getDataSet(String tableName) {
    IDataSet dataset= new TDataSet();
    dataset.create(tableName);
    // Field names and sizes must match those the client reads for this tableName.
    dataset.fieldDef(new Field("oid","Integer",0));
    dataset.fieldDef(new Field("codigo","String",30));
    dataset.fieldDef(new Field("descripcion","String",100));
    dataset.fieldDef(new Field("activo","Boolean", 0));
    return dataset;
  }

  /**
   * Recibe: IDataSet dataset, Integer oid, String codigo, String descripcion, Boolean activo.
   * Carga el registro del dataset con valores tomados de los parametros.
   *@param dataset dataset con la estructura utilizada por esta operación a cargar el registro.
   *@param oid clave de la tabla en base de datos del registro.
   *@param codigo código del registro.
   *@param descripcion descripcion del registro.
   *@param activo indica si el registro está activo.
   */
  private void cargarRegistroDataSet(IDataSet dataset, Integer oid, String codigo, String descripcion, Boolean activo) {
    // append adds a new row that the following fieldValue calls fill in.
    dataset.append();
    dataset.fieldValue("oid",oid);
    dataset.fieldValue("codigo",codigo);
    dataset.fieldValue("descripcion",descripcion);
    dataset.fieldValue("activo", activo);
  }

}
