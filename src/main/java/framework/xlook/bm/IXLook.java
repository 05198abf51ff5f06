package framework.xlook.bm;

/**
 * El usuario puede obtener una clase xlook a través de esta intefaz.
 */
public interface IXLook {

    /**
     * Returns a prepared query handle that exposes its oid.
     */
    public IConsultaObjXLookPreparada prepararConsulta ();

}
