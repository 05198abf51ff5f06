/*
 * Builds three client datasets for one application looked up by the "oid" request value: the
 * application row, its module assignments, and the main topics of each module. execute walks the
 * application's assignments and, inside each, its main topics, adding rows as it goes, and writes
 * all three datasets only after the walk ends. Topic rows carry their module assignment's oid in
 * oid_ModulosAplic, so a client can join them to oid_modulosaplic in the module rows. When the
 * found application reports no oid, a validation exception is raised and nothing is written.
 */
package framework.navegador.op;

import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.Modulo;
import framework.navegador.bm.ModulosAplic;
import framework.navegador.bm.TemaModulo;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.ExceptionValidation;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerModulosAplicacion extends Operation {
    public TraerModulosAplicacion() {
    }

    /**
     * The rows of each dataset follow iteration order, so topic rows come grouped by module
     * assignment, in the order the assignments were visited.
     */
    public void execute(MapDatos mapaDatos) throws BaseException {
        Integer oid = mapaDatos.getInteger("oid");
        IDataSet datasetAplicacion = getDataSetAplicacion();
        IDataSet datasetModulos = getDataSetModulosAplicacion();
        IDataSet datasetTemas = getDataSetTemasModulos();
        // Existence is judged by the oid the returned object reports, not by the reference; a null
        // oid sends control to the validation exception below.
        Aplicacion aplicacion = Aplicacion.findByOid(oid,getSesion());
        if (aplicacion.getOIDInteger() != null) {
            cargarRegistroAplicacion(datasetAplicacion, aplicacion.getOIDInteger(),
                                     aplicacion.getCodigo(),
                                     aplicacion.getDescripcion(),
                                     aplicacion.isActivo());
            // Each assignment adds exactly one row to TModulosAplicacion before any of its topics
            // are added to TTemasModulo.
            Iterator iterModulosAplic = aplicacion.getModulosAplic().iterator();
            while (iterModulosAplic.hasNext()) {
                ModulosAplic moduloAplicacion =
                    (ModulosAplic)iterModulosAplic.next();
                cargarRegistroModuloAplicacion(datasetModulos,
                                               moduloAplicacion.getOIDInteger(),
                                               moduloAplicacion.getModulo(),
                                               moduloAplicacion.getAplicacion(),
                                               moduloAplicacion.getSecu(),
                                               moduloAplicacion.isActivo());

                // Only the main topics of the assignment are loaded; for an assignment with none,
                // no topic rows are added for it.
                Iterator iterTemasPrincipales =
                    moduloAplicacion.getTemasPrincipales().iterator();
                while (iterTemasPrincipales.hasNext()) {
                    TemaModulo temaModulo =
                        (TemaModulo)iterTemasPrincipales.next();
                    // The second value is taken from the topic's own module assignment, which
                    // provides the link column back to the module dataset.
                    cargarRegistroTema(datasetTemas,
                                       temaModulo.getOIDInteger(),
                                       temaModulo.getModuloAplic().getOIDInteger(),
                                       temaModulo.getOrden(),
                                       temaModulo.getTema().getOIDInteger(),
                                       temaModulo.getTema().getCodigo(),
                                       temaModulo.getTema().getDescripcion(),
                                       temaModulo.isActivo());
                }

            }

        } else
            throw new ExceptionValidation(null,"Objeto aplicación inexistente");
        
        // Writing happens after the whole walk, so an exception thrown while loading leaves the
        // client with none of the three datasets.
        writeCliente(datasetAplicacion);
        writeCliente(datasetModulos);
        writeCliente(datasetTemas);
    }

    /**
     * One-row dataset; the descripcion column receives the application's description through the
     * nombre parameter of cargarRegistroAplicacion.
     */
    private IDataSet getDataSetAplicacion() {
        IDataSet dataset = new TDataSet();
        dataset.create("TAplicacion");
        dataset.fieldDef(new Field("oid_aplicacion", "Integer", 0));
        dataset.fieldDef(new Field("codigo", "String", 30));
        dataset.fieldDef(new Field("descripcion", "String", 30));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        return dataset;
    }

    /**
     * The module and application oid columns are declared as String of length 30 and are filled
     * from getOID() of the related objects, while the assignment's own oid is an Integer.
     */
    private IDataSet getDataSetModulosAplicacion() {
        IDataSet dataset = new TDataSet();
        dataset.create("TModulosAplicacion");
        dataset.fieldDef(new Field("oid_modulosaplic", "Integer", 0));
        dataset.fieldDef(new Field("oid_modulo", "String", 30));
        dataset.fieldDef(new Field("oid_aplicacion", "String", 30));
        dataset.fieldDef(new Field("codigo_modulo", "String", 30));
        dataset.fieldDef(new Field("descripcion_modulo", "String", 30));
        dataset.fieldDef(new Field("secu", "Integer", 0));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        return dataset;
    }
    /**
     * oid_ModulosAplic matches oid_modulosaplic of TModulosAplicacion; the topic code column is
     * declared with length 10.
     */
    private IDataSet getDataSetTemasModulos() {
        IDataSet dataset = new TDataSet();
        dataset.create("TTemasModulo");
        dataset.fieldDef(new Field("oid_tema_modulo", "Integer", 0));
        dataset.fieldDef(new Field("oid_ModulosAplic", "Integer", 0));
        dataset.fieldDef(new Field("orden", "Integer", 0));
        dataset.fieldDef(new Field("oid_tema", "Integer", 0));
        dataset.fieldDef(new Field("codigo_tema", "String", 10));
        dataset.fieldDef(new Field("desc_tema", "String", 30));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        return dataset;
    }

    /**
     * Appends one row and sets all four columns, so each call adds exactly one application row.
     */
    private void cargarRegistroAplicacion(IDataSet dataset,
                                          Integer oid, String codigo,
                                          String nombre, Boolean activo) {
        dataset.append();
        dataset.fieldValue("oid_aplicacion", oid);
        dataset.fieldValue("codigo", codigo);
        dataset.fieldValue("descripcion", nombre);
        dataset.fieldValue("activo", activo);
        
    }

    /**
     * Code and description columns are read from the Modulo object rather than passed in, so the
     * caller needs only the related objects plus sequence and active flag.
     */
    private void cargarRegistroModuloAplicacion(IDataSet dataset,
                                                Integer oidModuAplic,
                                                Modulo modulo, 
                                                Aplicacion aplicacion,
                                                Integer secu, Boolean activo) throws BaseException {
        dataset.append();
        dataset.fieldValue("oid_modulosaplic", oidModuAplic);
        dataset.fieldValue("oid_modulo", modulo.getOID());
        dataset.fieldValue("oid_aplicacion", aplicacion.getOID());
        dataset.fieldValue("codigo_modulo", modulo.getCodigo());
        dataset.fieldValue("descripcion_modulo", modulo.getDescripcion());
        dataset.fieldValue("secu", secu);
        dataset.fieldValue("activo", activo);
    }

    /**
     * All values arrive already extracted by the caller; the method only appends one row and
     * copies them into the seven columns.
     */
    private void cargarRegistroTema(IDataSet dataset, Integer oidTemaModulo,
                                    Integer oidModuloAplic, Integer orden,
                                    Integer oidTema, String codigoTema,
                                    String descTema,  Boolean activo) {
        dataset.append();
        dataset.fieldValue("oid_tema_modulo", oidTemaModulo);
        dataset.fieldValue("oid_ModulosAplic", oidModuloAplic);
        dataset.fieldValue("orden", orden);
        dataset.fieldValue("oid_tema", oidTema);
        dataset.fieldValue("codigo_tema", codigoTema);
        dataset.fieldValue("desc_tema", descTema);
        dataset.fieldValue("activo", activo);
    }
}
