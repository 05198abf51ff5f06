/*
 * Returns one help-path row for the program whose class name arrives as "programa". When that
 * program is found, its oid, code, description, help path and help element oid are copied;
 * otherwise a placeholder row is built with oid -1, empty code and description, and the path read
 * from the "htmlInicioHelp" service parameter. Both branches add exactly one row before the
 * dataset is written.
 */
package framework.navegador.op;

import framework.applicarionServer.bm.Seguridad.Programa;
import framework.ayuda.bm.ElementoAyuda;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

public class TraerPathHelp extends Operation {
    public TraerPathHelp() {
    }
    

    public void execute(MapDatos mapaDatos) throws BaseException {
        String clasePrograma = mapaDatos.getString("programa");
        Programa programa = Programa.findByClase(clasePrograma, getSesion());
        IDataSet ds = getDataPathHelp();

        // A missing program still yields a row, so the client always receives something to open.
        if (programa != null)
            cargarRegistro(ds, programa);
        else{
            String htmlInicio = getServicios().getValueParameter("htmlInicioHelp");
            // No help element is passed here, so the placeholder row gets an empty string in
            // oid_elemento.
            cargarRegistro(ds, new Integer(-1), "","", htmlInicio,null);

        }
        writeCliente(ds);
    }

    private IDataSet getDataPathHelp() {
        IDataSet dataset = new TDataSet();
        dataset.create("TPathHelp");
        dataset.fieldDef(new Field("oid_programa", "Integer", 0));
        dataset.fieldDef(new Field("cod_programa", "String", 100));
        dataset.fieldDef(new Field("desc_programa", "String", 255));
        dataset.fieldDef(new Field("path_help", "String", 255));
        dataset.fieldDef(new Field("oid_elemento", "Integer", 0));
        return dataset;
    }


    /**
     * When the program has no help element, oid_elemento is set to 0, unlike the other overload
     * which writes an empty string in that case.
     */
    private void cargarRegistro(IDataSet dataset, Programa programa) throws BaseException {
          dataset.append();
          dataset.fieldValue("oid_programa", programa.getOIDInteger());
          dataset.fieldValue("cod_programa", programa.getCodigo());
          dataset.fieldValue("desc_programa", programa.getDescripcion());
          dataset.fieldValue("path_help", programa.getPathHelp());
          if (programa.getElementoAyuda()!= null)
            dataset.fieldValue("oid_elemento", programa.getElementoAyuda().getOIDInteger());
          else
              dataset.fieldValue("oid_elemento", 0 );  
         
      }

    /**
     * Used for the placeholder row; every column comes from the arguments, and a null elemento
     * leaves oid_elemento as an empty string.
     */
    private void cargarRegistro(IDataSet dataset, Integer id,String codigo,
                                String descripcion,String path,ElementoAyuda elemento) throws BaseException {
          dataset.append();
          dataset.fieldValue("oid_programa", id);
          dataset.fieldValue("cod_programa", codigo);
          dataset.fieldValue("desc_programa", descripcion);
          dataset.fieldValue("path_help", path);
          
          if (elemento != null)
            dataset.fieldValue("oid_elemento", elemento.getOIDInteger());
          else
            dataset.fieldValue("oid_elemento", "" );  

      }

}
