/*
 * Looks up one TablaXLook, by oid when the request map has that key and by codigo otherwise, and
 * sends it to the client as a single-row TTablaXLook dataset. getDataSetTablaXLook defines the
 * columns and cargarRegistroTablaXLook fills the row, turning the date and the user into text on
 * the way. When no record is found, the dataset is still written, with its schema and no rows.
 */
package framework.xlook.op;

import framework.applicarionServer.bl.Utils.Fecha;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.TablaXLook;

import java.util.Date;

public class TraerTablaXLook  extends Operation
{

	public TraerTablaXLook()
	{
		super();
	}

	/* 
	 * @see framework.request.bl.Operaciones.Operation#execute(framework.request.bl.Utils.MapDatos)
	 */
	public void execute(MapDatos mapaDatos) throws BaseException
	{
		TablaXLook tablaxlook = null;
		// The presence of oid picks the lookup; codigo is read only when oid is absent.
		if (mapaDatos.containsKey("oid")){
			Integer oid = mapaDatos.getInteger("oid");
			tablaxlook = TablaXLook.findByOid(oid, getSesion());		
		} else {
			String codigo = mapaDatos.getString("codigo");
			tablaxlook = TablaXLook.findByCodigo(codigo, getSesion());		
		}
		IDataSet datasetTablaXLook = getDataSetTablaXLook();

		// With no match the dataset goes out empty rather than the operation failing.
		if (tablaxlook != null){
			cargarRegistroTablaXLook(datasetTablaXLook, 
								tablaxlook.getOIDInteger(), 
								tablaxlook.getCodigo(),
								tablaxlook.getDescripcion(),
								tablaxlook.getNro(),
								tablaxlook.getFecha(),
								tablaxlook.getUsuario(),
								tablaxlook.isActivo());
		}
		writeCliente(datasetTablaXLook);
	}

	
	private IDataSet getDataSetTablaXLook(){
		IDataSet dataset = new TDataSet();
		dataset.create("TTablaXLook");
		dataset.fieldDef(new Field ("oid_tabla_xlook", "Integer", 0));
		dataset.fieldDef(new Field ("codigo", "String", 20));
		dataset.fieldDef(new Field ("descripcion", "String", 50));
		dataset.fieldDef(new Field ("nro", "Integer", 0));
		// The column is declared "Date" and is filled with the text produced by
		// Fecha.getddmmyyyy.
		dataset.fieldDef(new Field ("fecha", "Date", 0));
		dataset.fieldDef(new Field ("usuario", "String", 100));
		dataset.fieldDef(new Field ("activo", "Boolean", 0));
		return dataset;
	}
	private void cargarRegistroTablaXLook(IDataSet dataset, 
							Integer oid_tabla_xlook, 
							String codigo, 
							String descripcion, 
							Integer nro, 
							Date fecha,
							Usuario usuario,
							Boolean activo) throws BaseException{
		dataset.append();
		dataset.fieldValue("oid_tabla_xlook", oid_tabla_xlook);
		dataset.fieldValue("codigo", codigo);
		dataset.fieldValue("descripcion", descripcion);
		dataset.fieldValue("nro", nro);
		dataset.fieldValue("fecha",Fecha.getddmmyyyy(fecha));
		// usuario must be non-null, since its apellido and nombre are read directly; they are
		// joined with one space, apellido first.
		dataset.fieldValue("usuario", usuario.getApellido() + " "+ usuario.getNombre());
		dataset.fieldValue("activo", activo);
		}



}
