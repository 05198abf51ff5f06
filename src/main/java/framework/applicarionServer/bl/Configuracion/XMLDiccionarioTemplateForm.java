/*
 * Loads form-template definitions from XML into one DiccionarioTemplateForm kept by the loader.
 * load pushes the dictionary and registers rules that build a DefTemplateForm for each
 * defTemplateForm element from its attributes and its alias, file and zipFile children. Each
 * template goes to addDefTemForm, then the source is parsed. getDiccionarioTemplateForm returns
 * the result.
 */
package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.digester3.Digester;
import org.xml.sax.SAXException;

/**
 * Clase que carga el diccionario de "Templates de formularios"
 *
 */
public class XMLDiccionarioTemplateForm implements IXMLDiccionarioTemplateForm {

    private Digester d = new Digester();
    DiccionarioTemplateForm dicTemForm = new DiccionarioTemplateForm();

    public void load(String fileName,String tipoCargaResource) throws BaseException {
        d.push(dicTemForm);
        d.addObjectCreate("dicTempForm/defTemplatesForm/defTemplateForm", DefTemplateForm.class);
        d.addSetProperties("dicTempForm/defTemplatesForm/defTemplateForm");
        // Fires when defTemplateForm closes, after its child text setters, and passes the finished
        // template to the dictionary directly beneath it on the stack.
        d.addSetNext("dicTempForm/defTemplatesForm/defTemplateForm", "addDefTemForm");
        d.addCallMethod("dicTempForm/defTemplatesForm/defTemplateForm/alias", "setAlias", 0);
        d.addCallMethod("dicTempForm/defTemplatesForm/defTemplateForm/file", "setFile", 0);
        d.addCallMethod("dicTempForm/defTemplatesForm/defTemplateForm/zipFile", "setZipFile", 0);
        
        String path=null;
        URL url=null;
        // In FILE mode fileName is opened as a filesystem path; any other mode, including null,
        // asks the class loader for a resource of that name.
        if("FILE".equals(tipoCargaResource))
            path=fileName;
        else {
             url = this.getClass().getClassLoader().getResource(fileName);
             path = url.getFile();
        }
        
        File srcfile = new File(path);
        try {
            if (url != null)
                d.parse(url);
            else
                d.parse(srcfile);
        } catch (SAXException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (IOException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
    }

    public IDiccionarioTemplateForm getDiccionarioTemplateForm() {
        return dicTemForm;
    }
}
