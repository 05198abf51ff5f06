/*
 * Reads and writes rows of snValorParam, each holding a value for one parameter of snParametros,
 * optionally tied to a usuario and a sucursal. The write methods bind a ValorParametro into
 * prepared statements on the session connection, turning null wrapper values into typed SQL NULLs.
 * prepararSelect maps selector codes (the literals 1 and 2 and the SELECT_BY_* constants) to
 * private query builders that return unexecuted statements. The static getBy* helpers hand those
 * codes and their conditions to ObjetoLogico.getObjects with an observer, then cast the result to
 * a single ValorParametro or a List. The queries treat usuario 0 with sucursal 0 as the general
 * value and any nonzero one as specific.
 */
package framework.applicarionServer.da.Parametros;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBValorParametro extends DBObjetoPersistente
{
  // Constantes con los nombres de los campos
  public static final String OID_VALOR_PARAMETRO = "oid_valor_param";

  public static final String OID_PARAMETRO = "oid_parametro";

  public static final String VALOR_ENTERO = "valor_entero";

  public static final String VALOR_CADENA = "valor_cadena";

  public static final String VALOR_FECHA = "valor_fecha";

  public static final String OID_OBJ_NEG = "oid_obj_neg";

  public static final String VALOR_DECIMAL = "valor_decimal";

  public static final String ACTIVO = "activo";

  public static final String OID_SUCURSAL = "oid_sucursal";

  public static final String OID_USUARIO = "oid_usuario";

  // Fin de constantes con los nombres de los campos

  public static final int SELECT_BY_PARAMETRO = 100;

  public static final int SELECT_BY_PARAM_ENT_USU_SUC = 101;

  public static final int SELECT_BY_PARAM_USU_SUC = 102;

  public static final int SELECT_BY_PARAM_CAD_USU_SUC = 103;

  public static final int SELECT_BY_PARAM_DEC_USU_SUC = 104;

  public static final int SELECT_BY_PARAM_OBJ_USU_SUC = 105;

  /**
   * Stores a new row keyed by the object's OID, so the OID must already be assigned when insert is
   * called.
   */
  protected void insert( IObjetoPersistente objetoPersistente ) throws BaseException, SQLException
  {

    int OID_VALOR_PARAMETRO = 1;
    int OID_PARAMETRO = 2;
    // The NRO_ prefix keeps these two locals from shadowing the VALOR_ENTERO and VALOR_CADENA
    // constants, unlike the other locals here.
    int NRO_VALOR_ENTERO = 3;
    int NRO_VALOR_CADENA = 4;
    int OID_OBJ_NEG = 5;
    int VALOR_DECIMAL = 6;
    int ACTIVO = 7;
    int OID_USUARIO = 8;
    int OID_SUCURSAL = 9;

    ValorParametro pers = ( ValorParametro ) objetoPersistente;

    StringBuffer sqlInsert = new StringBuffer();
    sqlInsert
        .append( " insert into snValorParam  (oid_valor_param,oid_parametro,valor_entero,valor_cadena,oid_obj_neg,valor_decimal,activo, oid_usuario , oid_sucursal) " );
    sqlInsert.append( " values (?,?,?,?,?,?,?,?,?) " );
    PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement( sqlInsert.toString() );

    qInsert.setInt( OID_VALOR_PARAMETRO, pers.getOID() );
    // Requires getParametro() to be non-null, since its OID is read without a check.
    qInsert.setInt( OID_PARAMETRO, pers.getParametro().getOID() );
    // Each nullable wrapper is bound either as its value or as SQL NULL of the matching JDBC type;
    // for example, a null valor_decimal becomes setNull(6, DOUBLE) rather than 0.0.
    if (pers.getValorEntero() == null)
    {
      qInsert.setNull( NRO_VALOR_ENTERO, java.sql.Types.INTEGER );
    } else
    {
      qInsert.setInt( NRO_VALOR_ENTERO, pers.getValorEntero().intValue() );
    }
    if (pers.getValorCadena() == null)
    {
      qInsert.setNull( NRO_VALOR_CADENA, java.sql.Types.VARCHAR );
    } else
    {
      qInsert.setString( NRO_VALOR_CADENA, pers.getValorCadena() );
    }
    if (pers.getOidObjNeg() == null)
    {
      qInsert.setNull( OID_OBJ_NEG, java.sql.Types.INTEGER );
    } else
    {
      qInsert.setInt( OID_OBJ_NEG, pers.getOidObjNeg().intValue() );
    }
    if (pers.getValorDecimal() == null)
    {
      qInsert.setNull( VALOR_DECIMAL, java.sql.Types.DOUBLE );
    } else
    {
      qInsert.setDouble( VALOR_DECIMAL, pers.getValorDecimal().doubleValue() );
    }

    // Usuario and sucursal are bound with no null handling; storing 0 for both makes this the
    // general value that selectByParametro reads back.
    qInsert.setInt( OID_USUARIO, pers.getOidUsuario() );
    qInsert.setInt( OID_SUCURSAL, pers.getOidSucursal() );
    qInsert.setBoolean( ACTIVO, pers.isActivo() );
    qInsert.executeUpdate();
    qInsert.close();
  }

  protected void update( IObjetoPersistente objetoPersistente ) throws BaseException, SQLException
  {
    // In the UPDATE every non-key column is a SET placeholder, so oid_parametro is position 1 here
    // rather than 2 as in insert, and the key moves to 9 after the WHERE.
    int OID_PARAMETRO = 1;
    int VALOR_ENTERO = 2;
    int VALOR_CADENA = 3;
    int OID_OBJ_NEG = 4;
    int VALOR_DECIMAL = 5;
    int ACTIVO = 6;

    int OID_USUARIO = 7;
    int OID_SUCURSAL = 8;
    int OID_VALOR_PARAMETRO = 9;

    ValorParametro pers = ( ValorParametro ) objetoPersistente;

    StringBuffer sqlUpdate = new StringBuffer();
    sqlUpdate
        .append( " update snValorParam  set oid_parametro=?,valor_entero=?,valor_cadena=?,oid_obj_neg=?,valor_decimal=?,activo=? " );
    sqlUpdate.append( ", oid_usuario = ? , oid_sucursal = ? " );
    sqlUpdate.append( " where  oid_valor_param=? " );

    PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString() );
    qUpdate.setInt( OID_PARAMETRO, pers.getParametro().getOID() );
    if (pers.getValorEntero() == null)
    {
      qUpdate.setNull( VALOR_ENTERO, java.sql.Types.INTEGER );
    } else
    {
      qUpdate.setInt( VALOR_ENTERO, pers.getValorEntero().intValue() );
    }
    if (pers.getValorCadena() == null)
    {
      qUpdate.setNull( VALOR_CADENA, java.sql.Types.VARCHAR );
    } else
    {
      qUpdate.setString( VALOR_CADENA, pers.getValorCadena() );
    }
    if (pers.getOidObjNeg() == null)
    {
      qUpdate.setNull( OID_OBJ_NEG, java.sql.Types.INTEGER );
    } else
    {
      qUpdate.setInt( OID_OBJ_NEG, pers.getOidObjNeg().intValue() );
    }
    if (pers.getValorDecimal() == null)
    {
      qUpdate.setNull( VALOR_DECIMAL, java.sql.Types.DOUBLE );
    } else
    {
      qUpdate.setDouble( VALOR_DECIMAL, pers.getValorDecimal().doubleValue() );
    }
    qUpdate.setBoolean( ACTIVO, pers.isActivo() );

    // Binding order differs from placeholder order (the key at 9 is set before 7 and 8); this is
    // harmless because each call names its index explicitly.
    qUpdate.setInt( OID_VALOR_PARAMETRO, pers.getOID() );
    qUpdate.setInt( OID_USUARIO, pers.getOidUsuario() );
    qUpdate.setInt( OID_SUCURSAL, pers.getOidSucursal() );

    qUpdate.executeUpdate();
    qUpdate.close();
  }

  /**
   * Physically removes the row, unlike DBParametro.delete, which only clears activo; a later
   * rehabilitar on the same OID finds no row to update.
   */
  protected void delete( IObjetoPersistente objetoPersistente ) throws BaseException, SQLException
  {
    int OID_VALOR_PARAM = 1;

    ValorParametro pers = ( ValorParametro ) objetoPersistente;

    StringBuffer sqlUpdate = new StringBuffer();
    sqlUpdate.append( "delete from snValorParam  where  oid_valor_param=? " );
    PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString() );
    qUpdate.setInt( OID_VALOR_PARAM, pers.getOID() );
    qUpdate.executeUpdate();
    qUpdate.close();
  }

  /**
   * Sets activo to 1 for the OID; because delete removes rows, this only matters for rows that
   * were stored with isActivo false.
   */
  protected void rehabilitar( IObjetoPersistente objetoPersistente ) throws BaseException, SQLException
  {

    int OID_VALOR_PARAM = 1;

    ValorParametro pers = ( ValorParametro ) objetoPersistente;

    StringBuffer sqlUpdate = new StringBuffer();
    sqlUpdate.append( "update snValorParam  set activo=1  where  oid_valor_param=? " );
    PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement( sqlUpdate.toString() );
    qUpdate.setInt( OID_VALOR_PARAM, pers.getOID() );
    qUpdate.executeUpdate();
    qUpdate.close();
  }

  public PreparedStatement prepararSelect( int aSelect, Object aCondiciones ) throws BaseException, SQLException
  {

    PreparedStatement ps = null;
    // Codes 1 and 2 take an Integer and a String, SELECT_BY_PARAMETRO takes a Parametro,
    // SELECT_BY_PARAM_USU_SUC takes a HashTableDatos, and the four other *_USU_SUC codes ignore
    // the argument; unknown codes return null.
    switch ( aSelect )
    {
    case 1:
      ps = this.selectByOID( aCondiciones );
      break;
    case 2:
      ps = this.selectByCodigo( aCondiciones );
      break;
    case ( DBValorParametro.SELECT_BY_PARAMETRO ):
      ps = this.selectByParametro( aCondiciones );
      break;
    case ( DBValorParametro.SELECT_BY_PARAM_ENT_USU_SUC ):
      ps = this.selectByParamEntUsuSuc( aCondiciones );
      break;
    case ( DBValorParametro.SELECT_BY_PARAM_USU_SUC ):
      ps = this.selectByParamUsuSuc( aCondiciones );
      break;
    case ( DBValorParametro.SELECT_BY_PARAM_CAD_USU_SUC ):
      ps = this.selectByParamCadUsuSuc( aCondiciones );
      break;
    case ( DBValorParametro.SELECT_BY_PARAM_DEC_USU_SUC ):
      ps = this.selectByParamDecUsuSuc( aCondiciones );
      break;
    case ( DBValorParametro.SELECT_BY_PARAM_OBJ_USU_SUC ):
      ps = this.selectByParamObjUsuSuc( aCondiciones );
      break;
    default:

    }

    // The statement goes back to the caller still open; the caller runs and closes it.
    return ps;
  }

  /**
   * Lists every row tied to a nonzero sucursal or usuario whose parameter has compo 'INT'; the
   * three builders after it differ only in the compo literal ('STR', 'DEC', 'ON'). No placeholders
   * are bound, so aCondiciones is unused and may be null.
   */
  private PreparedStatement selectByParamEntUsuSuc( Object aCondiciones ) throws BaseException, SQLException
  {

    StringBuffer textSQL = new StringBuffer();
    textSQL.append( " select * from snValorParam where (oid_sucursal<>0 or oid_usuario<>0) and oid_parametro in ( " );
    textSQL.append( " select oid_parametro from snParametros where compo = 'INT') " );

    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );

    return querySelect;

  }

  private PreparedStatement selectByParamCadUsuSuc( Object aCondiciones ) throws BaseException, SQLException
  {
    StringBuffer textSQL = new StringBuffer();
    textSQL.append( " select * from snValorParam where (oid_sucursal<>0 or oid_usuario<>0) and oid_parametro in ( " );
    textSQL.append( " select oid_parametro from snParametros where compo = 'STR') " );

    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );

    return querySelect;

  }

  private PreparedStatement selectByParamDecUsuSuc( Object aCondiciones ) throws BaseException, SQLException
  {
    StringBuffer textSQL = new StringBuffer();
    textSQL.append( " select * from snValorParam where (oid_sucursal<>0 or oid_usuario<>0) and oid_parametro in ( " );
    textSQL.append( " select oid_parametro from snParametros where compo = 'DEC') " );

    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );

    return querySelect;

  }

  private PreparedStatement selectByParamObjUsuSuc( Object aCondiciones ) throws BaseException, SQLException
  {

    StringBuffer textSQL = new StringBuffer();
    textSQL.append( " select * from snValorParam where (oid_sucursal<>0 or oid_usuario<>0) and oid_parametro in ( " );
    textSQL.append( " select oid_parametro from snParametros where compo = 'ON') " );

    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );

    return querySelect;

  }

  private PreparedStatement selectByParamUsuSuc( Object aCondiciones ) throws BaseException, SQLException
  {

    StringBuffer textSQL = new StringBuffer();
    textSQL.append( "SELECT * FROM  snValorParam " );
    textSQL.append( " WHERE oid_parametro = ? and oid_usuario = ? and oid_sucursal = ? " );
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );

    // Expects the table built by getByParamUsuSuc; a missing usuario or sucursal entry makes
    // intValue throw NullPointerException, and a missing parametro fails at getOID.
    HashTableDatos condiciones = ( HashTableDatos ) aCondiciones;
    Parametro parametro = ( Parametro ) condiciones.get( Parametro.NICKNAME );
    Integer usuario = ( Integer ) condiciones.get( "OID_USUARIO" );
    Integer sucursal = ( Integer ) condiciones.get( "OID_SUCURSAL" );

    // Positions are literals here: 1 is the parametro OID, 2 the usuario and 3 the sucursal,
    // matching the order in the WHERE clause.
    querySelect.setInt( 1, parametro.getOID() );
    querySelect.setInt( 2, usuario.intValue() );
    querySelect.setInt( 3, sucursal.intValue() );

    return querySelect;
  }

  private PreparedStatement selectByOID( Object aCondiciones ) throws BaseException, SQLException
  {

    int OID_VALOR_PARAM = 1;
    StringBuffer textSQL = new StringBuffer();
    textSQL.append( "SELECT * FROM  snValorParam " );
    textSQL.append( " WHERE oid_valor_param = ? " );
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );
    // A null or non-Integer argument fails here with NullPointerException or ClassCastException
    // before any statement is returned.
    int oid = ( ( Integer ) aCondiciones ).intValue();
    querySelect.setInt( OID_VALOR_PARAM, oid );
    return querySelect;
  }

  private PreparedStatement selectByCodigo( Object aCondiciones ) throws BaseException, SQLException
  {
    int CODIGO = 1;

    StringBuffer textSQL = new StringBuffer();
    textSQL.append( "SELECT * FROM  snValorParam " );
    textSQL.append( " WHERE oid_parametro = ? " );
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );
    String codigo = ( ( String ) aCondiciones );
    querySelect.setString( CODIGO, codigo );
    return querySelect;
  }

  // Valor general del parametro (sin usuario ni sucursal)
  private PreparedStatement selectByParametro( Object aCondiciones ) throws BaseException, SQLException
  {

    int OID_PARAMETRO = 1;
    StringBuffer textSQL = new StringBuffer();
    textSQL.append( "SELECT * FROM  snValorParam " );
    // Fixing both scope columns to 0 returns only the general row, so values stored for a specific
    // usuario or sucursal are never matched by this query.
    textSQL.append( " WHERE oid_parametro = ? and oid_sucursal = 0 and oid_usuario = 0 " );
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement( textSQL.toString() );
    Parametro parametro = ( Parametro ) aCondiciones;
    querySelect.setInt( OID_PARAMETRO, parametro.getOID() );
    return querySelect;
  }

  /**
   * The single-object ObjetoObservado pairs with the cast to ValorParametro; the list helpers
   * below pass a ListObserver and cast to List instead.
   */
  public static ValorParametro getByParametro( Parametro aParametro, ISesion aSesion ) throws BaseException
  {
    return ( ValorParametro ) ObjetoLogico.getObjects( ValorParametro.NICKNAME, DBValorParametro.SELECT_BY_PARAMETRO,
        aParametro, new ObjetoObservado(), aSesion );
  }

  /**
   * Passes null conditions, which the matching query builder never reads.
   */
  public static List getByParamsEntUsuSuc( ISesion aSesion ) throws BaseException
  {
    return ( List ) ObjetoLogico.getObjects( ValorParametro.NICKNAME, DBValorParametro.SELECT_BY_PARAM_ENT_USU_SUC,
        null, new ListObserver(), aSesion );
  }

  public static List getByParamsCadUsuSuc( ISesion aSesion ) throws BaseException
  {
    return ( List ) ObjetoLogico.getObjects( ValorParametro.NICKNAME, DBValorParametro.SELECT_BY_PARAM_CAD_USU_SUC,
        null, new ListObserver(), aSesion );
  }

  public static List getByParamsDecUsuSuc( ISesion aSesion ) throws BaseException
  {
    return ( List ) ObjetoLogico.getObjects( ValorParametro.NICKNAME, DBValorParametro.SELECT_BY_PARAM_DEC_USU_SUC,
        null, new ListObserver(), aSesion );
  }

  public static List getByParamsObjUsuSuc( ISesion aSesion ) throws BaseException
  {
    return ( List ) ObjetoLogico.getObjects( ValorParametro.NICKNAME, DBValorParametro.SELECT_BY_PARAM_OBJ_USU_SUC,
        null, new ListObserver(), aSesion );
  }

  /**
   * Packs the three conditions under the keys that selectByParamUsuSuc reads back, so the key
   * strings must stay identical in both places. A null oidUsuario or oidSucursal is accepted here
   * and fails only when the statement is bound.
   */
  public static ValorParametro getByParamUsuSuc( Parametro parametro, Integer oidUsuario, Integer oidSucursal,
      ISesion aSesion ) throws BaseException
  {
    HashTableDatos condiciones = new HashTableDatos();
    condiciones.put( Parametro.NICKNAME, parametro );
    condiciones.put( "OID_USUARIO", oidUsuario );
    condiciones.put( "OID_SUCURSAL", oidSucursal );

    return ( ValorParametro ) ObjetoLogico.getObjects( ValorParametro.NICKNAME, DBValorParametro.SELECT_BY_PARAM_USU_SUC,
        condiciones, new ObjetoObservado(), aSesion );
  }

}
