/*
 * Saves query definitions from "TSelect". Each row updates its Select's description and active
 * flag, then fills four nested lists from child datasets: fields, FROM clauses, WHERE conditions
 * and GROUP BY conditions. Each child is loaded by its oid, pointed at the select and attached
 * with the matching add method, and the select is queued after all four lists are filled. No child
 * here is deleted when inactive; only its active flag is stored.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.Field;
import framework.xlook.bm.From;
import framework.xlook.bm.GroupBy;
import framework.xlook.bm.Select;
import framework.xlook.bm.Where;

public class SaveSelect extends Operation {

	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TSelect");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			Select select = Select.findByOid( dataset.getInteger("oid_select"), getSesion() );
			select.setOID( dataset.getInteger("oid_select") );
			select.setDescripcion( dataset.getString("descripcion") );
			select.setActivo( dataset.getBoolean("activo") );
			{
				IDataSet dsFields =  dataset.getDataSet("TField");
				dsFields.first();
				while ( ! dsFields.EOF() ) {
					// Nested fields use the same "od_field" key and column set as SaveField, but
					// setOID is not called and the owner is this select rather than a proxy.
					Field field = Field.findByOid( dsFields.getInteger("od_field"), getSesion() );
					field.setOrden(  dsFields.getInteger("orden") );
					field.setSelect( select );
					field.setNombre_fisico( dsFields.getString("nombre_fisico") );
					field.setAlias_campo( dsFields.getString("alias_campo") );
					field.setAlias_tabla( dsFields.getString("alias_tabla") );
					field.setTipo( dsFields.getString("tipo") );
					field.setNickname( dsFields.getString("nickname") );
					field.setNivel_confidencia( dsFields.getInteger("nivel_confidencial") );
					field.setActivo( dsFields.getBoolean("activo") );
					select.addField(field);
					dsFields.next();
				}
			}
			{
				// Each FROM clause is stored as text together with its order value, both copied
				// from the row.
				IDataSet dsFroms =  dataset.getDataSet("TFrom");
				dsFroms.first();
				while ( ! dsFroms.EOF() ) {
					From from = From.findByOid(dsFroms.getInteger("oid_from"), getSesion());
					from.setSelect(select);
					from.setOrden( dsFroms.getInteger("orden") );
					from.setClausula_from( dsFroms.getString("clausula_from") );
					from.setActivo( dsFroms.getBoolean("activo") );
					select.addFrom(from);
					dsFroms.next();
				}
			}
			{
				// WHERE conditions follow the same pattern: owner, order, condition text and
				// active flag.
				IDataSet dsWhere =  dataset.getDataSet("TWhere");
				dsWhere.first();
				while ( ! dsWhere.EOF() ) {
					Where where = Where.findByOid(dsWhere.getInteger("oid_where"), getSesion());
					where.setSelect( select );
					where.setOrden( dsWhere.getInteger("orden") );
					where.setCond_where( dsWhere.getString("cond_where") );
					where.setActivo( dsWhere.getBoolean("activo") );
					select.addWhere( where );
					dsWhere.next();
				}
			}
			{
				// GROUP BY entries are loaded by "oid_group_by" and filled the same way as the
				// WHERE entries.
				IDataSet dsGroupBy =  dataset.getDataSet("TGroupBy");
				dsGroupBy.first();
				while ( ! dsGroupBy.EOF() ) {
					GroupBy groupBy = GroupBy.findByOid(dsGroupBy.getInteger("oid_group_by"), getSesion());
					groupBy.setSelect( select );
					groupBy.setOrden( dsGroupBy.getInteger("orden") );
					groupBy.setCond_group_by( dsGroupBy.getString("cond_group_by") );
					groupBy.setActivo( dsGroupBy.getBoolean("activo") );
					select.addGroupBy( groupBy );
					dsGroupBy.next();
				}
			}
			// The select is queued only after its four child lists are attached.
			addTransaccion( select );
			dataset.next();
		}
	} // procesarRegistros
	
}
