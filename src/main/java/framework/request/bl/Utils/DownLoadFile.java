/*
 * Streams a file from disk to a servlet response as an attachment, after checking that the
 * resolved file stays inside the configured folder. Callers set the folder, the file name, the
 * response and the servlet context, then call downLoad. fileExist runs the same containment check
 * without writing anything. The full path is the folder string with the name appended directly, so
 * a folder meant as a directory needs a trailing separator.
 */
package framework.request.bl.Utils;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownLoadFile {
    private String fileName;
    private String filePath;
    private HttpServletRequest httpServletRequest;
    private HttpServletResponse httpServletResponse;
    
    private ServletContext servletContext;
    
    public void setFileName(String aFieldName){
        fileName = aFieldName;
    }
     
    public void setFieldPath(String aFieldPath){
        filePath = aFieldPath;
    }
     
    public String getFieldName(){
        if (fileName != null) return fileName; else return "";  
    }
     
    public String getFieldPath(){
        if (filePath != null) return filePath; else return ""; 
    }


    public HttpServletRequest getHttpServletRequest(){
        return httpServletRequest;
    }

    public void setHttpServletRequest(HttpServletRequest httpServletRequest){
        this.httpServletRequest = httpServletRequest;
    }

    public HttpServletResponse getHttpServletResponse(){
        return httpServletResponse;
    }

    public void setHttpServletResponse(HttpServletResponse httpServletResponse){
        this.httpServletResponse = httpServletResponse;
    }
    
    public boolean fileExist() throws BaseException{
        File f = new File(getFieldPath() + getFieldName());
        if (!isInsideBase(f, getFieldPath())) {
            return false;
        }
        return f.exists();
    }

    /**
     * Derives the allowed folder from aPath: empty means the working directory, and a trailing
     * separator means aPath itself. Otherwise it is the parent, because the name is glued onto
     * aPath: folder "/srv/rep" plus "a.pdf" gives "/srv/repa.pdf", which is checked against
     * "/srv".
     */
    private boolean isInsideBase(File f, String aPath) {
        try {
            File base;
            if (aPath.length() == 0) {
                base = new File(".");
            } else if (aPath.endsWith("/") || aPath.endsWith(File.separator)) {
                base = new File(aPath);
            } else {
                base = new File(aPath).getAbsoluteFile().getParentFile();
                if (base == null) {
                    return false;
                }
            }
            // The added separator keeps a sibling such as /srv/files2 from matching base
            // /srv/files. Canonical paths resolve "..", so /srv/files/../x becomes /srv/x and is
            // rejected. Any IOException counts as outside.
            String basePath = base.getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return f.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
    
    public boolean downLoad() throws BaseException{
        
        // CR and LF are removed and spaces trimmed before the path is built, so the file that is
        // checked and the file that is served come from the same cleaned string.
        String basePath = getFieldPath().replace("\r","").replace("\n","").trim();
        File f = new File(basePath + getFieldName());
        if(!isInsideBase(f, basePath) || !f.exists()){
            return false;
        }

        int length = 0;
        ServletOutputStream op = null;
        try {
            op = getHttpServletResponse().getOutputStream();
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        ServletContext context  = getServletContext();
        // setServletContext and setHttpServletResponse must have been called first. An unknown
        // type falls back to a generic binary content type.
        String    mimetype = context.getMimeType( fileName );

        
        getHttpServletResponse().setContentType( (mimetype != null) ? mimetype : "application/octet-stream" );

        getHttpServletResponse().setContentLength( (int)f.length() );
        getHttpServletResponse().setHeader( "Content-Disposition", "attachment; filename=\"" + fileName + "\"" );

        
        
        int    BUFSIZE  = 512;
        byte[] bbuf = new byte[BUFSIZE];
        
        // Copies in 512-byte chunks. Read or write errors are only printed, and the method still
        // returns true once the headers are set.
        try {
            DataInputStream in = new DataInputStream(new FileInputStream(f));
            
            while ((in != null) && ((length = in.read(bbuf)) != -1))
            {
                op.write(bbuf,0,length);
            }
            
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        


        return true;
    }
    
    public void setServletContext(ServletContext aServletContext)throws BaseException{
        servletContext = aServletContext;
    }
    public ServletContext getServletContext()throws BaseException{
        return  servletContext;
    }
}
