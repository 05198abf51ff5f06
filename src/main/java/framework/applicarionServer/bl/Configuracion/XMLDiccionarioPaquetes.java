package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.digester3.Digester;
import org.xml.sax.SAXException;

/**
 * Clase que carga el diccionario de "Paquetes"
 *
 */
public class XMLDiccionarioPaquetes implements IXMLDiccionarioPaquetes {

    /**
     * Each load call pushes the root and re-adds the rules on this shared parser, so load once per
     * instance.
     */
    @SuppressWarnings("deprecation")
    private Digester d = new Digester();
    DiccionarioPaquetes dicPaquete = new DiccionarioPaquetes();

    /**
     * Carga el xml
     */
    public void load(String fileName,String tipoCargaResource) throws BaseException {

        // El diccionario queda en la base de la pila y recibe
        // cada definicion creada mediante addSetNext.
        d.push(dicPaquete);

        // Each defPaquete element creates a DefObjetoPaquete, and its attributes are copied to
        // matching properties.
        d.addObjectCreate("dicPaquete/defObjsPaquete/defPaquete", DefObjetoPaquete.class);
        d.addSetProperties("dicPaquete/defObjsPaquete/defPaquete");
        d.addSetNext("dicPaquete/defObjsPaquete/defPaquete", "addDefObjetoPaquete");

        d.addCallMethod("dicPaquete/defObjsPaquete/defPaquete/nombre", "setNombre", 0);

        // This nested object sits above its DefObjetoPaquete on the stack, so addSetNext attaches
        // it to that package and not to the dictionary.
        d.addObjectCreate("dicPaquete/defObjsPaquete/defPaquete/paqueteAuxiliar", PaqueteAuxiliar.class);
        // The nombre child sets the property on the top object, which is the auxiliary package,
        // not the outer package.
        d.addBeanPropertySetter("dicPaquete/defObjsPaquete/defPaquete/paqueteAuxiliar/nombre", "nombre");
        d.addSetNext("dicPaquete/defObjsPaquete/defPaquete/paqueteAuxiliar", "addPaqueteAuxiliar");
        String path=null;
        URL url=null;
        // Only "FILE" uses fileName as a path. Any other value searches the classpath.
        if("FILE".equals(tipoCargaResource))
            path=fileName;
        else {
             // A missing resource gives a null URL, and creating the File then throws.
             url = this.getClass().getClassLoader().getResource(fileName);
        }
        try {
            if (url != null)
                d.parse(url);
            else {
                File srcfile = new File(path);
                d.parse(srcfile);
            }
        } catch (SAXException ex) {
            throw new BaseException(ex, ex.getMessage());
        } catch (IOException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
    }

    /**
     * Retorna una referencia al diccionario de "Paquetes"
     */
    public IDiccionarioPaquetes getDiccionarioPaquetes() {
        return dicPaquete;
    }
}
