/*
 * Holder for one form template definition: an alias plus a file name and a zip file name.
 * DiccionarioTemplateForm indexes it by alias.
 */
package framework.applicarionServer.bl.Configuracion;

public class DefTemplateForm
{
    private String alias;
    private String file;
    private String zipFile;
    
    public DefTemplateForm()
    {
        super();
    }
    
    public void setAlias(String alias)
    {
        this.alias = alias;
    }
    
    
    public String getZipFile() 
    {
        return zipFile;
    }        
    
    public void setZipFile(String zipFile) 
    {
        this.zipFile = zipFile;
    }    
    
    public String getAlias()
    {
        return alias;
    }
    
    public void setFile(String file)
    {
        this.file = file;
    }
    
    public String getFile()
    {
        return file;
    }

    /**
     * The printed line shows the alias and the file only, not zipFile.
     */
    public void print()
    {
        System.out.println("Alias:" +alias+ ",File:" + file  );
    }
}
