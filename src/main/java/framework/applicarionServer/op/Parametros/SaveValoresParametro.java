/*
 * Saves the parameter values sent in the TValoresParametrosClasif dataset. Each row with a
 * positive oid_parametro updates its ValorParametro, then walks four nested datasets of per-user
 * and per-branch values: integer, string, decimal and object. For each nested row it finds or
 * creates a ValorParametro and adds it to the transaction. The nested values are added before the
 * outer row's value. Any value whose activo flag is false is deleted, yet still added to the
 * transaction.
 */
package framework.applicarionServer.op.Parametros;

import framework.applicarionServer.bm.Parametros.Parametro;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;

/**
 * La operación que salva un dataset que contiene registros de ValoresParametrosUsuarioySucursal.
 * <br> Componentes que intervienen en esta operación: SaveValoresParametro.java
 */

public class SaveValoresParametro extends Operation{
  public SaveValoresParametro() {
  }
  public void execute(MapDatos mapaDatos) throws BaseException{
    //Toma el dataset desde el mapaDatos
    IDataSet dataset = mapaDatos.getDataSet("TValoresParametrosClasif");
    //Procesa los registros del dataset.
    procesarRegistros(dataset);
  }
//Para cada uno de los registros del dataset obtiene el valor por su oid y procesa
//sus valores por sucursal y usuario; si no existe uno de estos lo crea
  private void procesarRegistros(IDataSet dataset) throws BaseException{
  // Starts at the first row; with an empty dataset nothing is added to the transaction.
  dataset.first();
  while (!dataset.EOF()) {
      // Rows with oid_parametro zero or negative are skipped entirely, nested datasets included;
      // next() must run before continue, or the loop would never advance.
      if (dataset.getInteger("oid_parametro").intValue() <= 0) {
          dataset.next();
          continue;
      }
      Parametro parametro = Parametro.findByOid(dataset.getInteger("oid_parametro"),getSesion());
      // The outer value is loaded by oid_valor_param; unlike the nested rows, no new value is
      // created here.
      ValorParametro valorParametro = ValorParametro.findByOid(dataset.getInteger("oid_valor_param"),getSesion());
      //setea el parametro al objeto
      valorParametro.setParametro(parametro);
      //setea información por tipo.
      valorParametro.setValorCadena(dataset.getString("valor_cadena"));
      valorParametro.setValorEntero(dataset.getInteger("valor_entero"));
      valorParametro.setValorDecimal(dataset.getDouble("valor_decimal"));
      // The date value is set to null whatever the row contains.
      valorParametro.setValorFecha(null);
      valorParametro.setOidObjNeg(dataset.getInteger("oid_obj_neg"));
      //Seteo a activo.
      valorParametro.setActivo(new Boolean(true));
      valorParametro.setOidSucursal(dataset.getInteger("oid_sucursal"));
      valorParametro.setOidUsuario(dataset.getInteger("oid_usuario"));
      // This row flag replaces the true set just above, so the stored activo comes from the
      // dataset.
      valorParametro.setActivo(dataset.getBoolean("activo"));
      // si no esta activo lo elimina
      if (!valorParametro.isActivo()) valorParametro.delete();
      //////////////////// VALORES PARAMETROS SUCURSAL Y USUARIO //////////////////////////////////////
      ///// PARAMETROS ENTEROS SUCURSAL USUARIO/////////////////////////////////
      IDataSet dsValEntParamUsuSuc = dataset.getDataSet("TParamValEntSucUsu");
      // Each nested dataset is a child of the current outer row and is rewound before its loop.
      dsValEntParamUsuSuc.first();
      while(!dsValEntParamUsuSuc.EOF()) {
          // Null user or branch oids become 0, so a row with oid_usuario null and oid_sucursal 7
          // is searched and stored as user 0, branch 7.
          Integer oidUsuario=new Integer(0), oidSucursal=new Integer(0);
          if (dsValEntParamUsuSuc.getInteger("oid_usuario")!=null) oidUsuario= dsValEntParamUsuSuc.getInteger("oid_usuario");
          if (dsValEntParamUsuSuc.getInteger("oid_sucursal")!=null) oidSucursal = dsValEntParamUsuSuc.getInteger("oid_sucursal");
          // The proxy lookup resolves the nested row's own oid_parametro and is used only to
          // search for an existing value.
          Parametro param = Parametro.findByOidProxy(dsValEntParamUsuSuc.getInteger("oid_parametro"),getSesion());
          ValorParametro valParam=null;
          //encuentra el valor parametro
          if (dsValEntParamUsuSuc.getInteger("oid_valor_parametro").intValue()>0) {
              valParam = ValorParametro.findByOid(dsValEntParamUsuSuc.getInteger("oid_valor_parametro"),getSesion());
          }
          else {
              valParam = ValorParametro.getByParamUsuSuc(param,oidUsuario,oidSucursal,getSesion());
          }
          //si es nuevo
          if (valParam==null) {
              // When neither lookup finds a value, a new one is created; it is linked to the outer
              // row's Parametro, not to param.
              valParam = (ValorParametro)ValorParametro.getNew(ValorParametro.NICKNAME,getSesion());
              valParam.setParametro(parametro);
          }
          // User, branch and activo are written whether the value was found or is new, so a found
          // record takes the user and branch pair from the row.
          valParam.setOidSucursal(oidSucursal);
          valParam.setOidUsuario(oidUsuario);
          valParam.setActivo(dsValEntParamUsuSuc.getBoolean("activo"));
          valParam.setValorEntero(dsValEntParamUsuSuc.getInteger("valor_entero"));
          // Deletion happens before addTransaccion, so inactive rows reach the transaction in
          // their deleted state.
          if (!valParam.isActivo()) valParam.delete();
          addTransaccion(valParam);
          dsValEntParamUsuSuc.next();
      }
      ///// PARAMETROS CADENA SUCURSAL USUARIO/////////////////////////////////
      IDataSet dsValCadParamUsuSuc = dataset.getDataSet("TParamValCadSucUsu");
      // Same find-or-create steps as the integer block; only valor_cadena is copied as the value.
      dsValCadParamUsuSuc.first();
      while(!dsValCadParamUsuSuc.EOF()) {
          Integer oidUsuario=new Integer(0), oidSucursal=new Integer(0);
          if (dsValCadParamUsuSuc.getInteger("oid_usuario")!=null) oidUsuario= dsValCadParamUsuSuc.getInteger("oid_usuario");
          if (dsValCadParamUsuSuc.getInteger("oid_sucursal")!=null) oidSucursal = dsValCadParamUsuSuc.getInteger("oid_sucursal");
          Parametro param = Parametro.findByOidProxy(dsValCadParamUsuSuc.getInteger("oid_parametro"),getSesion());
          ValorParametro valParam=null;
          //encuentra el valor parametro
          if (dsValCadParamUsuSuc.getInteger("oid_valor_parametro").intValue()>0) {
              valParam = ValorParametro.findByOid(dsValCadParamUsuSuc.getInteger("oid_valor_parametro"),getSesion());
          }
          else {
              valParam = ValorParametro.getByParamUsuSuc(param,oidUsuario,oidSucursal,getSesion());
          }
          //si es nuevo
          if (valParam==null) {
              valParam = (ValorParametro)ValorParametro.getNew(ValorParametro.NICKNAME,getSesion());
              valParam.setParametro(parametro);
          }
          valParam.setOidSucursal(oidSucursal);
          valParam.setOidUsuario(oidUsuario);
          valParam.setActivo(dsValCadParamUsuSuc.getBoolean("activo"));
          valParam.setValorCadena(dsValCadParamUsuSuc.getString("valor_cadena"));
          if (!valParam.isActivo()) valParam.delete();
          addTransaccion(valParam);
          dsValCadParamUsuSuc.next();
      }
      ///// PARAMETROS DECIMAL SUCURSAL USUARIO/////////////////////////////////
      IDataSet dsValDecParamUsuSuc = dataset.getDataSet("TParamValDecSucUsu");
      // Same steps again for decimal values, copying valor_decimal.
      dsValDecParamUsuSuc.first();
      while(!dsValDecParamUsuSuc.EOF()) {
          Integer oidUsuario=new Integer(0), oidSucursal=new Integer(0);
          if (dsValDecParamUsuSuc.getInteger("oid_usuario")!=null) oidUsuario= dsValDecParamUsuSuc.getInteger("oid_usuario");
          if (dsValDecParamUsuSuc.getInteger("oid_sucursal")!=null) oidSucursal = dsValDecParamUsuSuc.getInteger("oid_sucursal");
          Parametro param = Parametro.findByOidProxy(dsValDecParamUsuSuc.getInteger("oid_parametro"),getSesion());
          ValorParametro valParam=null;
          //encuentra el valor parametro
          if (dsValDecParamUsuSuc.getInteger("oid_valor_parametro").intValue()>0) {
              valParam = ValorParametro.findByOid(dsValDecParamUsuSuc.getInteger("oid_valor_parametro"),getSesion());
          }
          else {
              valParam = ValorParametro.getByParamUsuSuc(param,oidUsuario,oidSucursal,getSesion());
          }
          //si es nuevo
          if (valParam==null) {
              valParam = (ValorParametro)ValorParametro.getNew(ValorParametro.NICKNAME,getSesion());
              valParam.setParametro(parametro);
          }
          valParam.setOidSucursal(oidSucursal);
          valParam.setOidUsuario(oidUsuario);
          valParam.setActivo(dsValDecParamUsuSuc.getBoolean("activo"));
          valParam.setValorDecimal(dsValDecParamUsuSuc.getDouble("valor_decimal"));
          if (!valParam.isActivo()) valParam.delete();
          addTransaccion(valParam);
          dsValDecParamUsuSuc.next();
      }
      ///// PARAMETROS OBJETOS SUCURSAL USUARIO/////////////////////////////////
      IDataSet dsValObjParamUsuSuc = dataset.getDataSet("TParamValObjSucUsu");
      // Object-valued rows store the referenced object's oid in oid_obj_neg instead of a literal
      // value.
      dsValObjParamUsuSuc.first();
      while(!dsValObjParamUsuSuc.EOF()) {
          Integer oidUsuario=new Integer(0), oidSucursal=new Integer(0);
          if (dsValObjParamUsuSuc.getInteger("oid_usuario")!=null) oidUsuario= dsValObjParamUsuSuc.getInteger("oid_usuario");
          if (dsValObjParamUsuSuc.getInteger("oid_sucursal")!=null) oidSucursal = dsValObjParamUsuSuc.getInteger("oid_sucursal");
          Parametro param = Parametro.findByOidProxy(dsValObjParamUsuSuc.getInteger("oid_parametro"),getSesion());
          ValorParametro valParam=null;
          //encuentra el valor parametro
          if (dsValObjParamUsuSuc.getInteger("oid_valor_parametro").intValue()>0) {
              valParam = ValorParametro.findByOid(dsValObjParamUsuSuc.getInteger("oid_valor_parametro"),getSesion());
          }
          else {
              valParam = ValorParametro.getByParamUsuSuc(param,oidUsuario,oidSucursal,getSesion());
          }
          //si es nuevo
          if (valParam==null) {
              valParam = (ValorParametro)ValorParametro.getNew(ValorParametro.NICKNAME,getSesion());
              valParam.setParametro(parametro);
          }
          valParam.setOidSucursal(oidSucursal);
          valParam.setOidUsuario(oidUsuario);
          valParam.setActivo(dsValObjParamUsuSuc.getBoolean("activo"));
          valParam.setOidObjNeg(dsValObjParamUsuSuc.getInteger("oid_obj_neg"));
          if (!valParam.isActivo()) valParam.delete();
          addTransaccion(valParam);
          dsValObjParamUsuSuc.next();
      }
      // The outer value is added after all its nested values, so the transaction holds them in
      // that order.
      addTransaccion(valorParametro);
      // Advances to the next outer row; each outer row reads its own TParamValEntSucUsu,
      // TParamValCadSucUsu, TParamValDecSucUsu and TParamValObjSucUsu child datasets.
      dataset.next();
  }
}
}
