package framework.applicarionServer.bl.Persistencia;

import framework.applicarionServer.bl.ObjetosAplicacion.IFactoryObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.applicarionServer.bm.Varios.Decimal;
import framework.applicarionServer.bm.Varios.Money;
import framework.applicarionServer.bm.Varios.Porcentaje;
import framework.applicarionServer.bm.Varios.ValorCotizacion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.IObjetoObservado;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

/**
 * Codes for the select type passed to select, executeQuery, selectMetaData, selectLoadProxy and
 * prepararSelect; each implementation decides which of them it serves.
 */
public interface IDBObjetoPersistente {
    public static final int SELECT_BY_OID = 1; // Recupera un objeto por OID.
    public static final int SELECT_BY_CODIGO = 2; // Recupera un objeto por un campo que sea codigo.
    /**
     * Retrieves every row, with no filter on the active flag.
     */
    public static final int SELECT_ALL = 3;
    public static final int SELECT_ALL_HELP = 4;
    /**
     * Recupera todos los objetos que se encuentra activos y que sean usadas por HELPS en las listas de busqueda.
     */
    public static final int SELECT_ALL_ACTIVOS_HELP = 5;
    /**
     * Same as SELECT_ALL_ACTIVOS_HELP, but without the HELP use.
     */
    public static final int SELECT_ALL_ACTIVOS = 6;

    /**
     * Verifica si el objeto es persistido o no.
     * Luego se invoca a new o update, o delete
     **/
    public void save(IObjetoPersistente aObjetoPersistente) throws BaseException, SQLException;

    /**
     * The meaning of parametroBusqueda depends on tipo: for example an OID for SELECT_BY_OID or a
     * code for SELECT_BY_CODIGO.
     */
    public void select(int tipo, Object parametroBusqueda,
                       IObjetoObservado aObjetoObservado) throws BaseException, SQLException;

    /**
     * Ejecuta una consulta de base de datos.
     * @param aTipoSelect
     * @param aParametroBusqueda
     * @return Cantidad de registros selecionados.
     * @throws BaseException
     * @throws SQLException
     */
    public int executeQuery(int aTipoSelect, Object aParametroBusqueda) throws BaseException, SQLException;


    /**
     * Ejecuta una consulta de base de datos.
     * @param aTipoSelect
     * @param aParametroBusqueda
     * @return List con los ObjetoLogico leidos.
     * @throws BaseException
     * @throws SQLException
     */
    public List selectMetaData(int aTipoSelect, Object aParametroBusqueda) throws BaseException, SQLException;

    /**
     * Levanta los proxy de la base de datos.
     * @param aTipoSelect
     * @param aParametroBusqueda
     * @throws BaseException
     * @throws SQLException
     */
    public void selectLoadProxy(int aTipoSelect, Object aParametroBusqueda) throws BaseException, SQLException;

    /**
     * Genera un PreparedStatement para que cualquier objetoPersistente pueda utilizarlo sin registrarlo.
     * @param aTipoSelect
     * @param parametroBusqueda
     * @throws BaseException
     * @throws SQLException
     */
    public PreparedStatement prepararSelect(int aTipoSelect, Object parametroBusqueda) throws BaseException,
                                                                                              SQLException;

    /**
     * Loads the proxy form of the object; unlike select, it declares only BaseException.
     */
    public void selectProxy(Object parametroBusqueda,
                            IObjetoObservado aObjetoObservado) throws BaseException;

    /**
     * The factory given here creates the logical objects built from the rows read.
     */
    public void setFactObjLog(IFactoryObjetoLogico aFactObjLog);

    /**
     * The typed getters read the named column of the current row; each one converts to the type it
     * returns.
     */
    public String getString(String nombreCampo) throws BaseException;

    public Double getDouble(String nombreCampo) throws BaseException;

    public Money getMoney(String nombreCampo) throws BaseException;

    public Porcentaje getPorcentaje(String nombreCampo) throws BaseException;

    public Decimal getDecimal(String nombreCampo) throws BaseException;

    public ValorCotizacion getValorCotizacion(String nombreCampo) throws BaseException;

    /**
     * Returns the same type as getValorCotizacion; both are separate entry points for reading
     * quotation values.
     */
    public ValorCotizacion getCotizacion(String nombreCampo) throws BaseException;

    public Integer getInteger(String nombreCampo) throws BaseException;

    public Boolean getBoolean(String nombreCampo) throws BaseException;

    /**
     * getDate and getDateTime both return java.util.Date; which one to call depends on how much of
     * the time each should keep.
     */
    public Date getDate(String nombreCampo) throws BaseException;

    public Date getDateTime(String nombreCampo) throws BaseException;

    /**
     * The session is kept here so that ObjetoPersistente.save can open the workflow with it.
     */
    public void setSesion(ISesion aSesion);

    public ISesion getSesion();

    /**
     * Free parameter for the factory, typed as Object; the caller must pass whatever the factory
     * expects.
     */
    public void setParamFactory(Object aParam) throws BaseException;

    public Object getParamFactory() throws BaseException;

}
