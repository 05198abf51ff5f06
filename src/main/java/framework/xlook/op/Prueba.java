/*
 * Builds a table definition with six columns through ManejadorTablaXLook, using the session and
 * the "tipoBD" service parameter. It then asks the handler to generate the table and prints the
 * returned name to standard output.
 */
package framework.xlook.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.xlook.bm.ManejadorTablaXLook;

public class Prueba extends Operation {

	@Override
	public void execute (MapDatos mapaDatos) throws BaseException {
		ManejadorTablaXLook hand = new ManejadorTablaXLook( getSesion(), getServicios().getValueParameter("tipoBD" ) );
		hand.addField("codigo", java.sql.Types.VARCHAR, 20);
		hand.addField("descripcion", java.sql.Types.VARCHAR, 50);
		// Numeric columns are passed zero as their length, while the two VARCHAR columns get 20
		// and 50.
		hand.addField("fecha", java.sql.Types.INTEGER, 0);
		hand.addField("oid", java.sql.Types.INTEGER, 0);
		hand.addField("sueldo", java.sql.Types.DECIMAL, 0);
		hand.addField("activo", java.sql.Types.SMALLINT, 0);
		String nomTabGen = hand.generarTabla();
		System.out.println( nomTabGen );
	} 
	
}
