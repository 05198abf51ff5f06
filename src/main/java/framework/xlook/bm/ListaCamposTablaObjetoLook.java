/*
 * Keeps CampoTablaObjetoXLook entries in insertion order and reads them back by zero-based index;
 * an index outside 0 to getCantCampos minus one makes get throw IndexOutOfBoundsException.
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;

import java.util.ArrayList;
import java.util.List;

public class ListaCamposTablaObjetoLook {

    List lista = new ArrayList();

    public void addCampoTabla (CampoTablaObjetoXLook campoTablaObjetoXLook) throws BaseException {
        lista.add(campoTablaObjetoXLook);
    }

    public CampoTablaObjetoXLook get(int aIndice) throws BaseException {
        return (CampoTablaObjetoXLook) lista.get(aIndice);
    }

    public int getCantCampos () throws BaseException {
        return lista.size();
    }

}
