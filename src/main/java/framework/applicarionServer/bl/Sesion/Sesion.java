/*
 * Holds one user's server state: an ID string that carries the login data, a table of named
 * attributes, cached business-object servers, and two database connections opened on first use,
 * one from the application pool and one from the security pool. Callers get a connection through
 * getConexionBD or getConnectionSegu and work inside its transaction. They then call
 * commitTransaction or rollBackTransaction, and finally FreeConnection to hand the connections
 * back to their pools. The pool key for each connection is the login's pool file when one is set,
 * else "filePoolBD". getDescompoOidSesion reverses the ID built by armarIDSesion, so a session can
 * be rebuilt from its ID alone.
 */
package framework.applicarionServer.bl.Sesion;

import framework.applicarionServer.bl.Configuracion.DefObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoServidor;
import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoServidor;
import framework.applicarionServer.bl.Persistencia.NewOid;
import framework.applicarionServer.bl.Seguridad.ILogin;
import framework.applicarionServer.bl.Seguridad.Login;
import framework.applicarionServer.bl.Servicios.IServicios;
import framework.applicarionServer.bl.Servicios.Servicios;
import framework.applicarionServer.bm.Seguridad.ConfiguracionBD;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;

import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

// -----------------------------------------------------------
public class Sesion
    implements ISesion {

    // -----------------------------------------------------------

    // atributos de la sesion
    private HashTableDatos atributos = new HashTableDatos();

    // objetos de negocio
    private Map objetosServidores = new HashMap();

    // Generador de New Oid
    private NewOid newOID = null;

    // id de sesion
    private String sesionID;

    // login
    private ILogin login;

// servicios
    private IServicios servicios;

    // conexion
    private java.sql.Connection conexion;

// conexion
    private java.sql.Connection conexionSegu;

    // aplicacion
    private Aplicacion aplicacion;

    private Integer oidEmpresa;

    private Integer oidSucursal;

    private String NombreAplicacion;

    private Integer puerto;

    private String host;

    // ------------------------------------------------------------
    //
    // Getters y Setters
    //
    // ------------------------------------------------------------

    public void setOidEmpresa(Integer oidEmpresa)
        throws BaseException {
        this.oidEmpresa = oidEmpresa;
    }

    public Integer getOidEmpresa()
        throws BaseException {
        return oidEmpresa;
    }

    public void setOidSucursal(Integer oidSucursal)
        throws BaseException {
        this.oidSucursal = oidSucursal;
    }

    public Integer getOidSucursal()
        throws BaseException {
        return oidSucursal;
    }

    public void setNombreAplicacion(String nombreAplicacion)
        throws BaseException {
        this.NombreAplicacion = nombreAplicacion;
    }

    public String getNombreAplicacion()
        throws BaseException {
        return NombreAplicacion;
    }

    public IServicios getServicios()
        throws BaseException {
        return servicios;
    }

    public void setPuerto(Integer aPuerto)
        throws BaseException {
        puerto = aPuerto;
    }

    public Integer getPuerto()
        throws BaseException {
        return puerto;
    }

    public void setHost(String aHost)
        throws BaseException {
        host = aHost;
    }

    public String getHost()
        throws BaseException {
        return host;
    }

    // ------------------------------------------------------------
    //
    // Constructores
    //
    // ------------------------------------------------------------

    // constructor basico
    public Sesion() {
        // This ID is only a random long with no ":"-separated parts, so getDescompoOidSesion on it
        // fills just the id field.
        Random generador = new SecureRandom();
        sesionID =
            new Long(generador.nextLong()).toString();
    }

    // ------------------------------------------------------------

    public void regenerarIDSesion()
        throws BaseException {
        // Needs a login set through setLogin beforehand, and it must be a Login because of the
        // cast. A fresh random prefix makes the new ID differ from the old one even when the login
        // data is unchanged.
        sesionID = armarIDSesion((Login)getLogin());
    }

    // arma el id de sesion con los datos del login separados por ":"
    private String armarIDSesion(Login aLogin)
        throws BaseException {
        // Parts are joined with ":" in a fixed order that getDescompoOidSesion reads back by
        // position, so reordering here breaks parsing. For example, random -5, user 7, password
        // secret, application 3, company 1, branch 2, host srv, port 8080, login admin and name
        // ventas give "-5:7:secret:3:1:2:srv:8080:admin:ventas".
        String sesionID = "";
        Random generador = new SecureRandom();
        sesionID =
            new Long(generador.nextLong()).toString();
        // The user and application OIDs, company, branch, host and port must be non-null, since
        // toString is called on each of them.
        sesionID += ":" + aLogin.getUsuario().getOIDInteger().toString();
        sesionID += ":" + aLogin.getPassword();
        sesionID +=
            ":" + aLogin.getAplicacion().getOIDInteger().toString();
        sesionID += ":" + aLogin.getOidEmpresa().toString();
        sesionID += ":" + aLogin.getOidSucursal().toString();
        // A host containing ":" adds extra pieces, and the parser folds those back into the host.
        sesionID += ":" + aLogin.getHost().toString();
        sesionID += ":" + aLogin.getPuerto().toString();
        sesionID += ":" + aLogin.getLogin();
        sesionID += ":" + aLogin.getNombreAplicion();
        return sesionID;
    }

    // ------------------------------------------------------------

    // constructor con parametro de login
    public Sesion(Login aLogin)
        throws BaseException {
        // Only the host is copied into its field. oidEmpresa, oidSucursal, puerto and the name
        // stay null until their setters are called, even though the ID already holds them.
        sesionID = armarIDSesion(aLogin);
        host = aLogin.getHost();
    }

    // ------------------------------------------------------------
    //
    // Metodos de acceso
    //
    // ------------------------------------------------------------

    // devuelve referencia a la aplicacion para la cual
    // se inicio la sesion
    // ------------------------------------------------------------    
    public Aplicacion getAplicacion() {
        return aplicacion;
    }

    // establece la aplicacion para la cual
    // se inicio la sesion
    // ------------------------------------------------------------    
    public void setAplicacion(Aplicacion aAplicacion) {
        aplicacion = aAplicacion;
    }

    // establece el objeto login
    // ------------------------------------------------------------
    public void setLogin(ILogin aLogin) {
        login = aLogin;
    }

    // devuelve el objeto login
    // ------------------------------------------------------------
    public ILogin getLogin() {
        return login;
    }

    // setea un atributo, asociado a un string,
    // en la sesion
    // ------------------------------------------------------------
    public void putAttribute(String aKey, Object aValue) {
        atributos.put(aKey, aValue);
    }

    // obtiene un objeto, asociado a un string,
    // de la sesion
    // ------------------------------------------------------------
    public Object getAttribute(String aKey) {
        return atributos.get(aKey);
    }

    // borra objeto de la sesion
    // ------------------------------------------------------------
    public void remove(String aKey) {
        atributos.remove(aKey);
    }

    // devuelve el id de la sesion
    // ------------------------------------------------------------
    public String getSesionID() {
        return sesionID;
    }

    // fija el id de la sesion
    // ------------------------------------------------------------
    public void setSesionID(String aIDSesion) {
        sesionID = aIDSesion;
    }

    // obtiene un newOid
    // ------------------------------------------------------------
    public int getNewOid(String dbClassName,
                         Connection connection)
        throws BaseException {

        // The generator is chosen once per session and reused by every later call.
        if (newOID == null) {

            // The database type of the pool registered as "filePoolBD" picks the generator:
            // firebird gives INTERBASE, oracle gives ORACLE, sqlserver gives SQLSERVER.
            if (servicios.getServPoolBD("filePoolBD").getPoolBD().
                getTipoBD().equals("firebird")) {
                newOID = NewOid.getNewOid("INTERBASE");
            } else {
                if (servicios.getServPoolBD("filePoolBD").getPoolBD().
                    getTipoBD().equals("oracle")) {
                    newOID = NewOid.getNewOid("ORACLE");
                } else {
                    if (servicios.getServPoolBD("filePoolBD").getPoolBD().
                        getTipoBD().equals("sqlserver")) {
                        newOID = NewOid.getNewOid("SQLSERVER");
                    }
                }
            }

            // The OID base comes from the stored database configuration, or is 0 when none is
            // found.
            ConfiguracionBD confBD = ConfiguracionBD.getConfiguracionBD(this);
            if (confBD != null) {
                newOID.setOidBase(confBD.getOid_nro_base());
            } else {
                newOID.setOidBase(0);
            }

        }
        // The shared auto-commit connection serves every thread: one generator call at a time.
        synchronized (connection) {
            return newOID.getOid(dbClassName, connection);
        }
    }

    // devuelve el objeto de negocio, segun el nickName del diccionario
    // ------------------------------------------------------------
    public IObjetoServidor getObjectServer(String NickName)
        throws BaseException {

        // Servers are cached per nickname for the life of the session, so the dictionary lookup
        // runs once per nickname.
        ObjetoServidor server =
            (ObjetoServidor)objetosServidores.get(NickName);
        if (server == null) {
            DefObjetoLogico defObjNeg =
                Servicios.getServicios().getServDiccObjNeg().
                getDiccionarioObjNeg().
                getDefObjLog(NickName);
            // A nickname with no definition in the dictionary throws a validation error that names
            // it.
            if (defObjNeg == null) {
                throw new ExceptionValidation(null,
                                              "Falta configurar el Objeto de negocio:" +
                                              NickName);
            } else {
                server = new ObjetoServidor();
                server.setClassFactoryName(defObjNeg.getFactory(), this);
                server.setClassDBName(defObjNeg.getDb());
                server.setNombreClase(defObjNeg.getClase());
                objetosServidores.put(NickName, server);
            }
        }
        // The session is attached again on every call, cached servers included, so the factory
        // always refers to this session.
        server.getFactObjLog().setSesion(this);
        return server;
    }

    // Crea un nuevo objeto de negocio, segun el nickName del diccionario
    // ------------------------------------------------------------
    public IObjetoServidor getNewObjectServer(String NickName)
        throws BaseException {

        // Builds the server the same way as getObjectServer but never caches it, so each call
        // returns a new instance.
        ObjetoServidor server = null;
        DefObjetoLogico defObjNeg =
            Servicios.getServicios().getServDiccObjNeg().
            getDiccionarioObjNeg().
            getDefObjLog(NickName);

        if (defObjNeg == null) {
            throw new ExceptionValidation(null,
                                          "Falta configurar el Objeto de negocio:" +
                                          NickName);
        } else {
            server = new ObjetoServidor();
            server.setClassFactoryName(defObjNeg.getFactory(), this);
            server.setClassDBName(defObjNeg.getDb());
            server.setNombreClase(defObjNeg.getClase());
        }
        server.getFactObjLog().setSesion(this);
        return server;
    }

    // establece los servicios de la sesion
    // ------------------------------------------------------------
    public void setServicios(IServicios servicios) {
        this.servicios = servicios;
    }

    // descarta la referencia a la conexion con la Base
    // del administrador del pool de conexiones
    // ------------------------------------------------------------
    public void limpiarConexion()
        throws BaseException {
        // Only the reference is dropped. The connection is not returned to the pool here, so the
        // next getConexionBD obtains another one.
        conexion = null;
    }

    // descarta la referencia a la conexion con la Base
    // de los servicios de seguridad
    // ------------------------------------------------------------
    public void limpiarConexionSegu()
        throws BaseException {
        conexionSegu = null;
    }

    // obtiene la conexion con la Base del pool de conexiones
    // correspondiente al administrador del pool de conexiones
    // ------------------------------------------------------------
    public Connection getConexionBD()
        throws BaseException {
        // The connection is opened on first use and reused until limpiarConexion, so all work in
        // the session shares one transaction.
        if (conexion == null) {
            try {
                // This key choice must match the one in FreeConnection so the connection goes back
                // to the pool it came from.
                String keyPoolBD = "filePoolBD";
                if (getLogin() != null &&
                    getLogin().getArchXMLPoolBD() != null) {
                    keyPoolBD = getLogin().getArchXMLPoolBD();
                }
                this.conexion =
                    servicios.getServPoolBD(keyPoolBD).getPoolBD().
                    getConnection();
                // With auto-commit off, changes persist only through commitTransaction, and
                // rollBackTransaction can undo them.
                this.conexion.setAutoCommit(false);
                // The isolation level is lowered only when the "tipoBD" service parameter is
                // "sqlserver".
                if (servicios.getValueParameter("tipoBD").equals("sqlserver")) {
                    this.conexion.setTransactionIsolation(java.sql.
                        Connection.TRANSACTION_READ_UNCOMMITTED);
                }
            } catch (java.sql.SQLException ex) {
                // SQL errors reach callers wrapped in BaseException with the driver's message.
                throw new BaseException(ex, ex.getMessage());
            }
        }
        return conexion;
    }

    // obtiene la conexion con la Base del pool de conexiones
    // correspondiente a los servicios de seguridad
    // ------------------------------------------------------------
    public Connection getConnectionSegu()
        throws BaseException {

        // The security connection keeps the pool's auto-commit setting. commitTransaction and
        // rollBackTransaction never touch it.
        if (conexionSegu == null) {
            try {
                String keyPoolBD = "filePoolBD";
                if (getLogin() != null &&
                    getLogin().getArchXMLPoolBD() != null) {
                    keyPoolBD = getLogin().getArchXMLPoolBD();
                }
                this.conexionSegu =
                    servicios.getServPoolBDSegu(keyPoolBD).getPoolBD().
                    getConnection();

            } catch (java.sql.SQLException ex) {
                throw new BaseException(ex, ex.getMessage());
            }
        }
        return conexionSegu;
    }

    // termina la transaccion actual sobre el pool de Conexiones
    public void commitTransaction()
        throws BaseException {
        // Does nothing when no application connection has been opened yet.
        if (conexion != null) {
            try {
                conexion.commit();
            } catch (java.sql.SQLException ex) {
                throw new BaseException(ex, ex.getMessage());
            }
        }
    }

    // cancela la transaccion actual sobre el pool de Conexiones
    public void rollBackTransaction()
        throws BaseException {
        // Also does nothing without an open application connection, so calling it after an early
        // failure is harmless.
        if (conexion != null) {
            try {
                conexion.rollback();
            } catch (java.sql.SQLException ex) {
                throw new BaseException(ex, ex.getMessage());
            }
        }
    }

    // libera las conexiones del pool de conexion
    public void FreeConnection()
        throws BaseException {
        // Each connection that was opened goes back to its own pool: the application one to
        // getServPoolBD and the security one to getServPoolBDSegu.
        if (conexion != null) {
            try {
                String keyPoolBD = "filePoolBD";
                if (getLogin() != null &&
                    getLogin().getArchXMLPoolBD() != null) {
                    keyPoolBD = getLogin().getArchXMLPoolBD();
                }
                servicios.getServPoolBD(keyPoolBD).getPoolBD().
                    freeConnection(conexion);
            } catch (java.sql.SQLException ex) {
                throw new BaseException(ex, ex.getMessage());
            }
        }
        // A failure while returning the first connection throws before this block runs, so the
        // security connection is then not returned.
        if (conexionSegu != null) {
            try {
                String keyPoolBD = "filePoolBD";
                if (getLogin() != null &&
                    getLogin().getArchXMLPoolBD() != null) {
                    keyPoolBD = getLogin().getArchXMLPoolBD();
                }
                servicios.getServPoolBDSegu(keyPoolBD).getPoolBD().
                    freeConnection(conexionSegu);
            } catch (java.sql.SQLException ex) {
                throw new BaseException(ex, ex.getMessage());
            }
        }
    }

    // devuelve un objeto que descompone el id de sesion en sus
    // datos: usuario, password, aplicacion, empresa, sucursal,
    // host, puerto, nombre de login y nombre de aplicacion
    // ------------------------------------------------------------
    public static DescompoOidSesion getDescompoOidSesion(String
        oidSesion) throws
        BaseException {
        DescompoOidSesion desc = new DescompoOidSesion();
        int i = 0;
        // The -1 limit keeps trailing empty parts, so an empty application name still yields ten
        // pieces.
        String[] vec = oidSesion.split(":", -1);
        // Counts the pieces beyond ten. These belong to a host that contained ":".
        int extra = Math.max(0, vec.length - 10);
        int j = 0;
        while (j < vec.length) {
            i++;
            String dato = vec[j++];
            // With fewer than ten pieces the later fields stay unset. A non-numeric part in an
            // integer position throws NumberFormatException from the Integer constructor.
            if (i == 1) {
                desc.setId(dato);
            } else if (i == 2) {
                desc.setOidUsuario(new Integer(dato));
            } else if (i == 3) {
                desc.setPassword(dato);
            } else if (i == 4) {
                desc.setOidAplicacion(new Integer(dato));
            } else if (i == 5) {
                desc.setOidEmpresa(new Integer(dato));
            } else if (i == 6) {
                desc.setOidSucursal(new Integer(dato));
            } else if (i == 7) {
                // Example: "1:2:p:3:4:5:fe80::1:80:u:a" splits into 12 pieces, so extra is 2. The
                // host is rebuilt from "fe80", "" and "1" as "fe80::1", and the port then reads
                // 80.
                while (extra-- > 0) {
                    dato += ":" + vec[j++];
                }
                desc.setHost(dato);
            } else if (i == 8) {
                desc.setPuerto(new Integer(dato));
            } else if (i == 9) {
                desc.setLoginName(dato);
            } else if (i == 10) {
                desc.setNombreAplicacion(dato);
            }
        }
        return desc;
    }

    public Connection getAutoCommitShareConexion()
        throws BaseException {
        // Same pool-key rule as the other connection getters. The connection is taken from the
        // security pool.
        String keyPoolBD = "filePoolBD";
        if (getLogin() != null &&
            getLogin().getArchXMLPoolBD() != null) {
            keyPoolBD = getLogin().getArchXMLPoolBD();
        }
        // Fetched on every call and never stored in a field, so FreeConnection does not return it.
        return servicios.getServPoolBDSegu(keyPoolBD).getPoolBD().
            getAutoCommitShareConnection();
    }

    public int getNewOIDByKey(String key)
        throws BaseException {
        // Pairs the OID generator with the shared auto-commit connection, so the OIDs it hands out
        // do not depend on a commit or rollback of the session's own transaction.
        int oid = getNewOid(key, getAutoCommitShareConexion());
        return oid;
    }

}
