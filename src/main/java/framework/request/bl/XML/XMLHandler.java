/*
 * Turns an incoming request or an XML file into a parameter map. execute picks a parser from the
 * content type: a rich-client body is read as text and parsed as XML, form posts copy each
 * parameter, and multipart posts keep uploaded files as FileItem entries beside their text fields.
 * XML is walked recursively: the root's attributes go into the top map, and each child element
 * becomes a nested map, a Table for "Tabla", a Record for "Fila" and a HashTableDatos otherwise,
 * filled from its attributes and then from its own children.
 */
package framework.request.bl.XML;

import framework.request.bl.Tablas.Record;
import framework.request.bl.Tablas.Table;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.HashTableDatos;
import framework.request.bl.Utils.IMapRequest;
import framework.request.bl.Utils.MapDatos;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLHandler  {
    public XMLHandler() {}
        
        
    public MapDatos execute(HttpServletRequest req) throws BaseException {
        // The rich-client type must match exactly, so "application/x-www-form-richClient;
        // charset=UTF-8" skips this branch and ends in the error below unless APP_BROWSER is
        // present.
        if (req.getContentType() != null && req.getContentType().equals("application/x-www-form-richClient")){
            StringBuffer sb = obtenerXML(req);
            return obtenerParams(sb);
        } else if (req.getParameter("APP_BROWSER")!=null || (req.getContentType() != null && req.getContentType().contains("application/x-www-form-urlencoded"))){
            return  obtenerParamsRequest(req);
        } else if (req.getContentType() != null && req.getContentType().contains("multipart")){
            // Any type containing "multipart" lands here.
            return obtenerParamsRequestMulti(req);
        } else 
            throw new ExceptionValidation(null,"Tipo de contenido de petición desconocido");   
    }
    
    
    public MapDatos obtenerParamsRequest(HttpServletRequest req) throws BaseException {
        // Built through IMapRequest and cast back to MapDatos on return, which relies on
        // HashTableDatos being a MapDatos.
        IMapRequest params = new HashTableDatos();
        Enumeration enumParams = req.getParameterNames();
        while (enumParams.hasMoreElements()) {
            String codigo = (String)enumParams.nextElement();
            // getParameter yields only the first value of a repeated parameter.
            String valueParam = req.getParameter(codigo);
            params.put(codigo, valueParam);
        }
        return (MapDatos) params;
    }
    
    
    public MapDatos obtenerParamsRequestMulti(HttpServletRequest req) throws BaseException {
        IMapRequest params = new HashTableDatos();
        DiskFileUpload fu = new DiskFileUpload();
        List fileItems = null;
        try {
            // Upload failures are rethrown as a validation error carrying the library's message.
            fileItems = fu.parseRequest(req);
        } catch (FileUploadException e) {
            throw new ExceptionValidation(null, "Se produjo un error al subir el archivo:"+e.getMessage());   
        }
        Iterator itr = fileItems.iterator();
        while(itr.hasNext()) {
            FileItem fi = (FileItem)itr.next();

            // Uploaded files are stored as FileItem objects, so callers must test the value's
            // type; ordinary fields are stored as strings.
            if(!fi.isFormField()) {

                params.put(fi.getFieldName(), fi);

            } else {

                params.put(fi.getFieldName(), fi.getString());

            }

        }
        
        return (MapDatos) params;
    }    
    
    
    

    
    public MapDatos execute(String aFile) throws BaseException {
        // Reads the whole file into memory before parsing.
        StringBuffer sb = obtenerXML(aFile);
        return obtenerParams(sb);
   }
    
    
    private StringBuffer obtenerXML(String aFile) throws BaseException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(aFile);
        } catch (FileNotFoundException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
        InputStreamReader isr = new InputStreamReader(fis, Charset.forName("UTF-8"));
        StringBuffer buf = new StringBuffer();
        int letra = 0;
        // The final -1 is also appended as a character before the loop ends; the replace below
        // drops it. The file is decoded as UTF-8.
        while (letra != -1) {
            try {
                letra =  isr.read();
            } catch (IOException ex1) {
                throw new BaseException(ex1, ex1.getMessage());
            }
            buf.append((char)letra);
        }
        // se borra el menos uno del final.
        buf.replace(buf.length() - 1,buf.length(),"");
        // Closing the reader also closes the file stream beneath it.
        try {
            isr.close();
        } catch (IOException ex2) {
            throw new BaseException(ex2, ex2.getMessage());
        }
        return buf;
    }
    
    private StringBuffer obtenerXML(HttpServletRequest req) throws BaseException {
        // Any other content type yields an empty buffer.
        if (!req.getContentType().equals("application/x-www-form-richClient")) return new StringBuffer();
        BufferedReader inp= null;
        try {
            inp = req.getReader();
        } catch (IOException ex) {
            throw new BaseException(ex, ex.getMessage());
        }
        StringBuffer strbuf = new StringBuffer("");
        String str = null;
        try {
            str = inp.readLine();
            while (str != null)
            {
                // readLine drops line endings, so each line is re-terminated with "\n"; CRLF input
                // becomes LF and the text always ends with a newline.
                strbuf.append(str+"\n");
                str = inp.readLine();
            }
            inp.close();
        } catch (IOException ex1) {
            throw new BaseException(ex1, ex1.getMessage());
        }
        return strbuf;
    
    }
    
    
    private MapDatos obtenerParams(StringBuffer xmlInput) throws BaseException {
        IMapRequest params = new HashTableDatos();
        
         // The already decoded text is passed as characters, so no charset conversion is applied.
         InputSource source = new InputSource(
                 new StringReader(xmlInput.toString()));
         
         DocumentBuilder db = null;
         
         
         
        try {
            // If the parser does not recognise one of the features set below, setFeature throws
            // ParserConfigurationException, which is rethrown as BaseException.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Sin resolucion de entidades externas
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            dbf.setXIncludeAware(false);
            db = dbf.newDocumentBuilder();
        } catch (FactoryConfigurationError ex) {
            throw new BaseException(ex.getMessage());
        } catch (ParserConfigurationException ex) {
            throw new BaseException(ex.getMessage());
        }
        
        Element root =null;
        
        try {
            // Malformed XML and read errors surface as BaseException carrying only the message.
            root = db.parse(source).getDocumentElement();
        } catch (IOException ex1) {
            throw new BaseException(ex1.getMessage());
        } catch (SAXException ex1) {
            throw new BaseException(ex1.getMessage());
        }
        
        // Root attributes become top-level entries, then child elements are added beside them.
        NamedNodeMap att = root.getAttributes();
        obtenerAtributos(att,params);
        NodeList nodos = root.getChildNodes();
        recorrerNodos(nodos,params);
        
        return (MapDatos)params;
    }
    
    
    private void recorrerNodos(NodeList nodos, IMapRequest mapaPadre) {
        // Walks children in document order; text, comments and other non-element nodes are
        // skipped, so element text content never reaches the map.
        for(int i=0;i<nodos.getLength();i++)
        {
            Node nodo = nodos.item(i);
            if (nodo.getNodeType()==Node.ELEMENT_NODE)
            {
                NamedNodeMap att;
                IMapRequest mapa;
                
                att = nodo.getAttributes();
                
                // A "Tabla" element must carry a "nombre" attribute; the tag is matched without
                // regard to case, so "TABLA" also counts.
                if(nodo.getNodeName().equalsIgnoreCase("Tabla"))
                    mapa = new Table(nodo.getAttributes().getNamedItem("nombre").getNodeValue());
                else if(nodo.getNodeName().equalsIgnoreCase("Fila"))
                    mapa =new Record();
                else
                    mapa= new HashTableDatos();
                     
                
                // Attributes are copied before the children are walked, so a child element with
                // the same name as an attribute is put after it under that key.
                if(att != null) obtenerAtributos(att, mapa);
                
                if (nodo.hasChildNodes())
                        recorrerNodos(nodo.getChildNodes(),mapa);

                
                // Tables are keyed by their "nombre" value and every other element by its tag
                // name: <Tabla nombre="clientes"> is stored under "clientes", <Fila> under "Fila".
                if(nodo.getNodeName().equalsIgnoreCase("Tabla")) {
                    
                    String tabName = nodo.getAttributes().getNamedItem("nombre").getNodeValue();
                    mapaPadre.put(tabName,mapa);
                }
                else
                    mapaPadre.put(nodo.getNodeName(),mapa);
                
                
            }
        }
    }

    private void obtenerAtributos(NamedNodeMap att, IMapRequest mapaPadre) {

        // For a Table, attributes become table attributes rather than entries, which is where
        // TDataSet.getTableName reads "nombre" from.
        for(int i=0;i<att.getLength();i++)
            if(mapaPadre instanceof Table) {
                ((Table)mapaPadre).addAtribute(att.item(i).getNodeName(),att.item(i).getNodeValue());
            } else
                mapaPadre.put(att.item(i).getNodeName(),att.item(i).getNodeValue());
            
           
   
    }
    
}
