/*
 * Builds a DiccionarioProgramas from an XML catalogue of program definitions. load registers rules
 * that create a DefObjetoPrograma for each defObjProg element and set its classForm and paquete
 * from child text. The rules also attach any number of PaqueteAuxiliar children, and then the file
 * or class-path resource is parsed. getDiccionarioProgramas returns that same dictionary.
 */
package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.digester3.Digester;
import org.xml.sax.SAXException;

/**
 * Clase que carga el diccionario de "Programas"
 *
 */
public class XMLDiccionarioProgramas implements IXMLDiccionarioProgramas {

    @SuppressWarnings("deprecation")
    private Digester d = new Digester();
    DiccionarioProgramas dicPrograma = new DiccionarioProgramas();

    /**
     * Carga el xml
     */
    public void load(String fileName,String tipoCargaResource) throws BaseException {

        // El diccionario queda en la base de la pila y recibe
        // cada definicion creada mediante addSetNext.
        d.push(dicPrograma);

        d.addObjectCreate("dicPrograma/defObjsProg/defObjProg", DefObjetoPrograma.class);
        d.addSetProperties("dicPrograma/defObjsProg/defObjProg");
        d.addSetNext("dicPrograma/defObjsProg/defObjProg", "addDefObjetoPrograma");

        d.addCallMethod("dicPrograma/defObjsProg/defObjProg/classForm", "setClassForm", 0);
        d.addCallMethod("dicPrograma/defObjsProg/defObjProg/paquete", "setPaquete", 0);

        // Nested rules stack a PaqueteAuxiliar on top of the current DefObjetoPrograma, and its
        // nombre child sets the bean property. When paqueteAuxiliar closes, it is added to the
        // program below it rather than to the dictionary.
        d.addObjectCreate("dicPrograma/defObjsProg/defObjProg/paqueteAuxiliar", PaqueteAuxiliar.class);
        d.addBeanPropertySetter("dicPrograma/defObjsProg/defObjProg/paqueteAuxiliar/nombre", "nombre");
        d.addSetNext("dicPrograma/defObjsProg/defObjProg/paqueteAuxiliar", "addPaqueteAuxiliar");
        
        String path=null;
        URL url=null;
        if("FILE".equals(tipoCargaResource))
            path=fileName;
        else {
             url = this.getClass().getClassLoader().getResource(fileName);
             path = url.getFile();
        }
        
        // When a URL was found, this File is created but parsing uses the URL instead; in FILE
        // mode a relative path resolves against the working directory.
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

    /**
     * Retorna una referencia al diccionario de "Programas"
     */
    public IDiccionarioProgramas getDiccionarioProgramas() {
        return dicPrograma;
    }
}
