/*
 * Saves field definitions from the "TField" dataset. Each row loads its Field by oid and copies
 * the order, physical name, aliases, type, nickname, confidentiality level and active flag. The
 * field is linked to its Select as a proxy by oid and then queued in the transaction.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.Field;
import framework.xlook.bm.Select;

public class SaveField extends Operation {

	@Override
	public void execute (MapDatos mapaDatos) throws BaseException{
		IDataSet dataset = mapaDatos.getDataSet("TField");
		procesarRegistros( dataset );
	}
		
	private void procesarRegistros( IDataSet dataset ) throws BaseException {
		dataset.first();
		while ( ! dataset.EOF() ) {
			// The key column is read as "od_field", the same name SaveSelect uses for its nested
			// fields.
			Field field = Field.findByOid( dataset.getInteger("od_field"), getSesion() );
			field.setOID( dataset.getInteger("od_field") );
			field.setOrden(  dataset.getInteger("orden") );
			field.setSelect( Select.findByOidProxy( dataset.getInteger("oid_select"), getSesion() ) );
			field.setNombre_fisico( dataset.getString("nombre_fisico") );
			field.setAlias_campo( dataset.getString("alias_campo") );
			field.setAlias_tabla( dataset.getString("alias_tabla") );
			field.setTipo( dataset.getString("tipo") );
			field.setNickname( dataset.getString("nickname") );
			// The confidentiality setter is fed from the "nivel_confidencial" column.
			field.setNivel_confidencia( dataset.getInteger("nivel_confidencial") );
			field.setActivo( dataset.getBoolean("activo") );
			addTransaccion( field );
			dataset.next();
		}
	} // procesarRegistros
	
}
