/*
 * Saves functional profiles from a nested TPerfilFuncional dataset. Each profile row is walked
 * down through its Windows groups, its applications, each application's enabled modules and each
 * module's menu items. Each application row also has its XLook domains, domain relations and
 * operations walked. Every child object is linked to its parent with an add call. The profile is
 * queued with addTransaccion only after all its nested rows are processed, so one entry per
 * profile carries the whole tree. The three grabar methods form their own chain: each handles one
 * nesting level, calls the next, and attaches its results to the same PerfilFuncionalAplic.
 */
package framework.applicarionServer.op.Seguridad;

import framework.applicarionServer.bm.Seguridad.AltaFuncEspSeg;
import framework.applicarionServer.bm.Seguridad.GrupoWindows;
import framework.applicarionServer.bm.Seguridad.ModulosHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.OpcionBotonPrograma;
import framework.applicarionServer.bm.Seguridad.OpcionProgHabPerfFunc;
import framework.applicarionServer.bm.Seguridad.PerfilFuncEspSeg;
import framework.applicarionServer.bm.Seguridad.PerfilFuncGrupoWin;
import framework.applicarionServer.bm.Seguridad.PerfilFuncional;
import framework.applicarionServer.bm.Seguridad.PerfilFuncionalAplic;
import framework.navegador.bm.Aplicacion;
import framework.navegador.bm.ModulosAplic;
import framework.request.bl.Operaciones.Operation;
import framework.request.bl.Utils.BaseException;
import framework.request.bl.Utils.MapDatos;
import framework.request.bl.XML.IDataSet;
import framework.xlook.bm.DominioHabilitado;
import framework.xlook.bm.DominioXLook;
import framework.xlook.bm.OperacionHabilitada;
import framework.xlook.bm.OperacionXLook;
import framework.xlook.bm.RelacionDominio;
import framework.xlook.bm.RelacionDominioHabilitado;

public class SavePerfilFuncional extends Operation {

    // Valor de image_index que indica un elemento del menu seleccionado
    private int opcionHabilitada = 1;

    @Override
    public void execute(MapDatos mapaDatos) throws BaseException {
        IDataSet dataset = mapaDatos.getDataSet("TPerfilFuncional");
        procesarRegistros(dataset);
    }

    /**
     * Each nested dataset is rewound with first() and read until EOF. The inner cursors are
     * separate from the outer one, so every loop must call its own next() or it never ends.
     */
    private void procesarRegistros(IDataSet dataset) throws BaseException {
        dataset.first();
        while (!dataset.EOF()) {
            PerfilFuncional perfilFuncional = PerfilFuncional.findByOid(dataset.getInteger("oid_perfil_func"), getSesion());
            perfilFuncional.setCodigo(dataset.getString("codigo"));
            perfilFuncional.setDescripcion(dataset.getString("descripcion"));
            perfilFuncional.setActivo(dataset.getBoolean("activo"));

            //Relacion a Windows
            IDataSet dataSetGrupoWindows = dataset.getDataSet("TPerfFuncGruWin");
            // Each Windows-group row becomes a PerfilFuncGrupoWin found by oid_perf_gru_win and
            // tied to the current profile and to the group found by oid_grupo_windows.
            dataSetGrupoWindows.first();
            while (!dataSetGrupoWindows.EOF()) {
                PerfilFuncGrupoWin perfilFuncGrupoWin = PerfilFuncGrupoWin.findByOid(dataSetGrupoWindows.getInteger("oid_perf_gru_win"),
                        getSesion());

                perfilFuncGrupoWin.setPerfilfuncional(perfilFuncional);
                
                perfilFuncGrupoWin.setGrupowindows(GrupoWindows.findByOidProxy(dataSetGrupoWindows.getInteger("oid_grupo_windows"), getSesion()));
                perfilFuncGrupoWin.setActivo(dataSetGrupoWindows.getBoolean("activo"));

                perfilFuncional.addPerfilGrupoWindows(perfilFuncGrupoWin);

                dataSetGrupoWindows.next();
            }

            // Relacion de aplicaciones
            IDataSet dataSetAplicaciones = dataset.getDataSet("TAplicacionesPerfFunc");
            // Each application row links an Aplicacion to the profile; its XLook permissions and
            // its modules are read from datasets nested inside the same row.
            dataSetAplicaciones.first();
            while (!dataSetAplicaciones.EOF()) {
                PerfilFuncionalAplic perfilFuncionalAplic = PerfilFuncionalAplic.findByOid(
                        dataSetAplicaciones.getInteger("oid_PerFuncAplic"), getSesion());

                perfilFuncionalAplic.setAplicacion(Aplicacion.findByOid(dataSetAplicaciones.getInteger("oid_aplicacion"), getSesion()));
                perfilFuncionalAplic.setPerfilFuncional(perfilFuncional);
                perfilFuncionalAplic.setActivo(dataSetAplicaciones.getBoolean("activo"));

                // Called before the modules loop, while the application cursor still sits on this
                // row, because grabarPermisosXLook reads TDominioXLookHabilitado from it. It
                // relies on the application and profile set just above.
                grabarPermisosXLook(dataSetAplicaciones, perfilFuncionalAplic);

                perfilFuncional.addPerfilFuncionalAplic(perfilFuncionalAplic);

                // Modulos Habilitados
                IDataSet dataSetModulosHab = dataSetAplicaciones.getDataSet("TModulosHabilitados");
                dataSetModulosHab.first();
                while (!dataSetModulosHab.EOF()) {
                    ModulosHabPerfFunc moduloHabPerfFunc = ModulosHabPerfFunc.findByOid(dataSetModulosHab.getInteger("oid_moduHabPerfF"),
                            getSesion());

                    // The module's application link is looked up from the module row's own
                    // oid_PerFuncAplic rather than taken from perfilFuncionalAplic. The FES branch
                    // below reads the application and profile through this link.
                    moduloHabPerfFunc.setPerfilFuncionalAplic(PerfilFuncionalAplic.findByOid(dataSetModulosHab.getInteger("oid_PerFuncAplic"), getSesion()));
                    moduloHabPerfFunc.setModuloAplic(ModulosAplic.findByOid(dataSetModulosHab.getInteger("oid_ModulosAplic"), getSesion()));
                    moduloHabPerfFunc.setActivo(dataSetModulosHab.getBoolean("activo"));

                    // Menu por modulo
                    IDataSet dataSetItemMenu = dataSetModulosHab.getDataSet("TMenuModulo");

                    dataSetItemMenu.first();
                    while (!dataSetItemMenu.EOF()) {
                        // Menu rows are split by tipo_elemento: OPCPR rows become program options
                        // and FES rows become special-function permissions. Any other type is
                        // skipped, but the cursor still advances.
                        if (dataSetItemMenu.getString("tipo_elemento").equals("OPCPR")) {

                            // A positive oid_ProgHabPerfF loads that record directly. Zero or a
                            // negative value falls back to a search by module, program and button
                            // option, and a new object is created only when that search returns
                            // null, so an existing option for the module is reused instead of
                            // added again.
                            OpcionProgHabPerfFunc opcionProgHabPerfFunc = null;
                            //si oidOpcProgHab es mayor a 0 es q la modifico
                            if (dataSetItemMenu.getInteger("oid_ProgHabPerfF").intValue() > 0) {
                                opcionProgHabPerfFunc = OpcionProgHabPerfFunc.findByOid(dataSetItemMenu.getInteger("oid_ProgHabPerfF"),
                                        getSesion());
                            } else {
                                //si no la busco para verificar si existe
                                opcionProgHabPerfFunc = OpcionProgHabPerfFunc.getOpcionProgHabPerfFunc(moduloHabPerfFunc,
                                        OpcionBotonPrograma.findByOid(dataSetItemMenu.getInteger("oid_opcBotonProg"), getSesion()).getPrograma(),
                                        OpcionBotonPrograma.findByOid(dataSetItemMenu.getInteger("oid_opcBotonProg"), getSesion()),
                                        getSesion());
                                //si no la encontre la creo
                                if(opcionProgHabPerfFunc == null){
                                    opcionProgHabPerfFunc = (OpcionProgHabPerfFunc) OpcionProgHabPerfFunc.getNew(OpcionProgHabPerfFunc.NICKNAME, getSesion());
                                }                                
                            }

                            // These links are set after both branches, so loaded, found and newly
                            // created records all end up pointing at the row's button option and
                            // the current module.
                            opcionProgHabPerfFunc.setOpcionBotonPrograma(OpcionBotonPrograma.findByOid(dataSetItemMenu.getInteger("oid_opcBotonProg"),
                                    getSesion()));
                            opcionProgHabPerfFunc.setModuloHabPerfFunc(moduloHabPerfFunc);

                            // Only an image_index equal to opcionHabilitada (1) marks the option
                            // active. For example, 0 or 2 gives false, so the record is still
                            // saved, only inactive.
                            if (dataSetItemMenu.getInteger("image_index").intValue() == opcionHabilitada) {
                                opcionProgHabPerfFunc.setActivo(new Boolean(true));
                            } else {
                                opcionProgHabPerfFunc.setActivo(new Boolean(false));
                            }

                            // The program is copied from the button option just set, so it always
                            // matches that option's program.
                            opcionProgHabPerfFunc.setPrograma(opcionProgHabPerfFunc.getOpcionBotonPrograma().getPrograma());

                            moduloHabPerfFunc.addOpcionProgHabPerfF(opcionProgHabPerfFunc);

                        } else if (dataSetItemMenu.getString("tipo_elemento").equals("FES")) {
                            // Looks for an existing permission by application, profile and special
                            // function, creating a new one when none is found. The same fields are
                            // then set on either.
                            PerfilFuncEspSeg perfilFuncEspSeg = PerfilFuncEspSeg.getPerfilFuncEspSeg(moduloHabPerfFunc.getPerfilFuncionalAplic().getAplicacion(),
                                    moduloHabPerfFunc.getPerfilFuncionalAplic().getPerfilFuncional(),
                                    AltaFuncEspSeg.findByOidProxy(dataSetItemMenu.getInteger("oid_alta_func_esp"), getSesion()), getSesion());

                            if(perfilFuncEspSeg == null){
                                perfilFuncEspSeg = (PerfilFuncEspSeg) PerfilFuncEspSeg.getNew(PerfilFuncEspSeg.NICKNAME, getSesion());
                            }
                            
                            perfilFuncEspSeg.setPerfil_func_aplic(moduloHabPerfFunc.getPerfilFuncionalAplic());
                            perfilFuncEspSeg.setAltaFuncEspSeg(AltaFuncEspSeg.findByOidProxy(dataSetItemMenu.getInteger("oid_alta_func_esp"), getSesion()));

                            // Same active rule as for program options: active only when
                            // image_index equals 1.
                            if (dataSetItemMenu.getInteger("image_index").intValue() == opcionHabilitada) {
                                perfilFuncEspSeg.setActivo(new Boolean(true));
                            } else {
                                perfilFuncEspSeg.setActivo(new Boolean(false));
                            }

                            moduloHabPerfFunc.addPerfilFuncEspSeg(perfilFuncEspSeg);
                        }

                        dataSetItemMenu.next();
                    }

                    // The module is attached after all its menu rows, so it carries every option
                    // and permission built above.
                    perfilFuncionalAplic.addModuloHabPerfFunc(moduloHabPerfFunc);

                    dataSetModulosHab.next();
                }

                dataSetAplicaciones.next();
            }
            // Queued once per profile, after all nested loops, so everything added to the profile
            // is in place when it is queued.
            addTransaccion(perfilFuncional);
            dataset.next();
        }
    }

    /**
     * For each domain row, setHabilitarDominio builds the enabled-domain record from the domain,
     * the profile and application of perfilFuncionalAplic and the habilitado flag. A null result
     * is not added, but the domain's relations are still processed.
     */
    private void grabarPermisosXLook(IDataSet dsAplicaciones, PerfilFuncionalAplic perfilFuncionalAplic)
            throws BaseException {
        IDataSet dsDominiosXLook = dsAplicaciones.getDataSet("TDominioXLookHabilitado");
        dsDominiosXLook.first();
        while (!dsDominiosXLook.EOF()) {


            DominioXLook dominio = DominioXLook.findByOid(dsDominiosXLook.getInteger("oid_dominio"), getSesion());

            DominioHabilitado dominioHabilitado = DominioHabilitado.setHabilitarDominio(
                    dominio,
                    perfilFuncionalAplic.getPerfilFuncional(),
                    perfilFuncionalAplic.getAplicacion(),
                    dsDominiosXLook.getBoolean("habilitado"),
                    getSesion());

			if (dominioHabilitado != null)
            	perfilFuncionalAplic.addDominioHabilitado(dominioHabilitado);

            grabarHabilitacionRelacionesDominio(dsDominiosXLook, perfilFuncionalAplic);

            dsDominiosXLook.next();
        }
    }

    /**
     * Same pattern one level down: each relation row under the current domain row yields a
     * RelacionDominioHabilitado, added only when non-null, and then its operations are handled.
     */
    private void grabarHabilitacionRelacionesDominio(IDataSet dsDominiosXLook, PerfilFuncionalAplic perfilFuncionalAplic)
            throws BaseException {
        IDataSet dsRelacionesDominio = dsDominiosXLook.getDataSet("TRelacionDominio");
        dsRelacionesDominio.first();
        while (!dsRelacionesDominio.EOF()) {

			RelacionDominio relacionDominio = RelacionDominio.findByOid(dsRelacionesDominio.getInteger("oid_rel_dom"), getSesion());

            RelacionDominioHabilitado relDomHab = RelacionDominioHabilitado.setRelacionDominioHabilitado(
                    perfilFuncionalAplic.getAplicacion(),
                    perfilFuncionalAplic.getPerfilFuncional(),
                    relacionDominio,
                    dsRelacionesDominio.getBoolean("habilitado"),
                    getSesion());

			if (relDomHab != null)
            	perfilFuncionalAplic.addRelacionDominioHabilitada(relDomHab);

            grabarHabilitacionOperacion(dsRelacionesDominio, perfilFuncionalAplic);

            dsRelacionesDominio.next();
        }
    }

    /**
     * Deepest level: each TOperHab row under the current relation yields an OperacionHabilitada
     * for the same application and profile, added to perfilFuncionalAplic only when non-null.
     */
    private void grabarHabilitacionOperacion(IDataSet dsRelacionDominio,
            PerfilFuncionalAplic perfilFuncionalAplic) throws BaseException {
        IDataSet dsOperacionesHab = dsRelacionDominio.getDataSet("TOperHab");
        dsOperacionesHab.first();
        while (!dsOperacionesHab.EOF()) {

            OperacionXLook operacionXLook = OperacionXLook.findByOid(dsOperacionesHab.getInteger("oid_oper_xl"), getSesion());

            OperacionHabilitada operHab = OperacionHabilitada.setOperacionHabilitada(
                    perfilFuncionalAplic.getAplicacion(),
                    perfilFuncionalAplic.getPerfilFuncional(),
                    operacionXLook,
                    dsOperacionesHab.getBoolean("habilitado"),
                    getSesion());

			if (operHab != null)
	            perfilFuncionalAplic.addOperacionHabilitada(operHab);

            dsOperacionesHab.next();
        }
    }

}
