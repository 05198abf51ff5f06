/*
 * Collects FiltroCampoUsuario objects in insertion order and reads them back by zero-based index.
 * getFiltroCampoUsuario throws IndexOutOfBoundsException outside 0 to getCantFiltros minus one,
 * and clear empties the list for reuse.
 */
package framework.xlook.bm;

import framework.request.bl.Utils.BaseException;

import java.util.ArrayList;

public class ListaFiltrosCampoUsuario {

    private ArrayList listaFiltros = new ArrayList();


    public void addFiltroCampoUsuario (FiltroCampoUsuario aFiltroCampoUsuario) throws BaseException {
        listaFiltros.add(aFiltroCampoUsuario);
    }

    public int getCantFiltros() throws BaseException {
        return listaFiltros.size();
    }

   public FiltroCampoUsuario getFiltroCampoUsuario(int indice) throws BaseException {
        return (FiltroCampoUsuario) listaFiltros.get(indice);
    }

   public void clear() throws BaseException {
       listaFiltros.clear();
    }

    
}
