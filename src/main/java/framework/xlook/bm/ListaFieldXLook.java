/*
 * Wraps a list of FieldXLook entries in insertion order, read back by zero-based index from 0 to
 * getCantidad minus one; clear empties the list so the instance can be refilled.
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;

import java.util.ArrayList;
import java.util.List;

public class ListaFieldXLook {

    private List lista = new ArrayList();
   
    public void addFieldXLook (FieldXLook fieldXLook) throws BaseException {
        lista.add(fieldXLook);
    }

    public FieldXLook getFieldXLook(int aIndice) throws BaseException {
        return (FieldXLook) lista.get(aIndice);
    }

    public int getCantidad() throws BaseException {
        return lista.size();
    }

    public void clear() throws BaseException {
        lista.clear();
    }

}
