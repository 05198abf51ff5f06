-- Firebird 3 schema of the DB* classes (database created by db.sh with DEFAULT CHARACTER SET UTF8).
-- One table per DB class, no foreign keys (the code uses 0/-1 sentinels), flags are SMALLINT 0/1.
-- Columns marked "help" are only read by help lists, lookups by code (selectByCodigo) or
-- rehabilitar SQL; nothing writes them.

-- Seguridad (se*, bd*)
CREATE TABLE seUsuarios (
  oid_usuario        INTEGER NOT NULL PRIMARY KEY,
  login              VARCHAR(100),
  clave              VARCHAR(500),
  apellido           VARCHAR(100),
  nombre             VARCHAR(100),
  oid_aplic_default  INTEGER,
  activo             SMALLINT DEFAULT 1,
  es_usu_sistema     SMALLINT DEFAULT 0,
  oid_aplic_def_web  INTEGER,
  email              VARCHAR(255)
);
CREATE TABLE SEUSUSOWEB (
  oid_usu_so_web     INTEGER NOT NULL PRIMARY KEY,
  oid_usuario        INTEGER,
  token              VARCHAR(500),
  sesion_activa      SMALLINT,
  fec_hor_ult_acceso TIMESTAMP,
  ip_sesion_activa   VARCHAR(100),
  bloqueada          SMALLINT,
  fecha_bloqueo      TIMESTAMP,
  hora_bloqueo       VARCHAR(20),
  fec_hor_ult_accion TIMESTAMP,
  login              VARCHAR(100),
  tiempo_sesion      INTEGER,
  fec_alta           DATE,
  hora_alta          VARCHAR(20),
  ip_maquina_alta    VARCHAR(100),
  pend_reset_clave   SMALLINT,
  token_reset_clave  VARCHAR(500),
  vig_reset_clave    DATE,
  activo             SMALLINT DEFAULT 1,
  fechorultws        TIMESTAMP,
  codigo             VARCHAR(100),   -- help
  descripcion        VARCHAR(255)    -- help
);
CREATE TABLE seUsuSO (
  oid_usu_so         INTEGER NOT NULL PRIMARY KEY,
  ape_y_nom          VARCHAR(200),
  login              VARCHAR(100),
  oid_usuario        INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),   -- help
  descripcion        VARCHAR(255)    -- help
);
CREATE TABLE bdConfiguracion (
  oid_bd_conf        INTEGER NOT NULL PRIMARY KEY,
  oid_nro_base       INTEGER,
  allow_prog_cc      SMALLINT,
  activo             SMALLINT DEFAULT 1   -- help
);
CREATE TABLE bdEmpSucHab (
  oid_emp_suc_hab    INTEGER NOT NULL PRIMARY KEY,
  oid_empresa        INTEGER,
  oid_sucursal       INTEGER,
  activo             SMALLINT DEFAULT 1,  -- help
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE seDominios (
  oid_dominio        INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  url                VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE seGruposWindows (
  oid_grupo_windows  INTEGER NOT NULL PRIMARY KEY,
  descripcion        VARCHAR(255),
  oid_dominio        INTEGER,
  codigo_grupo_win   VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE seModuHabPerfFunc (
  oid_moduHabPerfF   INTEGER NOT NULL PRIMARY KEY,
  oid_PerFuncAplic   INTEGER,
  oid_ModulosAplic   INTEGER,
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE seOpcBotProg (
  oidOpcBotProg      INTEGER NOT NULL PRIMARY KEY,
  oid_programa       INTEGER,
  secu               INTEGER,
  compo              VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1   -- help
);
CREATE TABLE seProgHabPerfF (
  oid_ProgHabPerfF   INTEGER NOT NULL PRIMARY KEY,
  oid_moduHabPerfF   INTEGER,
  oidOpcBotProg      INTEGER,
  oid_programa       INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100)         -- help (selectByCodigo)
);
CREATE TABLE sePaquete (
  oid_paquete        INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  archivo            VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE sePerfilFunc (
  oid_perfil_func    INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE SEPERFFUNCGRUWIN (
  oid_perf_gru_win   INTEGER NOT NULL PRIMARY KEY,
  oid_perfil_func    INTEGER,
  oid_grupo_windows  INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100)         -- help
);
CREATE TABLE sePerfFuncAplic (
  oid_perFuncAplic   INTEGER NOT NULL PRIMARY KEY,
  oid_aplicacion     INTEGER,
  oid_perfil_func    INTEGER,
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE sePerfFuncUsu (
  oid_PerfFuncUsu    INTEGER NOT NULL PRIMARY KEY,
  oid_usuario        INTEGER,
  oid_perfil_func    INTEGER,
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE seClasifProg (
  oid_clasif_prog    INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE seProgramas (
  oid_programa       INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descAbrev          VARCHAR(100),
  descripcion        VARCHAR(255),
  clase              VARCHAR(255),
  alias              VARCHAR(100),
  oid_clasif_prog    INTEGER,
  oid_paquete        INTEGER,
  activo             SMALLINT DEFAULT 1,
  remoto             SMALLINT,
  tipo_programa      VARCHAR(50),
  mostrar_en         VARCHAR(100),
  comprimido         SMALLINT,
  path_help          VARCHAR(255),
  oid_elemento       INTEGER,
  controlador_web    VARCHAR(255)
);
CREATE TABLE seAltaFuncEspe (
  oid_alta_func_esp  INTEGER NOT NULL PRIMARY KEY,
  codigo             INTEGER,             -- written with setInt (e.g. -1000)
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1,
  orden              INTEGER,
  oid_programa       INTEGER
);
CREATE TABLE seFuncEspSegu (
  oid_func_esp_segu  INTEGER NOT NULL PRIMARY KEY,
  oid_PerFuncAplic   INTEGER,
  oid_alta_func_esp  INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE selogs (
  oid_log            INTEGER NOT NULL PRIMARY KEY,
  oid_usuario        INTEGER,
  tipo               VARCHAR(10),
  nombre             VARCHAR(100),
  fecha              DATE,
  hora               VARCHAR(20),
  observacion        BLOB SUB_TYPE TEXT,
  activo             SMALLINT DEFAULT 1,
  aplicacion         VARCHAR(100),
  ip                 VARCHAR(100),
  maquina            VARCHAR(255),
  detalle            BLOB SUB_TYPE TEXT,
  descripcion        VARCHAR(255)         -- help
);

-- Parametros y varios (sn*, ge*)
CREATE TABLE snClasifParam (
  oid_clasif_param   INTEGER NOT NULL PRIMARY KEY,
  oid_relacion       INTEGER,
  secu               INTEGER,
  descripcion        VARCHAR(255),
  oid_relacion_padre INTEGER,
  oid_parametro      INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100)         -- help (selectByCodigo)
);
CREATE TABLE snParametros (
  oid_parametro      INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  desc_abrev         VARCHAR(100),
  comentario         VARCHAR(500),
  compo              VARCHAR(10),         -- INT, STR, DEC, ON
  nickname           VARCHAR(100),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE snValorParam (
  oid_valor_param    INTEGER NOT NULL PRIMARY KEY,
  oid_parametro      INTEGER,
  valor_entero       INTEGER,
  valor_cadena       VARCHAR(1000),
  oid_obj_neg        INTEGER,
  valor_decimal      DOUBLE PRECISION,
  activo             SMALLINT DEFAULT 1,
  oid_usuario        INTEGER DEFAULT 0,   -- 0 = general value
  oid_sucursal       INTEGER DEFAULT 0
);
CREATE TABLE geNumerador (
  oid_numerado       INTEGER NOT NULL PRIMARY KEY,
  argumento          VARCHAR(255),
  nro                INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE snDummy (                    -- exactly one row (GEN_ID, current_timestamp)
  dummy              SMALLINT
);

-- Navegador (sn*)
CREATE TABLE snAplicaciones (
  oid_aplicacion     INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1,
  sitio_web          VARCHAR(255)
);
CREATE TABLE snTemas (
  oid_tema           INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE snMenuTema (
  oid_menu_tema      INTEGER NOT NULL PRIMARY KEY,
  oid_tema           INTEGER,
  oid_relacion       INTEGER,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  oid_relacion_padre INTEGER,             -- -1 = root
  oid_programa       INTEGER,             -- 0 = none
  secu               INTEGER,
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE snModulos (
  oid_modulo         INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1,
  archivo_imagen     VARCHAR(255)
);
CREATE TABLE snModulosAplic (
  oid_ModulosAplic   INTEGER NOT NULL PRIMARY KEY,
  oid_modulo         INTEGER,
  oid_aplicacion     INTEGER,
  secu               INTEGER,
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE snTemasModulo (
  oid_tema_modulo    INTEGER NOT NULL PRIMARY KEY,
  oid_ModulosAplic   INTEGER,
  orden              INTEGER,
  oid_tema           INTEGER,
  activo             SMALLINT DEFAULT 1
);

-- Ayuda (hl*)
CREATE TABLE hlModulo (
  oid_modulo         INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE hlElemento (
  oid_elemento       INTEGER NOT NULL PRIMARY KEY,
  cod_ayuda          VARCHAR(100),
  titulo             VARCHAR(255),
  oid_modulo         INTEGER,
  objetivo           BLOB SUB_TYPE TEXT,
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE hlEleRel (
  oid_ele_rel        INTEGER NOT NULL PRIMARY KEY,
  orden              INTEGER,
  oid_elemento       INTEGER,
  oid_sug_ayuda      INTEGER,
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE hlSubElemento (
  oid_subelemento    INTEGER NOT NULL PRIMARY KEY,
  oid_elemento       INTEGER,
  orden              INTEGER,
  titulo             VARCHAR(255),
  cuerpo             BLOB SUB_TYPE TEXT,
  activo             SMALLINT DEFAULT 1,
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE hlSubEleRel (
  oid_sub_ele_rel    INTEGER NOT NULL PRIMARY KEY,
  orden              INTEGER,
  oid_subelemento    INTEGER,
  oid_sug_ayuda      INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE hlSugAyuda (
  oid_sug_ayuda      INTEGER NOT NULL PRIMARY KEY,
  descripcion        VARCHAR(255),
  codigo             VARCHAR(100),
  oid_elemento       INTEGER,
  activo             SMALLINT DEFAULT 1
);

-- Workflow (wf*)
CREATE TABLE wfUMTiempo (
  oid_um_tiempo      INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE wfTemplate (
  oid_template       INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  modulo_wf          VARCHAR(50),
  activo             SMALLINT DEFAULT 1,
  hab_uso            SMALLINT
);
CREATE TABLE wfEstadoTemplate (
  oid_estado         INTEGER NOT NULL PRIMARY KEY,
  id                 INTEGER,
  oid_template       INTEGER,
  descripcion        VARCHAR(255),
  observacion        VARCHAR(1000),
  activo             SMALLINT DEFAULT 1,
  es_estado_inicial  SMALLINT,
  es_estado_final    SMALLINT,
  se_carga           VARCHAR(50),         -- EVE_OBJ_NEG | MANUAL
  id_evento          VARCHAR(100),
  nickname_obj_neg   VARCHAR(100),
  codigo             VARCHAR(100)         -- help
);
CREATE TABLE wfArcoTemplate (
  oid_arco_template  INTEGER NOT NULL PRIMARY KEY,
  oid_template       INTEGER,
  id_arco            INTEGER,
  id_origen          INTEGER,
  id_destino         INTEGER,
  tipo_origen        VARCHAR(50),
  tipo_destino       VARCHAR(50),
  descripcion        VARCHAR(255),
  observacion        VARCHAR(1000),
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100)         -- help
);
CREATE TABLE wfTareaTemplate (
  oid_tarea          INTEGER NOT NULL PRIMARY KEY,
  oid_template       INTEGER,
  id                 INTEGER,
  descripcion        VARCHAR(255),
  observacion        VARCHAR(1000),
  activo             SMALLINT DEFAULT 1,
  se_dispara         VARCHAR(100),
  id_evento          VARCHAR(100),
  nickname_obj_neg   VARCHAR(100),
  duracion_aprox     DOUBLE PRECISION,
  oid_um_tiempo      INTEGER,
  generar_caso       SMALLINT,
  codigo             VARCHAR(100)         -- help
);
CREATE TABLE wfInstanceCase (
  oid_instance_case  INTEGER NOT NULL PRIMARY KEY,
  oid_template       INTEGER,
  nro_int_work_item  INTEGER,
  nro_int_actividad  INTEGER,
  abierto            SMALLINT,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE wfClaseRecurso (
  oid_clase_recu_wf  INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE wfRecursosTarea (
  oid_recurso_tarea  INTEGER NOT NULL PRIMARY KEY,
  oid_tarea          INTEGER,
  oid_clase_recu_wf  INTEGER,
  duracion_aprox     DOUBLE PRECISION,
  oid_um_tiempo      INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE wfRecurso (
  oid_recurso        INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  fuente_recurso     VARCHAR(50),
  oid_usuario        INTEGER,
  activo             SMALLINT DEFAULT 1,
  nombre             VARCHAR(255)         -- help (selects nombre, not descripcion)
);

-- XLook (xl*)
CREATE TABLE xlSelect (
  oid_select         INTEGER NOT NULL PRIMARY KEY,
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE xlField (
  oid_field          INTEGER NOT NULL PRIMARY KEY,
  orden              INTEGER,
  oid_select         INTEGER,
  nombre_fisico      VARCHAR(255),
  alias_campo        VARCHAR(100),
  alias_tabla        VARCHAR(100),
  tipo               VARCHAR(50),
  nickname           VARCHAR(100),
  nivel_confidencial INTEGER,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlFrom (
  oid_from           INTEGER NOT NULL PRIMARY KEY,
  oid_select         INTEGER,
  orden              INTEGER,
  clausula_from      VARCHAR(4000),
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlWhere (
  oid_where          INTEGER NOT NULL PRIMARY KEY,
  oid_select         INTEGER,
  orden              INTEGER,
  cond_where         VARCHAR(4000),
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlGroupBy (
  oid_group_by       INTEGER NOT NULL PRIMARY KEY,
  orden              INTEGER,
  cond_group_by      VARCHAR(4000),
  activo             SMALLINT DEFAULT 1,
  oid_select         INTEGER,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlVista (
  oid_vista          INTEGER NOT NULL PRIMARY KEY,
  nombre             VARCHAR(255),
  tipo_vista         VARCHAR(50),
  oid_select         INTEGER,
  oper_armar_select  VARCHAR(255),
  activo             SMALLINT DEFAULT 1
);
CREATE TABLE xlFiltrosVista (
  oid_filtro_vista   INTEGER NOT NULL PRIMARY KEY,
  oid_vista          INTEGER,
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100)         -- help
);
CREATE TABLE xlFiltroWhere (
  oid_filtro_where   INTEGER NOT NULL PRIMARY KEY,
  oid_filtro_vista   INTEGER,
  nro_orden          INTEGER,
  condicion          VARCHAR(4000),
  activo             SMALLINT DEFAULT 1,  -- help
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlObjetoXlook (
  oid_obj_xlook      INTEGER NOT NULL PRIMARY KEY,
  descripcion        VARCHAR(255),
  tipo               VARCHAR(50),
  oid_vista          INTEGER,
  activo             SMALLINT DEFAULT 1,
  archivo_icono      VARCHAR(255)
);
CREATE TABLE xlOperaciones (
  oid_oper_xl        INTEGER NOT NULL PRIMARY KEY,
  orden              INTEGER,
  oid_obj_xlook      INTEGER,
  descripcion        VARCHAR(255),
  tipo_oper          VARCHAR(50),
  clase_form         VARCHAR(255),
  nombre_operacion   VARCHAR(255),
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100)         -- help
);
CREATE TABLE xlOperHab (
  oid_oper_hab       INTEGER NOT NULL PRIMARY KEY,
  oid_perfil_func    INTEGER,
  oid_oper_xl        INTEGER,
  oid_aplicacion     INTEGER,
  activo             SMALLINT DEFAULT 1,  -- help
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlPresentacion (
  oid_presentacion   INTEGER NOT NULL PRIMARY KEY,
  nombre             VARCHAR(255),
  oid_obj_xlook      INTEGER,
  usar_por_defecto   SMALLINT,
  activo             SMALLINT DEFAULT 1,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlCamposPresen (
  oid_campos_presen  INTEGER NOT NULL PRIMARY KEY,
  oid_presentacion   INTEGER,
  oid_field          INTEGER,
  titulo_columna     VARCHAR(255),
  orden              INTEGER,
  ancho              INTEGER,
  formato            VARCHAR(100),
  mostrar_total      SMALLINT,
  tipo_total         VARCHAR(50),
  tipo_columna       VARCHAR(50),
  visualizar         SMALLINT,
  activo             SMALLINT DEFAULT 1,  -- help
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlPreFormSearch (
  oid_preform_search INTEGER NOT NULL PRIMARY KEY,
  oid_obj_xlook      INTEGER,
  oid_field          INTEGER,
  nombre_logico      VARCHAR(100),
  tipo_condicion     VARCHAR(50),
  cambiar_tipo_cond  SMALLINT,
  nickname           VARCHAR(100),
  form_help          VARCHAR(255),
  nro_query_help     INTEGER,
  tipo_validador     VARCHAR(100),
  nro_query_val      INTEGER,
  carga_obligatoria  SMALLINT,
  comportamiento     VARCHAR(50),
  activo             SMALLINT DEFAULT 1,
  orden              INTEGER,
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlTipoDominio (
  oid_tipo_dominio   INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1,
  orden              INTEGER
);
CREATE TABLE xlDominioXlook (
  oid_dominio        INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  activo             SMALLINT DEFAULT 1,
  oid_tipo_dominio   INTEGER
);
CREATE TABLE xlDomHab (
  oid_dom_hab        INTEGER NOT NULL PRIMARY KEY,
  oid_dominio        INTEGER,
  oid_perfil_func    INTEGER,
  oid_aplicacion     INTEGER,
  activo             SMALLINT DEFAULT 1,  -- help
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlRelacionDominio (
  oid_rel_dom        INTEGER NOT NULL PRIMARY KEY,
  descripcion        VARCHAR(255),
  oid_dominio        INTEGER,
  oid_relacion       INTEGER,
  oid_relacion_padre INTEGER,
  tipo_nodo          VARCHAR(50),
  oid_obj_xlook      INTEGER,
  activo             SMALLINT DEFAULT 1,
  secu               INTEGER,
  usar_buscador      SMALLINT,
  oid_filtro_vista   INTEGER
);
CREATE TABLE xlRelDomHab (
  oid_rel_dom_hab    INTEGER NOT NULL PRIMARY KEY,
  oid_perfil_func    INTEGER,
  oid_rel_dom        INTEGER,
  oid_aplicacion     INTEGER,
  activo             SMALLINT DEFAULT 1,  -- help
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlRelObjXLook (
  oid_rel_obj_xlook  INTEGER NOT NULL PRIMARY KEY,
  oid_rel_dom        INTEGER,
  tipo_condicion     VARCHAR(50),
  oid_field_padre    INTEGER,
  oid_field_hijo     INTEGER,
  activo             SMALLINT DEFAULT 1,  -- help
  codigo             VARCHAR(100),        -- help
  descripcion        VARCHAR(255)         -- help
);
CREATE TABLE xlTablaXLook (
  oid_tabla_xlook    INTEGER NOT NULL PRIMARY KEY,
  codigo             VARCHAR(100),
  descripcion        VARCHAR(255),
  nro                INTEGER,
  fecha              DATE,
  oid_usuario        INTEGER,
  activo             SMALLINT DEFAULT 1
);

-- One generator per DB class, named like the class (NewOidInterbase: GEN_ID(<DBClass>,1)).
-- They start at 1000, above the OIDs used by seed.sql: the first value handed out is 1001.
CREATE SEQUENCE DBAltaFuncEspSeg START WITH 1000;
CREATE SEQUENCE DBAplicacion START WITH 1000;
CREATE SEQUENCE DBArcoTemplateWF START WITH 1000;
CREATE SEQUENCE DBCampoPresentacion START WITH 1000;
CREATE SEQUENCE DBCaseWF START WITH 1000;
CREATE SEQUENCE DBClaseRecursoWF START WITH 1000;
CREATE SEQUENCE DBClasifParametro START WITH 1000;
CREATE SEQUENCE DBClasifPrograma START WITH 1000;
CREATE SEQUENCE DBCondFiltroVista START WITH 1000;
CREATE SEQUENCE DBConfiguracionBD START WITH 1000;
CREATE SEQUENCE DBDominio START WITH 1000;
CREATE SEQUENCE DBDominioHabilitado START WITH 1000;
CREATE SEQUENCE DBDominioXLook START WITH 1000;
CREATE SEQUENCE DBElementoAyuda START WITH 1000;
CREATE SEQUENCE DBElementoRelAyuda START WITH 1000;
CREATE SEQUENCE DBEmpSucHabBD START WITH 1000;
CREATE SEQUENCE DBEstadoTemplate START WITH 1000;
CREATE SEQUENCE DBField START WITH 1000;
CREATE SEQUENCE DBFiltroVista START WITH 1000;
CREATE SEQUENCE DBFrom START WITH 1000;
CREATE SEQUENCE DBGroupBy START WITH 1000;
CREATE SEQUENCE DBGrupoWindows START WITH 1000;
CREATE SEQUENCE DBLogger START WITH 1000;
CREATE SEQUENCE DBMenuTema START WITH 1000;
CREATE SEQUENCE DBModulo START WITH 1000;
CREATE SEQUENCE DBModuloAyuda START WITH 1000;
CREATE SEQUENCE DBModulosAplic START WITH 1000;
CREATE SEQUENCE DBModulosHabPerfFunc START WITH 1000;
CREATE SEQUENCE DBNumerador START WITH 1000;
CREATE SEQUENCE DBObjetoXLook START WITH 1000;
CREATE SEQUENCE DBOpcionBotonPrograma START WITH 1000;
CREATE SEQUENCE DBOpcionProgHabPerfFunc START WITH 1000;
CREATE SEQUENCE DBOperacionHabilitada START WITH 1000;
CREATE SEQUENCE DBOperacionXLook START WITH 1000;
CREATE SEQUENCE DBPaquete START WITH 1000;
CREATE SEQUENCE DBParametro START WITH 1000;
CREATE SEQUENCE DBPerfilFuncEspSeg START WITH 1000;
CREATE SEQUENCE DBPerfilFuncGrupoWin START WITH 1000;
CREATE SEQUENCE DBPerfilFuncional START WITH 1000;
CREATE SEQUENCE DBPerfilFuncionalAplic START WITH 1000;
CREATE SEQUENCE DBPerfilFuncionalUsuario START WITH 1000;
CREATE SEQUENCE DBPreFormSearch START WITH 1000;
CREATE SEQUENCE DBPresentacionXLook START WITH 1000;
CREATE SEQUENCE DBPrograma START WITH 1000;
CREATE SEQUENCE DBRecursoTareaWF START WITH 1000;
CREATE SEQUENCE DBRecursoWF START WITH 1000;
CREATE SEQUENCE DBRelacionDominio START WITH 1000;
CREATE SEQUENCE DBRelacionDominioHabilitado START WITH 1000;
CREATE SEQUENCE DBRelacionObjXLook START WITH 1000;
CREATE SEQUENCE DBSelect START WITH 1000;
CREATE SEQUENCE DBSubElementoAyuda START WITH 1000;
CREATE SEQUENCE DBSubElementoRelAyuda START WITH 1000;
CREATE SEQUENCE DBSugerenciaAyuda START WITH 1000;
CREATE SEQUENCE DBTablaXLook START WITH 1000;
CREATE SEQUENCE DBTareaTemplateWF START WITH 1000;
CREATE SEQUENCE DBTema START WITH 1000;
CREATE SEQUENCE DBTemaModulo START WITH 1000;
CREATE SEQUENCE DBTemplateWorkFlow START WITH 1000;
CREATE SEQUENCE DBTipoDominio START WITH 1000;
CREATE SEQUENCE DBUnidadMedidaTiempoWF START WITH 1000;
CREATE SEQUENCE DBUsuario START WITH 1000;
CREATE SEQUENCE DBUsuarioFecHorUltWS START WITH 1000;
CREATE SEQUENCE DBUsuarioSO START WITH 1000;
CREATE SEQUENCE DBUsuarioWEB START WITH 1000;
CREATE SEQUENCE DBValorParametro START WITH 1000;
CREATE SEQUENCE DBVista START WITH 1000;
CREATE SEQUENCE DBWhere START WITH 1000;
COMMIT;
