/*
 * Copies one persistent row into an AltaFuncEspSeg. Id, code, description, active flag and order
 * come from named columns, and the program is resolved from oid_programa using this factory's
 * session.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.AltaFuncEspSeg;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Utils.BaseException;

public class FactoryAltaFuncEspSeg extends FactoryObjetoLogico
{

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {

        AltaFuncEspSeg altafuncespseg = (AltaFuncEspSeg)objLog;
        altafuncespseg.setOID(db.getInteger("oid_alta_func_esp"));
        // el código numérico se normaliza a entero, descartando la parte decimal
        altafuncespseg.setCodigo (String.valueOf((new Float(db.getString("codigo"))).intValue()));
        altafuncespseg.setDescripcion(db.getString("descripcion"));
        altafuncespseg.setActivo(db.getBoolean("activo"));
        altafuncespseg.setOrden(db.getInteger("orden"));
        altafuncespseg.setPrograma(Programa.findByOidProxy(db.getInteger("oid_programa"),
                                                      getSesion()));

    }

}
