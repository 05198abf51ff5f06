/*
 * Reads an XML file of business-object definitions into one DiccionarioObjNeg owned by this
 * loader. load registers Digester rules, then parses either a filesystem path or a class-path
 * resource, chosen by tipoCargaResource. getDiccionarioObjNeg returns that same dictionary
 * afterwards. SAX and I/O failures are rethrown as BaseException.
 */
package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.digester3.Digester;
import org.xml.sax.SAXException;

/**
 * Clase que carga el diccionario de "objetos de negocio"
 */
public class XMLDiccionarioObjNeg implements IXMLDiccionarioObjNeg {

    private Digester d = new Digester();
    DiccionarioObjNeg dicObjNeg = new DiccionarioObjNeg();

    /**
     * Carga el xml
     */
    @SuppressWarnings("deprecation")
    public void load(String fileName,String tipoCargaResource) throws BaseException {

        // El diccionario queda en la base de la pila y recibe
        // cada definicion creada mediante addSetNext.
        d.push(dicObjNeg);

        // Each defObjNeg element creates a new DefObjetoLogico, and its XML attributes are copied
        // onto matching bean properties.
        d.addObjectCreate("dicObjNeg/defObjsNeg/defObjNeg", DefObjetoLogico.class);
        d.addSetProperties("dicObjNeg/defObjsNeg/defObjNeg");
        d.addSetNext("dicObjNeg/defObjsNeg/defObjNeg", "addDefObjetoLogico");

        // With zero parameters, each child element's body text becomes the single argument. These
        // calls run when the child closes, so a definition is complete before addSetNext hands it
        // to the dictionary.
        d.addCallMethod("dicObjNeg/defObjsNeg/defObjNeg/nickname", "setNickname", 0);
        d.addCallMethod("dicObjNeg/defObjsNeg/defObjNeg/factory", "setFactory", 0);
        d.addCallMethod("dicObjNeg/defObjsNeg/defObjNeg/clase", "setClase", 0);
        d.addCallMethod("dicObjNeg/defObjsNeg/defObjNeg/db", "setDb", 0);
        d.addCallMethod("dicObjNeg/defObjsNeg/defObjNeg/regla", "setReglas", 0);

        String path=null;
        URL url=null;
        // Only the exact string FILE treats fileName as a filesystem path; any other value, null
        // included, looks it up on the class path.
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

    public IDiccionarioObjNeg getDiccionarioObjNeg() {
        return dicObjNeg;
    }

}
