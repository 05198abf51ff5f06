/*
 * Produces object identifiers for a database class: the static factory picks a subclass by
 * database name, and getOid adds a configurable base to the number the subclass draws from its
 * database, while the base class's own generator gives 0.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.request.bl.Utils.BaseException;

import java.sql.Connection;

public class NewOid {

    public static final String INTERBASE = "INTERBASE";
    public static final String ORACLE = "ORACLE";
    public static final String SQLSERVER = "SQLSERVER";
    private String dbClassName;
    private int oidBase = 0;

    /**
     * Este método setea un oid base que se suma a cada OID generado.
     * @param aOidBase
     * @throws BaseException
     */
    public void setOidBase(int aOidBase) throws BaseException {
        this.oidBase = aOidBase;
    }

    protected int getNewOid(String dbClassName,
                            Connection connection) throws BaseException {
        // Por default asigno 0; las subclases generan el OID real.
        return 0;
    }

    /**
     * The name match ignores case, so "oracle" gives NewOidOracle; any other name returns null.
     */
    public static NewOid getNewOid(String bd) throws BaseException {
        NewOid newOid = null;

        if (bd.toUpperCase().equals(NewOid.INTERBASE))
            newOid = new NewOidInterbase();
        else if (bd.toUpperCase().equals(NewOid.ORACLE))
            newOid = new NewOidOracle();
        else if (bd.toUpperCase().equals(NewOid.SQLSERVER))
            newOid = new NewOidSQLServer();

        return newOid;
    }

    public int getOid(String dbClassName,
                      Connection connection) throws BaseException {
        // With oidBase 1000 and a generator value of 5, the result is 1005.
        return this.getNewOid(dbClassName, connection) + this.oidBase;
    }
}
