/*
 * Names the request parameter keys for operation name, type, response protocol, session oid,
 * system-user session oid, compression flag and thread oid, plus two form content-type strings.
 */
package framework.request.bl.Operaciones;

public class Constantes
{
  public static final String TIPO_OPER = "sys_tipo_oper";
  public static final String NOMBRE_OPER = "sys_nombre_oper";
  public static final String PROTOCOLO_RESP = "sys_protocolo_resp";
  public static final String OID_SESION = "sys_oid_sesion";
  public static final String RICH_CLIENT = "application/x-www-form-richClient";
  public static final String APP_BROWSER = "application/x-www-form-urlencoded";
  public static final String OID_SESION_USU_SIST = "sys_oid_sesion_usu_sist";
  public static final String USAR_COMPRESION = "sys_compresion";
  public static final String OID_THREAD = "sys_oid_thread";
}
