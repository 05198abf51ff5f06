/*
 * Maps Paquete objects to rows of table sePaquete, which hold an OID, code, description, file and
 * active flag. The protected hooks insert, update, delete and rehabilitar each build one statement
 * from the object, run it and close it. prepararSelect instead returns a prepared statement for
 * codes 1, 2 and 4 and leaves running and closing it to the caller. Deleting only clears activo,
 * and rehabilitar sets it again.
 */
package framework.applicarionServer.da.Seguridad;

import framework.applicarionServer.bl.Persistencia.DBObjetoPersistente;
import framework.applicarionServer.bl.Persistencia.IObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Paquete;
import framework.request.bl.Utils.BaseException;

import java.sql.PreparedStatement;
import java.sql.SQLException;

public class DBPaquete extends DBObjetoPersistente {
    /**
     * Column names of sePaquete. Local int constants with the same names shadow them inside the
     * write methods, so those methods reach the strings as DBPaquete.X.
     */
    public static final String OID_PAQUETE = "oid_paquete";
    public static final String CODIGO = "codigo";
    public static final String DESCRIPCION = "descripcion";
    public static final String ARCHIVO = "archivo";
    public static final String ACTIVO = "activo";
    
    public DBPaquete() {
    }

    /**
     * The column list is written literally in the SQL, and positions 1 to 5 follow its order. The
     * object's OID must already be assigned.
     */
    protected void insert(IObjetoPersistente objetoPersistente)	throws BaseException, SQLException {
        final int OID_PAQUETE = 1;
        final int CODIGO = 2;
        final int DESCRIPCION = 3;
        final int ARCHIVO = 4;
        final int ACTIVO = 5;
		
		PreparedStatement qInsert;
        Paquete pers = (Paquete)objetoPersistente;

        StringBuffer sqlInsert = new StringBuffer();
        sqlInsert.append(" insert into sePaquete ");
        sqlInsert.append(" ( OID_PAQUETE,CODIGO, DESCRIPCION, ARCHIVO, ACTIVO) values (?,?,?,?,?) ");
        qInsert = getSesion().getConexionBD().prepareStatement(sqlInsert.toString());
        qInsert.setInt(OID_PAQUETE,pers.getOID());            
        qInsert.setString(CODIGO,pers.getCodigo());
        qInsert.setString(DESCRIPCION,pers.getDescripcion());
        qInsert.setString(ARCHIVO,pers.getArchivo());
        qInsert.setBoolean(ACTIVO,pers.isActivo());         
		qInsert.executeUpdate();        
        qInsert.close();
    }
    /**
     * Placeholder order is codigo, descripcion, archivo, activo, then the OID in the where clause
     * at 5. Setters may run in any order because each names its position; the OID is set first but
     * binds to 5.
     */
    protected void update(IObjetoPersistente objetoPersistente) throws BaseException, SQLException  {
        final int CODIGO = 1;
        final int DESCRIPCION = 2;
        final int ARCHIVO = 3;
        final int ACTIVO = 4;
        final int OID_PAQUETE = 5;
        PreparedStatement qUpdate;
        Paquete pers = (Paquete)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append(" update sePaquete ");
        sqlUpdate.append(" set ");
        sqlUpdate.append(DBPaquete.CODIGO); sqlUpdate.append(" =?,");
        sqlUpdate.append(DBPaquete.DESCRIPCION); sqlUpdate.append(" =?,");
        sqlUpdate.append(DBPaquete.ARCHIVO); sqlUpdate.append(" =?,");
        sqlUpdate.append(DBPaquete.ACTIVO); sqlUpdate.append(" =? ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(DBPaquete.OID_PAQUETE); sqlUpdate.append("=?"); //NO SE MODIFICA EL OID
        qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PAQUETE,pers.getOID());            
        qUpdate.setString(CODIGO, pers.getCodigo());
        qUpdate.setString(DESCRIPCION, pers.getDescripcion());
        qUpdate.setString(ARCHIVO, pers.getArchivo());
        qUpdate.setBoolean(ACTIVO,pers.isActivo());  
		qUpdate.executeUpdate();	
        qUpdate.close();
    }
    
    /**
     * Deletion is logical, setting activo to 0. No local ACTIVO exists here, so the bare name
     * resolves to the column string "activo".
     */
    protected void delete(IObjetoPersistente objetoPersistente) throws BaseException, SQLException {
        final int OID_PAQUETE = 1;
		PreparedStatement qUpdate;
        Paquete pers = (Paquete)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update sePaquete ");
        sqlUpdate.append(" set ");
        sqlUpdate.append(ACTIVO); sqlUpdate.append("=0 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(DBPaquete.OID_PAQUETE); sqlUpdate.append("=?");
        qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PAQUETE,pers.getOID());            
		qUpdate.executeUpdate();
        qUpdate.close();
    }
    
    /**
     * Sets activo back to 1 for the row with this OID.
     */
    protected void rehabilitar(IObjetoPersistente objetoPersistente)throws BaseException, SQLException {
        final int OID_PAQUETE = 1;
		PreparedStatement qUpdate;
        Paquete pers = (Paquete)objetoPersistente;
        StringBuffer sqlUpdate = new StringBuffer();
        sqlUpdate.append("update sePaquete ");
        sqlUpdate.append(" set ");
        sqlUpdate.append(ACTIVO); sqlUpdate.append("=1 ");
        sqlUpdate.append(" where ");
        sqlUpdate.append(DBPaquete.OID_PAQUETE); sqlUpdate.append("=?");
        qUpdate = getSesion().getConexionBD().prepareStatement(sqlUpdate.toString());
        qUpdate.setInt(OID_PAQUETE,pers.getOID());            
		qUpdate.executeUpdate();	
        qUpdate.close();
    }
    
	/**
	 * Codes other than 1, 2 and 4 return null.
	 */
	public PreparedStatement prepararSelect(int aSelect, Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement ps = null;
		
		switch(aSelect) {
			case 1: ps = selectByOID(aCondiciones); break;
			case 2: ps = selectByCodigo(aCondiciones); break;
			case 4: ps = selectAllHelp(aCondiciones); break;
		}
		
		return ps;
	}    

    /**
     * aCondiciones must be an Integer holding the package OID.
     */
    private PreparedStatement selectByOID(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        final int OID_PAQUETE = 1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  sePaquete");
        textSQL.append(" WHERE ");
        textSQL.append(DBPaquete.OID_PAQUETE); textSQL.append(" = ? ");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        int oid = ((Integer)aCondiciones).intValue();
        querySelect.setInt(OID_PAQUETE,oid);
        return querySelect;
    }
	
    /**
     * aCondiciones must be a String, matched exactly against the codigo column.
     */
    private PreparedStatement selectByCodigo(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        final int CODIGO=1;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT * FROM  sePaquete");
        textSQL.append(" WHERE ");
        textSQL.append(DBPaquete.CODIGO); textSQL.append(" = ? ");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        String codigo = (String)aCondiciones;
        querySelect.setString(CODIGO,codigo);
        return querySelect;
    }
	
    /**
     * Lists every package, active or not, aliasing oid_paquete as oid. It ignores aCondiciones and
     * binds no parameters.
     */
    private PreparedStatement selectAllHelp(Object aCondiciones) throws BaseException, SQLException {
		PreparedStatement querySelect;
        StringBuffer textSQL = new StringBuffer();
        textSQL.append("SELECT oid_paquete oid,codigo codigo, "); textSQL.append(" descripcion descripcion ");
		textSQL.append(",activo ");
        textSQL.append(" from sePaquete");
        querySelect = getSesion().getConexionBD().prepareStatement(textSQL.toString());
        return querySelect;
    }    
	
}
