/*
 * Wraps an XMLDiccionarioOperacion that load creates and fills from a path and resource mode.
 * getDiccionarioOperacion then returns the dictionary it holds.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioOperacion;
import framework.applicarionServer.bl.Configuracion.XMLDiccionarioOperacion;
import framework.request.bl.Utils.BaseException;

public class ServicioDicOperacion  implements IServicioDicOperacion {
    private XMLDiccionarioOperacion xmlDicOperacion = null;

    public static final String FILE_DICT_OPERACION = "fileDicOperacion";

    /**
     * Every call builds a new XML dictionary, so a second load replaces the first.
     */
    public void load(String pathFile, String tipoCargaResource)throws BaseException {
        xmlDicOperacion = new XMLDiccionarioOperacion();
        xmlDicOperacion.load(pathFile, tipoCargaResource);
    }

    public ServicioDicOperacion() {
        super();
    }
    /**
     * Calling this before load throws NullPointerException, because xmlDicOperacion starts null.
     */
    public IDiccionarioOperacion getDiccionarioOperacion() {
        return xmlDicOperacion.getDiccionarioOperacion();
    }
}
