package framework.workflow.op;

import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.workflow.bm.TemplateWorkFlow;

import java.io.File;

import org.apache.commons.fileupload.FileItem;

/**
 * Stores an uploaded diagram under the given name, or deletes the diagram of that name when no
 * file is sent.
 */
public class UploadDiagramaFlujo extends Operation
{
	public void execute(MapDatos mapaDatos) throws BaseException 
	{
    	String nombreArchivo  = mapaDatos.getString("nuevo_nombre");
    	// Solo se usa el nombre del archivo, sin directorios, para no salir de la carpeta de diagramas
    	File fNew = new File(TemplateWorkFlow.getPathDiagramaWF(getSesion()), new File(nombreArchivo).getName());
        FileItem fi = null;
        // A missing "archivo" key is treated like a null file and leads to deletion.
        if (mapaDatos.containsKey("archivo")){
          fi = (FileItem)mapaDatos.getObject("archivo");
        }
    	if (fi!=null){
            try {
                fi.write(fNew);
            }catch (Exception e) {
                // The underlying exception is replaced by a generic validation message.
                throw new ExceptionValidation(null,"Se produjo un error al querer grabar el archivo");
            }
        }else{
            // Sin archivo subido se elimina el diagrama existente
            fNew.delete();
        }
    }

}
