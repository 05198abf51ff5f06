/*
 * Wraps an XMLDiccionarioObjNeg: load builds a fresh one and loads it from the given path and
 * resource mode, and getDiccionarioObjNeg delegates to it.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioObjNeg;
import framework.applicarionServer.bl.Configuracion.XMLDiccionarioObjNeg;
import framework.request.bl.Utils.BaseException;

public class ServicioDicObjNeg implements IServicioDicObjNeg {
    private XMLDiccionarioObjNeg xmlDicObjNeg = null;

    public static final String FILE_DICT_OBJ_NEG = "fileDicObjNeg";

    /**
     * Each call discards the previous dictionary and replaces it with a newly loaded one.
     */
    public void load(String pathFile, String tipoCargaResource)throws BaseException {
        xmlDicObjNeg = new XMLDiccionarioObjNeg();
        xmlDicObjNeg.load(pathFile, tipoCargaResource);
    }

    public ServicioDicObjNeg() {
        super();
    }
    /**
     * Until load has run, the field is null and this call throws NullPointerException.
     */
    public IDiccionarioObjNeg getDiccionarioObjNeg() {
        return xmlDicObjNeg.getDiccionarioObjNeg();
    }
}
