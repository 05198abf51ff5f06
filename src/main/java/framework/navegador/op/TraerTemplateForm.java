/*
 * Returns the text of a form template in a single-column dataset. The template name is resolved
 * from the first request key present among "nombre_clase_form" (program found by class),
 * "oid_programa" (program found by oid) and "template" (name given directly); with none, a
 * validation exception is raised. The name is looked up in the template dictionary, and the
 * definition's plain or zipped file is read from the servlet context depending on whether the
 * program is marked compressed. An unknown name is an error except for class-name requests, which
 * then receive an empty dataset.
 */
package framework.navegador.op;

import framework.applicarionServer.bl.Configuracion.DefTemplateForm;
import framework.applicarionServer.bm.Seguridad.Programa;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.io.IOException;
import java.io.InputStream;

public class TraerTemplateForm extends Operation {
    public TraerTemplateForm() {
    }

    public void execute(MapDatos mapaDatos) throws BaseException {
        String template = "";
        Programa programa = null;

        // Keys are checked in this order, so "nombre_clase_form" overrides the other two when
        // several are sent.
        if (mapaDatos.containsKey("nombre_clase_form")){

            String nombreClaseForm = mapaDatos.getString("nombre_clase_form");
            programa = Programa.findByClase(nombreClaseForm,getSesion());
            
            // An unknown class leaves the name empty and programa null; the dictionary lookup
            // below then runs with an empty name.
            if (programa != null){
                template = programa.getClase();
            }

        } else if (mapaDatos.containsKey("oid_programa")){

            Integer oidPrograma = mapaDatos.getInteger("oid_programa");
            programa = Programa.findByOid(oidPrograma,getSesion());
            template = programa.getClase();            
        } else if (mapaDatos.containsKey("template")){
            template = mapaDatos.getString("template");
        } else {
            throw new ExceptionValidation(null,"No se ingreso un parámetro para el template");
        }
            
        IDataSet dataset = getDataSet();
           
        DefTemplateForm defTemplateForm =
            getServicios().getServicioDicTemplateForm().getDiccionarioTemplateForm().getDefTemForm(template);

        // Only requests by class name tolerate a missing definition; they fall through and write a
        // dataset with no rows.
        if (defTemplateForm == null && !mapaDatos.containsKey("nombre_clase_form")){
            throw new ExceptionValidation(null,
                 "No se encontró TEMPLATE en el archivo " + 
                 "DiccionarioTemplatesForm.xml. " + "Nombre " + template );
        }

        // Choice of source: with no program (name given directly) or a non-compressed program, the
        // plain file is read; the zip file is read only for a compressed program. A compressed
        // program whose definition has no zip file gets no row.
        if (defTemplateForm != null){

            // lectura del template sin comprimir
            if (defTemplateForm.getFile() != null && (programa == null || !programa.isComprimido())) {
                cargarRegistroDataSet(dataset,getTagsTemplate(defTemplateForm.getFile()));
            // Lectura de template de un zip
            }else if (defTemplateForm.getZipFile() != null && programa != null && programa.isComprimido()) { 
                cargarRegistroDataSet(dataset,getTagsTemplate(defTemplateForm.getZipFile()));
                         
            }
        }

        writeCliente(dataset);
    }

    /**
     * Reads the resource one byte at a time, turning each byte value (0 to 255) into one char, so
     * a multibyte character becomes several chars. A missing resource makes getResourceAsStream
     * return null, and the resulting exception on read is caught and reported as a validation
     * error naming the file; failures on close are ignored.
     */
    private StringBuffer getTagsTemplate(String file) throws BaseException{
        StringBuffer tagsTemplate = new StringBuffer();
        InputStream in =getServletContext().getResourceAsStream(file);
        int bytes = 0;
        try{
            while (-1 != (bytes = in.read())) {
                tagsTemplate.append((char) bytes);   
            }
        }catch(Exception e){ 
            throw new ExceptionValidation(null,"Problemas al leer el Template "+file);       
        }finally{
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return tagsTemplate;
    }
    
    private IDataSet getDataSet() {
        IDataSet dataset = new TDataSet();
        dataset.create("TTemplateForm");
        // The template text goes into this one column, declared with length 10000.
        dataset.fieldDef(new Field("tagsTemplate", "String", 10000));
        return dataset;
    }

    /**
     * Adds exactly one row holding the whole template text as a String.
     */
    private void cargarRegistroDataSet(IDataSet dataset, StringBuffer tagsTemplate) {
        dataset.append();
        dataset.fieldValue("tagsTemplate", tagsTemplate.toString());
        tagsTemplate = null;
    }

}
