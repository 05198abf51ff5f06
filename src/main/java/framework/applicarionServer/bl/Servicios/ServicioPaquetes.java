/*
 * Keeps an XMLDiccionarioPaquetes that load creates and fills from a path and resource mode.
 * getPaquetes delegates to it once loaded.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioPaquetes;
import framework.applicarionServer.bl.Configuracion.XMLDiccionarioPaquetes;
import framework.request.bl.Utils.BaseException;

public class ServicioPaquetes implements IServicioPaquetes{
    private XMLDiccionarioPaquetes xmlPaquete = null;
    
    public static final String FILE_DICT_PAQUETE = "fileDicPaquete";

    /**
     * Repeated calls replace the stored dictionary with a newly loaded one.
     */
    public void load(String pathFile, String tipoCargaResource)throws BaseException {
        xmlPaquete = new XMLDiccionarioPaquetes();
        xmlPaquete.load(pathFile, tipoCargaResource);
    }

    public ServicioPaquetes() {
        super();
    }
    /**
     * Throws NullPointerException if called before load.
     */
    public IDiccionarioPaquetes getPaquetes() {
        return xmlPaquete.getDiccionarioPaquetes();
    }
}
