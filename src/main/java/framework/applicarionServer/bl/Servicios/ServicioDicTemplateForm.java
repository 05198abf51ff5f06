/*
 * Holds an XMLDiccionarioTemplateForm that load creates and fills from a file path and resource
 * mode. getDiccionarioTemplateForm then returns the dictionary kept inside it.
 */
package framework.applicarionServer.bl.Servicios;

import framework.applicarionServer.bl.Configuracion.IDiccionarioTemplateForm;
import framework.applicarionServer.bl.Configuracion.XMLDiccionarioTemplateForm;
import framework.request.bl.Utils.BaseException;

public class ServicioDicTemplateForm implements IServicioDicTemplateForm{
    private XMLDiccionarioTemplateForm xmlDicTemplateForm = null;

    public static final String FILE_DICT_TEMPLATE_FORM = "fileDicTemplateForm";

    /**
     * Each call creates and loads a fresh XML dictionary, replacing the earlier one.
     */
    public void load(String pathFile, String tipoCargaResource) throws BaseException {
        xmlDicTemplateForm = new XMLDiccionarioTemplateForm();
        xmlDicTemplateForm.load(pathFile, tipoCargaResource);
    }

    public ServicioDicTemplateForm() {
        super();
    }
    /**
     * Throws NullPointerException before load, because xmlDicTemplateForm starts null.
     */
    public IDiccionarioTemplateForm getDiccionarioTemplateForm() {
        return xmlDicTemplateForm.getDiccionarioTemplateForm();
    }
}
