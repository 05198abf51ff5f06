/*
 * Indexes DefTemplateForm definitions by alias. Definitions go in through addDefTemForm and are
 * read back through getDefTemForm.
 */
package framework.applicarionServer.bl.Configuracion;

import java.util.Hashtable;

public class DiccionarioTemplateForm implements IDiccionarioTemplateForm 
{
    /**
     * Hashtable rejects null keys, so adding a template that has no alias throws
     * NullPointerException.
     */
    Hashtable templatesForm = new Hashtable();
    
     public DiccionarioTemplateForm()
    {
        
    }

    /**
     * Returns null when no template is registered under the alias.
     */
    public DefTemplateForm getDefTemForm(String alias)
    {
        DefTemplateForm defTemplateForm = (DefTemplateForm)templatesForm.get(alias);
        return defTemplateForm; 
    }
    public void addDefTemForm(DefTemplateForm tf)
    {        
        // A repeated alias replaces the earlier template definition.
        templatesForm.put(tf.getAlias(),tf);
    }
    
    public void print()
    {
        System.out.println("-------------------------------------------------");
        System.out.println("El diccionario contiene :" );
        System.out.println("   Objetos logicos " + templatesForm.size()  );
        System.out.println("-------------------------------------------------");
    }
}
