/*
 * Collects persistable objects and saves them together: add appends an object and may switch it to
 * delete, and save calls each object's own save in the order the objects were added.
 */
package framework.applicarionServer.bl.Persistencia;

import framework.applicarionServer.bl.Transaccion.ITransaccion;
import framework.request.bl.Utils.BaseException;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class Transaccion implements ITransaccion {
    protected List objetos = new Vector();

    private Connection conn;

    // Constructor
    public Transaccion(Connection aCon) {
        this.conn = aCon;
    }

    // Métodos privados
    private void tratarBorrado(IObjetoPersistente aObj) throws BaseException {
        // Si tengo campo activo en false y el id > 0
        // Asumo un borrado.
        if (aObj.isActivo() != null && !aObj.isActivo() && aObj.getOIDInteger() != null &&
            aObj.getOIDInteger().intValue() > 0) {
            // An object reported inactive with a positive OID, for example OID 42 with isActivo
            // false, is switched to delete; a null flag or a null OID leaves its state unchanged.
            aObj.setForDelete();
        }
    }


    public void add(IObjetoPersistente aObj) throws BaseException {
        this.objetos.add(aObj);
        tratarBorrado(aObj);
    }

    public void save() throws BaseException {
        Iterator iter = this.objetos.iterator();
        // A throw from one save stops the loop, so later objects stay unsaved; an object added
        // twice is saved twice.
        while (iter.hasNext()) {
            IObjetoPersistente objPers = (IObjetoPersistente)iter.next();
            objPers.save();
        }
    }
    public List getListaObjetos() throws BaseException {
        return objetos;
    }
}
