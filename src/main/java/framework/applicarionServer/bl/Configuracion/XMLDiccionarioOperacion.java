/*
 * Loads operation definitions from XML into one DiccionarioOperaciones owned by this loader. load
 * adds rules that turn each defOperacion element into a DefOperacion, filled from its attributes
 * and its alias, clase and comprimir children, then parses. getDiccionarioOperacion returns the
 * filled dictionary.
 */
package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.digester3.Digester;
import org.xml.sax.SAXException;

/**
 * Clase que carga el diccionario de "Operaciones"
 */
public class XMLDiccionarioOperacion implements IXMLDiccionarioOperacion {

    private Digester d = new Digester();
    DiccionarioOperaciones dicOperaciones = new DiccionarioOperaciones();

    /**
     * Carga el xml
     */
    @SuppressWarnings("deprecation")
    public void load(String fileName,String tipoCargaResource) throws BaseException {

        // Pushed before parsing so it sits below each created DefOperacion and receives it through
        // addDefOperacion.
        d.push(dicOperaciones);
        d.addObjectCreate("operaciones/defOperaciones/defOperacion", DefOperacion.class);
        d.addSetProperties("operaciones/defOperaciones/defOperacion");
        d.addSetNext("operaciones/defOperaciones/defOperacion", "addDefOperacion");
        d.addCallMethod("operaciones/defOperaciones/defOperacion/alias", "setAlias", 0);
        d.addCallMethod("operaciones/defOperaciones/defOperacion/clase", "setClase", 0);
        // comprimir arrives as element text; if setComprimir takes a non-String type, Digester
        // converts the text before the call.
        d.addCallMethod("operaciones/defOperaciones/defOperacion/comprimir", "setComprimir", 0);
        
        String path=null;
        URL url=null;
        if("FILE".equals(tipoCargaResource))
            path=fileName;
        else {
             url = this.getClass().getClassLoader().getResource(fileName);
             path = url.getFile();
        }
        File srcfile = new File(path);
        try {
            // A resolved URL takes precedence, so the File built above is parsed only in FILE
            // mode.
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

    public IDiccionarioOperacion getDiccionarioOperacion() {
        return dicOperaciones;
    }
}
