-- Rows a first login needs. OIDs stay below 1000, where the generators of schema.sql start.

INSERT INTO snDummy (dummy) VALUES (1);

-- APPLICATION_CODE (web.xml) = FRAMEWORK
INSERT INTO snAplicaciones (oid_aplicacion, codigo, descripcion, activo, sitio_web)
  VALUES (1, 'FRAMEWORK', 'Framework', 1, '');

-- ADMIN / admin: clave = EncriptarCadena.getCadenaEncriptada("admin"). The login is compared
-- as typed (login = ?), so it is ADMIN in capitals. Also the system user (es_usu_sistema = 1).
INSERT INTO seUsuarios (oid_usuario, login, clave, apellido, nombre, oid_aplic_default, activo,
                        es_usu_sistema, oid_aplic_def_web, email)
  VALUES (1, 'ADMIN', 'E2C42CE5CC09A0089F1E1DEA854DD6DC', 'Administrador', 'Sistema', 1, 1,
          1, 1, NULL);

-- Read on the first insert of each session: base added to every new OID.
INSERT INTO bdConfiguracion (oid_bd_conf, oid_nro_base, allow_prog_cc, activo) VALUES (1, 0, 0, 1);

-- Parameters; the general value has oid_usuario = 0 and oid_sucursal = 0.
INSERT INTO snParametros (oid_parametro, codigo, desc_abrev, comentario, compo, nickname, activo)
  VALUES (1, 'NIVEL_LOGUEO', 'Nivel de logueo', '0 nada, 1 produccion, 2 debug', 'INT', NULL, 1);
INSERT INTO snParametros (oid_parametro, codigo, desc_abrev, comentario, compo, nickname, activo)
  VALUES (2, 'CANT_MIN_MAX_INACTIVIDAD_SESION', 'Minutos max. de inactividad', NULL, 'INT', NULL, 1);
INSERT INTO snParametros (oid_parametro, codigo, desc_abrev, comentario, compo, nickname, activo)
  VALUES (3, 'PATH_DIAGRAMA_WF', 'Carpeta de diagramas WF', NULL, 'STR', NULL, 1);

INSERT INTO snValorParam (oid_valor_param, oid_parametro, valor_entero, valor_cadena, oid_obj_neg,
                          valor_decimal, activo, oid_usuario, oid_sucursal)
  VALUES (1, 1, 1, NULL, NULL, NULL, 1, 0, 0);
INSERT INTO snValorParam (oid_valor_param, oid_parametro, valor_entero, valor_cadena, oid_obj_neg,
                          valor_decimal, activo, oid_usuario, oid_sucursal)
  VALUES (2, 2, 30, NULL, NULL, NULL, 1, 0, 0);
INSERT INTO snValorParam (oid_valor_param, oid_parametro, valor_entero, valor_cadena, oid_obj_neg,
                          valor_decimal, activo, oid_usuario, oid_sucursal)
  VALUES (3, 3, NULL, '/tmp/framework/diagramas/', NULL, NULL, 1, 0, 0);

COMMIT;
