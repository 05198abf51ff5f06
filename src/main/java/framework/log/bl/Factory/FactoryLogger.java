/*
 * Fills a Logger from one database row by reading each column of the log table and passing it to
 * the matching setter. The user column holds only an OID, which is resolved into a Usuario through
 * the factory's session.
 */
package framework.log.bl.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.Usuario;
import framework.log.bm.Logger;
import framework.request.bl.Utils.BaseException;

public class FactoryLogger extends FactoryObjetoLogico
{
	public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException
	{
		// objLog must be a Logger; any other type fails this cast.
		Logger logger = (Logger) objLog;
		logger.setOID(db.getInteger("oid_log"));
		// findByOidProxy takes the stored OID and this factory's session.
		logger.setUsuario(Usuario.findByOidProxy(db.getInteger("oid_usuario"), this.getSesion()));
		logger.setTipo(db.getString("tipo"));
		logger.setNombre(db.getString("nombre"));
		logger.setFecha(db.getDate("fecha"));
		logger.setHora(db.getString("hora"));
		logger.setObservacion(db.getString("observacion"));
		logger.setActivo(db.getBoolean("activo"));
		logger.setAplicacion(db.getString("aplicacion"));
		logger.setIp(db.getString("ip"));
		logger.setMaquina(db.getString("maquina"));
		logger.setDetalle(db.getString("detalle"));
	}
}
