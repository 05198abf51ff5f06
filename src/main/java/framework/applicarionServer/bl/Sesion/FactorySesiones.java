/*
 * Each getNewSesiones call returns a new Sesiones instance typed as ISesiones.
 */
package framework.applicarionServer.bl.Sesion;

import framework.request.bl.Utils.BaseException;

public class FactorySesiones {

/**
 * getNewSesiones
 */
 public static ISesiones getNewSesiones()throws BaseException {
   ISesiones sesiones=new Sesiones();
   return sesiones;
 }
}
