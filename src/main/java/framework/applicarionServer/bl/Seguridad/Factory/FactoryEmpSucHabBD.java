/*
 * Copies one persistent row into an EmpSucHabBD. oid_emp_suc_hab becomes the OID, while
 * oid_empresa and oid_sucursal are kept as raw integers, not looked up as objects.
 */
package framework.applicarionServer.bl.Seguridad.Factory;

import framework.applicarionServer.bl.ObjetosAplicacion.FactoryObjetoLogico;
import framework.applicarionServer.bl.ObjetosAplicacion.IObjetoLogico;
import framework.applicarionServer.bl.Persistencia.IDBObjetoPersistente;
import framework.applicarionServer.bm.Seguridad.EmpSucHabBD;
import framework.request.bl.Utils.BaseException;

public class FactoryEmpSucHabBD extends FactoryObjetoLogico
{

    public FactoryEmpSucHabBD()
    {
        super();
    }

    @Override
    public void cargarObjeto(IObjetoLogico objLog,
                             IDBObjetoPersistente db) throws BaseException
    {
        // No related object is fetched here, so unlike the factories that call findByOidProxy, the
        // session is not used.
        EmpSucHabBD empSucHabBD = (EmpSucHabBD)objLog;
        empSucHabBD.setOID(db.getInteger("oid_emp_suc_hab"));
        empSucHabBD.setOid_empresa(db.getInteger("oid_empresa"));
        empSucHabBD.setOid_sucursal(db.getInteger("oid_sucursal"));
    }
}
