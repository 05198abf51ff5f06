/*
 * Loads a single functional profile, chosen by oid or by code, and sends it to the client as eight
 * tabular datasets: the profile, its Windows groups, its application access, enabled modules, menu
 * items, domain enablement, domain relations and XLook operations. execute creates every dataset
 * schema first, then walks profile → applications → modules → menu items. For each application it
 * also walks every domain → its relations → each relation's XLook object operations, stamping each
 * of those rows with the application oid. All datasets are written in a fixed order even when no
 * profile is found, so the client then gets the schemas with no rows. Two instance counters supply
 * generated keys while rows are loaded.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.FuncionesEspecificasSeguridad;
import framework.applicarionServer.bm.Seguridad.ItemMenuConfModuPerfF;
import framework.applicarionServer.bm.Seguridad.ModulosHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.PerfilFuncGrupoWin;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.navegador.bm.Aplicacion;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Tablas.Field;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.request.bl.XML.TDataSet;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.bm.OperacionXLook;
import framework.xlook.bm.RelacionDominio;

import java.util.Iterator;

/**
 * Operation that reads a functional profile and streams its whole security configuration to the
 * client; it only reads entities and writes datasets.
 */
public class TraerPerfilFuncional extends Operation
{
    /**
     * Last temporary key handed out for a module row whose own oid is negative; it only decreases,
     * so with a new instance the first such row gets -1, the next -2.
     */
    private int oidNewModulosHabilitado = 0;
    /**
     * Last synthetic key given to a TOperHab row; it only increases, so with a new instance rows
     * are numbered 1, 2, 3 in load order.
     */
    private int oidOperHab = 0;

    private int oidFuncEspSeg = -1;

    private FuncionesEspecificasSeguridad funcionesEspecificasSeg = null;

    /**
     * Reads either "oid" or "codigo" from the request, builds the datasets, fills them if the
     * profile exists and writes all eight to the client; lookups through the session may throw
     * BaseException.
     */
    @Override
    public void execute(MapDatos mapaDatos) throws framework.request.bl.Utils.BaseException
    {
        PerfilFuncional perfilFuncional = null;

        IDataSet dataSetUsuario;
        IDataSet dataSetAccesoAplic;
        IDataSet dataSetModulosHab;
        IDataSet dataSetMenuModulo;
        IDataSet dsDomHab;
        IDataSet dsRelDom;
        IDataSet dsOperHab;
        IDataSet dsGruposWindows;

        // Built from the current session and loaded before any profile lookup, so it is reset on
        // every call.
        funcionesEspecificasSeg = new FuncionesEspecificasSeguridad(getSesion());
        funcionesEspecificasSeg.cargarFuncionesEspecificas();

        // When the request has "oid", it takes precedence and "codigo" is ignored; when neither
        // lookup finds a profile, perfilFuncional stays null and only empty datasets are sent.
        if(mapaDatos.containsKey("oid"))
        {
            Integer oid = mapaDatos.getInteger("oid");
            perfilFuncional = PerfilFuncional.findByOid(oid,getSesion());
        }else
        {
            String codigo = mapaDatos.getString("codigo");
            perfilFuncional = PerfilFuncional.findByCodigo(codigo,getSesion());
        }

        // Schemas are created before the null check so the client always receives all eight
        // datasets with their columns, even with no rows.
        dataSetUsuario = getDataSetPerfilFuncional();
        dataSetAccesoAplic = getDataSetAplicacionesAcceso();
        dataSetModulosHab = getDataSetModulosHabilitados();
        dataSetMenuModulo = getDataSetMenuModuloAplic();
        dsDomHab = getDataSetDomPerfHab();
        dsRelDom = getDataSetRelacionDominio();
        dsOperHab = getDataOperHab();
        dsGruposWindows = getDataSetGruposWindows();

        if(perfilFuncional != null)
        {
            cargarRegistroPerfilFuncional(dataSetUsuario,perfilFuncional.getOIDInteger(), perfilFuncional.getCodigo(),
                    perfilFuncional.getDescripcion(), perfilFuncional.isActivo());

            //cargo los grupos windows asociados al perfil funcional
            Iterator iterGrupoWindows =  perfilFuncional.getGruposWindows().iterator();
            while (iterGrupoWindows.hasNext())
            {
                PerfilFuncGrupoWin perfilFuncGrupoWin = (PerfilFuncGrupoWin) iterGrupoWindows.next();
                cargarRegistroGrupoWindows(dsGruposWindows, perfilFuncGrupoWin);
            }

            // Each application the profile can access yields one TAplicacionesPerfFunc row, plus
            // its modules and menu items, plus a full domain pass.
            Iterator iterAccesoAplicaciones= perfilFuncional.getAplicaciones().iterator();
            while(iterAccesoAplicaciones.hasNext())
            {
                PerfilFuncionalAplic perfilFuncionalAplic = (PerfilFuncionalAplic) iterAccesoAplicaciones.next();
                // Domains are reloaded once per application, so TDominioXLookHabilitado,
                // TRelacionDominio and TOperHab hold one full set of rows per enabled application,
                // each row carrying the oid_aplicacion it belongs to.
                TraerHabilitacionDominios(dsDomHab, dsRelDom, dsOperHab, perfilFuncional,
                        perfilFuncionalAplic.getAplicacion());

                cargarRegistroAccesoAplicacion(dataSetAccesoAplic,perfilFuncionalAplic.getOIDInteger(),
                        perfilFuncionalAplic.getAplicacion().getOIDInteger(),
                        perfilFuncionalAplic.getAplicacion().getCodigo(),
                        perfilFuncionalAplic.getAplicacion().getDescripcion(),
                        perfilFuncionalAplic.getPerfilFuncional().getOIDInteger(),perfilFuncionalAplic.isActivo());

                // getAccesoModulos already returns an Iterator, unlike the other relations here,
                // which return collections.
                Iterator listaAccesModulos = perfilFuncionalAplic.getAccesoModulos();
                while(listaAccesModulos.hasNext())
                {
                    ModulosHabPerfFunc moduloHabPerfFunc = (ModulosHabPerfFunc)listaAccesModulos.next();

                    // The module key may be replaced by a negative temporary key inside
                    // cargarRegistroModulosHabilitados; the other values are copied as given.
                    cargarRegistroModulosHabilitados(dataSetModulosHab,moduloHabPerfFunc.getOIDInteger(),
                            moduloHabPerfFunc.getPerfilFuncionalAplic().getOIDInteger(),
                            moduloHabPerfFunc.getModuloAplic().getOIDInteger(),
                            moduloHabPerfFunc.getModuloAplic().getModulo().getDescripcion(), moduloHabPerfFunc.isActivo());

                    //cargar el menu del modulo habilitado
                    Iterator iterItemsMenuConf = moduloHabPerfFunc.getItemsMenuConf().iterator();
                    while (iterItemsMenuConf.hasNext())
                    {
                        ItemMenuConfModuPerfF itemMenuConfModuPerfF = (ItemMenuConfModuPerfF) iterItemsMenuConf.next();

                        cargarRegistroItemMenu(dataSetMenuModulo, itemMenuConfModuPerfF.getOidMenu(),
                                itemMenuConfModuPerfF.getOidProgHabPerfF(), itemMenuConfModuPerfF.getOidModuloHabPerfF(),
                                itemMenuConfModuPerfF.getOidOpcBotonProg(), itemMenuConfModuPerfF.getOidRelacion(),
                                itemMenuConfModuPerfF.getOidRelacionPadre(), itemMenuConfModuPerfF.getCodigo(),
                                itemMenuConfModuPerfF.getDescripcion(), itemMenuConfModuPerfF.getTipoElemento(),
                                itemMenuConfModuPerfF.getImageSelected(), itemMenuConfModuPerfF.getImageIndex(),
                                itemMenuConfModuPerfF.getActivo(), itemMenuConfModuPerfF.getOidAltaFuncEsp());
                    }
                }
            }
        }
        // Order of the writes fixes the order in which the client receives the datasets; each one
        // is written exactly once per call.
        writeCliente(dataSetUsuario);
        writeCliente(dataSetAccesoAplic);
        writeCliente(dataSetModulosHab);
        writeCliente(dataSetMenuModulo);
        writeCliente(dsDomHab);
        writeCliente(dsRelDom);
        writeCliente(dsOperHab);
        writeCliente(dsGruposWindows);
    }

    /**
     * Adds one TDominioXLookHabilitado row for every domain in the system, not only enabled ones;
     * the habilitado column records whether it is enabled for this application and profile. Each
     * domain's relations and their XLook operations follow. Called once per application, so the
     * same domain appears once per application.
     */
    private void TraerHabilitacionDominios(IDataSet dsDomHab,
                                           IDataSet dsRelDom,
                                           IDataSet dsOperHab,
                                           PerfilFuncional perfilFunc,
                                           Aplicacion aplicacion) throws BaseException
    {
        // getAllDominios returns every domain, so the row count here is domains × applications;
        // e.g. 4 domains and 3 applications give 12 rows.
        Iterator iterDominios = DominioXLook.getAllDominios(getSesion()).iterator();
        while(iterDominios.hasNext())
        {
            DominioXLook dominioXLook = (DominioXLook)iterDominios.next();
            dsDomHab.append();
            dsDomHab.fieldValue("oid_dominio", dominioXLook.getOIDInteger());
            dsDomHab.fieldValue("desc_dominio", dominioXLook.getDescripcion());
            // Enablement is evaluated against the pair (application, profile), so the same domain
            // can be enabled for one application and disabled for another.
            dsDomHab.fieldValue("habilitado", new Boolean(dominioXLook.isHabilitado(aplicacion, perfilFunc)));
            dsDomHab.fieldValue("oid_aplicacion", aplicacion.getOIDInteger());

            Iterator iterRelDom = dominioXLook.getRelaciones().iterator();
            while (iterRelDom.hasNext())
            {
                RelacionDominio relDom = (RelacionDominio)iterRelDom.next();

                // Only active relations get a TRelacionDominio row, but operations below are
                // loaded for any relation that has an XLook object, active or not. A TOperHab row
                // can therefore point at an oid_rel_dom with no row in TRelacionDominio.
                if(relDom.isActivo())
                {
                    cargarRegistroRelacionDominio(dsRelDom, relDom.getOIDInteger(), relDom.getDescripcion(), relDom.getDominio(),
                                relDom.getRelacion(), relDom.getRelacion_padre(), relDom.getTipo_nodo(), relDom.getObjeto_xlook(),
                                relDom.isActivo(), relDom.getSecu(), new Boolean(relDom.isHabilitado(aplicacion, perfilFunc)));
                    // cargarRegistroRelacionDominio leaves the row it appended as the current row,
                    // so this sets the application oid on that same relation row; it must stay
                    // right after that call.
                    dsRelDom.fieldValue("oid_aplicacion", aplicacion.getOIDInteger());
                }

                // Relations without an XLook object have no operations, so nothing is added to
                // TOperHab for them.
                if(relDom.getObjeto_xlook() != null)
                    cargarOperacionXLook(dsOperHab, relDom, aplicacion, perfilFunc, relDom.getObjeto_xlook());
            }
            
        }




    }

    /**
     * Appends one TOperHab row for each operation of the given XLook object, recording its
     * enablement for the application and profile. Each row is tied back to the relation and
     * application it came through.
     */
    private void cargarOperacionXLook(IDataSet dsOperXLook, RelacionDominio relacionDominio, Aplicacion aplicacion,
                                      PerfilFuncional perfilFuncional, ObjetoXLook objXLook) throws BaseException
    {
        OperacionXLook operXLook = null;
        Iterator iterOperXLook = objXLook.getOperacionesXLook().iterator();
        while(iterOperXLook.hasNext())
        {
            operXLook = (OperacionXLook)iterOperXLook.next();

            dsOperXLook.append();
            // Pre-increment gives each row a fresh key, because the same operation repeats once
            // per relation that uses its object and once per application. E.g. one operation under
            // two relations and two applications yields four rows with keys n+1 to n+4.
            dsOperXLook.fieldValue("oid", ++oidOperHab);
            dsOperXLook.fieldValue("oid_oper_xl", operXLook.getOIDInteger());
            dsOperXLook.fieldValue("descripcion", operXLook.getDescripcion());
            dsOperXLook.fieldValue("habilitado", new Boolean(operXLook.isHabilitado(aplicacion, perfilFuncional)));
            dsOperXLook.fieldValue("oid_rel_dom", relacionDominio.getOIDInteger());
            dsOperXLook.fieldValue("oid_aplicacion", aplicacion.getOIDInteger());
        }
    }

    /**
     * Defines the TOperHab schema; the Field size argument is only meaningful for String columns
     * and is 0 for the others.
     */
    private IDataSet getDataOperHab()
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TOperHab");

        dataset.fieldDef(new Field("oid","Integer", 0));
        dataset.fieldDef(new Field("oid_oper_xl","Integer", 0));
        dataset.fieldDef(new Field("descripcion","String", 50));
        dataset.fieldDef(new Field("habilitado","Boolean", 0));
        dataset.fieldDef(new Field("oid_rel_dom","Integer", 0));
        dataset.fieldDef(new Field("oid_aplicacion","Integer", 0));
        return dataset;

    }


    /**
     * Defines TDominioXLookHabilitado; oid_aplicacion is needed because the same domain rows are
     * repeated per application.
     */
    private IDataSet getDataSetDomPerfHab()
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TDominioXLookHabilitado");

        dataset.fieldDef(new Field("oid_dominio","Integer",0));
        dataset.fieldDef(new Field("desc_dominio","String", 50));
        dataset.fieldDef(new Field("habilitado","Boolean",0));
        dataset.fieldDef(new Field("oid_aplicacion","Integer",0));

        return dataset;
    }

    /**
     * Defines TPerfilFuncional, which receives at most one row per call.
     */
    private IDataSet getDataSetPerfilFuncional()
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TPerfilFuncional");

        dataset.fieldDef(new Field("oid_perfil_func","Integer",0));
        dataset.fieldDef(new Field("codigo","String",10));
        dataset.fieldDef(new Field("descripcion","String",50));
        dataset.fieldDef(new Field("activo","Boolean",0));

        return dataset;
    }

    /**
     * Defines TAplicacionesPerfFunc; oid_PerFuncAplic is the key that TModulosHabilitados rows
     * refer to.
     */
    private IDataSet getDataSetAplicacionesAcceso()
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TAplicacionesPerfFunc");

        dataset.fieldDef(new Field("oid_PerFuncAplic","Integer",0));
        dataset.fieldDef(new Field("oid_aplicacion","Integer",0));
        dataset.fieldDef(new Field("codigo_aplicacion","String",30));
        dataset.fieldDef(new Field("desc_aplicacion","String",30));
        dataset.fieldDef(new Field("oid_perfil_func","Integer",0));
        dataset.fieldDef(new Field("activo","Boolean",0));

        return dataset;
    }

    /**
     * Defines TModulosHabilitados; oid_moduHabPerfF is the key that TMenuModulo rows share.
     */
    private IDataSet getDataSetModulosHabilitados()
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TModulosHabilitados");

        dataset.fieldDef(new Field("oid_moduHabPerfF","Integer",0));
        dataset.fieldDef(new Field("oid_PerFuncAplic","Integer",0));
        dataset.fieldDef(new Field("oid_ModulosAplic","Integer",0));
        dataset.fieldDef(new Field("desc_modulo","String",30));
        dataset.fieldDef(new Field("activo","Boolean",0));

        return dataset;
    }

    /**
     * Defines TMenuModulo; here oid_relacion and oid_relacion_padre are String columns, while
     * TRelacionDominio declares columns of the same names as Integer.
     */
    private IDataSet getDataSetMenuModuloAplic()
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TMenuModulo");

        dataset.fieldDef(new Field("oid_menu","Integer",0));
        dataset.fieldDef(new Field("oid_ProgHabPerfF","Integer",0));
        dataset.fieldDef(new Field("oid_moduHabPerfF","Integer",0));
        dataset.fieldDef(new Field("oid_opcBotonProg","Integer",0));
        dataset.fieldDef(new Field("oid_relacion","String",30));
        dataset.fieldDef(new Field("oid_relacion_padre","String",30));
        dataset.fieldDef(new Field("codigo","String", 30));
        dataset.fieldDef(new Field("descripcion","String", 50));
        dataset.fieldDef(new Field("tipo_elemento","String", 5));
        dataset.fieldDef(new Field("image_selected","Integer",0));
        dataset.fieldDef(new Field("image_index","Integer",0));
        dataset.fieldDef(new Field("activo","Boolean",0));
        dataset.fieldDef(new Field("oid_alta_func_esp","Integer",0));

        return dataset;
    }

    /**
     * Appends the single profile row; values are written as given.
     */
    private void cargarRegistroPerfilFuncional(IDataSet dataset,Integer oid, String codigo, String descripcion, Boolean activo)
    {
        dataset.append();
        dataset.fieldValue("oid_perfil_func",oid);
        dataset.fieldValue("codigo",codigo);
        dataset.fieldValue("descripcion",descripcion);
        dataset.fieldValue("activo",activo);
    }

    /**
     * Appends a module row; a negative incoming oid is replaced by the next temporary negative key
     * so that rows lacking a stored oid still get distinct keys.
     */
    private void cargarRegistroModulosHabilitados(IDataSet dataset, Integer oid_moduHabPerfF, Integer oid_PerFuncAplic,
                                                  Integer oid_ModulosAplic, String descModulo, Boolean activo)
    {
        dataset.append();

        // E.g. two modules both arriving with oid -1 are written as -1 and -2 on a new instance;
        // any non-negative oid, including 0, is copied unchanged. The comparison unboxes the
        // Integer, so a null oid would throw here.
        if(oid_moduHabPerfF < 0)
        {
          oidNewModulosHabilitado--;
          dataset.fieldValue("oid_moduHabPerfF", oidNewModulosHabilitado);
        }
        else
          dataset.fieldValue("oid_moduHabPerfF", oid_moduHabPerfF);

        dataset.fieldValue("oid_PerFuncAplic",oid_PerFuncAplic);
        dataset.fieldValue("oid_ModulosAplic", oid_ModulosAplic);
        dataset.fieldValue("desc_modulo", descModulo);
        dataset.fieldValue("activo", activo);
    }

    /**
     * Appends one application-access row; the profile oid is taken from the access entity itself,
     * not from the profile loaded in execute.
     */
    private void cargarRegistroAccesoAplicacion(IDataSet dataset,Integer oid,Integer oidAplicacion,String codigoAplicacion,
                                                String descAplicacion, Integer oidPerfilFuncional,Boolean activo)
    {
        dataset.append();
        dataset.fieldValue("oid_PerFuncAplic",oid);
        dataset.fieldValue("oid_aplicacion",oidAplicacion);
        dataset.fieldValue("codigo_aplicacion",codigoAplicacion);
        dataset.fieldValue("desc_aplicacion",descAplicacion);
        dataset.fieldValue("oid_perfil_func",oidPerfilFuncional);
        dataset.fieldValue("activo",activo);
    }

    /**
     * Appends a Windows-group link row; unlike the other loaders, the key comes from getOID()
     * rather than getOIDInteger().
     */
    private void cargarRegistroGrupoWindows(IDataSet dataset,PerfilFuncGrupoWin perfFuncGruWin) throws BaseException
    {
        dataset.append();
        dataset.fieldValue("oid_perf_gru_win", perfFuncGruWin.getOID());
        dataset.fieldValue("oid_perfil_func",perfFuncGruWin.getPerfilfuncional().getOIDInteger());
        dataset.fieldValue("oid_grupo_windows",perfFuncGruWin.getGrupowindows().getOIDInteger());
        dataset.fieldValue("activo", perfFuncGruWin.isActivo());
    }

    /**
     * Appends one menu item row, copying each value into the column of the matching name with no
     * conversion.
     */
    private void cargarRegistroItemMenu(IDataSet dataset, Integer oidMenu, Integer oidProgHabPerfF, Integer oidModuloHabPerfF,
                                        Integer oidOpcBotonProg, String oidRelacion, String oidRelacionPadre, String codigo,
                                        String descripcion, String tipoElemento, Integer imageSelected, Integer imageIndex,
                                        Boolean activo, Integer oidAltaFuncEsp) throws BaseException
    {
        dataset.append();
        dataset.fieldValue("oid_menu", oidMenu);
        dataset.fieldValue("oid_ProgHabPerfF",oidProgHabPerfF);
        dataset.fieldValue("oid_moduHabPerfF",oidModuloHabPerfF);
        dataset.fieldValue("oid_opcBotonProg",oidOpcBotonProg);
        dataset.fieldValue("oid_relacion",oidRelacion);
        dataset.fieldValue("oid_relacion_padre",oidRelacionPadre);
        dataset.fieldValue("codigo",codigo);
        dataset.fieldValue("descripcion",descripcion);
        dataset.fieldValue("tipo_elemento",tipoElemento);
        dataset.fieldValue("image_selected",imageSelected);
        dataset.fieldValue("image_index",imageIndex);
        dataset.fieldValue("activo",activo);
        dataset.fieldValue("oid_alta_func_esp",oidAltaFuncEsp);
    }

    /**
     * Defines TPerfFuncGruWin, the schema that cargarRegistroGrupoWindows fills.
     */
    private IDataSet getDataSetGruposWindows() throws BaseException
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TPerfFuncGruWin");

        dataset.fieldDef(new Field("oid_perf_gru_win","Integer",0));
        dataset.fieldDef(new Field("oid_perfil_func", "Integer", 0));
        dataset.fieldDef(new Field("oid_grupo_windows", "Integer", 0));
        dataset.fieldDef(new Field("activo", "Boolean", 0));

        return dataset;
    }

    /**
     * Defines TRelacionDominio; habilitado and oid_aplicacion are per-application values, so each
     * relation repeats once per application.
     */
    private IDataSet getDataSetRelacionDominio()
    {
        IDataSet dataset = new TDataSet();
        dataset.create("TRelacionDominio");

        dataset.fieldDef(new Field("oid_rel_dom", "Integer", 0));
        dataset.fieldDef(new Field("descripcion", "String", 50));
        dataset.fieldDef(new Field("oid_dominio", "Integer", 0));
        dataset.fieldDef(new Field("oid_relacion", "Integer", 0));
        dataset.fieldDef(new Field("oid_relacion_padre", "Integer", 0));
        dataset.fieldDef(new Field("tipo_nodo", "String", 10));
        dataset.fieldDef(new Field("oid_obj_xlook", "Integer", 0));
        dataset.fieldDef(new Field("cod_obj_xlook", "String", 50));
        dataset.fieldDef(new Field("desc_obj_xlook", "String", 100));
        dataset.fieldDef(new Field("activo", "Boolean", 0));
        dataset.fieldDef(new Field("ocultar_registro", "Integer", 0));
        dataset.fieldDef(new Field("secu", "Integer", 0));
        dataset.fieldDef(new Field("habilitado", "Boolean", 0));
        dataset.fieldDef(new Field("oid_aplicacion", "Integer", 0));

        return dataset;

    }

    /**
     * Appends a relation row, but leaves oid_aplicacion unset; the caller writes it on the current
     * row right afterwards.
     */
    private void cargarRegistroRelacionDominio(IDataSet dataset, Integer oid_rel_dom, String descripcion, DominioXLook dominio,
                                               Integer oid_relacion, Integer oid_relacion_padre, String tipo_nodo,
                                               ObjetoXLook objetoXLook, Boolean activo, Integer secu, Boolean habilitado)
                                               throws BaseException
    {
        dataset.append();
        dataset.fieldValue("oid_rel_dom",oid_rel_dom);
        dataset.fieldValue("descripcion",descripcion);
        dataset.fieldValue("oid_dominio",dominio.getOIDInteger());
        dataset.fieldValue("oid_relacion",oid_relacion);
        dataset.fieldValue("oid_relacion_padre", oid_relacion_padre);
        dataset.fieldValue("tipo_nodo", tipo_nodo);
        // Without an XLook object, the object columns get 0 and empty strings instead of being
        // left unset, so every row has values in all object columns.
        if(objetoXLook != null)
        {
            dataset.fieldValue("oid_obj_xlook", objetoXLook.getOIDInteger());
            dataset.fieldValue("cod_obj_xlook", objetoXLook.getCodigo());
            dataset.fieldValue("desc_obj_xlook", objetoXLook.getDescripcion());
        }
        else
        {
            dataset.fieldValue("oid_obj_xlook", 0);
            dataset.fieldValue("cod_obj_xlook", "");
            dataset.fieldValue("desc_obj_xlook", "");
        }
        dataset.fieldValue("activo", activo);
        // ocultar_registro is always written as 0 for every relation row.
        dataset.fieldValue("ocultar_registro", 0);
        dataset.fieldValue("secu",secu);
        dataset.fieldValue("habilitado", habilitado);
    }

}
