package framework.applicarionServer.bl.Servicios;

import framework.request.bl.Utils.BaseException;

/**
 Implementacion de servicio por default: load no realiza ninguna carga.
 */
public class Servicio implements IServicio{
    /**
     * Used where a service needs no loading of its own.
     */
    public Servicio() {
    }
    public void load(String pathFile) throws BaseException {
    }
}
