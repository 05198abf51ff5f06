/*
 * Chooses and builds the internal engine for an ObjetoXLook, and wires the new engine back to the
 * object it serves.
 */
package framework.xlook.bl.Factory;

import framework.applicarionServer.bl.Sesion.ISesion;
import framework.request.bl.Utils.BaseException;
import framework.xlook.bm.MotorInternoVista;
import framework.xlook.bm.ObjetoXLook;
import framework.xlook.op.IMotorInternoXLook;

public class FactoryMotorInternoXLook{

  private ISesion sesion;

  public FactoryMotorInternoXLook(ISesion aSesion) {
    sesion = aSesion;
  }

  public IMotorInternoXLook getNewMotorInterno( ObjetoXLook objetoXLook ) throws BaseException {

    // Solo los objetos de tipo vista tienen motor interno; el resto devuelve null
    IMotorInternoXLook motorInterno = null;
    if( objetoXLook.isTipoVista() ) {

      // Each call constructs a new MotorInternoVista, so two objects never share one engine
      // instance.
      motorInterno = new MotorInternoVista();
      motorInterno.setObjetoXLook( objetoXLook );
    }

    return motorInterno;
  }
}
