/*
 * Fills a ValorParametro from the current row of a persistence reader. It attaches its Parametro
 * as a session proxy and copies the typed value columns for integer, string, decimal and
 * business-object values, together with the user and branch OIDs.
 */
package framework.applicarionServer.bl.Parametros.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Parametros.Parametro;
import framework.applicarionServer.bm.Parametros.ValorParametro;
import framework.request.bl.Utils.BaseException;

public class FactoryValorParametro extends FactoryObjetoLogico {

	public FactoryValorParametro() {
		super();
	}
	@Override
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
		
		ValorParametro valorParametro = (ValorParametro)objLog;

		valorParametro.setOID(db.getInteger("oid_valor_param"));

		Integer oidParametro = db.getInteger("oid_parametro");
		// The proxy is requested for every row, including when oid_parametro reads as 0.
		Parametro parametro = Parametro.findByOidProxy(oidParametro, getSesion());

		valorParametro.setParametro(parametro);
		// Numeric columns read through DBObjetoPersistente come back as 0 or 0.0 when they are SQL
		// NULL, so an unset value reads as zero here.
		valorParametro.setValorEntero(db.getInteger("valor_entero"));
		valorParametro.setValorCadena(db.getString("valor_cadena"));
		valorParametro.setValorFecha(null);
		valorParametro.setOidObjNeg(db.getInteger("oid_obj_neg"));
		valorParametro.setValorDecimal(db.getDouble("valor_decimal"));
		valorParametro.setActivo(db.getBoolean("activo"));
		valorParametro.setOidUsuario(db.getInteger("oid_usuario"));		
		valorParametro.setOidSucursal(db.getInteger("oid_sucursal"));		

		
	}
	
}
