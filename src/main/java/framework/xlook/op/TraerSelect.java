/*
 * Looks up one Select, by oid when the request map has that key and by codigo otherwise, and sends
 * the client five datasets describing it: the select row, its fields, its from clauses, its where
 * conditions and its group-by entries. Each getDataSet method builds an empty dataset with its
 * column schema, and each cargarRegistro method appends one row to it. Every child row repeats the
 * parent's oid in oid_select so the client can join the tables back to the select. The five
 * datasets are written in the same order every time, even when no Select is found.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.Field;
import framework.xlook.bm.From;
import framework.xlook.bm.GroupBy;
import framework.xlook.bm.Select;
import framework.xlook.bm.Where;

import java.util.Iterator;

public class TraerSelect  extends Operation{

	/**
	 * @throws BaseException 
	 * @see framework.request.bl.Operaciones.Operation#execute(framework.request.bl.Utils.MapDatos)
	 */
	public void execute(MapDatos mapaDatos) throws BaseException {
		Select select = null;
		// The oid key alone decides the lookup path, so a request carrying both oid and codigo is
		// resolved by oid and codigo is never read.
		if (mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			select = Select.findByOid(oid, getSesion());		
		} else {
			String codigo = mapaDatos.getString("codigo");
			select = Select.findByCodigo(codigo, getSesion());		
		}
		// All five datasets are created before the null check, so a missing Select still yields
		// five tables with their schemas and no rows.
		IDataSet datasetSelect = getDataSetSelect();
		IDataSet datasetFields = getDataSetField();
		IDataSet datasetFroms = getDataSetFrom();
		IDataSet datasetWhere = getDataSetWhere();
		IDataSet datasetGroupBy = getDataSetGroupBy();
		if (select != null){
			// A found Select produces exactly one TSelect row; the child loops below add any
			// number of rows, including none for an empty collection.
			cargarRegistroSelect(datasetSelect, select.getOIDInteger(), select.getDescripcion(), select.isActivo());
			//campos del select
			Iterator iterFields = select.getFields().iterator();
			while (iterFields.hasNext()) {
				Field fieldSelect = (Field) iterFields.next();
				// The Select itself is passed, not its oid, and cargarRegistroField reads
				// getOIDInteger from it for the oid_select column.
				cargarRegistroField(datasetFields, 
									fieldSelect.getOIDInteger(), 
									fieldSelect.getOrden(), 
									select, 
									fieldSelect.getNombre_fisico(), 
									fieldSelect.getAlias_campo(), 
									fieldSelect.getAlias_tabla(), 
									fieldSelect.getTipo(), 
									fieldSelect.getNickname(), 
									fieldSelect.getNivel_confidencia(), 
									fieldSelect.isActivo());
			}
			//cargar el from del select
			Iterator iterFroms = select.getFroms().iterator();
			while (iterFroms.hasNext()) {
				From from = (From) iterFroms.next();
				cargarRegistroFrom(datasetFroms, 
								from.getOIDInteger(), 
								select, 
								from.getOrden(), 
								from.getClausula_from(), 
								from.isActivo());
			}
			// Where conditions follow the same pattern as the from clauses: one TWhere row per
			// element, linked through oid_select.
			Iterator iterWheres = select.getWheres().iterator();
			while (iterWheres.hasNext()) {
				Where where = (Where) iterWheres.next();
				cargarRegistroWhere(datasetWhere, 
								where.getOIDInteger(), 
								select, 
								where.getOrden(), 
								where.getCond_where(), 
								where.isActivo());
			}
			Iterator iterGroupBy = select.getGroupsBy().iterator();
			while (iterGroupBy.hasNext()) {
				GroupBy groupBy = (GroupBy) iterGroupBy.next();
				// Unlike the other cargarRegistro helpers, this one takes the Select as its last
				// argument, so argument order must follow its own signature.
				cargarRegistroGroupBy(datasetGroupBy, 
						groupBy.getOIDInteger(), 
						groupBy.getOrden(), 
						groupBy.getCond_group_by(), 
						groupBy.isActivo(), 
						select);
			}
			
		}
		// The client receives the tables in this fixed order: TSelect, TField, TFrom, TWhere,
		// TGroupBy.
		writeCliente(datasetSelect);
		writeCliente(datasetFields);
		writeCliente(datasetFroms);
		writeCliente(datasetWhere);
		writeCliente(datasetGroupBy);
	}
	/**
	 * TSelect holds the parent row; its oid_select is the key the other four tables repeat.
	 */
	private IDataSet getDataSetSelect(){
		IDataSet dataset = new TDataSet();
		dataset.create("TSelect");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_select", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("descripcion", "String", 100));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("activo", "Boolean", 0));
		return dataset;
	}
	private IDataSet getDataSetWhere(){
		IDataSet dataset = new TDataSet();
		dataset.create("TWhere");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_where", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_select", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("orden", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("cond_where", "String", 255));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("activo", "Boolean", 0));
		return dataset;
	}
	private IDataSet getDataSetFrom(){
		IDataSet dataset = new TDataSet();
		dataset.create("TFrom");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_from", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_select", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("orden", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("clausula_from", "String", 255));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("activo", "Boolean", 0));
		return dataset;
	}
	/**
	 * Reads the parent oid from select, so select must be non-null; execute only calls this inside
	 * its null check.
	 */
	private void cargarRegistroFrom(IDataSet dataset, Integer oid_from, Select select, Integer orden, String clausula_from, Boolean activo){
		// append opens a new current row, and each following fieldValue call fills a column of
		// that row, so append has to come first.
		dataset.append();
		dataset.fieldValue("oid_from", oid_from);
		dataset.fieldValue("oid_select", select.getOIDInteger());
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("clausula_from", clausula_from);
		dataset.fieldValue("activo", activo);
	}
	private void cargarRegistroWhere(IDataSet dataset, Integer oid_where, Select select, Integer orden, String cond_where, Boolean activo){
		dataset.append();
		dataset.fieldValue("oid_where", oid_where);
		dataset.fieldValue("oid_select", select.getOIDInteger());
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("cond_where", cond_where);
		dataset.fieldValue("activo", activo);
	}
	/**
	 * The column names declared here, including od_field and nivel_confidencial, are the exact
	 * names cargarRegistroField writes to.
	 */
	private IDataSet getDataSetField(){
		IDataSet dataset = new TDataSet();
		dataset.create("TField");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("od_field", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("orden", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_select", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("nombre_fisico", "String", 100));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("alias_campo", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("alias_tabla", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("tipo", "String", 10));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("nickname", "String", 50));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("nivel_confidencial", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("activo", "Boolean", 0));
		return dataset;
	}
	private IDataSet getDataSetGroupBy(){
		IDataSet dataset = new TDataSet();
		dataset.create("TGroupBy");
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_group_by", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("oid_select", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("orden", "Integer", 0));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("cond_group_by", "String", 255));
		dataset.fieldDef(new framework.request.bl.Tablas.Field ("activo", "Boolean", 0));
		return dataset;
	}
	/**
	 * Fills one TGroupBy row, linking it to its parent through select.getOIDInteger().
	 */
	private void cargarRegistroGroupBy(IDataSet dataset, 
			Integer oid_group_by, 
			Integer orden, 
			String cond_group_by, 
			Boolean activo, 
			Select select){
		dataset.append();
		dataset.fieldValue("oid_group_by", oid_group_by);
		dataset.fieldValue("oid_select", select.getOIDInteger());
		dataset.fieldValue("orden", orden);
		dataset.fieldValue("cond_group_by", cond_group_by);
		dataset.fieldValue("activo", activo);
	}
	private void cargarRegistroSelect (IDataSet dataset, 
									Integer oid_select, 
									String descripcion, 
									Boolean activo){
		dataset.append();
		dataset.fieldValue("oid_select", oid_select);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("activo", activo);
	}
	/**
	 * Fills one TField row, replacing null orden, nickname and nivek_confidencial with defaults,
	 * while the other values are stored unchanged.
	 */
	private void cargarRegistroField (IDataSet dataset, 
									Integer od_field, 
									Integer orden, 
									Select select, 
									String nombre_fisico, 
									String alias_campo, 
									String alias_tabla, 
									String tipo, 
									String nickname, 
									Integer nivek_confidencial, 
									Boolean activo){
		dataset.append();
		dataset.fieldValue("od_field", od_field);
		// A field with no orden is stored with orden 0 rather than null; for example, a Field
		// whose getOrden returns null becomes a row with orden = 0.
		if(orden != null)
			dataset.fieldValue("orden", orden);
		else
			dataset.fieldValue("orden", 0);
		dataset.fieldValue("oid_select", select.getOIDInteger());
		dataset.fieldValue("nombre_fisico",nombre_fisico);
		dataset.fieldValue("alias_campo",alias_campo);
		dataset.fieldValue("alias_tabla",alias_tabla);
		dataset.fieldValue("tipo",tipo);
		// A null nickname becomes an empty string, so the column always holds a String value.
		if(nickname != null)
			dataset.fieldValue("nickname",nickname);
		else
			dataset.fieldValue("nickname","");
		// A null nivek_confidencial is written as 0 into the nivel_confidencial column.
		if(nivek_confidencial != null)
			dataset.fieldValue("nivel_confidencial",nivek_confidencial);
		else
			dataset.fieldValue("nivel_confidencial",0);
		dataset.fieldValue("activo", activo);
	}
}
