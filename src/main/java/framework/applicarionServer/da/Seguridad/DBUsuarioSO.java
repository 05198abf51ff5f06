/*
 * Maps UsuarioSO objects to rows of the seUsuSO table through JDBC prepared statements built on
 * the current session's database connection. The write methods each prepare, bind, execute and
 * close their own statement, while prepararSelect turns a numeric query code into a bound but
 * unexecuted statement from one of the private select builders. Removal is logical: delete sets
 * activo to 0 and rehabilitar sets it back to 1, and the login and user lookups only match active
 * rows. The two static helpers pass the login or Usuario criteria and a query code to
 * ObjetoLogico.getObjects.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bl.Utils.ListObserver;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.applicarionServer.bm.Seguridad.UsuarioSO;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

public class DBUsuarioSO extends DBObjetoPersistente 
{

  /**
   * Column names as public constants. Inside the write and select methods, local int constants
   * with the same names hide them and act as parameter positions.
   */
  public final static String OID_USU_SO = "oid_usu_so"; 
  public final static String APE_Y_NOM = "ape_y_nom";
  public final static String LOGIN = "login";
  public final static String OID_USUARIO = "oid_usuario";
  public final static String ACTIVO = "activo"; 

  /**
   * Query codes above the literal 1, 2 and 4 cases handled in prepararSelect.
   */
  public static final int SELECT_BY_LOGIN           = 100;
  public static final int SELECT_BY_USUARIO         = 101;  
  
  protected void insert(IObjetoPersistente objetoPersistente)  throws BaseException, SQLException
  {
    // These are 1-based JDBC parameter positions that follow the column order in the insert text.
    // Here OID_USU_SO means position 1, not the column name string.
    final int OID_USU_SO = 1;
    final int APE_Y_NOM = 2;
    final int LOGIN = 3;
    final int OID_USUARIO = 4;
    final int ACTIVO = 5;
    UsuarioSO pers = (UsuarioSO)objetoPersistente;
    StringBuffer sqlInsert = new StringBuffer();
    sqlInsert.append(" insert into seUsuSO ");
    sqlInsert.append(" ( OID_USU_SO,APE_Y_NOM,LOGIN,OID_USUARIO,ACTIVO");
    sqlInsert.append(") values (?,?,?,?,?) ");
    PreparedStatement qInsert = this.getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
    qInsert.setInt(OID_USU_SO,pers.getOID());              
    qInsert.setString(APE_Y_NOM,pers.getApe_y_nom());  
    qInsert.setString(LOGIN,pers.getLogin());      
    // Without a linked Usuario, the column is bound as an SQL NULL of INTEGER type. setNull needs
    // that type code.
    if (pers.getUsuario()!=null) qInsert.setInt(OID_USUARIO,pers.getUsuario().getOID());
    else qInsert.setNull(OID_USUARIO,java.sql.Types.INTEGER);
    qInsert.setBoolean(ACTIVO,pers.isActivo()); 
   qInsert.executeUpdate();
      qInsert.close();
   
  }
  protected void update(IObjetoPersistente objetoPersistente)  throws BaseException,SQLException
  {
    final int APE_Y_NOM = 1;
    final int LOGIN = 2;
    final int OID_USUARIO = 3;
    final int ACTIVO = 4;
    // OID_USU_SO comes last because it fills the fifth placeholder, the one in the WHERE clause.
    // For a row with OID 7, positions 1 to 4 set the new column values and position 5 binds 7 to
    // pick the row.
    final int OID_USU_SO = 5;
    UsuarioSO pers = (UsuarioSO)objetoPersistente;    
    StringBuffer sqlUpdate = new StringBuffer();
    sqlUpdate.append(" update seUsuSO set ");
    sqlUpdate.append(" ape_y_nom=?,login=?,oid_usuario=?,activo=? where  oid_usu_so=? ");
    PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
    qUpdate.setInt(OID_USU_SO,pers.getOID());   
    qUpdate.setString(APE_Y_NOM,pers.getApe_y_nom());    
    qUpdate.setString(LOGIN,pers.getLogin());    
    if (pers.getUsuario()!=null) qUpdate.setInt(OID_USUARIO,pers.getUsuario().getOID());
    else qUpdate.setNull(OID_USUARIO,java.sql.Types.INTEGER);
    qUpdate.setBoolean(ACTIVO,pers.isActivo() );    
   qUpdate.executeUpdate();
    qUpdate.close();
  }
  /**
   * The row is kept and only flagged inactive, so rehabilitar can restore it. selectByLogin and
   * selectByUsuario stop finding it once the flag is set.
   */
  protected void delete(IObjetoPersistente objetoPersistente)  throws BaseException,SQLException
  {
     final int OID_USU_SO = 1;
     UsuarioSO pers = (UsuarioSO)objetoPersistente; 
     StringBuffer sqlUpdate = new StringBuffer();
     sqlUpdate.append("update seUsuSO " );
     sqlUpdate.append(" set activo=0 ");
     sqlUpdate.append(" where  oid_usu_so=? "); 
     PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
     qUpdate.setInt(OID_USU_SO,pers.getOID());
     qUpdate.executeUpdate();
     qUpdate.close();
  }
  /**
   * Reverses delete by setting activo back to 1 on the same row, matched by OID.
   */
  protected void rehabilitar(IObjetoPersistente objetoPersistente)  throws BaseException,SQLException
  {
    final int OID_USU_SO = 1;    
    UsuarioSO pers = (UsuarioSO)objetoPersistente; 
    StringBuffer sqlUpdate = new StringBuffer();
    sqlUpdate.append("update seUsuSO " );
    sqlUpdate.append(" set activo=1 ");
    sqlUpdate.append(" where  oid_usu_so=? "); 
    PreparedStatement qUpdate = this.getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
    qUpdate.setInt(OID_USU_SO,pers.getOID());
    qUpdate.executeUpdate();
    qUpdate.close();
  }
  /**
   * Returns a statement with its parameters bound but not executed. Codes 1, 2 and 4 and the two
   * SELECT_ constants each pick one builder. Any other code falls to default and yields null. The
   * type expected in aCondiciones depends on the code chosen.
   */
  public PreparedStatement prepararSelect( int aSelect, Object aCondiciones)
                  throws BaseException, SQLException
  {
    PreparedStatement ps = null;
    switch(aSelect)
    {
      case 1:
        ps = this.selectByOID(aCondiciones);
        break;
      case 4:
        ps = this.selectAllHelp(aCondiciones);
        break;
      case 2:
        ps = this.selectByCodigo(aCondiciones);
        break;

      case SELECT_BY_LOGIN:
        ps = this.selectByLogin(aCondiciones);
        break;
      case SELECT_BY_USUARIO:
        ps = this.selectByUsuario(aCondiciones);
        break;
      default:
        break;
    }
    return ps;
  }
  private PreparedStatement selectByOID(Object aCondiciones) throws BaseException,SQLException
  {
    final int OID_USU_SO = 1;
    StringBuffer textSQL = new StringBuffer();
    textSQL.append("SELECT * FROM ");
    textSQL.append(" seUsuSO ");
    textSQL.append(" WHERE oid_usu_so = ? ");
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
    // aCondiciones must be an Integer. A null throws NullPointerException on unboxing, and another
    // type throws ClassCastException.
    int oid= ((Integer)aCondiciones).intValue();
    querySelect.setInt(OID_USU_SO, oid);
    return querySelect;
  }

  private PreparedStatement selectByUsuario(Object aCondiciones) throws BaseException,SQLException
  {
    StringBuffer textSQL = new StringBuffer();
    textSQL.append("SELECT * FROM ");
    textSQL.append(" seUsuSO ");
    // Matches on the OID of the Usuario passed as the condition, restricted to active rows.
    textSQL.append(" WHERE oid_usuario = ? and activo = 1 ");
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
    Usuario usuario = (Usuario)aCondiciones;
    querySelect.setInt(1, usuario.getOID());
    return querySelect;
  }

  private PreparedStatement selectByLogin(Object aCondiciones) throws BaseException,SQLException
  {
    StringBuffer textSQL = new StringBuffer();
    textSQL.append("SELECT * FROM ");
    textSQL.append(" seUsuSO ");
    // The login is compared for equality and restricted to active rows.
    textSQL.append(" WHERE login = ? and activo = 1 ");
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
    String login = (String)aCondiciones;
    querySelect.setString(1,login);
    return querySelect;
  }
  private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException,SQLException
  {
    final int CODIGO = 1;
    StringBuffer textSQL = new StringBuffer();    
    textSQL.append("SELECT * FROM ");
    textSQL.append(" seUsuSO ");
    textSQL.append(" WHERE codigo = ? ");
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
    // The condition must be a String and is bound to the single placeholder.
    String codigo = (String)aCondiciones;
    querySelect.setString(CODIGO,codigo);
    return querySelect;
  }
  /**
   * select para presentar en una grilla
   */
  private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException,SQLException
  {
    // aCondiciones is ignored and there is no WHERE clause, so every row is selected whatever its
    // activo value. oid_usu_so is returned under the alias oid.
    StringBuffer textSQL = new StringBuffer();    
    textSQL.append("SELECT oid_usu_so oid, codigo, ");
    textSQL.append(" descripcion ,activo ");
    textSQL.append(" from seUsuSO");
    PreparedStatement querySelect = this.getSesion().getConexionBD().prepareStatement(textSQL.toString());
    return querySelect;
  }
  
  public static UsuarioSO getUsuarioSO(String login, ISesion aSesion) throws BaseException
  {
		// Runs with query code SELECT_BY_LOGIN (100) and an ObjetoObservado observer, then casts
		// the result to a single UsuarioSO.
		return (UsuarioSO)ObjetoLogico.getObjects(UsuarioSO.NICKNAME,DBUsuarioSO.SELECT_BY_LOGIN, login, new ObjetoObservado(), aSesion);
  }

  public static List getUsuariosSO(Usuario usuario, ISesion aSesion) throws BaseException
  {
		// Same path with SELECT_BY_USUARIO (101) and a ListObserver, so the result is cast to a
		// List rather than a single object.
		return (List)ObjetoLogico.getObjects(UsuarioSO.NICKNAME,DBUsuarioSO.SELECT_BY_USUARIO, usuario, new ListObserver(), aSesion);
  }  
}
