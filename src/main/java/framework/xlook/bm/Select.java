/*
 * Describes a SQL query as four child lists (fields, from clauses, where conditions, group-by
 * terms), each loaded lazily from the database on first read and persisted after the `Select`
 * itself is saved. `getSQL` joins the lists into a `select` statement. `prepararConsulta` prepares
 * that statement only to read its column metadata, and hands the metadata to `ManejadorTablaXLook`
 * to create a `VX_` table, returning its oid. `generarConsultaEnTabla` then fills that table with
 * an `insert ... select` built from the same lists plus conditions given at run time. The static
 * helpers read column metadata of an existing table and join user filters with `and`.
 */
package framework.xlook.bm;

import framework.applicarionServer.bl.ObjetosAplicacion.ObjetoLogico;
import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.Validar;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Select extends ObjetoLogico {
	public static String NICKNAME = "xl.Select";

	/**
	 * Each list has a read flag that starts true; the matching getter clears it after the first
	 * database load and never sets it again, so the database is queried once per instance.
	 */
	private List fields = new ArrayList();
	private boolean readFields = true;
	private List froms = new ArrayList();
	private boolean readFroms = true;
	private List wheres = new ArrayList();
	private boolean readWheres = true;
	private List groups = new ArrayList();
	private boolean readGroups = true;

	private String descripcion;
	private Boolean activo;

	/**
	 * The code is the description itself, so code lookups match on the description text.
	 */
	public String getCodigo() throws BaseException {
		this.supportRefresh();
		return getDescripcion();
	}
	public String getDescripcion() throws BaseException {
		this.supportRefresh();
		return descripcion;
	}
	public void setDescripcion(String aDescripcion) {
		descripcion = aDescripcion;
	}

	public Boolean isActivo() throws BaseException {
		this.supportRefresh();
		return activo;
	}
	public void setActivo(Boolean aActivo) {
		activo = aActivo;
	}
	public String getNickName() {
		return NICKNAME ;
	}

	public static Select findByOid(Integer oid, ISesion aSesion) throws BaseException {
		return (Select) getObjectByOid(NICKNAME, oid, aSesion);
	}
	public static Select findByOidProxy(Integer oid, ISesion aSesion) throws BaseException {
		return (Select)  getObjectByOidProxy(NICKNAME, oid, aSesion);
	}
	public static Select findByCodigo(String codigo, ISesion aSesion) throws BaseException {
		return (Select) getObjectByCodigo(NICKNAME, codigo, aSesion);
	}
	public void beforeSave() throws BaseException {
		Validar.noNulo(descripcion, "Debe ingresar la Descripción");
	}

	/**
	 * Loaded rows are appended to whatever `addField` already put in the list, so fields added
	 * before the first read stay in front of the loaded ones. Later calls return the same live
	 * list.
	 */
	public List getFields() throws BaseException{
		if (this.readFields){
			List listaFields = Field.getFields(this, getSesion());
			fields.addAll(listaFields);
			this.readFields = false;
		}
		return fields;
	}

	public List getGroupsBy() throws BaseException{
		if (this.readGroups){
			List listaGroups = GroupBy.getGroupByBySelect(this, getSesion());
			groups.addAll(listaGroups);
			this.readGroups = false;
		}
		return groups;
	}

	public List getWheres() throws BaseException{
		if (this.readWheres){
			List listaWheres = Where.getWhereBySelect(this, getSesion());
			wheres.addAll(listaWheres);
			this.readWheres = false;
		}
		return wheres;
	}

	public List getFroms() throws BaseException{
		if (this.readFroms){
			List listaFroms = From.getFromBySelect(this, getSesion());
			froms.addAll(listaFroms);
			this.readFroms = false;
		}
		return froms;
	}

	/**
	 * Sets the back-reference before storing the field, so a later save of the field can point at
	 * this select; the other three add methods follow the same pattern.
	 */
	public void addField(Field aField) throws BaseException{
		aField.setSelect(this);
		this.fields.add(aField);
	}

	public void addGroupBy(GroupBy aGroupBy) throws BaseException{
		aGroupBy.setSelect(this);
		this.groups.add(aGroupBy);
	}

	public void addWhere(Where aWhere) throws BaseException{
		aWhere.setSelect(this);
		this.wheres.add(aWhere);
	}

	public void addFrom(From aFrom) throws BaseException{
		aFrom.setSelect(this);
		this.froms.add(aFrom);
	}
	/**
	 * Walks the in-memory lists directly instead of through the getters, so it does not trigger a
	 * lazy load and saves only the children added or already read. The order is fields, froms,
	 * wheres, then group-bys.
	 */
	public void afterSave() throws BaseException{
		
		// Se guardan los fields
		Iterator iterFields = fields.iterator();
		Field field = null;
		while(iterFields.hasNext()){
			field = (Field) iterFields.next();
			field.save();
			field = null;
		}
		iterFields = null;
		
		//Se guardan los Froms
		Iterator iterFroms = froms.iterator();
		From from = null;
		while(iterFroms.hasNext()){
			from = (From) iterFroms.next();
			from.save();
			from = null;
		}
		iterFroms = null;
		
		//Se guardan los Wheres
		Iterator iterWheres = wheres.iterator();
		Where where = null;
		while(iterWheres.hasNext()){
			where = (Where) iterWheres.next();
			where.save();
			where = null;
		}
		iterWheres = null;
		
		//Se guardan los group by
		Iterator iterGroupsBy = groups.iterator();
		GroupBy groupBy = null;
		while(iterGroupsBy.hasNext()){
			groupBy = (GroupBy) iterGroupsBy.next();
			groupBy.save();
			groupBy = null;
		}
		iterGroupsBy = null;
	}
	/**
	 * Crea la tabla xlook a partir del select y devuelve la consulta preparada
	 * @throws BaseException
	 * @throws SQLException
	 */
	public IConsultaObjXLookPreparada prepararConsulta() throws BaseException, SQLException {
		// The SQL built here carries no run-time conditions; it serves only to define the column
		// layout of the new table.
		StringBuffer sql = this.getSQL();
		int oidTablaXLook = this.crearTablaInterna(sql);
		IConsultaObjXLookPreparada consPrep = new ConsultaObjXLookPreparada();
		consPrep.setOid(oidTablaXLook);
		return consPrep;
	}

	/**
	 * Genera los registros en la tabla xlook, agregando las condiciones adicionales
	 * que son especificas a la ejecucion,
	 * y devuelve la cantidad de registros insertados
	 * @param agregarCondAdicWhere
	 * @param tablaXLook
	 * @throws BaseException
	 * @throws SQLException
	 */
	public int generarConsultaEnTabla(StringBuffer agregarCondAdicWhere, TablaXLook tablaXLook) throws BaseException, SQLException{
		StringBuffer sql = this.getSQLIntoTable(agregarCondAdicWhere, tablaXLook);
		int cantReg = ejecutarQuery(sql);		
		return cantReg;
	}
	
	
	/**
	 * Crea la tabla xlook, y toma como base el select preparado por parametro
	 * @param sql
	 * @throws BaseException
	 * @throws SQLException
	 */
	private int crearTablaInterna(StringBuffer sql) throws BaseException, SQLException{
		// The statement is prepared but never executed; `getMetaData` describes its result columns
		// without running the query.
		PreparedStatement qCrearTabla = this.getSesion().getConexionBD().prepareStatement(sql.toString());
		int cantCampos = qCrearTabla.getMetaData().getColumnCount();

		ManejadorTablaXLook handlerTableXLook = 
			new ManejadorTablaXLook(this.getSesion(), this.getSesion().getServicios().getValueParameter("tipoBD"));

		// JDBC numbers columns from 1, so the loop runs from 1 through the column count inclusive.
		for (int i = 1; i<=cantCampos; i++){
			handlerTableXLook.addField(qCrearTabla.getMetaData().getColumnName(i), 
					qCrearTabla.getMetaData().getColumnType(i), 
					qCrearTabla.getMetaData().getColumnDisplaySize(i));
		}

		handlerTableXLook.generarTabla();

		qCrearTabla.close();

		return handlerTableXLook.getOidTablaXLook();
	}


	/**
	 * Devuelve una lista de Field X Look
	 * @param nombreTabla
	 * @param sesion
	 * @throws BaseException
	 * @throws SQLException
	 */
	public static ListaFieldXLook getListaFieldsXLook(String nombreTabla, ISesion sesion) throws BaseException, SQLException{
		ListaFieldXLook listaFields = new ListaFieldXLook();
		
		String selectAll = getSelectAll(nombreTabla);
		
		// Like `crearTablaInterna`, it reads metadata from the prepared `select *` without
		// executing it.
		PreparedStatement qMetadata = sesion.getConexionBD().prepareStatement(selectAll);
		int cantCampos = qMetadata.getMetaData().getColumnCount();
		for (int i = 1; i<=cantCampos; i++){
			FieldXLook fieldXLook = new FieldXLook(qMetadata.getMetaData().getColumnName(i), 
					qMetadata.getMetaData().getColumnType(i), 
					qMetadata.getMetaData().getColumnDisplaySize(i));
			listaFields.addFieldXLook(fieldXLook);
		}
		qMetadata.close();

		return listaFields;
	}
	
	/**
	 * Devuelve un string con el select all
	 * @param nombreTabla
	 * @throws BaseException
	 */
	public static String getSelectAll(String nombreTabla) throws BaseException{		
		// For `VX_7` this yields " select * from VX_7", with a leading space.
		return new StringBuilder(" select * from ").append(nombreTabla).toString();
	}

	
	/**
	 * Ejecuta una query por parametro, y devuelve la cantidad de registros afectados
	 * @param sql
	 * @throws BaseException
	 * @throws SQLException
	 */
	private int ejecutarQuery(StringBuffer sql) throws BaseException, SQLException{
		PreparedStatement qSQL = this.getSesion().getConexionBD().prepareStatement(sql.toString());
		// `executeUpdate` returns the number of rows affected, which for the insert built by
		// `getSQLIntoTable` is the number of rows copied.
		int cantReg = qSQL.executeUpdate();
		qSQL.close();
		return cantReg;
	}

	
	/**
	 * Devuelve un String con el insert de datos en la tabla xlook, agregando las
	 * condiciones adicionales especificas en tiempo de ejecucion para generar los datos
	 * @param agregarCondWhere
	 * @param tablaXLook
	 * @throws BaseException
	 */
	public StringBuffer getSQLIntoTable(StringBuffer agregarCondWhere, TablaXLook tablaXLook) throws BaseException{
		StringBuffer sql = new StringBuffer();
		// Same `VX_` plus number name that `TablaXLook.getNombreTabla` builds, so the insert
		// targets the table that record describes. A null number throws `NullPointerException`.
		String nomTabla = new StringBuilder("VX_").append(tablaXLook.getNro().toString()).toString();
		// With one field of table alias `c`, physical name `nombre` and column alias `nom`, the
		// insert column list gets `nombre` and the select list gets `c.nombre nom`.
		String camposSelectSinAlias = this.getCamposSelect(true).toString();
		String camposSelectConAlias = this.getCamposSelect(false).toString();
		boolean tieneCondWhere = false;
		StringBuffer condWhere;

		sql.append(new StringBuilder("insert into ").append(nomTabla).append(" ").toString());
		
		sql.append(new StringBuilder(" (").append(camposSelectSinAlias).append(") ").toString());
		
		condWhere = this.getCondWhere();
		StringBuffer groupBy = this.getGroupBy();

		sql.append(" select ");
		sql.append(camposSelectConAlias);

		sql.append(" from ");
		sql.append(this.getTablasSelect());

		if (condWhere.length() > 0){
			sql.append(" where ");
			sql.append(condWhere);
			tieneCondWhere = true;
		}

		// A null or empty extra condition is skipped. Otherwise it is joined with " and " after
		// the stored conditions, or opens the clause with " where " if there are none. Either way
		// it lands before `group by`, so it filters rows before grouping.
		if (agregarCondWhere != null && agregarCondWhere.length() > 0){
			if (tieneCondWhere){
				sql.append(new StringBuilder(" and ").append(agregarCondWhere).toString());
			} else {
				sql.append(new StringBuilder(" where ").append(agregarCondWhere).toString());
			}
		}

		if (groupBy.length() > 0){
			sql.append(" group by ");
			sql.append(groupBy);
		}

		return sql;
	}

	public StringBuffer getSQL() throws BaseException{
		StringBuffer sql = new StringBuffer();
		StringBuffer condWhere;

		condWhere = this.getCondWhere();
		StringBuffer groupBy = this.getGroupBy();

		sql.append("select ");
		sql.append(this.getCamposSelect(false));

		sql.append(" from ");
		sql.append(this.getTablasSelect());

		if (condWhere.length() > 0){
			sql.append(" where ");
			sql.append(condWhere);
		}

		if (groupBy.length() > 0){
			sql.append(" group by ");
			sql.append(groupBy);
		}

		return sql;
	}


	/**
	 * Fields are comma-separated in list order; an empty field list gives an empty string.
	 */
	private StringBuffer getCamposSelect(boolean sinAlias) throws BaseException{
		boolean firstField = true;
		StringBuffer camposSelect = new StringBuffer();
		Field field = null;
		Iterator iterFields = this.getFields().iterator();
		while (iterFields.hasNext()){
			field = (Field) iterFields.next();
			if (!firstField){
				camposSelect.append(",");
			}
			if (!sinAlias){
				camposSelect.append(field.getAlias_tabla());
				camposSelect.append(".");
			}
			camposSelect.append(field.getNombre_fisico());
			if (!sinAlias){
				camposSelect.append(" ");
				camposSelect.append(field.getAlias_campo());
			}
			firstField = false;
		}

		return camposSelect;
	}

	/**
	 * From clauses are appended back to back with no separator, so each stored clause must carry
	 * its own commas or join words.
	 */
	private StringBuffer getTablasSelect() throws BaseException{
		StringBuffer tablasSelect = new StringBuffer();
		From fromTabla = null;

		Iterator iterTablas = this.getFroms().iterator();
		while(iterTablas.hasNext()){
			fromTabla = (From) iterTablas.next();
			tablasSelect.append(fromTabla.getClausula_from());
		}
		return tablasSelect;
	}

	/**
	 * Conditions are concatenated with no connector, so each stored condition must include its own
	 * `and` or `or`. An empty result leaves out the `where` keyword.
	 */
	private StringBuffer getCondWhere() throws BaseException{
		StringBuffer condSelect = new StringBuffer();
		Where where = null;
		Iterator iterCond = this.getWheres().iterator();

		while(iterCond.hasNext()){
			where = (Where) iterCond.next();
			condSelect.append(where.getCond_where());
		}
		return condSelect;
	}

	private StringBuffer getGroupBy() throws BaseException{
		StringBuffer camposGroup = new StringBuffer();
		GroupBy groupBy = null;
		Iterator iterGroup = this.getGroupsBy().iterator();

		while(iterGroup.hasNext()){
			groupBy = (GroupBy) iterGroup.next();
			camposGroup.append(groupBy.getCond_group_by());
		}

		return camposGroup;
	}
	
	
	/**
	 * Joins the SQL of each filter with " and "; zero filters give an empty string. For filters `a
	 * = 1` and `b > 2`, the result is "a = 1 and b > 2".
	 */
	public static String getFiltrosUsuario(ListaFiltrosCampoUsuario listaFiltros) throws BaseException {
		StringBuffer condFiltrosUsuario = new StringBuffer();
		int cant = listaFiltros.getCantFiltros();
		for (int i=0; i < cant; i++) {
			FiltroCampoUsuario filtroCampoUsuario = listaFiltros.getFiltroCampoUsuario(i);
			if (condFiltrosUsuario.length() > 0){
				condFiltrosUsuario.append(" and ");
			}
			condFiltrosUsuario.append(filtroCampoUsuario.getSQLFiltroCampo());
		}

		return condFiltrosUsuario.toString();
	}
}
