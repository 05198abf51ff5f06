/*
 * Holds an XMLDiccionarioProgramas that load creates and fills from a path and resource mode.
 * getDiccionarioProgramas delegates to it afterwards.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioProgramas;
import framework.applicarionServer.bl.Configuracion.XMLDiccionarioProgramas;
import framework.request.bl.Utils.BaseException;

public class ServicioDicProgramas  implements IServicioDicProgramas {
    private XMLDiccionarioProgramas xmlDicPrograma = null;

    public static final String FILE_DICT_PROGRAMA = "fileDicPrograma";

    /**
     * A new XML dictionary is built on each call, replacing any one loaded before.
     */
    public void load(String pathFile, String tipoCargaResource)throws BaseException {
        xmlDicPrograma = new XMLDiccionarioProgramas();
        xmlDicPrograma.load(pathFile, tipoCargaResource);
    }

    public ServicioDicProgramas() {
        super();
    }
    /**
     * Throws NullPointerException if load has not run yet, since xmlDicPrograma starts null.
     */
    public IDiccionarioProgramas getDiccionarioProgramas() {
        return xmlDicPrograma.getDiccionarioProgramas();
    }
}
