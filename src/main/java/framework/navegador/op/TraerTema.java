/*
 * Sends one topic and its whole menu tree to the client. The topic is found by "oid" when that key
 * is present, otherwise by "codigo"; when found, one TTema row is added and each root node is
 * walked depth-first by recorrerMenu, which adds a node's TMenu row before visiting its children.
 * Parents therefore always precede their descendants in TMenu. When no topic is found, both
 * datasets are still written, with no rows.
 */
package framework.navegador.op;

import framework.applicarionServer.bm.Seguridad.Programa;
import framework.navegador.bm.MenuTema;
import framework.navegador.bm.Tema;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;

import java.util.Iterator;

public class TraerTema extends Operation {

    /**
     * Icon codes sent in image_index and image_selected: 0 for nodes without a program, 1 for
     * nodes that open one.
     */
    private Integer IMAGEN_CARPETA = new Integer(0);
    private Integer IMAGEN_PROGRAMA = new Integer(1);

    public TraerTema() {
    }

    /**
     * "oid" wins whenever it is present, even if "codigo" is also given; a lookup that finds
     * nothing returns null, which execute handles.
     */
    private Tema getTema(MapDatos mapaDatos) throws BaseException{
        if(mapaDatos.containsKey("oid")){
            Integer oid = mapaDatos.getInteger("oid");
            return Tema.findByOid(oid, getSesion());    
        } else {
            String codigo = mapaDatos.getString("codigo");
            return Tema.findByCodigo(codigo, getSesion());
        }
    }
    

    /**
     * Pre-order recursion: the node's row is added first, then each child in the order getHijos
     * returns them. For a root A with children B (which has child C) and D, rows come out as A, B,
     * C, D. Recursion depth equals the tree's depth.
     */
    public void recorrerMenu(IDataSet datasetMenu,MenuTema menuTema) throws BaseException{
        Integer imageIndex = IMAGEN_CARPETA;
        Integer imageSelected = IMAGEN_CARPETA;

        // Both image fields switch together, so a node's normal and selected icons are always the
        // same code.
        if (menuTema.getPrograma() != null){
            imageIndex = IMAGEN_PROGRAMA;
            imageSelected = IMAGEN_PROGRAMA;
        }

        cargarRegistroMenu(datasetMenu,menuTema.getOIDInteger(),
                               menuTema.getTema().getOIDInteger(),
                               menuTema.getOidRelacion(),
                               menuTema.getCodigo(),
                               menuTema.getDescripcion(),
                               menuTema.getOidRelacionPadre(),
                               menuTema.getPrograma(),
                               menuTema.getSecu(),
                               menuTema.isActivo(),
                               imageIndex,
                               imageSelected);

        Iterator iterMenuTemas = menuTema.getHijos().iterator();

        while(iterMenuTemas.hasNext()){
            MenuTema menuHijo = (MenuTema)iterMenuTemas.next();
            recorrerMenu(datasetMenu,menuHijo);
        }

    }

    public void execute(MapDatos mapaDatos) throws BaseException {
        Tema tema = getTema(mapaDatos);
        
        IDataSet datasetTema = getDataSetTema();
        IDataSet datasetMenu = getDataSetMenu();
        // Without a topic no root nodes are walked, leaving both datasets empty.
        if(tema != null){
            cargarRegistroTema(datasetTema,tema.getOIDInteger(),
                               tema.getCodigo(),
                               tema.getDescripcion(),
                               tema.isActivo());

            Iterator nodosRaiz  = tema.getListaNodosRaiz().iterator();

            while(nodosRaiz.hasNext()){
                MenuTema menuTema  = (MenuTema)nodosRaiz.next();
                recorrerMenu(datasetMenu,menuTema);
            }
        }
        // Both datasets are written in every case, so the client receives an empty pair rather
        // than an error for an unknown topic.
        writeCliente(datasetTema);
        writeCliente(datasetMenu);
    }


    private IDataSet getDataSetTema() {
        IDataSet dataset = new TDataSet();
        dataset.create("TTema");
        dataset.fieldDef(new Field("oid_tema", "Integer", 0));
        dataset.fieldDef(new Field("codigo", "String", 30));
        dataset.fieldDef(new Field("descripcion", "String", 30));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        return dataset;
    }

    /**
     * Besides the node's own columns, this dataset flattens the linked program's oid, code and
     * description and adds display-only columns for hiding and icons.
     */
    private IDataSet getDataSetMenu() {
        IDataSet dataset = new TDataSet();
        dataset.create("TMenu");
        dataset.fieldDef(new Field("oid_menu_tema", "Integer", 0));
        dataset.fieldDef(new Field("oid_tema", "Integer", 0));
        dataset.fieldDef(new Field("oid_relacion", "Integer", 0));
        dataset.fieldDef(new Field("codigo", "String", 20));
        dataset.fieldDef(new Field("descripcion", "String", 50));
        dataset.fieldDef(new Field("oid_relacion_padre", "Integer", 0));
        dataset.fieldDef(new Field("oid_programa", "Integer", 0));
        dataset.fieldDef(new Field("secu", "Integer", 0));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        dataset.fieldDef(new Field("codigo_programa", "String", 50));
        dataset.fieldDef(new Field("desc_programa", "String", 50));
        dataset.fieldDef(new Field("ocultar_registro", "Integer", 0));
        dataset.fieldDef(new Field("image_index", "Integer", 0));
        dataset.fieldDef(new Field("image_selected", "Integer", 0));
        return dataset;
    }


    private void cargarRegistroTema(IDataSet dataset, Integer oid,
                                    String codigo,
                                    String nombre,
                                    Boolean activo) {
        dataset.append();
        dataset.fieldValue("oid_tema", oid);
        dataset.fieldValue("codigo", codigo);
        dataset.fieldValue("descripcion", nombre);
        dataset.fieldValue("activo", activo);
        
    }
    /**
     * Program columns come from the Programa object when present; otherwise they get 0 and empty
     * strings, so those columns are set on every row.
     */
    private void cargarRegistroMenu(IDataSet dataset, Integer oidMenuItem,
                                    Integer oidTema,
                                    Integer oidRelacion,
                                    String codigo,
                                    String descripcion,
                                    Integer oidRelacionPadre,
                                    Programa programa,
                                    Integer secu,
                                    Boolean activo,
                                    Integer imageIndex,
                                    Integer imageSelected) throws BaseException {
        
        dataset.append();
        dataset.fieldValue("oid_menu_tema", oidMenuItem);
        dataset.fieldValue("oid_tema", oidTema);
        dataset.fieldValue("oid_relacion",oidRelacion);
        dataset.fieldValue("codigo", codigo);
        dataset.fieldValue("descripcion", descripcion);
        dataset.fieldValue("oid_relacion_padre", oidRelacionPadre);
        
        if(programa!= null){
            dataset.fieldValue("oid_programa",programa.getOID());
            dataset.fieldValue("codigo_programa",programa.getCodigo());
            dataset.fieldValue("desc_programa",programa.getDescripcion());
        } else {
            dataset.fieldValue("oid_programa",0);
            dataset.fieldValue("codigo_programa","");
            dataset.fieldValue("desc_programa","");
        }

        dataset.fieldValue("secu", secu);
        dataset.fieldValue("activo", activo);
        // Every row is sent with ocultar_registro set to 0.
        dataset.fieldValue("ocultar_registro",0);
        dataset.fieldValue("image_index",imageIndex);
        dataset.fieldValue("image_selected",imageSelected);

    }
 
}
