/*
 * Fills a UsuarioFecHorUltWS with only its oid, taken from OID_USU_SO_WEB, and the date-time held
 * in fecHorUltWS.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.UsuarioFecHorUltWS;
import framework.request.bl.Utils.BaseException;

public class FactoryUsuarioFecHorUltWS  extends FactoryObjetoLogico {
    
    public FactoryUsuarioFecHorUltWS() {
    }

    public void cargarObjeto(IObjetoLogico objLog, IDBObjetoPersistente db) throws BaseException {
        UsuarioFecHorUltWS usuariofechorultws = (UsuarioFecHorUltWS) objLog;
        usuariofechorultws.setOID(db.getInteger("OID_USU_SO_WEB"));
        // Read with getDateTime, so the time of day is kept along with the date.
        usuariofechorultws.setFechorultws(db.getDateTime("fecHorUltWS"));
        
    }
    
}
