/*
 * Reads connection-pool settings from XML into a DefPoolBD. load pushes the DefPoolBD and creates
 * a DefParamsPoolBD for each defParamPoolBD element, filled from attributes and child element
 * text. Each one is appended through addDefParamsPoolBD, then the file or class-path resource is
 * parsed. getDefPoolBD returns that same object, left unfilled if load has not run.
 */
package framework.applicarionServer.bl.Configuracion;

import framework.request.bl.Utils.BaseException;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.digester3.Digester;
import org.xml.sax.SAXException;

/**
 * Clase que carga la configuracion del Pool de Conexiones
 */
public class XMLPoolBD  {

    private Digester d = new Digester();
    DefPoolBD defPoolBD = new DefPoolBD();

    /**
     * Carga el xml
     */
    @SuppressWarnings("deprecation")
    public void load(String fileName,String tipoCargaResource) throws BaseException {

        d.push(defPoolBD);
        // The pattern has only two levels, so defParamPoolBD must be a direct child of the
        // defPoolBD root. Several such elements each produce their own DefParamsPoolBD.
        d.addObjectCreate("defPoolBD/defParamPoolBD", DefParamsPoolBD.class);
        d.addSetProperties("defPoolBD/defParamPoolBD");
        d.addSetNext("defPoolBD/defParamPoolBD", "addDefParamsPoolBD");

        d.addCallMethod("defPoolBD/defParamPoolBD/password", "setPassword", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/idleOut", "setIdleOut", 0);
        // The XML tag is userName while the setter is setUsername; the path must use the tag
        // spelling exactly for the rule to match.
        d.addCallMethod("defPoolBD/defParamPoolBD/userName", "setUsername", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/dataBaseName", "setDataBaseName", 0);
        // Values such as maxSize arrive as element text; Digester converts them when the setter's
        // parameter is not a String.
        d.addCallMethod("defPoolBD/defParamPoolBD/maxSize", "setMaxSize", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/loginTimeOut", "setLoginTimeOut", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/minSize", "setMinSize", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/tipoBD", "setTipoBD", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/locale", "setLocale", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/inactivityTimeOut", "setInactivityTimeOut", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/abandonedConnectionTimeout", "setAbandonedConnectionTimeout", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/validateConnection", "setValidateConnection", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/propertyCheckInterval", "setPropertyCheckInterval", 0);
        d.addCallMethod("defPoolBD/defParamPoolBD/connectionWaitTimeout", "setConnectionWaitTimeout", 0);
        
        String path=null;
        URL url = null;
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
            // Only the message text goes into BaseException here, so the SAXException or
            // IOException itself is not attached as the cause.
            throw new BaseException(ex.getMessage());
        } catch (IOException ex) {
            throw new BaseException(ex.getMessage());
        }
    }

    public DefPoolBD getDefPoolBD() {
        return defPoolBD;
    }
}
