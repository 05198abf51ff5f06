package framework.applicarionServer.bl.Configuracion;

import java.util.ArrayList;
import java.util.List;

/**
 * Definition of a program, keyed by classForm in DiccionarioProgramas, with the package it belongs
 * to and its auxiliary packages.
 */
public class DefObjetoPrograma
{
    private String paquete;
    private String classForm;
    List paquetesAuxiliares = new ArrayList();
    
    public DefObjetoPrograma()
    {
        super();
    }
    
    public void setClassForm(String aClassForm)
    {
        this.classForm = aClassForm;
    }
    
    /**
     * This value is the dictionary key, so it must be non-null before the definition is added.
     */
    public String getClassForm()
    {
        return classForm;
    }

    /**
     * Obtiene el valor de la propiedad paquete.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPaquete() {
        return this.paquete;
    }

    /**
     * Define el valor de la propiedad paquete.
     * 
     * @param aPaquete
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPaquete(String aPaquete) {
        this.paquete = aPaquete;
    }
    
    public void print()
    {
        System.out.println("Class Form:" +classForm+ ",Paquete:" + paquete  );
    }
    
    /**
     * Null is ignored; duplicates are kept in insertion order.
     */
    public void addPaqueteAuxiliar(PaqueteAuxiliar paqueteAuxiliar)
    {
        if(paqueteAuxiliar==null)
            return;
        
        this.paquetesAuxiliares.add(paqueteAuxiliar);     
    }
    
    /**
     * Returns the live internal list, so changes made by callers alter this definition.
     */
    public List getListaPaquetesAuxiliares() 
    {
        return this.paquetesAuxiliares;
    }
    
}
